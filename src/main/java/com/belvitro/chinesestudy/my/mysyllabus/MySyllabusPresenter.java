/*
 * Loads the syllabus in one step with no parameters. It shows loading, runs the request on an io
 * thread, and maps the answer with ResultMap on the main thread. Then it calls setData and
 * showContent, or showError. The pullToRefresh flag passed to the view is always false.
 */
package com.belvitro.chinesestudy.my.mysyllabus;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the week's syllabus (/api/center/myKebiao) for MySyllabusView.
 */
public class MySyllabusPresenter extends BasePresenter<MySyllabusView, MySyllabus> {

    public void getSyllabus() {
        // False asks the LCE view for its full loading state, not a pull-to-refresh indicator.
        getView().showLoading(false);
        subscriber = new RxSubscriber<MySyllabus>() {
            @Override
            public void _onNext(MySyllabus mySyllabus) {
                if (getView() != null) {
                    getView().setData(mySyllabus);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    // Reports false, matching showLoading above.
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                // Starts a fresh request, which also replaces the stored subscriber.
                getSyllabus();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getSyllabus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MySyllabus>())
                .subscribe(subscriber);
    }
}
