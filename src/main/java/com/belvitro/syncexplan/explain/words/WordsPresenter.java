/*
 * Runs the network calls for the word-study screen and hands results to the attached view.
 * getNewWords fetches the word data and drives the loading, content and error states.
 * successAddGold asks about a reward countdown and passes the answer to setSuccessAddGold. addGold
 * reports the finished module and posts an AddFlowerEvent on RxBus. Each call stores a new
 * RxSubscriber in the inherited subscriber field, replacing any earlier one, and subscribes on the
 * io scheduler with results observed on the main thread.
 */
package com.belvitro.syncexplan.explain.words;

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

public class WordsPresenter extends BasePresenter<WordsView, WordsModel> {
    public void getNewWords(final String se_id) {
        getView().showLoading(false);
        subscriber = new RxSubscriber<WordsModel>() {
            @Override
            public void _onNext(WordsModel wordsModel) {
                // The view may have been detached while the request ran, so each callback returns
                // early when getView is null.
                if (getView() == null) return;
                // setData runs before showContent and itself calls successAddGold, which reassigns
                // subscriber while this one is still delivering.
                getView().setData(wordsModel);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) return;
                getView().showError(e, true);
            }

            @Override
            public void onLoad() {
                // onLoad re-issues the same request with the captured se_id.
                getNewWords(se_id);
            }
        };
        // Because map comes after observeOn, ResultMap unwraps the response on the main thread
        // before _onNext receives the WordsModel.
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getNewWords(se_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<WordsModel>())
                .subscribe(subscriber);
    }
    public void successAddGold(String type) {
        subscriber = new RxSubscriber<SuccessAddGoldBean>() {
            @Override
            public void _onNext(SuccessAddGoldBean addModel) {
                // A null body or a detached view is skipped, and a failure is only logged, so in
                // those cases the countdown never starts.
                if (addModel != null && getView() != null) {
                    getView().setSuccessAddGold(addModel);
                    Log.i("TAG", "_onNext: " + addModel.getNum());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                Log.i("TAG", "success_onError: " + e.getMessage() + "_msg:" + message);
            }
        };
        com.belvitro.base.api.BaseApiClient.getInstance().create(ApiService.class)
                .SuccessAddGold(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<SuccessAddGoldBean>())
                .subscribe(subscriber);

    }

    public void addGold(String type) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addModel) {

                // The event is posted for any successful response, whatever the AddGoldBean holds;
                // errors are only logged.
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String message) {
                Log.i("TAG", "add_onError: " + e.getMessage() + "_msg:" + message);
            }
        };

        com.belvitro.base.api.BaseApiClient.getInstance().create(ApiService.class)
                .addFlower_new(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

}
