/*
 * Fetches the teacher centre list for an oper value from IQuestionsApi on an IO thread. ResultMap
 * unwraps the result on the main thread, and the view is then told to show content, an error or
 * the 404 state.
 */
package com.belvitro.questions.center;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.questions.api.IQuestionsApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherCenterPresenter extends BasePresenter<TeacherCenterView, List<TeacherCenter>> {
	public void getData(final boolean pullToRefresh, final String oper) {
		getView().showLoading(pullToRefresh);
		subscriber = new RxSubscriber<List<TeacherCenter>>() {
			@Override
			public void _onNext(List<TeacherCenter> data) {
				// The view may have detached while the request ran, so each callback checks for it
				// first.
				if (getView() != null) {
					getView().setData(data);
					getView().showContent();
				}
			}

			@Override
			public void _onError(Throwable e, String errorMsg) {
				if (getView() != null) {
					getView().showError(e, pullToRefresh);
				}
			}

			@Override
			public void onResultError(Throwable e, int code, String errmsg) {
				// A 404 on a first load shows the empty background. A 404 during pull-to-refresh
				// goes to the default error handling.
				if (code == 404 && !pullToRefresh) {
					if (getView() != null) getView().set404Bg(errmsg);
				} else {
					super.onResultError(e, code, errmsg);
				}
			}
			@Override
			public void onLoad() {
				getData(pullToRefresh, oper);
			}
		};
		BaseApiClient.getInstance()
				.create(IQuestionsApi.class)
				.teachercenter(oper)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(new ResultMap<List<TeacherCenter>>())
				.subscribe(subscriber);
	}
}
