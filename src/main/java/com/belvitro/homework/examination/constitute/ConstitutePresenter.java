/*
 * Presenter for the paper-building screen; it issues three network calls through the shared API
 * client. Each method builds an RxSubscriber, stores it in the inherited subscriber field, and
 * runs the request on the IO scheduler. The response is unwrapped with ResultMap and handled on
 * the main thread. addPaper and getVipNumber pass their string result to the attached
 * ConstituteView, and their onLoad issues the same call again. addGold instead posts an
 * AddFlowerEvent on the RxBus.
 */
package com.belvitro.homework.examination.constitute;

import android.content.Context;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConstitutePresenter extends BasePresenterA<ConstituteView> {

    public ConstitutePresenter(Context context) {
        super(context);
    }

    public void addPaper(final String paper_name, final String question_id) {
        // Replaces the shared subscriber field, so starting another call on this presenter drops
        // the reference to this subscriber.
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String url) {
                // The view may have detached while the request was in flight, so a null view
                // discards the result.
                if (getView() != null){
                    getView().successAdd(url);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {
                // Repeats the request with the same name and question id captured by the closure.
                addPaper(paper_name,question_id);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .addPaper(paper_name,question_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    public void getVipNumber() {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String url) {
                if (getView() != null){
                    getView().getVipNumber(url);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {
                getVipNumber();
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getVipNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    /**
     * 增加 金币
     */
    public void addGold(String terminal) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                // The response body is not read; only the event is posted.
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };

        BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(terminal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

}
