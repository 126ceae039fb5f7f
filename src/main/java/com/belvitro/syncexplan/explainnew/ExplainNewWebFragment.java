/*
 * Shows a section's word page in a WebView and runs a timed reward. initView loads the page with
 * the session cookie and asks the server whether a reward applies. If the reply reports times
 * above zero, begin shows a countdown panel. When the countdown ends, a dialog shows the stored
 * amount and addGold claims the reward, which posts AddFlowerEvent. Touching the page slides the
 * countdown panels aside, and lifting the finger slides them back; onDestroy releases the WebView,
 * the pending reward query and the timer.
 */
package com.belvitro.syncexplan.explainnew;

import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.syncexplan.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExplainNewWebFragment extends BaseFragmentN {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_new_name)
    TextView tv_cname;
    @BindView(R.id.tv_up_un_name)
    TextView tv_un;
    @BindView(R.id.rl_alert_count)
    RelativeLayout rlCountDown;
    @BindView(R.id.rl_start_count)
    RelativeLayout rlParentCount;
    @BindView(R.id.tv_new_time_count)
    TextView tvTime;
    @BindView(R.id.ll_alert_count)
    LinearLayout llCountDown;
    /**
     * Read from the fragment arguments in initView. se_id also becomes the query parameter of the
     * page URL.
     */
    private String se_id;
    private String se_name;
    private String un_name;
    /**
     * Only begin creates this, and only for a positive duration. onDestroy cancels it and sets it
     * to null.
     */
    private CountDownTimer timer;
    /**
     * The reward type handed to addGold when the countdown ends. successAddGold() sets it.
     */
    private String modelType;
    /**
     * The reward amount from the server reply, shown in the dialog when the countdown ends.
     */
    private int model_num;
    /**
     * Kept so onDestroy can cancel the reward query if its reply has not arrived yet.
     */
    private Subscription successSubscription;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_explain_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment must be created with arguments; if getArguments() returned null, this line
        // would throw.
        se_id = getArguments().getString("se_id");
        se_name = getArguments().getString("se_name");
        un_name = getArguments().getString("un_name");
        tv_cname.setText(se_name);
        tv_un.setText(un_name);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebView.requestFocusFromTouch();
        // 支持获取手势焦点
        mWebSettings.setJavaScriptEnabled(true);// 支持javaScript
        // 优先加载可视页面
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setUseWideViewPort(true);// 将图片调整到适合webview
        mWebSettings.setLoadWithOverviewMode(true);
        // 缩放至屏幕大小

        mWebSettings.setSupportZoom(true);// 设置可以支持缩放
        mWebSettings.setBuiltInZoomControls(true);// 设置可以支持缩放
        mWebSettings.setDisplayZoomControls(false);// 是否显示放大缩小控件
        mWebSettings
                .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// //自适应屏幕
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
        mWebSettings.setAllowFileAccess(true); // 支持文件读取
        mWebSettings.setNeedInitialFocus(true);// 当webview调用requestFocus时，为webview设置节点
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持js弹出窗口
        mWebSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        mWebSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // setMediaPlaybackRequiresUserGesture exists from API 17 on, hence the guard. With false,
        // page media can start without a tap.
        if (Build.VERSION.SDK_INT >= 17)
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        // Example: se_id "12" gives the base URL followed by /api/materials/middleWords?se_id=12.
        String url = BaseApiClient.getBaseUrl() + "/api/materials/middleWords?se_id=" + se_id;
        // The cookie goes into the WebView's cookie store before loadUrl, so the very first page
        // request already carries the session.
        CookieUtil.syncCookie(mContext, url, SharedObj.getCookie(mContext));
        mWebView.loadUrl(url);
        // The reward query starts as soon as the page starts loading, not when loading finishes.
        successAddGold();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Slides both countdown views right by 20% of the parent's width over 700
                        // ms. setFillAfter keeps them at the shifted spot once the animation ends.
                        TranslateAnimation ta_down = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT, 0f);
                        ta_down.setDuration(700);
                        ta_down.setFillAfter(true);
                        llCountDown.startAnimation(ta_down);
                        rlCountDown.startAnimation(ta_down);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The reverse slide, from 20% back to 0, when the finger lifts.
                        TranslateAnimation ta_up = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.2f,Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,Animation.RELATIVE_TO_PARENT, 0f);
                        ta_up.setDuration(700);
                        ta_up.setFillAfter(true);
                        llCountDown.startAnimation(ta_up);
                        rlCountDown.startAnimation(ta_up);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // zooms.
                return false;
            }
        });
    }

    /**
     * modelType is set after the request is subscribed but before its reply is handled. The reply
     * is delivered on the main thread, which is still busy running initView at this point.
     * onFinish later reads this value.
     */
    private void successAddGold() {
            successAddGold("字词学习");
            modelType = "字词学习";
    }

    /**
     * 获取金币
     */
    public void successAddGold(String type) {
        RxSubscriber<SuccessAddGoldBean> subscriber = new RxSubscriber<SuccessAddGoldBean>() {
            @Override
            public void _onNext(SuccessAddGoldBean addGoldBean) {
                // The countdown starts only when getTimes() is above zero. model_num is stored for
                // the dialog, which is shown after getAfter() seconds.
                if (addGoldBean.getTimes() > 0){
                    begin(addGoldBean.getAfter());
                    model_num = addGoldBean.getNum();
                }

                Log.i("TAG", "_onNext: "+addGoldBean.getNum());
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "success_onError: " + e.getMessage() + "_msg:" + msg);
            }
        };
        successSubscription = BaseApiClient.getInstance().create(ApiService.class).SuccessAddGold(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<SuccessAddGoldBean>())
                .subscribe(subscriber);
    }

    /**
     * 倒计时结束后加金币
     */
    public void addGold(String type) {
        RxSubscriber<AddGoldBean> subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean addGoldBean) {
                // Only a successful reward call posts the event; errors are only logged.
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {
                Log.i("TAG", "add_onError: " + e.getMessage() + "_msg:" + msg);
            }
        };
        BaseApiClient.getInstance().create(ApiService.class).addFlower_new(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }
    private void begin(int result){
        rlParentCount.setVisibility(View.VISIBLE);
        // Example: getAfter() of 30 builds a 30 000 ms timer that ticks every second. When it
        // ends, onFinish shows the dialog, claims the reward and hides the panel.
        if (result >0){
            // Runs result seconds with a tick every second. Integer division means 9 980 ms
            // remaining shows "9s".
            timer = new CountDownTimer(result * 1000L,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(millisUntilFinished/1000 + "s");
                }

                @Override
                public void onFinish() {
                    // show() runs before addGold, so the dialog displays model_num whether or not
                    // the claim later succeeds.
                    ExplainNewWebFragment.this.show();
                    addGold(modelType);
                    rlParentCount.setVisibility(View.GONE);
                }
            };
        }
        if (timer != null) {
            timer.start();
        }
    }
    private void show() {
        TimerDialog timerDialog = new TimerDialog(getActivity(), R.style.dialog_notitle4);
        timerDialog.show();
        // setNum is called after show(), so the amount is filled into a dialog that is already on
        // screen.
        timerDialog.setNum(model_num);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.reload();
        mWebView.removeAllViews();
        // destroy() releases the WebView's resources, so mWebView must not be used after this
        // line.
        mWebView.destroy();
        // Unsubscribing keeps a late reward reply from calling begin on views of a destroyed
        // fragment.
        if (successSubscription != null) {
            successSubscription.unsubscribe();
        }
        if (timer!= null){
            // Cancelling stops pending ticks and onFinish, so no dialog appears and no reward is
            // claimed after destruction.
            timer.cancel();
            timer = null;
        }
    }
}
