/*
 * Loads one book order's detail from IShoppingApi and hands it to the attached view. Each call
 * builds a subscriber into the inherited field, sends "1" and the trade number, and applies the
 * shared scheduler and result-unwrapping transformers. Success calls setData then showContent, and
 * failure calls showError.
 */
package com.belvitro.shopping.order.book;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.shopping.api.IShoppingApi;

public class BookOrderPresenter extends BasePresenterA<BookOrderView> {

    public BookOrderPresenter(Context context) {
        super(context);
    }

    public void getBookOrderDetail(boolean pullToRefresh, String outTradeNo) {
        // The new subscriber replaces the inherited field on every call, so the field refers to
        // the latest request.
        subscriber = new RxSubscriber<BookOrder>() {

            @Override
            public void _onNext(BookOrder order) {
                // The view may have detached before the response arrives, so results are dropped
                // when it is gone.
                if (getView() != null) {
                    getView().setData(order);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getBookOrderDetail(pullToRefresh, outTradeNo);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getBookOrderDetail("1", outTradeNo)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

}
