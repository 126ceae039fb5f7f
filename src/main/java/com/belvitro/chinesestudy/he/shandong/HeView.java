/*
 * Callbacks HePresenter uses after login: push alias and main screen.
 */
package com.belvitro.chinesestudy.he.shandong;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HeView extends MvpView {
    void setAlias(String alias);

    void skip2Main();
}
