/*
 * Sends two fire-and-forget requests for the invite poster screen: inviteUse records a template
 * use and addGold claims the sharing reward. Both run the call on the io scheduler, deliver on the
 * main thread, and map the wrapped response through ResultMap to the payload type their subscriber
 * takes.
 */
package com.belvitro.chinesestudy.invitedetails;

import android.content.Context;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reports the template a poster was made from, and asks for the reward of sharing it.
 */
public class InviteDetailsPresenter extends BasePresenterA<InviteDetailsView> {

    public InviteDetailsPresenter(Context context) {
        super(context);
    }

    /**
     * Counts one use of the template; the answer is not needed.
     */
    public void inviteUse(String invite_id) {
        // Each call replaces the shared subscriber field from BasePresenterA, so it refers only to
        // the latest request.
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                Logger.i("inviteUse", errorMsg);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().inviteUse(invite_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }

    /**
     * On success AddFlowerEvent is posted and the view shows the reward; failure is only logged.
     */
    public void addGold(String content, String golds) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                // The event is posted before the view check, so listeners elsewhere hear of the
                // reward even when this view is detached.
                RxBus.getInstance().post(new AddFlowerEvent());
                if (getView() != null) {
                    getView().addSuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                Logger.i("AddGold======", errorMsg);
            }
        };
        // The reward request goes through the shared base ApiService rather than this app's
        // ApiClient, passing content as its only value.
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }
}
