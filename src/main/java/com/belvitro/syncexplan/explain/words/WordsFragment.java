/*
 * Shows a six-tab word-study screen whose content is one web page per tab, plus a countdown that
 * ends in a reward request. loadData reads the se_id argument and asks the presenter for words. On
 * success setData starts the reward check, builds the horizontal tab strip and loads tab 0 into
 * the WebView. Tapping a tab centers it, swaps the page through changeUrl and marks it selected.
 * The reward check answers through setSuccessAddGold, which starts a CountDownTimer whose finish
 * shows a dialog and calls addGold with the stored modelType.
 */
package com.belvitro.syncexplan.explain.words;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.examination.CenterLayoutManager;
import com.belvitro.syncexplan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the view the presenter drives and as the object handed to page scripts through
 * the WebView.
 */
public class WordsFragment extends BaseFragment<RelativeLayout, WordsModel, WordsView, WordsPresenter> implements WordsView {
    private List<String> list;
    private String se_id, un_name, se_name;

    private WordsPagerAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.words_recy)
    RecyclerView words_recy;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_explain_words;
    }

    /**
     * Arguments go in a Bundle so they survive re-creation of the fragment; loadData reads them
     * back with the same three keys.
     */
    public static WordsFragment newInstance(String seId, String unName, String seName) {
        WordsFragment wordsFragment = new WordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("se_id", seId);
        bundle.putString("un_name", unName);
        bundle.putString("se_name", seName);
        wordsFragment.setArguments(bundle);
        return wordsFragment;
    }


    @Override
    protected void initEvent() {
        tv_title.setText("字词学习");

    }

    @NonNull
    @Override
    public WordsPresenter createPresenter() {
        return new WordsPresenter();
    }

    @Override
    public void setData(WordsModel model) {
        successAddGold();
        list = new ArrayList<>();
        list.add("会写的字");
        list.add("会认的字");
        list.add("多音字");
        list.add("同音字");
        list.add("形近字");
        list.add("近/反义词");
        // CenterLayoutManager lets smoothScrollToPosition bring the tapped tab to the middle of
        // the strip.
        final CenterLayoutManager centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        words_recy.setLayoutManager(centerLayoutManager);
        final WordsRecyAdapter wordsRecyAdapter = new WordsRecyAdapter(getContext());
        words_recy.setAdapter(wordsRecyAdapter);
        wordsRecyAdapter.setList(list);
        wordsRecyAdapter.setItemOnClick(new WordsRecyAdapter.ItemOnClick() {
            @Override
            public void getPosition(int position) {
                centerLayoutManager.smoothScrollToPosition(words_recy, new RecyclerView.State(), position);
                changeUrl(position);
                wordsRecyAdapter.setThisPosition(position);
            }
        });
        // The first tab's page is loaded directly, since no tab has been tapped yet.
        changeUrl(0);
    }


    /**
     * Set by successAddGold and read again in the countdown's onFinish, so addGold reports the
     * same type that the reward check was made for.
     */
    private String modelType;

    private void successAddGold() {
        presenter.successAddGold("字词学习");
        modelType = "字词学习";
    }

    private void show() {
        TimerDialog timerDialog = new TimerDialog(getActivity(), R.style.dialog_notitle4);
        timerDialog.show();
        // model_num is filled by setSuccessAddGold in the same main-thread call that starts the
        // countdown, so it is set before onFinish can run.
        timerDialog.setNum(model_num);
    }

    private String mWebUrl;
    private ProgressDialog mLoadingDialog;

    /**
     * Maps a tab index to an endpoint and loads it with se_id as a query value. Indexes 0 and 1
     * share one endpoint and differ only in rtype (1 or 2), and an index outside 0 to 5 leaves the
     * page unchanged.
     */
    private void changeUrl(int position) {
        if (position == 0) {
            mWebUrl = BaseApiClient.getBaseUrl() + "/api/materials/getWordsBywrite_f?seid=" + se_id + "&rtype=1";
            initWebview(mWebUrl);
        } else if (position == 1) {
            mWebUrl = BaseApiClient.getBaseUrl() + "/api/materials/getWordsBywrite_f?seid=" + se_id + "&rtype=2";
            initWebview(mWebUrl);
        } else if (position == 2) {
            mWebUrl = BaseApiClient.getBaseUrl() + "/api/materials/showPolyphone?seid=" + se_id;//多音字
            initWebview(mWebUrl);
        } else if (position == 3) {
            mWebUrl = BaseApiClient.getBaseUrl() + "/api/materials/showhomephone?seid=" + se_id;//同音字
            initWebview(mWebUrl);
        } else if (position == 4) {
            mWebUrl = BaseApiClient.getBaseUrl() + "/api/materials/getNearlywordBySeid?seid=" + se_id;//形近字
            initWebview(mWebUrl);
        } else if (position == 5) {
            mWebUrl = BaseApiClient.getBaseUrl() + "/api/materials/getSynonym?seid=" + se_id;//近/反义词
            initWebview(mWebUrl);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebview(String mWebUrl) {
        // Builds a fresh spinner dialog on each call and keeps the latest one in mLoadingDialog so
        // onDestroy can dismiss it; onPageFinished below dismisses the same dialog.
        final ProgressDialog mProgressDialog = new ProgressDialog(mContext);
        mLoadingDialog = mProgressDialog;
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("拼命加载中...");
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();

        WebSettings webSettings = webView.getSettings();
        // 设置加载进来的页面自适应手机屏幕
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        //不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //使用缓存机制
        webView.getSettings().setAppCacheEnabled(true);
        //启动DOM缓存机制
        webView.getSettings().setDomStorageEnabled(true);
        //使用数据库机制
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Hands this fragment to page scripts under the name tbktapp; JavaScript is enabled on the
        // line above so the page can call it.
        webView.addJavascriptInterface(this, "tbktapp");
        //是否支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);//不显示缩放控制按钮
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        webSettings.setNeedInitialFocus(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置网页编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置字体显示大小，100为标准
        webSettings.setTextZoom(100);

        //允许媒体自动播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //同步cookie
        if (!StringUtils.isEmpty(SharedObj.getCookie(mContext))) {
            // The saved cookie is copied into the WebView's cookie store for this URL before
            // loadUrl, so the page request carries it.
            CookieUtil.syncCookie(mContext, mWebUrl, SharedObj.getCookie(mContext));
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that CommonUtil counts as outside leave the app through an ACTION_VIEW
                // intent, and all others load in this WebView. Returning true in both cases stops
                // the default handling.
                if (CommonUtil.isOutsideLink(url)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.loadUrl(mWebUrl);

        // On press, both countdown views slide right by a fifth of their parent's width over 700
        // ms and stay there because of setFillAfter. On release they slide back from that offset
        // to 0. Returning false leaves the touch to the WebView for scrolling and taps.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                                Animation.RELATIVE_TO_PARENT, 0.2f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                Animation.RELATIVE_TO_PARENT, 0.0f);// 位移动画
                        animation.setDuration(700);// 持续时间
                        animation.setFillAfter(true);
                        llCountDown.startAnimation(animation);
                        rlCountDown.startAnimation(animation);
                        break;
                    case MotionEvent.ACTION_UP:
                        TranslateAnimation animation2 = new TranslateAnimation( Animation.RELATIVE_TO_PARENT, 0.2f,Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                Animation.RELATIVE_TO_PARENT, 0.0f);// 位移动画
                        animation2.setDuration(700);// 持续时间
                        animation2.setFillAfter(true);
                        llCountDown.startAnimation(animation2);
                        rlCountDown.startAnimation(animation2);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                }
                return false;
            }

        });

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Arguments are expected from newInstance; without them getArguments returns null and
        // these reads throw.
        se_id = getArguments().getString("se_id");
        un_name = getArguments().getString("un_name");
        se_name = getArguments().getString("se_name");
        presenter.getNewWords(se_id);
    }

    @Override
    public void onDestroy() {
        // Dismisses a spinner still on screen so it is not left showing once the fragment is gone.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
        webView.reload();
        webView.removeAllViews();
        webView.destroy();
        // Cancelling stops a running countdown from later calling show and addGold for a fragment
        // that has been destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void setSuccessAddGold(SuccessAddGoldBean bean) {
        // A times value of 0 or less starts no countdown and leaves model_num as it was; otherwise
        // after gives the countdown length in seconds.
        if (bean.getTimes() > 0) {
            begin(bean.getAfter());
            model_num = bean.getNum();
        }
    }

    @BindView(R.id.rl_parent_count)
    RelativeLayout rlParentCount;
    private CountDownTimer timer;
    private int model_num;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.rl_count_down)
    RelativeLayout rlCountDown;
    /**
     * Time is in seconds: 30 gives a 30000 ms timer ticking every 1000 ms, and with 12500 ms left
     * the integer division shows "12s". The panel is made visible even when time is 0 or less. In
     * that case no new timer is built, and start runs only if timer already holds one.
     */
    private void begin(int time) {
        rlParentCount.setVisibility(View.VISIBLE);
        if (time > 0) {
            rlParentCount.setVisibility(View.VISIBLE);
            timer = new CountDownTimer(time * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // Runs once when the countdown reaches zero: it shows the dialog, reports the
                    // module type to the server, then hides the countdown panel.
                    show();
                    presenter.addGold(modelType);
                    rlParentCount.setVisibility(View.GONE);
                }
            };
        }
        if (timer != null) {
            timer.start();
        }
    }
}
