/*
 * Runs the evaluation screen's three network calls through IHomeworkApi and routes their results
 * to the attached EvaluationView. Each method builds an RxSubscriber, stores it in the inherited
 * subscriber field and subscribes it to a request, so the field holds only the latest request's
 * subscriber. Each onLoad re-issues its own method with the same arguments. Callbacks that touch
 * the view first check that getView() is not null, since the view may be detached by the time the
 * response arrives.
 */
package com.belvitro.homework.evaluation;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.question.PrimaryWorkFunc;
import com.belvitro.homework.work.primary.PrimaryWork;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluationPresenter extends BasePresenter<EvaluationView, PrimaryWork> {

    public void getEvaluation(final boolean pullToRefresh, final String m_class, final String m_type) {

        // Loading is shown before the request, and it ends with either setData plus showContent or
        // showError.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork result) {
                if (getView() != null) {
                    getView().setData(result);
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
                getEvaluation(pullToRefresh, m_class, m_type);
            }
        };
        // observeOn comes before both map calls, so ResultMap and PrimaryWorkFunc run on the main
        // thread, while the request itself runs on the io scheduler.
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .getEvaluation(m_class, m_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);

    }

    /**
     * 提交
     */
    public void commitPaper(final String isdone, final String answer, final String paper_id, final String page, final String is_recommond) {
        // Unlike getEvaluation, this shows no loading state, and errors are reported with
        // pullToRefresh set to true.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String result) {
                if (getView() != null) {
                    getView().commitPaperSuccess(isdone, result);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, true);
                }
            }

            @Override
            public void onResultError(Throwable e, int code, String message) {
                // A 401 result code is dropped only while a view is attached; with no view, or for
                // any other code, the base handling runs.
                if (getView() != null && code == 401) {
                    // 401 is ignored while the view is attached
                } else {
                    super.onResultError(e, code, message);
                }
            }

            @Override
            public void onLoad() {
                commitPaper(isdone, answer, paper_id, page, is_recommond);
            }
        };
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .savePaper(isdone, answer, paper_id, page, is_recommond)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 跳题检查
     */
    public void setJumpCheck(final String peper_id) {
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult result) {
                getView();
            }

            @Override
            public void _onError(Throwable e, String message) {
                getView();
            }

            @Override
            public void onLoad() {
                setJumpCheck(peper_id);
            }
        };
        // No ResultMap is applied here, so the subscriber receives the raw HttpResult rather than
        // unwrapped data.
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .setJumpCheck(peper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

}
