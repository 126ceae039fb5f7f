/*
 * Loads a paper for the recommendation screen and submits answers, driving the view through its
 * loading, content and error states. getRecommend and getChange send the same getPaperDetail
 * request with the same mapping and differ only in the view callback that receives the result.
 * setAnswerComment copies question fields into an answer bean. commitPaper saves answers and tells
 * the view when done. Each request stores its subscriber in the shared subscriber field, replacing
 * the previous one, and each subscriber's onLoad sends its own request again with the same
 * arguments.
 */
package com.belvitro.homework.work.primary.recommend;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.utils.PrimaryWorkFunc;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrimaryRecommendPresenter extends BasePresenter<PrimaryRecommendView, PrimaryWork> {

    public void getRecommend(final String paper_id, final boolean pullToRefresh) {
        // The pullToRefresh flag goes to showLoading here and again to showError on failure, so
        // both states use the same mode.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork result) {
                // The view can detach while the request is in flight, so every callback checks for
                // null before using it.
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
                getRecommend(paper_id, pullToRefresh);
            }
        };
        // The request runs on the io scheduler; because observeOn comes before both map steps,
        // ResultMap and then PrimaryWorkFunc run on the main thread.
        BaseApiClient.getInstance().create(IHomeworkApi.class).getPaperDetail(paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }

    public void getChange(final String paper_id, final boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork result) {
                if (getView() != null) {
                    // Unlike getRecommend, the paper goes to the view's getChange rather than
                    // setData.
                    getView().getChange(result);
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
                getChange(paper_id, pullToRefresh);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class).getPaperDetail(paper_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }

    /**
     * 加载析题所需的数据（题型、等级、以及试题的ID）
     *
     * @param answerThreeBean
     * @param questionBean
     */
    public void setAnswerComment(AnswerThreeBean answerThreeBean, PrimaryWork.QuestionBean questionBean) {
        // Needs questionBean.getDetail() to be non-null; qsid becomes the answer's qid and qpid
        // its pid.
        answerThreeBean.setType(questionBean.getDetail().getTpname());
        answerThreeBean.setQlevel(questionBean.getQlevel());
        answerThreeBean.setQid(questionBean.getQsid());
        answerThreeBean.setPid(questionBean.getQpid());
    }

    public void commitPaper(final String isdone, final String answer, final String paper_id, final String page, final String is_recommond) {
        // No loading state is shown for a submit; only success or error reaches the view.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() != null) {
                    getView().getCommitPaper();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    // Submit errors always use the pull-to-refresh error mode, whatever the
                    // caller's state.
                    getView().showError(e, true);
                }
            }

            @Override
            public void onResultError(final Throwable e, int code, String message) {
                // 界面存在时忽略 401
                if (getView() == null || code != 401) {
                    // Any code other than 401, and a 401 after the view has detached, still goes
                    // to the default handling.
                    super.onResultError(e, code, message);
                }
            }

            @Override
            public void onLoad() {
                commitPaper(isdone, answer, paper_id, page, is_recommond);
            }
        };
        // The String result goes only through ResultMap, after the schedulers set by
        // applySchedulers, before it reaches the subscriber.
        BaseApiClient.getInstance().create(IHomeworkApi.class).savePaper(isdone, answer, paper_id, page, is_recommond)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
