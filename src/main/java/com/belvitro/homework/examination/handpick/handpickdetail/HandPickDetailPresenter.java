/*
 * Loads the paper detail and records downloads through IHomeworkApi. Each request runs on the io
 * scheduler and delivers its result on the Android main thread. setHandpickDetail shows loading,
 * then passes the bean to the view and shows content on success, or shows an error on failure.
 * Both methods assign the shared subscriber field, so each call replaces the subscriber stored by
 * the last one. Each onLoad repeats its own request with the same arguments.
 */
package com.belvitro.homework.examination.handpick.handpickdetail;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HandPickDetailPresenter extends BasePresenter<HandPickDetailView, HandPickDetailBean> {

    public void setHandpickDetail(final boolean pullToRefresh, final String complete_id) {

        // Loading is shown before the request is made, so the loading state always appears before
        // any result or error.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<HandPickDetailBean>() {

            @Override
            public void _onNext(HandPickDetailBean list) {
                // The view can be gone by the time the response arrives, so it is checked before
                // every use.
                if (getView() != null) {
                    getView().setData(list);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);

                }
            }

            @Override
            public void onLoad() {
                setHandpickDetail(pullToRefresh, complete_id);
            }
        };

        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .setHandpickDetail(complete_id)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                map(new ResultMap<HandPickDetailBean>())
                .subscribe(subscriber);
    }

    /**
     * Sends the download record and does nothing with the view on either success or failure. It
     * replaces the subscriber field set by setHandpickDetail.
     */
    public void setCompleteDown( final String complete_id) {
        subscriber = new RxSubscriber<HttpResult>() {

            @Override
            public void _onNext(HttpResult list) {
                if (getView() != null) {
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                }
            }

            @Override
            public void onLoad() {
               setCompleteDown(complete_id);
            }
        };

        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .setCompleteDown(complete_id)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
