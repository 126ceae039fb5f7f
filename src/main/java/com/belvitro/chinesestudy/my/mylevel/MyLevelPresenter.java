/*
 * Fetches the level data on the io scheduler and delivers it on the main thread to the attached
 * view, moving the view through its loading, content or error state.
 */
package com.belvitro.chinesestudy.my.mylevel;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLevelPresenter extends BasePresenter<MyLevelView, MyLevel> {
    /**
     * 获取等级信息
     */
    public void getMyLevel() {
        getView().showLoading(false);
        // Each call, including a retry, replaces the inherited subscriber field with a fresh
        // subscriber.
        subscriber = new RxSubscriber<MyLevel>() {
            @Override
            public void _onNext(MyLevel data) {
                // The view may have been detached while the request was running; in that case the
                // result is dropped.
                if (getView() == null) {
                    return;
                }
                getView().setData(data);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable t, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(t, false);
            }

            @Override
            public void onLoad() {
                // A retry sends a completely new request through this same method.
                getMyLevel();
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .getMyLevel_new().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MyLevel>())
                .subscribe(subscriber);
    }
}
