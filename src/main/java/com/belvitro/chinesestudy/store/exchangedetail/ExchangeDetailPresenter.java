/*
 * Loads one order's details for ExchangeDetailView. getOrderDetail shows loading, requests the
 * order by id on the io scheduler, and maps the response through ResultMap on the main thread. An
 * RxSubscriber then calls setData and showContent, or showError on failure.
 */
package com.belvitro.chinesestudy.store.exchangedetail;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangeDetailPresenter extends BasePresenter<ExchangeDetailView, ExchangeDetailBean> {
    public void getOrderDetail(final boolean pullToRefresh, String order_id) {
        getView().showLoading(pullToRefresh);

        // Replaces the shared subscriber field on each call; the callbacks skip the view when it
        // has been detached meanwhile.
        subscriber = new RxSubscriber<ExchangeDetailBean>() {
            @Override
            public void _onNext(ExchangeDetailBean detailBean) {
                if (getView() != null) {
                    getView().setData(detailBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String err) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // Re-runs the same request with the same pullToRefresh and order_id.
                getOrderDetail(pullToRefresh, order_id);
            }
        };

        ApiClient.getInstance().getChineseStudyApi()
                .getOrderDetail(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ExchangeDetailBean>())
                .subscribe(subscriber);
    }
}
