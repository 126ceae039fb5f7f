/*
 * Loads support contact data, submits text or image feedback, and uploads image files for the
 * feedback screen. Each public method builds an RxSubscriber, stores it in the inherited
 * subscriber field, and subscribes it to an API call that runs on the io scheduler and is observed
 * on the main thread, where ResultMap unwraps the HttpResult. Starting a new request overwrites
 * that field, so it refers only to the most recent request. Results reach the view only while
 * getView() is non-null; the two submit methods show their error toast regardless.
 */
package com.belvitro.chinesestudy.my.change.newfeedback;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewFeedPresenter extends BasePresenter<NewFeedBackView,NewFeedBackBean> {

    /**
     * pullToRefresh matters only on failure, where it is passed on to showError.
     */
    public void getFeedBack(final boolean pullToRefresh) {
        subscriber = new RxSubscriber<NewFeedBackBean>() {
            @Override
            public void _onNext(NewFeedBackBean data) {
                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable error, String msg) {
                if (getView() != null) {
                    getView().showError(error, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // Retries by building a fresh subscriber and request with the same argument,
                // replacing the current subscriber field.
                getFeedBack(pullToRefresh);
            }
        };

        // map comes after observeOn, so ResultMap unwraps the response on the main thread, not on
        // the io thread.
        ApiClient.getInstance().getChineseStudyApi()
                .getFeedBack()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<NewFeedBackBean>())
                .subscribe(subscriber);
    }

    /**
     * 意见反馈接口
     */
    public void suggest(final String content) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().success();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Shown even if the view has detached, since this path does not check getView().
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                suggest(content);
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .sendAdvice("Android", "5.4.1", "1", content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

    /**
     * 图片意见反馈接口
     */
    public void suggestImage(final String content, final String[] filenames) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().success();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                suggestImage(content, filenames);
            }
        };
        // content and filenames are passed through unchanged; this method does not upload the
        // files themselves.
        ApiClient.getInstance().getChineseStudyApi()
                .sendAdviceImage("Android", "5.4.1", "1", content, filenames)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap())
                .subscribe(subscriber);
    }

    /**
     * 上传图片
     */
    public void uploadImgs(final List<String> list) {
        // Paths are wrapped as File objects without checking that they exist.
        List<File> filesList = new ArrayList<>();
        for (String path : list) {
            filesList.add(new File(path));
        }
        // Unlike the other subscribers, this one does not override onLoad.
        subscriber = new RxSubscriber<FeedImageBean>() {
            @Override
            public void _onNext(FeedImageBean stringHttpResult) {
                if (getView() != null) {
                    getView().uploadImageSuccess(stringHttpResult);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // Uses a fixed message and ignores msg, and is shown only while the view is
                    // attached.
                    ToastUtil.show("失败");
                }
            }
        };
        // One filetype part is built here and reused for every file's request.
        RequestBody filetype = RequestBody.create(MediaType.parse("text/plain"), "img");
        createUploadObservable(filesList, filetype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<FeedImageBean>())
                .subscribe(subscriber);
    }

    /**
     * Turns each file into a request body and starts one sendLoadimg call per file; flatMap
     * subscribes to all of them and merges their responses into a single stream.
     */
    private Observable<HttpResult<FeedImageBean>> createUploadObservable(List<File> files, final RequestBody fileType) {
        return Observable.from(files)
                .map(new Func1<File, RequestBody>() {
                    @Override
                    public RequestBody call(File file) {
                        return RequestBody.create(MediaType.parse("img"), file);
                    }
                })
                .asObservable()
                .flatMap(new Func1<RequestBody, Observable<HttpResult<FeedImageBean>>>() {
                    @Override
                    public Observable<HttpResult<FeedImageBean>> call(RequestBody requestBody) {
                        return ApiClient.getInstance().getChineseStudyApi()
                                .sendLoadimg(fileType, requestBody);
                    }
                });
    }
}
