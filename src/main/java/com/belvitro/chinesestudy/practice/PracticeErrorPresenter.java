/*
 * Loads wrong-question data for a PracticeErrorView. It shows loading, runs
 * IChineseStudyApi.getPracticeError on an IO thread and unwraps the result with ResultMap. The
 * data then goes to setData and showContent. Failures go to errorTblx rather than showError.
 */
package com.belvitro.chinesestudy.practice;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.IChineseStudyApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PracticeErrorPresenter extends BasePresenter<PracticeErrorView, PracticeErrorBean> {

    public void getPracticeError(){
        getView().showLoading(false);
        subscriber = new RxSubscriber<PracticeErrorBean>() {
            @Override
            public void _onNext(PracticeErrorBean t) {
                // The view may have been detached before the response arrived.
                if (getView() != null){
                    getView().setData(t);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() != null){
                    getView().errorTblx();
                }
            }

            @Override
            public void onLoad() {
                // Retries by starting the whole request again with a fresh subscriber.
                getPracticeError();
            }
        };
        // observeOn comes before map, so ResultMap runs on the main thread.
        BaseApiClient.getInstance().create(IChineseStudyApi.class).getPracticeError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PracticeErrorBean>())
                .subscribe(subscriber);
    }
}
