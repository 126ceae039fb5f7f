/*
 * Loads the article screen's data and sends article actions to the server, reporting results to an
 * ArticleMainView. The first getArticleListData fetches types and grades together, maps the saved
 * grade and type names to ids, and then requests the list page with those ids. The second overload
 * requests the list, types and grades in parallel using ids the caller supplies. Both build one
 * ArticleData and pass it to setData, then showContent. Every method replaces the subscriber field
 * inherited from BasePresenter, and in three of the four methods onLoad reruns the same call with
 * the same arguments.
 */
package com.belvitro.article.main;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.SharedObj;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * description 作文
 */

public class ArticleMainPresenter extends BasePresenter<ArticleMainView, ArticleMainFragment.ArticleData> {

    /**
     * 获取初始数据
     *
     * @param pullToRefresh true 下拉刷新 false 加载更多
     * @param page          页数
     */
    public void getArticleListData(final boolean pullToRefresh, final String page) {
        // pullToRefresh is passed straight to the view so it can choose how to show loading before
        // the request starts.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<ArticleMainFragment.ArticleData>() {
            @Override
            public void _onNext(ArticleMainFragment.ArticleData articleData) {
                // The view may have been detached while the request ran, so the result is dropped
                // when getView() is null.
                if (getView() == null) {
                    return;
                }
                getView().setData(articleData);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String s) {
            }

            // Rebuilds the subscriber and repeats both stages with the same page.
            @Override
            public void onLoad() {
                getArticleListData(pullToRefresh, page);
            }
        };
        // zip waits for one result from each request before combining them, so the list request in
        // flatMap starts only after both the type and grade lists have arrived.
        Observable.zip(BaseApiClient.getInstance().create(IArticleApi.class).getArticleType(),
                BaseApiClient.getInstance().create(IArticleApi.class).getArticleGrade(), new Func2<HttpResult<List<Article.ArticleType>>, HttpResult<List<Article.Grade>>, ArticleMainFragment.ArticleData>() {
                    @Override
                    public ArticleMainFragment.ArticleData call(HttpResult<List<Article.ArticleType>> typeHttpResult, HttpResult<List<Article.Grade>> gradeHttpResult) {
                        // A 205 code from either response ends the chain with a ResultException,
                        // and the message always comes from the type response; the subscriber then
                        // receives an error instead of data.
                        if (typeHttpResult.getCode() == 205 || gradeHttpResult.getCode() == 205) {
                            throw new ResultException(205, typeHttpResult.getDescb());
                        }
                        // This intermediate ArticleData holds only types and grades; the article
                        // list is attached in the next stage.
                        return new ArticleMainFragment.ArticleData(typeHttpResult.getData(), gradeHttpResult.getData());
                    }
                }).flatMap(new Func1<ArticleMainFragment.ArticleData, Observable<ArticleMainFragment.ArticleData>>() {
            @Override
            public Observable<ArticleMainFragment.ArticleData> call(final ArticleMainFragment.ArticleData a) {
                // grade and type stay empty when no entry's name equals the saved selection.
                String grade = "";
                String type = "";
                List<Article.Grade> articleGradeList = a.getArticleGradeList();
                for (int i = 0; i < articleGradeList.size(); i++) {
                    Article.Grade articleGrade = articleGradeList.get(i);
                    // The match is by display name: the saved grade is compared with getAsname,
                    // and the getAsid of the first match is what gets sent.
                    if (SharedObj.getSelectedArticleGrade().equals(articleGrade.getAsname())) {
                        grade = articleGrade.getAsid();
                        break;
                    }
                }

                List<Article.ArticleType> articleTypes = a.getArticleTypeList();
                for (int i = 0; i < articleTypes.size(); i++) {
                    if (SharedObj.getSelectedArticleType().equals(articleTypes.get(i).getArtpname())) {
                        type = articleTypes.get(i).getArtpid();
                        break;
                    }
                }
                // The list request runs only after both ids are resolved; "checkyes" is passed as
                // the first argument unchanged.
                return BaseApiClient.getInstance().create(IArticleApi.class).getArticleList("checkyes", page, grade, type).flatMap(new Func1<HttpResult<List<Article>>, Observable<ArticleMainFragment.ArticleData>>() {
                    @Override
                    public Observable<ArticleMainFragment.ArticleData> call(HttpResult<List<Article>> result) {
                        // For any code other than 200 the article list stays empty, but types and
                        // grades are still delivered.
                        List<Article> data = new ArrayList<Article>();
                        ArticleMainFragment.ArticleData articleData = new ArticleMainFragment.ArticleData(data, a.getArticleTypeList(), a.getArticleGradeList());
                        if (result.getCode() == 200) {
                            for (Article article : result.getData()) {
                                data.add(article);
                                // An article that carries an advert is followed by an extra row of
                                // item type 3 holding just that advert. For example, three
                                // articles where only the second has an advert give four rows:
                                // article, article, advert, article.
                                if (article.getAdvert() != null) {
                                    Article advertRow = new Article();
                                    advertRow.setItemType(3);
                                    advertRow.setAdvert(article.getAdvert());
                                    data.add(advertRow);
                                }
                            }
                        }
                        // flatMap needs an Observable, so the finished value is wrapped with just.
                        return Observable.just(articleData);
                    }
                });
            }
        }).compose(RxSchedulers.<ArticleMainFragment.ArticleData>applySchedulers()).subscribe(subscriber);
    }

    /**
     * 获取文章数据
     *
     * @param pullToRefresh true 下拉刷新 false 加载更多
     * @param page          页数
     * @param grade         年级
     * @param type          文章类型
     */
    public void getArticleListData(final boolean pullToRefresh, final String page, final String grade, final String type) {
        // Unlike the first overload, this one does not call showLoading before the request.
        subscriber = new RxSubscriber<ArticleMainFragment.ArticleData>() {
            @Override
            public void _onNext(ArticleMainFragment.ArticleData data) {
                if (getView() == null) {
                    return;
                }
                getView().setData(data);
                getView().showContent();
            }

            @Override
            public void onLoad() {
                // A retry repeats with the same page, grade and type.
                getArticleListData(pullToRefresh, page, grade, type);
            }

            @Override
            public void _onError(Throwable e, String message) {
            }
        };
        // All three requests run together and zip pairs the first result of each; here grade and
        // type are the caller's ids and are not resolved from saved names.
        Observable.zip(BaseApiClient.getInstance().create(IArticleApi.class).getArticleList("checkyes", page, grade, type),
                BaseApiClient.getInstance().create(IArticleApi.class).getArticleType(),
                BaseApiClient.getInstance().create(IArticleApi.class).getArticleGrade(),
                new Func3<HttpResult<List<Article>>, HttpResult<List<Article.ArticleType>>, HttpResult<List<Article.Grade>>, ArticleMainFragment.ArticleData>() {
                    @Override
                    public ArticleMainFragment.ArticleData call(HttpResult<List<Article>> listHttpResult, HttpResult<List<Article.ArticleType>> typeHttpResult, HttpResult<List<Article.Grade>> gradeHttpResult) {
                        // A 205 from any of the three responses aborts the chain, using the list
                        // response's message.
                        if (listHttpResult.getCode() == 205 || typeHttpResult.getCode() == 205 || gradeHttpResult.getCode() == 205) {
                            throw new ResultException(205, listHttpResult.getDescb());
                        }
                        List<Article> data = new ArrayList<Article>();
                        ArticleMainFragment.ArticleData articleData = new ArticleMainFragment.ArticleData(data, typeHttpResult.getData(), gradeHttpResult.getData());
                        // Rows are built as in the first overload, with an advert row after each
                        // article that carries an advert.
                        if (listHttpResult.getCode() == 200) {
                            for (Article article : listHttpResult.getData()) {
                                data.add(article);
                                if (article.getAdvert() != null) {
                                    Article advertRow = new Article();
                                    advertRow.setItemType(3);
                                    advertRow.setAdvert(article.getAdvert());
                                    data.add(advertRow);
                                }
                            }
                        }
                        return articleData;
                    }
                }
        ).compose(RxSchedulers.<ArticleMainFragment.ArticleData>applySchedulers()).subscribe(subscriber);
    }

    /**
     * 点赞
     *
     * @param tgId     文章id
     * @param option   0 取消点赞 1 点赞
     * @param position 列表位置
     */
    public void praiseArticle(final String tgId, final String option, final int position) {
        // Replaces the shared subscriber, so a praise request started during a list load takes
        // over the field.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {
                if (getView() == null) {
                    return;
                }
                if (httpResult.getCode() == 200) {
                    // An option of "1" is reported as praise true and any other value as false;
                    // position comes back unchanged so the view can update that row.
                    getView().praiseSuccess("1".equals(option), position);
                } else {
                    // A non-200 response still arrives through _onNext and is reported as a
                    // failure with the server's descb text.
                    getView().praiseFail("1".equals(option), position, httpResult.getDescb());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) {
                    return;
                }
                // Transport and other errors also reach praiseFail, with the message that
                // RxSubscriber provides.
                getView().praiseFail("1".equals(option), position, message);
            }

            @Override
            public void onLoad() {
                praiseArticle(tgId, option, position);
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class).praiseArticle(tgId, option)
                .compose(RxSchedulers.<HttpResult>applySchedulers()).subscribe(subscriber);
    }

    /**
     * 文章分享+1
     *
     * @param articleId 文章ID
     */
    public void addArticleShareCount(String articleId) {
        // Both callbacks are empty, so the outcome of the share-count request never reaches the
        // view.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {
            }

            @Override
            public void _onError(Throwable e, String message) {
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class).addArticleShareCount(articleId)
                .compose(RxSchedulers.<HttpResult>applySchedulers()).subscribe(subscriber);
    }
}
