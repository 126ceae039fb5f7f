/*
 * Loads a test's wrong-question details and clears wrong questions for the error-info screen. Each
 * action makes one IHomeworkApi call that runs on an IO thread, delivers on the main thread and is
 * unwrapped by ResultMap. Each call replaces the shared subscriber field inherited from
 * BasePresenter. Each subscriber's onLoad reruns the same request with the same arguments.
 */
package com.belvitro.homework.testjunior.testjuniorerrorinfo;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestJuniorErrorInfoPresenter extends BasePresenter<TestJuniorErrorInfoView,TestJuniorErrorInfo> {

    public void getData(final String mwr_id){
        // The loading state is shown before the request is made. On success the data is set and
        // then the content shown; on failure the error is shown. Both only happen while a view is
        // attached.
        getView().showLoading(false);
        subscriber=new RxSubscriber<TestJuniorErrorInfo>() {
            @Override
            public void _onNext(TestJuniorErrorInfo testJuniorErrorInfo) {
                if(getView()!=null){
                    getView().setData(testJuniorErrorInfo);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getData(mwr_id);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .errorSetLook(mwr_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TestJuniorErrorInfo>())
                .subscribe(subscriber);
    }
    /**
     * isAll is never sent to the server; it only comes back to the view through cleanSuccess.
     * Failures show the message as a toast without checking for a view.
     */
    public void clean(final String ids, final String mwr_id, final boolean isAll){
        subscriber=new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if(getView()!=null){
                    getView().cleanSuccess(isAll);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onLoad() {
                clean(ids,mwr_id,isAll);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .clearErrQuestion(ids,mwr_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
