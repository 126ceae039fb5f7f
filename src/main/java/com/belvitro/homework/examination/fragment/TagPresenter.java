/*
 * Fetches tags, units and lessons for a TagView and hands the results back on the main thread.
 * Each method builds a subscriber and stores it in the subscriber field inherited from
 * BasePresenter, so a later call replaces the earlier reference. It then subscribes that
 * subscriber to a request that runs on the io scheduler. Only getTag drives the loading, content
 * and error states. getUnit and getlessons deliver data through their own view methods and do
 * nothing on error.
 */
package com.belvitro.homework.examination.fragment;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.homework.api.IHomeworkApi;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TagPresenter extends BasePresenter<TagView, TagsBean> {


    /**
     * 获取标签
     */
    public void getTag(final boolean pullToRefresh) {
        // Called without a null check, so a view must be attached when getTag starts.
        getView().showLoading(pullToRefresh);
        subscriber = new RxSubscriber<TagsBean>() {
            @Override
            public void _onNext(TagsBean bean) {
                // The view may have detached while the request was running.
                if (getView() != null) {
                    getView().setData(bean);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }

            @Override
            public void onLoad() {
                // Restarts the whole request with the same flag, which shows the loading state
                // again.
                getTag(pullToRefresh);
            }

        };
        // ResultMap is applied after observeOn, so the conversion to TagsBean runs on the main
        // thread.
        BaseApiClient.getInstance().create(IHomeworkApi.class).getTag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<TagsBean>())
                .subscribe(subscriber);
    }

    /**
     * 获取单元
     */
    public void getUnit(final String m_class, final String m_type) {
        subscriber = new RxSubscriber<List<UnitBean>>() {
            @Override
            public void _onNext(List<UnitBean> bean) {
                if (getView() != null) {
                    getView().getUnit(bean);
                }
            }

            // Failures are dropped, so the view gets no callback.
            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {
                getUnit(m_class,m_type);
            }

        };
        // The arguments go to the API in type-then-class order, the reverse of this method's
        // parameters.
        BaseApiClient.getInstance().create(IHomeworkApi.class).getUnit(m_type, m_class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<UnitBean>>())
                .subscribe(subscriber);
    }

    /**
     * 获取课程
     */
    public void getlessons(final String un_id) {
        subscriber = new RxSubscriber<List<LessonsBean>>() {
            @Override
            public void _onNext(List<LessonsBean> bean) {
                if (getView() != null) {
                    getView().getLessons(bean);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }

            @Override
            public void onLoad() {
                getlessons(un_id);
            }

        };
        BaseApiClient.getInstance().create(IHomeworkApi.class).getLessons(un_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<LessonsBean>>())
                .subscribe(subscriber);
    }


}
