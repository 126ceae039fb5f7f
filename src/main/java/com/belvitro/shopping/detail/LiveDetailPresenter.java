/*
 * Backs the live course detail screen by sending course, payment, cart, progress, reward and
 * statistics requests through RxJava and routing each result to the attached LiveDetailView or to
 * app-wide event buses. getCourseDetail is the main flow: it fetches a LiveDetail, flattens its
 * nested outline into one list of unit headers and lessons, and hands that list to the view. Every
 * request method assigns a new RxSubscriber to the subscriber field inherited from BasePresenter,
 * so that field holds only the most recent request's subscriber. Several subscribers define onLoad
 * to re-issue the same call with the arguments they captured.
 */
package com.belvitro.shopping.detail;

import android.content.Context;
import android.widget.Toast;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenter;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.shopping.api.IShoppingApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveDetailPresenter extends BasePresenter<LiveDetailView, LiveDetail> {

    /**
     * Loads the course detail for curriculumId; pullToRefresh is used only when reporting failure,
     * so the view can tell a refresh error from a first-load error.
     */
    public void getCourseDetail(final boolean pullToRefresh, final String curriculumId) {
        subscriber = new RxSubscriber<LiveDetail>() {
            @Override
            public void _onNext(LiveDetail liveDetail) {
                // The view may have been detached while the request ran, so results are dropped
                // when it is gone.
                if (getView() != null) {
                    getView().setData(liveDetail);
                    getView().showContent();
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() != null) {
                    getView().showError(e, pullToRefresh);
                }
            }
        };

        // The response first switches threads through RxSchedulers, then
        // RxResultHelper.handleResult turns the HttpResult envelope into a LiveDetail, and only
        // then does map rebuild the lesson list.
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getLiveDetail(curriculumId)
                .compose(RxSchedulers.<HttpResult<LiveDetail>>applySchedulers())
                .compose(RxResultHelper.<LiveDetail>handleResult())
                .map(new Func1<LiveDetail, LiveDetail>() {
                    @Override
                    public LiveDetail call(LiveDetail detail) {
                        // Flat list of rows: one header per unit, then that unit's lessons in
                        // order. For example, unit A with two lessons and unit B with none gives
                        // [header A, lesson 1, lesson 2, header B], four rows; a null outline
                        // leaves it empty.
                        List<LiveDetail.OutlineBean.ClassBean> detailData = new ArrayList<>();
                        if (detail.getOutline() != null) {
                            for (LiveDetail.OutlineBean data : detail.getOutline()) {
                                //因为由于解析只返回第一级  所以手动处理成有层级关系的数据
                                LiveDetail.OutlineBean.ClassBean head = new LiveDetail.OutlineBean.ClassBean();
                                head.setSection_name(data.getUnit_name());
                                // Item type 1 marks header rows; lesson rows keep whatever item
                                // type they were parsed with.
                                head.setItemType(1);
                                detailData.add(head);
                                // A unit without lessons still keeps its header row, so empty
                                // units stay visible.
                                if (data.getClassX() == null || data.getClassX().size() == 0) {
                                    continue;
                                } else {
                                    for (int i = 0; i < data.getClassX().size(); i++) {
                                        LiveDetail.OutlineBean.ClassBean detailBean = data.getClassX().get(i);
                                        // Position is 1-based and restarts at each unit, so lesson
                                        // numbers count within their own unit.
                                        detailBean.setPosition(i + 1);
                                        // Every lesson gets the same purchase flag, true when the
                                        // course detail carries a non-empty order_id.
                                        detailBean.setHasBuy(!StringUtils.isEmpty(detail.getOrder_id()));
                                        detailData.add(detailBean);
                                    }
                                }
                            }
                        }
                        // classX is overwritten with the flat rows, even when empty, so the view
                        // gets headers and lessons together instead of the nested outline.
                        detail.setClassX(detailData);
                        return detail;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 0元支付
     * */

    public void payFree(final String curriculum_id,
                        final String order_number,
                        final String order_province,
                        final String order_city,
                        final String order_county,
                        final String order_phone,
                        final String order_name,
                        final String order_adress) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder payOrder) {
                // Any outcome is dropped when the view has detached.
                if (getView() == null) return;
                // The view receives only the trade number of the free order, not the whole
                // PayOrder.
                getView().paySuccess(payOrder.getOut_trade_no());
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                getView().payFail(message);
            }

            // Re-sends the same free order with the arguments captured when it was first placed.
            @Override
            public void onLoad() {
                payFree(curriculum_id,
                        order_number,
                        order_province,
                        order_city,
                        order_county,
                        order_phone,
                        order_name,
                        order_adress);
            }
        };

        BaseApiClient.getInstance().create(IShoppingApi.class)
                .payFree(curriculum_id,
                        order_number,
                        order_province,
                        order_city,
                        order_county,
                        order_phone,
                        order_name,
                        order_adress)
                .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);

    }

    /**
     * Records the last section reached in a course; both result callbacks are empty, so neither
     * the response nor a failure is acted on.
     */
    public void setLastSectionId(final String curriculum_id, final String sectionId) {
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {

            }

            @Override
            public void _onError(Throwable e, String message) {

            }

            @Override
            public void onLoad() {
                setLastSectionId(curriculum_id, sectionId);
            }
        };

        BaseApiClient.getInstance().create(IShoppingApi.class)
                .setLastSectionId(curriculum_id, sectionId)
                .compose(RxSchedulers.<HttpResult>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * On success posts an AddFlowerEvent on RxBus for other listeners; the view is never touched,
     * so no detach check is needed, and failures are only logged.
     */
    public void addGold(String gold) {
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String message) {
                Logger.i("AddGold======", message);
            }
        };

        // Threads are set directly instead of through RxSchedulers: the request runs on io and,
        // because map comes after observeOn, ResultMap unwraps the result on the main thread.
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(gold)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

    /**
     * Same pipeline as addGold, but the result is ignored and failures are logged under the same
     * tag.
     */
    public void addNum(String flowerId) {
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object o) {

            }

            @Override
            public void _onError(Throwable e, String message) {
                Logger.i("AddGold======", message);
            }
        };

        BaseApiClient.getInstance().create(ApiService.class).addNum(flowerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * On success shows a toast saying the course was added, reloads the detail without
     * pull-to-refresh so the screen reflects the new state, and posts a "flushNum" event for cart
     * counters.
     */
    public void addShopping(final Context context, final String curriculum_id) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() == null) {
                } else {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    getCourseDetail(false,curriculum_id);
                    EventBus.getDefault().post(new EventBean("flushNum"));
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                } else {
                    // Two server messages, a repeated add and already in the cart, become toasts
                    // rather than the error view; any other message goes to showError as a
                    // non-refresh failure.
                    if ("请勿重复添加".equals(msg)) {
                        Toast.makeText(context, "请勿重复添加", Toast.LENGTH_SHORT).show();
                    } else {
                        if (getView() == null) {
                        } else {
                            if ("已在购物车".equals(msg)) {
                                ToastUtil.show("已在购物车");
                            } else {
                                getView().showError(e, false);
                            }
                        }
                    }
                }
            }
        };


        BaseApiClient.getInstance().create(IShoppingApi.class).addShopping(curriculum_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }


    /**
     * Places an order with the fourth argument fixed to "0". _onNext takes no action, and the
     * outcome is decided in _onError: a "购买成功" (purchase succeeded) message calls payZero, and
     * every other message calls payFail.
     */
    public void aliDetailPay(final String order_type, final String address_id, final String curriculum_id) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder payOrder) {
                if (getView() == null) return;
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) return;
                if ("购买成功".equals(message)) {
                    getView().payZero();
                } else {
                    getView().payFail(message);
                }
            }

            @Override
            public void onLoad() {
                // Repeats the order with the same captured type, address and course.
                aliDetailPay(order_type, address_id, curriculum_id);
            }
        };

        BaseApiClient.getInstance().create(IShoppingApi.class)
                .zhifubaoDetailPay(

                        order_type,

                        address_id,

                        curriculum_id,

                        "0"
                )
                .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Removes the course from the cart; success posts both "fragFlushNum" and "cartFlushNum" so
     * both listeners refresh their counts, while failures are ignored.
     */
    public void deleteAddCart(final Context context, final String curriculum_id) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                if (getView() == null) {
                } else {
                    EventBus.getDefault().post(new EventBean("fragFlushNum"));
                    EventBus.getDefault().post(new EventBean("cartFlushNum"));
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                } else {
                }
            }
        };


        BaseApiClient.getInstance().create(IShoppingApi.class).deleteAddCart(curriculum_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Sends a statistics record for ccid and type; the result is ignored and onLoad re-sends the
     * same record.
     */
    public void setStatistics(final String ccid, final String type) {
        subscriber = new RxSubscriber<String>() {
            @Override
            public void onLoad() {
                setStatistics(ccid, type);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null) {
                } else {
                }

            }

            @Override
            public void _onNext(String s) {
                if (getView() == null) return;
            }

        };
        BaseApiClient.getInstance().create(IShoppingApi.class).setStatistics(ccid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<String>())
                .subscribe(subscriber);
    }

}
