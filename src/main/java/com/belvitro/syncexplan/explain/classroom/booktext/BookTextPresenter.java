/*
 * Drives a BookTextView: getWeb loads a BookText through ISyncExplanApi.getKewen and moves the
 * view through loading, content or error, while successAddGold and addGold call ApiService
 * endpoints. Every request subscribes on the io scheduler and observes on the main thread. Each
 * method replaces the shared subscriber field with its own subscriber. Only getWeb overrides
 * onLoad, which repeats the same call with the captured se_id.
 */
package com.belvitro.syncexplan.explain.classroom.booktext;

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
import rx.schedulers.Schedulers;

public class BookTextPresenter extends BasePresenter<BookTextView, BookText> {

    public void getWeb(final String se_id) {
        getView().showLoading(false);
        subscriber = new RxSubscriber<BookText>() {

            @Override
            public void _onNext(BookText bookText) {
                if (getView() != null) {
                    getView().setData(bookText);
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
                getWeb(se_id);
            }
        };
        // map follows observeOn, so ResultMap<BookText> runs on the main thread.
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getKewen(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<BookText>())
                .subscribe(subscriber);
    }

    /**
     * A null result or a detached view is ignored; errors are only logged, so the view gets no
     * error state from this request.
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
     * Success discards the AddGoldBean and posts a new AddFlowerEvent on RxBus, so bus listeners
     * receive the event without any data from the response; failures are only logged.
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
