/*
 * Loads payment details and a delivery address for BookPayView, then drives the payment requests.
 * getPayDetail fetches the detail and the last address in parallel and hands the combined BookPay
 * to the view. pay chooses the alipay or wechat request, payFree handles the no-charge order, and
 * checkOrder asks the server for a trade number's status. Each method builds an RxSubscriber,
 * stores it in the inherited subscriber field in place of the previous one, and subscribes it to a
 * request that runs through RxSchedulers.applySchedulers. A result reaches the view only while
 * getView() is non-null, so results that arrive with no view attached are dropped.
 */
package com.belvitro.shopping.pay.book;

import android.content.Context;

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.ResultException;
import com.belvitro.base.api.RxResultHelper;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BasePresenterA;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.shopping.api.IShoppingApi;
import com.belvitro.shopping.entity.UserAddress;
import com.belvitro.shopping.pay.live.LivePay;
import com.belvitro.shopping.pay.live.WeChatPay;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class BookPayPresenter extends BasePresenterA<BookPayView> {

    public BookPayPresenter(Context context) {
        super(context);
    }


    /**
     * 获取支付信息详情、收货信息
     */
    public void getPayDetail(final String curriculum_id, final boolean pullToRefresh) {
        // Replaces any earlier subscriber in the shared field; onLoad below repeats this same call
        // with the captured curriculum_id and pullToRefresh.
        subscriber = new RxSubscriber<BookPay>() {
            @Override
            public void _onNext(BookPay pay) {
                if (getView() == null) {
                    return;
                }
                getView().setData(pay);
                getView().showContent();
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) {
                    return;
                }
                // pullToRefresh is passed through to the Mosby LCE view, which uses it to tell a
                // failed refresh from a failed first load.
                getView().showError(e, pullToRefresh);
            }

            @Override
            public void onLoad() {
                getPayDetail(curriculum_id, pullToRefresh);
            }
        };

        // zip waits for both responses and emits one BookPay; an error in either request fails the
        // whole load.
        Observable.zip(
                BaseApiClient.getInstance().create(IShoppingApi.class).getPayDetail(curriculum_id),
                BaseApiClient.getInstance().create(IShoppingApi.class).getLastAddress(),
                new Func2<HttpResult<LivePay>, HttpResult<UserAddress>, BookPay>() {
                    @Override
                    public BookPay call(HttpResult<LivePay> livePayHttpResult,
                                        HttpResult<UserAddress> userAddressHttpResult) {
                        // Only the detail response's code is checked. A non-200 code fails the
                        // zip and goes to _onError.
                        if (livePayHttpResult.getCode() == 200) {
                            UserAddress address = userAddressHttpResult.getData();
                            // A missing last address becomes an empty UserAddress, so neither
                            // BookPay nor the view ever gets a null address. For example, code 200
                            // with no saved address yields BookPay(detail, new UserAddress()).
                            if (address == null) {
                                address = new UserAddress();
                            }
                            return new BookPay(livePayHttpResult.getData(), address);
                        } else {
                            // Throwing inside the zip function turns into an onError: for example,
                            // code 500 reaches _onError and then showError(e, pullToRefresh).
                            throw new ResultException(livePayHttpResult.getCode(), livePayHttpResult.getDescb());
                        }
                    }
                })
                .compose(RxSchedulers.<BookPay>applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 提交
     */
    public void pay(String payType, String curriculum_id, String order_number, String order_province, String order_city, String order_county, String order_phone, String order_name, String order_address) {
        // The match is exact and case-sensitive: only "alipay" takes this branch. Anything else,
        // including null or "Alipay", goes to wechatPay with order_type "wechat".
        if ("alipay".equals(payType)) {
            aliPay("alipay", curriculum_id, order_number, order_province, order_city, order_county, order_phone, order_name, order_address);
        } else {
            wechatPay("wechat", curriculum_id, order_number, order_province, order_city, order_county, order_phone, order_name, order_address);
        }
    }


    /**
     * 微信支付APP
     */
    public void wechatPay(final String order_type, final String curriculum_id, final String order_number, final String order_province, final String order_city, final String order_county, final String order_phone, final String order_name, final String order_address) {
        // onLoad sends the same wechat order request again with all the captured arguments.
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder o) {
                if (getView() == null) {
                    return;
                }
                getView().wechatPay(o);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) {
                    return;
                }
                // Failures go to the LCE error display with pullToRefresh true, unlike payFree and
                // checkOrder, which report through payFail.
                getView().showError(e, true);
            }

            @Override
            public void onLoad() {
                wechatPay(order_type, curriculum_id, order_number, order_province, order_city, order_county, order_phone, order_name, order_address);
            }
        };
        // handleResult turns each HttpResult<WeChatPay> into its WeChatPay body, so the map step
        // below works on the unwrapped payload.
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .wechatPay(order_type, curriculum_id, order_number, order_province, order_city, order_county, order_phone, order_name, order_address)
                .compose(RxSchedulers.<HttpResult<WeChatPay>>applySchedulers())
                .compose(RxResultHelper.<WeChatPay>handleResult())
                .map(new Func1<WeChatPay, PayOrder>() {
                    @Override
                    public PayOrder call(WeChatPay weChatPay) {
                        PayOrder order = new PayOrder();
                        order.setAppid(weChatPay.getPay_code().getAppid());
                        order.setCurriculum_id(weChatPay.getCurriculum_id());
                        order.setNoncestr(weChatPay.getPay_code().getNoncestr());
                        order.setOut_trade_no(weChatPay.getOut_trade_no());
                        order.setPackageX(weChatPay.getPay_code().getPackageX());
                        order.setPartnerid(weChatPay.getPay_code().getPartnerid());
                        order.setPrepayid(weChatPay.getPay_code().getPrepayid());
                        order.setSign(weChatPay.getPay_code().getSign());
                        order.setTimestamp(weChatPay.getPay_code().getTimestamp());
                        return order;
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 支付宝支付
     */
    public void aliPay(final String order_type, final String curriculum_id, final String order_number, final String order_province, final String order_city, final String order_county, final String order_phone, final String order_name, final String order_address) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder o) {
                if (getView() == null) {
                    return;
                }
                getView().alipay(o);
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e, true);
            }

            @Override
            public void onLoad() {
                aliPay(order_type, curriculum_id, order_number, order_province, order_city, order_county, order_phone, order_name, order_address);
            }
        };
        // Unlike wechatPay, this response body is already a PayOrder, so it goes to the view's
        // alipay without a map step.
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .aliPay(order_type, curriculum_id, order_number, order_province, order_city, order_county, order_phone, order_name, order_address)
                .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);
    }

    /**
     * 0元支付
     */
    public void payFree(final String curriculum_id, final String order_number, final String order_province, final String order_city, final String order_county, final String order_phone, final String order_name, final String order_address) {
        subscriber = new RxSubscriber<PayOrder>() {
            @Override
            public void _onNext(PayOrder o) {
                if (getView() == null) {
                    return;
                }
                // Goes straight to paySuccess with out_trade_no, skipping the wechatPay/alipay
                // handoff that the other payment paths use.
                getView().paySuccess(o.getOut_trade_no());
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) {
                    return;
                }
                // Errors are reported through payFail with the subscriber's message string rather
                // than through showError.
                getView().payFail(message);
            }

            @Override
            public void onLoad() {
                payFree(curriculum_id, order_number, order_province, order_city, order_county, order_phone, order_name, order_address);
            }
        };
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .payFree(curriculum_id, order_number, order_province, order_city, order_county, order_phone, order_name, order_address)
                .compose(RxSchedulers.<HttpResult<PayOrder>>applySchedulers())
                .compose(RxResultHelper.<PayOrder>handleResult())
                .subscribe(subscriber);
    }


    /**
     * 服务器端订单校验
     */
    public void checkOrder(final String type, final String tradeNum) {
        // The raw HttpResult is subscribed with no handleResult step, so _onNext checks the code
        // itself.
        subscriber = new RxSubscriber<HttpResult>() {
            @Override
            public void _onNext(HttpResult o) {
                if (getView() == null) {
                    return;
                }
                // Only code 200 counts as success, and paySuccess then gets an empty string
                // instead of the trade number. Any other code reports the fixed failure text
                // "支付失败" ("payment failed").
                if (o.getCode() == 200) {
                    getView().paySuccess("");
                } else {
                    getView().payFail("支付失败");
                }
            }

            @Override
            public void _onError(Throwable e, String message) {
                if (getView() == null) {
                    return;
                }
                // Errors in the stream also go to payFail, using the message that RxSubscriber
                // passes in.
                getView().payFail(message);
            }

            @Override
            public void onLoad() {
                checkOrder(type, tradeNum);
            }
        };
        BaseApiClient.getInstance()
                .create(IShoppingApi.class)
                .checkLiveOrderStatus(type, tradeNum)
                .compose(RxSchedulers.<HttpResult>applySchedulers())
                .subscribe(subscriber);
    }
}
