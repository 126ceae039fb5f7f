/*
 * Drives the payment screen: getOrder loads the list of payment types into the view, pay requests
 * an order for one chosen channel and hands it to the matching channel method on PayView, and
 * checkOrder asks the server for an order's status and reports success or failure. Each method
 * stores a new RxSubscriber in the subscriber field inherited from BasePresenter, so a later call
 * replaces the reference held from an earlier one. Every result callback checks getView() for null
 * first, because a response may arrive after the view has been detached.
 */
package com.belvitro.chinesestudy.pay;

import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.PayType;

import java.util.List;

public class PayPresenter extends BasePresenter<PayView, List<PayType>> {

    public void getOrder() {
        // getOrder calls getView() without a null check, so it must only be called while a view is
        // attached.
        getView().showLoading(false);
        subscriber = new RxSubscriber<List<PayType>>() {
            @Override
            public void _onNext(List<PayType> s) {
                if (getView() == null) return;
                getView().setData(s);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().showError(e, false);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getPrice()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    public void pay(int validdates, String payfr, String price, String returnurl) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder s) {
                if (getView() == null) return;
                // The payfr string picks the view method. Any value other than these three channel
                // codes, including null, produces no callback, so the view never learns that the
                // order arrived.
                if ("appalipay".equals(payfr)) {
                    getView().alipay(s);
                } else if ("appwechat".equals(payfr)) {
                    getView().wechatPay(s);
                } else if ("appalipay_submonth".equals(payfr)) {
                    getView().appalipay_submonth(s);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().payFail();
            }

            // onLoad re-sends the same order request with the original four arguments.
            @Override
            public void onLoad() {
                pay(validdates, payfr, price, returnurl);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getOrder(validdates, payfr, price, returnurl)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    public void checkOrder(String trade_no) {
        subscriber = new RxSubscriber<String>() {

            @Override
            public void _onNext(String s) {
                if (getView() != null)
                    getView().paySuccess(s);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null)
                    getView().payFail();
            }

            @Override
            public void onLoad() {
                checkOrder(trade_no);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().checkOrder(trade_no)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

}
