/*
 * Fetches a teacher-corrected article or a draft article for TeacherDetailView and sends praise,
 * collect, view-count and share-count requests. Every method builds an RxSubscriber and stores it
 * in the inherited subscriber field. It then subscribes that subscriber to an IArticleApi call
 * from BaseApiClient, composed with RxSchedulers.applySchedulers. Callbacks check getView() first,
 * so a result that arrives after the view is detached is dropped. Detail loads also pass through
 * RxResultHelper.handleResult and end in setData then showContent, or in showError(e, false).
 */
package com.belvitro.article.teachermodify.detail;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;

public class TeacherDetailPresenter extends BasePresenter<TeacherDetailView, TeacherDetailBean> {



    /*获取批改详情*/
    public void getArticleDetail(String articleId) {
        // setData runs before showContent, so the content state is shown with the new bean already
        // set.
        subscriber = new RxSubscriber<TeacherDetailBean>() {
            @Override
            public void _onNext(TeacherDetailBean bean) {
                if (getView() != null) {
                    getView().setData(bean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getTeacherDetail(articleId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
        // Each teacher detail load also sends one view-count request right after the detail
        // request is subscribed; the draft load below does not.
        addArticleViewCount(articleId);
    }
    public void getUserDraftAticle(String id) {
        subscriber = new RxSubscriber<TeacherDetailBean>() {
            @Override
            public void _onNext(TeacherDetailBean bean) {
                if (getView() != null) {
                    getView().setData(bean);
                    getView().showContent();
                }
            }

            // Errors are reported to the view the same way as for the detail request.
            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }
        };
        // Calls the API's getArticleDetail, not getTeacherDetail, but handles the result the same
        // way as the teacher detail load.
        BaseApiClient.getInstance()
                .create(IArticleApi.class)
                .getArticleDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    /*点赞*/
    public void praiseArticle(String articleId, String option) {
        // Praise replies skip handleResult, so the raw HttpResult code decides the outcome below.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult result) {
                if (getView() == null) {
                    return;
                }
                // Only code 200 counts as success. For example, option "1" with 200 calls
                // praiseSuccess(true), option "1" with 500 calls praiseFail(false), and option "2"
                // with any non-200 code calls praiseFail(true).
                if (result.getCode() == 200) {
                    getView().praiseSuccess("1".equals(option));
                } else {
                    getView().praiseFail("2".equals(option));
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                    return;
                }
                // A failed request is reported like a non-200 reply, flagged by whether option
                // equals "2".
                getView().praiseFail("2".equals(option));
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .praiseArticle(articleId, option)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }

    /*收藏*/
    public void collectArticle(String articleId, String option) {
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult result) {
                if (getView() == null) {
                    return;
                }
                // Same rule as praise: code 200 gives collectSuccess with option equal to "1", and
                // any other code gives collectFail with option equal to "2".
                if (result.getCode() == 200) {
                    getView().collectSuccess("1".equals(option));
                } else {
                    getView().collectFail("2".equals(option));
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                    return;
                }
                getView().collectFail("2".equals(option));
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .collectArticle(articleId, option)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }

    /*增加文章浏览量*/
    public void addArticleViewCount(String articleId) {
        subscriber = new RxSubscriber<HttpResult>() {
            // Both callbacks are empty, so the view-count reply and any failure are ignored and
            // the view is never told.
            @Override
            public void _onNext(HttpResult httpResult) {

            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .addArticleViewCount(articleId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);

    }

    /*增加分享次数*/
    public void addArticleShareCount(String articleId) {
        subscriber = new RxSubscriber<HttpResult>() {
            // As with the view count, the share-count reply and any error are discarded.
            @Override
            public void _onNext(HttpResult httpResult) {

            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .addArticleShareCount(articleId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }

}
