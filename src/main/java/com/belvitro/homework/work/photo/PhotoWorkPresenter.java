/*
 * Loads one offline homework by thid and pushes it to the view. The request runs on the IO
 * scheduler, its result is unwrapped by ResultMap on the main thread, and the subscriber then
 * fills the view or shows an error.
 */
package com.belvitro.homework.work.photo;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoWorkPresenter extends BasePresenter<PhotoWorkView, PhotoWork> {
    public void getWorkInfo(boolean pullToRefresh, String thid) {
        getView().showLoading(pullToRefresh);
        // Stored in the inherited subscriber field, so every call replaces the previous one.
        subscriber = new RxSubscriber<PhotoWork>() {
            @Override
            public void _onNext(PhotoWork data) {
                // Responses may arrive after the view has detached; returning early avoids a null
                // dereference.
                if (getView() == null) {
                    return;
                }
                getView().setData(data);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e, pullToRefresh);
            }

            @Override
            public void onLoad() {
                // Retries with the same arguments, reusing the captured pullToRefresh and thid.
                getWorkInfo(pullToRefresh, thid);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getWorkInfoUnLine3(thid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PhotoWork>())
                .subscribe(subscriber);

    }

}
