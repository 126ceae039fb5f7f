/*
 * Shows one scheme's detail as HTML inside a WebView. init reads the "title" and "p_id" intent
 * extras, shows the title and configures the WebView. loadData then asks SchemeInfoPresenter to
 * fetch that id. The presenter hands the result back through setData, which wraps the content in a
 * white body and loads it.
 */
package com.belvitro.chinesestudy.scheme.schemeinfo;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.chinesestudy.R;

@Route(path = "/scheme/schemeinfo/schemeinfo")
public class SchemeInfoActivity extends BaseActivity<LinearLayout, SchemeInfo, SchemeInfoView, SchemeInfoPresenter> implements SchemeInfoView {
    private String p_id;

    @BindView(R.id.schemeinfo_web)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schemeinfo);
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        // Kept in a field because loadData passes it to the presenter later; getStringExtra leaves
        // it null when the extra is absent.
        p_id = getIntent().getStringExtra("p_id");
        tvTitle.setText(title);
        initWebView();
    }

    private void initWebView() {
        // Font size, JavaScript and zoom are all set here, and setData calls this again before
        // each load, so changes made here apply to every page.
        WebSettings settings = webView.getSettings();
        settings.setDefaultFontSize(16);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);//设置webView放大缩小控件
        settings.setBuiltInZoomControls(true);//设置放大缩小控件

        // Pinch zoom stays enabled through the built-in controls, but the on-screen buttons are
        // hidden: through the settings on Honeycomb and later, through a ZoomButtonsController
        // before that.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zbc = new ZoomButtonsController(webView);
            zbc.getZoomControls().setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @NonNull
    @Override
    public SchemeInfoPresenter createPresenter() {
        return new SchemeInfoPresenter();
    }

    @Override
    public void setData(SchemeInfo data) {
        initWebView();
        // The fetched content is a body fragment, so it is wrapped in its own body with a white
        // background before being handed to the WebView as inline data.
        final String html = "<body style=\" background-color: rgb(255, 255, 255);\"> " +
                data.getP_contents() + "</body>";
        //加载h5
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is ignored; every load fetches by the p_id read in init.
        presenter.getSchemeInfo(p_id);
    }
}
