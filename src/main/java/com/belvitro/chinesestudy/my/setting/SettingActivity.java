/*
 * Runs the settings screen. onCreate fills in the title, the cache size and the version label. A
 * single onClick dispatcher sends each tapped row, by view id, to its action. Most rows open
 * another activity or a web page, and the delete row clears the cache. The logout and revocation
 * rows first show a TipDialog, and its confirm listener calls the presenter and clears local user
 * data. The update check calls the version API and, when the server version is higher than the
 * literal 101, passes the Version to updateApk, which configures the update library's
 * DownloadManager and starts it.
 */
package com.belvitro.chinesestudy.my.setting;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.belvitro.base.Constants;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.HttpResult;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.ApiClient;
import com.belvitro.chinesestudy.dialog.UpdateDialog;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.model.HomeMy;
import com.belvitro.chinesestudy.model.Version;
import com.belvitro.chinesestudy.my.myinfo.MyInfoActivity;
import com.belvitro.shopping.address.AddressActivity;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/my/setting/setting")
public class SettingActivity extends BaseActivityA<SettingView, SettingPresenter> implements SettingView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_setting_ll_myinfo)
    LinearLayout ll_myinfo;
    @BindView(R.id.activity_setting_ll_guanyu)
    LinearLayout ll_guanyu;
    @BindView(R.id.activity_setting_tv_cache)
    TextView tv_cache;
    @BindView(R.id.activity_setting_ll_del)
    LinearLayout ll_del;
    @BindView(R.id.activity_setting_tv_logout)
    TextView tv_logout;
    @BindView(R.id.new_toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.activity_setting_ll_revocation)
    LinearLayout activity_setting_ll_revocation;
    @BindView(R.id.activity_setting_ll_gather)
    LinearLayout activity_setting_ll_gather;
    @BindView(R.id.activity_setting_ll_message)
    LinearLayout activity_setting_ll_message;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_checkupdate)
    LinearLayout llCheckupdate;
    @BindView(R.id.activity_setting_ll_address)
    LinearLayout activity_setting_ll_addressl;

    /**
     * Holds the latest logout or revocation confirmation dialog; each tap on those rows replaces
     * it with a new instance.
     */
    private TipDialog tipDialog;
    /**
     * Profile data received from the caller under the "homeMy" extra and forwarded unchanged to
     * MyInfoActivity.
     */
    private HomeMy homeMy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        tv_title.setText("设置");
        // getSerializableExtra returns null when the extra is absent, so homeMy may be null and is
        // passed on as is.
        homeMy = (HomeMy) getIntent().getSerializableExtra("homeMy");
        // Any failure while measuring the cache is only printed, so the label keeps its layout
        // text and the screen still opens.
        try {
            String totalCacheSize = SDCardUtils.getTotalCacheSize(App.getContext());
            tv_cache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersion.setText(CommonUtil.getVersionName(mActivity));
    }

    @NonNull
    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * One handler serves all thirteen listed ids, and each of them has its own case in the switch
     * below.
     */
    @OnClick({R.id.ib_back, R.id.activity_setting_ll_myinfo, R.id.activity_setting_ll_guanyu, R.id.activity_setting_ll_del, R.id.activity_setting_tv_logout,
            R.id.ll_checkupdate, R.id.activity_setting_ll_address, R.id.activity_setting_ll_brightness, R.id.activity_setting_ll_privacy, R.id.activity_setting_ll_security,
            R.id.activity_setting_ll_revocation, R.id.activity_setting_ll_gather, R.id.activity_setting_ll_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_setting_ll_myinfo:
                Intent intent = new Intent(this, MyInfoActivity.class);
                intent.putExtra("homeMy", homeMy);
                startActivityForResult(intent, 0);
                break;
            case R.id.activity_setting_ll_address:
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.activity_setting_ll_guanyu:
                Intent aboutIntent = new Intent(this, com.belvitro.chinesestudy.main.WebViewActivity.class);
                // The about page path is appended to the shared API base URL, so it follows
                // whichever server BaseApiClient is set to.
                aboutIntent.putExtra("web_url", BaseApiClient.getBaseUrl() + "/h5static/html/app/wo.html");
                aboutIntent.putExtra("web_title", "关于我们");
                startActivity(aboutIntent);
                break;
            case R.id.activity_setting_ll_del:
                SDCardUtils.clearAllCache(App.getContext());
                // After clearing, the label is set to a fixed zero string instead of being
                // measured again through SDCardUtils.
                tv_cache.setText("0.0Byte");
                ToastUtil.show("清除成功");
                break;
            case R.id.activity_setting_tv_logout:
                // Only the confirm button gets a listener here; what cancel does is left to
                // TipDialog itself.
                tipDialog = new TipDialog(this, R.style.dialog_notitle4, "确认", "取消");
                tipDialog.show();
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.hideTitle();
                tipDialog.setTip("是否确认退出?");
                tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog tipDialog) {
                        // quit is fired before local data is cleared and the login screen opens;
                        // nothing waits for the result, because successQuit is empty.
                        presenter.quit();
                        tipDialog.dismiss();
                        CommonUtil.clearUserInfo();
                        Intent intent = new Intent(mContext, LoginNewActivity.class);
                        // CLEAR_TOP removes any activities above an existing LoginNewActivity in
                        // the task, and finish then removes this screen as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.ll_checkupdate:
                // Sends the app channel and the string "101" to the server; the same 101 is the
                // threshold the reply is compared against below.
                ApiClient.getInstance().getChineseStudyApi().checkNewVersion(CommonUtil.getAppChannel(), "101")
                        .compose(RxSchedulers.<HttpResult<Version>>applySchedulers())
                        .subscribe(new RxSubscriber<HttpResult<Version>>() {
                            @Override
                            public void _onNext(HttpResult<Version> versionHttpResult) {
                                // A code other than 200 produces neither a toast nor an update.
                                // Example: a version of "102" parses to 102, which is greater than
                                // 101, so updateApk runs; "101" or lower shows the up-to-date
                                // toast.
                                if (versionHttpResult.getCode() == 200) {
                                    if (Integer.parseInt(versionHttpResult.getData().getVersion()) > 101) {
                                        updateApk(versionHttpResult.getData());
                                    } else {
                                        ToastUtil.show("已经是最新版本");
                                    }
                                }
                            }

                            @Override
                            public void _onError(Throwable e, String msg) {
                                // A failure shows its own message, distinct from the up-to-date
                                // case.
                                ToastUtil.show("检查更新失败");
                            }
                        });
                break;
            case R.id.activity_setting_ll_brightness:
                // Before API 23 there is no runtime write-settings check, so the brightness dialog
                // opens directly; from 23 on, Settings.System.canWrite decides which path runs.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!Settings.System.canWrite(this)) {
                        // Without the permission, this dialog only sends the user to the system
                        // page. BrightnessDialog is not opened afterwards, so the row has to be
                        // tapped again.
                        TipDialog tipDialog = new TipDialog(this, R.style.dialog_notitle4, "确认", "取消");
                        tipDialog.show();
                        tipDialog.setCanceledOnTouchOutside(false);
                        tipDialog.hideTitle();
                        tipDialog.setTip("开启护眼模式需要修改系\n统全局设置，是否允许？");
                        tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                            @Override
                            public void onClickListening(TipDialog tipDialog) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The package: URI opens the write-settings page for this app
                                // rather than the general list.
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the system
                                // settings page out of this app's back stack and out of the
                                // recents list.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                                tipDialog.dismiss();
                            }
                        });
                    } else {
                        BrightnessDialog dialog = new BrightnessDialog(SettingActivity.this, R.style.dialog_notitle4);
                        dialog.show();
                    }
                } else {
                    BrightnessDialog dialog = new BrightnessDialog(SettingActivity.this, R.style.dialog_notitle4);
                    dialog.show();
                }
                break;
            case R.id.activity_setting_ll_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;
            case R.id.activity_setting_ll_security:
                startActivity(new Intent(this, SecurityActivity.class));
                break;
            case R.id.activity_setting_ll_revocation:
                // Uses the same confirmation pattern as logout. On confirm it also resets the
                // agreement and address preferences, then posts a "revocation" event and finishes,
                // instead of opening the login screen.
                tipDialog = new TipDialog(this, R.style.dialog_notitle4, "确认", "取消");
                tipDialog.show();
                tipDialog.setCanceledOnTouchOutside(false);
                tipDialog.hideTitle();
                tipDialog.setTip("是否确认撤销个人信息?");
                tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog tipDialog) {
                        presenter.quit();
                        tipDialog.dismiss();
                        CommonUtil.clearUserInfo();
                        // Saving null under these keys is how the stored agreement and address
                        // values are reset.
                        SharedObj.saveString(SettingActivity.this, "agreement", null);
                        SharedObj.saveString(SettingActivity.this, "address", null);
                        // Any EventBus subscriber to EventBean receives this event; this screen
                        // then closes itself.
                        EventBus.getDefault().post(new EventBean("revocation"));
                        finish();
                    }
                });
                break;
            case R.id.activity_setting_ll_gather:
                Intent gatherIntent = new Intent(this, com.belvitro.chinesestudy.main.WebViewActivity.class);
                gatherIntent.putExtra("web_title", "个人信息收集清单");
                gatherIntent.putExtra("web_url", Constants.Url.GATHER);
                startActivity(gatherIntent);
                break;
            case R.id.activity_setting_ll_message:
                Intent sharingIntent = new Intent(this, com.belvitro.chinesestudy.main.WebViewActivity.class);
                sharingIntent.putExtra("web_title", "第三方信息共享清单");
                sharingIntent.putExtra("web_url", Constants.Url.GATHERMEESAGE);
                startActivity(sharingIntent);
                break;
        }
    }

    /**
     * Presenter callback for quit. It is empty because both the logout and revocation flows
     * navigate away without waiting for it.
     */
    @Override
    public void successQuit() {
    }

    /**
     * Builds the update configuration: not forced, with a notification and a background toast, and
     * jumping to the install page. It passes this to DownloadManager together with the Version's
     * URL, notes and numeric version, then calls download().
     */
    public void updateApk(Version versionHttpResult) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setEnableLog(true)
                .setJumpInstallPage(true)
                .setDialogImage(R.mipmap.shengjitanchuang)
                .setDialogButtonColor(Color.parseColor("#33D2FF"))
                .setDialogProgressBarColor(Color.parseColor("#ffcb17"))
                .setDialogButtonTextColor(Color.WHITE)
                .setShowNotification(true)
                .setShowNotification(true)
                .setShowBgdToast(true)
                .setForcedUpgrade(false);
        String upworld = versionHttpResult.getUpworld();
        // Server notes contain a literal backslash followed by n; replacing it with a real newline
        // splits the description into lines. Example: "a\nb" as sent becomes "a", a line break,
        // then "b".
        String s = upworld.replace("\\n", "\n");
        // The version string must be an integer here; it is passed as the APK version code.
        int asInt = Integer.valueOf(versionHttpResult.getVersion());
        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName("语文同步学.apk")
                .setApkUrl(versionHttpResult.getUpgrade_url())
                .setSmallIcon(R.mipmap.clientlogo)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(asInt)
                .setApkVersionName(null)
                .setApkSize(null)
                .setAuthorities(getPackageName())
                .setApkDescription(s)
                .download();
    }

    /**
     * Alternative prompt built on UpdateDialog. Its confirm button starts
     * AutoUpdateUtils.downLoadApk, using the app name plus a download label as the title and the
     * current version name, and then dismisses the dialog.
     */
    public void showNewVersonDialog(Version version) {
        UpdateDialog dialog = new UpdateDialog(SettingActivity.this, R.style.dialog_notitle4, version.getUpworld(), false);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void update(UpdateDialog updateDialog) {
                com.belvitro.base.utils.AutoUpdateUtils.downLoadApk(mContext, version.getUpgrade_url(), com.belvitro.base.utils.AutoUpdateUtils.getApplicationName(mContext) + getString(R.string.downloadnewversion), com.belvitro.base.utils.AutoUpdateUtils.getApplicationVersionName(mContext));
                updateDialog.dismiss();
            }
        });
    }

    /**
     * From API 19, two specific manufacturer strings and any API 23+ device get a white bar plus a
     * StatusBarLightMode call, with mode 1, 2 or 3 respectively. Other API 19–22 devices get
     * colorPrimary and no light-mode call, and below 19 the bar is simply set to white.
     */
    @Override
    protected void setStatusbarColor() {
        if (Build.VERSION.SDK_INT >= 19) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    /**
     * Pushes the toolbar below the status bar by setting its top margin to the bar height. This
     * runs on every onStart, and setMargins replaces the margin rather than adding to it, so
     * repeated starts do not accumulate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        int height = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }

    /**
     * Unlike onStart, this adds the status bar height to the view's existing top margin, so each
     * call shifts it further; a null view is skipped.
     */
    private void setOffsetViewParams(View view) {
        if (view != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin + StatusBarUtil.getStatusBarHeight(this), lp.rightMargin, lp.bottomMargin);
        }
    }
}
