/*
 * Sends feedback text to the server off the main thread and reports acceptance to the attached
 * FeedBackView; errors only show a toast.
 */
package com.belvitro.chinesestudy.my.feedback;

import android.content.Context;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenterA<FeedBackView> {
    public FeedBackPresenter(Context context) {
        super(context);
    }

    public void suggest(final String content) {
        // Each call replaces the subscriber field inherited from BasePresenterA with a new one
        // that captures this content.
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView()!=null)getView().success();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                // A retry re-runs the whole request with the same captured text.
                suggest(content);

            }
        };
        // observeOn puts the map step and every subscriber callback on the main thread, where the
        // toast and view calls run.
        ApiClient.getInstance().getChineseStudyApi().sendAdvice("Android", "5.4.1", "1", content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

}
