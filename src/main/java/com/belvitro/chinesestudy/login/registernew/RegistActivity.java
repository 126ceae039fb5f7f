/*
 * Runs the phone-number registration screen: it checks the entered fields, asks the presenter for
 * an SMS code behind a captcha check, and submits the registration through the presenter. Control
 * enters through the ButterKnife click handler. The "send code" path opens the captcha dialog,
 * whose success callback calls the presenter. The presenter reports back through the RegistView
 * methods, which show tip texts, start the resend countdown, or re-enable the register button. The
 * type field is shared between the radio-group listener and the register check. A Handler and a
 * JPush callback together retry setting the push alias on failure.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;

import java.net.URLEncoder;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 提交注册
 */
@Route(path = "/login/registernew/register")
public class RegistActivity extends BaseActivityA<RegistView, RegistPresenter> implements RegistView {
    @BindView(R.id.activity_regist_et_phone)
    EditText et_phone;
    @BindView(R.id.activity_regist_et_auth)
    EditText et_auth;
    @BindView(R.id.activity_regist_et_pwd)
    EditText et_pwd;
    @BindView(R.id.activity_regist_tv_tippwd)
    TextView tv_tippwd;
    @BindView(R.id.activity_regist_tv_tipteanum)
    TextView tv_tipteanum;
    @BindView(R.id.activity_regist_tv_next)
    TextView activity_regist_tv_next;
    @BindView(R.id.activity_regist_tv_send)
    TextView tv_send;
    @BindView(R.id.regist_text_auth)
    TextView regist_text_auth;
    @BindView(R.id.regist_rl1)
    RelativeLayout regist_rl1;
    @BindView(R.id.activity_regist_iv_showorhide)
    ImageView iv_showorhide;
    @BindView(R.id.activity_login_tv_kefu)
    ImageView kefuPhone;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.regist_button)
    CheckBox regist_button;//同意协议
    @BindView(R.id.text_agreement)
    TextView text_agreement;
    @BindView(R.id.total)
    LinearLayout total;
    @BindView(R.id.activity_regist_et_teachernum)
    EditText et_teanum;
    @BindView(R.id.regist_group)
    RadioGroup regist_group;
    @BindView(R.id.regist_view_no)
    View regist_view_no;
    @BindView(R.id.regist_view_yes)
    View regist_view_yes;
    @BindView(R.id.regist_group_radio_yes)
    RadioButton regist_group_radio_yes;
    @BindView(R.id.regist_group_radio_no)
    RadioButton regist_group_radio_no;
    @BindView(R.id.regist_text_agreement)
    TextView regist_text_agreement;
    @BindView(R.id.regist_text_agreement_child)
    TextView regist_text_agreement_child;

    private String phone, auth, pwd, teanum;//账号，验证码，密码，老师手机号
    private boolean disPlayFlg = false;//是否显示

    /**
     * Kept as a field so onDestroy can unsubscribe the countdown started in change2Time.
     */
    private Subscriber subscriber;

    private String tg_id;
    /**
     * Written only by the radio-group listener; the register branch of click reads it to decide
     * whether the teacher number may be empty.
     */
    private String type = "2"; // "1" 时需要填写老师手机号

    /**
     * Dismissed before a new one is built, so only the most recent captcha dialog stays open.
     */
    private TCaptchaDialog dialog;//手机注册人机验证弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        initEvent();
    }

    @NonNull
    @Override
    public RegistPresenter createPresenter() {
        return new RegistPresenter(this);
    }

    public void initEvent() {
        // On a non-zero result, this callback schedules another JPush alias attempt 20 seconds
        // later through mHandler, and stops after five failures. On success it stores the alias
        // through SharedObj.
        mAliasCallback = new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // The retry message is queued before count is checked. On the fifth failure count
                // reaches 5 and removeMessages cancels the message just queued, so at most four
                // delayed retries run. count is never reset within this class.
                if (code != 0) {
                    //设置失败，延迟重试
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 20000L);
                    count++;
                    Log.i("JPushAlias", "设置别名失败code:" + code + ",第" + count + "次重试");
                    if (count >= 5) {
                        mHandler.removeMessages(MSG_SET_ALIAS);
                        Log.i("JPushAlias", "设置别名彻底失败");
                    }
                } else {
                    Log.i("JPushAlias", "设置别名成功");
                    SharedObj.setAlias(RegistActivity.this, alias);
                }
            }
        };
        // Switches between the two registration types: "no" keeps type "2" and hides the
        // teacher-number row (regist_rl1), while "yes" sets type "1" and shows it. The colors and
        // underline views mark the selected option.
        regist_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.regist_group_radio_no:
                        type = "2";
                        regist_view_no.setVisibility(View.VISIBLE);
                        regist_view_yes.setVisibility(View.GONE);
                        regist_group_radio_no.setTextColor(getResources().getColor(R.color.color_f5a));
                        regist_group_radio_yes.setTextColor(getResources().getColor(R.color.color_99));
                        regist_rl1.setVisibility(View.GONE);
                        break;
                    case R.id.regist_group_radio_yes:
                        type = "1";
                        regist_view_no.setVisibility(View.GONE);
                        regist_view_yes.setVisibility(View.VISIBLE);
                        regist_group_radio_no.setTextColor(getResources().getColor(R.color.color_99));
                        regist_group_radio_yes.setTextColor(getResources().getColor(R.color.color_f5a));
                        regist_rl1.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    /**
     * Routes every bound click by view id. Branches that fail a check return early after showing a
     * tip, so later checks and the presenter call are skipped.
     */
    @OnClick({R.id.ib_back, R.id.activity_regist_tv_next, R.id.activity_login_tv_kefu, R.id.regist_rl,
            R.id.activity_regist_iv_showorhide,R.id.activity_regist_tv_send,
            R.id.regist_text_agreement,R.id.regist_text_agreement_child,R.id.regist_text_user})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                this.finish();
                break;
            case R.id.activity_login_tv_kefu:
                try {
                    // An exception from starting the dial activity, such as having no dialer to
                    // handle ACTION_DIAL, is caught and ignored, so the screen stays open.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                } catch (Exception e) {
                }
                break;
            case R.id.regist_rl:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token of et_phone is used to close the soft keyboard, whichever field
                // currently has focus.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);
                }
                break;
            case R.id.activity_regist_tv_send:
                //验证码
                //获取输入框输入的手机号
                phone = et_phone.getText().toString();
                // phone is stored in the field here because the captcha callback later reads it
                // when asking the presenter for the code.
                if (StringUtils.isEmpty(phone)) {
                    showTipPhone("手机号不能为空");
                    return;
                }
                //开启图像验证提示
                showVerificationDialog();
                break;
            case R.id.activity_regist_iv_showorhide:
                // disPlayFlg false means the password is masked. Each tap swaps the transformation
                // method and the eye icon, then flips the flag.
                if (!disPlayFlg) {//若隐藏密码，点击转为显示
                    iv_showorhide.setImageResource(R.mipmap.eye_open);
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {//若显示密码，点击转为隐藏
                    iv_showorhide.setImageResource(R.mipmap.eye_close);
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                disPlayFlg = !disPlayFlg;
                et_pwd.postInvalidate();
                //切换后将指针定位到文本末尾
                CharSequence charSequence = et_pwd.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.regist_text_agreement:
                //隐私政策
                ARouter.getInstance().build("/main/webview").withString("web_title", "隐私政策").withString("web_url", Constants.Url.ADREEMENTHTTP).navigation();
                break;
            case R.id.regist_text_agreement_child:
                //儿童隐私保护政策
                ARouter.getInstance().build("/main/webview").withString("web_title", "儿童隐私保护政策").withString("web_url", Constants.Url.CHILDADREEMENTHTTP).navigation();
                break;
            case R.id.regist_text_user:
                //用户协议
                ARouter.getInstance().build("/main/webview").withString("web_title", "用户服务协议").withString("web_url", Constants.Url.USERHTTP).navigation();
                break;
            case R.id.activity_regist_tv_next:
                //注册
                phone = et_phone.getText().toString();
                auth = et_auth.getText().toString();
                pwd = et_pwd.getText().toString();
                teanum = et_teanum.getText().toString();
                if (StringUtils.isEmpty(phone)) {//手机号为空
                    showTipPhone("*手机号不能为空");
                    return;
                }

                if (StringUtils.isEmpty(auth)) {//验证码为空
                    showTipAuth("*验证码不能为空");
                    return;
                }

                if (StringUtils.isEmpty(pwd)) {//密码为空
                    showTipPwd("*密码不能为空");
                    return;
                }

                // Accepts 6 to 12 characters inclusive. A 5-character password fails and a
                // 12-character one passes.
                if (pwd.length() < 6 || pwd.length() > 12) {//密码长度不符
                    showTipPwd("*密码格式不正确");
                    return;
                }

                // The teacher number is required only when the "yes" option set type to "1". Its
                // tip goes through showTipPwd, so it appears in the shared tip text.
                if ("1".equals(type)) {
                    if (StringUtils.isEmpty(teanum)) {//老师手机号为空
                        showTipPwd("*老师手机号不能为空");
                        return;
                    }
                }

                // The agreement checkbox is checked last, so an unchecked box is reported only
                // after all the fields are valid.
                if (!regist_button.isChecked()) {
                    showTipPwd("*请阅读并同意《隐私政策和用户协议》");
                    return;
                }
                // Clears earlier tips before the final length check and the submit.
                hideTip();
                // The minimum length of 5 makes the substring below safe. The default nickname is
                // "同学" plus the last four digits, so 13812345678 gives "同学5678".
                if (phone.length() < 5) {
                    showTipPhone("*请输入正确的手机号");
                } else {
                    // 执行注册程序
                    presenter.newRegist(phone,auth,pwd,"同学"+phone.substring(phone.length() - 4));
                    // The register button stays disabled after every request sent here;
                    // within this class only showAuth enables it again.
                    activity_regist_tv_next.setEnabled(false);
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //设置沉浸式导航条
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ib_back.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        ib_back.setLayoutParams(layoutParams);
        StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
    }

    @Override
    protected void changeStatusBar() {
        // hasNavigationBar comes from the base activity. When it is true, the root layout gets a
        // bottom margin equal to the navigation bar height so content is not covered. Otherwise
        // the margin is reset to zero.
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
        // Only on API 19 (KitKat): two manufacturer-specific light status bar modes (1 or 2) are
        // chosen by Build.MANUFACTURER, and the bar is then colored colorPrimary. On every other
        // API level the bar is set to transparent.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                CommonUtil.StatusBarLightMode(this, 2);
            }
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }
    }

    @Override
    public void showTipPhone(String message) {
        // showTipPhone, showTipAuth, showTipPwd and showTipName all write to the single tv_tippwd
        // text and hide the teacher tip, so only one message is visible at a time.
        tv_tippwd.setText(message);
        AnimatorUtil.showTip(tv_tippwd);
        tv_tippwd.setVisibility(View.VISIBLE);
        tv_tipteanum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTipAuth(String message) {
        tv_tippwd.setText(message);
        AnimatorUtil.showTip(tv_tippwd);
        tv_tippwd.setVisibility(View.VISIBLE);
        tv_tipteanum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTipPwd(String message) {
        tv_tippwd.setText(message);
        AnimatorUtil.showTip(tv_tippwd);
        tv_tippwd.setVisibility(View.VISIBLE);
        tv_tipteanum.setVisibility(View.INVISIBLE);
    }

    /**
     * Called by the presenter with the code response; shows it with the tip animation and
     * re-enables the register button that the submit disabled.
     */
    @Override
    public void showAuth(String auth) {
        regist_text_auth.setText(auth);
        activity_regist_tv_next.setEnabled(true);
        AnimatorUtil.showTip(regist_text_auth);
    }

    @Override
    public void showTipName(String message) {
        tv_tippwd.setText(message);
        AnimatorUtil.showTip(tv_tippwd);
        tv_tippwd.setVisibility(View.VISIBLE);
        tv_tipteanum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTipTeanum(String message) {
        // The reverse of the other tip methods: the teacher tip is shown and the shared tip text
        // is hidden.
        tv_tipteanum.setText(message);
        AnimatorUtil.showTip(tv_tipteanum);
        tv_tippwd.setVisibility(View.INVISIBLE);
        //显示老师手机号的提示语
        tv_tipteanum.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTip() {
        // INVISIBLE rather than GONE keeps the tip space reserved, so the layout does not shift.
        tv_tippwd.setVisibility(View.INVISIBLE);
        tv_tipteanum.setVisibility(View.INVISIBLE);
    }

    @Override
    public void change2Time() {
        // The subscriber shows the remaining seconds on the send button and restores its original
        // look and enabled state when the sequence completes.
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                // Reached after the final "0s" emission, when take(61) completes the stream.
                tv_send.setBackgroundResource(R.drawable.forger_text_shape);
                tv_send.setText("获取验证码");
                tv_send.setTextColor(getResources().getColor(R.color.color_ff));
                tv_send.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long integer) {
                // Colors and background are set again on every tick, although they do not change
                // between ticks.
                tv_send.setText(integer + "s");
                tv_send.setTextColor(getResources().getColor(R.color.color_f33));
                tv_send.setBackgroundResource(R.drawable.bg_blue_shape);
            }
        };
        //设置定时器要走的秒数
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // interval emits 0, 1, 2 … once a second starting immediately, and
                        // take(61) keeps 0 through 60. The map turns these into 60 down to 0, so
                        // the button shows "60s" first and "0s" last, about 60 seconds later.
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    // Runs when the subscription starts, before the first tick, so the send button
                    // cannot be tapped again during the countdown.
                    @Override
                    public void call() {
                        // 倒计时开始时禁用发送按钮
                        tv_send.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void jump2Auth() {
        et_auth.requestFocus();
    }

    @Override
    public void setAlias(String alias) {
        boolean flag = alias.equals(SharedObj.getAlias(this));
    }


    // Jpush设置别名
    private TagAliasCallback mAliasCallback;

    /**
     * The what code that marks alias-retry messages. mAliasCallback removes pending messages by
     * this code after the fifth failure.
     */
    private final int MSG_SET_ALIAS = 1001;
    private int count = 0;
    /**
     * A Handler built with no arguments uses the Looper of the thread creating the activity, so
     * delayed retries run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // msg.obj carries the alias string passed in by mAliasCallback, and the same
                    // callback is reused so each retry can schedule the next.
                    JPushInterface.setAlias(App.getContext(), (String) msg.obj, mAliasCallback);
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscriber is null until change2Time runs once. Unsubscribing stops the countdown ticks
        // from touching views after the activity is destroyed.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }


    }


    /**
     * 显示人机验证的弹框
     */
    public void showVerificationDialog() {
        // Any exception while building or showing the dialog is caught and printed, and then no
        // code request is made.
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The JSON with a "uin" entry is URL-encoded as UTF-8 and passed to TCaptchaDialog as
            // its last argument.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uin", Integer.parseInt("YOUR_CAPTCHA_APP_ID"));
            String encode = URLEncoder.encode(jsonObject.toString(), "utf-8");

            DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            };

            TCaptchaVerifyListener tCaptchaVerifyListener = new TCaptchaVerifyListener() {
                @Override
                public void onVerifyCallback(JSONObject result) {

                    try {
                        // ret is the captcha result code. Only 0 leads to a code request, -1001
                        // shows a load-error toast, and any other value is ignored.
                        int jsonret = result.getInt("ret");

                        // The ticket and randstr from the captcha result are sent with the phone
                        // number stored by the send branch of click.
                        if (jsonret == 0) {
                            //验证成功时,拿到验证码后处理
                            presenter.getNewAuth(
                                    phone, result.getString("ticket"), result.getString("randstr"));

                        } else if (jsonret == -1001) {
                            ToastUtil.show("验证码加载错误");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

            // The cancel listener does nothing, so closing the dialog simply leaves the form as it
            // was.
            dialog = new TCaptchaDialog(mContext, true, onCancelListener, "YOUR_CAPTCHA_APP_ID",
                    tCaptchaVerifyListener,
                    encode);

            dialog.show();
        } catch (Exception e) {
            // Failures are only printed, so the user gets no on-screen message in this case.
            e.printStackTrace();
        }
    }


}
