/*
 * Loads the after-class test catalog and the book editions for a TestCataGoryView. Each request
 * goes through the API client, the scheduler transformer and the result unwrapper. Results reach
 * the view only if it is still attached when the response or error arrives.
 */
package com.belvitro.homework.test.afterclass;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.entity.BookEdition;

import java.util.List;

public class TestCataGoryPresenter extends MvpBasePresenter<TestCataGoryView>{

    /**
     * getView() is used here without a null check, so this must be called while the view is
     * attached. The false argument marks a normal load, not a pull-to-refresh.
     */
    public void getTestCatagory(){
        getView().showLoading(false);
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .getTestCatagory()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxSubscriber<TestCataGory>() {
                    @Override
                    public void _onNext(TestCataGory testCataGory) {
                        // The view can detach while the request is in flight, so each callback
                        // checks it again.
                        if (getView() != null){
                            getView().setData(testCataGory);
                            getView().showContent();
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String msg) {
                        if (getView() != null){
                            // The false argument reports the error as a failed normal load, not a
                            // pull-to-refresh.
                            getView().showError(e,false);
                        }
                    }

                    @Override
                    public void onLoad() {
                        // onLoad re-runs the whole request, including showLoading.
                        getTestCatagory();
                    }
                });
    }

    public void getBookEdition(String grade,String bEditionId){
        // Like getTestCatagory, this needs an attached view. startChange is matched by stopChange
        // on both success and failure.
        getView().startChange();
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .getBookEdition(grade,bEditionId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(new RxSubscriber<List<BookEdition>>() {
                    @Override
                    public void _onNext(List<BookEdition> list) {
                        if (getView() != null){
                            getView().stopChange(list);
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String msg) {
                        if (getView() != null){
                            getView().showError(e,true);
                            // After the error is shown as a pull-to-refresh one, stopChange(null)
                            // ends the change state without any editions.
                            getView().stopChange(null);
                        }
                    }

                    @Override
                    public void onLoad() {
                        // Retries with the same grade and edition id captured from the first call.
                        getBookEdition(grade,bEditionId);
                    }
                });
    }

}
