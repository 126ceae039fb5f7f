/*
 * Drives the draft and contribution screen: it saves a draft, uploads images with one request per
 * path, and loads an existing draft's detail, reporting each outcome to the attached
 * ArticleContibuteView. Every method builds a fresh RxSubscriber into the inherited subscriber
 * field and then starts a request on IArticleApi. A new call therefore replaces the reference held
 * for the previous one. Callbacks check getView() first because the view may have detached before
 * the response arrives.
 */
package com.belvitro.article.contribute;

import android.content.Context;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.article.detail.ArticleDetail;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.utils.Logger;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArticleContibutePresenter extends BasePresenter<ArticleContibuteView, ArticleDetail> {
    /**
     * The context argument is not stored.
     */
    public ArticleContibutePresenter(Context context) {
    }

    /**
     * 保存草稿
     */
    public void saveUserDraftArticle(String tg_title, String tg_contents, String tg_contents_img, String tg_id) {
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult result) {
                // The raw HttpResult is not passed through ResultMap or handleResult here, so
                // success depends only on code 200. Any other code goes to saveDraftFail with the
                // server's description.
                if (getView() != null && result.getCode() == 200) {
                    getView().saveDraftSuccess(result.getDescb());
                } else if (getView() != null) {
                    getView().saveDraftFail(result.getDescb());
                }

            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().saveDraftFail(msg);
                }
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class).saveUserDraftAticle(tg_title, tg_contents, tg_contents_img, tg_id).compose(RxSchedulers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * 上传图片
     */
    public void uploadImgs(List<String> strings) {
        subscriber = new RxSubscriber<ImageBean>() {

            @Override
            public void _onNext(ImageBean imageBean) {
                Logger.i("=====imageBean.getImgpath() = ", imageBean.getImgpath());
                if (getView() != null) {
                    // Called once per uploaded image, in completion order, because flatMap lets
                    // the uploads run together; three paths can give three calls in any order.
                    getView().commitSuccess(imageBean.getImgpath());
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // The first failing upload ends the stream, so later uploads report nothing.
                    // An empty list completes without any callback.
                    getView().commitFail(msg);
                }
            }
        };
        // A single text/plain part with the value img is built once and shared by every upload in
        // this batch.
        final RequestBody fileType = RequestBody.create(MediaType.parse("text/plain"), "img");
        Observable.from(strings)
                .map(new Func1<String, RequestBody>() {
                    @Override
                    public RequestBody call(String path) {
                        File file = new File(path);
                        return RequestBody.create(MediaType.parse("img"), file);
                    }
                })
                .asObservable()
                .flatMap(new Func1<RequestBody, Observable<HttpResult<ImageBean>>>() {
                    @Override
                    public Observable<HttpResult<ImageBean>> call(RequestBody filePath) {
                        // Runs on the io scheduler, like the File mapping above; ResultMap runs
                        // after observeOn, on the main thread.
                        return BaseApiClient.getInstance().create(IArticleApi.class).uploadimg(fileType, filePath);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ImageBean>())
                .subscribe(subscriber);
    }

    /**
     * 草稿文章详情
     */
    public void getUserDraftAticle(String tgId) {
        subscriber = new RxSubscriber<ArticleDetail>() {
            @Override
            public void _onNext(ArticleDetail articleDetail) {
                if (getView() != null) {
                    getView().setData(articleDetail);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // false is Mosby's pullToRefresh flag, marking this as an initial-load error.
                    getView().showError(e, false);
                }
            }
        };
        // Reuses the public article detail endpoint for a draft; handleResult turns the HttpResult
        // into the ArticleDetail the subscriber expects.
        BaseApiClient.getInstance().create(IArticleApi.class).getArticleDetail(tgId).compose(RxSchedulers.applySchedulers()).compose(RxResultHelper.handleResult()).subscribe(subscriber);
    }
}
