/*
 * Sends address create and update requests through the shopping API and reports the outcome to the
 * attached view. Each method stores a new RxSubscriber in the shared subscriber field and runs the
 * call on the io scheduler. It then switches to the main thread, maps the response with ResultMap
 * and subscribes. Success calls AddAddress with "add" or "compile", and failure calls showError.
 */
package com.belvitro.shopping.addressdetails;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.shopping.api.IShoppingApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressDetailsPresenter extends BasePresenter<AddressDetailsView, Object> {


    public void setAddress(String tc_provinces,
                           String tc_city,
                           String tc_county,
                           String details,
                           String phone,
                           String user_name,
                           String status) {
        // Replaces whatever subscriber the shared field held, so only the latest request is kept
        // there.
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object object) {
                // The view may be detached by the time the response arrives; the null check then
                // skips the callback.
                if (getView() != null) {
                    getView().AddAddress("add");
                }
            }

            @Override
            public void _onError(Throwable ex, String message) {
                if (getView() != null) {
                    // The false is the pullToRefresh argument of MvpLceView.showError.
                    getView().showError(ex, false);
                }
            }
        };
        // Because map comes after observeOn, ResultMap runs on the main thread, while the request
        // itself runs on io.
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .addAddress(tc_provinces, tc_city, tc_county, details, phone, user_name, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);

    }


    /**
     * Works the same way as setAddress but calls the update endpoint and also sends address_id.
     */
    public void compileAddress(String tc_provinces,
                               String tc_city,
                               String tc_county,
                               String details,
                               String phone,
                               String user_name,
                               String address_id,
                               String status) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object object) {
                if (getView() != null) {
                    // "compile" makes the activity show the modified message instead of the added
                    // one.
                    getView().AddAddress("compile");
                }
            }

            @Override
            public void _onError(Throwable ex, String message) {
                if (getView() != null) {
                    getView().showError(ex, false);
                }
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .compileAddress(tc_provinces, tc_city, tc_county, details, phone, user_name, address_id, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);

    }


}
