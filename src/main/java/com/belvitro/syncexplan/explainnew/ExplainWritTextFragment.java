/*
 * Shows one written-text lesson entry in a WebView and lets the page open the video player.
 * initEvent reads c_id, then loadData asks the presenter for content by that id, using after-class
 * content when from is "work". The presenter hands the result back through setData. setData shows
 * or hides the theme banner, configures the WebView and loads the HTML content, and page script
 * can then call appvideo through the "tbktapp" bridge.
 */
package com.belvitro.syncexplan.explainnew;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.explain.classroom.writtext.WritText;
import com.belvitro.syncexplan.explain.classroom.writtext.WritTextPresenter;
import com.belvitro.syncexplan.explain.classroom.writtext.WritTextView;

public class ExplainWritTextFragment extends BaseFragment<RelativeLayout, WritText, WritTextView, WritTextPresenter> implements WritTextView {
    private String c_id;
    @BindView(R.id.explain_ll_theme)
    LinearLayout ll_theme;

    @BindView(R.id.explain_tv_headline)
    TextView tv_headline;
    @BindView(R.id.explain_iv_theme)
    ImageView iv_theme;

    @BindView(R.id.explain_writtext_webView)
    WebView webView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_explain_writtext;
    }

    /**
     * Without a from argument, loadData uses the getWeb request.
     */
    public static ExplainWritTextFragment newInstance(String c_id) {
        ExplainWritTextFragment fragment = new ExplainWritTextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("c_id", c_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A from of "work" selects getAfterClassContent. Any other value, null included, selects
     * getWeb.
     */
    public static ExplainWritTextFragment newInstance(String c_id, String from) {
        ExplainWritTextFragment fragment = new ExplainWritTextFragment();
        Bundle bundle = new Bundle();
        bundle.putString("c_id", c_id);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {
        // loadData reads this field, so a missing c_id reaches the presenter as null.
        c_id = getArguments().getString("c_id");

    }

    @Override
    public WritTextPresenter createPresenter() {
        return new WritTextPresenter();
    }

    @Override
    public void setData(WritText object) {

        // The banner needs s_struct, which Glide uses as the image source for iv_theme. An empty
        // value hides the whole banner, headline included.
        if (StringUtils.isEmpty(object.getS_struct()) ) {
            ll_theme.setVisibility(View.GONE);
        } else {
            ll_theme.setVisibility(View.VISIBLE);
            tv_headline.setText(object.getC_name());
            Glide.with(mContext).load(object.getS_struct()).into(iv_theme);
        }
        // Settings and the bridge are applied before the content loads so that script in the HTML
        // can already call into this fragment.
        initWebView();
               // The content is passed as HTML text in UTF-8 rather than as a URL to fetch.
               webView.loadDataWithBaseURL("", object.getC_content(), "text/html", "UTF-8","");
    }

    @Override
    public void loadData(boolean b) {
        // The else branches cover both a missing bundle and any from other than "work".
        Bundle arguments = getArguments();
        if (arguments != null) {
            String from = arguments.getString("from");
            if ("work".equals(from)) {
                presenter.getAfterClassContent(c_id);
            } else {
                presenter.getWeb(c_id);
            }
        } else {
            presenter.getWeb(c_id);
        }

    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(16);
        settings.setJavaScriptEnabled(true);
        // Zoom gestures are off, while built-in controls are enabled and then hidden: on API 11
        // and up through settings, below that through a ZoomButtonsController on the WebView.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 11) {
            //设置 缩放控件隐藏
            settings.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(webView);
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);
        }
        // Registers this fragment under "tbktapp". Only methods marked @JavascriptInterface, here
        // appvideo, are reachable from page script.
        webView.addJavascriptInterface(this, "tbktapp");
    }

    @JavascriptInterface
    public void appvideo(final String vid, final String name) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance()
                        .build("/play/playvideo")
                        .withString("vid", vid)
                        .withString("name", name)
                        .withString("class_type", ExplainWritTextFragment.this.getClass().getName())
                        .navigation();
            }
        });
    }


    @Override
    public void setSuccessAddGold(SuccessAddGoldBean successAddGoldBean) {

    }
}
