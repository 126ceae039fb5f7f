/*
 * Callbacks the phone-change presenter uses to update the screen: tips, countdown, focus, the
 * choice dialog and the progress dialog.
 */
package com.belvitro.chinesestudy.my.change.phone;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ChangePhoneView extends MvpView {
    void showTipPhone(String error);

    void showTipAuth(String error);

    void change2Time();

    void jump2Auth();

    void showTip(String newPhone,String auth);

    void showDialog();

    void hideDialog();
}
