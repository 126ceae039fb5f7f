/*
 * Hosts a WebView article section. It loads the intent's URL with the app version appended, syncs
 * the saved cookie, and exposes this activity to page scripts as "tbktapp" so pages can request
 * sharing, navigation, search and title-bar changes. Page callbacks show or hide the share button,
 * search button and search bar by comparing each URL with fixed index, search and detail URLs. On
 * detail pages, onPageFinished asks the server whether a reward applies; a positive answer starts
 * begin(), and when that countdown finishes it shows a dialog and claims the reward through
 * addGold. Page file inputs go through a multi-image selector and are answered in onActivityResult
 * through the shared mUploadMessage callback.
 */
package com.belvitro.chinesestudy.article;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SchemeJumpUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.Result;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Registered under this route path so it can be opened by path through ARouter; newIntent instead
 * builds an explicit Intent carrying the same two extras.
 */
@Route(path = "/app/article/article")
public class ArticleActivity extends BaseActivityN {
    /**
     * Request code handed to the image selector in startSelectPic and matched in onActivityResult;
     * it must stay distinct from REQUEST_CODE (1002) used for permissions.
     */
    private final static int FILECHOOSER_RESULTCODE = 1000;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * 背景mWebView
     */
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * 返回
     */
    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    /**
     * 分享
     */
    @BindView(R.id.ib_share)
    RelativeLayout ibShare;
    /**
     * 搜索
     */
    @BindView(R.id.ib_search)
    RelativeLayout ibSearch;
    /**
     * 顶部标题
     */
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    /**
     * Reward countdown. At most one runs at a time because begin cancels the previous timer, and
     * finish and onDestroy cancel it as well.
     */
    private CountDownTimer timer;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_share_icon)
    ImageView ivShareIcon;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_count_down)
    RelativeLayout rlCountDown;
    @BindView(R.id.rl_parent_count)
    RelativeLayout rlParentCount;

    /**
     * Pending file-chooser callback from the page, kept as a raw type because it holds either a
     * ValueCallback<Uri> from the older openFileChooser overloads or a ValueCallback<Uri[]> from
     * onShowFileChooser. onActivityResult chooses which value to deliver by SDK level and then
     * clears the field.
     */
    private ValueCallback mUploadMessage;

    private boolean jumpToSearch;
    private String mWebUrl;//界面传递过来的链接
    private ProgressDialog mProgressDialog;
    private String mTitle;//界面传递过来的标签
    private String appVersionName;

    /**
     * The two index page URLs, built in onCreate with the version query. A case-insensitive exact
     * match shows the search button and clears history.
     */
    private String[] mUrlList;
    /**
     * Prefixes that mark article detail pages. A URL containing either one, ignoring case, shows
     * the share button.
     */
    private List<String> mDetailUrlList = null;
    /**
     * Search page URL, without any version query, so only an exact case-insensitive match of this
     * string shows the search bar.
     */
    private String mSerachUrl = BaseApiClient.getBaseUrl() + "/V3S/composition/search";
    /**
     * Count returned by the reward-eligibility response and shown in the TimerDialog when the
     * countdown ends.
     */
    private int model_num;
    /**
     * Reward label passed to addGold when the countdown finishes; successAddGold() sets it.
     */
    private String modelType;

    /**
     * The extra keys written here are the ones onCreate and initWebview read back.
     */
    public static Intent newIntent(Context packageContext, String title, String url) {
        Intent intent = new Intent(packageContext, ArticleActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // Read first because both index URLs and the URL loaded in initWebview embed the version
        // name.
        appVersionName = getVersionName(this);
        mUrlList = new String[]{BaseApiClient.getBaseUrl() + "/V3S/Composition/typeindex?version=" + appVersionName,
                BaseApiClient.getBaseUrl() + "/V3S/composition/index?version=" + appVersionName};
        mWebUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("web_title");
        // Must run after the extras and mUrlList are set, because the WebView callbacks compare
        // against mUrlList.
        initWebview();
    }

    private String[] permiss = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};//内存卡写数据权限

    //获取版本号名称
    public static String getVersionName(Context context) {
        // Reads versionName from the PackageInfo of the app's own package.
        return getPackageInfo(context).versionName;
    }

    /**
     * Returns null when the lookup throws, after printing the stack trace.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebview() {
        // Both detail prefixes are stored in mDetailUrlList and matched with contains(), so query
        // strings and trailing ids still match.
        String DETAILURL = BaseApiClient.getBaseUrl() + "/V3S/composition/unit/composition_unit_id";
        String SHARE_DETAILURL = BaseApiClient.getBaseUrl() + "/mapi/beikao/showArticleDetail/arid";
        mDetailUrlList = new ArrayList<>();
        mDetailUrlList.add(DETAILURL);
        mDetailUrlList.add(SHARE_DETAILURL);
        // The spinner is shown until the first onPageFinished dismisses it. It is held both as a
        // final local, so the anonymous client can capture it, and as a field, so onDestroy can
        // dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        mProgressDialog = progressDialog;
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("拼命加载中...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The toolbar title follows the page title, and the XHSWebChromeClient subclass adds
        // file-chooser handling.
        mWebView.setWebChromeClient(new XHSWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitleTV.setText(title);
            }
        });
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // LOAD_NO_CACHE makes the WebView fetch pages from the network instead of serving cached
        // copies.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);//不显示webview缩放按钮
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Every @JavascriptInterface method of this activity becomes callable from page scripts as
        // window.tbktapp. WebView calls these on its own thread, not the UI thread.
        mWebView.addJavascriptInterface(this, "tbktapp");
        mWebView.getSettings().setTextZoom(100);

        mWebUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("web_title");
        // The version query is appended unconditionally; for example, "/x" with version 2.0
        // becomes "/x?version=2.0".
        String lastUrl = mWebUrl + "?version=" + appVersionName;
        Log.i("TAG", "lastUrl: ====" + lastUrl);
        // The stored cookie is synced only when one exists. It runs before loadUrl further down so
        // the first request already carries it.
        if (!StringUtils.isEmpty(SharedObj.getCookie(this))) {
            CookieUtil.syncCookie(this, lastUrl, SharedObj.getCookie(this));
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Outside links open in an external app through ACTION_VIEW, and every other URL
                // loads in this WebView. Returning true in all cases keeps WebView from also
                // handling the URL. The countdown is hidden on leaving a page, except when going
                // to the share-detail path, whose countdown onPageFinished decides.
                if (url != null) {
                    if (CommonUtil.isOutsideLink(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    view.loadUrl(url);
                    if (!url.contains("mapi/beikao/showArticleDetail/arid")) {//详情页的金果倒计时在onPageFinished中开始
                        rlParentCount.setVisibility(View.GONE);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("1111", "onPageFinished: ====" + url);
                // Both detail paths ask the server for reward eligibility on each finished load;
                // every other page hides the countdown.
                if (url.contains("V3S/composition/unit/composition_unit_id") || url.contains("mapi/beikao/showArticleDetail/arid")) {
                    successAddGold();
                } else {
                    rlParentCount.setVisibility(View.GONE);
                }

                // Only the first page load shows this spinner; later navigations finish without
                // it.
                if (ArticleActivity.this != null && progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Same widget logic as onPageStarted, applied again with the finished page's URL.
                boolean isDetail = false;
                for (String u : mDetailUrlList) {
                    if (url.toLowerCase().contains(u.toLowerCase())) {
                        isDetail = true;
                    }
                }
                // All three widgets are reset first and then re-enabled by the checks below, so a
                // widget from the previous page never lingers.
                ibShare.setVisibility(View.GONE);
                ibSearch.setVisibility(View.GONE);
                relativeSearch.setVisibility(View.GONE);
                if (isDetail) {
                    ibShare.setVisibility(View.VISIBLE);
                }
                // Clearing history on an index page makes canGoBack false there, so finish() then
                // closes the activity instead of going back into older pages.
                if (url.equalsIgnoreCase(mUrlList[0]) || url.equalsIgnoreCase(mUrlList[1])) {
                    mWebView.clearHistory();
                    ibSearch.setVisibility(View.VISIBLE);
                }
                if (url.equalsIgnoreCase(mSerachUrl)) {
                    relativeSearch.setVisibility(View.VISIBLE);
                }
                // Only the type-index page (mUrlList[0]) triggers this call, with the argument 10.
                if (url.equalsIgnoreCase(mUrlList[0])) {
                    //已经加载完成
                    MonsterUtil.showGuangxiMonsterActivity(ArticleActivity.this, 10);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Applies the widget visibility as soon as navigation starts, so buttons switch
                // before the page finishes loading.
                boolean isDetail = false;
                for (String u : mDetailUrlList) {
                    if (url.toLowerCase().contains(u.toLowerCase())) {
                        isDetail = true;
                    }
                }
                ibShare.setVisibility(View.GONE);
                ibSearch.setVisibility(View.GONE);
                relativeSearch.setVisibility(View.GONE);
                if (isDetail) {
                    ibShare.setVisibility(View.VISIBLE);
                }
                if (url.equalsIgnoreCase(mUrlList[0]) || url.equalsIgnoreCase(mUrlList[1])) {
                    mWebView.clearHistory();
                    ibSearch.setVisibility(View.VISIBLE);
                }
                if (url.equalsIgnoreCase(mSerachUrl)) {
                    relativeSearch.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }
        });
        // On ACTION_DOWN both countdown views slide right by 20% of the parent width over 700 ms,
        // and ACTION_UP slides them back; setFillAfter keeps each end position. Returning false
        // lets the WebView still receive the touch and scroll.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TranslateAnimation animation0 = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.2f,
                                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                        );
                        animation0.setDuration(700);
                        animation0.setFillAfter(true);
                        llCountDown.startAnimation(animation0);
                        rlCountDown.startAnimation(animation0);
                        break;
                    case MotionEvent.ACTION_UP:
                        TranslateAnimation animation = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
                        );
                        animation.setDuration(700);
                        animation.setFillAfter(true);
                        llCountDown.startAnimation(animation);
                        rlCountDown.startAnimation(animation);
                        break;
                }
                return false;
            }
        });
        mWebView.loadUrl(lastUrl);
        // The keyboard search action behaves like the iv_search click: the trimmed, escaped word
        // is passed to the page's getSearchWords function. For example, input a"b becomes
        // getSearchWords("a\"b").
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mWebView != null) {
                        String searchWord = etSearch.getText().toString().trim();
                        if (StringUtils.isEmpty(searchWord)) {
                            ToastUtil.show("请输入要搜索的关键词");
                        }
                        // 转义后再拼进 JS 字符串字面量
                        String escapedWord = searchWord.replace("\\", "\\\\").replace("\"", "\\\"");
                        String jsMethod = "javascript:getSearchWords(\"" + escapedWord + "\")";
                        mWebView.loadUrl(jsMethod);
                    }
                    // The keyboard is hidden and true is returned to consume the search action;
                    // other actions return false for default handling.
                    CommonUtil.hideSoftInput(mContext, etSearch);
                    return true;
                }
                return false;
            }

        });

    }

    /**
     * The same fixed label drives the eligibility query and, through modelType, the reward claim
     * at countdown end. Setting modelType after the request is enough because the response is
     * observed on the main thread, after this method returns.
     */
    private void successAddGold() {
        successAddGold("查看投稿、同步、分类作文");
        modelType = "查看投稿、同步、分类作文";
    }

    /**
     * Makes the countdown visible, cancels any earlier timer, and when after > 0 counts down after
     * seconds with one-second ticks. For after = 30 the timer runs 30000 ms, and a tick with 12500
     * ms left shows "12s". When after <= 0 no timer starts but the container stays visible.
     */
    private void begin(int after) {
        rlParentCount.setVisibility(View.VISIBLE);
        if (timer != null) {//停止上一次倒计时
            timer.cancel();
            timer = null;
        }
        if (after > 0) {
            timer = new CountDownTimer(after * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    // At zero, shows the dialog with model_num, claims the reward for modelType,
                    // then hides the countdown.
                    show();
                    addGold(modelType);
                    rlParentCount.setVisibility(View.GONE);
                }
            };
        }
        if (timer != null) {
            timer.start();
        }


    }

    /**
     * Shows the reward dialog with the count recorded from the last eligibility response.
     */
    private void show() {
        TimerDialog dialog = new TimerDialog(this, R.style.dialog_notitle4);
        dialog.show();
        dialog.setNum(model_num);
    }

    /**
     * Overridden so the back button and any finish() call first step back through WebView history,
     * cancelling the countdown. The activity closes only when no history remains, which
     * clearHistory on index pages guarantees there.
     */
    @Override
    public void finish() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            if (timer != null) {//停止倒计时
                timer.cancel();
                timer = null;
            }
        } else {
            super.finish();
        }
    }

    /**
     * Dismissing the dialog before super.onDestroy keeps its window from outliving the activity.
     * Cancelling the timer stops onFinish from later showing a dialog or claiming a reward.
     */
    @Override
    protected void onDestroy() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        mWebView.reload();
        mWebView.removeAllViews();
        mWebView.destroy();
        if (timer != null) {//停止倒计时
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called from page script. It builds a web share from the title, description and URL, with the
     * launcher icon as thumbnail when imgUrl is empty, and opens a share board listing four
     * platforms. Success shows a toast, claims the share reward and reports "1" to the page
     * function; error and cancel report "0". An empty function name skips the page callback.
     */
    @JavascriptInterface
    public void share(String title, String content, String url, String imgUrl, final String function) {
        rx.Observable.just("").compose(RxSchedulers.<String>applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                //友盟分享
                UMImage image = null;
                if (StringUtils.isEmpty(imgUrl))
                    image = new UMImage(ArticleActivity.this, R.mipmap.ic_launcher);
                else
                    image = new UMImage(ArticleActivity.this, imgUrl);
                //分享链接
                UMWeb web = new UMWeb(url);//分享内容
                web.setTitle(title);//标题
                web.setDescription(content);//描述
                web.setThumb(image);
                ShareBoardConfig config = new ShareBoardConfig();
                config.setIndicatorVisibility(false);
                new ShareAction(ArticleActivity.this)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(web).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show("分享成功");
                        addGold("同步作文分享");
                        if (!StringUtils.isEmpty(function))
                            shareCallBack(function, "1");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (!StringUtils.isEmpty(function))
                            shareCallBack(function, "0");
                        ToastUtil.show("分享失败" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show("取消分享");
                        if (!StringUtils.isEmpty(function))
                            shareCallBack(function, "0");
                    }
                }).open(config);
            }
        });
    }

    /**
     * Resolves pageid and path to a route through SchemeJumpUtil; a null postcard means no
     * matching route and nothing happens.
     */
    @JavascriptInterface
    public void feedback(String path, String pageid) {
        Postcard jump = SchemeJumpUtil.jump(this, pageid, path, "");
        if (jump != null)
            jump.navigation();
    }

    /**
     * Parses the JSON string into AdvertisementNew and navigates to the postcard SchemeJumpNewUtil
     * builds; malformed JSON makes Gson throw.
     */
    @JavascriptInterface
    public void feedback2(String resourceStr) {
        AdvertisementNew resource = new Gson().fromJson(resourceStr, AdvertisementNew.class);
        Postcard postcard = SchemeJumpNewUtil.jump(mContext, resource);
        if (postcard != null) {
            postcard.navigation();
        }
    }


    /**
     * Builds a javascript: URL that calls the named page function with result as a string
     * argument; function "onShared" with result "1" gives javascript:onShared("1"). The script
     * runs in onNext, and errors are ignored.
     */
    public void shareCallBack(String function, String result) {
        final String strCall = "javascript:" + function + "(\"" + result + "\")";
        Logger.i("control= " + strCall);
        rx.Observable.just(strCall).compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        mWebView.loadUrl(strCall);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE:
                if (mUploadMessage != null && intent != null) {
                    ArrayList<Result> selectResult = (ArrayList<Result>) intent.getSerializableExtra("select_result");
                    if (selectResult == null || selectResult.size() == 0) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                        return;
                    }
                    Uri[] uris = new Uri[selectResult.size()];
                    for (int i = 0; i < selectResult.size(); i++) {
                        uris[i] = Uri.parse("file://" + selectResult.get(i).path);
                    }
                    if (uris.length == 0) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                        return;
                    }
                    Logger.i("UPFILE", "onActivityResult after parser uri:" + uris.toString());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mUploadMessage.onReceiveValue(uris);
                    } else {
                        mUploadMessage.onReceiveValue(uris[0]);
                    }
                    mUploadMessage = null;
                } else {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    mUploadMessage = null;
                    return;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * ib_search shows the search bar right away and loads the search page. ib_share only runs the
     * page's getCompositionUnitID function and does not open the share board itself.
     */
    @OnClick({R.id.ib_back, R.id.ib_share, R.id.ib_search, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.ib_search:
                relativeSearch.setVisibility(View.VISIBLE);
                ibSearch.setVisibility(View.GONE);
                mWebView.loadUrl(mSerachUrl);
                break;
            case R.id.iv_search:
                if (mWebView != null) {
                    String searchWord = etSearch.getText().toString().trim();
                    if (StringUtils.isEmpty(searchWord)) {
                        ToastUtil.show("请输入要搜索的关键词");
                    }
                    // 转义后再拼进 JS 字符串字面量
                    String escapedWord = searchWord.replace("\\", "\\\\").replace("\"", "\\\"");
                    String jsMethod = "javascript:getSearchWords(\"" + escapedWord + "\")";
                    mWebView.loadUrl(jsMethod);
                }
                break;
            case R.id.ib_share:
                mWebView.loadUrl("javascript:getCompositionUnitID()");
                break;
        }
    }

    /**
     * Returns true when every listed permission is granted, stopping at the first denial; a null
     * or empty array also yields true.
     */
    private boolean checkMyPermission(String[] permis) {
        boolean granted = true;
        if (permis != null && permis.length > 0) {
            for (String permi : permis) {
                int result = ContextCompat.checkSelfPermission(this, permi);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        return granted;
    }

    /**
     * Permission request code checked in onRequestPermissionsResult.
     */
    private int REQUEST_CODE = 1002;

    /**
     * When every result is granted, runs the same page function as the share button; otherwise
     * opens the app details screen with an explanation. An empty grantResults array counts as
     * granted because the loop finds no denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            boolean hasPermission = true;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }

            if (hasPermission) {
                mWebView.loadUrl("javascript:getCompositionUnitID()");
            } else {
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }
        }
    }

    /**
     * Opens the multi-image selector with a camera option, allowing up to 5 images on Lollipop and
     * later but 1 below, where the callback takes a single Uri. The result returns to
     * onActivityResult under FILECHOOSER_RESULTCODE.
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
     * The three openFileChooser overloads are not overrides; older WebView versions look them up
     * by signature, while onShowFileChooser serves API 21 and later. Each one answers any pending
     * callback with null before replacing mUploadMessage, so an earlier request is closed first.
     */
    public class XHSWebChromeClient extends WebChromeClient {


        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Logger.i("UPFILE", "in openFile Uri Callback");
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);//如果为上传失败传null
            }
            mUploadMessage = valueCallback;
            startSelectPic();
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            Logger.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType);
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);//如果为上传失败传null
            }
            mUploadMessage = valueCallback;
            startSelectPic();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Logger.i("UPFILE", "in openFile Uri Callback has accept Type" + acceptType + "has capture" + capture);
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);//如果为上传失败传null
            }
            mUploadMessage = valueCallback;
            startSelectPic();
        }

        /**
         * Returning true tells WebView the app will answer filePathCallback, which
         * onActivityResult does.
         */
        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);//如果为上传失败传null
            }
            Logger.i("UPFILE", "mFile chooser params：" + fileChooserParams.toString());
            mUploadMessage = filePathCallback;
            startSelectPic();
            return true;
        }
    }

    /**
     * Loads the given URL in the WebView and, when a function name is supplied, reports "1" to it.
     */
    @JavascriptInterface
    public void search(String keyword, String url, String function) {
        rx.Observable.just("").compose(RxSchedulers.<String>applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                mWebView.loadUrl(url);
                if (!StringUtils.isEmpty(function))
                    shareCallBack(function, "1");
            }
        });
    }

    /**
     * "1" shows the toolbar; any other value, including null, hides it.
     */
    @JavascriptInterface
    public void hideTitleBar(String status) {
        rx.Observable.just("").compose(RxSchedulers.<String>applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                toolBar.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Only fills the search box; the search runs when the user triggers it.
     */
    @JavascriptInterface
    public void inputSearchWords(final String word) {
        rx.Observable.just("").compose(RxSchedulers.<String>applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                etSearch.setText(word);
            }
        });
    }

    /**
     * Opens the video player route with the id under the key "vid".
     */
    @JavascriptInterface
    public void appvideo(final String vid, final String name) {
        rx.Observable.just("").compose(RxSchedulers.<String>applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ARouter.getInstance().build("/play/playvideo").withString("vid", vid).withString("name", name).navigation();
            }
        });

    }

    /**
     * Opens a different player route, which takes the id under the key "videoId" instead of "vid".
     */
    @JavascriptInterface
    public void appvideozw(final String vid, final String name) {
        rx.Observable.just("").compose(RxSchedulers.<String>applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                ARouter.getInstance().build("/ccplayer/play/playmain").withString("videoId", vid).withString("name", name).navigation();
            }
        });
    }

    /**
     * Overrides the base activity's status bar hook with a translucent style from StatusBarUtil.
     */
    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTranslucentForImageViewNormal2(this, 0, null);
    }

    /**
     * Claims a reward of the given type from countdown finish or a successful share. On success it
     * posts AddFlowerEvent on RxBus so subscribers elsewhere can refresh; failures are only
     * logged.
     */
    public void addGold(final String type) {
        RxSubscriber<AddGoldBean> subscribe = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                RxBus.getInstance().post(new AddFlowerEvent());

            }

            @Override
            public void _onError(Throwable e, String msg) {
                Logger.i("AddGold======", msg);

            }
        };
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .addFlower_new(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscribe);
    }

    /**
     * Asks the server whether a reward applies for this type. A response with times > 0 starts a
     * countdown of after seconds and stores num for the dialog. Zero times or an error leaves the
     * countdown unchanged.
     */
    public void successAddGold(String SUCCESS_TYPE) {
        RxSubscriber<SuccessAddGoldBean> subscribe1 = new RxSubscriber<SuccessAddGoldBean>() {
            @Override
            public void _onNext(SuccessAddGoldBean bean) {
                if (bean.getTimes() > 0) {
                    begin(bean.getAfter());
                    model_num = bean.getNum();
                }
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        };
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .SuccessAddGold(SUCCESS_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<SuccessAddGoldBean>())
                .subscribe(subscribe1);
    }
}
