/*
 * Loads one page of live courses and hands the result to the attached view. getLiveList builds an
 * RxSubscriber, stores it in the inherited subscriber field, and subscribes it to the API call,
 * sending the page number as a string. On success the list goes to setData, on failure null does,
 * and both paths then call showContent.
 */
package com.belvitro.shopping.main.live;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.shopping.api.IShoppingApi;

import java.util.List;

public class LiveListPresenter extends BasePresenterA<LiveListView> {

    public LiveListPresenter(Context context) {
        super(context);
    }
    
    /**
     * 获取直播列表
     *
     * @param pullToRefresh
     * @param category_id
     * @param page
     * @param grade_id
     */
    public void getLiveList(boolean pullToRefresh, String category_id, int page, String grade_id) {

        subscriber = new RxSubscriber<List<LiveList>>() {
            @Override
            public void _onNext(List<LiveList> t) {
                // Delivery is skipped when getView() is null.
                if (getView() != null) {
                    getView().setData(t);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().setData(null);
                    getView().showContent();
                }
            }

            @Override
            public void onLoad() {
                // Repeats the request with the same captured arguments.
                LiveListPresenter.this.getLiveList(pullToRefresh, category_id, page, grade_id);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getLiveList(category_id, page+"", grade_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);

    }


}
