/*
 * Screen for changing the account phone number, driven by a presenter through the ChangePhoneView
 * callbacks. Tapping send opens a captcha dialog, and a passing result asks the presenter for a
 * verification code. The presenter then starts a 60-second countdown on the send button and
 * focuses the code field. Tapping sure checks both inputs and asks the presenter to update the
 * number; when the server answers with code 201, a choice dialog offers to change the teacher
 * account as well. The countdown subscriber is kept in a field so onDestroy can stop it.
 */
package com.belvitro.chinesestudy.my.change.phone;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.ProgressDialogUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

@Route(path = "/my/change/phone/changephone")
public class ChangePhoneActivity extends BaseActivityA<ChangePhoneView, ChangePhonePresenter> implements ChangePhoneView {

    /**
     * Countdown subscriber from change2Time, held so onDestroy can unsubscribe it and stop updates
     * to a destroyed view.
     */
    private Subscriber subscriber;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.activity_changephone_tv_nowPhone)
    TextView tv_nowPhone;

    @BindView(R.id.activity_changephone_et_newphone)
    EditText et_newphone;

    @BindView(R.id.activity_changephone_et_auth)
    EditText et_auth;

    @BindView(R.id.activity_changephone_tv_tipphone)
    TextView tv_tipphone;

    @BindView(R.id.activity_changephone_tv_tipauth)
    TextView tv_tipauth;

    @BindView(R.id.activity_changephone_tv_send)
    TextView tv_send;

    @BindView(R.id.activity_changephone_tv_sure)
    TextView tv_sure;
    private ProgressDialog progressDialog;
    /**
     * Last submitted number and code, read from the inputs when sure is tapped.
     */
    private String newPhone;
    private String auth;
    /**
     * Current captcha dialog; each tap on send dismisses the old one before a new one replaces it.
     */
    private TCaptchaDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephone);
        tv_title.setText("我的手机");
        // Shows the currently stored account number, which is also the number the captcha flow
        // requests a code for.
        tv_nowPhone.setText(SharedObj.getUserNum(this));

    }

    /**
     * Single handler for back, send and sure taps, dispatched by view id.
     */
    @OnClick({R.id.ib_back, R.id.activity_changephone_tv_send, R.id.activity_changephone_tv_sure})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_changephone_tv_send:
                showVerificationDialog();
                break;
            case R.id.activity_changephone_tv_sure:
                newPhone = et_newphone.getText().toString();
                // Only the code is trimmed; the number is passed on exactly as typed.
                auth = et_auth.getText().toString().trim();

                // The number is checked first, so with both fields empty only the phone tip shows.
                if (StringUtils.isEmpty(newPhone)) {
                    showTipPhone("手机号不能为空");
                } else if (StringUtils.isEmpty(auth)) {
                    showTipAuth("验证码不能为空");
                } else {
                    hideTip();
                    presenter.updatePhone(this, newPhone, auth);
                }
                break;
        }
    }

    @NonNull
    @Override
    public ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenter(this);
    }

    /**
     * Shows an error under the number field and hides the code tip, so at most one tip is visible
     * at a time.
     */
    @Override
    public void showTipPhone(String error) {
        tv_tipphone.setText(error);
        tv_tipauth.setVisibility(View.INVISIBLE);
        AnimatorUtil.showTip(tv_tipphone);
    }

    @Override
    public void showTipAuth(String error) {
        tv_tipauth.setText(error);
        tv_tipphone.setVisibility(View.INVISIBLE);
        AnimatorUtil.showTip(tv_tipauth);
    }

    /**
     * Counts down on the send button: interval emits 0, 1, 2, ... once a second starting at once,
     * take(61) stops after 61 values, and map turns them into 60, 59, ..., 0. The button is
     * disabled on subscribe, then re-enabled with its label restored on completion, about 60
     * seconds later. Interval ticks arrive on a background scheduler, so observeOn moves them to
     * the main thread before the view is touched.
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
            public void onNext(Long aLong) {
                tv_send.setText(aLong + "");
            }
        };
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        tv_send.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    /**
     * Called once a code has been sent, moving the cursor to the code field.
     */
    @Override
    public void jump2Auth() {
        et_auth.requestFocus();
    }

    public void hideTip() {
        tv_tipphone.setVisibility(View.INVISIBLE);
        tv_tipauth.setVisibility(View.INVISIBLE);
    }

    /**
     * Asks whether the teacher account should take the same number. The first button calls
     * changeWithSkip and the second calls changeWithUnSkip, both with the number and code that
     * were submitted.
     */
    @Override
    public void showTip(final String newPhone, final String auth) {
        TipDialog dialog = new TipDialog(this, R.style.dialog_notitle4, "跳过", "填写老师手机号");
        dialog.show();
        dialog.hideTitle();
        dialog.setTip("您的教师账户是否也一并修改为该手机号?");
        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog tipDialog) {
                presenter.changeWithSkip(newPhone, auth);
                tipDialog.dismiss();
            }
        });
        dialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
            @Override
            public void onClickListening(TipDialog tipDialog) {
                presenter.changeWithUnSkip(newPhone, auth);
                tipDialog.dismiss();
            }
        });
    }

    /**
     * Builds a new progress dialog on every call and keeps it in the field so hideDialog can
     * dismiss it.
     */
    @Override
    public void showDialog() {
        progressDialog = ProgressDialogUtil.getProgressDialog(this, "正在修改中...", 0, false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }

    /**
     * Opens the captcha. On ret 0, its ticket and randstr go with the stored account number to
     * presenter.getAuth; on ret -1001 a load-error toast shows; other results are ignored. Any
     * exception while building the dialog, including one from JSON or URL encoding, is printed and
     * no dialog opens.
     */
    public void showVerificationDialog() {
        try{
            if(dialog!=null){
                dialog.dismiss();
            }
            JSONObject params = new JSONObject();
            params.put("uin", Integer.parseInt("0000000000"));
            String extraStr = params.toString();
            // The extra JSON is URL-encoded as UTF-8 before it is handed to the dialog.
            String enCodeExtraStr= URLEncoder.encode(extraStr,"utf-8");

            //取消验证
            DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {

                }
            };
            TCaptchaVerifyListener callback = new TCaptchaVerifyListener() {

                @Override
                public void onVerifyCallback(JSONObject jsonObject) {
                    try {
                        int ret=jsonObject.getInt("ret");
                        if(ret==0){
                            presenter.getAuth(SharedObj.getUserNum(ChangePhoneActivity.this),
                                    jsonObject.getString("ticket"),
                                    jsonObject.getString("randstr"));
                        }else if(ret==-1001){
                            ToastUtil.show("验证码加载错误");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            };
            dialog = new TCaptchaDialog(mContext,true,onCancelListener,
                    "0000000000",callback,
                    enCodeExtraStr);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
