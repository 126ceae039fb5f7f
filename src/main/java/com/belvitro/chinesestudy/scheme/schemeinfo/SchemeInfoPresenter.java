/*
 * Fetches a scheme's detail by id and reports the outcome to the attached SchemeInfoView: loading
 * first, then setData and showContent on success, or showError on failure. The request runs on the
 * IO scheduler and is observed on the main thread. ResultMap turns the response into a SchemeInfo
 * before the subscriber sees it.
 */
package com.belvitro.chinesestudy.scheme.schemeinfo;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchemeInfoPresenter extends BasePresenter<SchemeInfoView, SchemeInfo> {

    public void getSchemeInfo(final String p_id) {
        // A view must be attached when this is called, since getView() is used here without a
        // check.
        getView().showLoading(false);

        subscriber = new RxSubscriber<SchemeInfo>() {
            @Override
            public void _onNext(SchemeInfo t) {
                // The response can arrive after the view detaches, so each callback checks for a
                // view first.
                if (getView() != null) {
                    getView().setData(t);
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
                // onLoad repeats the same request for the same p_id and replaces the subscriber
                // field with a new one.
                getSchemeInfo(p_id);
            }
        };

        ApiClient.getInstance().getChineseStudyApi()
                .getActivityDetail(p_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<SchemeInfo>())
                .subscribe(subscriber);
    }
}
