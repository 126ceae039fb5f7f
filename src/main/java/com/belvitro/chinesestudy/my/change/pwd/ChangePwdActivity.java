/*
 * Screen for changing the password with a verification code for the stored user number. Tapping
 * send opens a captcha dialog, and a passing captcha hands its ticket and random string to the
 * presenter. The presenter requests the code and, on success, calls back change2Time and
 * jump2Auth. Tapping confirm checks the code and new password locally, hides both tips and asks
 * the presenter to submit. The presenter then drives the progress dialog and either shows a tip or
 * moves to the login screen, while the countdown subscriber is kept in a field so onDestroy can
 * cancel it.
 */
package com.belvitro.chinesestudy.my.change.pwd;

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

/**
 * 修改密码
 */
@Route(path = "/my/change/pwd/changepwd")
public class ChangePwdActivity extends BaseActivityA<ChangePwdView, ChangePwdPresenter>
        implements ChangePwdView{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.activity_changepwd_tv_nowPhone)
    TextView tv_nowPhone;//手机号
    @BindView(R.id.activity_changepwd_et_auth)
    EditText et_auth;//验证码
    @BindView(R.id.activity_changepwd_et_newpwd)
    EditText et_newpwd;//新密码
    @BindView(R.id.activity_changepwd_tv_send)
    TextView tv_send;//发送验证码
    @BindView(R.id.activity_changepwd_tv_tipauth)
    TextView tv_tipauth;//输入验证码的提示信息
    @BindView(R.id.activity_changepwd_tv_tippwd)
    TextView tv_tippwd;//输入新密码的提示信息
    @BindView(R.id.activity_changepwd_tv_sure)
    TextView tv_sure;//确认修改按钮

    /**
     * Set by showDialog and replaced on each call; hideDialog dismisses only the one currently
     * held.
     */
    private ProgressDialog progressDialog;

    /**
     * Read from the inputs on confirm, and auth again when a captcha passes; the presenter gets
     * its own copies as arguments.
     */
    private String auth,newpwd;//验证码，密码
    /**
     * Holds only the latest countdown started by change2Time so onDestroy can stop it; it stays
     * null until a code has been sent.
     */
    private Subscriber subscriber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);

        tv_title.setText("修改密码");
        // Shows the number the code is requested for; the same getUserNum value goes to the
        // presenter after the captcha passes.
        tv_nowPhone.setText(SharedObj.getUserNum(this));
    }

    @NonNull
    @Override
    public ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter(this);
    }

    @OnClick({R.id.ib_back , R.id.activity_changepwd_tv_send , R.id.activity_changepwd_tv_sure})
    public void click(View view){
        switch (view.getId()){
            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_changepwd_tv_send:
                //发送验证码
                showVerificationDialog();
                break;

            case R.id.activity_changepwd_tv_sure:
                //确认修改密码
                auth = et_auth.getText().toString().trim();
                newpwd = et_newpwd.getText().toString().trim();
                if(StringUtils.isEmpty(auth)){
                    showTipAuth("验证码不能为空");
                    return;
                }
                if(StringUtils.isEmpty(newpwd)){
                    showTipPwd("新密码不能为空");
                    return;
                }
                // Length is checked after trimming and must be 6 to 12 inclusive: "abcde" (5)
                // shows the format tip, "abcdef" (6) passes.
                if(newpwd.length()<6||newpwd.length()>12){
                    showTipPwd("密码格式不正确");
                    return;
                }
                // Clears earlier tips before the request, since the presenter only shows a new tip
                // on failure.
                hide();
                presenter.sure(ChangePwdActivity.this , auth , newpwd);
                break;
        }
    }

    private void hide(){
        tv_tippwd.setVisibility(View.INVISIBLE);
        tv_tipauth.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the message under the password field and hides the code tip, so at most one tip is
     * visible; the presenter also uses it for request errors.
     */
    @Override
    public void showTipPwd(String msg) {
        tv_tippwd.setText(msg);
        AnimatorUtil.showTip(tv_tippwd);
        tv_tipauth.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTipAuth(String msg) {
        tv_tipauth.setText(msg);
        AnimatorUtil.showTip(tv_tipauth);
        tv_tippwd.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the resend countdown. interval emits 0, 1, 2 and so on, take(61) stops after 60, and
     * the map turns these into 60 down to 0 on the send button. doOnSubscribe disables the button
     * before the first tick, and onCompleted restores the label and re-enables it, so another code
     * cannot be requested until the count ends.
     */
    @Override
    public void change2Time() {
        subscriber=new Subscriber<Long>() {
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

    @Override
    public void jump2Auth() {
        et_auth.requestFocus();
    }

    /**
     * Builds a non-cancelable spinner dialog each time and shows it; the presenter calls this
     * before submitting and hideDialog when the result arrives.
     */
    @Override
    public void showDialog() {
        progressDialog =
                ProgressDialogUtil.getProgressDialog(this, "正在修改中...", ProgressDialog.STYLE_SPINNER, false);
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so its callbacks no longer update tv_send after the screen is
        // gone.
        if(subscriber!=null){
            subscriber.unsubscribe();
        }
    }

    private TCaptchaDialog dialog;
    /**
     * Opens the captcha, first dismissing any earlier one so only one is on screen. Any exception
     * while building it is printed, and then no dialog appears.
     */
    public void showVerificationDialog() {
        try{
            if(dialog!=null){
                dialog.dismiss();
            }
            String appId = "YOUR_CAPTCHA_APP_ID";

            DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            };
            TCaptchaVerifyListener tCaptchaVerifyListener = new TCaptchaVerifyListener() {
                @Override
                public void onVerifyCallback(JSONObject jsonResult) {
                    try {
                        // Only ret 0 and -1001 are acted on; other values do nothing, and a
                        // missing key ends in the catch below.
                        int ret = jsonResult.getInt("ret");
                        if(ret == 0 ){
                            //票据验证成功逻辑(ret=0)
                            auth = et_auth.getText().toString().trim();
                            // The captcha's ticket and randstr are passed with the stored number
                            // to request the code.
                            presenter.getAuth(

                                    SharedObj.getUserNum(ChangePwdActivity.this),
                                    jsonResult.getString("ticket"),jsonResult.getString("randstr"));

                            return;
                        }else if(ret == -1001){
                            //加载验证码失败逻辑(ret=-1001)
                            ToastUtil.show("验证码加载错误");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The SDK parameter is a JSON object with appId as an int under "uin", URL-encoded as
            // UTF-8.
            JSONObject param = new JSONObject();
            param.put("uin", Integer.parseInt(appId));
            String ticketSdkParam = URLEncoder.encode(param.toString(), "utf-8");
            dialog = new TCaptchaDialog(mContext, true, onCancelListener, appId, tCaptchaVerifyListener, ticketSdkParam);
            dialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
