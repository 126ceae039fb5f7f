/*
 * Loads the publisher list for the textbook screen and submits a changed textbook choice. Both
 * requests run on an IO thread, deliver on the main thread and pass through ResultMap. Each one is
 * received by a subscriber kept in the inherited subscriber field, so every new request replaces
 * the reference to the previous one. getVersions hands its data to the view, while change finishes
 * the screen itself.
 */
package com.belvitro.chinesestudy.book;

import android.content.Context;
import android.content.Intent;

import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.evententity.HomeMyEvent;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.Publish;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookPresenter extends BasePresenter<BookView, Publish> {
    public void getVersions() {
        subscriber = new RxSubscriber<Publish>() {
            @Override
            public void _onNext(Publish o) {
                // The view may have detached while the request ran, so it is checked before use.
                if (getView() != null) {
                    getView().setData(o);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() != null)
                    getView().showError(e, false);
            }

            // Re-issues the same request when the subscriber's onLoad hook fires.
            @Override
            public void onLoad() {
                getVersions();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getEditions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Publish>())
                .subscribe(subscriber);
    }
    //切换教材

    public void change(Context context, String type, String c_id, String id, int TYPE, String publishName) {
        // context must be a BookActivity. On success, a HomeMyEvent is posted on RxBus, and the
        // activity then receives TYPE as its result code, publishName in the result intent, and
        // finishes.
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                ToastUtil.show("更换成功");
                RxBus.getInstance().post(new HomeMyEvent());
                Intent data = new Intent();
                data.putExtra("publishName", publishName);
                ((BookActivity) context).setResult(TYPE, data);
                ((BookActivity) context).finish();
            }

            @Override
            public void _onError(Throwable e, String msg) {
                getView().showError(e, true);
            }

            // Repeats the change with the same arguments.
            @Override
            public void onLoad() {
                change(context, type, c_id, id, TYPE, publishName);
            }
        };
        ApiClient.getInstance().getChineseStudyApi().changeBook(type, c_id, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<Object>())
                .subscribe(subscriber);

    }

}
