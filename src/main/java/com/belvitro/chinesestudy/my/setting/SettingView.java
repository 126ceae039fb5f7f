/*
 * Callback contract through which the settings presenter reports a completed quit request.
 */
package com.belvitro.chinesestudy.my.setting;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SettingView extends MvpView{

    void successQuit();
}
