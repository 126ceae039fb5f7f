/*
 * Shows the agreement text with a tappable, colored range that opens WebAgreementActivity, plus
 * decline and accept buttons. Accepting stores "agreement"="yes" in SharedObj before posting
 * "loginyes" on the default EventBus; declining posts "loginno" and stores nothing. The text view
 * and click handler are wired by ButterKnife.bind, so that call must come after setContentView.
 */
package com.belvitro.chinesestudy.login.registernew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;

import org.greenrobot.eventbus.EventBus;

public class AgreementActivity extends Activity {

    @BindView(R.id.con_agreement_text)
    TextView con_agreement_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(this.getResources().getString(R.string.con_agreement_text_one));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(AgreementActivity.this,WebAgreementActivity.class));
            }
        };
        // Offsets 50 to 59 are character positions in the con_agreement_text_one string. They must
        // lie inside its length or setSpan throws, and they have to follow the linked wording if
        // the string changes.
        ssb.setSpan(clickableSpan, 50, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        con_agreement_text.setText(ssb);
        // 设置高亮显示颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        ssb.setSpan(foregroundColorSpan, 50, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        con_agreement_text.setMovementMethod(LinkMovementMethod.getInstance());
        // TextView keeps a copy of the text it was given, so the color span added after the first
        // setText only appears once the builder is set again here.
        con_agreement_text.setText(ssb);
    }

    @OnClick({R.id.con_agreement_no, R.id.con_agreement_yes})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.con_agreement_no:
                finish();
                EventBus.getDefault().post(new EventBean("loginno"));
                break;
            case R.id.con_agreement_yes:
                SharedObj.saveString(AgreementActivity.this, "agreement", "yes");
                finish();
                EventBus.getDefault().post(new EventBean("loginyes"));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Skipping the superclass keeps Activity's default key handling, Back included, from
        // running, so the user leaves through one of the two buttons.
        return false;
    }
}
