/*
 * Requests the user's order categories from IShoppingApi and hands them to the attached
 * OneUserOrderView. The request runs through RxSchedulers.applySchedulers and reports to a
 * subscriber stored in the inherited subscriber field.
 */
package com.belvitro.shopping.order.main.list.adapter;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.shopping.api.IShoppingApi;
import com.belvitro.shopping.main.ShoppingType;
import com.belvitro.shopping.order.main.list.OneUserOrderView;

import java.util.List;

public class OneUserOrderPresenter extends BasePresenterA<OneUserOrderView>{

    public OneUserOrderPresenter(Context context) {
        super(context);
    }

    public void getUserOrder(){
        subscriber = new RxSubscriber<HttpResult<List<ShoppingType>>>(){
            @Override
            public void _onNext(HttpResult<List<ShoppingType>> result) {
                // A non-200 code is handled like an error: the view gets null data but still
                // switches to content, so no error state is shown. Each branch checks getView
                // first because the view may have been detached by the time the response arrives.
                if (getView()!=null&&result.getCode()==200){
                    getView().setData(result.getData());
                    getView().showContent();
                }
                else if (getView()!=null) {
                    getView().setData(null);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()!=null) {
                    getView().setData(null);
                    getView().showContent();
                }
            }

            @Override
            public void onLoad() {
                // Retry hook: builds a new subscriber and sends the same request again.
                getUserOrder();
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getUserOrder()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }
}
