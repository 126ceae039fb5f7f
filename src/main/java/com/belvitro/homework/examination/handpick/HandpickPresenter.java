/*
 * Loads hand-picked lists and tag data from the homework API, pushes them to the attached
 * HandpickView, and asks the server to delete an entry. Each public method builds an RxSubscriber
 * and stores it in the inherited subscriber field, replacing any earlier one. It then runs the
 * request on the IO scheduler and delivers the result on the Android main thread. Successes go to
 * setData, setTag or deleteSuccess, and failures go to showError. In every subscriber, onLoad
 * repeats the same call with the same arguments.
 */
package com.belvitro.homework.examination.handpick;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HandpickPresenter extends BasePresenter<HandpickView, HandpickListBean> {
    /**
     * The loading state is shown before anything else, so a view must be attached when this is
     * called. The callbacks below check for null again because the view can detach before the
     * response arrives.
     */
    public void setHandpickList(final boolean pullToRefresh, final String tag) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<HandpickListBean>() {
            @Override
            public void _onNext(HandpickListBean handpickListBean) {
                if (getView() != null) {
                    getView().setData(handpickListBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable throwable, String message) {
                if (getView() != null) {
                    getView().showError(throwable, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // Runs this method again with the captured pullToRefresh and tag, which builds a
                // fresh subscriber and shows the loading state again.
                setHandpickList(pullToRefresh, tag);

            }
        };
        // observeOn comes before map, so ResultMap turns the response into a HandpickListBean on
        // the main thread, and the subscriber receives only that bean.
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .setHandpickList(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<HandpickListBean>())
                .subscribe(subscriber);
    }

    /**
     * Fetches the tag data with no arguments. Success calls setTag instead of setData; loading and
     * error handling match setHandpickList.
     */
    public void searchtag(final boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<HandpickTagBean>() {
            @Override
            public void _onNext(HandpickTagBean handpickTagBean) {
                if (getView() != null) {
                    getView().setTag(handpickTagBean);
                    getView().showContent();
                }

            }

            @Override
            public void _onError(Throwable throwable, String message) {
                if (getView() != null) {
                    getView().showError(throwable, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                searchtag(pullToRefresh);

            }
        };
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .searchHandpicktag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<HandpickTagBean>())
                .subscribe(subscriber);
    }

    /**
     * Same flow as setHandpickList, but the request is keyed by the Boolean user flag, which is
     * passed to the API unchanged.
     */
    public void setMyHandpickList(final boolean pullToRefresh, final Boolean user) {
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<HandpickListBean>() {
            @Override
            public void _onNext(HandpickListBean handpickListBean) {
                if (getView() != null) {
                    getView().setData(handpickListBean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable throwable, String message) {
                if (getView() != null) {
                    getView().showError(throwable, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                setMyHandpickList(pullToRefresh, user);
            }
        };
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .setMyHandpickList(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<HandpickListBean>())
                .subscribe(subscriber);
    }

    /**
     * 删除
     */
    public void setdeleteDown(final String complete_id){
        // Unlike the loaders, this shows no loading state and applies no ResultMap, so the
        // subscriber receives the raw HttpResult. Only code 200 counts as success, and any other
        // code produces no callback.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {
               if (httpResult.getCode()==200 && getView() != null){
                   getView().deleteSuccess();

               }
            }

            @Override
            public void _onError(Throwable throwable, String message) {
                if (getView() != null) {
                    // The error is reported as a pull-to-refresh failure because this method has
                    // no caller flag to pass through.
                    getView().showError(throwable, true);
                }
            }

            @Override
            public void onLoad() {
               setdeleteDown(complete_id);

            }
        };
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .setDeteleDown(complete_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
