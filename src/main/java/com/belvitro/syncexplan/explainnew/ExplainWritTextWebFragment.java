/*
 * Shows one HTML lesson text in a WebView with an optional header image and title. The newInstance
 * methods store c_id, and optionally from, in the arguments. initEvent reads c_id back, and
 * loadData needs it, so loadData relies on initEvent having run first. loadData asks the presenter
 * for content, and the presenter delivers it through setData, which fills the header and loads the
 * HTML. The page can call appvideo through the "tbktapp" JavaScript bridge, and touches on the
 * WebView are passed to an optional OnClickListener.
 */
package com.belvitro.syncexplan.explainnew;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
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

public class ExplainWritTextWebFragment extends BaseFragment<RelativeLayout, WritText, WritTextView, WritTextPresenter> implements WritTextView{

    @BindView(R.id.explain_tv_headline)
    TextView tv_headline;
    @BindView(R.id.explain_iv_theme)
    ImageView iv_theme;
    @BindView(R.id.explain_ll_theme)
    LinearLayout ll_theme;
    @BindView(R.id.explain_writtext_webView)
    WebView webView;

    /**
     * Set from the "c_id" argument in initEvent and passed to both presenter requests, so it is
     * null until initEvent runs.
     */
    private String c_id;
    /**
     * The single touch listener; setOnClickListener replaces it, and while it is null touches are
     * only handled by the WebView.
     */
    private OnClickListener mOnClickListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_explain_web_writtext;
    }

    public ExplainWritTextWebFragment() {
    }

    public static ExplainWritTextWebFragment newInstance(String clessType) {
        ExplainWritTextWebFragment fragment = new ExplainWritTextWebFragment();
        Bundle args = new Bundle();
        args.putString("c_id", clessType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adding "from" changes which presenter request loadData makes; the value "work" selects the
     * after-class content.
     */
    public static ExplainWritTextWebFragment newInstance(String clessType, String from) {
        ExplainWritTextWebFragment fragment = new ExplainWritTextWebFragment();
        Bundle args = new Bundle();
        args.putString("c_id", clessType);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEvent() {
        //获取主题
        c_id = getArguments().getString("c_id");
    }

    @Override
    public WritTextPresenter createPresenter() {
        return new WritTextPresenter();
    }

    @Override
    public void setData(WritText data) {
        // The header row is shown only when s_struct is non-empty; that value is then loaded as an
        // image by Glide, with c_name as the headline, and otherwise the whole row is hidden.
        if (StringUtils.isEmpty(data.getS_struct())) {
            ll_theme.setVisibility(View.GONE);
        } else {
            ll_theme.setVisibility(View.VISIBLE);
            tv_headline.setText(data.getC_name());
            Glide.with(mContext).load(data.getS_struct()).into(iv_theme);
        }

        // Settings and the JavaScript bridge are applied again on every setData call, before the
        // HTML is loaded, so the bridge exists when the page's scripts run.
        initWebView();
        // The content is loaded as an HTML string in UTF-8 with an empty base URL, so no page
        // address is fetched.
        webView.loadDataWithBaseURL("", data.getC_content(), "text/html", "UTF-8", "");
    }

    @Override
    public void loadData(boolean isRefresh) {
        Bundle arguments = getArguments();
        // Null arguments or any "from" other than "work" fall through to getWeb.
        if (arguments != null&&"work".equals(arguments.getString("from"))){
            presenter.getAfterClassContent(c_id);
        }else {
            presenter.getWeb(c_id);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(16);
        settings.setJavaScriptEnabled(true);
        // Page zoom is turned off, while the built-in zoom controls are turned on only so the
        // branch below can hide their on-screen buttons.
        settings.setSupportZoom(false);
        // 不显示webview缩放按钮
        settings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setDisplayZoomControls(false);
        } else {
            // Below API 11 the buttons are hidden by creating a ZoomButtonsController for the
            // WebView and hiding its controls.
            ZoomButtonsController zbc = new ZoomButtonsController(webView);
            zbc.getZoomControls().setVisibility(View.GONE);
        }

        // Page scripts reach this fragment as window.tbktapp; only methods marked
        // @JavascriptInterface, such as appvideo, are callable.
        webView.addJavascriptInterface(this, "tbktapp");
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (null != mOnClickListener) {
                            mOnClickListener.onMove();
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if (null != mOnClickListener) {
                            mOnClickListener.onStop();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the WebView, so scrolling and links still
                // work after the listener is told.
                return false;
            }
        });
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @JavascriptInterface
    public void appvideo(final String vid,final String name) {
        // JavaScript bridge calls arrive off the UI thread, so navigation is posted to the
        // WebView's thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Opens the "/play/playvideo" route, passing the page's vid and name unchanged as
                // string extras.
                ARouter.getInstance().build("/play/playvideo")
                        .withString("vid", vid)
                        .withString("name", name)
                        .navigation();
            }
        });
    }

    /**
     * 触摸网页按下时回调 onMove，抬起时回调 onStop
     */
    public interface OnClickListener {
        void onMove();
        void onStop();
    }

    /**
     * The gold-reward callback does nothing on this screen.
     */
    @Override
    public void setSuccessAddGold(SuccessAddGoldBean successAddGoldBean) {

    }
}
