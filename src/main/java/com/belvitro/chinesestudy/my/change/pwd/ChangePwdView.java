/*
 * Callbacks the presenter uses to drive the change-password screen: field tips, the resend
 * countdown, focus and the progress dialog.
 */
package com.belvitro.chinesestudy.my.change.pwd;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ChangePwdView extends MvpView {

    /**
     *  显示新密码的提示信息
     */
    void showTipPwd(String msg);

    /**
     *  显示验证码的提示信息
     */
    void showTipAuth(String msg);

    /**
     *  改变验证码的倒计时，提示再次获取验证码
     */
    void change2Time();

    /**
     *  跳转到验证码输入框
     */
    void jump2Auth();

    void showDialog();

    void hideDialog();
}
