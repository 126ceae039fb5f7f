/*
 * Loads the student's wrong-word data into DictationWrongView and asks the server to clear it.
 * Each method builds an RxSubscriber and stores it in the inherited subscriber field, so a later
 * call replaces the earlier reference. It then subscribes that subscriber to a ChineseStudyApi
 * call that runs on the io scheduler, with ResultMap unwrapping the result on the Android main
 * thread. Callbacks check getView() for null because the view may detach while a request is in
 * flight.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：获取听写错误的list逻辑
 */

public class DictationWrongPresenter extends BasePresenter<DictationWrongView,DictationWrong> {



    /**
     * Shows the loading state first, then passes the DictationWrong result to setData and switches
     * to content; pullToRefresh reaches both showLoading and showError, so they use the same mode.
     */
    public void getWriteWrong(final boolean pullToRefresh){
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<DictationWrong>() {
            @Override
            public void _onNext(DictationWrong w) {
                if(getView() != null) {
                    getView().setData(w);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String error) {
                if(getView() != null) {
                    getView().setTieleBg();
                    getView().showError(e, pullToRefresh);
                }
            }

            // onLoad re-issues this same request with the same pullToRefresh flag.
            @Override
            public void onLoad() {
                getWriteWrong(pullToRefresh);
            }

            // A 404 result code is handled here instead of by the base class: the view gets
            // setTieleBg and a non-refresh error. Every other code falls through to super.
            @Override
            public void onResultError(Throwable e, int code, String error) {
                if(code==404){
                    if(getView() != null) {
                        getView().setTieleBg();
                        getView().showError(e, false);
                    }
                }else{
                    super.onResultError(e,code,error);
                }
            }
        };
        ApiClient
                .getInstance()
                .getChineseStudyApi()
                .getWrongWord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<DictationWrong>())
                .subscribe(subscriber);
    }

    /**
     * A failure here only shows a toast and leaves the view state unchanged; onLoad repeats the
     * clear request.
     */
    public void cleanWrongWords(){
        subscriber=new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if(getView() != null) {
                    getView().cleanSucceed();
                }
            }

            @Override
            public void _onError(Throwable e, String error) {
                ToastUtil.show(error);
            }

            @Override
            public void onLoad() {
                cleanWrongWords();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().cleanWrongWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }


}
