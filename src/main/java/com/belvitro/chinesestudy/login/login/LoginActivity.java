/*
 * Login screen: it fills the account field from the saved user number, checks the typed account,
 * password and agreement box, and hands valid input to LoginPresenter. All error text shares the
 * one tv_tipaccount view, which animates in and is hidden again two seconds later. init stops push
 * delivery and prepares an alias callback whose failures are retried through mHandler. Taps also
 * toggle password visibility and open the forgot-password, register, agreement and dialer pages,
 * and a second back press within three seconds exits the app.
 */
package com.belvitro.chinesestudy.login.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.forget.ForgetActivity;
import com.belvitro.chinesestudy.main.MainActivity;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 登录
 */

public class LoginActivity extends BaseActivityA<LoginView, LoginPresenter> implements LoginView {
    /**
     * Root layout whose bottom margin changeStatusBar sets for the navigation bar.
     */
    @BindView(R.id.total)
    RelativeLayout total;
    @BindView(R.id.activity_login_et_account)
    EditText et_account;
    @BindView(R.id.activity_login_et_pwd)
    EditText et_pwd;
    @BindView(R.id.activity_login_tv_tipaccount)
    TextView tv_tipaccount;
    //明文or暗文显示按钮
    @BindView(R.id.activity_login_iv_showorhide)
    ImageView iv_showorhide;
    //忘记密码
    @BindView(R.id.activity_login_tv_forget)
    TextView tv_forget;
    //登录
    @BindView(R.id.activity_login_tv_login)
    TextView tv_login;
    //注册
    @BindView(R.id.activity_login_tv_register)
    TextView tv_register;

    @BindView(R.id.activity_login_tv_kefu)
    TextView kefuPhone;
    //用户协议
    @BindView(R.id.login_button)
    CheckBox login_button;
    @BindView(R.id.login_text_agreement)
    TextView login_text_agreement;

    //是否显示明文
    private boolean disPlayFlg = false;
    /**
     * Holds the saved account used to prefill the field, and later the trimmed account handed to
     * the presenter.
     */
    private String usernum;
    private String password;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    @Autowired
    String exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernum = SharedObj.getUserNum(this);
        if (!StringUtils.isEmpty(usernum)) {
            et_account.setText(usernum);
        }
    }
    public LoginActivity( ) {

    }

    /**
     * Posts timer_delete so screens listening on EventBus can stop their timers, then builds the
     * alias callback and stops JPush delivery.
     */
    @Override
    protected void init() {
        //如果其他页面打开了定时器，就关闭
        EventBus.getDefault().post(new EventBean("timer_delete"));

        mAliasCallback = new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Code 0 stores the alias. Any other code reposts MSG_SET_ALIAS after 1000 * 20 =
                // 20000 ms and counts the failure.
                if (code == 0) {
                    Log.i("JPushAlias", "设置别名成功");
                    SharedObj.setAlias(LoginActivity.this, alias);
                } else {
                    //延迟重试设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 20);
                    count++;
                    Log.i("JPushAlias", "设置别名失败code:" + code + ",第" + count + "次重试");
                    // On the fifth failure the message just posted is removed. So the failures
                    // count 1 to 4, each followed by a retry, and the fifth ends retrying.
                    if (count >= 5) {
                        mHandler.removeMessages(MSG_SET_ALIAS);
                        Log.i("JPushAlias", "设置别名彻底失败");
                    }
                }
            }
        };


        JPushInterface.stopPush(mContext);
    }

    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter(LoginActivity.this);
    }

    /**
     * Marks alias-retry messages for mHandler.
     */
    private final int MSG_SET_ALIAS = 1001;
    /**
     * Alias failures so far; it is never reset, so the limit of five covers the whole life of the
     * activity.
     */
    private int count = 0;
    private TagAliasCallback mAliasCallback;

    @OnClick({R.id.activity_rl, R.id.activity_login_tv_forget, R.id.activity_login_tv_login,
             R.id.login_text_agreement, R.id.activity_login_iv_showorhide, R.id.activity_login_tv_register, R.id.activity_login_tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_tv_kefu:
                // If starting the dialer throws, for example when no app handles ACTION_DIAL, the
                // exception is caught and the tap does nothing.
                try {  //打开拨号界面
                    Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                    startActivity(it);

                } catch (Exception ex) {

                }
            break;
            // A tap on the background hides the keyboard. The account field's window token stands
            // for the whole window, so this works whichever field has focus.
            case R.id.activity_rl:
                //隐藏软件盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(et_account.getWindowToken(), 0);
                }
                break;
            case R.id.activity_login_iv_showorhide:
                // 隐藏or显示
                if (!disPlayFlg) {
                    iv_showorhide.setImageResource(R.mipmap.eye_open);
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    iv_showorhide.setImageResource(R.mipmap.eye_close);
                    et_pwd.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                disPlayFlg = !disPlayFlg;
                et_pwd.postInvalidate();
                // Moves the cursor back to the end of the text after the transformation change.
                et_pwd.setSelection(et_pwd.getText().toString().length());
                break;
            //忘记密码
            case R.id.activity_login_tv_forget:
                Intent intentForget = new Intent(this, ForgetActivity.class);
                startActivity(intentForget);
                //清空错误提示
                tv_tipaccount.setVisibility(View.INVISIBLE);
                break;
            //注册
            case R.id.activity_login_tv_register:
                 //通过ARouter跳转到注册页面
                ARouter.getInstance()
                        .build("/login/registernew/register")
                        .navigation();
                //清空错误提示
                tv_tipaccount.setVisibility(View.INVISIBLE);
                break;
            case R.id.login_text_agreement:
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "隐私政策和用户协议")
                        .withString("web_url", Constants.Url.ADREEMENTHTTP)
                        .navigation();
                break;
            //登录
            case R.id.activity_login_tv_login:
                // Both values are trimmed, so surrounding spaces neither count toward the length
                // nor get passed to the presenter.
                usernum = et_account.getText().toString().trim();
                password = et_pwd.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty account, empty
                // password, length, then the agreement box.
                if (StringUtils.isEmpty(usernum)) {
                    tv_tipaccount.setText(R.string.usernum_null);
                    showTipByTv(true);
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    tv_tipaccount.setText(R.string.pwd_null);
                    showTipByTv(false);
                    return;
                }
                // Allowed length is 6 to 12 inclusive after trimming: 5 or 13 characters are
                // rejected, 6 and 12 are accepted.
                if(password.length()<6||password.length()>12){
                    tv_tipaccount.setText(R.string.pwd_unusual);
                    showTipByTv(false);
                    return;
                }
                if (!login_button.isChecked()) {
                    tv_tipaccount.setText(R.string.login_agreement);
                    showTipByTv(false);
                    return;
                }
                String alias="";

                presenter.login(this, alias, usernum, password);

                break;
        }
    }

    @Override
    public void skip2Main() {
        ToastUtil.show(getResources().getString(R.string.login_succeed));
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
        SharedObj.setLocalExit(mContext,false);
        finish();
    }


    @Override
    public void showPwdErr(String msg) {
        tv_tipaccount.setText(msg);
        showTipByTv(false);
    }

    /**
     * Animates the shared tip in and posts its hide 2000 ms later on a new Handler. A tip shown
     * again within those 2000 ms is still hidden by the earlier post.
     */
    public void showTipByTv(boolean flag) {
        AnimatorUtil.showTip(tv_tipaccount);
        tv_tipaccount.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                AnimatorUtil.hideTip(tv_tipaccount);
            }
        }, 2000);
    }

    @Override
    public void showNumErr(String msg) {
        tv_tipaccount.setText(msg);
        showTipByTv(true);
    }
    @Override
    protected void onStart() {
        super.onStart();
        StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
    }

    @Override
    protected void changeStatusBar() {
        if (hasNavigationBar) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) total.getLayoutParams();
            int navigationBarHeight = StatusBarNavigationBarUtils.getNavigationBarHeight(this);

            layoutParams.setMargins(0, 0, 0, navigationBarHeight);
            total.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) total.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            total.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setStatusbarColor(){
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 3000) {
                ToastUtil.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Built on the thread that creates the activity. Each MSG_SET_ALIAS calls JPush setAlias with
     * the alias in msg.obj, and the callback's failure branch may post the next retry.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAlias(App.getContext(), (String) msg.obj, mAliasCallback);
                    break;
            }
        }
    };
}
