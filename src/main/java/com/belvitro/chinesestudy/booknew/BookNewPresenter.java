/*
 * Runs the screen's three network requests through ApiClient and reports back to BookNewView. Each
 * method replaces the presenter's subscriber and runs the call on the io scheduler. Results are
 * delivered on the Android main thread, mapped with ResultMap and passed to the view as data or
 * error. getBook feeds setData, while setBookNew ends in changeSuccess and setPracticeNew in
 * changePractice.
 */
package com.belvitro.chinesestudy.booknew;

import android.content.Context;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookNewPresenter extends BasePresenter<BookNewView, BookNew> {


    /**
     * 获取教材得所有数据
     */
    public void getBook() {
//        true时页面不刷新，false类似于一开始进入的加载
        getView().showLoading(false);
        // Both callbacks check getView() for null, so a response that arrives with no attached
        // view is dropped.
        subscriber = new RxSubscriber<BookNew>() {
            @Override
            public void _onNext(BookNew bookNew) {
                if (getView() != null) {
                    getView().setData(bookNew);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    // Passes false as the pull-to-refresh flag, matching the showLoading call
                    // above; the two change requests pass true.
                    getView().showError(e, false);
                }
            }
        };
        ApiClient.getInstance().getChineseStudyApi()
                .getChangeBook()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<BookNew>())
                .subscribe(subscriber);
    }

    /**
     * 切换教材
     */
    public void setBookNew(Context context, int s_type, final int g_type, String e_id, int TYPE,final String publishName) {
        subscriber = new RxSubscriber<BookBean>() {
            @Override
            public void _onNext(BookBean bookBean) {

                // The toast does not depend on getView(), so it shows even when no view is
                // attached.
                ToastUtil.show("更换成功");


                if (getView() != null) {
                    getView().changeSuccess(bookBean);
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, true);
                }
            }
        };
        // Sends publisher id, semester type and grade type, plus a fixed version string.
        ApiClient.getInstance().getChineseStudyApi()
                .changebook(e_id, s_type, g_type,"5.4.1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<BookBean>())
                .subscribe(subscriber);
    }

    /**
     * 切换教材New
     */
    public void setPracticeNew(Context context, int s_type, final int g_type) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object practiceSuccessBean) {
                ToastUtil.show("更换成功");
                if (getView() != null) {
                    getView().changePractice();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null) {
                    getView().showError(e, true);
                }
            }
        };
        // Sends only semester and grade. _onNext ignores the response payload and reacts only to
        // success.
        ApiClient.getInstance().getChineseStudyApi()
                .getPractiveSuccess(s_type, g_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }


}
