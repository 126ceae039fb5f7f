/*
 * Shows the video module's main screen by hosting a PlayFragment in its container.
 */
package com.belvitro.ccplayer;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.ccplayer.play.PlayFragment;

/**
 * Entry screen of the video module: the video list.
 */
@Route(path = "/ccplayer/main")
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccplayer_activity_main);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ccplayer_main_container, new PlayFragment()).commit();
        }
    }
}
