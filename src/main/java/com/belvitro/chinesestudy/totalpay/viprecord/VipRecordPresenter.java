/*
 * Runs the two network calls behind the record screen. getVipRecord fetches one page, and
 * appalipay_unsign asks the server to cancel the subscription. Both subscribe on the IO scheduler
 * and observe on the main thread. Because map comes after observeOn, ResultMap also runs on the
 * main thread. Both calls store their subscriber in the one shared subscriber field, so starting
 * one replaces the reference to the other. onLoad in each re-runs the same request with the same
 * arguments.
 */
package com.belvitro.chinesestudy.totalpay.viprecord;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.my.mouchsign.MouchCancel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipRecordPresenter extends BasePresenter<VipRecordView, List<VipRecordBean>> {
    public void getVipRecord(final boolean pullToRefresh,final int page){
        subscriber=new RxSubscriber<List<VipRecordBean>>() {
            @Override
            public void _onNext(List<VipRecordBean> vipRecordBeans) {
                // The view can be detached before the response arrives, so results are delivered
                // only while one is attached.
                if (getView() != null) {
                    getView().setData(vipRecordBeans);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e,pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                getVipRecord(pullToRefresh,page);
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .getVipRecord(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<VipRecordBean>>())
                .subscribe(subscriber);
    }

    public void appalipay_unsign(){
        subscriber=new RxSubscriber<MouchCancel>() {
            @Override
            public void _onNext(MouchCancel cancel) {
                if (getView() != null) {
                    getView().cancleSucc(cancel.getValidto());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Failures are toasted with no view check, so the message appears even if the
                // screen has gone.
                ToastUtil.show(message);
            }

            @Override
            public void onLoad() {
                appalipay_unsign();
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .appalipay_unsign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MouchCancel>())
                .subscribe(subscriber);
    }
}
