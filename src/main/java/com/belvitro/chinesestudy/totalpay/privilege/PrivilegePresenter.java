/*
 * Fetches the privilege plans, creates payment orders and verifies finished trades for
 * PrivilegeView, each through a request on IArticleApi obtained from BaseApiClient. Each method
 * builds an RxSubscriber stored in the inherited subscriber field, so that field refers only to
 * the latest request. Every callback checks getView() before touching the view, because the view
 * may detach meanwhile. onLoad in every subscriber repeats the same request with the same
 * arguments.
 */
package com.belvitro.chinesestudy.totalpay.privilege;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.article.myprivilege.TradeBean;
import com.belvitro.article.privilege.PrivilegeBean;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.PayOrder;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The type Privilege presenter.
 */
public class PrivilegePresenter extends BasePresenter<PrivilegeView, List<PrivilegeBean>> {

    /**
     * Gets privilege pay.
     */
    public void getPrivilegePay() {
        // Unlike the callbacks, this line calls getView() without a check, so the method needs an
        // attached view.
        getView().showLoading(false);
        subscriber = new RxSubscriber<List<PrivilegeBean>>() {
            @Override
            public void _onNext(List<PrivilegeBean> data) {
                if(getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getPrivilegePay();
            }
        };
        // ResultMap is applied after observeOn, so unwrapping the response runs on the main
        // thread.
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getPrivilegePay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<PrivilegeBean>>())
                .subscribe(subscriber);
    }


    /**
     * Pay.
     *
     * @param payfr the payfr
     * @param code  the code
     */
    public void pay(final String payfr, final String code) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder payOrder) {
                if(getView() == null) {
                    return;
                }
                // payfr selects the view callback; any tag other than the two literals set in
                // PrivilegeFragment.gopay gets no callback at all.
                if("appalipay_correct".equals(payfr)){
                    getView().alipay(payOrder);
                }else if("appwechat_correct".equals(payfr)){
                    getView().wechatPay(payOrder);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if(getView() == null) {
                    return;
                }

                // Every order failure ends in payFail, whatever the channel.
                getView().payFail();
            }

            @Override
            public void onLoad() {
                pay(payfr, code);
            }
        };
        // This request uses the RxSchedulers and RxResultHelper transformers instead of the
        // explicit schedulers and ResultMap used by the other two requests.
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getPrivilegeOrder(payfr, code)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);

    }


    /**
     * Check order.
     *
     * @param tradeNum the trade num
     */
    public void checkOrder(final String tradeNum){
        subscriber = new RxSubscriber<TradeBean>() {

            @Override
            public void _onNext(TradeBean mTradeBean) {
                // The TradeBean contents are not inspected; any successful response counts as a
                // completed payment.
                if(getView() != null) {
                    getView().paySuccess("支付成功");
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if(getView() != null) {
                    getView().payFail();
                }
            }

            @Override
            public void onLoad() {
                // A reload checks the same trade number again.
                checkOrder(tradeNum);
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getcheckOrder(tradeNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TradeBean>())
                .subscribe(subscriber);
    }
}
