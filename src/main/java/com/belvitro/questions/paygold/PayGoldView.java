/*
 * Recharge screen contract: option list loading, a callback for each payment channel, and the
 * order outcomes.
 */
package com.belvitro.questions.paygold;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface PayGoldView extends MvpLceView<List<PayGold>>{
    void alipay(PayGoldOrder payGoldOrder);
    void wechatPay(PayGoldOrder payGoldOrder);
    void paySuccess();
    void PayFail(String msg);
}
