/*
 * Callbacks HePresenter uses to send the signed-in user onward or show errors.
 */
package com.belvitro.chinesestudy.he.jiangsu;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HeView extends MvpView {

    void skip2Main();

    void skip2Login();


    void setAlias(String uid);


    void showErrorTips(String message);
}
