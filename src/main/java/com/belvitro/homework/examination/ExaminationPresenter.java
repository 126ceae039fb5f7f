/*
 * Loads PrimaryWork data for an examination screen and reports flower rewards. searchtag and
 * searchPaper first show a loading state and call the homework API on the IO scheduler. The result
 * switches to the main thread, is unwrapped with ResultMap, converted with PrimaryWorkFunc, and
 * handed to the attached ExaminationView as content or as an error. addGold calls the base
 * ApiService and, on success, posts an AddFlowerEvent on RxBus. Every call replaces the
 * presenter's shared subscriber field with a new one.
 */
package com.belvitro.homework.examination;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.question.PrimaryWorkFunc;
import com.belvitro.homework.work.primary.PrimaryWork;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExaminationPresenter extends BasePresenter<ExaminationView, PrimaryWork> {
    /**
     * where goes unchanged to the searchtag endpoint. pullToRefresh is passed to both showLoading
     * and showError, so the view can treat a pull-to-refresh load differently.
     */
    public void searchtag(final boolean pullToRefresh, final String where) {
        // getView() is used here without a null check, so a view must be attached when this is
        // called.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork data) {
                // The response arrives asynchronously, and the view may have detached by then, so
                // each callback checks for null first.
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
                // Re-runs the same search with the original arguments, which builds a fresh
                // subscriber and a new request.
                searchtag(pullToRefresh, where);
            }
        };
        // Both map steps come after observeOn, so unwrapping and conversion run on the main
        // thread; only the network call runs on the IO scheduler.
        BaseApiClient.getInstance().create(IHomeworkApi.class).searchtag(where).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc()).subscribe(subscriber);
    }

    public void searchPaper(final boolean pullToRefresh, final String paper_id) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<PrimaryWork>() {
            @Override
            public void _onNext(PrimaryWork data) {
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
                searchPaper(pullToRefresh, paper_id);
            }
        };
        // Same pipeline as searchtag except for the endpoint, which receives paper_id.
        BaseApiClient.getInstance().create(IHomeworkApi.class).searchPaper(paper_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<PrimaryWork>())
                .map(new PrimaryWorkFunc()).subscribe(subscriber);
    }

    /**
     * The response is only a signal: the AddGoldBean contents are not read, and failures are
     * dropped without telling the view.
     */
    public void addGold(String flower_id) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean data) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        // Uses the base ApiService instead of IHomeworkApi, and maps only through ResultMap
        // because the result is not converted further.
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(flower_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<>()).subscribe(subscriber);
    }
}
