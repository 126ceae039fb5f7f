/*
 * Dialog version of the agreement prompt. Its text carries three tappable, colored ranges that
 * each open WebAgreementActivity with a different "url" extra, and three separate text views open
 * pages through the ARouter /main/webview route with a title and a Constants.Url address. Accept
 * only takes effect when the login_button checkbox is checked: it then stores "agreement"="yes" in
 * SharedObj, posts "loginyes" on EventBus and dismisses, otherwise it shows a toast. Decline posts
 * "loginno" and dismisses. Views are looked up in onCreate, so every listener relies on
 * setContentView having run first.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.Constants;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;

import org.greenrobot.eventbus.EventBus;

public class AgreementDialog extends Dialog {
    private ImageView con_agreement_no, con_agreement_yes;
    TextView con_agreement_text;
    /**
     * Consent checkbox; its checked state alone decides whether accept proceeds.
     */
    private CheckBox login_button;
    private TextView login_text_agreement, login_text_user, login_text_agreement_child;

    public AgreementDialog(@NonNull Context context) {
        super(context);
    }

    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AgreementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        con_agreement_text = findViewById(R.id.con_agreement_text);
        con_agreement_no = findViewById(R.id.con_agreement_no);
        con_agreement_yes = findViewById(R.id.con_agreement_yes);
        login_button = findViewById(R.id.login_button);
        login_text_agreement = findViewById(R.id.login_text_agreement);
        login_text_agreement_child = findViewById(R.id.login_text_agreement_child);
        login_text_user = findViewById(R.id.login_text_user);
        // initClick runs only after the findViewById calls above, since it sets listeners on the
        // views those lines fill in.
        initClick();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getContext().getResources().getString(R.string.con_agreement_text_one));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebAgreementActivity.class);
                // The three spans start the same activity and differ only in this "url" extra.
                intent.putExtra("url", "retirement");
                getContext().startActivity(intent);
            }
        };
        // The ranges 50–56, 56–64 and 64–74 are contiguous character offsets into
        // con_agreement_text_one, mapped to "retirement", "user" and "child" in that order. The
        // string must be at least 74 characters long or setSpan throws, and the offsets have to
        // follow its wording if it changes.
        ssb.setSpan(clickableSpan, 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        con_agreement_text.setText(ssb);
        // 设置高亮显示颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(foregroundColorSpan, 50, 56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanxieyi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebAgreementActivity.class);
                intent.putExtra("url", "user");
                getContext().startActivity(intent);
            }
        };
        ssb.setSpan(clickableSpanxieyi, 56, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        con_agreement_text.setText(ssb);
        // 设置高亮显示颜色
        ForegroundColorSpan foregroundColorSpanxieyi = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(foregroundColorSpanxieyi, 56, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpanchild = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), WebAgreementActivity.class);
                intent.putExtra("url", "child");
                getContext().startActivity(intent);
            }
        };
        ssb.setSpan(clickableSpanchild, 64, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        con_agreement_text.setText(ssb);
        // 设置高亮显示颜色
        ForegroundColorSpan foregroundColorSpanchild = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(foregroundColorSpanchild, 64, 74, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what turns taps on the text into ClickableSpan.onClick calls;
        // without it the ranges would only be colored.
        con_agreement_text.setMovementMethod(LinkMovementMethod.getInstance());
        // TextView keeps a copy of the text it is given, so spans added after the earlier setText
        // calls show up only through this final one.
        con_agreement_text.setText(ssb);
        con_agreement_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decline stores nothing, so the "agreement" preference stays as it was.
                EventBus.getDefault().post(new EventBean("loginno"));
                dismiss();
            }
        });
        con_agreement_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box unchecked nothing is saved and the dialog stays open; the toast
                // asks the user to read and agree to the privacy policy and user agreement.
                if (login_button.isChecked()) {
                    SharedObj.saveString(getContext(), "agreement", "yes");
                    EventBus.getDefault().post(new EventBean("loginyes"));
                    dismiss();
                } else {
                    ToastUtil.show("请阅读并同意《隐私政策》《用户协议》");
                }
            }
        });
    }

    /**
     * Each of the three text views opens the /main/webview route with its own title and
     * Constants.Url address; unlike the spans, this path goes through ARouter rather than starting
     * WebAgreementActivity directly.
     */
    private void initClick() {
        login_text_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "隐私政策")
                        .withString("web_url", Constants.Url.ADREEMENTHTTP)
                        .navigation();
            }
        });
        login_text_agreement_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "儿童隐私保护政策")
                        .withString("web_url", Constants.Url.CHILDADREEMENTHTTP)
                        .navigation();
            }
        });
        login_text_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/main/webview")
                        .withString("web_title", "用户服务协议")
                        .withString("web_url", Constants.Url.USERHTTP)
                        .navigation();
            }
        });
    }
}
