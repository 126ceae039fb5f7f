/*
 * Runs the screen's three requests through IHomeworkApi: the work data, the textbook unit list and
 * a preview report. Each request builds an RxSubscriber whose onLoad reissues the same request.
 * The request runs on the IO scheduler, is delivered on the main thread and is unwrapped by
 * ResultMap before it reaches the view. Each request stores its subscriber in the shared
 * subscriber field, replacing the one before it.
 */
package com.belvitro.homework.homeworkbig.otherwork;

import android.util.Log;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherWorkPresenter extends BasePresenter<OtherWorkView, OtherWork> {

    /**
     * showLoading has no null check here, so this must run while a view is attached. The callbacks
     * check again because the view can detach before the response arrives.
     */
    public void getOtherWork(final String hwid) {
        getView().showLoading(false);
        subscriber = new RxSubscriber<OtherWork>() {
            @Override
            public void onLoad() {
                getOtherWork(hwid);
            }

            @Override
            public void _onNext(OtherWork otherWork) {
                if (getView() != null) {
                    getView().setData(otherWork);
                    getView().showContent();
                }
            }

            // Replaces the content with the error state, passing false as Mosby's pull-to-refresh
            // flag.
            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getOtherWork(hwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<OtherWork>())
                .subscribe(subscriber);
    }

    /**
     * Unlike getOtherWork, this checks the view before showing loading, since it is also called
     * from taps.
     */
    public void getUnitlist() {
        if (getView() != null) {
            getView().showLoading(false);
        }
        subscriber = new RxSubscriber<Unitlist>() {
            @Override
            public void onLoad() {
                getUnitlist();
            }

            @Override
            public void _onNext(Unitlist unitlist) {
                if (getView() != null) {
                    getView().setUnitlist(unitlist);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Failure is logged and shown over the content, and unitlist stays unset.
                Log.e("OtherWork", "获取教材目录失败:" + msg);
                if (getView() != null) {
                    getView().showContent();
                    getView().showError(e, true);
                }
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getUnitlist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Unitlist>())
                .subscribe(subscriber);
    }

    /**
     * Reports that an entry was previewed. Both the result and any error are ignored, so the
     * activity marks the row done whether or not this succeeds. The API takes the arguments in the
     * order se_id, module, hwid.
     */
    public void preview(final String hwid, final String se_id, final String module) {
        subscriber = new RxSubscriber() {
            @Override
            public void onLoad() {
                preview(hwid, se_id, module);
            }

            @Override
            public void _onNext(Object o) {
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .preview(se_id, module, hwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
