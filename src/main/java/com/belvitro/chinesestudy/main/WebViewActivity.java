/*
 * Hosts a web page in a WebView and links it to native features through a JavaScript bridge
 * registered as "tbktapp". The page calls the @JavascriptInterface methods to share, navigate,
 * pay, read the app version or close itself, and native code answers by loading a
 * "javascript:method(arg)" URL through shareCallBack. Page file uploads go to a multi-image
 * selector: the pending WebView callback is parked in mUploadMessage until onActivityResult
 * delivers the chosen files. Fullscreen web video is shown in mFrameLayout by
 * InsideWebChromeClient, which also switches orientation, and onConfigurationChanged then sets or
 * clears the fullscreen window flags.
 */
package com.belvitro.chinesestudy.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.entity.PayOrder;
import com.belvitro.base.entity.PayResult;
import com.belvitro.base.entity.WebPayOrder;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.evententity.PayWeChatSuccessEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SchemeJumpUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.model.GoldShareImg;

import java.util.ArrayList;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.Result;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/main/webview")
public class WebViewActivity extends BaseActivityN {
    private String mWebUrl;
    private ProgressDialog mProgressDialog;
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.ib_notify)
    ImageView ivShare;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.toolBar)
    RelativeLayout mToolBar;
    private String leaning_stauts;
    @BindView(R.id.ib_share_leaning)
    ImageView ib_share_leaning;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    boolean mShowTitle;
    private String mTitle;
    /**
     * Pending upload callback from the chrome client; it is a ValueCallback<Uri[]> on the
     * onShowFileChooser path and a single-Uri callback on the openFileChooser paths, so
     * onActivityResult picks the value shape by API level.
     */
    private ValueCallback mUploadMessage;
    /**
     * Request code for the image selector, matched in onActivityResult to route the picked files
     * back to mUploadMessage.
     */
    private static final int FILECHOOSER_RESULTCODE = 1000;
    private String[] permiss = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code matched in onRequestPermissionsResult to replay a pending share once storage
     * access is granted.
     */
    private int REQUEST_CODE = 1002;
    /**
     * Report id set by the page through getReportID and sent to the server by getShareLeaning.
     */
    private String leaning_id = "";
    private String isShare = "";
    private String isLeaningShare = "";
    /**
     * Stays false until the first onResume, so the reloads in onResume skip the resume that
     * follows onCreate, when the page was just loaded by initWebview.
     */
    private boolean isbreak = false;
    /**
     * Name of the page's JavaScript function to call after a payment succeeds, set by tbxPay.
     */
    private String pay_callback;
    private String image_callback;
    private boolean isLeaning;
    private String img_url;
    /**
     * True when the last share request came from shareImage, so a permission retry replays that
     * image share instead of the gold share.
     */
    private boolean isImage = false;

    /**
     * 启动WebActivity的Intent
     *
     * @param context Context
     * @param title   标题
     * @param url     链接
     * @return Intent
     */
    public static Intent newIntent(Context context, String title, String url) {
        // Only title and URL are set; the other extras read in onCreate fall back to their
        // defaults (toolbar shown, share icon hidden).
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        if (getIntent() != null) {
            mWebUrl = getIntent().getStringExtra("web_url");
            // Defaults to true, so the toolbar is hidden only when the caller passes
            // showtitle=false.
            mShowTitle = getIntent().getBooleanExtra("showtitle", true);
            mTitle = getIntent().getStringExtra("web_title");
            boolean showShare = getIntent().getBooleanExtra("showShare", false);
            isShare = getIntent().getStringExtra("isShare");
            isLeaningShare = getIntent().getStringExtra("isLeaningShare");
            // Any exception here is ignored and isLeaning keeps its false default.
            try {
                isLeaning = getIntent().getBooleanExtra("leaning", false);
            } catch (Exception e) {
            }
            ivShare.setImageResource(R.mipmap.icon_fenxiang_five);
            // The share icon shows if either the string extra is "1" or the boolean extra is true;
            // for example isShare=null with showShare=true still shows it.
            if ("1".equals(isShare) || showShare) {
                ivShare.setVisibility(View.VISIBLE);
            } else {
                ivShare.setVisibility(View.GONE);
            }
            // The report follow icon uses the same either-or rule with isLeaningShare and the
            // leaning flag.
            if ("1".equals(isLeaningShare) || isLeaning) {
                ib_share_leaning.setVisibility(View.VISIBLE);
            } else {
                ib_share_leaning.setVisibility(View.GONE);
            }
            initWebview();
            if (!mShowTitle) {
                mToolBar.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    /**
     * Shows a loading spinner, configures the WebView, installs the chrome and page clients,
     * copies the saved cookie and loads mWebUrl; the spinner is dismissed in onPageFinished, or in
     * onDestroy if the page never finishes.
     */
    private void initWebview() {
        final ProgressDialog sProgressDialog = new ProgressDialog(WebViewActivity.this);
        mProgressDialog = sProgressDialog;
        sProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sProgressDialog.setCanceledOnTouchOutside(false);
        sProgressDialog.setMessage("拼命加载中...");
        if (!sProgressDialog.isShowing()) {
            sProgressDialog.show();
        }
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes this activity's @JavascriptInterface methods to page scripts as window.tbktapp.
        mWebView.addJavascriptInterface(this, "tbktapp");
        InsideWebChromeClient client = new InsideWebChromeClient();
        mWebView.setWebChromeClient(client);
        mWebView.getSettings().setTextZoom(100);

        mWebUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("web_title");
        // The cookie is synced before loadUrl so that the first request already carries it.
        if (!StringUtils.isEmpty(SharedObj.getCookie(this)))
            CookieUtil.syncCookie(this, mWebUrl, SharedObj.getCookie(this));
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) return false;
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    handleOtherwise(mActivity, url);
                    return true;
                } else if (url.contains(".apk")) {
                    handleOtherwise(mActivity, url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (sProgressDialog != null && sProgressDialog.isShowing()) {
                    sProgressDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        mWebView.loadUrl(mWebUrl);
    }

    /**
     * For URLs that contain one of the listed app-link markers it looks up that app's package and
     * opens the URL only when CommonUtil reports the package as installed; any other URL is handed
     * straight to startActivity.
     */
    private void handleOtherwise(Activity activity, String url) {
        String packageName = "";
        if (url.contains("alipays")) {
            packageName = "com.eg.android.AlipayGphone";//支付宝
        } else if (url.contains("weixin://wap/pay")) {
            packageName = "com.tencent.mm";//微信
        } else if (url.contains("openapp.jdmobile")) {
            packageName = "com.jingdong.app.mall";//京东
        } else {
            startActivity(url);
        }
        boolean isAppInstalled = CommonUtil.isApplicationAvilible(activity, packageName);
        if (isAppInstalled) {
            startActivity(url);
        }
    }

    private void startActivity(String url) {
        try {
            if (url.startsWith("will://")) {
                Uri uri = Uri.parse(url);
                Logger.e("---------scheme", uri.getScheme() + "；host: " + uri.getHost() + "；Id: " + uri.getPathSegments().get(0));
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handler for the back, share and report buttons.
     */
    @OnClick({R.id.ib_back, R.id.ib_notify, R.id.ib_share_leaning})
    void back(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_notify:
                // Resetting isImage makes a later permission retry go through getShareImgUrl
                // rather than the page image share.
                isImage = false;
                // On the gold detail page a share also reports a gold award to the server before
                // fetching the share image.
                if (mWebUrl.contains("/h5static/html/my/golddetail.html")) {
                    addGoldNum("分享我的金果");
                }
                getShareImgUrl();
                break;
            case R.id.ib_share_leaning:
                // Calls the page's followInfo() with no argument and leaves the follow toggle to
                // the page.
                shareCallBack("followInfo", null);
                break;
        }
    }

    /**
     * Overridden so that every finish, including the back button and goback, first steps back
     * through WebView history; the activity closes only when there is no page to go back to.
     */
    @Override
    public void finish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.finish();
        }

    }

    /**
     * 友盟分享
     *
     * @param title             分享标题
     * @param desc              分享内容+描述
     * @param url               需要跳转的URL
     * @param imageUrl          网络图片URL
     * @param callBackMethod    回调的方法名
     */
    @JavascriptInterface
    public void share(String title, String desc, String url, String imageUrl, final String callBackMethod) {
        // Bridge calls arrive off the UI thread, so the share board is built and opened inside
        // runOnUiThread.
        isImage = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UMImage image;
                // With no image URL the app's own logo is used as the thumbnail.
                if (StringUtils.isEmpty(imageUrl)) {
                    image = new UMImage(WebViewActivity.this, R.mipmap.logoclient);
                } else {
                    image = new UMImage(WebViewActivity.this, imageUrl);
                }
                UMWeb web = new UMWeb(url);
                web.setTitle(title);//标题
                web.setDescription(desc);//描述
                web.setThumb(image);  //缩略图
                ShareBoardConfig config = new ShareBoardConfig();
                config.setIndicatorVisibility(false);
                new ShareAction(WebViewActivity.this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN
                                , SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtil.show("分享成功");
                                // The page callback gets "1" on success and "0" on error or
                                // cancel; for example callBackMethod "onShared" leads to loading
                                // javascript:onShared("1").
                                if (!StringUtils.isEmpty(callBackMethod))
                                    shareCallBack(callBackMethod, "1");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                if (!StringUtils.isEmpty(callBackMethod))
                                    shareCallBack(callBackMethod, "0");
                                ToastUtil.show("分享失败" + throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtil.show("取消分享");
                                if (!StringUtils.isEmpty(callBackMethod))
                                    shareCallBack(callBackMethod, "0");
                            }

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }
                        })
                        .open(config);
            }
        });
    }

    /**
     * 转跳的方法。
     *
     * @param url 以shouldOverrideUrlLoading中的path
     */
    @JavascriptInterface
    public void feedback(String url, String msg) {
        Postcard postcard = SchemeJumpUtil.jump(this, msg, url, "");
        if (postcard != null)
            postcard.navigation();
    }

    /**
     * 这个方法的效果类似feedback方法
     */
    @JavascriptInterface
    public void feedback2(String param) {
        Gson gson = new Gson();
        AdvertisementNew advertisement = gson.fromJson(param, AdvertisementNew.class);
        try {
            Map<String, String> andronMap = advertisement.getAp_params().getAndroid();
            String action = andronMap.get("action");
            String currentIndex = andronMap.get("tagDefaultIndex");
            if ("/main/main".equals(action)) {
                EventBean bean = new EventBean("flag", currentIndex);
                EventBus.getDefault().postSticky(bean);
            }
        }catch (Exception e){

        }

        Postcard postcard = SchemeJumpNewUtil.jump(mContext, advertisement);
        if (postcard != null)
            postcard.navigation();

    }


    @JavascriptInterface
    public void shareImage(String url, String callBackMethod) {
        // Saved so onRequestPermissionsResult can replay this share after storage access is
        // granted.
        img_url = url;
        image_callback = callBackMethod;
        isImage = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareImg(url, callBackMethod);
            }
        });
    }

    /**
     * Runs a page function by loading a javascript: URL. Example: method "cb" with object "2.1.0"
     * gives javascript:cb("2.1.0"), and object null gives javascript:cb(). The object is placed
     * between double quotes without escaping, so it must not contain a double quote or a
     * backslash.
     */
    public void shareCallBack(String method, String object) {
        final String control;
        if (object == null) {
            control = "javascript:" + method + "()";
        } else {
            control = "javascript:" + method + "(\"" + object + "\")";
        }
        Logger.i("control= " + control);
        // The URL goes through an Observable with the project's scheduler transform before
        // mWebView.loadUrl is called; errors are dropped.
        Observable.just(control).compose(RxSchedulers.<String>applySchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                mWebView.loadUrl(s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the selector's request code is handled here; other codes, and this one too when it
        // falls through, reach super and then the Umeng share API.
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // The pending callback is always answered, with null when nothing was chosen, and then
            // cleared, so the WebView is free to open another chooser.
            if (null == mUploadMessage || null == data) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                mUploadMessage = null;
                return;
            }
            ArrayList<Result> resultList = (ArrayList<Result>) data.getSerializableExtra("select_result");
            if (resultList == null || resultList.size() == 0) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }
            Uri[] imageUris = new Uri[resultList.size()];
            for (int i = 0; i < resultList.size(); i++) {
                imageUris[i] = Uri.parse("file://" + resultList.get(i).path);
            }
            if (imageUris.length == 0) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
                return;
            }

            Logger.i("UPFILE", "onActivityResult after parser uri:" + imageUris.toString());
            // From Lollipop on the WebView callback takes Uri[]; the older callbacks take one Uri,
            // so only the first pick is sent. Example: three picks on API 21 deliver an array of
            // three.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mUploadMessage.onReceiveValue(imageUris);
            } else {
                mUploadMessage.onReceiveValue(imageUris[0]);
            }
            mUploadMessage = null;
        }
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens the multi-image selector with a camera tile. The limit is 5 from Lollipop on and 1
     * before, which matches the single Uri the older callback accepts in onActivityResult.
     */
    public void startSelectPic() {
        MultiImageSelector selector = MultiImageSelector.create(mContext);
        selector.showCamera(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            selector.count(5);
        } else {
            selector.count(1);
        }
        selector.multi();
        selector.start(mActivity, FILECHOOSER_RESULTCODE);
    }

    /**
     * Posts to the UI thread because bridge calls come from another thread; the null check covers
     * calls after onDestroy has cleared mWebView.
     */
    @JavascriptInterface
    public void goback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void getVersion(String callBackMethod) {
        if (!StringUtils.isEmpty(callBackMethod)) {
            shareCallBack(callBackMethod, CommonUtil.getVersionName(mContext));
        }
    }

    @JavascriptInterface
    public void getReportID(String leaning_id) {
        this.leaning_id = leaning_id;
    }

    /**
     * Stores the status and switches the report icon: "0" shows one icon, and any other value,
     * null included, shows the other.
     */
    @JavascriptInterface
    public void editfollowstatus(String status) {
        this.leaning_stauts = status;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("0".equals(status)) {
                    ib_share_leaning.setImageResource(R.mipmap.baogao_guan);
                } else {
                    ib_share_leaning.setImageResource(R.mipmap.baogao_kai);
                }
            }
        });
    }

    /**
     * Launches the WeChat app when the installed client reports a supported API level at or above
     * the fixed threshold; otherwise shows a toast asking the user to install it.
     */
    @JavascriptInterface
    public void openwechat() {
        IWXAPI api = WXAPIFactory.createWXAPI(WebViewActivity.this, "WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        boolean supportWX = api.getWXAppSupportAPI() >= 570425345;
        if (supportWX) {
            Intent intent = this.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            startActivity(intent);
        } else {
            ToastUtil.show("亲，请先安装微信");
        }
    }


    /**
     * Lets the page turn on the toolbar share icon after load, swapping in a different image
     * resource than the one set in onCreate.
     */
    @JavascriptInterface
    public void showShare() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivShare.setImageResource(R.mipmap.share);
                ivShare.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Parses the page's JSON order, remembers its callback name, and dispatches on type
     * "appwechat" or "appalipay"; any other type is ignored. The callback is run later, only on
     * success.
     */
    @JavascriptInterface
    public void tbxPay(String response) {
        Log.i("TAGASDA", "调用");
        Gson gson = new Gson();
        WebPayOrder webPayOrder = gson.fromJson(response, WebPayOrder.class);
        pay_callback = webPayOrder.getCallback();
        if ("appwechat".equals(webPayOrder.getType())) {
            wechatPay(webPayOrder.getParameters());
        } else if ("appalipay".equals(webPayOrder.getType())) {
            alipay(webPayOrder.getParameters());
        }
    }

    /**
     * Copies the server-signed order fields into a PayReq and sends it to the WeChat client; the
     * timestamp is turned into a string. The outcome does not return here but arrives as a
     * PayWeChatSuccessEvent handled by checkOrder.
     */
    private void wechatPay(PayOrder payOrder) {
        IWXAPI api_wx = WXAPIFactory.createWXAPI(WebViewActivity.this, "WECHAT_APP_ID_PLACEHOLDER");
        api_wx.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        ToastUtil.show("获取订单中...");
        // 判断手机微信版本是否支持支付
        boolean supportWX = api_wx.getWXAppSupportAPI() >= 570425345;
        if (supportWX) {
            try {
                PayReq req = new PayReq();
                req.appId = payOrder.getAppid();
                req.partnerId = payOrder.getPartnerid();
                req.prepayId = payOrder.getPrepayid();
                req.nonceStr = payOrder.getNoncestr();
                req.timeStamp = payOrder.getTimestamp() + "";
                req.packageValue = payOrder.getPackageX();
                req.sign = payOrder.getSign();
                api_wx.sendReq(req);
            } catch (Exception e) {
                Logger.e("PAY_GET", "异常：" + e.getMessage());
                ToastUtil.show("支付失败");
            }
        } else {
            ToastUtil.show("亲，您的手机不支持微信支付，请更换支付方式");
        }
    }

    /**
     * EventBus handler for a reported WeChat payment success; it calls the saved page callback
     * with no argument when one was given.
     */
    @Subscribe
    public void checkOrder(PayWeChatSuccessEvent event) {
        if (pay_callback != null && !"".equals(pay_callback)) {
            shareCallBack(pay_callback, null);
        }
    }

    /**
     * PayTask.payV2 blocks while the payment UI runs, so it is wrapped in an Observable and its
     * result handled in onNext.
     */
    private void alipay(final PayOrder payOrder) {
        Observable.create(new Observable.OnSubscribe<PayResult>() {
            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                PayTask alipay = new PayTask(WebViewActivity.this);
                //调用支付接口，获取支付结果
                Map<String, String> map = alipay.payV2(payOrder.getResponse(), true);
                PayResult payResult = new PayResult(map);
                subscriber.onNext(payResult);
            }
        }).compose(RxSchedulers.<PayResult>applySchedulers())
                .subscribe(new Subscriber<PayResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        String rawResult = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        // Status "9000" runs the page callback; "6001" shows the cancelled toast;
                        // any other status shows the failure toast and the page is not called.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            if (pay_callback != null && !"".equals(pay_callback)) {
                                shareCallBack(pay_callback, null);
                            }
                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtil.show("支付已取消");
                            } else {
                                ToastUtil.show("支付失败");
                            }
                        }
                    }
                });
    }

    /**
     * Forwards the lifecycle to the WebView so page timers and media pause with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        // From the second resume on, the gold detail and weekly test pages are reloaded from
        // mWebUrl each time the user returns.
        if (isbreak && mWebUrl.contains("/h5static/html/my/golddetail.html")) {
            mWebView.loadUrl(mWebUrl);
        }
        if (isbreak && mWebUrl.contains("/Api/TestWeekly/index")) {
            mWebView.loadUrl(mWebUrl);
        }
        isbreak = true;
    }

    /**
     * The dialog is dismissed before the window goes away; the WebView is destroyed after super
     * and then cleared, which the null check in goback relies on.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Pairs with the orientation requests in InsideWebChromeClient: landscape video gets a
        // fullscreen window and portrait gets the status bar back.
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;

            default:
                break;
        }
    }

    /**
     * Handles fullscreen custom views such as web video, and copies the page title into the
     * toolbar.
     */
    private class InsideWebChromeClient extends XHSWebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // Only one custom view at a time: a second request is rejected at once by telling its
            // callback the view is hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mFrameLayout.addView(mCustomView);
            mCustomViewCallback = callback;

            //实现横屏
            mWebView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            mWebView.setVisibility(View.VISIBLE);
            // The WebView is made visible even if no custom view is recorded, so a stray hide call
            // cannot leave it hidden.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            //实现竖屏切换

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            mTitleTV.setText(title);
        }

    }


    /**
     * Routes every page file-chooser request, from the unannotated openFileChooser overloads and
     * from onShowFileChooser, to startSelectPic. Each first answers any still pending callback
     * with null so that earlier request is closed before it is replaced.
     */
    public class XHSWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Logger.i("UPFILE", "in openFile Uri Callback");
            if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
            mUploadMessage = uploadMsg;
            startSelectPic();
        }

        public void openFileChooser(ValueCallback uploadMsg, String AcceptType) {
            Logger.i("UPFILE", "in openFile Uri Callback has accept Type" + AcceptType);
            if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
            mUploadMessage = uploadMsg;
            startSelectPic();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType,
                                    String capture) {
            Logger.i("UPFILE", "in openFile Uri Callback has accept Type" + AcceptType + "has capture" + capture);
            if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
            mUploadMessage = uploadMsg;
            startSelectPic();
        }


        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (mUploadMessage != null) mUploadMessage.onReceiveValue(null);
            Logger.i("UPFILE", "mFile chooser params：" + fileChooserParams.toString());
            mUploadMessage = filePathCallback;
            startSelectPic();
            // Returning true tells the WebView that the app will deliver the result to
            // filePathCallback, which happens in onActivityResult.
            return true;
        }
    }

    /**
     * Fetches the gold share image URL from the server and opens the image share board with no
     * page callback. A server error shows its message; onLoad issues the same request again.
     */
    public void getShareImgUrl() {
        RxSubscriber subscriber = new RxSubscriber<GoldShareImg>() {
            @Override
            protected void _onNext(GoldShareImg drawHisBean) {
                shareImg(drawHisBean.getShareurl(), null);
            }

            @Override
            protected void _onError(Throwable e, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onLoad() {
                getShareImgUrl();
            }
        };
        ApiClient.getInstance().getChineseStudyApi().getShareImgUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<GoldShareImg>())
                .subscribe(subscriber);
    }

    /**
     * Opens the share board for a single image compressed by quality. On success the page callback
     * is called with no argument, on error with "1", and on cancel it is not called.
     */
    private void shareImg(String url, final String callBackMethod) {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        UMImage image = new UMImage(mContext, url);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.show("分享成功");
                if (!StringUtils.isEmpty(callBackMethod)) shareCallBack(callBackMethod, null);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.show("分享失败:" + throwable.getMessage());
                if (!StringUtils.isEmpty(callBackMethod)) shareCallBack(callBackMethod, "1");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.show("取消分享");
            }
        }).open(config);
    }

    /**
     * Reports a gold award with the given description; on success it posts an AddFlowerEvent on
     * RxBus for other screens, and errors are ignored.
     */
    private void addGoldNum(String desc) {
        RxSubscriber subscriber = new RxSubscriber<AddGoldBean>() {

            @Override
            protected void _onError(Throwable e, String msg) {
            }

            @Override
            protected void _onNext(AddGoldBean basicBean) {

                AddFlowerEvent addFlowerEvent = new AddFlowerEvent();
                RxBus.getInstance().post(addFlowerEvent);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(desc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

    /**
     * Returns true only if every listed permission is granted; a null or empty array also returns
     * true.
     */
    private boolean checkMyPermission(String[] permission) {
        if (permission != null && permission.length > 0) {
            for (String str : permission) {
                int state = ContextCompat.checkSelfPermission(this, str);
                if (state != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults leaves granted true, so the share is replayed.
        if (requestCode == REQUEST_CODE) {
            boolean granted = true;
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                // Replays whichever share was last requested: the page image share if isImage is
                // set, otherwise the gold share image fetch.
                if (isImage) {
                    shareImage(img_url, image_callback);
                } else
                    getShareImgUrl();
            } else {
                // On any denial, opens the app details screen with a message that explains why
                // storage access is needed.
                PermissionUtil.openAppDetails(WebViewActivity.this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }
        }
    }

    /**
     * Fetches share info for the report with leaning_id in the student context, then opens a
     * web-link share built from its image, link, title and description; fetch errors are ignored.
     */
    public void getShareLeaning() {
        RxSubscriber subscriber = new RxSubscriber<LeandingBean>() {
            @Override
            protected void _onNext(LeandingBean bean) {
                UMImage image = new UMImage(WebViewActivity.this, bean.getImageurl());
                UMWeb web = new UMWeb(bean.getLink());
                web.setTitle(bean.getTitle());//标题
                web.setDescription(bean.getDescb());//描述
                web.setThumb(image);  //缩略图
                ShareBoardConfig config = new ShareBoardConfig();
                config.setIndicatorVisibility(false);
                new ShareAction(WebViewActivity.this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN
                                , SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtil.show("分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                ToastUtil.show("分享失败" + throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                ToastUtil.show("取消分享");
                            }

                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }
                        })
                        .open(config);
            }

            @Override
            protected void _onError(Throwable e, String msg) {

            }
        };

        ApiClient.getInstance().getChineseStudyApi().getLeaning("student", leaning_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<LeandingBean>())
                .subscribe(subscriber);
    }


    @Override
    protected void setStatusbarColor() {
        // A white status bar with a light-mode call (mode 1, 2 or 3) is used for two manufacturers
        // matched by name and for other devices from API 23 on; other KitKat-and-later devices get
        // the primary colour, and older devices white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
    protected void onStart() {
        // The status bar height is set as an absolute top margin, so repeated onStart calls do not
        // add up. The cast requires the toolbar's parent to be a LinearLayout.
        super.onStart();
        // 重新计算状态栏高度
        int toolbarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        // 重设Toolbar的上边距
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) mToolBar.getLayoutParams();
        rlp.setMargins(0, toolbarHeight, 0, 0);
        mToolBar.setLayoutParams(rlp);
    }

    /**
     * 为View的上边距加上状态栏高度
     *
     * @param view needOffsetView
     */
    private void setOffsetViewParams(View view) {
        // Adds the status bar height to the view's current top margin, so each call adds it again;
        // a null view is skipped.
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
            );
        }
    }
}
