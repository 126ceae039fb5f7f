/*
 * Loads homework and practice results and sends them to WorkResultView. It also clears wrong
 * questions, requests a redo, and sends a flower. Each method builds a new RxSubscriber and stores
 * it in the inherited subscriber field, replacing any earlier one. The result loaders make two
 * calls in order: the summary first, passed to setData, then the question content, passed to
 * setPrimaryWork. Where onLoad is overridden, it repeats the same call with the same arguments.
 */
package com.belvitro.homework.work.result;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.utils.PrimaryWorkFunc;
import com.belvitro.homework.work.primary.PrimaryWork;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WorkResultPresenter extends BasePresenter<WorkResultView, WorkResult> {

    /**
     * 鲜花
     */
    public void addFlower(String wid) {
        // On success, the response body is ignored and only an AddFlowerEvent is posted on RxBus.
        // Errors are dropped silently.
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        // ResultMap turns the HttpResult into the AddGoldBean the subscriber receives.
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(wid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

    /**
     * 获取作业结果
     *
     * @param pullToRefresh 是否下拉刷新
     */
    public void getResult(final boolean pullToRefresh, final String thid) {
        // Uses getView without a null check, so the view must be attached when this is called.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork primaryWork) {
                if (getView() != null) {
                    getView().setPrimaryWork(primaryWork);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String s) {
                if (getView() != null)
                    getView().showError(e, pullToRefresh);
            }


            @Override
            public void onLoad() {
                getResult(pullToRefresh, thid);
            }
        };
        // observeOn moves delivery to the main thread before flatMap, so the flatMap body runs
        // there and can call setData on the view.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getWorkResult3(thid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<WorkResult>, Observable<PrimaryWork>>() {
                    @Override
                    public Observable<PrimaryWork> call(final HttpResult<WorkResult> result) {
                        // A non-200 code, or a view that has detached, throws inside flatMap. Rx
                        // passes that to _onError, and the content request is skipped. For
                        // example, code 500 becomes ResultException(500, descb) and then
                        // showError.
                        if (result.getCode() != 200
                                || getView() == null) {
                            throw new ResultException(result.getCode(), result.getDescb());
                        }
                        // The summary reaches the view before the content request starts, so
                        // setData always comes before setPrimaryWork.
                        getView().setData(result.getData());
                        return BaseApiClient.getInstance().create(IHomeworkApi.class)
                                .getWorkContent3(thid)
                                .compose(RxSchedulers.applySchedulers())
                                .map(new ResultMap<PrimaryWork>())
                                .map(new PrimaryWorkFunc());
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 获取作业错题
     *
     * @param pullToRefresh 是否下拉刷新
     */
    public void getWrong(final boolean pullToRefresh, final String thid) {
        // Requires an attached view, like getResult. Loads only question content; no setData call
        // is made.
        getView().showLoading(pullToRefresh);

        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork primaryWork) {
                if (getView() != null) {
                    getView().setPrimaryWork(primaryWork);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String s) {
                if (getView() != null)
                    getView().showError(e, pullToRefresh);
            }


            @Override
            public void onLoad() {
                getWrong(pullToRefresh, thid);
            }
        };

        // A single request, with an empty string as the second argument. The result is mapped to
        // PrimaryWork for setPrimaryWork.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getWrongWork3(thid, "")
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc())
                .subscribe(subscriber);

    }

    /**
     * 清空错题
     *
     * @param wids  错题id
     * @param isAll 是否全部清空
     */
    public void clean(final String wids, final boolean isAll) {
        // Failures are shown only as a toast with the error message, so the screen's current state
        // is left as it was.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().cleanSuccess(isAll);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                clean(wids, isAll);
            }
        };

        // On success, cleanSuccess receives the isAll flag exactly as it was passed in.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .deleteWrongQuestion3(wids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 获取专项练习结果
     * @param pullToRefresh 是否下拉刷新
     * @param se_id  练习id
     */
    public void getExerciseResult(final boolean pullToRefresh, final String se_id) {
        // Same two-step flow as getResult, but uses the practice endpoints keyed by se_id. It also
        // needs an attached view at call time.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork primaryWork) {
                if (getView() != null) {
                    getView().setPrimaryWork(primaryWork);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String s) {
                if (getView() != null)
                    getView().showError(e, pullToRefresh);
            }


            @Override
            public void onLoad() {
                getExerciseResult(pullToRefresh, se_id);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getExercisesResult(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<WorkResult>, Observable<PrimaryWork>>() {
                    @Override
                    public Observable<PrimaryWork> call(final HttpResult<WorkResult> result) {
                        if (result.getCode() != 200
                                || getView() == null) {
                            throw new ResultException(result.getCode(), result.getDescb());
                        }
                        getView().setData(result.getData());
                        return BaseApiClient.getInstance().create(IHomeworkApi.class)
                                .getExercisesContents(se_id)
                                .compose(RxSchedulers.applySchedulers())
                                .map(new ResultMap<PrimaryWork>())
                                .map(new PrimaryWorkFunc());
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 申请重做
     */
    public void setExercisesReform(String reformId) {

        // The success toast is shown even if the view has detached; reformSuccess runs only while
        // it is attached. This subscriber does not override onLoad.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                ToastUtil.show("申请成功");
                if (getView() != null) {
                    getView().reformSuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // Always passes true as the pullToRefresh flag, whatever state the screen is
                    // in.
                    getView().showError(e, true);
                }
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getExercisesReform(reformId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 清空专项练习错题
     */
    public void cleanPractice(String wids, boolean isAll) {
        // Same as clean but calls deletePracticeError. The parameters are not declared final, but
        // they are never reassigned, so the subscriber can capture them.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().cleanSuccess(isAll);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                cleanPractice(wids, isAll);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .deletePracticeError(wids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
