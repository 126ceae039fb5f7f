/*
 * Sends a teacher's draft article and its images to the article API and reports each outcome to
 * the attached TeacherUploadingView. Each method builds an RxSubscriber, stores it in the
 * inherited subscriber field and subscribes it to the request. Before every callback, the
 * subscriber checks getView() for null. Calling either method again replaces the stored subscriber
 * with the new one.
 */
package com.belvitro.article.teachermodify.uploading;

import android.content.Context;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.article.detail.ArticleDetail;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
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

/**
 * 描    述: 教师编辑上传的Presenter
 */
public class TeacherUploadingPresenter extends BasePresenter<TeacherUploadingView, ArticleDetail> {

    /**
     * The context argument is not stored or used.
     */
    public TeacherUploadingPresenter(Context context) {
    }

    /**
     * 保存用户的草稿
     *
     * @param title     -- 标题
     * @param content   -- 内容
     * @param coverImg  -- 封面图片
     * @param articleId -- articleId
     */
    public void saveUserDraftArticle(String title, String content, String coverImg, String articleId) {
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult result) {
                // Only code 200 counts as success. Any other code passes the server's descb text
                // to saveDraftFail; for example, code 500 gives saveDraftFail(descb).
                if (getView() != null && 200 == result.getCode()) {
                    getView().saveDraftSuccess(result.getDescb());
                } else if (getView() != null) {
                    getView().saveDraftFail(result.getDescb());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Transport and stream errors also end in saveDraftFail, using the message that
                // RxSubscriber passes in.
                if (getView() != null) {
                    getView().saveDraftFail(message);
                }
            }
        };

        BaseApiClient.getInstance()
                .create(IArticleApi.class)
                .saveUserDraftAticle(title, content, coverImg, articleId)
                .compose(RxSchedulers.<HttpResult>applySchedulers())
                .subscribe(subscriber);
    }


    /**
     * 上传多张图片
     *
     * @param imagePaths -- 本地图片路径
     */
    public void uploadImgs(List<String> imagePaths) {
        // _onNext runs once per finished upload, so three paths give up to three commitSuccess
        // calls. These come in completion order, because flatMap does not keep the input order.
        subscriber = new RxSubscriber<ImageBean>() {
            @Override
            public void _onNext(ImageBean imageBean) {
                Logger.i("=====imageBean.getImgpath() = ", imageBean.getImgpath());
                if (getView() != null) {
                    getView().commitSuccess(imageBean.getImgpath());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // An error from any one upload ends the whole stream, so images still pending get
                // no callback.
                if (getView() != null) {
                    getView().commitFail(message);
                }
            }
        };

        // Built once and sent as the type part with every file.
        RequestBody fileType = RequestBody.create(MediaType.parse("text/plain"), "img");
        // An empty list completes at once with no view callback.
        Observable.from(imagePaths)
                .map(new Func1<String, RequestBody>() {
                    @Override
                    public RequestBody call(String s) {
                        File file = new File(s);
                        // Wraps each local path as a file request body; the file is read from disk
                        // when the upload is written.
                        return RequestBody.create(MediaType.parse("img"), file);
                    }
                })
                .asObservable()
                .flatMap(new Func1<RequestBody, Observable<HttpResult<ImageBean>>>() {
                    @Override
                    public Observable<HttpResult<ImageBean>> call(RequestBody file) {
                        // Starts one upload per file and merges all their results into a single
                        // stream.
                        return BaseApiClient.getInstance().create(IArticleApi.class).uploadimg(fileType, file);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<ImageBean>())
                .subscribe(subscriber);
    }


}
