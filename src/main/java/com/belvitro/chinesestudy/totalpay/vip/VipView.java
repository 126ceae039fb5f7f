/*
 * Callbacks that VipPresenter drives: loading, content and error for NewPayBean, plus one method
 * per payment channel, order-check result, alert check, address lookup and order failure.
 */
package com.belvitro.chinesestudy.totalpay.vip;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.chinesestudy.newpay.NewPayBean;
import com.belvitro.shopping.address.AddressBean;

import java.util.List;

public interface VipView extends MvpLceView<NewPayBean> {
    /**
     * 支付宝支付
     */
    void alipay(PayOrder payOrder);
    /**
     * 支付宝支付
     */
    void appalipay_submonth(PayOrder payOrder);

    /**
     * 微信支付
     */
    void wechatPay(PayOrder payOrder);
    /**
     * 订单支付成功
     */
    void paySuccess(String out_trade_no);

    /**
     * 订单支付失败
     */
    void payFail();


    void canalertYes(CanalertBean canAlertBean);

    void canalertNo();

    /**
     * Receives null, not an empty list, when the presenter gets the no-address message.
     */
    void successAddress(List<AddressBean> addressBean);

    void successionPayNo(String msg);
}
