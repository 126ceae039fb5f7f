/*
 * Sends item-page requests through BaseApiClient-built APIs and reports results to an attached
 * ShopInfoView or to event buses. Each method builds a new RxSubscriber, stores it in the
 * inherited subscriber field and subscribes it to one call. The next call overwrites that field,
 * so only the latest subscriber stays referenced there. Callbacks that touch the view check
 * getView() first because a response can arrive after the view has detached. addGold and addNum
 * never touch the view.
 */
package com.belvitro.shopping.info;

import android.content.Context;
import android.widget.Toast;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.base.utils.Logger;
import com.belvitro.shopping.api.IShoppingApi;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShopInfoPresenter extends BasePresenter<ShopInfoView, LiveDetail> {

    /**
     * pullToRefresh is only passed on to showError, so a failed refresh can be shown differently
     * from a failed first load.
     */
    public void getCourseDetail(boolean pullToRefresh, String crId) {
        subscriber = new RxSubscriber<LiveDetail>(){
            @Override
            public void _onNext(LiveDetail liveDetail) {
                if (getView() != null) {
                    getView().setData(liveDetail);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }
        };
        // Threading and result unwrapping come from the two compose steps here. The other methods
        // instead set io and main-thread schedulers and map through ResultMap directly.
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .getLiveDetail(crId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }
    //添加金币
    public void addGold(String userid) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                // On success only an AddFlowerEvent is posted on RxBus; the contents of
                // addGoldBean are not read.
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg1) {
                // Failures are only logged with the subscriber's message, and nothing is shown to
                // the user.
                Logger.i("AddGold======", msg1 );
            }
        };
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .addFlower_new(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    public void addNum(String co_id) {
        // Raw RxSubscriber: the response is discarded and failures are only logged, so callers get
        // no result from this call.
        subscriber = new RxSubscriber() {
            @Override
            public void _onError(Throwable e, String msg1) {
                Logger.i("AddGold======", msg1 );
            }

            @Override
            public void _onNext(Object o) {

            }
        };
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .addNum(co_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    public void addShopping(Context context, String shopID) {
        // context is captured by both callbacks and used for toasts when the response arrives, so
        // it stays referenced until the call completes.
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    // Posts an EventBean carrying the text flushNum on the default EventBus, which
                    // is all a receiver gets from this success.
                    EventBus.getDefault().post(new EventBean("flushNum"));
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // A duplicate add is recognised only by an exact match of the error message
                    // against this fixed text. Any other message, including null, goes to
                    // showError as a non-refresh error.
                    if ("请勿重复添加".equals(msg)){
                        Toast.makeText(context, "请勿重复添加", Toast.LENGTH_SHORT).show();
                    }else {
                        getView().showError(e, false);
                    }
                }
            }
        };
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .addShopping(shopID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
