/*
 * Menu screen with a back button and three rows, all handled by one onClick that switches on the
 * view id. Back finishes. The policy row opens PrivacyPolicyActivity. The children's policy and
 * user agreement rows open WebViewActivity through newIntent, each with a title and a URL
 * constant.
 */
package com.belvitro.chinesestudy.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.Constants;
import com.belvitro.base.mvpframe.TAutoLayoutActivity;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.main.WebViewActivity;

/**
 * 隐私: the privacy policy, the children's privacy policy and the user agreement.
 */
public class PrivacyActivity extends TAutoLayoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ((TextView) findViewById(R.id.tv_title)).setText("隐私");
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.activity_privacy_ll_policy).setOnClickListener(this);
        findViewById(R.id.activity_privacy_ll_child).setOnClickListener(this);
        findViewById(R.id.activity_privacy_ll_user).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A switch on resource ids needs them to be compile-time constants, which holds in an app
        // module but not in an Android library module.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_privacy_ll_policy:
                // The policy uses its own subclass, which puts its title and URL into its intent
                // itself, while the other two rows build the intent with newIntent.
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.activity_privacy_ll_child:
                startActivity(WebViewActivity.newIntent(this, "儿童隐私政策", Constants.Url.CHILDADREEMENTHTTP));
                break;
            case R.id.activity_privacy_ll_user:
                // An id with no case does nothing, so a new row needs both a listener in onCreate
                // and a case here.
                startActivity(WebViewActivity.newIntent(this, "用户服务协议", Constants.Url.USERHTTP));
                break;
        }
    }
}
