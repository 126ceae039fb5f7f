/*
 * Fetches one page of AI-corrected articles and delivers it to the attached AiView. Each call
 * builds a new RxSubscriber, stores it in the inherited subscriber field, and then subscribes it
 * to the API request. The request runs on the io scheduler and its results are observed on the
 * main thread. Success calls setData and then showContent. An error is routed by its message.
 * onLoad repeats the same request with the same arguments.
 */
package com.belvitro.article.usercontribute.ai;

import com.belvitro.article.aimodify.uploading.AiModifyRecyBean;
import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AiPresenter extends BasePresenter<AiView, List<AiModifyRecyBean>> {

    public void getAiModifyRecy(final boolean pullToRefresh, final String page, final Boolean ismine) {
        // Each call replaces the stored subscriber, so the field refers only to the latest
        // request.
        subscriber = new RxSubscriber<List<AiModifyRecyBean>>() {
            @Override
            public void _onNext(List<AiModifyRecyBean> aiModifyRecyBeans) {
                // Skips delivery when no view is attached, so a response arriving after the view
                // is gone is dropped.
                if (getView() != null) {
                    getView().setData(aiModifyRecyBeans);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    // "没有更多作文" only shows a toast and keeps the current content. Every other
                    // message goes to showError with the caller's pullToRefresh, so a failed
                    // refresh or load-more over shown content keeps that content.
                    if ("没有更多作文".equals(message)) {
                        ToastUtil.show(message);
                    } else if ("暂无作文".equals(message)) {
                        // This message always reaches showError with false, whatever the caller
                        // passed.
                        getView().showError(e, false);
                    } else {
                        getView().showError(e, pullToRefresh);
                    }
                }
            }

            @Override
            public void onLoad() {
                // A retry repeats the exact page string, so a failed load-more asks again for the
                // same page and does not skip ahead.
                getAiModifyRecy(pullToRefresh, page, ismine);
            }

        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getAiModifyRecy(page, ismine)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AiModifyRecyBean>>())
                .subscribe(subscriber);
    }

}
