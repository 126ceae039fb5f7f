/*
 * Fetches the invite data and feeds it to InviteView. getInvite stores a new RxSubscriber in the
 * inherited subscriber field, runs the API call on the io scheduler, and maps the response with
 * ResultMap on the main thread, since map follows observeOn.
 */
package com.belvitro.chinesestudy.invite;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitePresenter extends BasePresenter<InviteView, InviteBean> {


    public  void getInvite(final boolean pullToRefresh){
        subscriber = new RxSubscriber<InviteBean>() {
            @Override
            public void _onNext(InviteBean data) {
                // Skips delivery when no view is attached.
                if (getView() != null) {
                    getView().setData(data);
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
               // onLoad repeats the same request with the same pullToRefresh flag.
               getInvite(pullToRefresh);
            }

        };
        ApiClient.getInstance().getChineseStudyApi()
                .getInvite()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<InviteBean>())
                .subscribe(subscriber);
    }

}
