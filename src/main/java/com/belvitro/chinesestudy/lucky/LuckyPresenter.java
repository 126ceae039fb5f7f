/*
 * Both requests run on the IO scheduler, return on the main thread and are unwrapped by ResultMap
 * before reaching a subscriber. Each call replaces the shared subscriber field. Loading drives the
 * view's loading, content and error states, while a draw reports only to showResult or, on
 * failure, a toast.
 */
package com.belvitro.chinesestudy.lucky;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the lottery (/api/shop/getSweepStake) and draws (/api/shop/sweepStake). A draw is sent once
 * per tap and never repeated by itself.
 */
public class LuckyPresenter extends BasePresenter<LuckyView, Lucky> {

    public void getLucky(final boolean pullToRefresh) {
        // The loading state is set before the request, so the view must be attached when this is
        // called. The callbacks check again because the view may detach while the request runs.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<Lucky>() {
            @Override
            public void _onNext(Lucky lucky) {
                if (getView() != null) {
                    getView().setData(lucky);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // onLoad retries by sending the same load again with the same refresh flag.
                getLucky(pullToRefresh);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getLuckyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Lucky>())
                .subscribe(subscriber);
    }

    public void lucky() {
        subscriber = new RxSubscriber<LuckyResult>() {
            @Override
            public void _onNext(LuckyResult result) {
                if (getView() != null) {
                    getView().showResult(result);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // A failed draw only shows the message; the screen keeps its current data and no
                // reload follows.
                ToastUtil.show(message);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().lucky()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<LuckyResult>())
                .subscribe(subscriber);
    }
}
