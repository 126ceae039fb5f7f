/*
 * Fetches the question set for the conclude screen and drives a ConcludeView through its loading,
 * content and error states. Separately, it requests an award and broadcasts success on RxBus.
 * getTestQuestion turns the id into an int and runs the homework API call through the shared
 * scheduler and result-unwrapping transformers. It then maps the result with TestQuestionAnswerMap
 * before the view sees it. Every callback first checks getView() for null, so results that arrive
 * after the view has detached are dropped.
 */
package com.belvitro.homework.dodo.conclude;

import android.content.Context;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.utils.TestQuestionAnswerMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConcludePresenter extends BasePresenterA<ConcludeView> {
    public ConcludePresenter(Context context) {
        super(context);
    }

    /**
     * us_seid must be a decimal integer string; otherwise Integer.parseInt throws before any
     * request is made, after showLoading has already been called.
     */
    public void getTestQuestion(String us_seid) {


        getView().showLoading(false);
        BaseApiClient.getInstance().create(IHomeworkApi.class).getNewTestQuestion(Integer.parseInt(us_seid))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .map(new TestQuestionAnswerMap())
                .subscribe(new RxSubscriber<TestQuestion>() {
                    @Override
                    public void _onNext(TestQuestion testQuestion) {
                        if (getView() == null) return;
                        // A null mapped result is shown as a network error instead of being passed
                        // to setData.
                        if (testQuestion == null) {
                            getView().showError(new Exception("哎呀，网络出错了"), false);
                        } else {
                            getView().setData(testQuestion);
                        }
                        getView().showContent();
                    }

                    @Override
                    public void _onError(Throwable e, String errorMsg) {
                        if (getView() == null) return;
                        getView().showError(e, false);
                    }

                    // A reload from the subscriber repeats the whole fetch with the same id.
                    @Override
                    public void onLoad() {
                        getTestQuestion(us_seid);
                    }
                });

    }

    /**
     * The subscriber goes into the inherited subscriber field and replaces any earlier one. Errors
     * are ignored, and a success only posts AddFlowerEvent for other listeners to react to.
     */
    public void addGold(String fromid) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean bean) {
                RxBus.getInstance().post(new AddFlowerEvent());

            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
            }
        };
        // Scheduling is set by hand here rather than through RxSchedulers: the call runs on io and
        // results arrive on the main thread. ResultMap comes after observeOn, so unwrapping also
        // runs on the main thread.
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(fromid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }
}
