package com.belvitro.chinesestudy.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvitro.base.base.BaseActivityZ;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.main.MainActivity;

/**
 * The guide of the first start (WelcomeActivity opens it once); its button goes on to the main
 * screen for a signed-in user, else to the log in.
 */
public class GuideActivity extends BaseActivityZ {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedObj.isLog(GuideActivity.this)) {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(GuideActivity.this, LoginNewActivity.class));
                }
                finish();
            }
        });
    }
}
