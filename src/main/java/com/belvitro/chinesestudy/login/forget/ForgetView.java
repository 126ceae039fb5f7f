/*
 * Callbacks a forgot-password presenter uses to show field tips, start the code countdown and move
 * to the auth step.
 */
package com.belvitro.chinesestudy.login.forget;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ForgetView extends MvpView{
    void showTipPwd(String message);
    void showTipPhone(String message);
    void hideTip();
    void showTipAuth(String message);
    void showAuth(String message);
    void change2Time();
    void jump2Auth();
}
