/*
 * Callbacks HePresenter makes into HeActivity: push alias, navigation, and a blocking error
 * dialog.
 */
package com.belvitro.chinesestudy.he;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HeView extends MvpView {
    void setAlias(String uid);
    void skip2Main();
    void skip2Login();
    void showErrorTips();
}
