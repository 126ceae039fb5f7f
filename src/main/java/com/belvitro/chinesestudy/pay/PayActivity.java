/*
 * Shows the subscription price points, lets the user pick one and a payment channel, and starts
 * the payment through the presenter. setData fills the list and wires the selection handlers, and
 * the pay button builds a pay type and calls presenter.pay. The presenter answers through alipay,
 * appalipay_submonth or wechatPay, each of which stores the order's out_trade_no in mTradeNum.
 * That number goes back to presenter.checkOrder after an Alipay SDK "9000" result, on onRestart
 * after the external Alipay flow, or when a PayWeChatSuccessEvent is posted. paySuccess and
 * payFail close the flow, and EventBus registration spans onCreate to onDestroy.
 */
package com.belvitro.chinesestudy.pay;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvitro.base.Constants;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.evententity.PayRxEvent;
import com.belvitro.base.evententity.PaySuccessEvent;
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.NetUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.NoScrollListView;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.PayMonchSuccDialog;
import com.belvitro.chinesestudy.dialog.PaySuccessDialogActivity;
import com.belvitro.chinesestudy.main.WebViewActivity;
import com.belvitro.chinesestudy.model.PayType;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

/**
 * 开通订阅
 */

public class PayActivity extends BaseActivity<LinearLayout, List<PayType>, PayView, PayPresenter> implements PayView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_notify)
    ImageButton ibNotify;
    @BindView(R.id.toolBar)
    AutoRelativeLayout toolBar;
    @BindView(R.id.lv_payt_month)
    NoScrollListView lvPaytMonth;  //有几个价格点
    @BindView(R.id.iv_pay_alipay)
    ImageView ivPayAlipay;
    @BindView(R.id.acitity_pay_alipay)
    CheckBox acitityPayAlipay;  //是支付宝选中按钮
    @BindView(R.id.relative_alipay)
    RelativeLayout relativeAlipay; //支付宝整块控件
    @BindView(R.id.iv_pay_weixin)
    ImageView ivPayWeixin;
    @BindView(R.id.tv_pay_weixin)
    TextView tvPayWeixin;
    @BindView(R.id.acitity_pay_weixin)
    CheckBox acitityPayWeixin; //是微信选中按钮
    @BindView(R.id.relative_weixinpay)
    RelativeLayout relativeWeixinpay; //微信整块控件

    @BindView(R.id.tv_price)
    TextView tvPrice; //支付价格
    @BindView(R.id.btn_pay)
    Button btnPay; //支付按钮
    private List<PayType> orderList; // 有几个价格点的集合

    /**
     * Position of the chosen price point in orderList; it starts at 0, matching the row that
     * setData checks, and the pay button reads validdates and price at this position.
     */
    int index;

    private PayAdapter mAdapter;

    private IWXAPI api;//微信平台

    /**
     * Written by every presenter payment callback before payment starts, so each later order check
     * refers to the most recent order.
     */
    String mTradeNum;//交易单号商户订单号
    /**
     * Set only when the chosen row is the last one and its monthnum contains "包月"; it forces
     * Alipay and selects the "appalipay_submonth" pay type.
     */
    private boolean isGoon = false;//是否选定他特殊包月月数
    /**
     * Raised after the external Alipay intent is launched and consumed once in onRestart.
     */
    private boolean isAppalipaySubmonthing=false;//是否正在包月交易

    private PayOrder payOrder;


    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Alipay starts checked so that exactly one channel is selected; the two row click
        // handlers keep it that way.
        acitityPayAlipay.setChecked(true); //默认选中支付宝


        // 注册到微信支付平台
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        // The api created here with the same app ID string is the one wechatPay sends its request
        // through and the pay button queries for support.
        api.registerApp("WECHAT_APP_ID");
        // Needed so that checkOrder(PayWeChatSuccessEvent) receives events; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }


    /**
     * Receives the price points, which must hold at least one item because element 0 is read at
     * the end; orderList and the adapter share this list.
     */
    @Override
    public void setData(final List<PayType> data) {
        tvTitle.setText("开通订阅");
        //初始化适配器
        orderList = data;
        mAdapter = new PayAdapter(this, orderList);
        lvPaytMonth.setAdapter(mAdapter);
        //条目点击事件
        lvPaytMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                tvPrice.setText(Html.fromHtml("支付总额：<font color='#ee5757'><big>" + data.get(position).getNowprice() + "元</big></font>"));

                // With four rows, tapping position 3 whose monthnum contains "包月" sets isGoon,
                // checks Alipay, unchecks WeChat and greys out the WeChat row so it cannot be
                // chosen.
                if(index == orderList.size()-1 && orderList.get(index).getMonthnum().contains("包月")){ //是否选另包月数价格
                    isGoon = true;
                    acitityPayAlipay.setChecked(true);
                    acitityPayWeixin.setChecked(false);
                    acitityPayWeixin.setEnabled(false);
                    relativeWeixinpay.setEnabled(false);

                    ivPayWeixin.setImageResource(R.mipmap.weixinicon_unsel);
                    tvPayWeixin.setTextColor(0xff999999);
                } else {
                    // Re-enables the WeChat row but leaves the check boxes as they are, so Alipay
                    // stays selected after leaving the special option.
                    isGoon = false;
                    relativeWeixinpay.setEnabled(true);
                    acitityPayWeixin.setEnabled(true);
                    ivPayWeixin.setImageResource(R.mipmap.weixinicon);
                    tvPayWeixin.setTextColor(0xff333333);
                }

            }
        });

        relativeAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the Alipay row is ignored when Alipay alone is already checked;
                // otherwise Alipay becomes the only checked box.
                if (acitityPayAlipay.isChecked() && !acitityPayWeixin.isChecked()) {
                    return;
                }
                acitityPayAlipay.setChecked(true);
                acitityPayWeixin.setChecked(false);
            }
        });

        relativeWeixinpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the Alipay row handler; while the row is disabled for the special
                // option its clicks are not delivered.
                if (acitityPayWeixin.isChecked() && !acitityPayAlipay.isChecked()) {
                    return;
                }
                acitityPayAlipay.setChecked(false);
                acitityPayWeixin.setChecked(true);
            }
        });

        // Checks row 0 and shows its price so the screen matches index's starting value of 0.
        lvPaytMonth.setItemChecked(0, true);
        tvPrice.setText(Html.fromHtml("支付总额：<font color='#ee5757'><big>" + orderList.get(0).getNowprice() + "元</big></font>"));
    }

    @Override
    public void loadData(boolean is) {
        // Asks the presenter for the price points; the flag is not used.
        presenter.getOrder();
    }

    @OnClick({R.id.btn_pay, R.id.ib_back, R.id.pay_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.pay_rule: //订阅规则说明
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_title", "会员中心");
                intent.putExtra("web_url", Constants.Url.HUIYUANERQI);
                startActivity(intent);
                break;
            case R.id.btn_pay: //支付按钮
                // The network check comes first, so going offline leaves the button enabled and
                // sends nothing.
                if (!NetUtil.checkNetworkState(this)) {
                    ToastUtil.show("亲，没有网络哦");
                    return;
                }

                // Three pay types are possible: "appalipay_submonth" for the special option,
                // otherwise "appalipay" or "appwechat" depending on which box is checked.
                String payType;
                if (isGoon)
                    payType = "appalipay_submonth";
                else
                    payType = acitityPayAlipay.isChecked() ? "appalipay" : "appwechat";
                //微信支付状态
                if (acitityPayWeixin.isChecked()) {
                    // 微信客户端支持支付的最低 SDK 版本
                    boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                    // WeChat takes the price in fen: nowprice "19.9" times 100 is
                    // 1990.0000000000002, which rounds to 1990 and is sent as "1990"; the attach
                    // argument is empty.
                    if (isPaySupported) {
                        //参数：tag、type、price（分）、attach
                        presenter.pay(orderList.get(index).getValiddates(), payType
                                , "" + (int) Math.round(Double.parseDouble(orderList.get(index).getNowprice()) * 100), "");
                        // The button stays disabled until wechatPay re-enables it.
                        btnPay.setEnabled(false);
                    } else {
                        ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
                        return;
                    }
                } else {
                    // Alipay receives nowprice unchanged in yuan; only the special option passes a
                    // fixed URI string as the fourth argument, the regular path passes an empty
                    // one.
                    btnPay.setEnabled(false);

                    if (isGoon)
                        presenter.pay(orderList.get(index).getValiddates(), payType
                                , orderList.get(index).getNowprice(), "yxjy://www.tbx.pay.com");
                    else
                        presenter.pay(orderList.get(index).getValiddates(), payType
                                , orderList.get(index).getNowprice(), "");
                }

                break;
        }
    }

    /**
     * 支付宝支付业务
     *
     * @param authInfo
     */
    public void pay(final String authInfo) {

        // Runs PayTask.payV2 inside an Observable composed with RxSchedulers.applySchedulers, so
        // both the SDK call and the handling of its result run on the schedulers that helper
        // picks.
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(authInfo, true);
                subscriber.onNext(new PayResult(result));
            }
        }).compose(RxSchedulers.<PayResult>applySchedulers())
        .subscribe(new Subscriber<PayResult>() {
                @Override
                public void onNext(PayResult payResult) {
                    payResult.getResult();

                    // "6001" shows a cancel toast and any other status other than "9000" shows a
                    // failure toast; only "9000" triggers the server-side order check with
                    // mTradeNum.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功:调判断后台订单接口
                        presenter.checkOrder(mTradeNum);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.show("支付已取消");
                    } else {
                        ToastUtil.show("支付失败");
                    }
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
    public void alipay(PayOrder payOrder) {
        // The trade number is stored before payment starts so that the check after "9000" refers
        // to this order; the button is re-enabled as soon as the asynchronous payment has been
        // started.
        mTradeNum = payOrder.getOut_trade_no();
        pay(payOrder.getResponse());
        btnPay.setEnabled(true);
    }

    @Override
    public void appalipay_submonth(PayOrder payOrder) {
        // Checks whether any installed app handles the alipays scheme before launching; if none
        // does, it shows a toast and re-enables the button.
        Uri uri = Uri.parse("alipays://platformapi/startApp"); //跳转到支付宝
        Intent  mIntent = new Intent(Intent.ACTION_VIEW,uri);
        ComponentName comp = mIntent.resolveActivity(this.getPackageManager());
         this.payOrder=payOrder;
        if(comp!=null){
            mTradeNum = payOrder.getOut_trade_no();
            pay_submonth(payOrder.getResponse());
        }else{
            ToastUtil.show("您未安装支付宝，暂不能开通包月功能");
            btnPay.setEnabled(true);
        }
    }
    /**
     * Opens the server-supplied sign string as a URI through an implicit intent, then raises the
     * flag so that onRestart knows the user left for Alipay.
     */
    private void pay_submonth(String sign) {
        Intent intent=new Intent();
        intent.setData(Uri.parse(sign));
        startActivity(intent);

        isAppalipaySubmonthing=true;
    }

    /**
     * 当返回到应用时候直接请求该用户的服务器。进行更新自动更新订阅状态
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The order is checked only when returning from the external Alipay flow; clearing the
        // flag stops later restarts from repeating the check.
        if(isAppalipaySubmonthing){
            presenter.checkOrder(mTradeNum);
            btnPay.setEnabled(true);
            isAppalipaySubmonthing=false;
        }
    }

    @Override
    public void wechatPay(PayOrder payOrder) {
        // Copies the prepay fields from PayOrder into a PayReq and sends it through api; a success
        // is handled when a PayWeChatSuccessEvent reaches checkOrder.
        ToastUtil.show("获取订单中...");
        mTradeNum = payOrder.getOut_trade_no();
        try {
            PayReq req = new PayReq();
            req.appId = payOrder.getAppid();
            req.partnerId = payOrder.getPartnerid();
            req.prepayId = payOrder.getPrepayid();
            req.nonceStr = payOrder.getNoncestr();
            req.timeStamp = payOrder.getTimestamp() + "";
            req.packageValue = payOrder.getPackageX();
            req.sign = payOrder.getSign();
            api.sendReq(req);
        } catch (Exception e) {
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }
        // Runs whether sending succeeded or threw, so the button is usable again in both cases.
        btnPay.setEnabled(true);
    }


    /**
     * 支付成功
     */
    @Override
    public void paySuccess(final String is_sign) {
        // Marks the user VIP and notifies listeners through both RxBus and EventBus before showing
        // a success screen.
        SharedObj.setUserVip(this, true);    //设置vip用户
        RxBus.getInstance().post(new PayRxEvent());  //更新首页控件
        EventBus.getDefault().post(new PaySuccessEvent());  //通知页面变化
        // For the special option is_sign is stored when the dialog closes: "true" sets the sign
        // flag, and any other value, including null, clears it.
        if (isGoon) {
            PayMonchSuccDialog dialog = new PayMonchSuccDialog(this, R.style.dialog_notitle4);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if ("true".equals(is_sign))
                        SharedObj.setIsSign(PayActivity.this, true);
                    else SharedObj.setIsSign(PayActivity.this, false);
                    finish();
                }
            });
        } else {
            // Request code 0 ties this launch to the check in onActivityResult.
            startActivityForResult(new Intent(mContext, PaySuccessDialogActivity.class), 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 当请求码为0 ，并且结果为0的的时候则关闭界面
        if (requestCode == 0 && resultCode == 0) {
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 微信支付成功回调，检查订单
     *
     * @param event
     */
    @Subscribe
    public void checkOrder(PayWeChatSuccessEvent event) {
        // Uses whatever mTradeNum wechatPay stored last.
        presenter.checkOrder(mTradeNum);
    }

    /**
     * 支付失败
     */
    @Override
    public void payFail() {
        // Closes the screen after any failure reported by the presenter.
        ToastUtil.show("支付失败");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
