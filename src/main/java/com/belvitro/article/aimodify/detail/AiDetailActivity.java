/*
 * Shows one article's web page inside a WebView and acts as a JavaScript bridge so the page can
 * start a native share. init reads articleId from the intent and calls initWeb, which configures
 * the WebView, copies any stored cookie, registers this activity as the page's "tbktapp" object
 * and loads the detail URL. A page call to share stores the share fields and opens the share board
 * on the main thread. The share outcome goes back to the page through shareCallBack, which runs a
 * JavaScript function that the page named. The permission result path reruns the same share from
 * the stored fields.
 */
package com.belvitro.article.aimodify.detail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.base.Constants;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.utils.CookieUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;

import rx.Observable;
import rx.Subscriber;

public class AiDetailActivity extends BaseActivityA<AiDetailView, AiDetailPresenter>implements AiDetailView {

    @BindView(R2.id.ai_detail_right)
    TextView ai_detail_right;
    @BindView(R2.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R2.id.ai_detail_webView)
    WebView ai_detail_webView;
    private String articleId;
    /**
     * These hold the values from the page's last share call, so shareAiDetail (which takes no
     * arguments) and onRequestPermissionsResult can rebuild the same share later.
     */
    private String title;
    private String introduce;
    private String url;
    private String imgUrl;
    private String callBackMethod;
    /**
     * These are the storage permissions and the request code that onRequestPermissionsResult
     * matches against; checkMyPermission tests that each entry in such an array is granted.
     */
    private String[] permiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private int REQUEST_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_detail);
    }

    @Override
    protected void init() {
        super.init();
        // The id is concatenated straight onto the detail URL in initWeb; if the extra is absent,
        // Java string concatenation appends the text "null".
        articleId = getIntent().getStringExtra("articleId");
        initWeb();
    }

    //加载webView
    @SuppressLint("JavascriptInterface")
    private void initWeb() {
        ai_detail_webView.setVisibility(View.VISIBLE);
        ai_detail_webView.getSettings().setJavaScriptEnabled(true);
        ai_detail_webView.getSettings().setUseWideViewPort(true);
        ai_detail_webView.getSettings().setLoadWithOverviewMode(true);
        ai_detail_webView.getSettings().setAllowFileAccess(true);
        ai_detail_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ai_detail_webView.getSettings().setAppCacheEnabled(true);

        ai_detail_webView.getSettings().setDomStorageEnabled(true);
        ai_detail_webView.getSettings().setDatabaseEnabled(true);
        ai_detail_webView.getSettings().setJavaScriptEnabled(true);

        // The cookie is copied into the WebView cookie store for the NEWPAY host only when one is
        // stored, and before loadUrl, so the first page request already carries it.
        if (!StringUtils.isEmpty(SharedObj.getCookie(this))) {
            CookieUtil.syncCookie(this, Constants.Url.NEWPAY, SharedObj.getCookie(this));
        }
        ai_detail_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // The page reaches the @JavascriptInterface methods of this activity through a global
        // object named tbktapp, for example tbktapp.share(title, intro, url, img, "cb").
        ai_detail_webView.addJavascriptInterface(this, "tbktapp");
        ai_detail_webView.loadUrl(Constants.Url.AiDetail + articleId);
    }

    //调用分享的方法
    @JavascriptInterface
    public void share(String title, String introduce, String url, String imgUrl, String callBackMethod) {
        // The WebView calls bridge methods on its own background thread, not the main thread. So
        // the arguments are stored in fields here and the share board is opened through
        // runOnUiThread.
        this.title = title;
        this.introduce = introduce;
        this.url = url;
        this.callBackMethod = callBackMethod;
        this.imgUrl = imgUrl;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareAiDetail();
            }
        });
    }

    //分享Ai详情的方法
    private void shareAiDetail() {
        // Builds a web-link share card: url is the target, title and introduce become its heading
        // and description, and imgUrl loads as the thumbnail.
        UMImage image = new UMImage(this, imgUrl);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(introduce);//描述
        web.setThumb(image);//封面图
        ShareBoardConfig config = new ShareBoardConfig().setIndicatorVisibility(false);
        // Offers four share targets with the board indicator hidden. The callback reports "1" to
        // the page on success and "0" on error or cancel, but only when the page supplied a
        // callback name.
        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show("分享成功");
                        if (!StringUtils.isEmpty(callBackMethod)) {
                            shareCallBack(callBackMethod, "1");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (!StringUtils.isEmpty(callBackMethod)) {
                            shareCallBack(callBackMethod, "0");
                        }
                        ToastUtil.show("分享失败" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show("取消分享");
                        if (!StringUtils.isEmpty(callBackMethod)) {
                            shareCallBack(callBackMethod, "0");
                        }
                    }
                }).open(config);


    }

    /**
     * Turns a callback name into a javascript: URL. With callBackMethod "onShared" and data "1" it
     * gives javascript:onShared("1"). With null data it gives javascript:onShared(), although the
     * calls shown here always pass "1" or "0".
     */
    public void shareCallBack(String callBackMethod, String data) {
        String control = null;
        if (data == null) {
            control = "javascript:" + callBackMethod + "()";
        } else {
            control = "javascript:" + callBackMethod + "(\"" + data + "\")";
        }
        Logger.i("control= " + control);
        final String finalControl = control;
        // The load is sent through the project's RxSchedulers transformer instead of calling
        // loadUrl directly, and the WebView runs the script in onNext. onError is empty, so a
        // delivery failure is dropped without notice.
        Observable.just(control)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        ai_detail_webView.loadUrl(finalControl);
                    }
                });
    }

    @OnClick({R2.id.ib_back, R2.id.ai_detail_right, R2.id.ai_detail_webView})
    public void onclick(View view) {
        // Only the back button has an effect and closes the screen. Clicks on ai_detail_right or
        // on the WebView arrive here but do nothing.
        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.ai_detail_right) {

        }
    }


    @NonNull
    @Override
    public AiDetailPresenter createPresenter() {
        return new AiDetailPresenter(this);
    }


    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // Calling it after super lets the transparent status bar replace whatever colour the base
        // class set.
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base teardown. The field is then cleared, so any
        // later use of it fails with a NullPointerException and never reaches a destroyed view.
        ai_detail_webView.destroy();
        ai_detail_webView = null;
    }

    /**
     * Returns false at the first permission that is not granted. A null or empty array skips the
     * loop and returns true.
     */
    private boolean checkMyPermission(String[] permiss) {
        boolean all = true;
        if (permiss != null && permiss.length > 0) {
            for (String per : permiss) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(this, per);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    return all;
                }
            }
        }
        return all;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // If grantResults is empty, the loop never runs, allGranted stays true and the share
        // proceeds.
        if (requestCode == REQUEST_CODE) {
            boolean allGranted = true;
            for (int a : grantResults) {
                if (a != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            // One denied entry is enough to skip the share. The user is then sent to the app's
            // settings page with the storage explanation text.
            if (allGranted) {
                shareAiDetail();
            } else {
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }
        }

    }
}
