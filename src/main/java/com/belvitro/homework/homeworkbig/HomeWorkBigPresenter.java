/*
 * Loads one homework set for HomeWorkBigView. getHomeWork shows loading, then calls getJobData3 on
 * the IHomeworkApi service on an io thread. The response is unwrapped with ResultMap on the main
 * thread, which then delivers either content or an error back to the view.
 */
package com.belvitro.homework.homeworkbig;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeWorkBigPresenter extends BasePresenter<HomeWorkBigView,HomeWorkBig> {
    public void getHomeWork(final boolean pullToRefresh,final String hwkey){
        // getView() is used here without a null check, so call this only while a view is attached.
        getView().showLoading(pullToRefresh);
        // Stored in the subscriber field inherited from BasePresenter, replacing whatever that
        // field held before.
        subscriber = new RxSubscriber<HomeWorkBig>() {
            @Override
            public void _onNext(HomeWorkBig homeWorkBig) {
                // Skips results that arrive after the view has detached.
                if (getView() != null){
                    getView().setData(homeWorkBig);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null){
                    getView().showError(e,pullToRefresh);
                }
            }

            // Repeats the same request with the same pullToRefresh and hwkey.
            @Override
            public void onLoad() {
                getHomeWork(pullToRefresh,hwkey);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getJobData3(hwkey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
