/*
 * Drives the live-course payment screen: each public method starts one request through
 * IShoppingApi, applies the shared scheduler transformer and passes the outcome to the attached
 * LivePayView. Every request builds a new RxSubscriber and stores it in the inherited subscriber
 * field, so that field holds only the most recent request's subscriber. Each callback returns
 * early when no view is attached. Each onLoad reissues the same method with the same arguments.
 * pay chooses between aliPay and wechatPay, payFree reports success straight from its server
 * reply, and checkOrder asks the server for an order's status.
 */
package com.belvitro.shopping.pay.live;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.shopping.api.IShoppingApi;

import rx.functions.Func1;

public class LivePayPresenter extends BasePresenterA<LivePayView>{
    public LivePayPresenter(Context context) {
        super(context);
    }

    /**
     * Reads the raw HttpResult without handleResult, so the status code is checked here. Any code
     * other than 200 is reported as a failed payment.
     */
    public void checkOrder(final String type, final String tradeNum) {
        // Replaces whatever subscriber an earlier request left in the shared field; this one still
        // gets its own callbacks because it is passed to subscribe below.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult httpResult) {
                if (getView()==null)return;
                if (httpResult.getCode()==200){
                    // The status reply carries no trade number here, so success is reported with
                    // an empty string.
                    getView().paySuccess("");
                } else {
                    // A fixed failure message is used for any non-200 code, whereas _onError below
                    // forwards the message it is given.
                    getView().payFail("支付失败");
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()==null)return;
                getView().payFail(message);
            }
            @Override
            public void onLoad() {
               // When onLoad is invoked, a whole new request is started with the same type and
               // trade number, which also replaces the shared subscriber.
               checkOrder(type,tradeNum);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .checkLiveOrderStatus(type,tradeNum)
                .compose(RxSchedulers.<HttpResult>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Loads the payment details for a course; pullToRefresh is only forwarded to showError so the
     * view can tell a failed refresh from a failed first load.
     */
    public void getPayDetail(final String curriculum_id, final boolean pullToRefresh) {
        subscriber = new RxSubscriber<LivePay>() {
            @Override
            public void _onNext(LivePay livePay) {
                if (getView()==null)return;
                // Data is set before showContent so the content is already filled when it is
                // shown.
                getView().setData(livePay);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()==null)return;
                getView().showError(e,pullToRefresh);
            }
            @Override
            public void onLoad() {
                getPayDetail(curriculum_id,pullToRefresh);
            }
        };
        // handleResult turns the HttpResult<LivePay> into the bare LivePay the subscriber expects.
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .getPayDetail(curriculum_id)
                .compose(RxSchedulers.<HttpResult<LivePay>>applySchedulers())
                .compose(RxResultHelper.<LivePay>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Only the exact string "alipay" selects Alipay; any other value, including null, goes to
     * WeChat and is sent to the server as "wechat" rather than as the value passed in. Example:
     * order_type "WECHAT" or "card" both end up as wechatPay("wechat", ...).
     */
    public void pay(String order_type, String curriculum_id, String order_number, String order_province, String order_city, String order_county, String order_phone, String order_name, String order_address) {
        if ("alipay".equals(order_type)){
            aliPay("alipay",curriculum_id,order_number,order_province,order_city,order_county,order_phone,order_name,order_address);
        }else {
            wechatPay("wechat",curriculum_id,order_number,order_province,order_city,order_county,order_phone,order_name,order_address);
        }
    }

    /**
     * Requests a WeChat order and hands the view a PayOrder built from the reply; the nine
     * arguments go to the API unchanged and in the same order.
     */
    public void wechatPay(final String order_type, final String curriculum_id, final String order_number, final String order_province, final String order_city, final String order_county, final String order_phone, final String order_name, final String order_address) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder o) {
                if (getView()==null)return;
                getView().wechatPay(o);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()==null)return;
                getView().payFail(message);
            }

            @Override
            public void onLoad() {
                wechatPay(order_type,curriculum_id,order_number,order_province,order_city,order_county,order_phone,order_name,order_address);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .wechatPay(order_type,curriculum_id,order_number,order_province,order_city,order_county,order_phone,order_name,order_address)
                .compose(RxSchedulers.<HttpResult<WeChatPay>>applySchedulers())
                .compose(RxResultHelper.<WeChatPay>handleResult())
                .map(new Func1<WeChatPay, PayOrder>() {
                    @Override
                    public PayOrder call(WeChatPay weChatPay) {
                        PayOrder payOrder = new PayOrder();
                        payOrder.setAppid(weChatPay.getPay_code().getAppid());
                        payOrder.setCurriculum_id(weChatPay.getCurriculum_id());
                        payOrder.setNoncestr(weChatPay.getPay_code().getNoncestr());
                        payOrder.setOut_trade_no(weChatPay.getOut_trade_no());
                        payOrder.setPackageX(weChatPay.getPay_code().getPackageX());
                        payOrder.setPartnerid(weChatPay.getPay_code().getPartnerid());
                        payOrder.setPrepayid(weChatPay.getPay_code().getPrepayid());
                        payOrder.setSign(weChatPay.getPay_code().getSign());
                        payOrder.setTimestamp(weChatPay.getPay_code().getTimestamp());
                        return payOrder;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * Unlike wechatPay, the server reply is already a PayOrder, so it reaches the view without
     * conversion.
     */
    public void aliPay(final String order_type, final String curriculum_id, final String order_number, final String order_province, final String order_city, final String order_county, final String order_phone, final String order_name, final String order_address) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder payOrder) {
                if (getView()==null)return;
                getView().alipay(payOrder);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()==null)return;
                getView().payFail(message);
            }

            @Override
            public void onLoad() {
               aliPay(order_type,curriculum_id,order_number,order_province,order_city,order_county,order_phone,order_name,order_address);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .aliPay(order_type,curriculum_id,order_number,order_province,order_city,order_county,order_phone,order_name,order_address)
                .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);
    }

    /**
     * Takes no order type, so no payment channel is chosen; success is reported with the
     * out_trade_no from the server's PayOrder, not with the empty string checkOrder uses.
     */
    public void payFree(final String curriculum_id, final String order_number, final String order_province, final String order_city, final String order_county, final String order_phone, final String order_name, final String order_address) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder payOrder) {
                if (getView()==null)return;
                getView().paySuccess(payOrder.getOut_trade_no());
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView()==null)return;
                getView().payFail(message);
            }
            @Override
            public void onLoad() {
                payFree(curriculum_id,order_number,order_province,order_city,order_county,order_phone,order_name,order_address);
            }
        };
        BaseApiClient.getInstance().create(IShoppingApi.class)
                .payFree(curriculum_id,order_number,order_province,order_city,order_county,order_phone,order_name,order_address)
                .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);
    }
}
