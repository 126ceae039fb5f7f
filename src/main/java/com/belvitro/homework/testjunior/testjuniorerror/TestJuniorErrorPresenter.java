/*
 * Fetches the wrong-question set for TestJuniorErrorView. errorSet shows the loading state, then
 * requests getErrorSet on an io thread. It delivers the result on the main thread and unwraps the
 * response with ResultMap.
 */
package com.belvitro.homework.testjunior.testjuniorerror;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestJuniorErrorPresenter extends BasePresenter<TestJuniorErrorView, TestJuniorError> {

    public void errorSet() {
        getView().showLoading(false);
        subscriber = new RxSubscriber<TestJuniorError>() {
            @Override
            public void _onNext(TestJuniorError data) {
                // The view may be detached before the response arrives, so it is checked before
                // use.
                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // Failure shows the fragment's error panel rather than an LCE error state.
                    getView().errorTblx();
                }
            }

            @Override
            public void onLoad() {
                // onLoad repeats the whole request, including showing the loading state.
                errorSet();
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getErrorSet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TestJuniorError>())
                .subscribe(subscriber);
    }
}
