/*
 * Fetches course pages and adds courses to the cart through IShoppingApi, reporting results to a
 * CourseListView. Each request stores a new subscriber in the shared subscriber field, so a newer
 * request replaces the older reference. getLiveList hands setData either the list or, on error,
 * null, so the fragment stops its spinner and ends load-more in both cases. addShopping shows a
 * toast on success and posts "flushNum".
 */
package com.belvitro.shopping.main.course;

import android.content.Context;
import android.widget.Toast;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.utils.EventBean;
import com.belvitro.shopping.api.IShoppingApi;
import com.belvitro.shopping.main.live.LiveList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseListPresenter extends BasePresenter<CourseListView, List<LiveList>> {




    /**
     * 获取课程列表
     */
    public void getLiveList(final boolean pullToRefresh, String category_id, final int pageIndex,String grade_id,String book_id,String tag_id){
        // getView is read without a null check here, unlike in the callbacks, so this must be
        // called while the view is attached.
        getView().showLoading(true);

        subscriber = new RxSubscriber<List<LiveList>>() {
            @Override
            public void _onNext(List<LiveList> data ) {

                if (getView() != null) {
                    getView().setData(data);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e,String errorMsg) {
                if (getView() != null) {
                    // Passing null marks a failure; setData then adds no rows and calls
                    // loadMoreEnd.
                    getView().setData(null);
                    getView().showContent();

                }


            }

            // Sends the same request again with the same captured arguments and page.
            @Override
            public void onLoad() {
                getLiveList( pullToRefresh, category_id,pageIndex,grade_id,book_id,tag_id);
            }

        };
        // The page number goes to the API as a string, so page 2 is sent as "2".
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getCourseList(pageIndex+"",category_id,grade_id,book_id,tag_id)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxResultHelper.<List<LiveList>>handleResult())
                .subscribe(subscriber);

    }

    /**
     * 添加购物车
     */
    public void addShopping(final Context context,String curriculum_id){
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object data ) {

                if (getView() != null) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    // "flushNum" is broadcast after a successful add so that subscribers can
                    // update their cart state.
                    EventBus.getDefault().post(new EventBean("flushNum"));


                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {

                if (getView() != null) {
                    // Only this exact server message gets its own toast; every other error goes to
                    // the view's showError.
                    if ("已在购物车".equals(errorMsg)){
                        Toast.makeText(context, "已在购物车", Toast.LENGTH_SHORT).show();
                    }else {
                        getView().showError(e, false);
                    }

                }

            }
        };

        // The request runs on an IO thread and the result comes back on the main thread, so the
        // toast and EventBus post are done on the UI thread.
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .addShopping(curriculum_id)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行

                .map(new ResultMap<>())
                .subscribe(subscriber);

    }


}
