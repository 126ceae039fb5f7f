/*
 * Sends a logout ("quit") request for the settings screen and reports the outcome to the view.
 * quit() builds a fresh subscriber into the inherited subscriber field and then subscribes it to
 * the API call. The call is composed with the shared scheduler and result-handling transformers.
 * On success the view's successQuit() runs; on error only a toast with the message is shown.
 */
package com.belvitro.chinesestudy.my.setting;

import android.content.Context;

import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

public class SettingPresenter extends BasePresenterA<SettingView> {
    public SettingPresenter(Context context) {
        super(context);
    }

    public void quit() {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object data) {
                getView().successQuit();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            // When this subscriber's onLoad callback fires, the whole request is rebuilt and sent
            // again by calling quit() recursively.
            @Override
            public void onLoad() {
                quit();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().quit()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }
}
