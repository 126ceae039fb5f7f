/*
 * Runs the payment screen's network calls and reports their results to a NewPayView: loading the
 * price list, creating an order, checking an order and sending a path record. Each method builds a
 * new RxSubscriber and stores it in the inherited subscriber field, replacing whatever the
 * previous call stored. It then subscribes that subscriber to an ApiClient request that runs on
 * the io scheduler and delivers results on the Android main thread. Callbacks test getView() for
 * null before reporting, since the view may have been detached when a response arrives. onLoad
 * re-issues the same request with the captured arguments.
 */
package com.belvitro.chinesestudy.newpay;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewPayPresenter extends BasePresenter<NewPayView, NewPayBean> {


  public void getNewPay(){

    // Called before any null check, so getNewPay expects a view to be attached. The false argument
    // marks this as a non-pull-to-refresh load in the Mosby LCE contract, matching showError
    // below.
    getView().showLoading(false);
    subscriber = new RxSubscriber<NewPayBean>() {
      @Override
      public void _onNext(NewPayBean newPayBean) {
        if (getView() != null) {
          getView().setData(newPayBean);
          getView().showContent();
        }
      }

      @Override
      public void _onError(Throwable e, String errorCode) {
        if (getView() != null) {
          getView().showError(e, false);
        }
      }

      @Override
      public void onLoad() {
        getNewPay();
      }
    };

    // Unlike pay and checkOrder, this chain sets its schedulers by hand and unwraps the response
    // with ResultMap rather than RxResultHelper.handleResult.
    ApiClient.getInstance().getChineseStudyApi().getNewPayPrice()
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .map(new ResultMap<>())
        .subscribe(subscriber);

  }

  public void pay(final int validdates, final String payfr, final String price, final String returnurl) {
    subscriber = new RxSubscriber<PayOrder>() {
      @Override
      public void _onNext(PayOrder order) {
        if (getView() == null) {
          return;
        }
        // The same payfr string sent to getOrder chooses the callback: appalipay, appwechat or
        // appalipay_submonth. Any other value receives the order but triggers no callback.
        if ("appalipay".equals(payfr)) {
          getView().alipay(order);

        } else if ("appwechat".equals(payfr)) {
          getView().wechatPay(order);
        }else if ("appalipay_submonth".equals(payfr)){
          getView().appalipay_submonth(order);
        }
      }

      @Override
      public void _onError(Throwable e, String errorCode) {
        if (getView() == null) {
          return;
        }
        // Any failure while creating the order, whatever its error code, is reported only as
        // payFail.
        getView().payFail();
      }

      @Override
      public void onLoad() {
        pay(validdates, payfr, price, returnurl);
      }
    };
    ApiClient.getInstance().getChineseStudyApi().getOrder(validdates, payfr, price, returnurl)
        .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
        .compose(RxResultHelper.<PayOrder>handleResult()).subscribe(subscriber);
  }

  public void checkOrder(final String tradeNum) {
    subscriber = new RxSubscriber<String>() {
      @Override
      public void _onNext(String s) {
        if (getView() != null) {
          // The string returned by the check goes to paySuccess unchanged; any error becomes
          // payFail.
          getView().paySuccess(s);
        }
      }

      @Override
      public void _onError(Throwable e, String errorCode) {
        if (getView() != null) {
          getView().payFail();
        }
      }

      @Override
      public void onLoad() {
        checkOrder(tradeNum);
      }
    };
    ApiClient.getInstance().getChineseStudyApi().checkOrder(tradeNum)
        .compose(RxSchedulers.<HttpResult<String>>applySchedulers())
        .compose(RxResultHelper.<String>handleResult())
        .subscribe(subscriber);
  }

  public void addPath(final String type, final String type_data){
    subscriber = new RxSubscriber<HttpResult>() {
      @Override
      public void _onNext(HttpResult httpResult) {

      }

      @Override
      public void _onError(Throwable e, String errorCode) {

      }

      @Override
      public void onLoad() {
        addPath(type,type_data);
      }
    };
    // The response and any error are ignored, and unlike the other calls no result unwrapping is
    // applied before the subscriber.
    ApiClient.getInstance().getChineseStudyApi().addPath(type,type_data)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);
  }

}
