package com.belvitro.chinesestudy.totalpay.privilege;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.article.privilege.PrivilegeBean;
import com.belvitro.base.entity.PayOrder;

import java.util.List;

/**
 * The interface Privilege view.
 */
public interface PrivilegeView extends MvpLceView<List<PrivilegeBean>> {
    /**
     * 支付宝订单
     *
     * @param payData the pay data
     */
    void alipay(PayOrder payData);

    /**
     * 微信订单
     *
     * @param payData the pay data
     */
    void wechatPay(PayOrder payData);

    /**
     * 支付失败
     */
    void payFail();

    /**
     * 支付成功
     *
     * @param str the str
     */
    void paySuccess(String str);
}
