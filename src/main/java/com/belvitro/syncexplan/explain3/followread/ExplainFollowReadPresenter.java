/*
 * Loads follow-read content for a section through the sync-explain API and, on success, sends a
 * second request to raise the listen count. Both requests run on the io scheduler and deliver
 * their results on the Android main thread. Results reach the view only if it is still attached.
 * Both methods assign the shared subscriber field, so the count request replaces the reference to
 * the content subscriber.
 */
package com.belvitro.syncexplan.explain3.followread;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.syncexplan.api.ISyncExplanApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExplainFollowReadPresenter extends BasePresenter<ExplainFollowReadView,ExplainFollowRead> {
    /**
     * 按section 访问网络获取 讲题信息
     * @param sectionId
     */
    public void getChinesePark(final String sectionId){
        if (getView() != null) {
            // Under the Mosby LCE contract, false means a full loading state rather than
            // pull-to-refresh.
            getView().showLoading(false);
        }
        subscriber = new RxSubscriber<ExplainFollowRead>() {
            @Override
            public void _onNext(ExplainFollowRead syncPlaceHolderExplain2) {
                if (getView() != null) {
                    getView().setData(syncPlaceHolderExplain2);
                    getView().showContent();
                    // The listen count is raised only when the view is attached and the payload is
                    // non-null, so one successful load sends one increment.
                    if(syncPlaceHolderExplain2!=null){
                        increaseListenCount(syncPlaceHolderExplain2.getR_id());
                    }
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e,false);
                }
            }

            @Override
            public void onLoad() {
                // A retry calls this method again with the same sectionId, which rebuilds the
                // subscriber and reissues the request.
                getChinesePark(sectionId);
            }
        };
        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .getExplainFollowRead(sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ExplainFollowRead>())
                .subscribe(subscriber);
    }
    /**
     * 增加 用户讲题 听的次数
     * @param r_id 记录id
     */
    public void increaseListenCount(String r_id) {
        // Both callbacks are empty, so the increment's response and any failure are ignored and
        // the user sees nothing.
        subscriber = new RxSubscriber<HttpResult>() {


            @Override
            public void _onNext(HttpResult httpResult) {

            }

            @Override
            public void _onError(Throwable e, String message) {

            }
        };
        BaseApiClient.getInstance()
                .create(ISyncExplanApi.class)
                .increaseListenCount(r_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
