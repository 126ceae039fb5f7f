/*
 * Callbacks NewPayPresenter uses to report plan loading, order creation for each payment channel,
 * and order-check results.
 */
package com.belvitro.chinesestudy.newpay;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.PayOrder;

public interface NewPayView extends MvpLceView<NewPayBean> {
  void alipay(PayOrder order);

  void wechatPay(PayOrder order);

  void appalipay_submonth(PayOrder payOrder);

  void paySuccess(String no);

  void payFail();

}
