/*
 * Callbacks the presenter uses to set the push alias and switch screens.
 */
package com.belvitro.chinesestudy.he.gansu;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HeView extends MvpView {
    void setAlias(String u_id);
    void skip2Main();
    void skip2Login();
    void showErrorTips(String str);
}
