/*
 * Callbacks the login presenter drives to navigate or show account errors.
 */
package com.belvitro.chinesestudy.login.login;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView {

    /**
     * 跳转到主页面
     */
    void skip2Main();

    void showPwdErr(String message);

    void showNumErr(String message);


}
