/*
 * Loads one paper's result by id and drives the view through the loading, content or error state.
 * The request runs on an IO thread. observeOn comes before both map steps, so ResultMap and
 * ResultWorkFunc run on the main thread before the subscriber passes the converted bean to
 * setData.
 */
package com.belvitro.homework.evaluation.evaluationresult;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.testlist.testresult.TestResultBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluationResultPresenter extends BasePresenter<EvaluationResultView, TestResultBean> {

    public void getPaperResult(final boolean pullToRefresh, final String paper_id) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<TestResultBean>() {

            @Override
            public void _onNext(TestResultBean data) {
                // The view can detach before the response arrives, so each callback checks it
                // first.
                if (getView() != null) {
                    getView().setData(data);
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
                // A reload repeats the same request with the original pullToRefresh flag and paper
                // id.
                getPaperResult(pullToRefresh, paper_id);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getPaperResult(paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TestResultBean>())
                .map(new ResultWorkFunc())
                .subscribe(subscriber);

    }
}
