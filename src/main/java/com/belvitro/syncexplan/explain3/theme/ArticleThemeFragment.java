/*
 * loadData sends c_id to ArticleThemePresenter. The setData callback then requests countdown
 * settings, rebuilds the page with fixed styles around the article HTML and loads it. The settings
 * arrive in setSuccessAddGold, which stores the reward number and starts the timer in begin. When
 * the timer finishes it shows TimerDialog and calls presenter.addGold with modelType. Page
 * JavaScript can call appvideo through the bridge to open the video player route.
 */
package com.belvitro.syncexplan.explain3.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.R2;

/**
 * Shows one article, fetched by c_id, as HTML in a WebView. It also runs the server's countdown
 * that ends in a reward request.
 */
public class ArticleThemeFragment extends BaseFragment<RelativeLayout, ArticleTheme, ArticleThemeView
        , ArticleThemePresenter> implements ArticleThemeView {
    public static String TAG = "ArticleThemeFragment";

    @BindView(R2.id.explain_writtext_webView)
    AdvancedWebView webView;
    /**
     * c_id is read from the fragment arguments in initEvent and sent unchanged to the presenter by
     * loadData.
     */
    private String c_id;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.rl_parent_count)
    RelativeLayout rlParentCount;
    @BindView(R2.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R2.id.rl_count_down)
    RelativeLayout rlCountDown;

    /**
     * timer stays null until setSuccessAddGold reports a positive times, and onDestroy cancels it.
     */
    private CountDownTimer timer;
    private Context mContext;
    /**
     * modelType is set in successAddGold and passed to addGold when the timer finishes.
     */
    private String modelType;
    /**
     * model_num holds the reward number from the server, which show() hands to the dialog.
     */
    private int model_num;

    public ArticleThemeFragment() {
    }

    /**
     * The id travels in the arguments Bundle under the "c_id" key, which initEvent reads back.
     */
    public static ArticleThemeFragment newInstance(String c_id) {
        ArticleThemeFragment f = new ArticleThemeFragment();
        Bundle args = new Bundle();
        args.putString("c_id", c_id);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.sync_fragment_article_theme;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // getArguments() is null when the fragment is created with the bare constructor instead of
        // newInstance, and this line then throws.
        c_id = getArguments().getString("c_id");
        initWebView();
    }

    @Override
    public ArticleThemePresenter createPresenter() {
        return new ArticleThemePresenter();
    }

    @Override
    public void setData(ArticleTheme data) {
        //设置耗时
        successAddGold();
        // The WebView is configured again on each data delivery. setOnTouchListener replaces the
        // earlier listener, and addJavascriptInterface reuses the same name.
        initWebView();
        // The page is a white body with rules that remove paragraph margins, a .video class for
        // video blocks and an img rule capping images to the view width. The article HTML is then
        // appended as is and the body is closed.
        StringBuilder sb = new StringBuilder();
        sb.append("<body style=\" background-color: rgb(255, 255, 255);\"> ");
        sb.append("<style>" + "p{" + "margin-top:0;" + "margin-bottom:0;" + "}" + "</style> ");

        // The .video background image is built from the API base URL, so it follows whichever
        // server BaseApiClient points at.
        String videoImg = BaseApiClient.getBaseUrl() + "/static/images/222222.gif";
        sb.append("<style>" + ".video{" +
                "-webkit-tap-highlight-color: transparent;" +
                "-webkit-touch-callout: none;" +
                "-webkit-user-select: none;" +
                "user-select:none;" +
                "cursor:pointer !important;" +
                "width: 100%;" +
                "height: 156.5px;" +
                "background: url(" + videoImg + ") no-repeat center center; " +
                "background-size:cover;" +
                "position: relative;" +
                "}" +

                ".video p {" +
                "font-size: 21px;" +
                "line-height: 60px;" +
                "overflow: hidden;" +
                "text-align: center;" +
                "color: #3c7506;" +
                "cursor: pointer;" +
                "padding-top:40px;" +
                "padding-left:3%;" +
                "margin:0;" +
                "text-align:center;" +
                "color:#ff6c87;" +
                "font-weight:bold;" +
                "}" +
                "</style>");
        sb.append("<style>" + " img{" + "max-width:100%" + "} " + "</style>");
        sb.append(data.getContent() + "</body>");

        // The page loads as UTF-8 text/html. videoImg is an absolute URL, so it does not depend on
        // the empty base URL.
        webView.loadDataWithBaseURL("", sb.toString(), "text/html", "UTF-8", "");
    }

    private void successAddGold() {
        // The answer reaches setSuccessAddGold on the main thread only after this method returns.
        // That means modelType is always set before the timer can use it.
        presenter.successAddGold("段落+主题");
        modelType = "段落+主题";
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {

                /*设置WebView属性，能够执行Javascript脚本*/
        WebSettings webSettings = webView.getSettings();
        // Zoom is turned off while the built-in controls are on. The zoom buttons are then hidden
        // with setDisplayZoomControls from HONEYCOMB on, and through a ZoomButtonsController below
        // it.
        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);

        //删除掉缩放的图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        } else {
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(webView);
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);
        }
        // This exposes the fragment to page JavaScript as window.tbktapp. From API 17 on, only
        // methods marked @JavascriptInterface, here appvideo, can be called from the page.
        webView.addJavascriptInterface(this, "tbktapp");

        // On touch down, both countdown views slide right by 20% of their parent's width over 700
        // ms, and fillAfter keeps them there. On touch up they slide back to 0.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT
                                , 0f, Animation.RELATIVE_TO_PARENT
                                , 0.2f, Animation.RELATIVE_TO_PARENT
                                , 0f, Animation.RELATIVE_TO_PARENT
                                , 0f);
                        translateAnimation.setDuration(700);
                        translateAnimation.setFillAfter(true);

                        llCountDown.startAnimation(translateAnimation); //开始动画
                        rlCountDown.startAnimation(translateAnimation); //开始动画


                        break;
                    case MotionEvent.ACTION_UP:


                        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT
                                , 0.2f, Animation.RELATIVE_TO_PARENT
                                , 0f, Animation.RELATIVE_TO_PARENT
                                , 0f, Animation.RELATIVE_TO_PARENT
                                , 0f);
                        translateAnimation1.setDuration(700);
                        translateAnimation1.setFillAfter(true);

                        llCountDown.startAnimation(translateAnimation1); //开始动画
                        rlCountDown.startAnimation(translateAnimation1); //开始动画

                        break;
                }
                // Returning false leaves the event to the WebView, so scrolling and taps still
                // work while the panel moves.
                return false;
            }
        });
    }

    /**
     * The bridge calls this on a WebView background thread, so the navigation is posted to the UI
     * thread.
     */
    @JavascriptInterface
    public void appvideo(final String vid, final String name) {

        webView.post(new Runnable() {
            @Override
            public void run() {
                // This opens the player route with the video id and title passed in from the page.
                ARouter.getInstance()
                        .build("/ccplayer/play/playmain")
                        .withString("videoId", vid)
                        .withString("name", name)
                        .navigation();
            }
        });
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // The exception message is shown as is and can be null.
        return e.getMessage();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The result comes back through setData on success or showError on failure.
        presenter.getExplainArticleTheme(c_id);
    }

    /**
     * The panel is shown even when times is 0 or less. The timer starts only when times is above
     * 0 and runs times seconds.
     */
    private void begin(int times) {
        rlParentCount.setVisibility(View.VISIBLE);
        //执行计时器
        if (times > 0) {
            // times * 1000L uses long math, so times 30 gives 30000 ms with a tick each second.
            // millisUntilFinished / 1000 truncates, so a tick with 29400 ms left shows 29s.
            timer = new CountDownTimer(times * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // The dialog appears first, then the reward request is sent, and the countdown
                    // panel is hidden last.
                    show();
                    presenter.addGold(modelType);
                    rlParentCount.setVisibility(View.GONE);
                }
            };
            timer.start();
        }
    }


    private void show() {

        TimerDialog timerDialog = new TimerDialog(getActivity(), R.style.dialog_notitle4);
        timerDialog.show();
        // setNum runs after show, using the number stored by setSuccessAddGold.
        timerDialog.setNum(model_num);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.reload();
        webView.removeAllViews();
        webView.destroy(); //销毁webView

        // Cancelling keeps onFinish from calling show() and addGold after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setSuccessAddGold(SuccessAddGoldBean data) {
        // Nothing starts unless the server reports times > 0. The after value becomes begin's
        // times argument. model_num is set immediately, before the timer can call show().
        if (data.getTimes() > 0) {
            begin(data.getAfter());
            model_num = data.getNum();
        }
    }

    /**
     * Both methods return false, so this fragment instance is not kept across configuration
     * changes.
     */
    @Override
    public boolean isRetainInstance() {
        return false;
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return false;
    }
}
