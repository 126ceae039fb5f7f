/*
 * Subscription purchase screen. loadData asks the presenter for price plans, setData lists them
 * horizontally, and a tap on a plan updates the price, the agreement row and whether WeChat may be
 * chosen. The pay button runs goPay, which picks a pay_type and calls presenter.pay. The presenter
 * answers through alipay, appalipay_submonth or wechatPay with a PayOrder; each stores
 * out_trade_no in mTradeNum and launches the payment. The result goes back to
 * presenter.checkOrder(mTradeNum), and paySuccess then marks the user VIP. When the stored
 * u_source is "33", a web page replaces the native layout and grants VIP through the "tbktapp"
 * JavaScript bridge.
 */
package com.belvitro.chinesestudy.newpay;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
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
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.receiver.NewVipBroadcast;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.NetUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringListUtils;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.PayMonchSuccDialog;
import com.belvitro.chinesestudy.dialog.PaySuccessDialogActivity;
import com.belvitro.chinesestudy.main.WebViewActivity;
import com.belvitro.chinesestudy.model.HomeChinese;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

@Route(path = "/pay/newpay")
public class NewPayActivity extends BaseActivity<LinearLayout, NewPayBean, NewPayView, NewPayPresenter> implements NewPayView {
    @BindView(R.id.login_button)
    CheckBox login_button;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.new_pay_lin)
    LinearLayout new_pay_lin;
    @BindView(R.id.new_pay_image_more)
    ImageView new_pay_image_more;
    @BindView(R.id.new_pay_image_particulars)
    ImageView new_pay_image_particulars;
    @BindView(R.id.new_pay_recy_time)
    RecyclerView new_pay_recy_time;
    @BindView(R.id.new_pay_image_bottom)
    ImageView new_pay_image_bottom;
    @BindView(R.id.new_pay_con_alipay)
    ConstraintLayout new_pay_con_alipay;
    @BindView(R.id.new_pay_con_weixin)
    ConstraintLayout new_pay_con_weixin;
    @BindView(R.id.new_pay_con_text_price)
    TextView new_pay_con_text_price;
    @BindView(R.id.new_pay_con_go)
    ConstraintLayout new_pay_con_go;
    @BindView(R.id.new_pay_web)
    WebView new_pay_web;
    @BindView(R.id.new_pay_scroll)
    ScrollView new_pay_scroll;
    @BindView(R.id.new_pay__text_weixin)
    TextView new_pay__text_weixin;
    @BindView(R.id.new_pay_image_weixin)
    ImageView new_pay_image_weixin;
    @BindView(R.id.new_pay_radio_alipay)
    RadioButton new_pay_radio_alipay;
    @BindView(R.id.new_pay_radio_weixin)
    RadioButton new_pay_radio_weixin;
    @BindView(R.id.new_pay_radiogroup)
    RadioGroup new_pay_radiogroup;
    @BindView(R.id.pay_rela)
    RelativeLayout pay_rela;
    /**
     * Read from the launching intent in loadData; when null, a list from StringListUtils is sent
     * instead.
     */
    private String class_type;
    /**
     * WeChat API handle created in onCreate, used both for the install/support check in goPay and
     * for sendReq in wechatPay.
     */
    private IWXAPI api;
    private CenterLayoutManager centerLayoutManager;
    private NewPayTimeAdapter newPayTimeAdapter;
    /**
     * Index of the selected plan in prices; it starts at 0, so the first plan is priced before any
     * tap.
     */
    private int index;
    private List<NewPayBean.PricesBean> prices;
    /**
     * Set only by a plan tap: true when that plan's monthnum is "包月", which selects pay_type
     * appalipay_submonth and the monthly success dialog.
     */
    private boolean isGoon = false;//是否选择包月，默认为false
    /**
     * Copy of index written by initPrice; the pay button checks it to decide whether the agreement
     * checkbox must be ticked.
     */
    private int position;
    private PayOrder payOrder;
    /**
     * out_trade_no of the most recent order; every checkOrder call uses it, so a newer order
     * replaces the one that gets checked.
     */
    String mTradeNum;
    /**
     * Raised after the Alipay signing link is opened; onRestart consumes it once to check the
     * order on return.
     */
    private boolean isAppalipaySubmonthing = false;

    /**
     * Binds views, registers with WeChat using the app id and registers this activity on EventBus;
     * the matching unregister happens in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay);
        ButterKnife.bind(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Registration is needed for the sticky StateBean subscriber and for the
        // PayWeChatSuccessEvent subscriber below.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        super.init();
        tvTitle.setText("开通订阅");
        // The empty default keeps equals() off null; any value other than "33" leaves the native
        // plan layout in place.
        String u_source = SharedObj.getString(this, "u_source", "");
        if (u_source.equals("33")) {
            new_pay_web.setVisibility(View.VISIBLE);
            new_pay_scroll.setVisibility(View.GONE);
            new_pay_lin.setVisibility(View.GONE);
            new_pay_web.getSettings().setJavaScriptEnabled(true); // 设置支持Javascript
            new_pay_web.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
            new_pay_web.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            new_pay_web.getSettings().setAllowFileAccess(true);
            new_pay_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            new_pay_web.getSettings().setAppCacheEnabled(true);
            new_pay_web.getSettings().setDomStorageEnabled(true);
            new_pay_web.getSettings().setDatabaseEnabled(true);
            new_pay_web.getSettings().setJavaScriptEnabled(true);
            // Copies the stored session cookie into the WebView for the NEWPAY URL so the page
            // sees the same login; this is skipped when no cookie is stored.
            if (!StringUtils.isEmpty(SharedObj.getCookie(this))) {
                CookieUtil.syncCookie(this, Constants.Url.NEWPAY, SharedObj.getCookie(this));
            }
            new_pay_web.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);

                }
            });
            // Exposes this activity to page scripts as "tbktapp"; only methods annotated with
            // @JavascriptInterface, such as SourceNotify, are callable.
            new_pay_web.addJavascriptInterface(this, "tbktapp");
            new_pay_web.loadUrl(Constants.Url.NEWPAY);
        }


    }

    public class AndroidtoJs {
    }

    /**
     * Called by the web page when its purchase finishes. The flag argument is ignored; the method
     * repeats paySuccess's VIP marking and both notifications, then closes the screen.
     */
    @JavascriptInterface
    public void SourceNotify(Boolean flag) {
        SharedObj.setUserVip(NewPayActivity.this, true);
        RxBus.getInstance().post(new PayRxEvent());
        EventBus.getDefault().post(new EventBean("vip"));
        finish();
    }


    /**
     * Tapping a whole payment row checks its radio button through the group, which keeps Alipay
     * and WeChat mutually exclusive. The agreement links open WebViewActivity, one with a bundled
     * asset page and one with a remote page.
     */
    @OnClick({R.id.ib_back, R.id.new_pay_con_alipay, R.id.new_pay_con_weixin, R.id.login_text_agreement1, R.id.login_text_agreement2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back://返回
                finish();
                break;
            case R.id.new_pay_con_alipay:
                new_pay_radiogroup.check(R.id.new_pay_radio_alipay);
                break;
            case R.id.new_pay_con_weixin:
                new_pay_radiogroup.check(R.id.new_pay_radio_weixin);
                break;
            case R.id.login_text_agreement1:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_title", "续费协议");
                intent.putExtra("web_url", "file:///android_asset/notice.html");
                startActivity(intent);
                break;
            case R.id.login_text_agreement2:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("web_title", "付费授权服务协议");
                intent2.putExtra("web_url", "https://render.alipay.com/p/yuyan/180020010001196791/preview.html?agreementId=AG00000051&entry=homepage_top");
                startActivity(intent2);
                break;
        }
    }


    @NonNull
    @Override
    public NewPayPresenter createPresenter() {
        return new NewPayPresenter();
    }

    /**
     * Loads the top and bottom banner images, then builds the plan list; the chained getters
     * expect img, top and bottom to be present in the response.
     */
    @Override
    public void setData(NewPayBean data) {
        Glide.with(this).load(data.getImg().getTop().getImg()).into(new_pay_image_more);
        Glide.with(this).load(data.getImg().getBottom().getImg()).into(new_pay_image_bottom);
        prices = data.getPrices();
        initRecy(prices);
    }

    /***
     *初始化时间的数据
     */
    private void initRecy(final List<NewPayBean.PricesBean> prices) {
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        new_pay_recy_time.setLayoutManager(centerLayoutManager);
        newPayTimeAdapter = new NewPayTimeAdapter(this);
        // Seeds the adapter with the latest sticky StateBean if one was posted; later ones arrive
        // through getEventBus.
        newPayTimeAdapter.setStateBean(EventBus.getDefault().getStickyEvent(HomeChinese.StateBean.class));
        new_pay_recy_time.setAdapter(newPayTimeAdapter);
        newPayTimeAdapter.setList(prices);
        newPayTimeAdapter.setOnitemClickListner(new NewPayTimeAdapter.OnItemClickListner() {
            @Override
            public void onItemClick(int position) {
                // Scrolls the tapped plan toward the center before the selection state is updated.
                centerLayoutManager.smoothScrollToPosition(new_pay_recy_time, new RecyclerView.State(), position);
                index = position;
                initPrice(prices, index);
                newPayTimeAdapter.setThisPosition(position);
                newPayTimeAdapter.notifyDataSetChanged();
                String monthnum = prices.get(position).getMonthnum();
                // A monthly plan forces Alipay, disables the WeChat row and greys its icon and
                // text (0xff999999). Any other plan re-enables WeChat but leaves the current radio
                // choice as it is.
                if ("包月".equals(monthnum)) {
                    isGoon = true;
                    new_pay_radio_alipay.setChecked(true);
                    new_pay_radio_weixin.setEnabled(false);
                    new_pay_con_weixin.setEnabled(false);
                    new_pay_image_weixin.setImageResource(R.mipmap.weixinicon_unsel);
                    new_pay__text_weixin.setTextColor(0xff999999);
                } else {
                    isGoon = false;
                    new_pay_radio_weixin.setEnabled(true);
                    new_pay_con_weixin.setEnabled(true);
                    new_pay_image_weixin.setImageResource(R.mipmap.weixinicon);
                    new_pay__text_weixin.setTextColor(getResources().getColor(R.color.color_33));
                }

            }
        });

        // Prices the plan at the current index: 0 on the first load, or the previous selection if
        // setData runs again.
        initPrice(prices, index);

    }

    /***
     * 初始化价格
     * @param prices
     * @param index
     */
    private void initPrice(List<NewPayBean.PricesBean> prices, int index) {
        String price = prices.get(index).getNowprice();
        new_pay_con_text_price.setText("￥" + price);
        pay_rela.setVisibility(index == 2 || index == 3 ? View.VISIBLE : View.GONE);
        this.position = index;

    }


    /**
     * Handles the details banner, back navigation and the pay button.
     */
    @OnClick({R.id.new_pay_image_particulars, R.id.ib_back, R.id.new_pay_con_go})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.new_pay_image_particulars:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_title", "会员中心");
                intent.putExtra("web_url", Constants.Url.HUIYUANERQI);
                startActivity(intent);
                break;
            case R.id.new_pay_con_go:
                // For plan indexes 2 and 3 the purchase stops with a toast until the agreement
                // checkbox is ticked.
                if (position == 2 || position == 3) {
                    if (!login_button.isChecked()) {
                        ToastUtil.show("请阅读并同意《续费协议》及《付费授权服务协议》");
                        return;
                    }
                }
                // A stored "login" value of "start" is reset to "no" and the NewVipBroadcast alarm
                // is cancelled before paying.
                if ("start".equals(SharedObj.getString(this, "login", ""))) {
                    SharedObj.saveString(this, "login", "no");
                    NewVipBroadcast.cancelAlarmClock(this);
                }
                goPay();
                break;

        }
    }

    /**
     * Without a network only a toast is shown. Otherwise the pay_type is chosen:
     * appalipay_submonth for a monthly plan, else appalipay or appwechat from the checked radio.
     */
    private void goPay() {
        if (!NetUtil.checkNetworkState(this)) {
            ToastUtil.show("亲，没有网络哦");
        } else {
            String pay_type;
            if (isGoon) {
                pay_type = "appalipay_submonth";
            } else {
                if (new_pay_radio_alipay.isChecked()) {
                    pay_type = "appalipay";
                } else {
                    pay_type = "appwechat";
                }
            }
            if (new_pay_radio_weixin.isChecked()) {//选中微信支付
                // WeChat's reported support level must reach this threshold; below it only a toast
                // is shown and no order is requested.
                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;//判断微信是否安装
                if (isPaySupported) {
                    // WeChat receives the amount as nowprice parsed as an integer times 100 (e.g.
                    // "30" becomes "3000"), so nowprice must be a whole number here. Disabling the
                    // button blocks repeat taps until the presenter's callback enables it again.
                    presenter.pay(Integer.valueOf(prices.get(index).getValiddates()), pay_type, (Integer.parseInt(prices.get(index).getNowprice()) * 100) + "", "");
                    new_pay_con_go.setEnabled(false);
                } else {
                    ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
                }
            } else {//选中支付宝支付
                // If neither radio is checked, no request is sent and the button stays enabled. A
                // monthly Alipay plan passes the extra scheme string as the last argument; a
                // one-off plan passes an empty string. Alipay gets nowprice unconverted.
                if (new_pay_radio_alipay.isChecked()) {
                    new_pay_con_go.setEnabled(false);
                    if (isGoon) {
                        presenter.pay(Integer.valueOf(prices.get(index).getValiddates()), pay_type, prices.get(index).getNowprice() + "", "yxjy://pay.example");
                    } else {
                        presenter.pay(Integer.valueOf(prices.get(index).getValiddates()), pay_type, prices.get(index).getNowprice() + "", "");
                    }

                }
            }
        }
    }

    /**
     * Delivered on the main thread, including the last sticky value at registration. Events before
     * initRecy are dropped because initRecy reads the sticky value itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventBus(HomeChinese.StateBean stateBean) {
        if (newPayTimeAdapter != null) {
            newPayTimeAdapter.setStateBean(stateBean);
        }
    }

    /**
     * Reads class_type, passes it or the fallback list to addPath under "2", and only then calls
     * getNewPay, whose result comes back through setData.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        try {
            class_type = getIntent().getStringExtra("class_type");
        } catch (Exception e) {
            class_type = null;
        }
        if (class_type != null) {
            presenter.addPath("2", class_type);
        } else {
            presenter.addPath("2", StringListUtils.getNewStringList());
        }
        presenter.getNewPay();
    }


    /**
     * payV2 runs the Alipay flow and returns its result map, so it is wrapped in an Observable
     * composed with the shared scheduler transformer; the result is handled in onNext.
     */
    public void pay(final String authInfo) {
        Observable<PayResult> observable = Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayTask alipay = new PayTask(NewPayActivity.this);
                Map<String, String> result = alipay.payV2(authInfo, true);
                subscriber.onNext(new PayResult(result));
            }
        });

        observable.compose(RxSchedulers.<PayResult>applySchedulers())
                .subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onNext(PayResult payResult) {
                        payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // Status "9000" sends mTradeNum for a server-side check, "6001" reports a
                        // cancellation and any other status reports failure.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //确认订单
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
        mTradeNum = payOrder.getOut_trade_no();
        pay(payOrder.getResponse());
        new_pay_con_go.setEnabled(true);
    }

    @Override
    public void appalipay_submonth(PayOrder payOrder) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        this.payOrder = payOrder;
        if (componentName != null) {
            mTradeNum = payOrder.getOut_trade_no();
            pay_submonth(payOrder.getResponse());
            new_pay_con_go.setEnabled(true);
        } else {
            ToastUtil.show("您未安装支付宝，暂不能开通包月功能");
            new_pay_con_go.setEnabled(true);
        }


    }

    /**
     * Opens the order response as a URI, so the handling app runs on top of this screen. The flag
     * makes the next onRestart check the order.
     */
    private void pay_submonth(String response) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(response));
        startActivity(intent);
        isAppalipaySubmonthing = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isAppalipaySubmonthing) {
            presenter.checkOrder(mTradeNum);
            new_pay_con_go.setEnabled(true);
            isAppalipaySubmonthing = false;
        }
    }

    @Override
    public void wechatPay(PayOrder payOrder) {
        ToastUtil.show("获取订单中...");
        mTradeNum = payOrder.getOut_trade_no();
        try {
            //发送请求到微信，等待微信返回onResp
            PayReq payReq = new PayReq();
            payReq.appId = payOrder.getAppid();
            payReq.partnerId = payOrder.getPartnerid();
            payReq.prepayId = payOrder.getPrepayid();
            payReq.nonceStr = payOrder.getNoncestr();
            payReq.timeStamp = payOrder.getTimestamp() + "";
            payReq.packageValue = payOrder.getPackageX();
            payReq.sign = payOrder.getSign();
            api.sendReq(payReq);
        } catch (Exception e) {
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }
        new_pay_con_go.setEnabled(true);
    }

    @Override
    public void paySuccess(final String is_sign) {
        SharedObj.setUserVip(this, true);
        RxBus.getInstance().post(new PayRxEvent());
        EventBus.getDefault().post(new EventBean("vip"));
        if (isGoon) {
            PayMonchSuccDialog payMonchSuccDialog = new PayMonchSuccDialog(this, R.style.dialog_notitle4);
            payMonchSuccDialog.show();
            payMonchSuccDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only the exact string "true" stores the sign flag as true and posts the
                    // "is_sign" event; any other value, including null, stores false. The screen
                    // closes after the dialog is dismissed.
                    if ("true".equals(is_sign)) {
                        SharedObj.setIsSign(NewPayActivity.this, true);
                        EventBus.getDefault().post(new EventBean("is_sign"));
                    } else {
                        SharedObj.setIsSign(NewPayActivity.this, false);
                    }
                    NewPayActivity.this.finish();
                }
            });
        } else {
            Intent intent = new Intent(mContext, PaySuccessDialogActivity.class);
            startActivityForResult(intent, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == 0) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on the posting thread, since no thread mode is given, and checks the most recent order
     * number.
     */
    @Subscribe
    public void checkOrder(PayWeChatSuccessEvent event) {
        presenter.checkOrder(mTradeNum);
    }

    @Override
    public void payFail() {
        ToastUtil.show("支付失败");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        new_pay_web.destroy();
        new_pay_web = null;
    }
}
