/*
 * Callback the presenter uses once an exchange order succeeds.
 */
package com.belvitro.chinesestudy.store.Fruitaddress;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * 兑换实物
 */

public interface FruitAddressView extends MvpView {
    void getSuccess();
}
