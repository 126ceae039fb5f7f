package com.belvitro.ccplayer.play;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.ccplayer.R;

/**
 * Full-screen player. The intent extras (videoId, name, from, type, currentPosition, fromexplain,
 * fromShop) go to the player fragment unchanged; it opens in landscape and its back button closes
 * the screen. A player opened from a question screen ("type" 1 or 2) hands its position back when
 * the screen closes.
 */
@Route(path = "/ccplayer/play/playmain")
public class PlayMainActivity extends AppCompatActivity {
    private MediaPlayFragment playFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.ccplayer_activity_play_main);
        playFragment = (MediaPlayFragment) getSupportFragmentManager().findFragmentById(R.id.play_main_container);
        if (playFragment == null) {
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            args.putBoolean("isLandscape", true);
            args.putBoolean("isBack", true);
            playFragment = new MediaPlayFragment();
            playFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.play_main_container, playFragment).commit();
        }
    }

    @Override
    public void finish() {
        if (playFragment != null) {
            playFragment.flushQuestionInfoMediaPlayer();
        }
        super.finish();
    }
}
