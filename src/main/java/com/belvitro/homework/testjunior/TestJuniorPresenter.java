/*
 * Runs the network calls behind the question screen: loading questions for the normal or redo
 * flow, submitting answers, clearing correctly answered wrong questions and requesting a reward.
 * Each method stores a new RxSubscriber in the inherited subscriber field, so only the latest
 * request is held there. It then calls the API on the io scheduler, observes on the Android main
 * thread and unwraps the response with ResultMap. Outcomes reach the view only if one is still
 * attached. The onLoad overrides repeat the same call with the same arguments.
 */
package com.belvitro.homework.testjunior;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestJuniorPresenter extends BasePresenter<TestJuniorView, TestJunior> {

    public void getTestDetail(final boolean pullToRefresh, final String se_id) {

        // The view is used directly when loading starts. The callbacks check getView() because the
        // response can arrive after the view detaches.
        getView().showLoading(pullToRefresh);
        subscriber=new RxSubscriber<TestJunior>() {
            @Override
            public void _onNext(TestJunior data) {
                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }

            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // Goes through the three-argument showError, whose msg the fragment ignores.
                    getView().showError(e, pullToRefresh, "again");
                }
            }

            @Override
            public void onLoad() {
                getTestDetail(pullToRefresh, se_id);
            }
        };
                BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getTestDetail(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TestJunior>())
                .subscribe(subscriber);
    }

    public void commint(final String mus_seid, final String mus_answer) {
        subscriber=new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().commitSuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // Submission errors always use the pull-to-refresh form of showError.
                    getView().showError(e, true);
                }
            }

            @Override
            public void onLoad() {
                commint(mus_seid, mus_answer);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .submitMiddleTest(mus_seid, mus_answer, "2","","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    public void getTestDetailAgain(final boolean pullToRefresh, final String se_id, final String wr_id) {
        getView().showLoading(pullToRefresh);
        // The redo request yields a bare question list, delivered through setList rather than
        // setData.
        subscriber=new RxSubscriber<List<TestJunior.QuestionBean>>() {

            @Override
            public void _onNext(List<TestJunior.QuestionBean> data) {
                if (getView() != null) {
                    getView().setList(data);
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
                getTestDetailAgain(pullToRefresh, se_id, wr_id);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .redoErrorQuestion(se_id, wr_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(
                        subscriber
                );
    }

    //    清空错题
    public void clean(final String ids, final String mwr_id) {
        // ids is a comma-separated list such as "5,9", and success is reported through
        // cleanSuccess.
        subscriber=new RxSubscriber() {

            @Override
            public void _onNext(Object data) {
                if (getView() != null) {
                    getView().cleanSuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Errors appear only as a toast, and the view is not told.
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                clean(ids, mwr_id);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .clearErrQuestion(ids, mwr_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(
                        subscriber
                );
    }
    /**
     * On success, posts an AddFlowerEvent on RxBus, and failures are ignored. The fragment calls
     * this just before commint, which then replaces the subscriber field.
     */
    public void addGold(final String type) {

        subscriber=new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .addFlower_new(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(
                        subscriber
                );

    }
}
