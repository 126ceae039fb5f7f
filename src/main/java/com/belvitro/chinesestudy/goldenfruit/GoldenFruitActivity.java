/*
 * Shows one web page in a WebView, driven by Intent extras for the URL, the title, toolbar
 * visibility and two share buttons. onCreate reads the extras and calls initWebview, which shows a
 * spinner, sets up JavaScript and storage, copies the stored login cookie into the WebView,
 * installs the page and chrome clients and loads the URL. The page can call back into the activity
 * through the JavaScript bridge named "tbktapp" (goback, showShare). The chrome client swaps the
 * WebView for a full-screen custom view during video playback, and the lifecycle callbacks pass
 * pause, resume and destroy on to the WebView.
 */
package com.belvitro.chinesestudy.goldenfruit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;

/**
 * Registered under this router path, so it can be opened by route as well as through newIntent.
 */
@Route(path = "/goldenfruit/goldenfruit")
public class GoldenFruitActivity extends BaseActivityA<GoldenFruitView, GoldenFruitPresenter> implements GoldenFruitView {
    /**
     * Set in onCreate and set again from the same extra in initWebview just before loading.
     */
    private String mWebUrl;
    /**
     * Kept so onDestroy can dismiss the spinner if the page never finished loading.
     */
    private ProgressDialog mProgressDialog;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_title)
    TextView mTitleTV;
    /**
     * Bound to the ib_notify view; its icon is one image when onCreate sets it and another after
     * the page calls showShare.
     */
    @BindView(R.id.ib_notify)
    ImageView ivShare;
    private String mTitle;
    /**
     * Defaults to true when the "showtitle" extra is absent; false hides the whole toolbar.
     */
    boolean mShowTitle;
    private ValueCallback mUploadMessage;
    private String[] permiss = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private int REQUEST_CODE = 1002;
    @BindView(R.id.toolBar)
    RelativeLayout mToolBar;
    @BindView(R.id.ib_share_leaning)
    ImageButton ib_share_leaning;
    /**
     * Read from the "leaning" extra, default false, and only used to show or hide
     * ib_share_leaning.
     */
    private boolean isLeaning;
    private String leaning_id = "";



    /**
     * Sets only the title and URL, so the other extras keep their defaults: toolbar shown, both
     * share buttons hidden.
     */
    public static Intent newIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, GoldenFruitActivity.class);
        intent.putExtra("web_title", title);
        intent.putExtra("web_url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_fruit);
        // Without an Intent there is no URL to load, so the activity closes.
        if (getIntent() != null) {
            mWebUrl = getIntent().getStringExtra("web_url");
            mShowTitle = getIntent().getBooleanExtra("showtitle", true);
            mTitle = getIntent().getStringExtra("web_title");
            boolean showShare = getIntent().getBooleanExtra("showShare", false);
            try{
                isLeaning = getIntent().getBooleanExtra("leaning",false);
            }catch (Exception e){}

            // The share icon starts hidden unless the caller passed showShare=true.
            ivShare.setImageResource(R.mipmap.icon_fenxiang_five);
            ivShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
            ib_share_leaning.setVisibility(isLeaning?View.VISIBLE:View.GONE);
            initWebview();
            if (!mShowTitle)
                mToolBar.setVisibility(View.GONE);

        } else finish();


    }

    /**
     * The spinner is held in a final local so the anonymous WebViewClient can dismiss it when the
     * page finishes.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        mProgressDialog = progressDialog;
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("拼命加载中...");
        if (!progressDialog.isShowing())
            progressDialog.show();
        // Wide viewport together with overview mode lays the page out at its declared width and
        // scales it to fit the screen.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes this activity to page scripts as window.tbktapp; on API 17 and later, scripts
        // can call only methods annotated with @JavascriptInterface.
        mWebView.addJavascriptInterface(this, "tbktapp");
        InsideWebChromeClient webChromeClient = new InsideWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);
        // A fixed 100% text zoom stops the system font-size setting from enlarging page text.
        mWebView.getSettings().setTextZoom(100);
        mWebUrl = getIntent().getStringExtra("web_url");
        mTitle = getIntent().getStringExtra("web_title");
        // The cookie is synced only when one is stored, and before loadUrl, so the first request
        // already carries the session.
        if (!StringUtils.isEmpty(SharedObj.getCookie(this))) {
            CookieUtil.syncCookie(this, mWebUrl, SharedObj.getCookie(this));//将cookie同步到WebView
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (!url.contains(".apk"))
                        return false;
                    return true;
                }

                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismisses the spinner on the first finished page; later navigations never show
                // it again.
                if (GoldenFruitActivity.this != null && progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


        });

        mWebView.loadUrl(mWebUrl);
    }



    /**
     * Bridge calls arrive on a WebView background thread, so the work is posted to the UI thread.
     * It steps back in the page history if it can, otherwise it closes the activity.
     */
    @JavascriptInterface
    public void goback() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a runnable that runs after onDestroy has cleared mWebView.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else finish();
            }
        });
    }

    /**
     * Called by the page to swap in the other share icon and show it, even when the showShare
     * extra was false.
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


    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // finishing activity.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        // The WebView is destroyed and its field cleared, which the null check in goback relies
        // on.
        mWebView.destroy();
        mWebView = null;
    }


    /**
     * Holds at most one full-screen custom view at a time, placed in mFrameLayout while the
     * WebView is hidden.
     */
    private class InsideWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;

        public InsideWebChromeClient() {
        }

        /**
         * 全屏播放
         */
        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            super.onShowCustomView(paramView, paramCustomViewCallback);
            // A second show request while one view is already up is refused by reporting it hidden
            // right away.
            if (this.mCustomView != null) {
                paramCustomViewCallback.onCustomViewHidden();
                return;
            }
            this.mCustomView = paramView;
            mFrameLayout.addView(mCustomView);
            this.mCustomViewCallback = paramCustomViewCallback;
            mWebView.setVisibility(View.GONE);
            // Full-screen playback forces landscape until onHideCustomView forces portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /**
         * 取消全屏播放
         */
        @Override
        public void onHideCustomView() {
            // The WebView is made visible again even when no custom view is showing.
            mWebView.setVisibility(View.VISIBLE);
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(this.mCustomView);
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            // Always returns to portrait, whatever orientation was in use before full screen.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each title the page reports replaces the toolbar text.
            mTitleTV.setText(title);
        }
    }


    @NonNull
    @Override
    public GoldenFruitPresenter createPresenter() {
        // The presenter gets this activity as its Context.
        return new GoldenFruitPresenter(this);
    }
}
