/*
 * Loads data for the test result screen and pushes it to a TestResultView. getPaperResult fetches
 * the paper result and hands it to setData. getRecommend fetches paper detail, converts its
 * questions with PrimaryWorkFunc and hands it to the view's getRecommend. Both show loading first,
 * then deliver content or an error through the view. Each call stores its RxSubscriber in the
 * inherited subscriber field and replaces the previous one, so the last request started owns that
 * field.
 */
package com.belvitro.homework.testlist.testresult;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.question.PrimaryWorkFunc;
import com.belvitro.homework.work.primary.PrimaryWork;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestResultPresenter extends BasePresenter<TestResultView, TestResultBean> {

    /**
     * 初始化数据
     *
     * @param pullToRefresh
     * @param paperid
     */
    public void getPaperResult(final boolean pullToRefresh, final String paperid) {
        // Called without a null check, so the view must be attached when a request starts. The
        // callbacks below check again because the view may detach before the response arrives.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<TestResultBean>() {
            @Override
            public void _onNext(TestResultBean testResultBean) {
                if (null != getView()) {
                    getView().setData(testResultBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (null != getView()) {
                    getView().showError(e, pullToRefresh);
                }
            }

            // Repeats the request with the same arguments when RxSubscriber invokes onLoad.
            @Override
            public void onLoad() {
                getPaperResult(pullToRefresh, paperid);
            }
        };

        // The call runs on the io scheduler. Because ResultMap is applied after observeOn,
        // unwrapping happens on the Android main thread together with the callbacks.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getPaperResult(paperid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TestResultBean>())
                .subscribe(subscriber);
    }

    /**
     * 获取推荐试卷
     * @param paperid
     * @param pullToRefresh
     */
    public void getRecommend(final String paperid, final boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork testRecommendBean) {
                if (null != getView()) {
                    getView().getRecommend(testRecommendBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (null != getView()) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getRecommend(paperid, pullToRefresh);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getPaperDetail(paperid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }
}
