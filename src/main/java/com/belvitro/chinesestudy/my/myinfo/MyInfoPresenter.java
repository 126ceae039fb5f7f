/*
 * Drives the profile screen. It loads the user's profile, uploads a new avatar and then records
 * its server path, and sends birthday, description and sex changes to the server, reporting
 * outcomes to the attached MyInfoView. Each public method builds a new RxSubscriber and stores it
 * in the inherited subscriber field, replacing the previous one. It then subscribes that
 * subscriber to an ApiClient call. Every method except updateDesc and updateSex calls getView()
 * without a null check before sending, so those methods need an attached view. Inside the
 * callbacks the view is rechecked, because it may detach before the response arrives.
 */
package com.belvitro.chinesestudy.my.myinfo;

import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.HomeMy;

import java.io.File;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MyInfoPresenter extends BasePresenter<MyInfoView, HomeMy> {

    /**
     * Set from the upload response just before it is passed to updateImg; nothing else in this
     * class reads it.
     */
    private String imageurl;

    /**
     * Only a result with code 200 reaches setData. A result with any other code reaches showError
     * with the server's description.
     */
    public void getHomeInfo(boolean pullToRefresh) {
        // Not null-checked, unlike the callbacks below, so the view must be attached when this is
        // called.
        getView().showLoading(pullToRefresh);

        subscriber = new RxSubscriber<HttpResult<HomeMy>>() {
            @Override
            public void _onNext(HttpResult<HomeMy> result) {
                if (result.getCode() == 200) {

                    // The response can arrive after the view has detached; in that case the result
                    // is dropped.
                    if (getView() == null) {
                        return;
                    }
                    getView().setData(result.getData());
                    getView().showContent();
                } else if (getView() != null) {
                    getView().showError(new ResultException(result.getCode(), result.getDescb()), pullToRefresh);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }
        };


        ApiClient.getInstance().getChineseStudyApi().getHomeMy()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Uploads the file first, then sends the returned image path in a second request; only the
     * second request's result reaches the subscriber.
     */
    public void result(File file) {
        getView().showProgress("头像上传中...");

        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {

                if (getView() == null) {
                    return;
                }
                getView().setIcon();
            }

            @Override
            public void _onError(Throwable e, String message) {
                // The toast is shown even when the view is gone; only hiding the progress needs
                // the view.
                ToastUtil.show(message);
                if (getView() != null) {
                    getView().hidProgress();
                }
            }
        };
        // The file goes in as the binary part; a second text part carries the literal string
        // "img".
        RequestBody requestFile = RequestBody.create(MediaType.parse("img"), file);
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "img");
        // Both requests are subscribed on io and observed on the main thread, so the flatMap
        // callback and the subscriber run on the main thread.
        ApiClient.getInstance().getChineseStudyApi().uploadimg(body, requestFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<ImageBean>, Observable<HttpResult>>() {
                    @Override
                    public Observable<HttpResult> call(HttpResult<ImageBean> result) {
                        // Throwing inside flatMap turns a non-200 upload into an onError. The
                        // toast then shows the server's description, and updateImg is never sent.
                        if (result.getCode() != 200) {
                            throw new ResultException(result.getCode(), result.getDescb());
                        } else {
                            imageurl = result.getData().getImgpath();
                            return ApiClient.getInstance().getChineseStudyApi().updateImg(imageurl)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread());
                        }
                    }
                })
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * On success the view receives the same Date that was sent, so it can show the new birthday
     * without reloading.
     */
    public void updateBirthtime(final Date date) {
        getView().showProgress("修改生日中...");
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() == null) {
                    return;
                }

                getView().updateBirthtime(date);

            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) {
                    return;
                }
                getView().hidProgress();
                ToastUtil.show("修改失败");
            }

            // Re-runs the whole request with the same date, creating a new subscriber, whenever
            // RxSubscriber calls onLoad.
            @Override
            public void onLoad() {
                updateBirthtime(date);
            }
        };

        // The server takes seconds since the epoch as a decimal string; for example, 86400000 ms
        // becomes 86400 and is sent as "86400".
        ApiClient.getInstance().getChineseStudyApi().
                updateBirthtime(date.getTime() / 1000 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new ResultMap<>())
                .subscribe(subscriber);
    }


    /**
     * Shows no progress and reports errors only to the log. On success it posts a HomeMyEvent on
     * RxBus so that other listeners can refresh.
     */
    public void updateDesc(final String tempDesc) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() == null) {
                    return;
                }
                // The event is posted only while the view is attached, so a success after
                // detaching notifies no one.
                RxBus.getInstance().post(new HomeMyEvent());
            }

            @Override
            public void _onError(Throwable e, String message) {
                Logger.i("Myinfo", "更新个人介绍时出错");
            }

            @Override
            public void onLoad() {
                updateDesc(tempDesc);
            }
        };

        ApiClient.getInstance().getChineseStudyApi().updateDesc(tempDesc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * On success the view is given back the same name and sex that were sent.
     */
    public void updateSex(final String name, final String sex) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                if (getView() == null) {
                    return;
                }

                getView().updateSexName(name, sex);
                ToastUtil.show("修改成功");

            }

            @Override
            public void _onError(Throwable e, String message) {
                // Shown whether or not the view is still attached, since the toast does not use
                // the view.
                ToastUtil.show("修改失败");
            }
        };
        ApiClient.getInstance().getChineseStudyApi().updateSex(name, sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }
}
