/*
 * Fetches one screen of data for SchemeListView by running the banner-ad request and the paged
 * activity request together and zipping them into a single Plan. getActivities shows loading
 * first, then builds a subscriber that passes the Plan to setData and showContent on the main
 * thread. A 404 means paging has run out when page is above 1, and is treated as an error on the
 * first page. Other result errors go to the base subscriber. The view is null-checked in each
 * callback.
 */
package com.belvitro.chinesestudy.scheme;

import android.content.Context;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.chinesestudy.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

public class SchemeListPresenter extends BasePresenter<SchemeListView, SchemeListActivity.Plan> {

    public void getActivities(final Context context, final boolean pullToRefresh, final int page) {
        // Called before the request starts; pullToRefresh picks the loading style the view shows.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<SchemeListActivity.Plan>() {
            @Override
            public void _onNext(SchemeListActivity.Plan list) {
                if (getView() != null) {
                    getView().setData(list);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // onLoad repeats the same request with the same context, mode and page.
                getActivities(context, pullToRefresh, page);
            }

            @Override
            public void onResultError(Throwable e, int errorCode, String msg) {
                if (errorCode == 404) {
                    // Example: a 404 for page 3 ends paging through showEmpty, while a 404 for
                    // page 1 shows an error that is not a pull-to-refresh error.
                    if (page > 1) {
                        if (getView() != null) {
                            getView().showEmpty(msg);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showError(e, false);
                        }
                    }
                } else {
                    super.onResultError(e, errorCode, msg);
                }
            }
        };
        // zip emits only after both requests have succeeded, and a failure in either one fails the
        // whole call, so ads and entries arrive together or not at all.
        Observable.zip(
                ApiClient.getInstance().getChineseStudyApi().getAdvertisement("5", "0")
                        .compose(RxSchedulers.<HttpResult<List<AdvertisementNew>>>applySchedulers()),
                ApiClient.getInstance().getChineseStudyApi().getActivities(page)
                        .compose(RxSchedulers.<HttpResult<List<SchemeList>>>applySchedulers()),
                new Func2<HttpResult<List<AdvertisementNew>>, HttpResult<List<SchemeList>>, SchemeListActivity.Plan>() {
                    @Override
                    public SchemeListActivity.Plan call(HttpResult<List<AdvertisementNew>> advertiseHttpResult, HttpResult<List<SchemeList>> schemeListHttpResult) {
                        SchemeListActivity.Plan plan = new SchemeListActivity.Plan();
                        // Null data is replaced with empty lists so setData and setBanner can call
                        // size without null checks.
                        plan.setAdavertisements(advertiseHttpResult.getData() == null ? new ArrayList<AdvertisementNew>() : advertiseHttpResult.getData());
                        plan.setPlanDetails(schemeListHttpResult.getData() == null ? new ArrayList<SchemeList>() : schemeListHttpResult.getData());
                        return plan;
                    }
                }
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
