/*
 * Shows one agreement page in a WebView with a matching title, plus a back button that closes the
 * screen. The "url" extra picks the page, and any value other than "user" or "child", including
 * none at all, gives the privacy policy.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivityZ;
import com.belvitro.chinesestudy.R;

/**
 * One of the agreements as a web page, chosen by the "url" extra: "user" the user agreement,
 * "child" the children's privacy policy, anything else the privacy policy.
 */
public class WebAgreementActivity extends BaseActivityZ {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_agreement);
        TextView title = (TextView) findViewById(R.id.web_agreement_title);
        WebView webView = (WebView) findViewById(R.id.web_agreement_web);
        findViewById(R.id.web_agreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String which = getIntent().getStringExtra("url");
        String url;
        // With the literal on the left, a missing extra (null) does not throw and falls through to
        // the privacy policy branch.
        if ("user".equals(which)) {
            title.setText("用户服务协议");
            url = Constants.Url.USERHTTP;
        } else if ("child".equals(which)) {
            title.setText("儿童隐私保护政策");
            url = Constants.Url.CHILDADREEMENTHTTP;
        } else {
            title.setText("隐私政策");
            url = Constants.Url.ADREEMENTHTTP;
        }
        // Setting a WebViewClient makes links opened from the page load inside this WebView
        // instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
