/*
 * Validates and submits a shipping address, and loads the user's default address, reporting each
 * outcome through AddaddressView. commitAddress checks the street, then the phone, then the name.
 * It then sends all fields plus the sweepstake log id to addPrizeAddress on an IO thread and
 * delivers the result on the main thread. getDefaultAddress drives the load-content-error states,
 * and a 404 answer counts as "no default address". Both methods store their subscriber in the
 * shared subscriber field, so starting one replaces the reference held for the other.
 */
package com.belvitro.chinesestudy.store.address;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.DefaultAddress;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddaddressPresenter extends BasePresenter<AddaddressView, DefaultAddress> {
    /**
     * @return null is can commit
     */
    public String checkAddress(String name, String phone, String address) {
        String errorTepis = null;
        if (address.length() < 5) {
            errorTepis = "请填写正确的详细地址";
        } else if (!StringUtils.isCorrectPhone(phone)) {
            errorTepis = "请输入正确的联系电话";
        } else if (!StringUtils.isCorrectUserName(name)) {
            errorTepis = "请输入正确的收货人姓名";
        }
        return errorTepis;
    }

    public void commitAddress(String consigner, String consigner_mobile, MailAddress addressBean, String sweepstakelogId) {
        // Progress is shown before validation, so the failure branch below must hide it again;
        // that happens only while a view is attached.
        getView().showProgress();
        String errorTips = checkAddress(consigner, consigner_mobile, addressBean.getTc_home());
        if (StringUtils.isEmpty(errorTips)) {
            // can commit

            subscriber = new RxSubscriber<HttpResult>() {
                @Override
                public void _onNext(HttpResult s) {
                    if (getView() != null) {
                        // commitSuccess finishes the activity, and hidProgress then still runs on
                        // that same view.
                        getView().commitSuccess();
                        getView().hidProgress();
                    }

                }

                @Override
                public void _onError(Throwable e, String msg) {
                    if (getView() != null) {
                        ToastUtil.show(msg);
                        getView().hidProgress();
                    }

                }
            };
            // ResultMap follows observeOn, so it runs on the main thread along with the subscriber
            // callbacks.
            ApiClient.getInstance().getChineseStudyApi()
                    .addPrizeAddress(consigner, consigner_mobile,
                            addressBean.getTc_provinces(), addressBean.getTc_city(), addressBean.getTc_county(), addressBean.getTc_home(), sweepstakelogId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new ResultMap<>())
                    .subscribe(subscriber);

        } else if (getView() != null) {
            getView().showErrorTips(errorTips);
            getView().hidProgress();
        }

    }

    public void getDefaultAddress() {
        // false marks this as an initial load rather than a pull-to-refresh.
        getView().showLoading(false);
        subscriber = new RxSubscriber<DefaultAddress>() {
            @Override
            public void _onNext(DefaultAddress defaultAddress) {
                if (getView() != null) {
                    getView().setData(defaultAddress);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);

                }
            }

            @Override
            public void onResultError(Throwable e, int code, String msg) {
                // A 404 is treated as "no default address saved" and shows the empty form; all
                // other codes fall back to RxSubscriber's handling.
                if (code == 404 && getView() != null) {
                    getView().showContent();
                } else {
                    super.onResultError(e, code, msg);
                }
            }

            @Override
            public void onLoad() {
                // Re-issues the whole request, replacing the stored subscriber with a fresh one.
                getDefaultAddress();
            }
        };

        ApiClient.getInstance().getChineseStudyApi()
                .getDefaultAddress()
                .compose(RxSchedulers.applySchedulers())

                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);

    }
}
