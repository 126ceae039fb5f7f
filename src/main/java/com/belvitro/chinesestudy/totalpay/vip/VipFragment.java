/*
 * Runs the VIP purchase screen inside TotalPayActivity: a horizontal list of price plans, the
 * chosen plan's price, an Alipay or WeChat choice and agreement links, or, when the saved
 * "u_source" is "33", a web page that handles payment itself. loadData asks the presenter for plan
 * data, which comes back in setData and fills the list. goPay then asks the presenter for an
 * order, and the order arrives in alipay, wechatPay or appalipay_submonth. Each of these payment
 * paths leads to presenter.checkOrder with the saved trade number, and paySuccess finishes the
 * flow. The fields index, isGoon and mTradeNum are shared across these callbacks, so a plan must
 * be selected and an order returned before any order check runs.
 */
package com.belvitro.chinesestudy.totalpay.vip;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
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
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.Constants;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.evententity.PayRxEvent;
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.glide.GlideCircleTransform;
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
import com.belvitro.chinesestudy.newpay.CenterLayoutManager;
import com.belvitro.chinesestudy.newpay.NewPayBean;
import com.belvitro.chinesestudy.newpay.NewPayTimeAdapter;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayBean;
import com.belvitro.chinesestudy.totalpay.viprecord.VipRecordActivity;
import com.belvitro.shopping.address.AddressBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;

/**
 * 会员升级（支付）
 */
public class VipFragment extends BaseFragment<RelativeLayout, NewPayBean, VipView, VipPresenter> implements VipView {

    @BindView(R.id.new_pay_image_particulars)
    ImageView new_pay_image_particulars;
    @BindView(R.id.new_pay_image_more)
    ImageView new_pay_image_more;
    @BindView(R.id.new_pay_recy_time)
    RecyclerView new_pay_recy_time;
    @BindView(R.id.new_pay_con_text_price)
    TextView new_pay_con_text_price;
    @BindView(R.id.new_pay_radio_alipay)
    RadioButton new_pay_radio_alipay;
    @BindView(R.id.new_pay_radio_weixin)
    RadioButton new_pay_radio_weixin;
    @BindView(R.id.new_pay_image_weixin)
    ImageView new_pay_image_weixin;
    @BindView(R.id.new_pay_radiogroup)
    RadioGroup new_pay_radiogroup;
    @BindView(R.id.new_pay_con_alipay)
    ConstraintLayout new_pay_con_alipay;
    @BindView(R.id.new_pay_con_weixin)
    ConstraintLayout new_pay_con_weixin;
    @BindView(R.id.new_pay__text_weixin)
    TextView new_pay__text_weixin;
    @BindView(R.id.new_pay_image_bottom)
    ImageView new_pay_image_bottom;
    @BindView(R.id.login_button)
    CheckBox login_button;
    @BindView(R.id.login_text_agreement)
    TextView login_text_agreement;
    @BindView(R.id.new_pay_lin)
    LinearLayout new_pay_lin;
    @BindView(R.id.new_pay_web)
    WebView new_pay_web;
    @BindView(R.id.new_pay_scroll)
    ScrollView new_pay_scroll;
    @BindView(R.id.login_text_agreement1)
    TextView login_text_agreement1;//续费协议
    @BindView(R.id.login_text_agreement2)
    TextView login_text_agreement2;//支付授权服务协议
    @BindView(R.id.new_pay_con_go)
    ConstraintLayout new_pay_con_go;
    @BindView(R.id.new_pay_con_go_text)
    TextView new_pay_con_go_text;
    @BindView(R.id.fragment_vip_rela_vip)
    RelativeLayout fragment_vip_rela_vip;//头像 等等信息的布局
    @BindView(R.id.fragment_vip_image_icon)
    ImageView fragment_vip_image_icon;//头像
    @BindView(R.id.fragment_vip_text_name)
    TextView fragment_vip_text_name;//名字
    @BindView(R.id.fragment_vip_text_time)
    TextView fragment_vip_text_time;//时间
    @BindView(R.id.fragment_vip_image_vip)
    ImageView fragment_vip_image_vip;//会员标志

    //创建布局管理者 可以设置横着或者竖着
    private CenterLayoutManager centerLayoutManager;

    private NewPayTimeAdapter newPayTimeAdapter;
    /**
     * Position of the selected plan in prices. initPrice and goPay both read it, so it must stay
     * inside the list; initRecy resets an out-of-range preselection to 0.
     */
    private int index;
    /**
     * WeChat API handle created in initEvent. goPay uses it for the support check and wechatPay
     * uses it to send the request.
     */
    private IWXAPI api;
    private List<NewPayBean.PricesBean> prices;
    /**
     * Trade number of the latest order, written by each order callback. It is later passed to
     * presenter.checkOrder and to the success dialog, and it stays null until an order has come
     * back.
     */
    String mTradeNum;
    /**
     * Last monthly-subscription order, stored by appalipay_submonth.
     */
    private PayOrder payOrder;
    private boolean isGoon = false;//判断是否是包月
    /**
     * Set once the Alipay app has been launched for a subscription. onResume checks the order a
     * single time when the user returns, then clears the flag.
     */
    private boolean isAppalipaySubmonthing = false;//是否正在包月中
    private String class_type;
    /**
     * Addresses returned by the presenter, kept until canalertYes hands them to the success
     * dialog.
     */
    private List<AddressBean> addressBeans;

    @Override
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initEvent() {
        // Sets up WeChat and EventBus for every user. Only when the saved "u_source" equals "33"
        // are the native payment views hidden and the WebView configured and loaded; otherwise the
        // WebView is left untouched.
        super.initEvent();
        //微信支付
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Paired with the unregister call in onDestroyView. Without it neither checkOrder nor
        // getEventBus would receive their events.
        EventBus.getDefault().register(this);
        if (SharedObj.getString(getContext(), "u_source", "").equals("33")) {
            new_pay_web.setVisibility(View.VISIBLE);
            new_pay_scroll.setVisibility(View.GONE);
            new_pay_lin.setVisibility(View.GONE);
            new_pay_web.getSettings().setJavaScriptEnabled(true);
            new_pay_web.getSettings().setUseWideViewPort(true);
            new_pay_web.getSettings().setLoadWithOverviewMode(true);
            new_pay_web.getSettings().setAllowFileAccess(true);
            new_pay_web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            new_pay_web.getSettings().setAppCacheEnabled(true);
            new_pay_web.getSettings().setDomStorageEnabled(true);
            new_pay_web.getSettings().setDatabaseEnabled(true);
            new_pay_web.getSettings().setJavaScriptEnabled(true);
            // Copies the saved login cookie into the WebView for the payment page URL so the page
            // sees the same session. The sync is skipped when no cookie is stored.
            String cookie = SharedObj.getCookie(getContext());
            if (!StringUtils.isEmpty(cookie)) {
                CookieUtil.syncCookie(getContext(), Constants.Url.NEWPAY, cookie);//同步cookie
            }

            new_pay_web.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    // Defers to the default alert handling; the override changes nothing yet.
                    return super.onJsAlert(view, url, message, result);
                }
            });
            //网页与app交互接口
            new_pay_web.addJavascriptInterface(this, "tbktapp");
            new_pay_web.loadUrl(Constants.Url.NEWPAY);
        }

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating. With
     * density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which becomes 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @JavascriptInterface
    public void SourceNotify(Boolean isVip) {
        SharedObj.setUserVip(getContext(), true);//设置VIP
        RxBus.getInstance().post(new PayRxEvent());//跟新会员包月更多信息
        EventBus.getDefault().post(new EventBean("vip"));
        getActivity().finish();
    }


    @Override
    public void setData(NewPayBean data) {
        // Loads the top and bottom banner images first; the user header, plan list and path report
        // follow in that order.
        Glide.with(this).load(data.getImg().getTop().getImg()).into(new_pay_image_more);
        Glide.with(this).load(data.getImg().getBottom().getImg()).into(new_pay_image_bottom);
        prices = data.getPrices();
        initUser();
        initRecy(prices);
        // The host must be TotalPayActivity, or this cast throws. When it gives no class type, the
        // path is reported with StringListUtils' list instead.
        class_type = ((TotalPayActivity) getActivity()).getClassType();
        if (class_type != null) {
            presenter.addPath("2", class_type);
        } else {
            presenter.addPath("2", StringListUtils.getStringList());
        }
    }

    /**
     * Shows the avatar, name and expiry block with a "renew now" label when the VIP data has an
     * expiry. With no expiry it hides the block and uses the "open now" label.
     */
    private void initUser() {
        TotalPayBean totalPayBean = ((TotalPayActivity)getActivity()).getTotalPayData();
        TotalPayBean.UserDataBean userDataBean = totalPayBean.getUserData();
        //会员到期时间
        if (totalPayBean.getVipData().getExpire()!=null){
            fragment_vip_rela_vip.setVisibility(View.VISIBLE);
            //头像
            Glide.with(mContext).load(userDataBean.getHeaderImg()).transform(new GlideCircleTransform(mContext)).into(fragment_vip_image_icon);
            //用户名
            fragment_vip_text_name.setText(userDataBean.getUserName());
            //到期时间
            fragment_vip_text_time.setText("会员有效期："+totalPayBean.getVipData().getExpire());
            new_pay_con_go_text.setText("立即续费");
        }else {
            fragment_vip_rela_vip.setVisibility(View.GONE);
            new_pay_con_go_text.setText("立即开通");
        }
    }

    private void initRecy(List<NewPayBean.PricesBean> prices) {
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //水平方向
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //绑定布局管理者
        new_pay_recy_time.setLayoutManager(centerLayoutManager);
        //创建适配器
        newPayTimeAdapter = new NewPayTimeAdapter(getContext());
        // Seeds the adapter with any sticky StateBean already posted. getEventBus skips the
        // adapter while it is still null, so without this a state posted earlier would be lost.
        newPayTimeAdapter.setStateBean(EventBus.getDefault().getStickyEvent(HomeChinese.StateBean.class));
        //绑定适配器
        new_pay_recy_time.setAdapter(newPayTimeAdapter);
        //给适配器设置数据
        newPayTimeAdapter.setList(prices);

        // An optional preselected plan index from the host. parseInt throws on non-numeric text,
        // and an index past the end falls back to 0: "5" with three plans gives 5 > 2, so position
        // becomes 0.
        String showNum = ((TotalPayActivity) getActivity()).getShowNum();
        if (showNum != null) {
            int position = Integer.parseInt(showNum);
            if (position > prices.size() - 1) {
                position = 0;
            }
            centerLayoutManager.smoothScrollToPosition(new_pay_recy_time, new RecyclerView.State(), 6);
            new_pay_recy_time.scrollToPosition(position);
            index = position;
            initPrice(prices, index);
            newPayTimeAdapter.setThisPosition(position);
            newPayTimeAdapter.notifyDataSetChanged();
            // A "包月" plan can only be paid by subscription through Alipay. So Alipay is forced on,
            // and the WeChat radio, row, icon and text are disabled and greyed.
            if ("包月".equals(prices.get(position).getMonthnum())) {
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
        //设置点击事件，都是跟上面一样，在适配器里面写方法，然后创建内部类，重写方法，然后在需要的地方调用
        newPayTimeAdapter.setOnitemClickListner(new NewPayTimeAdapter.OnItemClickListner() {
            @Override
            public void onItemClick(int position) {
                presenter.addPath("1", prices.get(position).getService());
                centerLayoutManager.smoothScrollToPosition(new_pay_recy_time, new RecyclerView.State(), position);
                index = position;
                initPrice(prices, index);
                newPayTimeAdapter.setThisPosition(position);
                newPayTimeAdapter.notifyDataSetChanged();
                if ("包月".equals(prices.get(position).getMonthnum())) {
                    isGoon = true;
                    new_pay_radio_alipay.setChecked(true);
                    new_pay_radio_weixin.setEnabled(false);
                    new_pay_con_weixin.setEnabled(false);
                    new_pay_image_weixin.setImageResource(R.mipmap.weixinicon_unsel);
                    new_pay__text_weixin.setTextColor(0xff999999);
                    login_text_agreement1.setVisibility(View.VISIBLE);
                    login_text_agreement2.setVisibility(View.VISIBLE);
                } else {
                    isGoon = false;
                    login_text_agreement1.setVisibility(View.GONE);
                    login_text_agreement2.setVisibility(View.GONE);
                    new_pay_radio_weixin.setEnabled(true);
                    new_pay_con_weixin.setEnabled(true);
                    new_pay_image_weixin.setImageResource(R.mipmap.weixinicon);
                    new_pay__text_weixin.setTextColor(getResources().getColor(R.color.color_33));
                }
            }
        });
        // Shows the price for the current index, which is 0 when nothing was preselected. An empty
        // prices list makes this call throw IndexOutOfBoundsException.
        initPrice(prices, index);
    }

    //设置下面的价格值
    private void initPrice(List<NewPayBean.PricesBean> prices, int index) {
        String nowprice = prices.get(index).getNowprice();
        new_pay_con_text_price.setText("￥" + nowprice);
    }

    /**
     * The three agreement links open in-app web pages through the "/main/webview" route, each with
     * its own title and address. The details image opens WebViewActivity, and the go button starts
     * payment.
     */
    @OnClick({R.id.new_pay_image_particulars, R.id.new_pay_con_go,R.id.login_text_agreement,R.id.login_text_agreement1,R.id.login_text_agreement2})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.login_text_agreement1://续费协议
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "续费协议")
                        .withString("web_url", "file:///android_asset/notice.html")
                        .navigation();
                break;
            case R.id.login_text_agreement2://支付协议
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "付费授权服务协议")
                        .withString("web_url", "https://render.alipay.com/p/yuyan/180020010001196791/preview.html?agreementId=AG00000051&entry=homepage_top")
                        .navigation();
                break;
            case R.id.new_pay_image_particulars:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("web_title", "会员中心");
                intent.putExtra("web_url", Constants.Url.HUIYUANERQI);
                startActivity(intent);
                break;
            case R.id.login_text_agreement:
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "会员服务协议")
                        .withString("web_url", Constants.Url.VIP_AGREEMENT)
                        .navigation();
                break;
            case R.id.new_pay_con_go:
                // When the saved "login" flag is "start", it is changed to "no" and the
                // NewVipBroadcast alarm is cancelled before the agreement check.
                if ("start".equals(SharedObj.getString(getContext(), "login", ""))) {
                    SharedObj.saveString(getContext(), "login", "no");
                    NewVipBroadcast.cancelAlarmClock(getContext());
                }
                // No order is requested until the agreement checkbox is ticked.
                if (login_button.isChecked()) {
                    goPay();
                } else {
                    ToastUtil.show("请阅读并同意《会员服务协议》");
                }
                break;
        }
    }

    /**
     * Tapping a whole payment row checks its radio button through the group. Tapping the avatar
     * block opens the VIP record screen.
     */
    @OnClick({R.id.new_pay_con_alipay, R.id.new_pay_con_weixin,R.id.fragment_vip_rela_vip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_pay_con_alipay:
                new_pay_radiogroup.check(R.id.new_pay_radio_alipay);
                break;
            case R.id.new_pay_con_weixin:
                new_pay_radiogroup.check(R.id.new_pay_radio_weixin);
                break;
            case R.id.fragment_vip_rela_vip://点击头像
                startActivity(new Intent(mContext, VipRecordActivity.class));
                break;
        }
    }

    private void goPay() {
        //判断有没可用的网络
        if (!NetUtil.checkNetworkState(getContext())) {
            ToastUtil.show("亲，没有网络哦");
            return;
        }
        MobclickAgent.onEvent(mContext, "SY_vip_kt");
        //如果是非微信支付  支付方式支付宝支付
        String payType;
        // isGoon overrides the radio buttons. A "包月" plan always sends "appalipay_submonth"; any
        // other plan sends "appalipay" or "appwechat" depending on which radio is checked.
        if (isGoon) {
            payType = "appalipay_submonth";
        } else {
            if (new_pay_radio_alipay.isChecked()) {
                payType = "appalipay";
            } else {
                payType = "appwechat";
            }
        }
        // The branch follows the checked radio, not payType. WeChat orders are placed only when
        // the installed client reports a support API at or above the minimum given in the comment
        // below; otherwise a toast is shown and nothing is ordered.
        if (new_pay_radio_weixin.isChecked()) {
            //微信支付
            int supportApi = api.getWXAppSupportAPI();
            //微信支付所需的最低SDK版本
            if (supportApi >= 570425345) {
                // WeChat receives the amount multiplied by 100, while the Alipay branches pass
                // nowprice unchanged. For example, nowprice "30" becomes "3000".
                presenter.pay(Integer.valueOf(prices.get(index).getValiddates()), payType,
                        "" + Integer.parseInt((prices.get(index).getNowprice())) * 100, "");
                // Disabling the go button blocks duplicate orders until the order callback
                // re-enables it. The Alipay branch disables it before the request, this branch
                // after.
                new_pay_con_go.setEnabled(false);
            } else {
                ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
            }
        } else if (new_pay_radio_alipay.isChecked()) {
            new_pay_con_go.setEnabled(false);
            // Only subscription orders carry a return scheme string.
            if (isGoon) {
                presenter.pay(Integer.valueOf(prices.get(index).getValiddates()), payType,
                        prices.get(index).getNowprice() + "", "yxjy://www.tbx.pay.com");
            } else {
                presenter.pay(Integer.valueOf(prices.get(index).getValiddates()), payType,
                        prices.get(index).getNowprice() + "", "");
            }

        }
    }

    @Override
    public void alipay(PayOrder payOrder) {
        // Stores the trade number before starting Alipay. The button is re-enabled straight away
        // because pay returns before the payment finishes.
        mTradeNum = payOrder.getOut_trade_no();
        //支付宝支付
        pay(payOrder.getResponse());
        new_pay_con_go.setEnabled(true);
    }

    @Override
    public void wechatPay(PayOrder payOrder) {
        // Copies the server's order fields into a PayReq and sends it to the WeChat client. Any
        // exception while building or sending it shows a failure toast; the button is re-enabled
        // either way.
        ToastUtil.show("获取订单中...");
        mTradeNum = payOrder.getOut_trade_no();
        try {
            PayReq request = new PayReq();
            request.appId = payOrder.getAppid();
            request.partnerId = payOrder.getPartnerid();
            request.prepayId = payOrder.getPrepayid();
            request.nonceStr = payOrder.getNoncestr();
            // PayReq expects a string timestamp, so the value is converted by concatenation.
            request.timeStamp = "" + payOrder.getTimestamp();
            request.packageValue = payOrder.getPackageX();
            request.sign = payOrder.getSign();
            api.sendReq(request);
        } catch (Exception e) {
            Logger.e("PAY_GET", "异常：" + e.getMessage());
            ToastUtil.show("支付失败");
        }
        new_pay_con_go.setEnabled(true);
    }

    /**
     * Runs when a PayWeChatSuccessEvent is posted and verifies the order saved by wechatPay. If no
     * WeChat order was placed first, mTradeNum may be null or belong to an earlier order.
     */
    @Subscribe
    public void checkOrder(PayWeChatSuccessEvent event) {
        //检查订单
        presenter.checkOrder(mTradeNum);
    }

    /**
     * 执行包月
     */
    @Override
    public void appalipay_submonth(PayOrder payOrder) {
        // Asks the package manager whether any activity handles the "alipays" scheme. A
        // subscription is started only if one does; in both cases the go button is re-enabled.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent1.resolveActivity(getContext().getPackageManager());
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
     * Opens the order response as a URI with an implicit intent. The flag is set only after
     * startActivity returns, so that onResume checks the order when the user comes back.
     */
    private void pay_submonth(String response) {
        Intent intentUrl = new Intent();
        intentUrl.setData(Uri.parse(response));
        startActivity(intentUrl);
        isAppalipaySubmonthing = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs only after a subscription launch, not on every resume.
        if (isAppalipaySubmonthing) {
            //执行查询订单流程
            presenter.checkOrder(mTradeNum);
            new_pay_con_go.setEnabled(true);
            isAppalipaySubmonthing = false;
        }
    }

    @Override
    public void paySuccess(String is_sign) {
        // Marks the user as VIP and posts RxBus and EventBus refresh events. The next step depends
        // on isGoon.
        SharedObj.setUserVip(getContext(), true);//设置VIP
        RxBus.getInstance().post(new PayRxEvent());//包月离开弹刷新会员状态
        EventBus.getDefault().post(new EventBean("vip"));
        if (isGoon) {
            PayMonchSuccDialog payMonchSuccDialog = new PayMonchSuccDialog(getContext(), R.style.dialog_notitle4);
            payMonchSuccDialog.show();
            payMonchSuccDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // is_sign is compared as text, so only the exact string "true" stores the
                    // signed flag and posts "is_sign". Any other value, including null, stores
                    // false.
                    if ("true".equals(is_sign)) {
                        SharedObj.setIsSign(getContext(), true);
                        EventBus.getDefault().post(new EventBean("is_sign"));
                    } else {
                        SharedObj.setIsSign(getContext(), false);
                    }
                    getActivity().finish();
                }
            });
        } else {
            // For one-off plans the address reply is handled by successAddress, which then calls
            // canalert; canalertYes or canalertNo decides whether the activity closes now.
            presenter.getAddress();//先检测是否需要弹框
        }
    }

    //用户连续包月不能续费
    @Override
    public void successionPayNo(String commit_msg) {
        // Shows the refusal message from the server and re-enables the button so another plan can
        // be chosen.
        ToastUtil.show(commit_msg);
        new_pay_con_go.setEnabled(true);
    }

    @Override
    public void successAddress(List<AddressBean> data) {
        addressBeans = data;
        presenter.canalert();//确认是否弹框
    }

    @Override
    public void canalertYes(CanalertBean canalertBean) {
        if (canalertBean.isIsalert()) {
            Intent intent = new Intent(mContext, PaySuccessDialogActivity.class);
            // The cast requires the list object to implement Serializable, or it throws at
            // runtime. Request code 0 is matched in onActivityResult.
            intent.putExtra("address", (Serializable) addressBeans);
            intent.putExtra("vip_trade_no", mTradeNum);
            startActivityForResult(intent, 0);//支付成功
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void canalertNo() {
        getActivity().finish();
    }

    @Override
    public void payFail() {
        ToastUtil.show("支付失败");
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 0 equals Activity.RESULT_CANCELED, so the activity closes when the dialog
        // activity returns that code for request 0. Other results go to the superclass.
        if (requestCode == 0 && resultCode == 0) {
            getActivity().finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // The plan data returned by this request is delivered to setData.
        presenter.getNewPay();
    }


    //支付宝支付
    public void pay(final String authInfo) {
        // payV2 blocks while the Alipay flow runs, so it is wrapped in an Observable. The
        // schedulers in RxSchedulers.applySchedulers decide where it runs and where onNext is
        // delivered.
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(authInfo, true);
                subscriber.onNext(new PayResult(result));
            }
        }).compose(RxSchedulers.applySchedulers()).
                subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        payResult.getResult();
                        // "9000" starts the server order check. "6001" shows a cancelled toast,
                        // and any other status, "8000" included, shows a failure toast without
                        // checking the order.
                        String resultStatus = payResult.getResultStatus();

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            //支付成功
                            //检查订单
                            presenter.checkOrder(mTradeNum);
                        } else {
                            // 判断resultStatus 为非"9000"则代表可能支付失败
                            // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）

                            // "6001"代表用户中途取消
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.show("支付已取消");
                            } else {
                                ToastUtil.show("支付失败");
                            }
                        }
                    }
                });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vip;
    }


    @Override
    public VipPresenter createPresenter() {
        return new VipPresenter();
    }

    /**
     * Sticky and delivered on the main thread. A StateBean posted before registration arrives
     * during register, while the adapter is still null, which is why initRecy also reads the
     * sticky event itself.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventBus(HomeChinese.StateBean stateBean) {
        if (stateBean != null && newPayTimeAdapter != null) {
            newPayTimeAdapter.setStateBean(stateBean);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus, destroys the WebView and clears the reference. Any later use
        // of new_pay_web after this point would throw a NullPointerException.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        new_pay_web.destroy();
        new_pay_web = null;
    }
}
