/*
 * Issues two network requests for the list screen. getLiveList fetches one page and passes it to
 * the view's setData, then showContent. An error passes null instead, which the fragment treats as
 * the end of loading. addShopping requests a cart add. Success shows a toast and posts a
 * "flushNum" event, while a "已在购物车" error gets its own toast and other errors go to showError.
 * Both calls replace the shared subscriber field.
 */
package com.belvitro.shopping.main.video;

import android.content.Context;
import android.widget.Toast;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.EventBean;
import com.belvitro.shopping.api.IShoppingApi;
import com.belvitro.shopping.main.live.LiveList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoListPresenter extends BasePresenterA<VideoListView> {
    public VideoListPresenter(Context context) {
        super(context);
    }

    public void getLiveList(final boolean pullToRefresh, final String category_id, final int page, final String grade_id) {
        // Assigning the inherited subscriber field replaces any earlier request's subscriber.
        subscriber = new RxSubscriber<List<LiveList>>() {
            @Override
            public void _onNext(List<LiveList> liveList) {
                if (getView() != null) {
                    getView().setData(liveList);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String code) {
                if (getView() != null) {
                    // Passing null makes the fragment end load-more and turn it off.
                    getView().setData(null);
                    getView().showContent();
                }
            }


            @Override
            public void onLoad() {
                // Reissues the same request with the same page and filters.
                getLiveList(pullToRefresh, category_id, page, grade_id);
            }
        };

        // The page number is sent as text, for example 2 becomes "2".
        BaseApiClient.getInstance().create(IShoppingApi.class).getLiveList("" + page, category_id, grade_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.handleResult())
                .subscribe(subscriber);
    }

    //加入购物车
    public void addShopping(final Context context, final String curriculum_id) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object object) {
                // The toast and the event fire only while a view is attached.
                if (getView() != null) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBean("flushNum"));
                }
            }

            @Override
            public void _onError(Throwable e, String s) {
                if (getView() != null) {
                    // Only this exact error message is treated as already in the cart. Any other
                    // failure reaches showError.
                    if ("已在购物车".equals(s)) {
                        Toast.makeText(context, "已在购物车", Toast.LENGTH_SHORT).show();
                    } else
                        getView().showError(e, false);
                }
            }
        };

        BaseApiClient.getInstance().create(IShoppingApi.class)
                .addShopping(curriculum_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }


}
