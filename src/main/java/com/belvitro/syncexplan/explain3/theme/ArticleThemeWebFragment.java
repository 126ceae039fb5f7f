/*
 * Shows a theme article as a dialog anchored to the bottom of the screen, with its body rendered
 * as HTML in a WebView. newInstance stores the c_id argument, and init reads it back while the
 * view is built. onViewCreated then calls loadData, which asks ArticleThemePresenter for the theme
 * by that id. setData wraps the ArticleTheme content in fixed styles and loads it, and the page
 * can call appvideo through the bridge registered as tbktapp. onResume sizes the dialog window,
 * and onDismiss passes the close on to an optional DialogListener.
 */
package com.belvitro.syncexplan.explain3.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.mvpframe.dialog.MvpLceDialogFragment;
import com.belvitro.syncexplan.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ArticleThemeWebFragment extends MvpLceDialogFragment<RelativeLayout, ArticleTheme, ArticleThemeView, ArticleThemePresenter> implements ArticleThemeView {

    public static String TAG = "ArticleThemeWebFragment";

    @BindView(2131493212)
    WebView webView;

    /**
     * Optional and set by the host through setDialogListener; while it is null, a dismissal
     * notifies nobody.
     */
    private DialogListener dialogListener;
    private Context mContext;
    private String c_id;

    public static ArticleThemeWebFragment newInstance(String c_id) {
        Bundle args = new Bundle();
        args.putString("c_id", c_id);
        ArticleThemeWebFragment fragment = new ArticleThemeWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sync_fragment_article_theme, container, false);

        // Clears the window background so only the inflated layout's own drawing shows around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Binding must come before init, because initWebView reads the bound webView field.
        ButterKnife.bind(this, rootView);


        init();
        return rootView;
    }

    private void init() {
        // Reads back the id stored by newInstance; it is set here, before onViewCreated runs
        // loadData, which sends it to the presenter.
        c_id = getArguments().getString("c_id");
        initWebView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStyle(0, R.style.dialog_notitle4);
        // Starts the fetch as soon as the view exists; loadData ignores the pullToRefresh flag.
        loadData(false);
    }

    @Override
    public ArticleThemePresenter createPresenter() {
        return new ArticleThemePresenter();
    }

    @Override
    public void setData(ArticleTheme data) {
        // Settings and the bridge are applied again on every delivery, so each setData call
        // registers this object under tbktapp once more.
        initWebView();

        // The page is a white body with zero paragraph margins and images capped at full width. It
        // also has a .video class: full width, 156.5px high, covered by a gif whose address is the
        // API base URL plus a static path, with its paragraph text at 21px on a 60px line. The
        // article content goes inside the body unchanged.
        String web = "<body style=\" background-color: rgb(255, 255, 255);\"> <style>p{margin-top:0;margin-bottom:0;}</style> <style>.video{-webkit-tap-highlight-color: transparent;-webkit-touch-callout: none;-webkit-user-select: none;user-select:none;cursor:pointer !important;width: 100%;height: 156.5px;background: url("
                + BaseApiClient.getBaseUrl() + "/static/images/222222.gif) no-repeat center center; background-size:cover;position: relative;}.video p {font-size: " + 21 + "px;line-height: " + 60 + "px;overflow: hidden;text-align: center;color: #3c7506;cursor: pointer;padding-top:40px;padding-left:3%;margin:0;text-align:center;color:#ff6c87;font-weight:bold;}</style><style> img{max-width:100%} </style>" + data.getContent() + "</body>";

        webView.loadDataWithBaseURL("", web, "text/html", "UTF-8", "");
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The error text shown is the throwable's own message, which can be null.
        return e.getMessage();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getExplainArticleTheme(c_id);
    }

    /**
     * JavaScript is on so page script can reach appvideo through the tbktapp object. Zoom is off
     * and the on-screen zoom buttons are hidden, using a ZoomButtonsController below API 11, where
     * setDisplayZoomControls does not exist.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT < 11) {
            ZoomButtonsController zbc = new ZoomButtonsController(webView);
            zbc.getZoomControls().setVisibility(View.GONE);
        } else {
            webSettings.setDisplayZoomControls(false);
        }
        webView.addJavascriptInterface(this, "tbktapp");
    }


    /**
     * Page script calls this as tbktapp.appvideo(vid, name) on a thread other than the UI thread,
     * so the navigation is posted to the WebView's queue; it opens the player route with the video
     * id and name as extras.
     */
    @JavascriptInterface
    public void appvideo(final String vid, final String name) {

        webView.post(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance()
                        .build("/ccplayer/play/playmain")
                        .withString("videoId", vid)
                        .withString("name", name)
                        .navigation();

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        Window dialogWindow = getDialog().getWindow();
        // Runs on every resume, while the dialog window exists; both width and height go through
        // AutoUtils' height-based helper, from 1080 and 1300, and the window sits at the screen
        // bottom.
        dialogWindow.setLayout(AutoUtils.getPercentHeightSize(1080), AutoUtils.getPercentHeightSize(1300));
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public interface DialogListener {
        void onDismiss();

    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears of the close only after the base class has handled the dismissal.
        super.onDismiss(dialog);
        if (dialogListener != null)
            dialogListener.onDismiss();
    }

    @Override
    public void setSuccessAddGold(SuccessAddGoldBean successAddGoldBean) {

    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return false;
    }

    @Override
    public boolean isRetainInstance() {
        return false;
    }

}
