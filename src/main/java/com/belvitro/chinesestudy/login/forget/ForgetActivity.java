/*
 * Drives the password-reset form: click validates input and hands the work to ForgetPresenter,
 * while the ForgetView methods implemented here show tips, start the send countdown and focus the
 * code field. Asking for a code first opens VerificationDialog, whose entered text goes to
 * presenter.send. All errors share the one tip view, so a new message replaces the last, and
 * onDestroy stops any running countdown.
 */
package com.belvitro.chinesestudy.login.forget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.VerificationDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 忘记密码: the phone number, an SMS code (sent after the picture code of VerificationDialog) and
 * the new password.
 */
@Route(path = "/login/forget/forget")
public class ForgetActivity extends BaseActivityA<ForgetView, ForgetPresenter> implements ForgetView {
    @BindView(R.id.activity_forget_et_phone)
    EditText et_phone;
    @BindView(R.id.activity_forget_et_auth)
    EditText et_auth;
    @BindView(R.id.activity_forget_et_pwd)
    EditText et_pwd;
    @BindView(R.id.activity_forget_tv_send)
    TextView tv_send;
    @BindView(R.id.activity_forget_tv_tip)
    TextView tv_tip;

    /**
     * Countdown subscription, kept so onDestroy can stop it.
     */
    private Subscriber<Long> subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
    }

    @NonNull
    @Override
    public ForgetPresenter createPresenter() {
        return new ForgetPresenter(this);
    }

    @OnClick({R.id.activity_forget_back, R.id.activity_forget_tv_send, R.id.activity_forget_tv_sure})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.activity_forget_back:
                finish();
                break;
            case R.id.activity_forget_tv_send:
                // Only the phone is checked before asking for a code; it is final so the listener
                // below can use it.
                final String phone = et_phone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    showTipPhone("*手机号不能为空");
                    return;
                }
                VerificationDialog dialog = new VerificationDialog(this, R.style.dialog_notitle4);
                dialog.show();
                // The picture URL carries the device id and a random value, so the URL differs
                // every time the dialog is opened.
                dialog.setUrl(BaseApiClient.getBaseUrl() + "/api/loginapi/messageVerify?clientid=" + CommonUtil.getAndroidId(BaseApplication.getAppContext()) + "&v=" + Math.random());
                dialog.setOnVerifcationListener(new VerificationDialog.OnVerifcationListener() {
                    @Override
                    public void onVerifa(VerificationDialog dialog, String s) {
                        // The listener closes the dialog itself, then passes the entered picture
                        // code s along with the phone.
                        dialog.dismiss();
                        presenter.send(ForgetActivity.this, phone, s);
                    }
                });
                break;
            case R.id.activity_forget_tv_sure:
                String mobile = et_phone.getText().toString().trim();
                String auth = et_auth.getText().toString().trim();
                String pwd = et_pwd.getText().toString().trim();
                // Checks run in order and only the first failure is shown, e.g. an empty code with
                // a 4-character password reports only the code.
                if (StringUtils.isEmpty(mobile)) {
                    showTipPhone("*手机号不能为空");
                } else if (StringUtils.isEmpty(auth)) {
                    showTipAuth("*验证码不能为空");
                } else if (StringUtils.isEmpty(pwd)) {
                    showTipPwd("*密码不能为空");
                } else if (pwd.length() < 6 || pwd.length() > 12) {
                    showTipPwd("*密码格式不正确");
                } else {
                    hideTip();
                    presenter.forget(this, mobile, pwd, auth);
                }
                break;
        }
    }

    private void showTip(String message) {
        tv_tip.setText(message);
        AnimatorUtil.showTip(tv_tip);
        tv_tip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTipPwd(String message) {
        showTip(message);
    }

    @Override
    public void showTipPhone(String message) {
        showTip(message);
    }

    @Override
    public void hideTip() {
        // INVISIBLE rather than GONE keeps the tip's space, so the form does not shift when it
        // hides.
        tv_tip.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTipAuth(String message) {
        showTip(message);
    }

    @Override
    public void showAuth(String message) {
        showTip(message);
    }

    /**
     * 60 s before another code can be asked for.
     */
    @Override
    public void change2Time() {
        subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                tv_send.setText("获取验证码");
                tv_send.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long second) {
                tv_send.setText(second + "s");
            }
        };
        // take(61) emits ticks 0 to 60, mapped to 60 down to 0, so the button shows 60s at once
        // and 0s after a minute, then onCompleted restores its text and enables it; interval ticks
        // off the main thread, hence observeOn before the view is touched.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    // Disabling runs when the subscription starts, before the first tick, so the
                    // button cannot be pressed again during the countdown.
                    @Override
                    public void call() {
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
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the ticks so no callback touches tv_send after the activity is gone;
        // the field is null when no code was ever sent.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
