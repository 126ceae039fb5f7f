/*
 * Loads the pay-screen data: the API call runs on the IO scheduler, ResultMap turns the response
 * into a TotalPayBean, and the subscriber delivers it on the main thread. On success the view gets
 * setData and then showContent; on failure it gets showError.
 */
package com.belvitro.chinesestudy.totalpay;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TotalPayPresenter extends BasePresenter<TotalPayView, TotalPayBean> {
	public void getTotalPay(final boolean pullToRefresh) {
		// Each call replaces the inherited subscriber field with a new one.
		subscriber = new RxSubscriber<TotalPayBean>() {
			@Override
			public void onLoad() {
				// onLoad runs the same request again with the same pullToRefresh flag.
				getTotalPay(pullToRefresh);
			}

			@Override
			public void _onNext(TotalPayBean totalPay) {
				// The view may have been detached by the time the response arrives, so nothing is
				// delivered then.
				if (getView() != null) {
					getView().setData(totalPay);
					getView().showContent();
				}
			}

			@Override
			public void _onError(Throwable e, String toast) {
				if (getView() != null) {
					getView().showError(e, pullToRefresh);
				}
			}
		};

		// Because map comes after observeOn, ResultMap runs on the main thread.
		ApiClient.getInstance().getChineseStudyApi().getTotalPay()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResultMap<TotalPayBean>())
				.subscribe(subscriber);
	}
}
