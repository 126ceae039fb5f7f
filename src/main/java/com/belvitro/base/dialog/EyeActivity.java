/*
 * Activity opened through the router path on the class. It shows an image picked from the current
 * orientation, portrait or anything else, and its confirm view acts like the back key.
 */
package com.belvitro.base.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.R;

@Route(path = "/base/dialog/eye")
public class EyeActivity extends Activity {
    private ImageView eye_iv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye);
        eye_iv = (ImageView) findViewById(R.id.eye_iv);
        findViewById(R.id.eye_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Orientation is read only in onCreate, so the image follows a rotation only when the
        // activity is recreated.
        if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
            eye_iv.setImageResource(R.mipmap.love_eye_shu);

        }else {
            eye_iv.setImageResource(R.mipmap.love_eye_heng);

        }

    }

    @Override
    protected void onPause() {
        // Passing 0, 0 turns off the transition animation when leaving this activity.
        overridePendingTransition(0, 0);
        super.onPause();
    }
}
