/*
 * Fetches the user's welfare list from IShoppingApi and pushes it to the attached WelfareView. A
 * 200 response passes its data to setData; any other code or an error passes null, and every path
 * ends with showContent rather than an error state.
 */
package com.belvitro.shopping.order.main.list.welfare;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.shopping.api.IShoppingApi;

import java.util.List;

public class WelfarePresenter extends BasePresenter<WelfareView, List<WelfareBean>> {
    /**
     * pullToRefresh is not sent with the request; it is kept only so the retry in onLoad repeats
     * the call with the same flag.
     */
    public void getMyWelfare(final boolean pullToRefresh) {
        subscriber = new RxSubscriber<HttpResult<List<WelfareBean>>>() {
            @Override
            public void _onNext(HttpResult<List<WelfareBean>> result) {
                if (getView() != null && result.getCode() == 200) {
                    getView().setData(result.getData());
                    getView().showContent();
                } else if (getView() != null) {
                    getView().setData(null);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().setData(null);
                    getView().showContent();
                }
            }

            @Override
            public void onLoad() {
                getMyWelfare(pullToRefresh);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getMyWelfare()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }
}
