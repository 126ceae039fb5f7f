/*
 * Runs the address list requests and sends their results to AddressView. Each method builds an
 * RxSubscriber, stores it in the shared subscriber field, and subscribes it to an IShoppingApi
 * call that runs on the io scheduler. The result is observed on the main thread and unwrapped by
 * ResultMap. A successful delete or set-default shows a toast and then calls getAddress(false), so
 * the view is redrawn from a fresh server list. Every callback checks getView() first, so results
 * that arrive while no view is attached are dropped.
 */
package com.belvitro.shopping.address;

import android.content.Context;
import android.widget.Toast;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.shopping.api.IShoppingApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收货地址列表P
 */

public class AddressPresenter extends BasePresenter<AddressView, List<AddressBean>> {

    /**
     * 获取收货地址列表
     */
    public void getAddress(final boolean pullToRefresh) {
        // Assigning the field replaces any subscriber left by an earlier call. This method does
        // not cancel that earlier request.
        subscriber = new RxSubscriber<List<AddressBean>>() {
            @Override
            public void _onNext(List<AddressBean> addressBeen) {
                if (getView() != null) {
                    getView().setData(addressBeen);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // A failure whose message equals this fixed string is treated as an empty
                    // list, not an error: the empty panel is shown and the content state is set.
                    // Any other message goes to showError with the caller's pullToRefresh.
                    if ("\u6682\u65e0\u5730\u5740\uff0c\u5feb\u6765\u6dfb\u52a0\u5427\uff5e".equals(msg)) {
                        getView().selectAddressNo();
                        getView().showContent();
                    } else {
                        getView().showError(e, pullToRefresh);
                    }
                }
            }
        };
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .getAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AddressBean>>())
                .subscribe(subscriber);
    }

    /**
     * 删除收货地址
     */
    public void deleteAddress(final Context context, String addressId) {
        subscriber = new RxSubscriber<List<AddressBean>>() {
            @Override
            public void _onNext(List<AddressBean> list) {
                if (getView() != null) {
                    Toast.makeText(context, "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // The returned list is not used. Instead getAddress reloads, and its
                    // subscriber replaces this one in the shared field.
                    getAddress(false);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // Here pullToRefresh is always false, unlike in getAddress, where the caller's
                    // value is used.
                    getView().showError(e, false);
                }
            }
        };
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .deleteAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AddressBean>>())
                .subscribe(subscriber);
    }

    /**
     * 设为默认
     */
    public void defaultAddress(final Context context, String addressId) {
        subscriber = new RxSubscriber<List<AddressBean>>() {
            @Override
            public void _onNext(List<AddressBean> addressBeen) {
                if (getView() != null) {
                    Toast.makeText(context, "\u8bbe\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // The reload rebuilds the adapter from a fresh list, which is how the status
                    // icons change; this callback does not edit any row itself.
                    getAddress(false);

                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }
        };
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .defaultAddress(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AddressBean>>())
                .subscribe(subscriber);
    }
}
