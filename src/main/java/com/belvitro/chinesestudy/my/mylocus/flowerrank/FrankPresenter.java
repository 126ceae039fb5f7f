/*
 * Fetches the ranking on an IO thread and moves the view from loading to content or error. Both
 * callbacks check getView() because the view may detach first. Unlike FlowerPresenter, the
 * subscriber has no onLoad override, so nothing here repeats the request.
 */
package com.belvitro.chinesestudy.my.mylocus.flowerrank;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FrankPresenter extends BasePresenter<FrankView, Frank> {
    public void flowerRank() {
        getView().showLoading(false);
        subscriber = new RxSubscriber<Frank>() {

            @Override
            public void _onNext(Frank frank) {
                if (getView() != null) {
                    getView().showContent();
                    getView().setData(frank);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }
        };
        // observeOn comes before map, so ResultMap unwraps the Frank result on the main thread.
        ApiClient.getInstance().getChineseStudyApi().flowerRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Frank>())
                .subscribe(subscriber);
    }
}
