/*
 * Loads one page of privilege records for PrivilegeRecordView. Each call builds an RxSubscriber,
 * stores it in the inherited subscriber field, and starts the API request on the IO scheduler with
 * results delivered on the Android main thread. Success hands the bean to the view and shows
 * content; failure shows an error with the caller's pullToRefresh flag.
 */
package com.belvitro.chinesestudy.totalpay.privilegerecord;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivilegeRecordPresenter extends BasePresenter<PrivilegeRecordView, PrivilegeRecordBean> {
    public void getVipRecord(final boolean pullToRefresh, int page) {
        // The inherited subscriber field is overwritten on every call, so it always refers to the
        // most recent request.
        subscriber = new RxSubscriber<PrivilegeRecordBean>() {
            @Override
            public void _onNext(PrivilegeRecordBean privilegeRecordBean) {
                // The view is checked before each use because it may have been detached before the
                // response arrives.
                if (getView() != null) {
                    // Data is set before showContent so the content is filled in before it becomes
                    // visible.
                    getView().setData(privilegeRecordBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null)
                    getView().showError(e, pullToRefresh);
            }

            @Override
            public void onLoad() {
                // Reissues the same request with the same flag and page number.
                getVipRecord(pullToRefresh, page);
            }
        };
        // ResultMap turns the response into a PrivilegeRecordBean. Because it follows observeOn,
        // that mapping runs on the main thread.
        ApiClient.getInstance().getChineseStudyApi()
                .getPrivilegeRecord(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PrivilegeRecordBean>())
                .subscribe(subscriber);
    }
}
