/*
 * Drives a WritTextView with two content loaders and two ApiService requests. getWeb and
 * getAfterClassContent both show loading, then pass a WritText to setData and showContent or
 * report showError, and each overrides onLoad to repeat itself with the captured c_id.
 * successAddGold passes a non-null result to the view, addGold posts AddFlowerEvent on RxBus, and
 * both only log failures. Each method overwrites the inherited subscriber field, and all requests
 * run on the io scheduler with results observed on the main thread.
 */
package com.belvitro.syncexplan.explain.classroom.writtext;

import android.util.Log;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WritTextPresenter extends BasePresenter<WritTextView, WritText> {

    public void getWeb(final String c_id) {
        getView().showLoading(false);
        subscriber = new RxSubscriber<WritText>() {
            @Override
            public void _onNext(WritText writtext) {
                // Guard clause: a view detached while the request ran gets no updates.
                if (getView() == null) return;
                getView().setData(writtext);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) return;
                getView().showError(e, false);
            }

            @Override
            public void onLoad() {
                getWeb(c_id);
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getText(c_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<WritText>())
                .subscribe(subscriber);
    }

    /**
     * Uses the same view states and setData as getWeb, so the view cannot tell which loader
     * produced its data.
     */
    public void getAfterClassContent(final String c_id) {
        getView().showLoading(false);
        subscriber = new RxSubscriber<WritText>() {
            @Override
            public void _onNext(WritText writtext) {
                if (getView() == null) return;
                getView().setData(writtext);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) return;
                getView().showError(e, false);
            }

            @Override
            public void onLoad() {
                getAfterClassContent(c_id);
            }
        };
        // This endpoint yields a String, which the second map wraps into a WritText so the shared
        // subscriber type still fits; for a response of "abc" the view gets a WritText whose
        // c_content is "abc" and whose other fields are null.
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getAfterClassContent(c_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .map(new Func1<String, WritText>() {
                    @Override
                    public WritText call(String s) {
                        WritText writText = new WritText();
                        writText.setC_content(s);
                        return writText;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Null results and a detached view are skipped; failures reach only the log, never showError.
     */
    public void successAddGold(String fl_id) {
        subscriber = new RxSubscriber<SuccessAddGoldBean>() {
            @Override
            public void _onNext(SuccessAddGoldBean successAddGoldBean) {
                if (successAddGoldBean != null && getView() != null) {
                    getView().setSuccessAddGold(successAddGoldBean);
                    Log.i("TAG", "_onNext: " + successAddGoldBean.getNum());
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "success_onError: " + e.getMessage() + "_msg:" + msg);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class)
                .SuccessAddGold(fl_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<SuccessAddGoldBean>())
                .subscribe(subscriber);
    }


    /**
     * Success ignores the AddGoldBean and only posts a new AddFlowerEvent on RxBus, so subscribers
     * there react without response data; failures are only logged.
     */
    public void addGold(String fl_id) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean bean) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "add_onError: " + e.getMessage() + "_msg:" + msg);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(fl_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }
}
