/*
 * Wraps a single MediaPlayer behind a lazily created singleton and mirrors the player's state in
 * MEDIA_PLAYER_MODE. play() stops and resets the player, then prepares it asynchronously. The
 * prepared proxy records MODE_PREPARED and forwards to the listener set by setOnPreparedListener;
 * play() itself never starts playback, which begins on start() or resume(). Completion callbacks
 * pass through checkCompletionStatus, so a caller hears only completions that end started or
 * paused playback. release() drops both the player and the singleton, so the next getInstance
 * builds a new one.
 */
package com.belvitro.base.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.IOException;

public class AudioPlayerPlus {
    private static AudioPlayerPlus sAudioPlayer;
    public static int duration;
    public static boolean clickPlay;
    public static boolean change_audio_start;
    public static boolean sIsRecordStopMusic;
    public static boolean mPlayStart;

    private AudioPlayerPlus(Context context) {
        // 为避免内存溢出,使用Application级别的context
        mContext = context;
        mPlayer = new MediaPlayer();
        mOnPreparedListenerProxy = new OnPreparedListener();
        mPlayer.setOnPreparedListener(mOnPreparedListenerProxy);
    }

    /**
     * Builds the instance on the first call only, with no locking. If building it throws, for
     * example on a null context, the exception is swallowed and null is returned.
     */
    public static AudioPlayerPlus getInstance(Context context) {
        try {
            if (sAudioPlayer == null) {
                sAudioPlayer = new AudioPlayerPlus(context.getApplicationContext());
            }
        } catch (Exception e) {
        }
        return sAudioPlayer;
    }


    private float playRate;
    private MediaPlayer mPlayer;
    /**
     * The wrapper's own copy of the player state, one of the PlayerStatus codes. It is updated by
     * the wrapper methods and by the prepared callback.
     */
    private int MEDIA_PLAYER_MODE;
    private OnPreparedListener mOnPreparedListenerProxy;
    private MediaPlayer.OnCompletionListener mOnCompleteListener;
    private final Context mContext;

    private void setMode(int mode) {
        MEDIA_PLAYER_MODE = mode;
    }

    /**
     * Registered once as the player's prepared listener in the constructor, so the caller's
     * listener can be swapped through setTarget without registering again. The state is marked
     * prepared before the call is forwarded.
     */
    private class OnPreparedListener implements MediaPlayer.OnPreparedListener {
        private MediaPlayer.OnPreparedListener mTarget;

        void setTarget(MediaPlayer.OnPreparedListener target) {
            mTarget = target;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            setMode(PlayerStatus.MODE_PREPARED);
            if (mTarget != null) {
                mTarget.onPrepared(mp);
            }
        }
    }

    private class PlayerStatus {
        private static final int MODE_IDLE = 0;
        private static final int MODE_INITIALIZED = 1;
        private static final int MODE_PREPARED = 2;
        private static final int MODE_STARTED = 3;
        private static final int MODE_PAUSED = 4;
        private static final int MODE_STOPPED = 5;
    }

    private class OnCompleteListener implements MediaPlayer.OnCompletionListener {

        private final MediaPlayer.OnCompletionListener mTarget;

        public OnCompleteListener(MediaPlayer.OnCompletionListener target) {
            mTarget = target;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mTarget != null && checkCompletionStatus()) {
                mTarget.onCompletion(mp);
            }
        }
    }

    /**
     * Example: a track that ends after start() has mode STARTED and isPlaying false, so the
     * callback is forwarded. After stop() the mode is STOPPED and the callback is dropped.
     */
    private boolean checkCompletionStatus() {
        return ((mPlayer.isPlaying() == false) && ((MEDIA_PLAYER_MODE == PlayerStatus.MODE_STARTED) || (MEDIA_PLAYER_MODE == PlayerStatus.MODE_PAUSED)));
    }

    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        } else {
            return false;
        }

    }

    /**
     * play() calls mPlayer.reset and setDataSource directly rather than the wrapper methods, so
     * the mode keeps its old value until onPrepared sets MODE_PREPARED. Setup exceptions are only
     * logged. Because the error listener returns false, MediaPlayer goes on to call the completion
     * listener.
     */
    public void play(String path) {
        stop();
        try {
            mPlayer.reset();
            mPlayer.setDataSource(path);
            mPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            Logger.i("==========" + e);
        } catch (SecurityException e) {
            Logger.i("==========" + e);
        } catch (IllegalStateException e) {
            Logger.i("==========" + e);
        } catch (IOException e) {
            Logger.i("==========" + e);
        }
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.i("==========" + extra);
                return false;
            }
        });

    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public void setPlayRate(float playRate) {
        this.playRate = playRate;
        // The requested rate is stored on every version, but the speed is changed only on API 23
        // and later, where PlaybackParams exist.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (mPlayer.isPlaying()) {
                    setPlayerRate(playRate);
                } else {
                    setPlayerRate(playRate);
                    // When the player was not playing, it is paused right after the rate change so
                    // it is left not playing.
                    mPlayer.pause();
                }
            } catch (IllegalStateException e) {
                Logger.i("==========" + e);
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setPlayerRate(float playerRate) {

        // Requested rates map to different actual speeds: 2 plays at 1.5×, 1.5 at 1.2×, 1 at
        // normal speed, and 0 sets speed 0. Any other value leaves the speed unchanged.
        if (playerRate == 2F) {
            mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(1.5f));
        } else if (playerRate == 1.5) {
            mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(1.2f));
        } else if (playerRate == 1F) {
            mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(1.0f));
        } else if (playerRate == 0) {
            mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(0));
        }

    }

    public void seekTo(int position) {
        if (mPlayer != null) {
            mPlayer.seekTo(position);
        }
    }

    /**
     * Unlike start(), this leaves MEDIA_PLAYER_MODE unchanged, and it sets the playing flag
     * through SharedObj before starting.
     */
    public void resume() {
        if (mPlayer != null) {
            SharedObj.setShowPlaying(true);
            mPlayer.start();
        }

    }

    /**
     * Setting the singleton to null makes getInstance create a fresh player on its next call.
     */
    public void release() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            sAudioPlayer = null;
        }
    }


    public void start() {
        mPlayer.start();
        setMode(PlayerStatus.MODE_STARTED);
    }

    /**
     * pause and stop act only while the player is actually playing, so calling them when idle or
     * paused leaves the mode untouched.
     */
    public void pause() {
        if (mPlayer != null && isPlaying()) {
            mPlayer.pause();
            setMode(PlayerStatus.MODE_PAUSED);
        }

    }

    public void stop() {
        if (mPlayer != null && isPlaying()) {
            mPlayer.stop();
            setMode(PlayerStatus.MODE_STOPPED);
        }

    }

    public void prepare() throws IOException {
        mPlayer.prepare();
        setMode(PlayerStatus.MODE_PREPARED);
    }

    public void reset() {
        mPlayer.reset();
        setMode(PlayerStatus.MODE_IDLE);
    }

    public void setDataSource(String path) throws IOException {
        mPlayer.setDataSource(path);
        MEDIA_PLAYER_MODE = PlayerStatus.MODE_INITIALIZED;
    }

    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListenerProxy.setTarget(listener);
    }

    /**
     * Each call wraps the listener in a new filter and registers it with the player, replacing any
     * previous one.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompleteListener = new OnCompleteListener(listener);
        mPlayer.setOnCompletionListener(mOnCompleteListener);
    }
}
