/*
 * Requests one page of TeacherBean items for the attached TeacherView and routes the outcome back
 * to it. Data goes to setData and then showContent; failures are sorted by their message text. The
 * call runs on the IO scheduler and is observed on the Android main thread, so ResultMap and every
 * callback run there.
 */
package com.belvitro.article.usercontribute.teacher;

import com.belvitro.article.api.IArticleApi;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherPresenter extends BasePresenter<TeacherView, List<TeacherBean>> {
    public void getTeacher(final boolean pullToRefresh, final String page) {
        subscriber = new RxSubscriber<List<TeacherBean>>() {
            @Override
            public void onLoad() {
                getTeacher(pullToRefresh, page);
            }
            @Override
            public void _onNext(List<TeacherBean> Teacher) {
                if (getView() != null) {
                    // A null list is accepted here, since TeacherFragment.setData turns null into
                    // an empty page.
                    getView().setData(Teacher);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    // "没有更多作文" only shows a toast and keeps the current content. Every other
                    // message goes to showError with the caller's pullToRefresh, so a failed
                    // refresh or load-more over shown content keeps that content.
                    if("没有更多作文".equals(message)){
                        ToastUtil.show(message);
                    }else if("暂无名师一对一批改作文".equals(message)){
                        // This message always gets false, whatever the caller passed as
                        // pullToRefresh.
                        getView().showError(e, false);
                    }else{
                        getView().showError(e, pullToRefresh);
                    }
                }
            }
        };
        BaseApiClient.getInstance().create(IArticleApi.class)
                .getTeacher(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<TeacherBean>>()).subscribe(subscriber);
    }
}
