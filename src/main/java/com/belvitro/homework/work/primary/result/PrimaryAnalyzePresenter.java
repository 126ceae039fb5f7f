/*
 * Loads re-practice data for wrong questions and deletes wrong questions, in two matching pairs of
 * methods: one pair uses the homework endpoints and the other the practice endpoints. Each method
 * stores a new RxSubscriber in the shared subscriber field, then calls the matching IHomeworkApi
 * request, passes it through ResultMap and subscribes. Loads report through the view's loading,
 * content and error states. Deletions report success through cleanSuccess and failure through a
 * toast. Each call replaces subscriber, so that field holds only the most recent request.
 */
package com.belvitro.homework.work.primary.result;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.work.primary.PrimaryWork;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrimaryAnalyzePresenter extends BasePresenter<PrimaryAnalyzeView, PrimaryWork> {
    /**
     * 错题重练
     */
    public void getHomeWorkAgain(final boolean pullToRefresh, final String hwkey) {
        // getView() is used here without a null check, so the view must be attached when this is
        // called; the callbacks check again because it may detach before the reply arrives.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork primaryWork) {
                if (getView() != null) {
                    getView().setAgainData(primaryWork);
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
                // onLoad reissues the identical request with the same pullToRefresh and hwkey
                // whenever RxSubscriber calls it.
                getHomeWorkAgain(pullToRefresh, hwkey);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getWrongWork3(hwkey,"")
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * wids is sent to the delete endpoint unchanged; isAll does not affect the request and is only
     * passed back through cleanSuccess.
     */
    public void clean(final String wids, final boolean isAll) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().cleanSuccess(isAll);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Errors go to a toast instead of showError, so the content already on screen
                // stays visible after a failed delete.
                ToastUtil.show(message);
            }

            @Override
            public void onLoad() {
                clean(wids, isAll);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .deleteWrongQuestion3(wids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * 错题重练
     */
    public void getPracticeAgain(final boolean pullToRefresh, final String hwkey) {
        // Same flow as getHomeWorkAgain, but the data comes from the practice error endpoint.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork primaryWork) {
                if (getView() != null) {
                    getView().setAgainData(primaryWork);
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
                getPracticeAgain(pullToRefresh, hwkey);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getPracticeError(hwkey,"")
                .compose(RxSchedulers.applySchedulers())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Same as clean, but it deletes through the practice error endpoint.
     */
    public void cleanPractice(final String wids, final boolean isAll) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().cleanSuccess(isAll);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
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
