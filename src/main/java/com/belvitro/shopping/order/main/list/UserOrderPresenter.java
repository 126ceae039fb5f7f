/*
 * Loads one page of a category's orders through the shopping API for a UserOrderView. getUserOrder
 * stores a new subscriber in the inherited subscriber field and subscribes it to getUserList, with
 * the page number sent as text. Each response or error calls setData and then showContent on the
 * view, if one is attached.
 */
package com.belvitro.shopping.order.main.list;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.shopping.api.IShoppingApi;

import java.util.List;

public class UserOrderPresenter  extends BasePresenterA<UserOrderView> {

    public UserOrderPresenter(Context context) {
        super(context);
    }

    public void getUserOrder(String category_id, int pagerNum){
        subscriber = new RxSubscriber<HttpResult<List<UserOrder>>>() {
            @Override
            public void _onNext(HttpResult<List<UserOrder>> result) {
                // Only code 200 delivers the returned list; other codes and errors send null, so
                // the list ends its indicator without adding rows.
                if (getView() != null  &&result.getCode()== 200) {
                    getView().setData(result.getData());
                    getView().showContent();
                } else if (getView() != null) {
                    getView().setData(null);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // With no attached view the result is dropped.
                if (getView() != null) {
                    getView().setData(null);
                    getView().showContent();
                }
            }

            @Override
            public void onLoad() {
                // Reissues the same request with the captured category and page.
                getUserOrder(category_id, pagerNum);
            }
        };

        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getUserList(category_id, pagerNum + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }
}
