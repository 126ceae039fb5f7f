/*
 * View contract: Mosby LCE display of a BookPay, plus the payment handoff and success or failure
 * reporting.
 */
package com.belvitro.shopping.pay.book;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.PayOrder;

public interface BookPayView extends MvpLceView<BookPay> {
	void wechatPay(PayOrder order);


	void alipay(PayOrder order);


	void paySuccess(String order_id);


	void payFail(String message);
}
