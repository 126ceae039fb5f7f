/*
 * Callbacks ConfirmPresenter uses to hand the screen payment orders, results, zero-amount
 * purchases and cart deletions.
 */
package com.belvitro.shopping.confirm;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.belvitro.base.entity.PayOrder;

public interface ConfirmView extends MvpView {

    void wechatPay(PayOrder bean);

    void alipay(PayOrder bean);

    void payFail(String msg);

    void paySuccess(String mgs);

    void deleteShopping();

    void payZero();
}
