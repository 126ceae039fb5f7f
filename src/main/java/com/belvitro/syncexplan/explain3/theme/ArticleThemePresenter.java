/*
 * Sends three server requests for ArticleThemeFragment, each on the io scheduler, with results
 * delivered on the main thread and unwrapped by ResultMap. getExplainArticleTheme hands the
 * article to setData and showContent, or calls showError on failure. successAddGold passes the
 * countdown settings to setSuccessAddGold. addGold posts an AddFlowerEvent on RxBus when the
 * reward request succeeds. Every call stores its subscriber in the shared subscriber field,
 * replacing the one from the previous call.
 */
package com.belvitro.syncexplan.explain3.theme;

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

public class ArticleThemePresenter extends BasePresenter<ArticleThemeView, ArticleTheme> {

    public void getExplainArticleTheme(final String c_id) {
        // The false argument marks this as a normal load rather than a pull-to-refresh.
        getView().showLoading(false);
        subscriber = new RxSubscriber<ArticleTheme>() {
            @Override
            public void _onNext(ArticleTheme data) {
                // The view may detach while the request runs, and the result is then dropped.
                if (getView() == null) {
                    return;
                }
                getView().setData(data);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e, false);
            }

            @Override
            public void onLoad() {
                // This re-runs the same request with the captured c_id and replaces subscriber
                // again.
                getExplainArticleTheme(c_id);
            }
        };

        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .getExplainArticleTheme(c_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ArticleTheme>())
                .subscribe(subscriber);
    }

    public void successAddGold(final String type) {
        subscriber = new RxSubscriber<SuccessAddGoldBean>() {
            @Override
            public void _onNext(SuccessAddGoldBean data) {

                // A null payload or a detached view is ignored. Errors are only logged, so a
                // failed request never starts the countdown.
                if (data != null && getView() != null) {
                    getView().setSuccessAddGold(data);
                    Log.i("TAG", "_onNext: " + data.getNum());
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "success_onError: " + e.getMessage() + "_msg:" + msg);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class).SuccessAddGold(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<SuccessAddGoldBean>())
                .subscribe(subscriber);
    }

    public void addGold(final String type) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean data) {

                // The payload is not read; any successful response posts the event to RxBus
                // listeners.
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "add_onError: " + e.getMessage() + "_msg:" + msg);

            }
        };
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }


}
