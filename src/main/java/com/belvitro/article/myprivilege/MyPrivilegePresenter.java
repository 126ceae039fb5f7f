/*
 * Fetches the user's privilege record for MyPrivilegeView. It shows the loading state, requests
 * the record on an IO thread, unwraps the response with ResultMap on the main thread, and then
 * gives the view either the content or an error.
 */
package com.belvitro.article.myprivilege;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPrivilegePresenter extends BasePresenter<MyPrivilegeView, MyPivilegeBean> {


    public void getPrivilegePay() {
        // The view must be attached when this is called. The callbacks below check getView() again
        // because the view can detach before the response arrives.
        getView().showLoading(false);
        // Assigned to the inherited subscriber field, replacing any subscriber from an earlier
        // call.
        subscriber = new RxSubscriber<MyPivilegeBean>() {

            @Override
            public void _onNext(MyPivilegeBean data) {
                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String s) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                // onLoad reruns the whole request, including the loading state, which makes it the
                // retry path.
                getPrivilegePay();
            }
        };
        // ResultMap is applied after observeOn, so unwrapping the response happens on the main
        // thread.
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getMyPrivilege()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MyPivilegeBean>())
                .subscribe(subscriber);
    }
}
