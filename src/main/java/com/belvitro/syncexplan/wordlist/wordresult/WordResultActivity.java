/*
 * Shows a web page in a WebView below a title, both taken from the launching intent. init reads
 * web_url, from and web_title. It turns on JavaScript and DOM storage and turns off the cache. It
 * copies the stored cookie for that url when there is one, then loads the page. Links tapped
 * inside the page open in the same WebView. The back button and the system back key both lead to
 * back, so the caller gets the same answer whichever way the page is left.
 */
package com.belvitro.syncexplan.wordlist.wordresult;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.syncexplan.R;

/**
 * The dictation result page (web_url, titled web_title). Leaving it answers 10042 with the "from"
 * it was opened with, which the dictation screen reads to close itself.
 */
@Route(path = "/wordlist/wordresult/wordresult")
public class WordResultActivity extends BaseActivityN {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.word_result_webView)
    WebView mWebView;

    private String mWebUrl;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_result);
    }

    @Override
    protected void init() {
        mWebUrl = getIntent().getStringExtra("web_url");
        from = getIntent().getStringExtra("from");
        tvTitle.setText(getIntent().getStringExtra("web_title"));

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The cookie is synced before loadUrl so that the first request already carries it. With
        // no stored cookie the sync is skipped and the page loads without one.
        if (!StringUtils.isEmpty(SharedObj.getCookie(this))) {
            CookieUtil.syncCookie(this, mWebUrl, SharedObj.getCookie(this));
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url in the same view and returning true keeps every followed link
                // inside this WebView rather than passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(mWebUrl);
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * from is returned exactly as it was received and may be null when the intent had no from
     * extra. finish follows setResult, so the result is set before the activity closes.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("from", from);
        setResult(10042, intent);
        finish();
    }
}
