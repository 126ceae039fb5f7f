/*
 * Menu screen with a back button and two rows. One click handler switches on the view id to
 * finish, open ChangePhoneActivity or open ChangePwdActivity. No extras are passed to either
 * screen.
 */
package com.belvitro.chinesestudy.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvitro.base.mvpframe.TAutoLayoutActivity;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.my.change.phone.ChangePhoneActivity;
import com.belvitro.chinesestudy.my.change.pwd.ChangePwdActivity;

/**
 * 账号安全: leads to changing the phone number or the password.
 */
public class SecurityActivity extends TAutoLayoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        ((TextView) findViewById(R.id.tv_title)).setText("账号安全");
        // The activity is the listener for all three views, so each view registered here must have
        // a matching case in onClick.
        findViewById(R.id.ib_back).setOnClickListener(this);
        findViewById(R.id.activity_security_ll_phone).setOnClickListener(this);
        findViewById(R.id.activity_security_ll_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id with no case falls through silently, so a new row needs both setOnClickListener in
        // onCreate and a case here.
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.activity_security_ll_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
            case R.id.activity_security_ll_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }
}
