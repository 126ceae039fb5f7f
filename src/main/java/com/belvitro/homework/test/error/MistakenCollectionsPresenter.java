/*
 * Requests the wrong-question summary through IHomeworkApi.getErrorList and hands the result to
 * the attached MistakenCollectionsView. The view's loading state is shown first; on success
 * setData is followed by showContent, and on failure errorTblx is called in place of the LCE
 * showError.
 */
package com.belvitro.homework.test.error;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.testjunior.TestErrorRecord;

/**
 * Describe:错题库
 */
public class MistakenCollectionsPresenter extends BasePresenter<MistakenCollectionsView, TestErrorRecord> {
    public void getHomeWorkRecords() {
        //显示刷新动画
        getView().showLoading(false);
        // getView() must be non-null when this method starts, because showLoading is called on it
        // directly; only the callbacks below re-check it, since the response arrives
        // asynchronously and the view may be gone by then.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getErrorList()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxSubscriber<TestErrorRecord>() {
                    @Override
                    public void _onNext(TestErrorRecord t) {
                        if (getView() != null) {
                            getView().setData(t);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void _onError(Throwable ex, String message) {
                        if (getView() != null){
                            getView().errorTblx();
                        }
                    }

                    @Override
                    public void onLoad() {
                        // Restarts the whole request, including the loading call, whenever the
                        // subscriber invokes onLoad.
                        getHomeWorkRecords();
                    }
                });
    }

}
