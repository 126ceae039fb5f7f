/*
 * Drives the follow-read screen through three server calls: loading the record for a homework id,
 * uploading a recorded audio file, and saving the reading result as JSON. Each call builds an
 * RxSubscriber, stores it in the shared subscriber field, and runs the API request on the IO
 * scheduler. Results are delivered on the main thread after ResultMap unwraps the response.
 * Starting a new call replaces the stored subscriber, and each subscriber's onLoad re-runs the
 * same call with the same arguments.
 */
package com.belvitro.homework.homeworkbig.follow;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowReadThreePresenter extends BasePresenter<FollowReadThreeView, FollowReadThree> {


    //获取数据
    public void getFollowRead(final boolean pullToRefresh, final String hwid) {
        // Unlike the callbacks below, this line does not check for null, so a view must be
        // attached when getFollowRead is called.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<FollowReadThree>() {

            @Override
            public void _onNext(FollowReadThree followReadThree) {
                // The response can arrive after the view has detached, so it is delivered only
                // while a view is still present.
                if (getView() != null) {
                    getView().setData(followReadThree);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            // A retry repeats the same request with the original refresh flag and homework id.
            @Override
            public void onLoad() {
                getFollowRead(pullToRefresh, hwid);
            }
        };

        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getFollowReadThree(hwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<FollowReadThree>())
                .subscribe(subscriber);
    }

    //上传录音
    public void upload(final String filepath) {
        // The path is not checked here; the request body reads the file only when the request is
        // sent.
        File fileA = new File(filepath);

        RequestBody req = RequestBody
                .create(MediaType.parse("mp3"), fileA);

        subscriber = new RxSubscriber<UpLoadMp3Result>() {
            @Override
            public void _onNext(UpLoadMp3Result upLoadMp3Result) {
                if (getView() != null) {
                    getView().setLoadSuccess(upLoadMp3Result);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // An upload failure shows a fixed toast and does not notify the view, so the
                // screen gets no failure callback.
                ToastUtil.show("上传音频失败");
            }

            @Override
            public void onLoad() {
                upload(filepath);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .uploadmp3(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<UpLoadMp3Result>())
                .subscribe(subscriber);
    }

    //上传录音对象
    public void saveread(final String hwid, final String json) {
        // A raw subscriber is used because the save result's content is discarded; success only
        // triggers saveSuccess.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() != null) {
                    getView().saveSuccess();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Shows the message passed to _onError, not a fixed text, and does not notify the
                // view.
                ToastUtil.show(message);
            }

            @Override
            public void onLoad() {
                saveread(hwid, json);
            }
        };
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .saveRead(hwid, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);

    }
}
