/*
 * Asks the user to type the characters from a verification image served by the backend, then
 * passes the typed text to a listener. The image is not loaded in onCreate: callers load it with
 * setUrl after the dialog is created. The dialog reloads the image itself when the image is
 * tapped, or when confirm is pressed with an empty field. Cancel dismisses. Confirm with text
 * hands the dialog and the text to OnVerifcationListener, which then decides whether to dismiss.
 */
package com.belvitro.chinesestudy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;

public class VerificationDialog extends Dialog {
    private Context context;
    private EditText dialog_verification_et;
    private ImageView dialog_verification_iv;
    private TextView dialog_verification_tv_one;
    private TextView dialog_verification_tv_two;
    private OnVerifcationListener onVerifcationListener;

    public VerificationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public VerificationDialog(@NonNull Context context,@StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification);
        dialog_verification_et = findViewById(R.id.dialog_verification_et);
        dialog_verification_iv = findViewById(R.id.dialog_verification_iv);
        dialog_verification_tv_one = findViewById(R.id.dialog_verification_tv_one);
        dialog_verification_tv_two = findViewById(R.id.dialog_verification_tv_two);

        //点击验证码获取新的验证码
        dialog_verification_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击验证码
                setUrl(BaseApiClient.getBaseUrl() + "/api/loginapi/messageVerify?clientid=" + CommonUtil.getAndroidId(BaseApplication.getAppContext()) + "&v=" + Math.random());
            }
        });

        //点击取消
        dialog_verification_tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //点击确认
        dialog_verification_tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that StringUtils.isEmpty rejects is handled here with a toast and a new
                // image, so the listener never receives it.
                if (StringUtils.isEmpty(dialog_verification_et.getText().toString())){
                    ToastUtil.show("请输入验证码");

                    //刷新验证码
                    setUrl(BaseApiClient.getBaseUrl() + "/api/loginapi/messageVerify?clientid=" + CommonUtil.getAndroidId(BaseApplication.getAppContext()) + "&v=" + Math.random());
                }else{
                    //点击确认
                    if(onVerifcationListener !=null){
                        // The dialog stays open, so the listener can keep it up after a wrong
                        // code, for example after loading a new image with setUrl.
                        onVerifcationListener.onVerifa(VerificationDialog.this, dialog_verification_et.getText().toString());
                    }else{
                        dismiss();
                    }
                }
            }
        });
    }

    //设置验证码url
    public void setUrl(String url){
        // The image view is null before onCreate, so calls made before the dialog is created are
        // ignored.
        if (dialog_verification_iv != null){
            Glide.with(context).load(url).into(dialog_verification_iv);
        }
    }

    public OnVerifcationListener getOnVerifcationListener() {
        return onVerifcationListener;
    }

    public void setOnVerifcationListener(OnVerifcationListener onVerifcationListener) {
        this.onVerifcationListener = onVerifcationListener;
    }

    public interface OnVerifcationListener{
        public void onVerifa(VerificationDialog dialog,String s);
    }
}
