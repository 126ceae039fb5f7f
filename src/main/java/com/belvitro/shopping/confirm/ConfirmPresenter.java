/*
 * Starts payment, order-check and cart-delete requests for an order-confirmation screen and
 * reports each outcome to the attached ConfirmView. Each public method builds an RxSubscriber,
 * stores it in the inherited subscriber field, and subscribes it to an IShoppingApi call created
 * from the BaseApiClient singleton. The two weixin calls pass through handleResult and are then
 * mapped from WeChatPay into a flat PayOrder. The two zhifubao calls yield PayOrder directly,
 * checkOrder reads the raw HttpResult, and deleteAddCart maps through ResultMap. Every callback
 * checks getView() for null first, so results that arrive after the view detaches are dropped.
 */
package com.belvitro.shopping.confirm;

import android.content.Context;
import android.widget.Toast;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.utils.EventBean;
import com.belvitro.shopping.api.IShoppingApi;
import com.belvitro.shopping.pay.live.WeChatPay;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * All methods share the subscriber field, so each new request replaces the reference to the
 * previous one; nothing in these methods unsubscribes the earlier request.
 */
public class ConfirmPresenter extends BasePresenterA<ConfirmView> {


    public ConfirmPresenter(Context context) {
        super(context);
    }

    /**
     * Requests a weixin payment for a cart and passes the resulting PayOrder to wechatPay; onLoad
     * captures all four arguments so it can repeat the request.
     */
    public void wechatCartPay(String cart_id, String order_type, String address_id, String gold_pay) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder wechatPay) {
                if (getView() == null)
                    return;
                getView().wechatPay(wechatPay);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null)
                    return;
                // An error whose message is exactly 购买成功 is treated as a purchase that needed no
                // payment, so payZero runs instead of payFail; any other message, null included,
                // goes to payFail.
                if ("购买成功".equals(msg)) {
                    getView().payZero();
                } else {
                    getView().payFail(msg);
                }
            }

            @Override
            public void onLoad() {
                // If RxSubscriber calls onLoad, the same request is sent again with the captured
                // arguments, which also replaces the subscriber field.
                wechatCartPay(cart_id, order_type, address_id, gold_pay);
            }
        };
        IShoppingApi apiClient = BaseApiClient.getInstance().create(IShoppingApi.class);
        // Schedulers are applied before handleResult, and the unwrapped WeChatPay is then
        // converted, so the map step only sees values that handleResult passes on.
        apiClient.weixinCartPay(cart_id, order_type, address_id, gold_pay)
                .compose(RxSchedulers.<HttpResult<WeChatPay>>applySchedulers())
                .compose(RxResultHelper.<WeChatPay>handleResult())
                .map(new Func1<WeChatPay, PayOrder>() {
                    @Override
                    public PayOrder call(WeChatPay wechatPay) {
                        // Flattens the signing fields of the nested pay_code, plus the order-level
                        // curriculum_id and out_trade_no, into the single PayOrder that wechatPay
                        // expects; an exception thrown inside map reaches the subscriber as an
                        // error.
                        PayOrder payOrder = new PayOrder();
                        payOrder.setAppid(wechatPay.getPay_code().getAppid());
                        payOrder.setCurriculum_id(wechatPay.getCurriculum_id());
                        payOrder.setNoncestr(wechatPay.getPay_code().getNoncestr());
                        payOrder.setOut_trade_no(wechatPay.getOut_trade_no());
                        payOrder.setPackageX(wechatPay.getPay_code().getPackageX());
                        payOrder.setPartnerid(wechatPay.getPay_code().getPartnerid());
                        payOrder.setPrepayid(wechatPay.getPay_code().getPrepayid());
                        payOrder.setSign(wechatPay.getPay_code().getSign());
                        payOrder.setTimestamp(wechatPay.getPay_code().getTimestamp());
                        return payOrder;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Same cart payment as wechatCartPay, but the zhifubao endpoint already returns PayOrder, so
     * there is no mapping step and the result goes to alipay.
     */
    public void aliCartPay(String cart_id, String order_type, String address_id, String gold_pay) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder payOrder) {
                if (getView() == null)
                    return;
                getView().alipay(payOrder);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null)
                    return;
                if ("购买成功".equals(msg)) {
                    getView().payZero();
                } else {
                    getView().payFail(msg);
                }
            }

            @Override
            public void onLoad() {
                aliCartPay(cart_id, order_type, address_id, gold_pay);
            }
        };
        IShoppingApi apiClient = BaseApiClient.getInstance().create(IShoppingApi.class);
        apiClient.zhifubaoCartPay(cart_id, order_type, address_id, gold_pay)
                .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Asks the server for the status of order tradeNum of the given type; stream errors go to
     * payFail with the subscriber's message.
     */
    public void checkOrder(String type, String tradeNum) {
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {
                if (getView() == null)
                    return;

                // The raw HttpResult is read without handleResult, so the code is checked here.
                // Only 200 calls paySuccess; any other code is reported as a failed payment.
                if (httpResult.getCode() == 200) {
                    getView().paySuccess("");
                } else {
                    getView().payFail("支付失败");
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null)
                    return;
                getView().payFail(msg);
            }

            @Override
            public void onLoad() {
                checkOrder(type, tradeNum);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).checkLiveOrderStatus(type, tradeNum).compose(RxSchedulers.applySchedulers()).subscribe(subscriber);
    }

    /**
     * Deletes the cart entry table_id and, on success, posts fragFlushNum and then cartFlushNum on
     * the default EventBus before calling deleteShopping.
     */
    public void deleteAddCart(Context context, String table_id) {
        subscriber = new RxSubscriber<Object>() {
            @Override
            public void _onNext(Object o) {
                // The events are posted only while a view is attached; if the view has detached,
                // the server-side delete still stands but no event is sent.
                if (getView() != null) {
                    EventBus.getDefault().post(new EventBean("fragFlushNum"));
                    EventBus.getDefault().post(new EventBean("cartFlushNum"));
                    getView().deleteShopping();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null)
                    return;
                // Errors appear as a short toast on the passed context, not through a view
                // callback.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        };
        // Threading is set inline instead of through RxSchedulers, and ResultMap comes after
        // observeOn, so it runs on the main thread.
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .deleteAddCart(table_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<>())
                .subscribe(subscriber);
    }

    /**
     * Buys the single item curriculum_id instead of a cart; response handling and the
     * WeChatPay-to-PayOrder mapping match wechatCartPay.
     */
    public void wechatDetailPay(String order_type, String address_id, String curriculum_id, String gold_pay) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder wechatPay) {
                if (getView() == null)
                    return;
                getView().wechatPay(wechatPay);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null)
                    return;
                if ("购买成功".equals(msg)) {
                    getView().payZero();
                } else {
                    getView().payFail(msg);
                }
            }

            @Override
            public void onLoad() {
                wechatDetailPay(order_type, address_id, curriculum_id, gold_pay);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).weixinDetailPay(order_type, address_id, curriculum_id, gold_pay)
                .compose(RxSchedulers.<HttpResult<WeChatPay>>applySchedulers())
                .compose(RxResultHelper.<WeChatPay>handleResult())
                .map(new Func1<WeChatPay, PayOrder>() {
                    @Override
                    public PayOrder call(WeChatPay wechatPay) {
                        PayOrder payOrder = new PayOrder();
                        payOrder.setAppid(wechatPay.getPay_code().getAppid());
                        payOrder.setCurriculum_id(wechatPay.getCurriculum_id());
                        payOrder.setNoncestr(wechatPay.getPay_code().getNoncestr());
                        payOrder.setOut_trade_no(wechatPay.getOut_trade_no());
                        payOrder.setPackageX(wechatPay.getPay_code().getPackageX());
                        payOrder.setPartnerid(wechatPay.getPay_code().getPartnerid());
                        payOrder.setPrepayid(wechatPay.getPay_code().getPrepayid());
                        payOrder.setSign(wechatPay.getPay_code().getSign());
                        payOrder.setTimestamp(wechatPay.getPay_code().getTimestamp());
                        return payOrder;
                    }
                }).subscribe(subscriber);
    }

    /**
     * Single-item counterpart of aliCartPay using zhifubaoDetailPay, with the same routing of
     * results and errors, including the 购买成功 case.
     */
    public void aliDetailPay(String order_type, String address_id, String curriculum_id, String gold_pay) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder payOrder) {
                if (getView() == null)
                    return;
                getView().alipay(payOrder);
            }

            @Override
            public void _onError(Throwable e, String msg) {
                if (getView() == null)
                    return;
                if ("购买成功".equals(msg)) {
                    getView().payZero();
                } else {
                    getView().payFail(msg);
                }
            }

            @Override
            public void onLoad() {
                aliDetailPay(order_type, address_id, curriculum_id, gold_pay);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class).zhifubaoDetailPay(order_type, address_id, curriculum_id, gold_pay)
                .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);
    }

}
