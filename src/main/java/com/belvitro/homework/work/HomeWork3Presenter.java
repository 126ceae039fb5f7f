/*
 * Runs the fragment's four network requests (homework page, message count, single delete and
 * delete all) and reports the results through HomeWork3View. Each request is built from
 * BaseApiClient, subscribed on the io scheduler, observed on the Android main thread and unwrapped
 * by ResultMap, so view callbacks run on the UI thread. Each call stores its RxSubscriber in the
 * inherited subscriber field, replacing the previous one. Each subscriber's onLoad repeats the
 * same call with the same arguments.
 */
package com.belvitro.homework.work;

import android.util.Log;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.MessageNum;
import com.belvitro.homework.api.IHomeworkApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeWork3Presenter extends BasePresenter<HomeWork3View, List<HomeWork3>> {

    public void getHomeWork(final boolean pullToRefresh, final int page, final String time) {
        // Nothing is requested while no view is attached.
        if (getView() != null) {
            this.getView().showLoading(pullToRefresh);
            subscriber = new RxSubscriber<List<HomeWork3>>() {
                @Override
                public void _onNext(List<HomeWork3> list) {
                    // The view may have detached by the time the reply arrives, so it is checked
                    // again.
                    if (getView() != null) {
                        getView().setData(list);
                        getView().setDiColor(0);
                        getView().showContent();
                    }
                }

                @Override
                public void _onError(Throwable e, String message) {
                    if (getView() != null) {
                        Log.i("GPRW", message);
                        // For later pages, any error is treated as the end of the list:
                        // setData(null) makes the fragment switch to refresh-only mode.
                        if (page != 1) {
                            getView().setData(null);
                        } else if ("没有新作业".equals(message)) {
                            getView().faildData(message);
                            getView().showContent();
                            EventBus.getDefault().post(new EventBean("tv_no"));
                            getView().setDiColor(-1);
                        } else {
                            EventBus.getDefault().post(new EventBean("tv_no"));
                            getView().setDiColor(-1);
                        }
                    }
                }

                @Override
                public void onLoad() {
                    getHomeWork(pullToRefresh, page, time);
                }
            };
            BaseApiClient.getInstance().create(IHomeworkApi.class).getWorkList3(page, time)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new ResultMap<List<HomeWork3>>())
                    .subscribe(subscriber);
        }
    }

    public void getMessageNum() {
        subscriber = new RxSubscriber<MessageNum>() {
            @Override
            public void _onNext(MessageNum num) {
                if (getView() != null) {
                    getView().setMsgNum(num);
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Failures are only logged, and setMsgNum is not called.
                Log.e("HomeWork3Presenter", "获取消息数失败：" + message);
            }

            @Override
            public void onLoad() {
                getMessageNum();
            }
        };
        BaseApiClient.getInstance().create(ApiService.class).getMsgNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<MessageNum>())
                .subscribe(subscriber);
    }

    public void deleteWork(final String hwid) {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() != null) {
                    getView().successDelete();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                // Only this one server message reaches the user. Other delete errors are silent
                // and successDelete is not called.
                if ("最近学期的作业暂时不能删除".equals(message)) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onLoad() {
                deleteWork(hwid);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class).deleteOneWork(hwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

    public void deleteAll(final boolean isAll) {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() != null) {
                    getView().successAll();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if ("最近学期的作业暂时不能删除".equals(message)) {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onLoad() {
                deleteAll(isAll);
            }
        };
        // Sends an empty id together with the isAll flag unchanged.
        BaseApiClient.getInstance().create(ApiService.class).deleteWork("", isAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

}
