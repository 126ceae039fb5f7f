/*
 * Drives the article contribution screen against IArticleApi: loading the author's stored details,
 * saving those details or a draft, submitting an article and uploading images. Every request first
 * stores its RxSubscriber in the inherited subscriber field, so each call replaces the previous
 * reference. Submission chains two requests: author details are saved first, and the article is
 * posted only when that save returns code 200. Image uploads send one request per file and report
 * each returned path separately to ArticleContibuteSetInfoView.
 */
package com.belvitro.article.contribute.userinfo;

import android.content.Context;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ArticleContibuteSetInfoPresenter extends BasePresenter<ArticleContibuteSetInfoView, ArticleUserInfo> {
    public ArticleContibuteSetInfoPresenter(Context context) {
    }

    /**
     * 保存作者证件信息页面
     */
    public void saveUserInfo(String authorName, String userGrade, String province, String city, String county, String schoolId, String teacherName, String teacherContactWay) {
        // If either required field is empty the call silently does nothing; unlike
        // contributeUserAticle, no toast is shown.
        if (StringUtils.isEmpty(authorName)) {
            return;
        }
        if (StringUtils.isEmpty(userGrade)) {
            return;
        }
        // Both callbacks are empty, so the view gets no signal of success or failure from this
        // save.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult data) {

            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        BaseApiClient.getInstance().
                create(IArticleApi.class).saveUserInfo(authorName, userGrade, province, city, county, schoolId, teacherName, teacherContactWay).
                compose(RxSchedulers.<HttpResult>applySchedulers()).subscribe(subscriber);
    }


    public void getArticleUserInfo(boolean pullToRefresh) {
        subscriber = new RxSubscriber<ArticleUserInfo>() {
            @Override
            public void _onNext(ArticleUserInfo data) {
                // The null check covers a view that detached before the response arrived.
                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // A failed load is shown as content with null data rather than an error state,
                    // so the view's setData has to accept null.
                    getView().setData(null);
                    getView().showContent();
                }
            }
        };
        BaseApiClient.getInstance().
                create(IArticleApi.class).getArticleUserInfo().
                compose(RxResultHelper.<ArticleUserInfo>handleResult()).
                compose(RxSchedulers.<ArticleUserInfo>applySchedulers()).subscribe(subscriber);
    }

    public void saveUserDraftAticle(String tg_title, String tg_contents, String tg_contents_img, String tg_id) {
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult data) {
                if (getView() != null) {
                    getView().saveDraftSuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // Draft failures share commitFail with submission failures, so the view cannot
                    // tell them apart by callback.
                    getView().commitFail(msg);
                }
            }
        };
        BaseApiClient.getInstance().
                create(IArticleApi.class).saveUserDraftAticle(tg_title, tg_contents, tg_contents_img, tg_id).
                compose(RxSchedulers.<HttpResult>applySchedulers()).subscribe(subscriber);
    }

    public void contributeUserAticle(final String tg_id, final String tg_title, final String tg_contents, final String tg_contents_utl,
                                     String authorName, String userGrade, String province, String city, String county, String schoolId, String teacherName, String teacherContactWay
    ) {
        // The subscriber is built before validation but is only subscribed once both required
        // fields pass.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult data) {
                // Code 200 passes the data, cast to String, to commitSuccess; any other code
                // passes the server's descb text to commitFail.
                if (data.getCode() == 200) {
                    getView().commitSuccess((String) data.getData());
                } else {
                    getView().commitFail(data.getDescb());
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                getView().commitFail(msg);
            }
        };
        if (StringUtils.isEmpty(authorName)) {
            // An empty authorName shows a toast asking for the author's name and returns before
            // any request is made.
            ToastUtil.show("请输入作者姓名");
            return;
        }
        if (StringUtils.isEmpty(userGrade)) {
            ToastUtil.show("请输入所在年级");
            return;

        }

        BaseApiClient.getInstance().
                create(IArticleApi.class).saveUserInfo(authorName, userGrade, province, city, county, schoolId, teacherName, teacherContactWay).
                flatMap(new Func1<HttpResult, Observable<?>>() {
                    @Override
                    public Observable<?> call(HttpResult httpResult) {
                        // A non-200 save becomes a ResultException carrying descb, which ends in
                        // _onError and commitFail, so the article post is never sent.
                        if (httpResult.getCode() == 200) {
                            return BaseApiClient.getInstance()
                                    .create(IArticleApi.class)
                                    .contributeUserAticle(tg_id, tg_title, tg_contents, tg_contents_utl);
                        } else {
                            return Observable.error(new ResultException(httpResult.getDescb()));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }


    public void uploadImgs(List<String> path, final boolean isDraft) {
        // Each path string becomes a File without any check that the file exists.
        List<File> uploadImagePath = new ArrayList<File>();
        for (String imgs : path) {
            File file = new File(imgs);
            uploadImagePath.add(file);
        }
        // This shared text part is sent unchanged with every image request.
        final RequestBody fileType = RequestBody.create(MediaType.parse("text/plain"), "img");

        subscriber = new RxSubscriber<ImageBean>() {
            @Override
            public void _onNext(ImageBean imageBean) {
                Logger.i("=====imageBean.getImgpath() = ", imageBean.getImgpath());
                if (getView() != null) {
                    // isDraft passes through unchanged so the view knows whether the upload
                    // belongs to a draft or a submission.
                    getView().uploadImageSuccess(imageBean.getImgpath(), isDraft);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().commitFail(msg);
                }
            }
        };

        // 转换成 统一返回数据类型的被观察者

        Observable resultObservable = createUploadObservable(uploadImagePath, fileType)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap());

        // ResultMap runs after observeOn, on the main thread, unwrapping each HttpResult into the
        // ImageBean that _onNext receives; an empty path list emits nothing, so _onNext never
        // fires.
        resultObservable.subscribe(subscriber);


    }

    /**
     * Emits one upload response per file; flatMap merges them, so responses arrive in completion
     * order rather than list order, and the first failed upload ends the stream.
     */
    private Observable<HttpResult<ImageBean>> createUploadObservable(List<File> uploadImagePath, final RequestBody fileType) {
        return Observable.from(uploadImagePath)
                .map(new Func1<File, RequestBody>() {

                    @Override
                    public RequestBody call(File file) {
                        // Each file becomes its own request body before being handed to uploadimg.
                        return RequestBody.create(MediaType.parse("img"), file);
                    }
                })
                .asObservable()
                .flatMap(new Func1<RequestBody, Observable<HttpResult<ImageBean>>>() {
                    @Override
                    public Observable<HttpResult<ImageBean>> call(RequestBody requestBody) {

                        return BaseApiClient.getInstance().create(IArticleApi.class).uploadimg(fileType,requestBody);
                    }
                });
    }


}
