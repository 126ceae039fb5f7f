package com.belvitro.shopping.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;

import com.belvitro.base.utils.Logger;

import java.io.IOException;

/**
 * Plays one audio link at a time through a MediaPlayer of its own. play() prepares the link
 * asynchronously and starts it once prepared, at the rate last set. isPlay() tells whether a link
 * has been given and not stopped since, so a screen can resume it after pausing for the lifecycle.
 */
public class AudioPlayer {

    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private boolean mPlay;
    private float mPlayRate = 1.0f;

    public AudioPlayer(Context context) {
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mPlay) {
                    mp.start();
                    applyRate();
                }
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.i("AudioPlayer error " + what + " " + extra);
                mPrepared = false;
                mPlay = false;
                return true;
            }
        });
    }

    public void play(String url) {
        if (mPlayer == null) {
            return;
        }
        mPrepared = false;
        try {
            mPlayer.reset();
            mPlayer.setDataSource(url);
            mPlay = true;
            mPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            mPlay = false;
            Logger.i("AudioPlayer " + e);
        }
    }

    public void start() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
            applyRate();
        }
    }

    public void pause() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    public boolean isPlay() {
        return mPlay;
    }

    public long getCurrentPosition() {
        if (mPlayer != null && mPrepared) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(int position) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(position);
        }
    }

    /**
     * The rate is kept and applied to a playing track at once; a paused or preparing track gets
     * it when it starts.
     */
    public void setPlayRate(float rate) {
        mPlayRate = rate;
        if (isPlaying()) {
            applyRate();
        }
    }

    private void applyRate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(mPlayRate));
            } catch (IllegalStateException | IllegalArgumentException e) {
                Logger.i("AudioPlayer " + e);
            }
        }
    }

    public void stopPlayback() {
        mPlay = false;
        if (mPlayer != null && mPrepared) {
            mPlayer.stop();
        }
        mPrepared = false;
    }

    public void releaseMedia() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mPlay = false;
    }
}
