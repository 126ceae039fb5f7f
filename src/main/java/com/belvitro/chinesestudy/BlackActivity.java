package com.belvitro.chinesestudy;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started from an opened push while the app still has activities: starting it brings the app's
 * task to the front, and it closes at once so the screen the user left shows again.
 */
public class BlackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
