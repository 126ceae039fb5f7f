/*
 * Loads homework, practice and paper questions, submits answers, deletes wrong questions and
 * awards flowers, reporting each outcome to a PrimaryWorkView. Every public request method follows
 * one pattern: it builds an RxSubscriber, stores it in the inherited subscriber field, then
 * subscribes it to an IHomeworkApi or ApiService call. Fetch methods map the response through
 * ResultMap and then PrimaryWorkFunc before a PrimaryWork reaches the view. Each subscriber's
 * onLoad calls the same method again with the same arguments, so a reload rebuilds both the
 * subscriber and the request.
 */
package com.belvitro.homework.work.primary.question;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.utils.PrimaryWorkFunc;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The subscriber field comes from BasePresenter and is shared by all methods here, so it always
 * holds the subscriber of the most recently started request, whichever method started it.
 */
public class PrimaryWorkPresenter extends BasePresenter<PrimaryWorkView, PrimaryWork> {
    /**
     * Shows the loading state before the request starts, then delivers the homework for hwkey
     * through setData followed by showContent. The order matters because the content can only
     * replace a loading state that is already showing.
     */
    public void getHomeWorkContent(boolean pullToRefresh, final String hwkey) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {

            @Override
            public void _onNext(PrimaryWork mHomeworkBean) {
                // The response arrives asynchronously, so the view may have been detached by then;
                // the null check skips the UI update in that case.
                if (getView() != null) {
                    getView().setData(mHomeworkBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                if (getView() != null) {
                    // The pullToRefresh flag from the call is passed back so the MvpLceView can
                    // show the error in the same mode the load was started in.
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // A reload calls the whole method again, so the loading state is shown a second
                // time and a new subscriber replaces the shared field.
                getHomeWorkContent(pullToRefresh, hwkey);
            }
        };
        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .getWorkContent3(hwkey)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }


    /**
     * No loading state is shown for a submission. On success, isdone (not qnum) is what the view
     * receives through commitAnswerSuccess. Failures are always shown with pullToRefresh set to
     * true.
     */
    public void commitAnswer(String isdone, final String qnum, String rnum, String answer, String thid, String rpercent, String imgurl, final String page) {

        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().commitAnswerSuccess(isdone);
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, true);
                }
            }

            @Override
            public void onResultError(Throwable e, int code, String info) {
                // A result code of 401 is reported to the view as a repeated submission through
                // repetitioncommit. Any other code, or a 401 that arrives with no attached view,
                // falls through to the base RxSubscriber handling.
                if (getView() != null && code == 401) {
                    getView().repetitioncommit(isdone);
                } else {
                    super.onResultError(e, code, info);
                }
            }

            @Override
            public void onLoad() {
                commitAnswer(isdone, qnum, rnum, answer, thid, rpercent, imgurl, page);
            }
        };

        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .saveWorkAnswer3(isdone, qnum, rnum, answer, thid, rpercent, imgurl, page)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap())
                .subscribe(subscriber);
    }


    /**
     * Copies question metadata into the answer bean without any request: the type comes from the
     * detail's tpname, qsid becomes qid and qpid becomes pid. The question's detail must be
     * non-null, or getTpname throws.
     */
    public void setAnswerComment(AnswerThreeBean answer, PrimaryWork.QuestionBean question) {
        answer.setType(question.getDetail().getTpname());
        answer.setQlevel(question.getQlevel());
        answer.setQid(question.getQsid());
        answer.setPid(question.getQpid());
    }

    /**
     * Works like getHomeWorkContent but loads the questions named by ids through getWrongWork3.
     * The result goes to setAgainData instead of setData, so the view can handle a redo set apart
     * from the first load.
     */
    public void getHomeWorkAgain(boolean pullToRefresh, final String hwkey, String ids) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {

            @Override
            public void _onNext(PrimaryWork mHomeworkBean) {
                if (getView() != null) {
                    getView().setAgainData(mHomeworkBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getHomeWorkAgain(pullToRefresh, hwkey, ids);
            }
        };
        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .getWrongWork3(hwkey, ids)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }

    /**
     * Deletes wrong questions by wids. It sets threads directly (network on io, result on the main
     * thread) instead of using RxSchedulers. It shows no loading state, and a failure only raises
     * a toast with the message rather than going to the view.
     */
    public void clean(final String wids) {
        subscriber = new RxSubscriber() {

            @Override
            public void _onNext(Object mHttpResult) {
                if (getView() != null) {
                    getView().cleanSuccess();
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                // Unlike the fetch methods, this error path never touches the view, so it needs no
                // null check.
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                clean(wids);
            }
        };
        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .deleteWrongQuestion3(wids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * On success it only posts an AddFlowerEvent on RxBus for other listeners; the view is not
     * told. Any failure is dropped silently.
     */
    public void addFlower(String rda_id) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean mHttpResult) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String message) {

            }
        };
        BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(rda_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

    /**
     * Same flow as getHomeWorkContent, but the content comes from getExercisesContents keyed by
     * se_id.
     */
    public void getPracticeContent(boolean pullToRefresh, final String se_id) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {

            @Override
            public void _onNext(PrimaryWork mHomeworkBean) {
                if (getView() != null) {
                    getView().setData(mHomeworkBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getPracticeContent(pullToRefresh, se_id);
            }
        };
        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .getExercisesContents(se_id)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }

    /**
     * Mirrors commitAnswer, including the 401 handling, but submits through saveExercises.
     */
    public void commitExercises(String isdone, String qnum, String rnum, String answer, String thid, String rpercent, String imgurl, final String page) {

        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().commitAnswerSuccess(isdone);
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, true);
                }
            }

            @Override
            public void onResultError(Throwable e, int code, String info) {
                // As in commitAnswer, only a 401 with an attached view is turned into
                // repetitioncommit.
                if (getView() != null && code == 401) {
                    getView().repetitioncommit(isdone);
                } else {
                    super.onResultError(e, code, info);
                }
            }

            @Override
            public void onLoad() {
                commitExercises(isdone, qnum, rnum, answer, thid, rpercent, imgurl, page);
            }
        };

        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .saveExercises(isdone, qnum, rnum, answer, thid, rpercent, imgurl, page)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

    /**
     * Practice counterpart of getHomeWorkAgain: the result comes from getPracticeError for se_id
     * and ids and is delivered through setAgainData.
     */
    public void getPracticeAgain(boolean pullToRefresh, final String se_id, String ids) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {

            @Override
            public void _onNext(PrimaryWork mHomeworkBean) {
                if (getView() != null) {
                    getView().setAgainData(mHomeworkBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getPracticeAgain(pullToRefresh, se_id, ids);
            }
        };
        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .getPracticeError(se_id, ids)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }

    /**
     * Practice counterpart of clean: it deletes through deletePracticeError and uses the same
     * thread setup and toast-only error handling.
     */
    public void cleanPractice(final String wids) {
        subscriber = new RxSubscriber() {

            @Override
            public void _onNext(Object mHttpResult) {
                if (getView() != null) {
                    getView().cleanSuccess();
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                cleanPractice(wids);
            }
        };
        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .deletePracticeError(wids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Same flow as getHomeWorkContent, loading a paper by paper_id through getPaperDetail.
     */
    public void getPaperDetail(boolean pullToRefresh, final String paper_id) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {

            @Override
            public void _onNext(PrimaryWork mHomeworkBean) {
                if (getView() != null) {
                    getView().setData(mHomeworkBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getPaperDetail(pullToRefresh, paper_id);
            }
        };
        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .getPaperDetail(paper_id)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);
    }

    /**
     * Unlike the other submissions, the mapped result is a String. It is passed to
     * commitPaperSuccess together with isdone, so the view receives the server's reply.
     */
    public void commitPaper(final String isdone, String answer, String paper_id, String page, String is_recommond) {

        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String o) {
                if (getView() != null) {
                    getView().commitPaperSuccess(isdone, o);
                }
            }

            @Override
            public void _onError(final Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, true);
                }
            }

            @Override
            public void onResultError(Throwable e, int code, String info) {
                // Same rule as the other submissions: a 401 with an attached view becomes
                // repetitioncommit, and everything else goes to the base handler.
                if (getView() != null && code == 401) {
                    getView().repetitioncommit(isdone);
                } else {
                    super.onResultError(e, code, info);
                }
            }

            @Override
            public void onLoad() {
                commitPaper(isdone, answer, paper_id, page, is_recommond);
            }
        };

        (BaseApiClient.getInstance().create(IHomeworkApi.class))
                .savePaper(isdone, answer, paper_id, page, is_recommond)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    /**
     * Calls the same addFlower_new endpoint and posts the same AddFlowerEvent as addFlower. The
     * only difference is that a failure message is logged here instead of being ignored.
     */
    public void addGold(String id) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean mHttpResult) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String message) {
                Logger.i("AddGold======", message);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }
}
