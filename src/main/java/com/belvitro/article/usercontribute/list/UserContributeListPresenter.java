/*
 * Runs the network requests behind the user's contributed-article list and reports each outcome to
 * the attached view: loading a page of articles, deleting a draft, and liking or unliking an
 * article. Each method builds a new subscriber, stores it in the inherited subscriber field,
 * replacing the one from any earlier call, and subscribes it to an IArticleApi request. Every
 * callback checks getView() for null first, so a response that arrives after the view has detached
 * is dropped.
 */
package com.belvitro.article.usercontribute.list;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.article.main.Article;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;

import java.util.List;

public class UserContributeListPresenter extends BasePresenter<UserContributeListView, List<Article>> {

    public void getUserContributeActicles(final boolean pullToRefresh, final String tg_status, final String page) {

        subscriber = new RxSubscriber<List<Article>>() {
            // onLoad re-issues this same call with the captured pullToRefresh, tg_status and page
            // values.
            @Override
            public void onLoad() {
                getUserContributeActicles(pullToRefresh, tg_status, page);
            }

            @Override
            public void _onNext(List<Article> article) {
                if (getView() != null) {
                    // The received articles go to setData before showContent switches the view to
                    // its content state.
                    getView().setData(article);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    // The caller's pullToRefresh flag is passed through, so the view decides how
                    // to show the failure.
                    getView().showError(e, pullToRefresh);
                }
            }
        };

        BaseApiClient.getInstance().create(IArticleApi.class)
                .getUserContributeActicles(tg_status, page)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.<List<Article>>handleResult())
                .subscribe(subscriber);
    }

    public void deleteUserDraftArticle(final int position, String tgId) {
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {
                // Only codes 200 and 403 reach the view. 200 removes the row at the captured
                // position, and 403 is shown as a ResultException built from the server's code and
                // description. Any other code does nothing.
                switch (httpResult.getCode()) {
                    case 200:
                        if (getView() != null) {
                            getView().delItem(position);
                        }
                        break;
                    case 403:
                        if (getView() != null) {
                            getView().showError(new ResultException(httpResult.getCode(), httpResult.getDescb()), true);
                        }
                        break;
                }

            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    // Request failures are always reported with pullToRefresh true, like the 403
                    // case above.
                    getView().showError(e, true);
                }
            }
        };

        BaseApiClient.getInstance().create(IArticleApi.class)
                .deleteUserDraftArticle(tgId)
                .compose(RxSchedulers.<HttpResult>applySchedulers())
                .subscribe(subscriber);
    }

    public void praiseArticle(final String tgId, final String option, final int position) {

        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void onLoad() {
                praiseArticle(tgId, option, position);
            }

            @Override
            public void _onNext(HttpResult httpResult) {
                if (getView() == null) return;
                // isLiked is true only when option is "1". For example, option "0" with code 200
                // calls praiseSuccess(false, position).
                if (httpResult.getCode() == 200) {
                    getView().praiseSuccess("1".equals(option), position);
                } else {
                    getView().praiseFail("1".equals(option), position, httpResult.getDescb());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                // A failed request goes through the same praiseFail path as a non-200 code, with
                // the subscriber's message in place of the server's description.
                getView().praiseFail("1".equals(option), position, message);
            }
        };

        BaseApiClient.getInstance().create(IArticleApi.class)
                .praiseArticle(tgId, option)
                .compose(RxSchedulers.<HttpResult>applySchedulers())
                .subscribe(subscriber);
    }
}
