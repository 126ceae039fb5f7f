/*
 * Loads the cart, deletes entries and changes counts through the shopping API, delivering results
 * to the attached AddCartView. getAddCart, deleteAddCart and editNum each store a fresh subscriber
 * in the inherited subscriber field, then subscribe it to a request that runs on an io thread and
 * is mapped through ResultMap. Every callback first returns quietly if no view is attached. A
 * successful delete or count edit posts a "flushNum" EventBean on the default EventBus.
 */
package com.belvitro.shopping.addcart;

import android.content.Context;
import android.widget.Toast;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.shopping.api.IShoppingApi;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCartPresenter extends BasePresenter<AddCartView, AddCartBean> {
    /**
     * toTop only reaches showError on failure. On success the whole cart is handed to setData and
     * then showContent.
     */
    public void getAddCart(final boolean toTop) {
        subscriber = new RxSubscriber<AddCartBean>() {
            @Override
            public void _onNext(AddCartBean addCartBean) {
                if (getView() == null) {
                    return;
                }
                getView().setData(addCartBean);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e, toTop);
            }
        };
        // map comes after observeOn, so ResultMap and both callbacks run on the main thread. Each
        // call overwrites the subscriber field, so only the latest subscriber is held there.
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .getShoppingList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddCartBean>())
                .subscribe(subscriber);
    }

    //删除购物车
    public void deleteAddCart(final Context context, String cart_id) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                // On success the user sees a toast, the view is told to drop the row, and the
                // flushNum event follows.
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                getView().deleteAddCart();
                EventBus.getDefault().post(new EventBean("flushNum"));
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e, false);
            }
        };
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .deleteAddCart(cart_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }

    //加入购物车
    public void addShopping(final Context context, String id) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                EventBus.getDefault().post(new EventBean("flushNum"));
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                // Two server messages, "请勿重复添加" and "已在购物车", are shown as toasts instead of the
                // error state. Any other failure goes to showError with toTop false.
                if ("请勿重复添加".equals(errorMsg)) {
                    Toast.makeText(context, "请勿重复添加", Toast.LENGTH_SHORT).show();
                } else {
                    if (getView() == null) {
                        return;
                    }
                    if ("已在购物车".equals(errorMsg)) {
                        ToastUtil.show("已在购物车");
                    } else {
                        getView().showError(e, false);

                    }
                }
            }
        };


    }

    //改变数量
    public void editNum(String cart_id, String number) {
        // Only posts flushNum on success. The counter has already shown the new count before this
        // request is made.
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                EventBus.getDefault().post(new EventBean("flushNum"));
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e, false);
            }
        };
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .editNum(cart_id, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);
    }
}
