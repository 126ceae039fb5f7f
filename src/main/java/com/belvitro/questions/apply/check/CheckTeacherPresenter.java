/*
 * Runs the two server calls behind the review screen. Each method builds a new RxSubscriber,
 * stores it in the inherited subscriber field, and subscribes it to a request that runs on the IO
 * scheduler. Results are delivered on the main thread and mapped through ResultMap. Every view
 * callback checks getView() first, since the view may be detached when the response arrives.
 */
package com.belvitro.questions.apply.check;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.api.IQuestionsApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckTeacherPresenter extends BasePresenter<CheckTeacherView,CheckTeacher> {

    public void getStatus(boolean pullToRefresh) {
        if(getView()!=null){
            getView().showLoading(pullToRefresh);
        }

        // Replaces the shared subscriber field; this method does not unsubscribe the previous
        // subscriber.
        subscriber=new RxSubscriber<CheckTeacher>() {
            @Override
            public void _onNext(CheckTeacher checkTeacher) {
                if(getView()!=null){
                    getView().setData(checkTeacher);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if(getView()!=null){
                    getView().showError(e,pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // onLoad re-runs the whole request with the same pullToRefresh value.
                getStatus(pullToRefresh);
            }
        };

        // map comes after observeOn, so ResultMap unwraps the response on the main thread.
        BaseApiClient.getInstance().create(IQuestionsApi.class).getApplyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<CheckTeacher>())
                .subscribe(subscriber);
    }

    public void changeStatus() {
        subscriber=new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if(getView()!=null){
                    getView().changeSucc();
                }
            }

            // Failures are shown as a toast: click() leaves this screen right after the request.
            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onLoad() {
                // Re-runs the status change with a fresh subscriber.
                changeStatus();
            }
        };

        BaseApiClient.getInstance().create(IQuestionsApi.class).changTecStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }
}
