/*
 * Loads the user's MyLocus record and drives the load, content and error states of the attached
 * view. Each getMyLocus call replaces the shared subscriber field and starts a fresh API request.
 * The request runs on an IO thread, the result is unwrapped by ResultMap on the main thread, and
 * then it reaches the view.
 */
package com.belvitro.chinesestudy.my.mylocus.Locus;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLocusPresenter extends BasePresenter<MyLocusView,MyLocus> {


    public void getMyLocus(){
        // false selects the plain loading state rather than the pull-to-refresh one.
        getView().showLoading(false);
        subscriber = new RxSubscriber<MyLocus>() {
            @Override
            public void _onNext(MyLocus data) {
                // The view may have detached while the request was in flight, so results are
                // dropped when there is no view.
                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            // Retrying from the subscriber starts the whole request again, including a new
            // subscriber and the loading state.
            @Override
            public void onLoad() {
                getMyLocus();
            }
        };

        // observeOn comes before map, so ResultMap and both callbacks run on the main thread.
        ApiClient
                .getInstance()
                .getChineseStudyApi()
                .getMyLocus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MyLocus>())
                .subscribe(subscriber);
    }
}
