/*
 * Sends three requests through IShoppingApi for the live order screen and reports the order detail
 * back to a LiveOrderView. getVideoOrderDetail loads the order and reshapes its outline into one
 * flat list of header and class rows. It then shows that list, or an error, on the view. The other
 * two calls send progress and statistics and ignore the reply. Each method stores a new subscriber
 * in the inherited subscriber field, replacing the previous call's, and that subscriber's onLoad
 * repeats its own call with the same arguments.
 */
package com.belvitro.shopping.order.live;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.shopping.api.IShoppingApi;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveOrderPresenter extends BasePresenterA<LiveOrderView> {
    public LiveOrderPresenter(Context context) {
        super(context);
    }

    //课程订单详情
    public void getVideoOrderDetail(final boolean pullToRefresh, String id) {
        // getView() can be null once the view has detached, so each callback checks it before
        // touching the view.
        subscriber = new RxSubscriber<LiveOrder>() {
            @Override
            public void _onNext(LiveOrder orderDetail) {
                if (getView() != null) {
                    getView().setData(orderDetail);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() != null)
                    getView().showError(e, pullToRefresh);
            }

            @Override
            public void onLoad() {
                // Retrying rebuilds the whole request and replaces the subscriber field again.
                getVideoOrderDetail(pullToRefresh, id);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).getLiveOrderDetail("2", id)
                .compose(RxSchedulers.<HttpResult<LiveOrder>>applySchedulers())
                .compose(RxResultHelper.<LiveOrder>handleResult())
                .map(new Func1<LiveOrder, LiveOrder>() {
                    @Override
                    public LiveOrder call(LiveOrder orderDetail1) {
                        // Flattens the outline for one sectioned list: each unit gives a header
                        // row with item type 1 and the unit name, followed by its classes numbered
                        // from 1 and marked as bought. For example, unit A with two classes and
                        // unit B with none give four rows: header A, class 1, class 2, header B.
                        List<LiveDetail.OutlineBean.ClassBean> detailSectionList = new ArrayList<>();
                        if (orderDetail1.getOutline() != null) {
                            for (LiveOrder.OutlineBean outlineBean : orderDetail1.getOutline()) {
                                // header row for the outline unit
                                LiveDetail.OutlineBean.ClassBean head = new LiveDetail.OutlineBean.ClassBean();
                                head.setSection_name(outlineBean.getUnit_name());
                                head.setItemType(1);
                                detailSectionList.add(head);
                                // An empty unit still keeps its header row.
                                if (outlineBean.getClassX() == null || outlineBean.getClassX().size() == 0) continue;
                                for (int i = 0; i < outlineBean.getClassX().size(); i++) {
                                    LiveDetail.OutlineBean.ClassBean classBean = outlineBean.getClassX().get(i);
                                    // Numbering restarts at 1 in each unit, and the class objects
                                    // from the response are changed in place.
                                    classBean.setPosition(i + 1);
                                    classBean.setHasBuy(true);
                                    detailSectionList.add(classBean);
                                }
                            }
                        }
                        // The flat list replaces classX even when outline is null, and then the
                        // view gets an empty list.
                        orderDetail1.setClassX(detailSectionList);
                        return orderDetail1;
                    }
                })
                .subscribe(subscriber);
    }

    //回放保存进度
    public void setLastSectionId(final String curriculum_id, final String sectionId) {
        // The reply and any error are dropped, so saving progress gives no feedback on the view.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult o) {

            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
            }

            @Override
            public void onLoad() {
                setLastSectionId(curriculum_id, sectionId);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).setLastSectionId(curriculum_id, sectionId)
                .compose(RxSchedulers.<HttpResult>applySchedulers())
                .subscribe(subscriber);
    }


    public void setStatistics(final String ccid, final String type) {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void _onNext(String s) {
                if (getView() == null) return;
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {
                if (getView() == null) return;
            }

            @Override
            public void onLoad() {
                setStatistics(ccid, type);
            }
        };
        // Sets threads and unwraps the reply with explicit operators instead of the RxSchedulers
        // and RxResultHelper helpers used above. The subscriber only checks the view and does
        // nothing with the result.
        BaseApiClient.getInstance().create(IShoppingApi.class).setStatistics(ccid, type)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }
}
