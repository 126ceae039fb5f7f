/*
 * Callbacks through which PrivilegePresenter delivers the price list, the header data and the
 * payment results to the screen.
 */
package com.belvitro.article.privilege;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.PayOrder;

import java.util.List;

public interface PrivilegeView extends MvpLceView<List<PrivilegeBean>> {

    void getUserData(TotalPayBean totalPayBean);

    void payFail();

    void alipay(PayOrder payOrder);

    void paySuccess(String message);

    void wechatPay(PayOrder payOrder);
}
