/*
 * Loads the content for the explanation screen and handles the gold-reward, free-view-count and
 * video-cover requests, passing each result to an Explain3View. Each public method builds a new
 * RxSubscriber, stores it in the shared subscriber field inherited from BasePresenter (replacing
 * whatever subscriber was there before) and subscribes it to one request. getUnitlist chains into
 * getExplain on success, so the unit list reaches the view before the section data. Callbacks that
 * touch the view first check getView() for null, because the view may be detached by the time a
 * response arrives.
 */
package com.belvitro.syncexplan.explain3.main;

import android.util.Log;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.BigVideo;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.syncexplan.api.ISyncExplanApi;
import com.belvitro.syncexplan.explainnew.Explain;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class Explain3Presenter extends BasePresenter<Explain3View, Explain3> {
    /**
     * Shows loading, then requests the section modules and the big-video record in parallel and
     * combines them into one Explain3 for setData and showContent. onLoad calls this method again
     * with the same se_id.
     */
    public void getExplain(final String se_id) {
        getView().showLoading(false);
        subscriber = new RxSubscriber<Explain3>() {
            @Override
            public void _onNext(Explain3 explain3) {
                if (getView() != null) {
                    getView().setData(explain3);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }

            @Override
            public void onLoad() {
                getExplain(se_id);
            }
        };
        // Both requests are keyed by the same se_id.
        Observable<HttpResult<List<Explain>>> sectionModules = BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getmodbysection(se_id);
        Observable<HttpResult<BigVideo>> bigVideo = BaseApiClient.getInstance().create(ApiService.class)
                .getBigVideo_CC(se_id);
        // zip emits only once both sources have emitted, pairing their first items. An error from
        // either source goes to _onError. The combined Explain3 takes the data part of each
        // HttpResult; the ResultMap step used by the other methods is not applied here.
        Observable.zip(bigVideo, sectionModules, new Func2<HttpResult<BigVideo>, HttpResult<List<Explain>>, Explain3>() {
            @Override
            public Explain3 call(HttpResult<BigVideo> BigVideoHttpResult, HttpResult<List<Explain>> listHttpResult) {
                return new Explain3(BigVideoHttpResult.getData(), listHttpResult.getData());
            }
        }).compose(RxSchedulers.<Explain3>applySchedulers())
                .subscribe(subscriber);


    }

    /**
     * Loads the unit list with a fixed argument. On success it hands the list to the view and then
     * starts getExplain. Errors go to showError, and onLoad repeats the request.
     */
    public void getUnitlist(final String se_id) {
        if (getView() != null) {
            getView().showLoading(false);
        }
        subscriber = new RxSubscriber<Unitlist>() {
            @Override
            public void _onNext(Unitlist t) {
                if (getView() != null) {
                    getView().setUnitList(t);
                    // This runs only while a view is attached, so a detached view also stops the
                    // follow-up getExplain call.
                    getExplain(se_id);
                }
            }

            @Override
            public void onLoad() {
                getUnitlist(se_id);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, false);
                }
            }
        };
        // Network work runs on the io scheduler and results arrive on the Android main thread, so
        // the view calls in the subscriber run on the UI thread.
        BaseApiClient.getInstance().create(ISyncExplanApi.class)
                .getUnitlist("5.0.0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Unitlist>())
                .subscribe(subscriber);
    }


    /**
     * 成功看完视频，增加金币
     */
    public void addGold(String id) {
        // On success this posts an AddFlowerEvent on RxBus for other subscribers, and it does not
        // touch the view. Failures are silently dropped.
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };

        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }


    /**
     * Fetches how many free views remain and reports the count to the view. onLoad repeats the
     * request, and errors are ignored.
     */
    public void getNumber() {
        if (getView() != null) {
            getView().showLoading(false);
        }
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object resultBean) {
                if (getView() != null) {
                    // The mapped result must be a boxed Double, or the cast throws. The value is
                    // truncated toward zero, so 3.0 gives 3 and 2.9 gives 2.
                    double num = (double) resultBean;
                    getView().getNumberSuccess((int)num);
                }
            }

            @Override
            public void onLoad() {
                getNumber();
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class).getNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }


    /**
     * Sends the request that uses up one free view. The response is not used, and onLoad calls
     * getNumber instead of repeating this request.
     */
    public void decreaseNumber() {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object resultBean) {
                if (getView() != null) {


                }
            }

            @Override
            public void onLoad() {
                getNumber();
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class).decreaseNumber()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Fetches the cover data for a video id and passes it to the view's videoImage callback.
     * onLoad repeats the request with the same id, and errors are ignored.
     */
    public void getVideoImage(final String id) {
        subscriber = new RxSubscriber<VideoImageBean>() {
            @Override
            public void _onNext(VideoImageBean videoImageBean) {
                if (getView() != null) {
                    getView().videoImage(videoImageBean);
                }
            }

            @Override
            public void onLoad() {
                getVideoImage(id);
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        BaseApiClient.getInstance().create(ISyncExplanApi.class).getVideoImage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Asks the server about the gold reward for the given id. The view uses the returned bean to
     * decide whether to start a countdown.
     */
    public void successAddGold(String id) {
        subscriber = new RxSubscriber<SuccessAddGoldBean>() {
            @Override
            public void _onNext(SuccessAddGoldBean bean) {
                // A null bean or a detached view skips the view update and the log line.
                if (bean != null && getView() != null) {
                    getView().setSuccessAddGold(bean);
                    Log.i("TAG", "_onNext: " + bean.getNum());
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                // Errors are only logged, so the view gets no callback on failure.
                Log.i("TAG", "success_onError: " + e.getMessage() + "_msg:" + msg);
            }
        };

        BaseApiClient.getInstance().create(ApiService.class).SuccessAddGold(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<SuccessAddGoldBean>())
                .subscribe(subscriber);
    }

}
