package com.belvitro.chinesestudy.my.setting;

import android.os.Bundle;

import com.belvitro.base.Constants;
import com.belvitro.chinesestudy.main.WebViewActivity;

/**
 * 隐私政策: the web screen opened on the privacy policy page.
 */
public class PrivacyPolicyActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("web_title", "隐私政策");
        getIntent().putExtra("web_url", Constants.Url.ADREEMENTHTTP);
        super.onCreate(savedInstanceState);
    }
}
