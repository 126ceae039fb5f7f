/*
 * Runs the login screen: account-and-password sign-in, one-tap phone-number sign-in through
 * JVerificationInterface, and links to the register, forgotten-password and agreement pages plus a
 * support number to dial. init starts a background pre-login, and its success sets isPreLogin. The
 * one-tap button checks isPreLogin before it opens the authorization page that getUiConfig lays
 * out. Both sign-in paths hand off to LoginPresenter (login or getPhone). The presenter reports
 * back through the LoginView callbacks skip2Main, showPwdErr and showNumErr. Every validation and
 * error message goes through the single tv_tipaccount label, which showTipByTv animates in and
 * out.
 */
package com.belvitro.chinesestudy.login.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.dialog.LoginDialog;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.DeviceIdUtil;
import com.belvitro.base.utils.IsOnClickUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.AspireAesMulti;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.forget.ForgetActivity;
import com.belvitro.chinesestudy.main.MainActivity;

/**
 * ARouter path used to open this screen; the injector built for this class fills the exit field
 * from the launching intent.
 */
@Route(path = "/login/login/login")
public class LoginNewActivity extends BaseActivityA<LoginView, LoginPresenter> implements LoginView {
    @BindView(R.id.activity_login_tv_forget)
    TextView tv_forget;
    @BindView(R.id.activity_login_tv_register)
    TextView tv_register;
    @BindView(R.id.activity_login_tv_login)
    TextView tv_login;
    @BindView(R.id.activity_login_iv_showorhide)
    ImageView iv_showorhide;
    @BindView(R.id.activity_login_et_account)
    EditText et_account;
    @BindView(R.id.activity_login_et_pwd)
    EditText et_pwd;
    @BindView(R.id.activity_login_tv_tipaccount)
    TextView tv_tipaccount;
    @BindView(R.id.activity_login_tv_kefu)
    ImageView kefuPhone;
    @BindView(R.id.activity_login_text_next)
    LinearLayout activity_login_text_next;
    @BindView(R.id.login_text_agreement)
    TextView login_text_agreement;
    @BindView(R.id.login_text_agreement_child)
    TextView login_text_agreement_child;
    @BindView(R.id.login_button)
    CheckBox login_button;
    /**
     * Root container whose bottom margin changeStatusBar sets; its layout params are cast to
     * FrameLayout.LayoutParams, so its parent must be a FrameLayout.
     */
    @BindView(R.id.total)
    RelativeLayout total;

    /**
     * True while the password shows as plain text; the eye icon flips it on each tap.
     */
    private boolean disPlayFlg = false;
    /**
     * Set to true only when a pre-login callback returns code 7000; the one-tap button reads it to
     * decide whether to retry pre-login first.
     */
    private boolean isPreLogin;
    /**
     * usernum holds the saved or typed account and password the trimmed typed password; no is read
     * from the launch intent in init.
     */
    private String no, password, usernum;
    private final int MSG_SET_ALIAS = 1001;
    private int count = 0;
    /**
     * Launch extra; the value "again" makes init show the dialog saying the account was signed in
     * on another phone.
     */
    private String again = null;
    @Autowired
    String exit;
    /**
     * Time of the last Back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移界面
        setContentView(R.layout.activity_login_new);
        // Prefills the account field with the user number saved by SharedObj, so a returning user
        // only types the password; the field stays blank when nothing is stored.
        usernum = SharedObj.getUserNum(this);
        if (!StringUtils.isEmpty(usernum)) {
            et_account.setText(usernum);
        }

    }

    @Override
    protected void init() {
        JVerificationInterface.isInitSuccess();
        // Both extras are read in one block; if reading throws, again is reset to null and no
        // relogin dialog appears.
        try {
            again = getIntent().getStringExtra("again");
            no = getIntent().getStringExtra("no");
        } catch (Exception e) {
            again = null;
        }
        // The relogin dialog can't be closed by tapping outside it, only by its single button,
        // which dismisses it.
        if (again != null && again.equals("again")) {
            LoginDialog dialog1 = new LoginDialog(this, R.style.dialog_notitle4, " 重新登陆", " 重新登陆");
            dialog1.show();
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.hideTitle();
            dialog1.setTip("你的账号在另一台手机登录了，如非本人操作，请重新登录或前去修改密码。");
            dialog1.setOnFirstClickListening(new LoginDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(LoginDialog messageDialog) {
                    messageDialog.dismiss();
                }
            });
        }
        // Warms up one-tap login in the background with a 5000 ms timeout. Only code 7000 sets
        // isPreLogin; any other code leaves it false, and the one-tap button then retries.
        JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                if (code == 7000) {
                    isPreLogin = true;
                }

            }
        });
        // Stops JPush delivery when the login screen initializes.
        JPushInterface.stopPush(mContext);
        login_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * One handler serves every clickable view here, dispatched by view id; the fast-click guard
     * applies only to the password login button.
     */
    @OnClick({R.id.activity_login_tv_login, R.id.activity_login_tv_forget, R.id.login_text_agreement, R.id.activity_login_tv_register,
            R.id.login_text_agreement_child, R.id.login_text_user, R.id.activity_rl, R.id.activity_login_iv_showorhide, R.id.activity_login_text_next, R.id.activity_login_tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_tv_kefu:
                try {
                    // ACTION_DIAL opens the dialer with the support number filled in rather than
                    // placing the call; any exception is swallowed, so a device that can't handle
                    // it just stays on this screen.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:4000000000"));
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.activity_login_iv_showorhide:
                // Switches between plain and masked password, with the icon showing the new state:
                // starting masked, one tap shows the text and the open-eye icon, and a second tap
                // masks it again.
                if (!disPlayFlg) {
                    iv_showorhide.setImageResource(R.mipmap.eye_open);
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    iv_showorhide.setImageResource(R.mipmap.eye_close);
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                disPlayFlg = !disPlayFlg;
                et_pwd.postInvalidate();
                // Puts the cursor after the last character so typing continues at the end of the
                // password.
                et_pwd.setSelection(et_pwd.getText().toString().length());
                break;
            case R.id.activity_login_tv_forget:
                startActivity(new Intent(this, ForgetActivity.class));
                // Hides any tip still on screen when leaving for the forgotten-password page.
                tv_tipaccount.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_text_agreement://隐私协议
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "隐私政策")
                        .withString("web_url", Constants.Url.ADREEMENTHTTP).navigation();
                break;
            case R.id.activity_login_tv_login:
                // Ignores taps that IsOnClickUtil counts as too fast, so one quick double press
                // can't send two login requests.
                if (IsOnClickUtil.isFastClick()) {
                    return;
                }
                usernum = et_account.getText().toString().trim();
                password = et_pwd.getText().toString().trim();
                // Checks run in order and stop at the first failure, each writing its message into
                // tv_tipaccount: empty account, empty password, password length outside 6–12 after
                // trimming, then the unchecked agreement box. For example "abc12" (5 characters)
                // shows pwd_unusual even when the box is also unchecked.
                if (StringUtils.isEmpty(usernum)) {
                    tv_tipaccount.setText(R.string.usernum_null);
                    showTipByTv(true);
                } else if (StringUtils.isEmpty(password)) {
                    tv_tipaccount.setText(R.string.pwd_null);
                    showTipByTv(false);
                } else if (password.length() < 6 || password.length() > 12) {
                    tv_tipaccount.setText(R.string.pwd_unusual);
                    showTipByTv(false);
                } else if (!login_button.isChecked()) {
                    tv_tipaccount.setText(R.string.login_agreement);
                    showTipByTv(false);
                } else {
                    // The presenter gets the plain account, its AspireAesMulti.getBase64 form and
                    // the DeviceIdUtil.getMD5 result of the password; the plain password itself is
                    // not passed.
                    String userNumM = AspireAesMulti.getBase64(usernum);
                    String str = DeviceIdUtil.getMD5(password, false);
                    presenter.login(this, usernum, userNumM, str);
                }
                break;
            case R.id.activity_login_tv_register:
                ARouter.getInstance().build("/login/registernew/register").navigation();
                tv_tipaccount.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_text_agreement_child://儿童隐私协议
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "儿童隐私保护政策").withString("web_url", Constants.Url.CHILDADREEMENTHTTP).navigation();
                break;
            case R.id.login_text_user:
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "用户服务协议").withString("web_url", Constants.Url.USERHTTP).navigation();
                break;
            case R.id.activity_rl:
                //收起键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(et_account.getWindowToken(), 0);
                }
                break;
            case R.id.activity_login_text_next:
                // One-tap login needs a SIM card and a network that the verify SDK accepts; if
                // either check fails, a toast is shown and the click ends here.
                if (!hasSimCard(LoginNewActivity.this)) {
                    ToastUtil.show("请先插入手机卡");
                    return;
                }
                boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);
                if (!verifyEnable) {
                    ToastUtil.show("当前网络环境不支持认证");
                    return;
                }
                // If the startup pre-login hasn't succeeded, it is retried with a 10000 ms
                // timeout; loginAuth below starts right away without waiting for this callback.
                if (!isPreLogin) {
                    JVerificationInterface.preLogin(this, 10000, new PreLoginListener() {
                        @Override
                        public void onResult(int i, String s) {
                            if (i == 7000) {
                                isPreLogin = true;
                            } else if (i == 2016) {
                                LoginDialog dialog = new LoginDialog(LoginNewActivity.this, R.style.dialog_notitle4, "确认", "确认");
                                dialog.show();
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.hideTitle();
                                dialog.setTip("暂无网络连接，请检查网络，或者到设置中检查是否允许app使用流量数据");
                                dialog.setOnFirstClickListening(new LoginDialog.OnFirstClickListening() {
                                    @Override
                                    public void onClickListening(LoginDialog messageDialog) {
                                        messageDialog.dismiss();

                                    }
                                });
                            }
                        }
                    });
                }
                final LoginSettings settings = new LoginSettings();
                settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
                // The authorization attempt is given 15 * 1000 = 15000 ms.
                settings.setTimeout(15 * 1000);
                settings.setAuthPageEventListener(new AuthPageEventListener() {
                    @Override
                    public void onEvent(int cmd, String msg) {
                    }
                });
                //自定义授权界面UI
                JVerificationInterface.setCustomUIWithConfig(getUiConfig());
                JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
                    @Override
                    public void onResult(int i, String s, String s1) {
                        if (i == 6000) {//一键登录成功
                            // Hands the second callback argument to presenter.getPhone; code 2016
                            // shows the no-network dialog, and any other code does nothing.
                            presenter.getPhone(s);
                        } else if (i == 2016) {
                            LoginDialog dialog = new LoginDialog(LoginNewActivity.this, R.style.dialog_notitle4, "确认", "确认");
                            dialog.show();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.hideTitle();
                            dialog.setTip("暂无网络连接，请检查网络，或者到设置中检查是否允许app使用流量数据");
                            dialog.setOnFirstClickListening(new LoginDialog.OnFirstClickListening() {
                                @Override
                                public void onClickListening(LoginDialog messageDialog) {
                                    messageDialog.dismiss();

                                }
                            });
                        }

                    }
                });
                break;
        }
    }

    /**
     * 登录成功跳转
     */
    @Override
    public void skip2Main() {
        ToastUtil.show(getResources().getString(R.string.login_succeed));
        // Called by the presenter after a successful login: opens MainActivity with extra index 0,
        // clears the local-exit flag, then finishes so Back doesn't return to the login screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
        //初始化未退出登录
        SharedObj.setLocalExit(mContext, false);
        finish();
    }

    /**
     * 密码错误
     */
    @Override
    public void showPwdErr(String message) {
        // Shows the presenter's password error in the shared tip label with the same animation as
        // local validation errors.
        tv_tipaccount.setText(message);
        showTipByTv(false);
    }

    @Override
    public void showNumErr(String message) {
        // Same as showPwdErr but for account errors, passing true to showTipByTv.
        tv_tipaccount.setText(message);
        showTipByTv(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-applied on every onStart, so fullscreen comes back when the user returns from other
        // screens such as the agreement web pages.
        StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
    }

    @Override
    protected void changeStatusBar() {
        // hasNavigationBar comes from the base activity. With a navigation bar, the bottom margin
        // equals its height so the content ends above the bar; otherwise the margin is reset to 0.
        if (hasNavigationBar) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) total.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, StatusBarNavigationBarUtils.getNavigationBarHeight(this));
            total.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) total.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            total.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * 提示动画
     */
    public void showTipByTv(boolean isUseraccount) {
        // Animates the tip in, makes it visible, then posts AnimatorUtil.hideTip 2000 ms later on
        // a new Handler; each call schedules its own hide.
        AnimatorUtil.showTip(tv_tipaccount);
        tv_tipaccount.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                AnimatorUtil.hideTip(tv_tipaccount);
            }
        };
        handler.postDelayed(runnable, 2000);
    }


    /**
     * 双击退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back must be pressed twice within 3000 ms to exit. With mExitTime at 10000, a press
            // at 12000 (gap 2000) calls App exit, while a press at 14000 (gap 4000) only shows the
            // hint and resets mExitTime.
            if ((System.currentTimeMillis() - mExitTime) > 3000) {
                ToastUtil.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }
            // Returning true consumes Back, so the default handling never closes only this
            // activity.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置认证页面样式
     */
    public JVerifyUIConfig getUiConfig() {
        //添加view显示在授权界面的底部
        TextView textView = new TextView(this);
        //设置文本
        textView.setText("新用户一键登录，密码默认当前手机号后6位数字");
        //设置文本颜色
        textView.setTextColor(getResources().getColor(R.color.color_f3b));
        textView.setTextSize(11);
        //下面设置布局文件
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The hint text is pinned bottom-center 147 px above the page bottom, and the dial image
        // below it 69 px up, so the text always sits above the image.
        textParams.setMargins(0, 0, 0, 147);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setLayoutParams(textParams);

        // Image that dials the support number from the authorization page; its click handler is
        // the second custom-view callback below.
        ImageView view = new ImageView(this);
        view.setBackgroundResource(R.mipmap.dainhuakefu);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.setMargins(0, 0, 0, 69);
        imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        view.setLayoutParams(imageParams);

        // The builder takes image resources as strings, so each R.mipmap id is turned into its
        // decimal text with + "". Elements are stacked downward by Y offset: logo at 50, number at
        // 130, slogan at 163, login button at 210. The privacy checkbox starts unchecked, and the
        // hint toast passed to enableHintToast is the one the SDK shows.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()//以下设置授权页背景图片
                .setAuthBGImgPath(R.mipmap.login_bg_x + "")
                .setStatusBarTransparent(true)
                .setVirtualButtonTransparent(true)
                .setNavTransparent(true)
                .setNavHidden(false)
                .setNavText("")
                //logo 相关
                .setLogoImgPath(R.mipmap.yijiandenglu + "")
                .setLogoWidth(127)
                .setLogoHeight(30)
                .setLogoOffsetY(50)
                .setLogoHidden(false)
                //号码显示
                .setNumberColor(0xff3b3b3b)
                .setNumberSize(24)
                .setNumberTextBold(true)
                .setNumFieldOffsetY(130)
                //slogan
                .setSloganTextColor(0xff999999)
                .setSloganOffsetY(163)
                //按钮
                .setLogBtnWidth(300)
                .setLogBtnHeight(49)
                .setLogBtnImgPath(R.mipmap.btn_yijiandenglu + "")
                .setLogBtnText("")
                .setLogBtnTextColor(0xffffffff)
                .setLogBtnOffsetY(210)
                //用户协议相关
                .setAppPrivacyOne("《隐私政策》", Constants.Url.ADREEMENTHTTP)
                .setAppPrivacyTwo("《用户协议》", Constants.Url.USERHTTP)
                .setPrivacyText("同意", "和语文同步学", "", "，并授权语文同步学获取本机号码。")
                .setAppPrivacyColor(0xff333333, 0xff00a1ff)
                .setPrivacyTextSize(13)
                //设置自定义的toast
                .enableHintToast(true, Toast.makeText(this, "请先阅读有关协议", Toast.LENGTH_SHORT))
                //未选择时图片
                .setUncheckedImgPath(R.mipmap.weixuan_denglu_new + "")
                .setCheckedImgPath(R.mipmap.ic_checkbox_checked + "")
                .setPrivacyCheckboxSize(18)
                .setPrivacyState(false)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTextWidth(270)
                .setPrivacyOffsetY(210)
                .setPrivacyOffsetX(25)
                //添加自定义view
                .addCustomView(textView, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                .addCustomView(view, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // Opens the dialer with the same support number as the login screen's
                        // button, swallowing any failure.
                        try {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                    .parse("tel:4000000000"));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                })
                .build();
        return uiConfig;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Treats only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN as having no SIM. Every other state, such
     * as a PIN-locked or ready card, counts as present and lets one-tap login continue.
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.d("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }
}
