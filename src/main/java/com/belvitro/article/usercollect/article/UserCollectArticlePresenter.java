/*
 * Runs the three network requests behind the collected-articles screen (loading a page, removing
 * an article from the collection, and liking or unliking one) and reports each outcome to the
 * view. Each method stores its subscriber in the shared subscriber field, so a new request
 * replaces the reference to the previous one. Every callback checks that a view is still attached
 * before using it, and onLoad repeats the same request with the same arguments.
 */
package com.belvitro.article.usercollect.article;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;

import java.util.List;

public class UserCollectArticlePresenter extends BasePresenter<UserCollectArticleView, List<UserCollectArticle>> {

	/**
	 * handleResult unwraps the server envelope into the list. On success the page goes to setData
	 * before the content state is shown; on failure the error is shown with the caller's
	 * pullToRefresh flag.
	 */
	public void getCollectArticleList(boolean pullToRefresh, String pageindex) {
		subscriber = new RxSubscriber<List<UserCollectArticle>>() {

			@Override
			public void _onNext(List<UserCollectArticle> t) {
				if (getView() != null) {
					getView().setData(t);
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
				getCollectArticleList(pullToRefresh, pageindex);
			}

		};
		BaseApiClient.getInstance().create(IArticleApi.class)
			.getCollectArticles(pageindex)
			.compose(RxSchedulers.applySchedulers())
			.compose(RxResultHelper.<List<UserCollectArticle>>handleResult())
			.subscribe(subscriber);

	}

	public void deleteCollectArticle(final int position, final String tg_id) {
		subscriber = new RxSubscriber<HttpResult>() {
			// Errors are shown on the view, and the row stays in the list.
			@Override
			public void _onError(Throwable e, String message) {
				if (getView() != null) {
					getView().showError(e, true);
				}
			}

			@Override
			public void _onNext(HttpResult httpResult) {

				// Only code 200 removes the row and code 403 shows the server's description; any
				// other code leaves the view unchanged.
				if (httpResult.getCode() == 200) {

					if (getView() != null) {
						getView().delItem(position);
					}
				}else if(httpResult.getCode() == 403){
					if (getView() != null) {
						getView().showError(new ResultException(httpResult.getCode(),httpResult.getDescb()), true);
					}
				}
			}
			@Override
			public void onLoad() {
				deleteCollectArticle(position,tg_id);
			}
		};
		// Calls the collect endpoint with option "2" to remove the entry.
		BaseApiClient.getInstance().create(IArticleApi.class).collectArticle(tg_id, "2")
			.compose(RxSchedulers.<HttpResult>applySchedulers())
			.subscribe(subscriber);

	}

	/**
	 * 点赞或取消点赞
	 *
	 * @param tgId
	 * @param option
	 */
	public void praiseArticle(final String tgId, final String option, final int position) {
		subscriber = new RxSubscriber<HttpResult>() {

			@Override
			public void _onNext(HttpResult httpResult) {
				if (getView() == null) {
					return;
				}
				if (httpResult.getCode() == 200) {
					// The view is told whether a like was added (option "1") or removed. A non-200
					// reply is treated like an error and passes on the server's description.
					getView().praiseSuccess("1".equals(option), position);
				} else {
					getView().praiseFail("1".equals(option), position,httpResult.getDescb());
				}

			}

			@Override
			public void _onError(Throwable e, String message) {
				if (getView() == null) {
					return;
				}
				getView().praiseFail("1".equals(option), position,message);
			}

			@Override
			public void onLoad() {
				praiseArticle(tgId, option,position);
			}
		};
	BaseApiClient.getInstance().create(IArticleApi.class).praiseArticle(tgId,option)
		.compose(RxSchedulers.<HttpResult>applySchedulers())
		.subscribe(subscriber);
}
}
