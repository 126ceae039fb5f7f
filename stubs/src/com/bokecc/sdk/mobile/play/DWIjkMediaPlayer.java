// Stand-in for the BokeCC video-cloud SDK player (com.bokecc.sdk.mobile.play.DWIjkMediaPlayer): the
// cloud service and the native ijkplayer are not available here. It plays nothing and decodes
// nothing; it keeps the player state (source, definition, prepared/playing, position) and calls
// onPrepared on the main thread after prepareAsync. Duration and video size stay 0 (unknown).
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWIjkMediaPlayer implements IMediaPlayer {
    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String videoId;
    private String userId;
    private String apiKey;
    private String verificationCode;
    private Context context;
    private String dataSource;
    private Surface surface;
    private int audioStreamType;
    private boolean screenOnWhilePlaying;
    private boolean httpsPlay = true;
    private int definition = HIGH_DEFINITION;
    private MediaMode playMode = MediaMode.VIDEO;
    private OnPlayModeListener onPlayModeListener;
    private boolean audioPlay;
    private float speed = 1.0f;

    /** Raised by reset/stop/release so that a prepare still pending is dropped. */
    private int generation;
    private boolean prepared;
    private boolean playing;
    private long position;

    private OnPreparedListener onPreparedListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnHotspotListener onHotspotListener;
    private OnDreamWinErrorListener onDreamWinErrorListener;
    private OnSubtitleMsgListener onSubtitleMsgListener;

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        this.apiKey = apiKey;
        this.verificationCode = verificationCode;
        this.context = context;
    }

    public void setDataSource(String path) throws IOException {
        this.dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setAudioStreamType(int streamType) {
        this.audioStreamType = streamType;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    public void setHttpsPlay(boolean httpsPlay) {
        this.httpsPlay = httpsPlay;
    }

    public void setDefaultDefinition(int definition) {
        this.definition = definition;
    }

    /** Switches the definition and prepares again, as the SDK does. */
    public void setDefinition(Context context, int definition) throws IOException {
        this.context = context;
        this.definition = definition;
        prepareAsync();
    }

    /** The one definition this player has: the one in use. */
    public Map<String, Integer> getDefinitions() {
        Map<String, Integer> definitions = new LinkedHashMap<>();
        definitions.put(definition == NORMAL_DEFINITION ? "清晰" : "高清", definition);
        return definitions;
    }

    public void setDefaultPlayMode(MediaMode mode, OnPlayModeListener listener) {
        this.playMode = mode;
        this.onPlayModeListener = listener;
    }

    public void setAudioPlay(boolean audioPlay) {
        this.audioPlay = audioPlay;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Preparing always succeeds on the next main-loop turn, whatever the source or play info.
     * Nothing is fetched from the cloud, and the error, info, buffering, size, completion, hotspot
     * and subtitle listeners are stored but never called, so a missing video is never reported.
     */
    public void prepareAsync() {
        prepared = false;
        playing = false;
        final int current = generation;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current != generation) {
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(DWIjkMediaPlayer.this);
                }
            }
        });
    }

    /**
     * The position does not advance while playing. getCurrentPosition keeps the last seek target,
     * and completion never arrives.
     */
    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void pauseWithoutAnalyse() {
        playing = false;
    }

    public void stop() {
        generation++;
        playing = false;
        prepared = false;
    }

    public void reset() {
        stop();
        position = 0;
        dataSource = null;
    }

    public void release() {
        reset();
        onPreparedListener = null;
        onBufferingUpdateListener = null;
        onInfoListener = null;
        onErrorListener = null;
        onVideoSizeChangedListener = null;
        onCompletionListener = null;
        onHotspotListener = null;
        onDreamWinErrorListener = null;
        onSubtitleMsgListener = null;
        onPlayModeListener = null;
    }

    /** Forgets the cloud video set by setVideoPlayInfo. */
    public void clearMediaData() {
        videoId = null;
        userId = null;
        apiKey = null;
        verificationCode = null;
    }

    /**
     * The seek is not limited to the media length, since that length is unknown here.
     */
    public void seekTo(long msec) {
        position = Math.max(0, msec);
    }

    public long getCurrentPosition() {
        return position;
    }

    /** The stand-in loads no media, so the length is unknown: 0. */
    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnHotspotListener(OnHotspotListener listener) {
        this.onHotspotListener = listener;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        this.onDreamWinErrorListener = listener;
    }

    public void setOnSubtitleMsgListener(OnSubtitleMsgListener listener) {
        this.onSubtitleMsgListener = listener;
    }
}
