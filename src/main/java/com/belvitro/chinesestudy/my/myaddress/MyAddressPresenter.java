/*
 * Runs three address requests for MyAddressView: the full address book, and detail lookups for one
 * student or for the teacher. Each call builds an RxSubscriber, stores it in the inherited
 * subscriber field and subscribes it to an ApiClient request. That request runs on the io
 * scheduler, is observed on the main thread and passes through ResultMap. The list result reaches
 * the view through setData and the loading, content and error states. Detail results open a dialog
 * built from the given context.
 */
package com.belvitro.chinesestudy.my.myaddress;

import android.content.Context;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.dialog.AddressInfoSDialog;
import com.belvitro.chinesestudy.dialog.AddressInfoTDialog;
import com.belvitro.chinesestudy.model.AddresInfoS;
import com.belvitro.chinesestudy.model.AddresInfoT;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的通讯录Presenter
 */

public class MyAddressPresenter extends BasePresenter<MyAddressView, MyAddress>{
    /**
     * 获取通讯录
     *
     */
    public void getAddresses() {
        // getView() is called here without a null check, so this must run while a view is
        // attached.
        getView().showLoading(false);
        subscriber = new RxSubscriber<MyAddress>() {

            @Override
            public void _onNext(MyAddress data) {
                if (getView() != null) {
                    // setData runs before showContent so the list is filled when it becomes
                    // visible.
                    getView().setData(data);
                    getView().showContent();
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
                // onLoad repeats the same request, building a fresh subscriber.
                getAddresses();
            }
        };
        // observeOn comes before map, so ResultMap runs on the main thread along with the
        // subscriber.
        ApiClient.getInstance().getChineseStudyApi().getAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MyAddress>())
                .subscribe(subscriber);
    }

    /**
     * 获取学生详情
     *
     */
    public void getAddressInfoS(final Context context, final String u_id) {
        subscriber = new RxSubscriber<AddresInfoS>() {

            @Override
            public void _onNext(AddresInfoS data) {
                // If the view detached while the request was in flight, the result is dropped and
                // no dialog opens.
                if (getView() == null) {
                    return;
                }
                AddressInfoSDialog dialog = new AddressInfoSDialog(context, R.style.dialog_notitle, data);
                dialog.show();
            }

            // A failed student lookup shows nothing to the user.
            @Override
            public void _onError(Throwable e, String message) {

            }

            @Override
            public void onLoad() {
                getAddressInfoS(context, u_id);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getAddresInfoS(u_id, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddresInfoS>())
                .subscribe(subscriber);
    }

    /**
     * 获取老师详情
     *
     */
    public void getAddressInfoT(final Context context, final String tc_id) {
        subscriber = new RxSubscriber<AddresInfoT>() {

            @Override
            public void _onNext(AddresInfoT data) {
                // Same guard as the student lookup: with no attached view, no dialog opens.
                if (getView() == null) {
                    return;
                }
                AddressInfoTDialog dialog = new AddressInfoTDialog(context, R.style.dialog_notitle, data);
                dialog.show();
            }

            @Override
            public void _onError(Throwable e, String message) {

            }

            @Override
            public void onLoad() {
                getAddressInfoT(context, tc_id);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getAddresInfoT(tc_id, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddresInfoT>())
                .subscribe(subscriber);
    }
}
