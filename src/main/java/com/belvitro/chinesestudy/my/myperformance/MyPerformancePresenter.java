/*
 * Each call shows loading, builds a new subscriber and sends the page request on an io thread. The
 * answer comes back on the main thread after ResultMap maps it to MyPerformanceNew. Success calls
 * setData and then showContent. Failure calls showError with the same pullToRefresh flag.
 */
package com.belvitro.chinesestudy.my.myperformance;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's scores (/api/center/myScore_new) page by page.
 */
public class MyPerformancePresenter extends BasePresenter<MyPerformanceView, MyPerformanceNew> {

    public void getPerformance(final boolean pullToRefresh, final int page) {
        // Needs an attached view when called. The callbacks check again because the view may
        // detach before the answer arrives.
        getView().showLoading(pullToRefresh);
        // Replaces the inherited subscriber on every call, so the presenter keeps a reference only
        // to the latest request.
        subscriber = new RxSubscriber<MyPerformanceNew>() {
            @Override
            public void _onNext(MyPerformanceNew myPerformanceNew) {
                if (getView() != null) {
                    getView().setData(myPerformanceNew);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // Repeats the request with the same page and flag.
                getPerformance(pullToRefresh, page);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getMyPerformancenew(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MyPerformanceNew>())
                .subscribe(subscriber);
    }
}
