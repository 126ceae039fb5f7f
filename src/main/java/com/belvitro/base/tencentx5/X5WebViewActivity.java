/*
 * onCreate reads the two extras, builds the X5 WebView in code, fills the container with it,
 * enables JavaScript and DOM storage, and copies the stored cookie into X5's cookie store before
 * loading the url. Every link the page follows loads in this same view, so its history grows and
 * the back key can return through it. onDestroy detaches and destroys the view it created.
 */
package com.belvitro.base.tencentx5;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.R;
import com.belvitro.base.utils.SharedObj;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Shows a web page (extra "web_url") in the Tencent X5 web view, titled with extra "web_title".
 * The session cookie goes with it, so the page sees the logged-in user. Back steps back through
 * the page history before closing.
 */
@Route(path = "/base/tencentx5/webview")
public class X5WebViewActivity extends AppCompatActivity {
    /**
     * Created in onCreate and set to null in onDestroy; onBackPressed checks for null.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_x5_webview);
        String url = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("web_title");
        ((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the title bar button also steps back through the
                // page history first.
                onBackPressed();
            }
        });

        mWebView = new WebView(this);
        ((FrameLayout) findViewById(R.id.x5_webview_container)).addView(mWebView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Wide viewport with overview mode fits the page to the screen width.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String newUrl) {
                // Loading the new url here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(newUrl);
                return true;
            }
        });
        // The cookie is set before loadUrl so that the first request already carries it.
        syncCookie(url, SharedObj.getCookie(this));
        // With no url the page stays blank and only the title shows.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * X5 keeps its own cookie store, so each "name=value" part is set there for url.
     */
    private void syncCookie(String url, String cookie) {
        // Nothing is set when there is no url or no stored cookie.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookie)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Example: "a=1; b=2;" is split into "a=1" and " b=2", each trimmed and set for url; the
        // empty part after the last ";" is skipped.
        for (String part : cookie.split(";")) {
            if (!TextUtils.isEmpty(part.trim())) {
                cookieManager.setCookie(url, part.trim());
            }
        }
        // Writes the cookies out to storage.
        cookieManager.flush();
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is taken out of its container before destroy is called on it.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
