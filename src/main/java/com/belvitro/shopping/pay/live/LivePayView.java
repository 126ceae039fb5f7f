/*
 * Callbacks the presenter uses: LCE content for LivePay data, plus payment launch, failure and
 * success notifications.
 */
package com.belvitro.shopping.pay.live;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.PayOrder;

public interface LivePayView extends MvpLceView<LivePay> {
    void alipay(PayOrder result);
    void wechatPay(PayOrder result);
    void payFail(String message);
    void paySuccess(String out_trade_no);
}
