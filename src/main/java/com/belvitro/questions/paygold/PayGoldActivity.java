/*
 * Recharge screen that lists options in a two-column grid and lets the user pick one option and
 * one payment channel, Alipay or WeChat. loadData asks the presenter for the options, which come
 * back through setData. The pay button asks the presenter for an order, and the reply lands in
 * alipay or wechatPay. A "9000" Alipay status, or a PayGoldWeChatSuccessEvent from EventBus,
 * starts checkOrder with the stored trade number, which ends in paySuccess or PayFail. The pay
 * button is disabled while an order is requested and re-enabled when a channel returns control or
 * the check ends.
 */
package com.belvitro.questions.paygold;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.evententity.PayGoldWeChatSuccessEvent;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.questions.R;
import com.belvitro.questions.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

/**
 * Description: 充值
 **/
public class PayGoldActivity extends BaseActivity<LinearLayout, List<PayGold>, PayGoldView, PayGoldPrestnter> implements PayGoldView {

    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.quesiotn_paygold_rv)
    RecyclerView recyclerView;
    @BindView(R2.id.quesiotn_paygold_alipay)
    RelativeLayout quesiotn_paygold_alipay;
    @BindView(R2.id.acitity_paygold_alipay)
    CheckBox acitity_paygold_alipay;
    @BindView(R2.id.quesiotn_paygold_weixin)
    RelativeLayout quesiotn_paygold_weixin;
    @BindView(R2.id.acitity_paygold_weixin)
    CheckBox acitity_paygold_weixin;
    @BindView(R2.id.quesiotn_paygold_tv_money)
    TextView quesiotn_paygold_tv_money;
    @BindView(R2.id.quesiotn_paygold_tv_pay)
    TextView quesiotn_paygold_tv_pay;


    /**
     * The adapter holds this same list object, and setData refills it in place so the adapter sees
     * new items.
     */
    private List<PayGold> lists;
    private PayGoldAdapter adapter;
    /**
     * Index into lists of the chosen option; it is reset to 0 on each load and updated by item
     * clicks.
     */
    private int selPosition;
    /**
     * asc_money of the chosen option, shown in the price label and used as the pay amount.
     */
    private String payMoney;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_paygold);
        tv_title.setText("金果补给站");
        // Registered here and unregistered in onDestroy, so checkOrder(PayGoldWeChatSuccessEvent)
        // receives events only while the screen exists.
        EventBus.getDefault().register(this);
    }


    private IWXAPI api;
    /**
     * Trade number of the order in flight; alipay or wechatPay sets it, and the later order check
     * reads it.
     */
    private String mTradeNum;

    @Override
    protected void init() {
        // Creates the WeChat handle used for the support check and for sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @NonNull
    @Override
    public PayGoldPrestnter createPresenter() {
        return new PayGoldPrestnter();
    }

    @Override
    public void setData(List<PayGold> data) {
        // The list instance is reused because the adapter keeps a reference to it.
        if (lists == null) {
            lists = new ArrayList<>();
        } else {
            lists.clear();
        }

        lists.addAll(data);
        // The first option is the default, matching the adapter, which marks index 0 as selected.
        if (data != null && data.size() != 0) {
            selPosition = 0;
            payMoney = data.get(0).getAsc_money();
            quesiotn_paygold_tv_money.setText(payMoney);
        } else {
            quesiotn_paygold_tv_money.setText("暂无价格");
        }

        // The adapter and grid are set up once; later loads only notify the adapter.
        if (adapter == null) {
            adapter = new PayGoldAdapter(this, lists);
            adapter.setOnItemClickListener(new PayGoldAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Keeps the activity's selection in step with the row the adapter highlights.
                    selPosition = position;
                    payMoney = lists.get(selPosition).getAsc_money();
                    quesiotn_paygold_tv_money.setText(payMoney);
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getMoney(pullToRefresh);
    }

    @OnClick({R2.id.ib_back, R2.id.quesiotn_paygold_tv_pay, R2.id.quesiotn_paygold_alipay, R2.id.quesiotn_paygold_weixin})
    public void click(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (R.id.quesiotn_paygold_tv_pay == view.getId()) {
            // There is nothing to pay for until options have loaded.
            if (lists == null || lists.isEmpty()) {
                return;
            }
            // Disabled to block repeat taps while an order is being requested.
            quesiotn_paygold_tv_pay.setEnabled(false);

            if (acitity_paygold_alipay.isChecked()) {
                // Alipay receives asc_money unchanged as the amount.
                presenter.payGold(payMoney, "appalipay_goldfruit", lists.get(selPosition).getAsc_id());
            } else if (acitity_paygold_weixin.isChecked()) {

                // WeChat pay is offered only if the installed WeChat reports an API level at or
                // above this constant.
                boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;

                // The amount is scaled by 100 and rounded, not truncated: "0.29" gives
                // 28.999999999999996, which rounds to 29 and is sent as "29"; "6.5" is sent as
                // "650".
                if (isPaySupported) {
                    // WeChat expects the amount in fen
                    presenter.payGold((int) Math.round(Double.parseDouble(payMoney) * 100) + "", "appwechat_goldfruit", lists.get(selPosition).getAsc_id());
                } else {
                    ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
                    // No order was requested, so the button is enabled again.
                    quesiotn_paygold_tv_pay.setEnabled(true);
                }
            }
        } else if (view.getId() == R.id.quesiotn_paygold_alipay) {
            // The two checkboxes act as a radio pair, so checking one clears the other.
            acitity_paygold_alipay.setChecked(true);
            acitity_paygold_weixin.setChecked(false);
        } else if (view.getId() == R.id.quesiotn_paygold_weixin) {
            acitity_paygold_alipay.setChecked(false);
            acitity_paygold_weixin.setChecked(true);
        }
    }

    @Override
    public void alipay(final PayGoldOrder payGoldOrder) {
        // Stored so that checkOrder can use it once Alipay returns.
        mTradeNum = payGoldOrder.getOut_trade_no();

        // payV2 blocks until the Alipay flow returns, so it is wrapped in an Observable composed
        // with RxSchedulers.applySchedulers.
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayTask alipay = new PayTask(PayGoldActivity.this);
                Map<String, String> result = alipay.payV2(payGoldOrder.getResponse(), true);
                subscriber.onNext(new PayResult(result));
            }
        }).compose(RxSchedulers.<PayResult>applySchedulers())
                .subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onNext(PayResult payResult) {
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Status "9000" leads to a server check of the order, "6001" shows a
                        // cancelled toast, and any other status shows a failed toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            presenter.checkOrder(mTradeNum);
                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.show("支付已取消");
                            } else {
                                ToastUtil.show("支付失败");
                            }
                        }
                        // The button is re-enabled for every status, even while the order check is
                        // still running.
                        PayGoldActivity.this.quesiotn_paygold_tv_pay.setEnabled(true);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void wechatPay(PayGoldOrder payGoldOrder) {
        ToastUtil.show("获取订单中...");
        mTradeNum = payGoldOrder.getOut_trade_no();
        // A PayReq is filled from the server's order fields and handed to WeChat; the order check
        // for this channel runs when a PayGoldWeChatSuccessEvent reaches checkOrder.
        try {
            PayReq request = new PayReq();
            request.appId = payGoldOrder.getAppid();
            request.partnerId = payGoldOrder.getPartnerid();
            request.prepayId = payGoldOrder.getPrepayid();
            request.nonceStr = payGoldOrder.getNoncestr();
            // timeStamp is a String field, so the number is converted by concatenation.
            request.timeStamp = payGoldOrder.getTimestamp() + "";
            request.packageValue = payGoldOrder.getPackageX();
            request.sign = payGoldOrder.getSign();
            api.sendReq(request);
        } catch (Exception e) {
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }
        // Re-enabled as soon as the request has been handed off or has failed.
        PayGoldActivity.this.quesiotn_paygold_tv_pay.setEnabled(true);
    }


    /**
     * EventBus handler that checks the order using the trade number that wechatPay stored.
     */
    @Subscribe
    public void checkOrder(PayGoldWeChatSuccessEvent event) {
        presenter.checkOrder(mTradeNum);
    }

    @Override
    public void paySuccess() {
        quesiotn_paygold_tv_pay.setEnabled(true);
        ToastUtil.show("充值成功");
        finish();
    }

    @Override
    public void PayFail(String msg) {
        // msg is not shown; the toast always reports that the recharge was cancelled.
        quesiotn_paygold_tv_pay.setEnabled(true);
        ToastUtil.show("取消充值");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
