/*
 * Loads a PracticeBean for a PracticeView from one of three endpoints. getPractive, getUnitTest
 * and getHolidayList run the same pipeline; only the API call and the retry target differ. Each
 * shows loading, fetches on an IO thread and unwraps with ResultMap on the main thread, then calls
 * setData and showContent, or showError on failure. Each call replaces the inherited subscriber
 * field. Overlapping calls each still reach setData, in the order their responses arrive.
 */
package com.belvitro.chinesestudy.practice;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PracticePresenter extends BasePresenter<PracticeView, PracticeBean> {

    public void getPractive(){
        // false: this load is not a pull-to-refresh.
        getView().showLoading(false);
        subscriber = new RxSubscriber<PracticeBean>() {
            @Override
            public void _onNext(PracticeBean t) {
                // Skips the update when the view has been detached in the meantime.
                if (null != getView()) {
                    getView().setData(t);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (null != getView()) {
                    // The failure is reported as not coming from a pull-to-refresh.
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                // Retries by reissuing the same request.
                getPractive();
            }
        };
        // Uses ApiClient's API object, unlike PracticeErrorPresenter, which creates one through
        // BaseApiClient.
        ApiClient.getInstance().getChineseStudyApi().getPractive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PracticeBean>())
                .subscribe(subscriber);
    }

    /**
     * Same flow as getPractive, for the unit-test endpoint; onLoad retries this method.
     */
    public void getUnitTest(){
        getView().showLoading(false);
        subscriber = new RxSubscriber<PracticeBean>() {
            @Override
            public void _onNext(PracticeBean t) {
                if (null != getView()) {
                    getView().setData(t);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (null != getView()) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getUnitTest();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getUnitTest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PracticeBean>())
                .subscribe(subscriber);
    }

    /**
     * Same flow again, for the holiday-list endpoint.
     */
    public void getHolidayList(){
        getView().showLoading(false);
        subscriber = new RxSubscriber<PracticeBean>() {
            @Override
            public void _onNext(PracticeBean t) {
                if (null != getView()) {
                    getView().setData(t);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (null != getView()) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getHolidayList();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getHolidayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<PracticeBean>())
                .subscribe(subscriber);
    }
}
