/*
 * Screen actions the presenter can invoke: alias, main screen, login reset, error tips.
 */
package com.belvitro.chinesestudy.he.yunnan;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HeView extends MvpView {
    void setAlias(String alias);

    void skip2Main();

    void skip2Login();

    void showErrorTips();
}
