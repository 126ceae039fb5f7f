/*
 * Shows one store prize and lets the user try to exchange fruit for it. loadData reads
 * commodity_id from the intent and asks PrizeDetailPresenter to fetch it; the presenter answers
 * through setData, which fills the banner, prices, stock, daily count and the HTML description in
 * the WebView. A tap on exchange decides locally between a membership dialog, a toast, or opening
 * FruitAddressActivity with the loaded PrizeDetail. EventBus registration spans onCreate to
 * onDestroy: an "exchange_yes" EventBean reloads the data, and a CityEvent rewrites the address
 * line. prizeDetail stays null until the first setData, and exchange reads it directly.
 */
package com.belvitro.chinesestudy.store.detail;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.entity.MailAddress;
import com.belvitro.base.evententity.CityEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.ProgressDialogUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FlyBanner;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.ExchangeSuccessDialog;
import com.belvitro.chinesestudy.model.PrizeDetail;
import com.belvitro.chinesestudy.store.Fruitaddress.FruitAddressActivity;
import com.belvitro.chinesestudy.store.address.AddAddressActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/store/detail/prizedetail")
public class PrizeDetailActivity extends BaseActivity<LinearLayout, PrizeDetail, PrizeDetailView,
        PrizeDetailPresenter> implements PrizeDetailView {


    /**
     * Packs the three string extras that init, loadData and exchange read back under these same
     * keys.
     */
    public static void newInstance(Context context, String title, String goldCount,
                                   String commodity_id) {
        Intent intent = new Intent(context, PrizeDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("goldCount", goldCount);
        intent.putExtra("commodity_id", commodity_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_prize_detail);
        // Pairs with unregister in onDestroy; without it neither event nor receiveMailAddress
        // would receive posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public PrizeDetailPresenter createPresenter() {
        return new PrizeDetailPresenter();
    }

    @Override
    protected void init() {
        initWebView(webView);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText("商品详情");
        // Placeholder line in two colours until receiveMailAddress replaces the grey part with a
        // real address.
        tvAddress.setText(Html.fromHtml("<font color='#333333'>配送至：</font><font color='#999999'>你还没有填写配送地址，去填写</font>"));
    }

    /**
     * Re-read from the intent on every loadData, so a refresh fetches the same commodity.
     */
    private String commodityId;
    /**
     * Last detail delivered by the presenter; exchange and the FruitAddressActivity hand-off use
     * this object.
     */
    PrizeDetail prizeDetail;
    @Override
    public void setData(PrizeDetail prizeDetail) {
        this.prizeDetail = prizeDetail;
        flybanner.setImagesUrl(prizeDetail.getCommodity_img());
        tvName.setText(prizeDetail.getCommodity_name());
        // Picks the price by local VIP status, e.g. member price "80" and normal price "100" give
        // "价值80元" for a member and "价值100元" otherwise.
        if (SharedObj.isVip(this)) {
            tvValue.setText(prizeDetail.getCommodity_member_price());
            tvRmbValue.setText("价值" + prizeDetail.getCommodity_member_price() + "元");
        }else {
            tvValue.setText(prizeDetail.getCommodity_price());
            tvRmbValue.setText("价值" + prizeDetail.getCommodity_price() + "元");
        }
        tvTransferStatus.setText("仅剩" + prizeDetail.getCommodity_repertory() + "件");
        // Type "2" shows the virtual-item badge; any other value, including null, hides it.
        if ("2".equals(prizeDetail.getCommodity_type())) {
            detail_rela_image_virtual.setVisibility(View.VISIBLE);
        } else {
            detail_rela_image_virtual.setVisibility(View.GONE);
        }
        // tvValue is written again here from the server's member status, so this choice stays on
        // screen while tvRmbValue keeps the isVip choice above.
        if ("1".equals(prizeDetail.getCommodity_member_status())) {
            activity_detail_rela_vip_image.setVisibility(View.VISIBLE);
            tvValue.setText(prizeDetail.getCommodity_member_price());
        } else {
            activity_detail_rela_vip_image.setVisibility(View.GONE);
            tvValue.setText(prizeDetail.getCommodity_price());
        }
        // For an exchange number of 3 this reads "今日可兑换3次".
        tvExchangeCount.setText("今日可兑换" + prizeDetail.getExchange_number() + "次");

        String css = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/common" +
                ".css\">";
        String body ="<body>" + prizeDetail.getCommodity_describe() + "</body>";
        //css两种拼接方式
        String webBody = css + body;//方法1
        // The inline style makes each img fill the WebView width so description pictures are
        // scaled to the screen.
        String webBody2 = "<style> img{width:100%} </style>" + prizeDetail.getCommodity_describe();//方法2
        // The HTML string is rendered directly as UTF-8 with empty base and history URLs; nothing
        // is fetched for the page itself.
        webView.loadDataWithBaseURL("", webBody2, "text/html", "UTF-8", "");

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView(WebView webView) {
        // Wide viewport together with overview mode fits the page to the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);

        // 缓存模式如下：
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // setMediaPlaybackRequiresUserGesture is only called on API 17 and above; with false,
        // media in the description may start without a tap.
        if(Build.VERSION.SDK_INT >=17){
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Fixed at 100 percent so the system font size does not rescale the description.
        webView.getSettings().setTextZoom(100);
    }
    @Override
    public void loadData(boolean pullToRefresh) {
        // Only fetches when an intent exists; a missing extra still passes a null commodityId on
        // to the presenter.
        if (getIntent() != null) {
            commodityId = getIntent().getStringExtra("commodity_id");
            presenter.getPrizeDetail(pullToRefresh, commodityId);
        }
    }

    /**
     * Wired by the view binding for these three ids; relative_address opens the address form.
     */
    @OnClick({R.id.ib_back, R.id.btn_exchange, R.id.relative_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_exchange:
                exchange();
                break;
            case R.id.relative_address:
                startActivity(new Intent(this,AddAddressActivity.class));
                break;
        }
    }

    /**
     * Decides without any network call. yes starts as "ok", the price check may set "nogold", and
     * a pay_status other than "1" may then overwrite it with one of three outcomes matched by
     * exact description text. Example: price "120", fruit "100", pay_status "1" gives "nogold".
     * Price "50", fruit "100", pay_status "0" with the stock text gives "nostock".
     */
    private void exchange(){
        String goldCount = getIntent().getStringExtra("goldCount");
        String yes="ok";
        String payPrice="";
        // Member price only when member_price_status is "1"; e.g. member "80", normal "100",
        // status "0" charges 100.
        if ("1".equals(prizeDetail.getCommodity_member_price_status())){
            payPrice = prizeDetail.getCommodity_member_price();
        }else {
            activity_detail_rela_vip_image.setVisibility(View.GONE);
            payPrice= prizeDetail.getCommodity_price();
        }
        //judge whether there is enough fruit
        if (Double.parseDouble(payPrice)>Double.parseDouble(prizeDetail.getFruit())){
            // Both strings are parsed as doubles; a null or non-numeric price or fruit value
            // throws here before any outcome is shown.
            yes="nogold";
        }
        //judge other situation
        if (!"1".equals(prizeDetail.getPay_status())){
            // Exact text match on the server description; an unmatched description leaves yes at
            // "ok" or "nogold".
            if ("库存不足，快去联系客服上新～".equals(prizeDetail.getPay_status_desc())){
                yes="nostock";
            }else if ("你还不是VIP,无法兑换这个精美礼品".equals(prizeDetail.getPay_status_desc())){
                yes="novip";
            }else if("你已经兑换过这个福利了".equals(prizeDetail.getPay_status_desc())){
                yes="nonumber";
            }
        }

        // Switch on the string result; each outcome shows its own feedback, and only "ok" leaves
        // the screen.
        switch (yes){
            case "novip":
                // Its go button sends the user on to a pay screen.
                NoVipDialog dialog=new NoVipDialog(this,R.style.dialog_notitle4);
                dialog.show();
                break;
            case "nogold":
                ToastUtil.show("你的小金果还比较少,多多学习再来兑换吧～");
                break;
            case "nonumber":
                ToastUtil.show("你已经兑换过这个福利了");
                break;
            case "noaddress":
                final TipDialog tipDialog = new TipDialog(this, R.style.dialog_notitle4, "确定");
                tipDialog.show();
                tipDialog.setTip("还没有填写收货地址哦");
                // 点击返回键取消弹窗并屏蔽返回键事件
                setDialogListener(tipDialog);
                break;
            case "nostock":
                ToastUtil.show("库存不足，快去联系客服上新～");
                break;
            case "ok":
                //you can exchange,direct to FruitAddressActivity
                Intent intent = new Intent(this, FruitAddressActivity.class);
                // The whole PrizeDetail travels as an extra, which compiles only because the model
                // is Serializable or Parcelable.
                intent.putExtra("exchange", prizeDetail);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean bean) {
        // Another screen posts "exchange_yes" after an exchange; reloading with pullToRefresh true
        // refreshes stock and counts. MAIN mode keeps the view updates on the UI thread.
        if ("exchange_yes".equals(bean.getFlag())) {
            loadData(true);
        }
    }

    //设置点击Dialog外部不取消，只能点击确认按钮关闭对话框
    public void setDialogListener(TipDialog dialog) {
        // A null dialog is ignored.
        if (dialog != null) {
            dialog.hideTitle();
            //通过重写onKeyListener来拦截系统的返回事件
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    //返回true屏蔽back点击事件
                    return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
                }
            });
            //点击外部无效
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    private ProgressDialog progressDialog;

    @Override
    public void showProgress() {
        // Created on first use and reused by later calls.
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtil.getProgressDialog(this, "正在提交地址...",
                    0, false);
        }
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void hidProgress() {
        // hide keeps the dialog object so a later showProgress can show it again; onDestroy
        // finally dismisses it.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.hide();
    }

    @Override
    public void exchangeSuccess() {
        // Closing the success dialog also finishes this screen.
        ExchangeSuccessDialog exchangeSuccessDialog = new ExchangeSuccessDialog(this, R.style
                .dialog_notitle3);
        exchangeSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        exchangeSuccessDialog.show();
    }

    @Override
    public void exchangeFail(String msg) {
        ToastUtil.show(msg);
    }

    private MailAddress mailAddress;

    /**
     * No threadMode is given, so EventBus's default runs this on the posting thread; because it
     * sets tvAddress, posts must come from the main thread.
     */
    @Subscribe
    public void receiveMailAddress(CityEvent event) {
        mailAddress = event.getMailAddress();
        // Parts are joined with no separator, e.g. province, city, county and home run straight
        // together.
        String address = mailAddress.getTc_provinces() + mailAddress.getTc_city() + mailAddress
                .getTc_county()
                + mailAddress.getTc_home();
        tvAddress.setText(Html.fromHtml("<font color='#333333'>配送至：</font><font color='#999999'>"
                + address + "</font>"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setMargins replaces the old margins, so repeating this on each onStart keeps the toolbar
        // exactly one status bar height down instead of adding up.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar
                .getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }
    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // On two specific manufacturers, and on API 23 and above, the bar is white with dark
        // icons, each using its own light-mode variant. Other KitKat-to-Marshmallow devices get
        // colorPrimary, and anything older gets plain white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals( Build.MANUFACTURER)) {//设置小米手机的状态栏字体和图标为深色
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) { //设置魅族手机的状态栏字体和图标为深色
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //6.0及以上的android手机
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }
    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown and dismisses the progress dialog so no window
        // outlives the activity.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Filled by PrizeDetailActivity_ViewBinding; null before binding and again after unbind.
     */
    @BindView(R.id.now_toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_exchange)
    TextView btnExchange;
    @BindView(R.id.flybanner)
    FlyBanner flybanner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_rmb_value)
    TextView tvRmbValue;
    @BindView(R.id.tv_transfer_status)
    TextView tvTransferStatus;
    @BindView(R.id.tv_exchange_count)
    TextView tvExchangeCount;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.relative_address)
    RelativeLayout relativeAddress;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.activity_detail_rela_vip_image)
    ImageView activity_detail_rela_vip_image;
    @BindView(R.id.detail_rela_image_virtual)
    ImageView detail_rela_image_virtual;
}
