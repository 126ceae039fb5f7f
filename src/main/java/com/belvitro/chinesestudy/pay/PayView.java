/*
 * Callbacks PayPresenter uses to report payment outcomes: one method per payment channel receiving
 * the server's PayOrder, plus failure and success notifications, on top of the list-of-PayType LCE
 * view.
 */
package com.belvitro.chinesestudy.pay;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.chinesestudy.model.PayType;

import java.util.List;

public interface PayView extends MvpLceView<List<PayType>> {
    //支付宝支付
    void alipay(PayOrder order_sign);

    //微信支付
    void wechatPay(PayOrder order_sign);

    //支付宝连续包月支付
    void appalipay_submonth(PayOrder order_sign);

    //支付失败
    void payFail();

    //支付成功
    void paySuccess(String info);
}
