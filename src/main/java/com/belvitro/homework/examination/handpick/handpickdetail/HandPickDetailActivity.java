/*
 * Shows the detail of one paper. loadData reads complete_id from the intent and asks the presenter
 * for the detail, and setData then either renders the preview images in a WebView or opens a file
 * already saved in the app's handpick_student folder in a TbsReaderView placed in the frame. The
 * download text checks membership and storage permission, reports the download to the presenter,
 * decrypts the file address, fetches the file into that folder, then opens and shares it. download
 * reads handPickDetailBean and file_name, which setData fills, together with complete_id from
 * loadData.
 */
package com.belvitro.homework.examination.handpick.handpickdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.TbsReaderView;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.utils.CPDownloadUtils;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.FileUtils;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.homework.R;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import pub.devrel.easypermissions.AppSettingsDialog;

public class HandPickDetailActivity extends BaseActivity<RelativeLayout, HandPickDetailBean, HandPickDetailView, HandPickDetailPresenter> implements HandPickDetailView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.hand_pick_detail_recy)
    RecyclerView hand_pick_detail_recy;

    @BindView(R.id.now_toolbar)
    RelativeLayout toolBar;

    @BindView(R.id.hand_pick_detail_rela_bottom)
    RelativeLayout hand_pick_detail_rela_bottom;

    @BindView(R.id.hand_pick_detail_text)
    TextView hand_pick_detail_text;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.hand_pick_detail_frame)
    FrameLayout hand_pick_detail_frame;

    @BindView(R.id.hand_pick_detail_webview)
    WebView hand_pick_detail_webview;

    private HandPickDetailBean handPickDetailBean;
    private DownloadDialog downloadDialog;

    private String complete_id;
    private String file_name;
    private String[] permiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Links the storage permission request made in click to the check in
     * onRequestPermissionsResult.
     */
    private int REQUEST_CODE = 1002;
    /**
     * Request code given to the app settings dialog shown after a permanent denial.
     */
    public static final int REQUEST_READ_PERM = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_pick_detail);
    }

    @Override
    protected void init() {
        super.init();
        String hand_title = getIntent().getStringExtra("hand_title");
        tvTitle.setText(hand_title);

    }

    @Override
    public void setData(HandPickDetailBean handPickDetailBean) {
        this.handPickDetailBean = handPickDetailBean;
        // Title plus file type, for example "Unit 3" and "pdf" give "Unit 3.pdf". The same name is
        // used for the local lookup here and as the download target in download, so a downloaded
        // file is found on the next visit.
        file_name = handPickDetailBean.getInfo().getTitle() + "." + handPickDetailBean.getInfo().getFiletype();
        // A showtype of "preview" always shows images, even when a local copy exists. Any other
        // value opens the local copy if it exists and otherwise falls back to the image preview.
        if ("preview".equals(handPickDetailBean.getShowtype())) {
            previewRecy();
        } else {
            File handPickFile = new File(BaseApplication.getAppContext().getExternalFilesDir("handpick_student").getPath(), file_name);
            if (handPickFile.exists()) {
                openFile(handPickFile);
            } else {
                previewRecy();
            }

        }
    }

    /**
     * Hides the frame and the list, shows only the WebView, and builds an HTML body with one image
     * element per preview URL, in list order. An empty previewpic list yields an empty page.
     */
    public void previewRecy() {
        hand_pick_detail_frame.setVisibility(View.GONE);
        hand_pick_detail_recy.setVisibility(View.GONE);
        hand_pick_detail_webview.setVisibility(View.VISIBLE);
        String body = "";
        for (int i = 0; i < handPickDetailBean.getInfo().getPreviewpic().size(); i++) {
            body += "<img src=\"" + handPickDetailBean.getInfo().getPreviewpic().get(i) + "";
        }
        initWebView(hand_pick_detail_webview);
        // The inline style makes every image as wide as the WebView, so the pictures stack
        // vertically at full width.
        hand_pick_detail_webview.loadDataWithBaseURL("", "<style> img{width:100%} </style>" + body, "text/html", "UTF-8", "");
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView(WebView webView) {
        webView.getSettings().setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webView.getSettings().setAllowFileAccess(true); // 设置访问文件
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        webView.getSettings().setAppCacheEnabled(true); // 允许使用缓存cache
        webView.getSettings().setDomStorageEnabled(true); // 允许开启DOM
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true); // 设置支持缩放
        webView.getSettings().setDisplayZoomControls(false); // 设置隐藏自带的缩放控件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false); // 媒体播放无需用户手动点击
        }
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(100); // 设置WebView上的文本的缩放百分比,当页面不支持缩放时，这个属性非常有用
    }

    private TbsReaderView mTbsReaderView;

    /**
     * Shows only the frame and places a new reader view in it. Any previous reader is stopped
     * first, so repeated calls do not leave an earlier reader running.
     */
    private void openFile(File file) {
        hand_pick_detail_recy.setVisibility(View.GONE);
        hand_pick_detail_webview.setVisibility(View.GONE);
        hand_pick_detail_frame.setVisibility(View.VISIBLE);
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        mTbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        hand_pick_detail_frame.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", file.getPath());
        // The reader receives the file path plus the external storage root as its temporary
        // directory.
        localBundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
        // The reader is asked whether it can handle this file type; the file is opened only if
        // preOpen returns true, otherwise the frame shows no document.
        boolean result = mTbsReaderView.preOpen(handPickDetailBean.getInfo().getFiletype(), false);
        if (result) {
            mTbsReaderView.openFile(localBundle);
        }
    }

    /**
     * Handles the back button, which closes the screen, and the download text. For the download, a
     * non-member sees a dialog and nothing more happens; a member downloads at once if storage
     * permission is granted, or else is asked for it.
     */
    @OnClick({R.id.ib_back, R.id.hand_pick_detail_text})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.ib_back) {
            finish();
        } else if (id == R.id.hand_pick_detail_text) {
            if (!SharedObj.isVip(this)) {
                NoHandPickVipDialog noHandPickVipDialog = new NoHandPickVipDialog(this, R.style.dialog_notitle4);
                noHandPickVipDialog.show();
                return;
            }
            if (checkMyPermission(permiss)) {
                download();
            } else {
                // The answer arrives in onRequestPermissionsResult under REQUEST_CODE, which then
                // starts the download.
                PermissionUtil.setPremission(this, "为了更好地下载试卷，需要您开启存储功能。", permiss, REQUEST_CODE);
            }
        }
    }

    /**
     * Left empty because the granted path is handled in onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    private void download() {
        // The download is reported to the server before the file is fetched, so it is recorded
        // even if the transfer later fails.
        presenter.setCompleteDown(complete_id);
        // decyptByDes returns null if decryption fails, and that value is passed on as the
        // download address.
        String decyptByDes = decyptByDes(handPickDetailBean.getInfo().getFileaddress());
        File handPickFile = new File(BaseApplication.getAppContext().getExternalFilesDir("handpick_student").getPath(), file_name);
        FileUtils.deleteFile(handPickFile.getPath());
        if (handPickFile.exists()) {
            shareFile(handPickFile);
        } else {
            downloadDialog = new DownloadDialog(this, R.style.dialog_notitle4);
            downloadDialog.setCancelable(false);
            downloadDialog.show();
            // Each callback posts its work with runOnUiThread before touching the dialog or the
            // views. The dialog cannot be cancelled, so it stays up until success or failure
            // dismisses it.
            CPDownloadUtils.download(decyptByDes, BaseApplication.getAppContext().getExternalFilesDir("handpick_student").getPath(), file_name, new CPDownloadUtils.OnDownloadListener() {                @Override
                public void onDownloadSuccess(String localUrl) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            ToastUtil.show("");
                            // The new file is shown in the reader first, and the system share
                            // sheet is opened after it.
                            openFile(handPickFile);
                            shareFile(handPickFile);
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                }

                @Override
                public void onDownloadFailed(String error) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.dismiss();
                            ToastUtil.show("下载失败");
                        }
                    });
                }
            });
        }

    }

    /**
     * Opens the system share chooser for the file through a file URI, with a content type that
     * accepts any kind of file.
     */
    private void shareFile(File handPickFile) {
        Share2.Builder builder = new Share2.Builder(this)
                .setContentType("*/*")
                .setShareFileUri(Uri.fromFile(handPickFile))
                .setTitle("Share Image");
        Share2 share2 = builder.build();
        share2.shareBySystem();


    }

    @NonNull
    @Override
    public HandPickDetailPresenter createPresenter() {
        return new HandPickDetailPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // complete_id is stored here because download later sends the same id to the presenter.
        complete_id = getIntent().getStringExtra("complete_id");
        presenter.setHandpickDetail(pullToRefresh, complete_id);
    }

    /**
     * From the version threshold in VersionUtils up, the Build.MANUFACTURER checks choose among a
     * transparent light status bar and two translucent light-mode variants. Below that threshold,
     * the status bar is simply colored black.
     */
    @Override
    protected void setStatusbarColor() {
        if (VersionUtils.isAfter23()) {
            if ("".equals(Build.MANUFACTURER)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
                    CommonUtil.StatusBarLightMode(this, 1);
                }
            } else {
                if ("".equals(Build.MANUFACTURER)) {
                    StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                    CommonUtil.StatusBarLightMode(this, 2);
                } else {
                    StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                    CommonUtil.StatusBarLightMode(this, 3);
                }
            }

        } else {
            StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.black), 0);
        }
    }

    /**
     * Moves the toolbar down by the status bar height on every start. setMargins replaces the top
     * margin each time, so it never grows.
     */
    @Override
    protected void onStart() {
        super.onStart();
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(params);
    }

    /**
     * Adds the status bar height to the view's current top margin, keeping the other three margins
     * unchanged. A null view is skipped.
     */
    private void setOffsetViewParams(View childView) {
        if (childView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
            int origLLeft = layoutParams.leftMargin;
            int origLTop = layoutParams.topMargin;
            int origRight = layoutParams.rightMargin;
            int origBottom = layoutParams.bottomMargin;
            layoutParams.setMargins(origLLeft, origLTop + StatusBarUtil.getStatusBarHeight(this), origRight, origBottom);
        }

    }

    // Decrypts a Base64 encoded, DES encrypted string; returns null on failure
    public static String decyptByDes(String desResult) {
        String result = null;
        try {
            // Uses DES in ECB mode with PKCS5 padding.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = factory.generateSecret(new DESKeySpec("".getBytes()));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            // The input is Base64 decoded with NO_WRAP, meaning no line breaks are expected. Wrong
            // length or bad padding makes doFinal throw, which the catch below logs, leaving
            // result null.
            byte[] decryResult = cipher.doFinal(Base64.decode(desResult, Base64.NO_WRAP));
            if (null != decryResult) {
                // The decrypted bytes are read as UTF-8 text.
                result = new String(decryResult, "utf-8");
            }
        } catch (Exception e1) {
            Log.e("Erro", e1.getMessage());
        }
        return result;
    }


    /**
     * A settings dialog is shown only when at least one permission is permanently denied; any
     * other denial does nothing here.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "").setTitle("").setPositiveButton
                    ("").setNegativeButton("", null).setRequestCode(REQUEST_READ_PERM).build().show();
        }
    }

    /**
     * A null or empty array means nothing is required, so the check passes. Otherwise the check
     * fails at the first permission not granted.
     */
    private boolean checkMyPermission(String[] permiss) {
        if (permiss == null || permiss.length <= 0)
            return true;
        for (String perm : permiss) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // The flag starts true only for a non-empty result, so an empty result, as after an
            // interrupted request, counts as denied.
            boolean allSucceedGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allSucceedGranted = false;
                    break;

                }
            }
            if (allSucceedGranted) {
                download();
            } else {
                // On denial, the user is sent to the app details screen with an explanation
                // instead of downloading.
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷，需要您开启存储功能。");
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the reader when the screen is destroyed, matching the stop done before each new
        // reader in openFile.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }

    }
}
