/*
 * Runs the AI upload screen's network calls through the IArticleApi service that BaseApiClient
 * creates, and reports the results to the attached AiUploadingView. Each method builds a new
 * RxSubscriber and stores it in the inherited subscriber field, replacing the previous one. It
 * then runs the request on the io scheduler and delivers results on the main thread. Every
 * callback first checks that a view is still attached. Theme, image and recognition requests are
 * unwrapped with ResultMap; the two article submissions receive the raw HttpResult and branch on
 * its code.
 */
package com.belvitro.article.aimodify.uploading;

import android.content.Context;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.Logger;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AiUploadingPresenter extends BasePresenter<AiUploadingView, List<AiThemeBean>> {

    /**
     * The context is ignored and nothing is stored.
     */
    public AiUploadingPresenter(Context context) {

    }

    public void getTheme() {
        // onLoad reruns the same request; the recognition and image-submission subscribers leave
        // it empty instead.
        subscriber = new RxSubscriber<List<AiThemeBean>>() {
            @Override
            public void _onNext(List<AiThemeBean> aiThemeBeans) {
                if (getView() != null) {
                    getView().setData(aiThemeBeans);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getTheme();
            }
        };
        // ResultMap turns each response into the List the subscriber expects; it sits after
        // observeOn, so it runs on the main thread.
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getTheme()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<AiThemeBean>>())
                .subscribe(subscriber);
    }

    /**
     * Each path is uploaded separately, so commitSuccess runs once per uploaded image. The first
     * failure ends the stream with commitFail, and images not yet reported are dropped. An empty
     * list completes without reaching either callback.
     */
    public void uploadImgs(List<String> mResults) {
        subscriber = new RxSubscriber<AiImageBean>() {
            @Override
            public void _onNext(AiImageBean imageBean) {
                Logger.i("=====imageBean.getImgpath() = ", imageBean.getImgpath());
                if (getView() != null) {
                    getView().commitSuccess(imageBean.getImgpath());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().commitFail(message);
                }
            }

        };
        // The same text part is sent with every image in this batch.
        final RequestBody fileType = RequestBody.create(MediaType.parse("text/plain"),"img");

        //构建要上传的文件
        Observable.from(mResults).map(new Func1<String, RequestBody>() {
            @Override
            public RequestBody call(String s) {
                // The file is only read when the body is written, so a missing path fails during
                // the upload and surfaces as commitFail.
                File file = new File(s);
                return RequestBody.create(MediaType.parse("img"), file);
            }
        }).asObservable().flatMap(new Func1<RequestBody, Observable<HttpResult<AiImageBean>>>() {
            @Override
            public Observable<HttpResult<AiImageBean>> call(RequestBody image) {
                // flatMap merges the per-image requests into one stream, and ResultMap unwraps
                // each HttpResult.
                return BaseApiClient.getInstance().create(IArticleApi.class).uploadAiImage(fileType, image);
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new ResultMap<AiImageBean>())
        .subscribe(subscriber);


    }

    /**
     * 图片识别的接口
     *
     * @param s
     */
    public void getDiscernString(String s) {
        // Forwards only the recognized text to the view.
        subscriber = new RxSubscriber<AiDiscernBean>() {
            @Override
            public void _onNext(AiDiscernBean aiDiscernBean) {
                if (getView() != null) {
                    getView().successString(aiDiscernBean.getText());
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {

            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getDiscernString(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AiDiscernBean>())
                .subscribe(subscriber);

    }

    /**
     * No ResultMap here, so _onNext receives the whole HttpResult. Code 200 passes the data to
     * getUploading, and 500 passes the data's show message to getNoUploading. Any other code
     * reaches no view method.
     */
    public void getImageUpLoading(String articleTitle, String articleContent, String articleGrade, String articleType,
                                  String articleImages, String articleIstry) {
        subscriber = new RxSubscriber<HttpResult<AiUploadingBean>>() {
            @Override
            public void _onNext(HttpResult<AiUploadingBean> o) {
                if (getView() != null) {
                    if (o.getCode() == 200) {
                        getView().getUploading(o.getData());
                    } else if (o.getCode() == 500) {
                        // Reads the message from getData(), so this branch expects the server to
                        // return data along with code 500.
                        getView().getNoUploading(o.getData().getShowMsg());
                    }
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {

            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getImageUploading(articleTitle, articleContent, articleGrade, articleType,
                        articleImages, articleIstry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 内容提交
     *
     * @param articleTitle
     * @param articleContent
     * @param articleGrade
     * @param articleType
     * @param articleIstry
     */
    public void getContentUpLoading(String articleTitle, String articleContent, String articleGrade, String articleType, String articleIstry) {
        // Same code handling as getImageUpLoading, but without images; its onLoad reruns the call
        // with the same arguments.
        subscriber = new RxSubscriber<HttpResult<AiUploadingBean>>() {
            @Override
            public void _onNext(HttpResult<AiUploadingBean> s) {
                if (getView() != null) {
                    if (s.getCode() == 200) {
                        getView().getUploading(s.getData());
                    } else if (s.getCode() == 500) {
                        getView().getNoUploading(s.getData().getShowMsg());
                    }

                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getContentUpLoading(articleTitle, articleContent, articleGrade, articleType, articleIstry);
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getContentUploading(articleTitle, articleContent, articleGrade, articleType, articleIstry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


}
