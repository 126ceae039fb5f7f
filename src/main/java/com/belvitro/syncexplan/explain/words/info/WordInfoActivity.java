/*
 * Screen opened through the route "/explain/words/info" that shows word details as a web page.
 * init reads se_id, writeRid, knowRid and type from the launching Intent, builds the page URL and
 * loads it into an AdvancedWebView behind a spinner dialog, which closes when the page finishes.
 * initView builds a two-tab pager of WriteWordFragment and KnowWordFragment with custom tab views
 * and a selection marker. onDestroy closes the dialog and tears down the WebView.
 */
package com.belvitro.syncexplan.explain.words.info;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.belvitro.syncexplan.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/explain/words/info")
public class WordInfoActivity extends BaseActivityN {
    @BindView(R.id.activity_wordinfo_tablayout)
    AutoTabLayout mTabLayout;
    @BindView(R.id.activity_wordinfo_viewpager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentPagerAdapter adapter;

    /**
     * Resource ids taken from the Intent. The type value chooses which one goes into the URL.
     */
    private String writeRid;
    private String knowRid;
    private String se_id;
    private String type;

    private String  mWebUrl;
    /**
     * Kept so onDestroy can dismiss a dialog that is still open if the screen closes before the
     * page finishes.
     */
    private ProgressDialog mProgressDialog;
    @BindView(R.id.webView)
    AdvancedWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordinfo);
    }

    @Override
    protected void init() {
        se_id = getIntent().getStringExtra("se_id");
        writeRid = getIntent().getStringExtra("writeRid");
        knowRid = getIntent().getStringExtra("knowRid");
        type = getIntent().getStringExtra("type");
        // Type "1" puts writeRid into r_id; any other value, including a missing type, puts
        // knowRid. For example, type "1" with se_id "7" and writeRid "3" gives the base URL
        // followed by "/api/materials/getWordsBywrite_t?seid=7&r_id=3&rtype=1". A missing extra is
        // concatenated as the text "null".
        if ("1".equals(type)) {
            mWebUrl = BaseApiClient.getBaseUrl()+"/api/materials/getWordsBywrite_t?seid=" + se_id + "&r_id="+writeRid+"&rtype="+type;
        }else{
            mWebUrl = BaseApiClient.getBaseUrl()+"/api/materials/getWordsBywrite_t?seid=" + se_id + "&r_id="+knowRid+"&rtype="+type;
        }

        initWebview();
    }
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        // The dialog is shown before loading starts, and inside the page flow only onPageFinished
        // closes it. Touching outside the dialog does not close it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        mProgressDialog = progressDialog;
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("拼命加载中...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // A wide viewport combined with overview mode lets the page fit the screen width.
        mWebView.getSettings().setUseWideViewPort(true);//自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // The cache is bypassed so each load fetches the page from the network.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Lets page media start without a tap. The call is made only on API 17 and above, where
        // the setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Registers this activity as a JavaScript object named tbktapp, so page scripts can call
        // the methods it exposes.
        mWebView.addJavascriptInterface(this, "tbktapp");
        mWebView.getSettings().setTextZoom(100);// 设置文字是适应大小，以控制5.0webview字体适应屏幕大小
        // The saved cookie is copied into the WebView's cookie store for the page URL before
        // loading, so the request carries it. Nothing is synced when no cookie is saved.
        if(!StringUtils.isEmpty(SharedObj.getCookie(this))){
            CookieUtil.syncCookie(WordInfoActivity.this, mWebUrl, SharedObj.getCookie(this));
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires after every finished load, including links followed later in the same
                // WebView.
                progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        // Loading starts only after the settings, the cookie and the client are in place, so all
        // of them apply to this first request.
        mWebView.loadUrl(mWebUrl);
    }

    /**
     * Reads the same Intent extras as init, then wires up the pager and the tabs.
     */
    public void initView() {
        fragments = new ArrayList<>();
        se_id = getIntent().getStringExtra("se_id");
        writeRid = getIntent().getStringExtra("writeRid");
        knowRid = getIntent().getStringExtra("knowRid");
        type = getIntent().getStringExtra("type");
        //Fragment，通常用于分割一个Activity成为多个片断，在一个Activity中放置几个不同的Fragment
        fragments.add(WriteWordFragment.newInstance(se_id));
        fragments.add(KnowWordFragment.newInstance(se_id));
        // Pager order fixes tab order: index 0 is the write fragment and index 1 the know
        // fragment.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()){

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupWithViewPager creates one tab per adapter page, so getTabAt(i) below finds a tab
        // for every index in fragments. The custom views must therefore be set after this call.
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i <fragments.size(); i++) {
            View custom_myTab = LayoutInflater.from(mContext).inflate(R.layout.item_explain_writtext_web,null);
            TextView itemTv = (TextView) custom_myTab.findViewById(R.id.item_explain_writtext_tv);
            // Index 0 gets the first label and every other index gets the second, so each of the
            // two tabs has its own label.
            if(i==0){
                itemTv.setText("会写的字");
            }else{
                itemTv.setText("会认的字");
            }
            mTabLayout.getTabAt(i).setCustomView(custom_myTab);
        }

        // The marker is looked up inside each tab's custom view, so every tab needs a custom view
        // containing iv_selected_status.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                View iv_selected_status = view.findViewById(R.id.iv_selected_status);
                iv_selected_status.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                View iv_selected_status = view.findViewById(R.id.iv_selected_status);
                iv_selected_status.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The listener reacts only to later changes, so the first tab, which is selected from the
        // start, is marked by hand.
        View customView = mTabLayout.getTabAt(0).getCustomView();
        View iv_selected_status = customView.findViewById(R.id.iv_selected_status);
        iv_selected_status.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTranslucent(this,0);
    }
    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super so that it does not outlive the window when the
        // activity is destroyed while the page is still loading.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
        // removeAllViews and destroy release the WebView. After destroy, the WebView must not be
        // used again.
        mWebView.reload();
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
