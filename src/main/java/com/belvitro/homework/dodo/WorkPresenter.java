/*
 * Fetches question sets (error retry, a single error, a test paper), clears wrong answers, submits
 * answers and homework results, and requests a reward, reporting outcomes to the attached
 * WorkView. Each method builds an RxSubscriber, stores it in the shared subscriber field, and
 * subscribes it to an API call. A later call therefore replaces the reference from an earlier one.
 * Callbacks check getView() for null because the view may be detached by the time a response
 * arrives. Where onLoad is overridden, it re-runs the same method with the same arguments.
 */
package com.belvitro.homework.dodo;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.evententity.HomeWorkStateRefreshEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.utils.TestQuestionAnswerMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkPresenter extends BasePresenter<WorkView, TestQuestion> {

    //错题重练
    public void getErrorList(String wr_id) {
        // The view must be attached here, since getView() is used without a null check. Passing
        // false shows a loading state that is not a pull-to-refresh.
        getView().showLoading(false);
        subscriber = new RxSubscriber<TestQuestion>() {
            @Override
            public void _onNext(TestQuestion testQuestion) {
                if (getView() != null) {
                    getView().setData(testQuestion);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            // Reload repeats exactly this fetch with the same wr_id.
            @Override
            public void onLoad() {
                getErrorList(wr_id);
            }
        };

        // The pipeline applies the shared schedulers, unwraps the server result through
        // handleResult, then converts the payload into a TestQuestion with TestQuestionAnswerMap
        // before it reaches the subscriber.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getNewTestErrorList(wr_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .map(new TestQuestionAnswerMap())
                .subscribe(subscriber);
    }

    //错题解析显示错题
    public void getSelectErrorList(String wr_id, final String qid) {
        // Works like getErrorList, but the request is narrowed by qid as well. The loading,
        // content and error handling are identical.
        getView().showLoading(false);
        subscriber = new RxSubscriber<TestQuestion>() {
            @Override
            public void _onNext(TestQuestion testQuestion) {
                if (getView() != null) {
                    getView().setData(testQuestion);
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
                getSelectErrorList(wr_id, qid);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getNewTestError(wr_id, qid)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .map(new TestQuestionAnswerMap())
                .subscribe(subscriber);
    }

    //试卷
    public void getTestQuestion(int se_id, final boolean isNeedHideTitle) {
        // Uses the same load, show and retry flow as the error lists, with a paper id.
        // isNeedHideTitle only changes which error overload is used.
        getView().showLoading(false);
        subscriber = new RxSubscriber<TestQuestion>() {
            @Override
            public void _onNext(TestQuestion testQuestion) {
                if (getView() != null) {
                    getView().setData(testQuestion);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // When isNeedHideTitle is true, showError(e, false, true) is called, with the
                    // flag passed as hasContent. When it is false, the two-argument MvpLceView
                    // showError is called.
                    if (isNeedHideTitle) {
                        getView().showError(e, false, isNeedHideTitle);
                        return;
                    }
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getTestQuestion(se_id, isNeedHideTitle);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getNewTestQuestion(se_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .map(new TestQuestionAnswerMap())
                .subscribe(subscriber);
    }

    public void clearError(int wr_id, String qid, final boolean clearAll) {
        // No loading state is shown for this request. On success the view receives clearAll
        // unchanged, so the caller's flag decides how the view reacts.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() != null) {
                    getView().clearErrorSuccess(clearAll);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().clearErrorFail();
                }
            }

            @Override
            public void onLoad() {
                clearError(wr_id, qid, clearAll);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .clearError(wr_id, qid)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    public void clearError(int wr_id, String qid) {
        // This overload never touches the view, so success and failure leave the screen unchanged
        // and it can run with no view attached.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {

            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {
                clearError(wr_id, qid);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .clearError(wr_id, qid)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    public void commitAnswer(final String us_seid, final String us_time, final String us_answer, final String us_status, final String lastqnum) {
        // Unlike the fetches, this result goes through ResultMap<String> rather than handleResult.
        // commitSuccess and commitFail are the view's only feedback.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() != null)
                    getView().commitSuccess();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null)
                    getView().commitFail();
            }

            @Override
            public void onLoad() {
                commitAnswer(us_seid, us_time, us_answer, us_status, lastqnum);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .commitTest(us_seid, us_time, us_answer, us_status, lastqnum)
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    public void commitHomework(int hwid, String status, String secondes, int rpercent, int rnum, int total, String answer, String lastqnum) {
        // The rank list returned on success is not used. Success only broadcasts
        // HomeWorkStateRefreshEvent on EventBus, and only while a view is attached. Errors are
        // swallowed.
        subscriber = new RxSubscriber<List<HomeWork.RankinfoBean>>() {
            @Override
            public void _onNext(List<HomeWork.RankinfoBean> s) {
                if (getView() != null) {
                    EventBus.getDefault().post(new HomeWorkStateRefreshEvent());
                }

            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {
                commitHomework(hwid, status, secondes, rpercent, rnum, total, answer, lastqnum);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .commitHomework(hwid, status, secondes, rpercent, rnum, total, answer, lastqnum)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);

    }

    public void addGold(String message) {
        // onLoad is not overridden, so no retry is defined here. Success posts AddFlowerEvent on
        // RxBus whether or not a view is attached, and errors are ignored.
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean s) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

        };
        // Runs on the io scheduler and delivers on the main thread directly, not through
        // RxSchedulers, then maps the result with ResultMap.
        BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

}
