/*
 * Fetches the Flower list on an IO thread and drives the view's states. Loading is shown before
 * the request. On success the view gets showContent and then setData, and on failure showError.
 * Both callbacks check getView() because the view may detach before the response arrives.
 */
package com.belvitro.chinesestudy.my.mylocus.flower;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlowerPresenter extends BasePresenter<FlowerView, List<Flower>> {
    public void getFlowers() {
        getView().showLoading(false);
        // Kept in the inherited subscriber field. onLoad calls getFlowers again, so each time
        // RxSubscriber invokes it the request repeats, including the loading state.
        subscriber = new RxSubscriber<List<Flower>>() {

            @Override
            public void onLoad() {
                getFlowers();
            }

            @Override
            public void _onNext(List<Flower> flowers) {
                if (getView() != null) {
                    getView().showContent();
                    getView().setData(flowers);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }
        };
        // observeOn comes before map, so ResultMap unwraps the response on the main thread, not on
        // the IO thread.
        ApiClient.getInstance().getChineseStudyApi().getFlowers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<Flower>>())
                .subscribe(subscriber);
    }
}
