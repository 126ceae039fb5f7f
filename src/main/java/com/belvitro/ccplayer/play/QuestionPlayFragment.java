/*
 * Streams a video, or plays a downloaded file, onto a TextureView, draws playback controls over
 * it, and pauses at timed quiz questions to show them in a popup. Setup runs through initView and
 * then setData or the surface becoming available. These create a Handler, the player and an
 * asynchronous prepare. onPrepared restores the saved position and play state, then starts a
 * one-second Timer task whose messages refresh time labels and seek bars on the main thread and
 * check for due questions. The same Timer polls connectivity every 600 ms to start, pause or
 * resume playback, and times GIF recording from texture frames. Flags such as isPrepared, isAudio,
 * isGifCancel and the lock view's selected state gate user actions, while currentPosition and
 * isPlaying carry position and play state across re-prepares.
 */
package com.belvitro.ccplayer.play;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.HotSpotInfo;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.OnHotspotListener;
import com.bokecc.sdk.mobile.play.OnPlayModeListener;
import com.bokecc.sdk.mobile.util.HttpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSchedulers;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.evententity.ChangePlayStatusEvent;
import com.belvitro.base.evententity.ShowExplainEvent;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.ccplayer.R;
import com.belvitro.ccplayer.downloadutil.DownloadController;
import com.belvitro.ccplayer.gif.GifMakerThread;
import com.belvitro.ccplayer.gif.ProgressObject;
import com.belvitro.ccplayer.gif.ProgressView;
import com.belvitro.ccplayer.model.QuestionPlayerEvent;
import com.belvitro.ccplayer.play.controller.PlayerUtil;
import com.belvitro.ccplayer.play.definition.DefinitionPanel;
import com.belvitro.ccplayer.play.directory.DirectoryPanel;
import com.belvitro.ccplayer.play.listener.OnPlayVideoListener;
import com.belvitro.ccplayer.play.qa.Question;
import com.belvitro.ccplayer.play.speed.SpeedPanel;
import com.belvitro.ccplayer.util.ConfigUtil;
import com.belvitro.ccplayer.util.DataSet;
import com.belvitro.ccplayer.util.LogcatHelper;
import com.belvitro.ccplayer.util.MediaUtil;
import com.belvitro.ccplayer.util.ParamsUtil;
import com.belvitro.ccplayer.view.HotspotSeekBar;
import com.belvitro.ccplayer.view.PlayChangeVideoPopupWindow;
import com.belvitro.ccplayer.view.PlayTopPopupWindow;
import com.belvitro.ccplayer.view.QAView;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registered with ARouter under this path. The player, the sensor and the texture view all call
 * back into this fragment through the interfaces it implements.
 */
@Route(path = "/ccplayer/fragment/play/questionplay")
public class QuestionPlayFragment extends BaseFragmentN implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        SensorEventListener,
        IMediaPlayer.OnCompletionListener,
        TextureView.SurfaceTextureListener,
        OnDreamWinErrorListener {

    private static final String TAG = "PlayTag";
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * One Timer thread runs the network poll (every 600 ms), the progress tick (every second) and
     * the GIF tick (every 200 ms). onDestroy cancels it as a whole, and a cancelled Timer cannot
     * schedule again.
     */
    private Timer timer = new Timer();
    private String videoId;// 视频ID
    private String name;//视频名称
    private boolean isPrepared;//是否prepared完成
    private Subtitle subtitle;//字幕
    private String path;//本地视频路径
    /**
     * Set by onPause when the player was not yet prepared. While it is set, onPrepared does not
     * auto-start; onResume clears it and starts a prepared player.
     */
    private boolean isFreeze = false;//是否是暂停
    private boolean isSurfaceDestroy = false;//surfaceview是否已被销毁
    private boolean isLocalPlay;//是否是本地播放
    /**
     * Playback position in milliseconds, refreshed on each progress tick. It is what
     * updateDataPosition stores for the video.
     */
    private int currentPlayPosition;// 当前播放位置
    /**
     * Index into screenSizeArray; the chosen label is passed to PlayerUtil.getScreenSizeParams to
     * size the texture view.
     */
    private int currentScreenSizeFlag = 1;//默认屏幕尺寸适应屏幕
    private final String[] screenSizeArray = new String[]{"满屏", "100%", "75%", "50%"};
    /**
     * 0 means subtitles shown, 1 hidden; the audio and video layout switches consult it before
     * touching subtitleText.
     */
    private int currrentSubtitleSwitchFlag = 0;//默认字幕开启
    private final String[] subtitleSwitchArray = new String[]{"开启", "关闭"};
    /**
     * Index into definitionArray of the definition label shown on tvDefinition and preselected in
     * the definition panel.
     */
    private int currentDefinitionIndex = 0;
    /**
     * Maps a definition label to the SDK definition code; filled from player.getDefinitions in
     * onPrepared.
     */
    private Map<String, Integer> definitionMap;
    private int currentRateIndex = 0;
    /**
     * Handed to setDefaultDefinition before each changeVideo prepare, and replaced by the code of
     * the label the user picks in the definition panel.
     */
    private int defaultDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;

    private DWIjkMediaPlayer player;
    private QAView qaView;
    /**
     * Filled by the SDK hotspot callback. It is cleared, with the progress bar reset, when the
     * video changes.
     */
    TreeMap<Integer, String> mHotspotMap;
    FrameLayout mStatusControllerFrame;
    private AudioManager audioManager;
    private int maxVolume, currentVolume;
    private WindowManager wm;
    ConnectivityManager cm;
    private GestureDetector detector;
    private ImageView ivFullscreen;
    private LinearLayout playerBottomLayout;
    private RelativeLayout playerTopLayout;
    private RelativeLayout rlPlay;
    private RelativeLayout rlBelow;
    TextView tvChangeVideo;
    private TextView tvDefinition;
    TextView tvSpeedPlay;
    ImageView ivBackVideo, ivNextVideo;
    private ImageView backPlayList;
    /**
     * Created on the UI thread, so its messages are handled on the main thread. It also carries
     * the auto-hide and backup-play runnables.
     */
    private Handler playerHandler;

    private SeekBar skbProgress;
    SeekBar audioSeekBar;
    ImageView ivPlay, ivDownload, ivTopMenu;
    private TextureView textureView;
    private Surface surface;
    private ProgressBar bufferProgressBar;
    private TextView playCurrentPosition, videoDuration, videoIdText, subtitleText;
    ImageView lockView;
    private TimerTask timerTask;
    /**
     * Position in milliseconds to seek to after the next prepare. It is set from RxBus events,
     * before an audio/video or definition switch, and when the surface goes away; changeVideo
     * resets it to 0.
     */
    long currentPosition;//当前播放视频的位置
    private int lastPlayPosition;//记录上次播放视频的位置
    private boolean networkConnected = true;
    /**
     * Finger travel accumulated across one scroll gesture. onDown zeroes it, and it is turned into
     * a seek offset or a volume change.
     */
    private float scrollTotalDistance;
    GifMakerThread gifMakerThread;
    ImageView ivGifCreate, ivGifStop;
    ImageView ivGifShow;
    ProgressView gifProgressView;
    TimerTask gifCreateTimerTask;
    TextView gifTips;
    TextView gifCancel;
    ProgressObject progressObject = new ProgressObject();
    private LinearLayout mBrightnessLayer = null;
    private SeekBar mBrightnessPercent = null;
    private LinearLayout mVolumeLayer = null;
    private SeekBar mVolumePercent = null;
    /**
     * Questions keyed by show time in seconds (isQuestionTimePoint compares key * 1000 against
     * positions in milliseconds). The TreeMap keeps the earliest pending question as the first
     * entry.
     */
    TreeMap<Integer, Question> questions;
    /**
     * GIF frame size derived in onPrepared from the video size, with the width capped at 320.
     */
    int gifVideoWidth;
    int gifVideoHeight;
    /**
     * Recording limits in milliseconds: stopping is allowed from gifMin, recording auto-stops at
     * gifMax, and the GIF timer ticks every gifIntervel.
     */
    int gifMax = 15000;
    int gifMin = 3000;
    int gifIntervel = 200;
    /**
     * Chooses the layout in onPrepared: AUDIO switches to the audio layout, VIDEO to the video
     * layout, VIDEOAUDIO shows the audio/video switch.
     */
    private MediaMode currentPlayMode = null;
    private FrameLayout mStatusController;
    LinearLayout avChangeLayout;
    LinearLayout audioLayout;
    TextView changeToAudioPlayView;
    TextView changeToVideoPlayView;
    TextView audioCurrentTimeView;
    TextView audioDurationView;
    ImageView audioPlayPauseView;
    TextView audioSpeedView;
    ImageView audioForward15sView;
    ImageView audioBack15sView;
    PlayChangeVideoPopupWindow playChangeVideoPopupWindow;
    PlayTopPopupWindow playTopPopupWindow;
    /**
     * Last connectivity state seen by parseNetworkInfo. It stays null until the first poll, and
     * that null state decides which first-time action runs.
     */
    private NetworkStatus currentNetworkStatus;
    private Calendar mCalendar;
    /**
     * Pending three-second timer that hides the volume layer; replaced on every volume change so
     * the layer stays up while the user adjusts.
     */
    private Subscriber<Long> setVolumeSubscriber;
    private Subscription questionPlayerSubscription;
    ImageView ivCenterPlay;
    /**
     * True between onPause and onResume; startvideoPlay does nothing while it is set, so network
     * callbacks cannot start playback in the background.
     */
    private boolean mActivityPause;
    private String from;
    /**
     * Saved play state as a three-way Boolean: null means nothing saved, so onPrepared starts
     * playback; false makes onPrepared start and immediately pause.
     */
    private Boolean isPlaying;
    /**
     * Time of the last captured GIF frame, used to space captures more than 100 ms apart.
     */
    long lastTimeMillis;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Every click first pushes back the five-second auto-hide of the controls.
            resetHideDelayed();
            if (v.getId() == R.id.backPlayList) {
                // In portrait, or for a local file, back closes the activity. In landscape,
                // screens opened from the explain or shop flow return to portrait instead.
                if (PlayerUtil.isPortrait() || isLocalPlay) {
                    mActivity.finish();
                } else {
                    if (mFromExplain || mFromShop) {
                        changeToPortrait();
                    } else {
                        mActivity.finish();
                    }
                }

            } else if (v.getId() == R.id.iv_fullscreen) {

                // Opens the full player route with the same video and the current position in
                // milliseconds; with no player the position is 0.
                ARouter.getInstance().build("/ccplayer/play/playmain")
                        .withString("videoId", videoId)
                        .withString("name", name)
                        .withString("from", "question")
                        .withString("type", "2")
                        .withLong("currentPosition", player==null?0:player.getCurrentPosition())
                        .navigation();

            } else if (v.getId() == R.id.iv_lock) {
                // The lock toggle. Locking forces landscape and hides every control except the
                // lock itself. The selected state is later read by gestures, the sensor handler
                // and setLayoutVisibility.
                if (lockView.isSelected()) {
                    lockView.setSelected(false);
                    setLayoutVisibility(View.VISIBLE, true);
                    ToastUtil.show("已解开屏幕");
                } else {
                    lockView.setSelected(true);
                    PlayerUtil.setLandScapeRequestOrientation(wm, mActivity);
                    setLayoutVisibility(View.GONE, true);
                    lockView.setVisibility(View.VISIBLE);
                    ToastUtil.show("已锁定屏幕");
                }
            } else if (v.getId() == R.id.iv_play) {

                changePlayStatus();
            } else if (v.getId() == R.id.iv_download_play) {

                PlayerUtil.downloadCurrentVideo(videoId, isAudio);
            } else if (v.getId() == R.id.iv_top_menu) {

                setLayoutVisibility(View.GONE, false);
                showTopPopupWindow();
            } else if (v.getId() == R.id.tv_change_video) {

                setLayoutVisibility(View.GONE, false);
                showChangeVideoWindow();
            } else if (v.getId() == R.id.iv_video_back) {

                changeToBackVideo();
            } else if (v.getId() == R.id.iv_video_next) {

                changeToNextVideo(false);
            } else if (v.getId() == R.id.iv_gif_create) {

                startCreateGif();
            } else if (v.getId() == R.id.iv_gif_stop) {

                stopGif();
            } else if (v.getId() == R.id.gif_cancel) {

                cancelGif();
            } else if (v.getId() == R.id.gif_show) {

                shareGif();
            } else if (v.getId() == R.id.change_audio_play) {
                // The progress tick is cancelled first so it does not read the player while it
                // resets. The layout is switched before prepareAVPlayer saves the position and
                // re-prepares in audio mode.
                cancelTimerTask();
                ToastUtil.show("切换到音频播放，请稍候……");
                changeAudioPlayLayout();
                prepareAVPlayer(true);
            } else if (v.getId() == R.id.change_video_play) {

                cancelTimerTask();
                ToastUtil.show("切换到视频播放，请稍候……");
                changeVideoPlayLayout();
                prepareAVPlayer(false);
            } else if (v.getId() == R.id.audio_play_pause) {
                changePlayStatus();
            } else if (v.getId() == R.id.audio_back_15s_view) {

                seekToAudioBack15s();
            } else if (v.getId() == R.id.audio_forward_15s_view) {

                seekToAudioForword15s();
            } else if (v.getId() == R.id.iv_center_play) {
                changePlayStatus();
            }
        }
    };
    /**
     * Seek bar of the audio layout. The target time is recomputed on every change and applied only
     * on release. Example: max 1000, progress 250 and a 200000 ms duration give 50000 ms.
     */
    SeekBar.OnSeekBarChangeListener audioPlayOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        int progress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (networkConnected || isLocalPlay) {
                if (isPrepared) {
                    player.seekTo(progress);
                    // Restarts the five-second auto-hide that onStartTrackingTouch removed.
                    playerHandler.postDelayed(hidePlayRunnable, 5000);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progr, boolean fromUser) {
            if (networkConnected || isLocalPlay) {
                if (isPrepared) {
                    // Ignored until the player is prepared, so a drag before preparation keeps the
                    // previous target.
                    progress = (int) (progr * player.getDuration() / seekBar.getMax());
                }
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.new_ad_media_play;
    }

    /**
     * Public entry point for the host. The first call builds the handler and the player and starts
     * a prepare; later calls only switch the video. mFromShop set here decides whether
     * onCompletion moves to the next video.
     */
    public void setData(String videoId, String name, boolean isFromShop) {
        this.name = name;
        this.mFromShop = isFromShop;

        // Reset here; initDefinitionPopMenu picks the real index after the next prepare.
        currentDefinitionIndex = 0;

        if (player == null) {
            initPlayHander();
            initPlayInfo();//初始化播放数据
            playVideoWithTexture();
            // changeVideo saves the previous video's position, stores this id, and prepares again
            // with play info for the new id.
            changeVideo(videoId, false);
        } else {
            changeVideo(videoId, false);
        }
    }

    @Override
    protected void initView() {
        // Arguments carry the entry flags (fromexplain, fromShop) and the source tag; initPlayInfo
        // reads further keys from the same bundle later.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFromExplain = bundle.getBoolean("fromexplain");
            mFromShop = bundle.getBoolean("fromShop");
            from = bundle.getString("from");
        }

        initConfig();

        rlBelow = (RelativeLayout) mRootView.findViewById(R.id.rl_below_info);
        rlPlay = (RelativeLayout) mRootView.findViewById(R.id.rl_play);

        // The listener consumes every touch. It feeds the gesture detector only when prepared, not
        // recording a GIF and not in audio mode, so touches are swallowed in those cases.
        rlPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isPrepared && isGifCancel && !isAudio) {
                    //每次点击屏幕（播放器显示状态下），更新播放器显示时间
                    resetHideDelayed();
                    detector.onTouchEvent(event);
                    return true;
                }
                return true;
            }
        });
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);

        ivTopMenu = (ImageView) mRootView.findViewById(R.id.iv_top_menu);
        ivTopMenu.setOnClickListener(onClickListener);

        textureView = (TextureView) mRootView.findViewById(R.id.playerSurfaceView);
        textureView.setSurfaceTextureListener(this);//此处开始播放视频
        bufferProgressBar = (ProgressBar) mRootView.findViewById(R.id.bufferProgressBar);
        ivCenterPlay = (ImageView) mRootView.findViewById(R.id.iv_center_play);
        ivCenterPlay.setOnClickListener(onClickListener);

        backPlayList = (ImageView) mRootView.findViewById(R.id.backPlayList);
        videoIdText = (TextView) mRootView.findViewById(R.id.videoIdText);
        ivDownload = (ImageView) mRootView.findViewById(R.id.iv_download_play);
        ivDownload.setOnClickListener(onClickListener);

        playCurrentPosition = (TextView) mRootView.findViewById(R.id.playDuration);
        videoDuration = (TextView) mRootView.findViewById(R.id.videoDuration);

        // Both time labels start at the formatted value of 0 ms until onPrepared and the progress
        // tick fill them.
        playCurrentPosition.setText(ParamsUtil.millsecondsToMinuteSecondStr(0));
        videoDuration.setText(ParamsUtil.millsecondsToMinuteSecondStr(0));

        ivBackVideo = (ImageView) mRootView.findViewById(R.id.iv_video_back);
        ivNextVideo = (ImageView) mRootView.findViewById(R.id.iv_video_next);
        ivPlay = (ImageView) mRootView.findViewById(R.id.iv_play);
        ivBackVideo.setOnClickListener(onClickListener);
        ivNextVideo.setOnClickListener(onClickListener);
        ivPlay.setOnClickListener(onClickListener);

        tvChangeVideo = (TextView) mRootView.findViewById(R.id.tv_change_video);
        tvChangeVideo.setOnClickListener(onClickListener);

        tvSpeedPlay = (TextView) mRootView.findViewById(R.id.tv_speed_play);
        tvChangeVideo.setOnClickListener(onClickListener);
        tvDefinition = (TextView) mRootView.findViewById(R.id.tv_definition);

        // The volume range and level are read once here; dispatchKeyEvent, the volume seek bar and
        // vertical scrolls keep currentVolume in step afterwards.
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        skbProgress = (SeekBar) mRootView.findViewById(R.id.skbProgress);
        // Main seek bar. Nothing happens while dragging; on release it seeks straight through the
        // player, not the question-aware seekTo.
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player == null || !isPrepared || !(networkConnected || isLocalPlay)) {
                    return;
                }
                // Progress is in thousandths of the duration. Example: a 600000 ms duration and
                // progress 250 of 1000 seek to 150000 ms.
                long position = player.getDuration() * seekBar.getProgress() / seekBar.getMax();
                player.seekTo((int) position);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        // A max of 1000 makes the progress formulas in the handler and the gestures per-mille
        // values.
        skbProgress.setMax(1000);

        playerTopLayout = (RelativeLayout) mRootView.findViewById(R.id.playerTopLayout);

        mStatusControllerFrame = (FrameLayout) mRootView.findViewById(R.id.volumeLayout);
        playerBottomLayout = (LinearLayout) mRootView.findViewById(R.id.playerBottomLayout);

        ivFullscreen = (ImageView) mRootView.findViewById(R.id.iv_fullscreen);
        ivFullscreen.setOnClickListener(onClickListener);
        backPlayList.setOnClickListener(onClickListener);
        subtitleText = (TextView) mRootView.findViewById(R.id.subtitleText);
        lockView = (ImageView) mRootView.findViewById(R.id.iv_lock);
        lockView.setSelected(false);
        lockView.setOnClickListener(onClickListener);

        ivGifCreate = (ImageView) mRootView.findViewById(R.id.iv_gif_create);
        ivGifCreate.setOnClickListener(onClickListener);
        ivGifStop = (ImageView) mRootView.findViewById(R.id.iv_gif_stop);
        ivGifStop.setOnClickListener(onClickListener);

        ivGifShow = (ImageView) mRootView.findViewById(R.id.gif_show);
        ivGifShow.setOnClickListener(onClickListener);

        gifProgressView = (ProgressView) mRootView.findViewById(R.id.gif_progress_view);
        gifProgressView.setMaxDuration(gifMax);
        gifProgressView.setMinTime(gifMin);
        gifProgressView.setData(progressObject);

        gifTips = (TextView) mRootView.findViewById(R.id.gif_tips);

        gifCancel = (TextView) mRootView.findViewById(R.id.gif_cancel);
        gifCancel.setOnClickListener(onClickListener);

        avChangeLayout = (LinearLayout) mRootView.findViewById(R.id.audio_video_change_layout);

        changeToAudioPlayView = (TextView) mRootView.findViewById(R.id.change_audio_play);
        changeToAudioPlayView.setOnClickListener(onClickListener);

        changeToVideoPlayView = (TextView) mRootView.findViewById(R.id.change_video_play);
        changeToVideoPlayView.setOnClickListener(onClickListener);

        initAudioLayout();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        mBrightnessLayer = (LinearLayout) mRootView.findViewById(R.id.brightness_layout);
        mBrightnessPercent = (SeekBar) mRootView.findViewById(R.id.brightness_percent);
        // Hidden at start; showBrightnessLayer toggles between VISIBLE and INVISIBLE, so the
        // layout space stays reserved.
        showBrightnessLayer(false);

        mVolumeLayer = (LinearLayout) mRootView.findViewById(R.id.volume_layout);
        mVolumePercent = (SeekBar) mRootView.findViewById(R.id.volumeSeekBar);
        // The range equals the stream's maximum, so a progress value is directly a volume index
        // for AudioManager.
        mVolumePercent.setMax(maxVolume);
        mVolumePercent.setProgress(currentVolume);
        mVolumePercent.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
        showVolumeLayer(false);

        wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        detector = new GestureDetector(mActivity, new MyGesture());

        // Orientation listener with an empty callback. It is disabled straight away and again in
        // onDestroy.
        mOrientationListener = new OrientationEventListener(mActivity, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int rotation) {
            }
        };
        mOrientationListener.disable();
        // Lets ChangePlayStatusEvent posts reach changePlayStatus(event); onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);


        // Other screens report play state and time through QuestionPlayerEvent. The values are
        // stored here so the next onPrepared either pauses or plays and seeks to that time.
        questionPlayerSubscription = RxBus.getInstance().toObserverable(QuestionPlayerEvent.class)
                .subscribe(new RxSubscriber<QuestionPlayerEvent>() {
                    @Override
                    public void _onNext(QuestionPlayerEvent s) {
                        isPlaying = s.isPlaying();
                        currentPosition = s.getTime();
                    }

                    @Override
                    public void _onError(Throwable e, String errorMsg) {

                    }
                });
    }

    OrientationEventListener mOrientationListener;
    private boolean mFromExplain;
    private boolean mFromShop;

    /**
     * Starts logcat capture, turns SDK HTTP logging to full detail, and initializes DataSet and
     * DownloadController. DataSet must be ready before any position is saved.
     */
    private void initConfig() {
        ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LogcatHelper.getInstance(mActivity).start();
        HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.DETAIL;
        DataSet.init(BaseApplication.getAppContext());
        DownloadController.init();
    }

    private void initAudioLayout() {
        audioLayout = (LinearLayout) mRootView.findViewById(R.id.audio_layout);
        audioSpeedView = (TextView) mRootView.findViewById(R.id.audio_speed);
        // The speed label of the audio layout starts invisible; the speed menu only updates its
        // text.
        audioSpeedView.setVisibility(View.INVISIBLE);
        audioSeekBar = (SeekBar) mRootView.findViewById(R.id.audioProgress);
        // The same thousandths scale as the main seek bar, so one position can drive both bars.
        audioSeekBar.setMax(1000);
        audioSeekBar.setOnSeekBarChangeListener(audioPlayOnSeekBarChangeListener);
        audioCurrentTimeView = (TextView) mRootView.findViewById(R.id.audio_current_time);
        audioDurationView = (TextView) mRootView.findViewById(R.id.audio_duration_time);
        audioPlayPauseView = (ImageView) mRootView.findViewById(R.id.audio_play_pause);
        audioPlayPauseView.setOnClickListener(onClickListener);

        audioForward15sView = (ImageView) mRootView.findViewById(R.id.audio_forward_15s_view);
        audioForward15sView.setOnClickListener(onClickListener);
        audioBack15sView = (ImageView) mRootView.findViewById(R.id.audio_back_15s_view);
        audioBack15sView.setOnClickListener(onClickListener);
    }

    /**
     * Builds playerHandler once. A no-argument Handler binds to the looper of the thread that
     * creates it, and runOnUiThread makes that the main thread. When called off the main thread
     * the creation is only posted, so playerHandler may still be null right after this returns.
     */
    private void initPlayHander() {
        if (playerHandler == null && mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    playerHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {

                            // Ticks can still arrive after onDestroy has released the player.
                            if (player == null) {
                                return;
                            }

                            if (subtitle != null) {
                                subtitleText.setText(subtitle.getSubtitleByTime(player.getCurrentPosition()));
                            }

                            currentPlayPosition = (int) player.getCurrentPosition();
                            int duration = (int) player.getDuration();

                            if (duration > 0) {
                                // Computed in long because max times position overflows int for
                                // long media. Example: 1000 * 3000000 ms = 3e9, above the int
                                // range.
                                long pos = (long) audioSeekBar.getMax() * currentPlayPosition / duration;
                                // Within the last half second the labels and bars show one second
                                // ahead, so the clock reaches the full duration. Example: duration
                                // 60000 and position 59600 give the label for 60600 ms and audio
                                // progress 1010, which SeekBar clamps to its max of 1000.
                                if (duration - currentPlayPosition < 500) {
                                    // 距离终点小于0.5s
                                    String playPosition = ParamsUtil.millsecondsToMinuteSecondStr(currentPlayPosition + 1000);
                                    playCurrentPosition.setText(playPosition);
                                    audioCurrentTimeView.setText(playPosition);
                                    long newPos = (long) audioSeekBar.getMax() * (currentPlayPosition + 1000) / duration;
                                    audioSeekBar.setProgress((int) newPos);

                                    // Position in per-mille scaled to the bar's max. Example:
                                    // 30000 of 120000 ms gives 250, then 250 * 1000 / 1000 = 250.
                                    skbProgress.setProgress((int) ((currentPlayPosition + 1000) * 1000L / duration * skbProgress.getMax() / 1000));
                                } else {
                                    String playPosition = ParamsUtil.millsecondsToMinuteSecondStr(currentPlayPosition);
                                    playCurrentPosition.setText(playPosition);
                                    audioCurrentTimeView.setText(playPosition);
                                    audioSeekBar.setProgress((int) pos);

                                    skbProgress.setProgress((int) (currentPlayPosition * 1000L / duration * skbProgress.getMax() / 1000));
                                }
                            }

                            // Once the position passes the earliest question's show time and no
                            // popup is up, playback pauses and that question is shown. This
                            // repeats on each tick until the dismiss listener removes the
                            // question.
                            if (isQuestionTimePoint(currentPlayPosition) && (qaView == null || !qaView.isPopupWindowShown())) {
                                pauseVideoPlay();
                                showQuestion();
                            }
                            if (qaView != null && qaView.isPopupWindowShown()) {
                                //试题框显示时暂停打点
                                player.pauseWithoutAnalyse();
                            }
                        }
                    };
                }
            });
        }
    }

    /**
     * Does nothing when a player already exists, so repeated calls from setData, the network poll
     * or the retry button keep the current player. It forces portrait, creates the player, reads
     * the play arguments, wires listeners and sets the play source.
     */
    private void initPlayInfo() {
        if (player != null) {
            return;
        }
        changeToPortrait();
        isPrepared = false;
        player = new DWIjkMediaPlayer();
        int playType = 1;
        if (getArguments() != null) {
            name = getArguments().getString("name");
            videoIdText.setText(name);
            isLocalPlay = getArguments().getBoolean("isLocalPlay", false);
            // playMode 1 means video; any other value selects audio and the .m4a extension below.
            playType = getArguments().getInt("playMode", 1);//1视频，其他为音频
            if (getArguments().getBoolean("isFromNotify", false)) {
                currentPosition = player.getCurrentPosition();
            }
        }
        // The new player is cleared and reset before listeners and play info are attached.
        player.clearMediaData();
        player.reset();
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        // The SDK reports the media mode through this callback. Whichever of this callback and the
        // playType assignment below runs last decides the layout onPrepared chooses.
        player.setDefaultPlayMode(MediaUtil.PLAY_MODE, new OnPlayModeListener() {

            @Override
            public void onPlayMode(MediaMode mode) {
                currentPlayMode = mode;
            }
        });

        // Only the simple hotspot map is kept; the detailed HotSpotInfo map is ignored.
        player.setOnHotspotListener(new OnHotspotListener() {

            @Override
            public void onHotspots(TreeMap<Integer, String> hotspotMap) {
                mHotspotMap = hotspotMap;
            }

            @Override
            public void onHotSpotInfo(LinkedHashMap<Integer, HotSpotInfo> hotspotMap) {
            }
        });

        // Only the AUDIO play mode puts the player in audio playback; every other mode, and the
        // default, plays video.
        switch (MediaUtil.PLAY_MODE) {
            case AUDIO:
                player.setAudioPlay(true);
                break;
            case VIDEOAUDIO:
            case VIDEO:
            default:
                player.setAudioPlay(false);
                break;
        }

        String videoFormat = ".mp4";
        if (playType == 1) {
            currentPlayMode = MediaMode.VIDEO;
        } else {
            currentPlayMode = MediaMode.AUDIO;
            videoFormat = ".m4a";
        }

        // For streamed media the SDK gets the id and key. A local file is expected at
        // CCDownload/<videoId><ext> on external storage; for a video id V in audio mode that is
        // CCDownload/V.m4a. When that file is missing, the method returns without a path check
        // elsewhere.
        try {
            if (!isLocalPlay) {
                player.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID",
                        ConfigUtil.API_KEY, "", mContext);
                player.setDefaultDefinition(defaultDefinition);
            } else {
                player.setVideoPlayInfo(null, null, null, "", mContext);
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    path = Environment.getExternalStorageDirectory() + "/"
                            + "CCDownload"
                            + "/" + videoId
                            + videoFormat;
                    File file = new File(path);
                    if (!file.exists()) {
                        return;
                    }
                }
            }

        } catch (IllegalArgumentException e) {
            // Set-up failures are only logged; the player object stays in place.
            Log.e(TAG, e.getMessage());
        } catch (SecurityException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            Log.e(TAG, e + "");
        }
    }

    /**
     * Parses each JSON question and files it under its show time. A later question with the same
     * show time replaces the earlier one, and entries that fail to parse are logged and skipped.
     * The questions map must already exist.
     */
    private void createQuestionMap(JSONArray jsonQuestionArray) {
        for (int i = 0; i < jsonQuestionArray.length(); i++) {
            Question question;
            try {
                question = new Question(jsonQuestionArray.getJSONObject(i));
                questions.put(question.getShowTime(), question);
            } catch (JSONException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onPrepared(IMediaPlayer mp) {

        // Player callbacks can arrive after the activity is gone; touching its views then is
        // skipped.
        if (mActivity.isDestroyed()) {
            return;
        }

        isPrepared = true;
        // With isFreeze set (paused before preparation) nothing starts here and onResume starts
        // it. A saved false state starts then pauses the player and shows the center play button;
        // null or true plays.
        if (!isFreeze) {
            if (isPlaying != null && !isPlaying) {
                player.start();
                player.pause();
                ivCenterPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.mipmap.smallbegin_ic);
            } else {
                startvideoPlay();
            }
        }

        // Only streamed media resumes from currentPosition; local files start from the beginning.
        if (!isLocalPlay) {
            if (currentPosition > 0) {
                player.seekTo(currentPosition);
            } else {
                lastPlayPosition = 0;
                if (lastPlayPosition > 0) {
                    seekTo(lastPlayPosition);
                }
            }
        }
        // Definitions are read after every prepare; the definition label is built only for
        // streamed media.
        definitionMap = player.getDefinitions();
        if (!isLocalPlay) {
            initDefinitionPopMenu();
        }
        bufferProgressBar.setVisibility(View.GONE);
        setSurfaceViewLayout();
        String duration = ParamsUtil.millsecondsToMinuteSecondStr((int) player.getDuration());
        videoDuration.setText(duration);
        audioDurationView.setText(duration);
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();

        // GIF frames keep the aspect ratio with the width capped at 320. Example: a 1280 x 720
        // video gives 320 x (720 / 4) = 320 x 180.
        if (videoWidth > 320) {
            gifVideoWidth = 320;
            gifVideoHeight = (int) (videoHeight / (videoWidth / 320f));
        } else {
            gifVideoWidth = videoWidth;
            gifVideoHeight = videoHeight;
        }

        // The audio/video switch is shown only when the media offers both modes.
        avChangeLayout.setVisibility(View.GONE);
        switch (currentPlayMode) {
            case AUDIO:
                changeAudioPlayLayout();
                break;
            case VIDEOAUDIO:
                avChangeLayout.setVisibility(View.VISIBLE);
                break;
            case VIDEO:
                changeVideoPlayLayout();
                break;
            default:
                break;
        }
        if (mHotspotMap != null && mHotspotMap.size() > 0) {
            skbProgress.setProgress((int) (currentPlayPosition * 1000L / player.getDuration() * skbProgress.getMax() / 1000));
        }
        // Starts the one-second progress tick; the tick itself stays idle until isPrepared is
        // true.
        initTimerTask();
    }

    private void setSurfaceViewLayout() {
        // PlayerUtil sizes the texture view from the window, the chosen screen-size label and the
        // video dimensions, and the rule then centers it in its parent.
        RelativeLayout.LayoutParams surfaceLayoutParam = PlayerUtil.getScreenSizeParams(wm, screenSizeArray[currentScreenSizeFlag], player.getVideoWidth(), player.getVideoHeight());
        surfaceLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureView.setLayoutParams(surfaceLayoutParam);
    }

    private String[] definitionArray;

    /**
     * With more than one definition, the index defaults to 1 and is replaced by the index of
     * defaultDefinition when it is present. keySet and values of the same map iterate in the same
     * order, so that index also selects the matching label. With one definition or none, the index
     * is 0, and with none the label is left empty.
     */
    private void initDefinitionPopMenu() {
        currentDefinitionIndex = 0;
        if (definitionMap.size() > 1) {
            currentDefinitionIndex = 1;
            Integer[] definitionValues = {};
            definitionValues = definitionMap.values().toArray(definitionValues);
            for (int i = 0; i < definitionValues.length; i++) {
                if (definitionValues[i] == defaultDefinition) {
                    currentDefinitionIndex = i;
                }
            }
        }
        definitionArray = new String[0];
        definitionArray = definitionMap.keySet().toArray(definitionArray);
        tvDefinition.setText(definitionArray.length > 0 ? definitionArray[currentDefinitionIndex] : "");
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mActivity.isDestroyed()) {
            return;
        }
        // The buffering percent is passed unchanged as secondary progress to both bars.
        skbProgress.setSecondaryProgress(percent);
        audioSeekBar.setSecondaryProgress(percent);
    }

    /**
     * 定时检测网络状态
     */
    private void initNetworkTimerTask() {
        // The video id falls back to the arguments when setData has not supplied one yet.
        if (videoId == null && getArguments() != null) {
            videoId = getArguments().getString("videoId");
        }
        // Replaces any earlier poll, so a new surface does not leave two polls running.
        if (networkInfoTimerTask != null) {
            networkInfoTimerTask.cancel();
        }
        networkInfoTimerTask = new TimerTask() {
            @Override
            public void run() {
                parseNetworkInfo();
            }
        };

        // First poll immediately, then every 600 ms on the Timer thread.
        timer.schedule(networkInfoTimerTask, 0, 600);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface wrapper is what the player renders into; prepares and re-prepares hand it to
        // the player.
        this.surface = new Surface(surface);
        // Without a video id there is nothing to prepare yet. The network poll started next can
        // still prepare: a first poll on wifi calls showWifiToast, which initializes and prepares.
        if (videoId != null) {
            playVideoWithTexture();
        }
        initNetworkTimerTask();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * The Surface wrapper is released here, and returning true lets the TextureView release the
     * SurfaceTexture. In audio mode the player is left running without a surface; in video mode a
     * playing player is stopped and reset, and the position is kept in currentPosition.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        try {
            if (player == null) {
                return true;
            }
            if (isPrepared && isPlaying) {
                currentPosition = player.getCurrentPosition();
            }
            if (isAudio) {
                return true;
            }
            cancelTimerTask();
            isPrepared = false;
            isSurfaceDestroy = true;
            if (isPlaying) {
                player.pause();
                player.stop();
                player.reset();
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // Called for each new frame. While recording, a scaled bitmap is handed to the GIF thread
        // no more often than every 101 ms; lastTimeMillis starts at 0, so the first frame is
        // always taken.
        if (isGifStart) {
            long now = System.currentTimeMillis();
            if (now - lastTimeMillis <= 100) {
                return;
            }
            Bitmap bmp = textureView.getBitmap(gifVideoWidth, gifVideoHeight);
            gifMakerThread.addBitmap(bmp);
            lastTimeMillis = now;
        }
    }

    /**
     * On an SDK playback error, the player's HTTPS playback is turned off.
     */
    @Override
    public void onPlayError(HuodeException exception) {
        if (player != null) {
            player.setHttpsPlay(false);
        }
    }

    /**
     * 检测网络状态变化
     */
    private void parseNetworkInfo() {
        // Runs on the Timer thread every 600 ms. Work that touches the player or views is mostly
        // moved to the main thread through RxSchedulers.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isAvailable()) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                // wifi to wifi does nothing. A return to wifi from mobile or from no network
                // restarts playback, or builds the player if none exists. The first poll on wifi
                // goes through showWifiToast.
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.WIFI) {
                    return;
                } else if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.MOBILEWEB) {

                    Observable.just("")
                            .compose(RxSchedulers.<String>applySchedulers())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    ToastUtil.show("正在使用wifi播放");
                                    if (player == null) {
                                        showWifiToast();
                                    } else {
                                        startvideoPlay();
                                    }
                                }
                            });

                } else if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.NETLESS) {
                    Observable.just("")
                            .compose(RxSchedulers.<String>applySchedulers())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    ToastUtil.show("正在使用wifi播放");
                                    if (player == null) {
                                        showWifiToast();
                                    } else {
                                        startvideoPlay();
                                    }
                                }
                            });

                } else {
                    showWifiToast();
                }
                currentNetworkStatus = NetworkStatus.WIFI;
            } else {
                // mobile to mobile does nothing. From no network the pause, flag and state change
                // all happen in the main-thread callback, so the stored state only changes when
                // that callback runs.
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                    return;
                } else if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.NETLESS) {
                    Observable.just("")
                            .compose(RxSchedulers.<String>applySchedulers())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    ToastUtil.show("正在使用移动流量播放");
                                    pauseVideoPlay();
                                    mNetWorkChange = true;
                                    showMobileDialog();
                                    currentNetworkStatus = NetworkStatus.MOBILEWEB;
                                }
                            });

                } else {
                    // A known earlier state (wifi) is paused and marked as a network change. On
                    // the first poll with mobile data only the buffer spinner is hidden.
                    if (currentNetworkStatus != null) {
                        ToastUtil.show("正在使用移动流量播放");
                        pauseVideoPlay();
                        mNetWorkChange = true;
                    }
                    showMobileDialog();
                    currentNetworkStatus = NetworkStatus.MOBILEWEB;
                }
            }
            // Reached only on a state change, because unchanged states return early; the progress
            // tick restarts and seeks are allowed again.
            initTimerTask();
            networkConnected = true;
        } else {
            if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.NETLESS) {
                return;
            } else {
                // The no-network toast appears only on the very first poll. Later losses silently
                // stop the progress tick and block seeking.
                if (currentNetworkStatus == null) {
                    showNetlessToast();
                }
                currentNetworkStatus = NetworkStatus.NETLESS;
                cancelTimerTask();
                networkConnected = false;
            }
        }
    }

    /**
     * Runs on the main thread: creates the handler if needed, creates the player if none exists,
     * then resets and prepares.
     */
    private void showWifiToast() {
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        initPlayHander();
                        initPlayInfo();//初始化播放数据
                        playVideoWithTexture();
                    }
                });
    }

    /**
     * Only hides the buffering spinner on the main thread; no dialog is shown.
     */
    private void showMobileDialog() {
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        bufferProgressBar.setVisibility(View.GONE);
                    }
                });
    }

    private void showNetlessToast() {
        ToastUtil.show("当前无网络信号，无法播放");
    }

    /**
     * Posted ten seconds after buffering starts and removed when buffering ends, so only a
     * ten-second stall triggers a backup prepare.
     */
    private Runnable backupPlayRunnable = new Runnable() {

        @Override
        public void run() {
            startBackupPlay();
        }

    };

    private long lastTimeStamp = 0;

    private void initTimerTask() {
        // Cancelling first keeps a single progress tick alive however often this is called.
        cancelTimerTask();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPrepared) {
                    return;
                }
                // The tick only posts a message; the handler reads the player on the main thread.
                playerHandler.sendEmptyMessage(0);

            }

        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Saves the position and play state when prepared so onPrepared can restore them. It then
     * resets, applies the audio or video flag and the current surface, and prepares again.
     */
    private void prepareAVPlayer(boolean isAudio) {
        if (isPrepared) {
            currentPosition = player.getCurrentPosition();//记录当前播放时间，重新prepare的时候需要定位到该位置
            if (player.isPlaying()) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
        }
        isPrepared = false;
        player.reset();
        player.setAudioPlay(isAudio);
        player.setSurface(surface);
        player.prepareAsync();
    }

    /**
     * Wraps from the last id to the first. Example: with three ids, index 2 goes to 0; an id not
     * in the list gives -1, so the next is index 0.
     */
    private void changeToNextVideo(boolean isComplete) {
        int currVideoIndex = getCurrentVideoIndex();
        if (currVideoIndex == PlayFragment.playVideoIds.length - 1) {
            currVideoIndex = 0;
        } else {
            currVideoIndex = currVideoIndex + 1;
        }
        changeVideo(PlayFragment.playVideoIds[currVideoIndex], isComplete);
    }

    private void changeToBackVideo() {
        int currVideoIndex = getCurrentVideoIndex();
        int size = PlayFragment.playVideoIds.length;
        // Index 0, or -1 when the id is missing, wraps to the last id.
        if (currVideoIndex <= 0) {
            currVideoIndex = size - 1;
        } else {
            currVideoIndex = currVideoIndex - 1;
        }
        changeVideo(PlayFragment.playVideoIds[currVideoIndex], false);
    }

    private void showChangeVideoWindow() {
        if (playChangeVideoPopupWindow == null) {
            initPlayChangeVideoPopupWindow();
        }
        playChangeVideoPopupWindow.setSelectedPosition(getCurrentVideoIndex()).showAsDropDown(rlPlay);
    }

    private int getCurrentVideoIndex() {
        // Linear search of the shared id list in PlayFragment; -1 when the current id is not in
        // it.
        return Arrays.asList(PlayFragment.playVideoIds).indexOf(videoId);
    }

    private void initPlayChangeVideoPopupWindow() {
        // The popup is sized from the current texture view height; an item click switches the
        // video and moves the highlight.
        playChangeVideoPopupWindow = new PlayChangeVideoPopupWindow(mContext,
                textureView.getHeight());
        playChangeVideoPopupWindow.setItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                changeVideo(PlayFragment.playVideoIds[position], false);
                playChangeVideoPopupWindow.setSelectedPosition(position).refreshView();
            }
        });
    }

    private void changeVideo(String VideoId, boolean isComplete) {
        // The questions and hotspots belong to the previous video and are dropped before the
        // switch.
        if (questions != null) {
            questions.clear();
            questions = null;
        }
        if (mHotspotMap != null) {
            mHotspotMap.clear();
            skbProgress.setProgress(0);
        }
        // The previous video's position is saved before videoId changes. A completed video is
        // always saved; otherwise only a streamed video with a position above 0 is saved.
        if (isComplete) {
            updateCompleteDataPosition();
        } else {
            updateCurrentDataPosition();
        }
        //播放新视频
        isPrepared = false;
        // Controls hide and the spinner shows until onPrepared; positions are zeroed so the new
        // video is not seeked.
        setLayoutVisibility(View.GONE, false);
        avChangeLayout.setVisibility(View.GONE);
        bufferProgressBar.setVisibility(View.VISIBLE);
        ivCenterPlay.setVisibility(View.GONE);
        currentPosition = 0;
        currentPlayPosition = 0;
        cancelTimerTask();
        videoId = VideoId;
        videoIdText.setText(name);
        if (playChangeVideoPopupWindow != null) {
            playChangeVideoPopupWindow.setSelectedPosition(getCurrentVideoIndex()).refreshView();
        }
        // The player is stopped and reset, then given the new id, the current definition, surface
        // and audio flag before an asynchronous prepare.
        player.pause();
        player.stop();
        player.reset();
        player.setDefaultDefinition(defaultDefinition);
        player.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID", ConfigUtil.API_KEY, "", mContext);
        player.setSurface(surface);
        player.setAudioPlay(isAudio);
        player.prepareAsync();
    }

    private void showTopPopupWindow() {
        if (playTopPopupWindow == null) {
            initPlayTopPopupWindow();
        }
        playTopPopupWindow.showAsDropDown(rlPlay);
    }

    private void initPlayTopPopupWindow() {
        playTopPopupWindow = new PlayTopPopupWindow(mContext, textureView.getHeight());
        playTopPopupWindow.setSubtitleCheckLister(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Remembers the subtitle choice so later audio/video layout switches respect it.
                if (checkedId == R.id.rb_subtitle_open) {
                    currrentSubtitleSwitchFlag = 0;
                    subtitleText.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_subtitle_close) {
                    currrentSubtitleSwitchFlag = 1;
                    subtitleText.setVisibility(View.GONE);
                }
            }
        });
        playTopPopupWindow.setScreenSizeCheckLister(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to an index into screenSizeArray; an unknown id keeps 0.
                // The texture view is resized straight away.
                int screenSizeFlag = 0;
                if (checkedId == R.id.rb_screensize_full) {
                    screenSizeFlag = 0;
                } else if (checkedId == R.id.rb_screensize_100) {
                    screenSizeFlag = 1;
                } else if (checkedId == R.id.rb_screensize_75) {
                    screenSizeFlag = 2;
                } else if (checkedId == R.id.rb_screensize_50) {
                    screenSizeFlag = 3;
                }
                ToastUtil.show(screenSizeArray[screenSizeFlag]);
                currentScreenSizeFlag = screenSizeFlag;
                setSurfaceViewLayout();
            }
        });
    }

    /**
     * Not a Fragment callback, so it runs only when a caller forwards key events. Returning false
     * leaves the key to normal handling; the volume layer and controls are refreshed from the
     * stream volume.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            int newVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (currentVolume != newVolume) {
                currentVolume = newVolume;
                setVolumePercent(currentVolume);
            }

            if (isPrepared) {
                setLayoutVisibility(View.VISIBLE, true);
            }
        }
        return false;
    }

    /**
     * 设置播放器界面的显示与隐藏
     * @param flag
     */
    private void setLayoutVisibility(int flag, boolean isShow) {
        // Nothing changes without a player, during GIF recording, or in audio mode;
        // changeAudioPlayLayout therefore hides the controls before it sets isAudio.
        if (player == null) {
            return;
        }
        if (!isGifCancel) {
            return;
        }
        if (isAudio) {
            return;
        }
        // Any pending auto-hide is dropped; showing schedules a new hide after five seconds.
        playerHandler.removeCallbacks(hidePlayRunnable);
        isDisplay = isShow;
        if (isShow) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }

        // In portrait only the fullscreen button follows the flag and the landscape-only controls
        // stay hidden.
        if (PlayerUtil.isPortrait()) {
            ivFullscreen.setVisibility(flag);
            lockView.setVisibility(View.GONE);
            tvDefinition.setVisibility(View.GONE);
            tvSpeedPlay.setVisibility(View.GONE);
            tvChangeVideo.setVisibility(View.GONE);
            ivTopMenu.setVisibility(View.GONE);
            ivBackVideo.setVisibility(View.GONE);
            ivNextVideo.setVisibility(View.GONE);
            ivGifCreate.setVisibility(View.GONE);
            linearExplain.setVisibility(View.GONE);
            tvAim.setVisibility(View.GONE);
            tvCourseNode.setVisibility(View.INVISIBLE);
        } else {
            ivFullscreen.setVisibility(View.GONE);
            lockView.setVisibility(flag);

            // The lock view has already taken the flag, so a locked screen keeps the lock button
            // while all other landscape controls go.
            flag = lockView.isSelected() ? View.GONE : flag;
            if (mFromExplain) {
                linearExplain.setVisibility(flag);
                ivArticleClick.setVisibility(flag);
                tvAim.setVisibility(flag);
                // The course-node button appears only when a directory list with entries was set.
                if (mDirectorList != null && mDirectorList.size() > 0) {
                    tvCourseNode.setVisibility(flag);
                } else {
                    tvCourseNode.setVisibility(View.INVISIBLE);
                }
            } else {
                linearExplain.setVisibility(View.GONE);
                ivArticleClick.setVisibility(View.GONE);
                tvAim.setVisibility(View.GONE);
                tvCourseNode.setVisibility(View.INVISIBLE);
            }
            tvDefinition.setVisibility(flag);
            tvSpeedPlay.setVisibility(flag);

        }
        // For local files the download, menu, next/back, change-video, definition and speed
        // controls stay hidden whatever the flag is.
        if (isLocalPlay) {
            ivDownload.setVisibility(View.GONE);
            ivTopMenu.setVisibility(View.GONE);
            ivBackVideo.setVisibility(View.GONE);
            ivNextVideo.setVisibility(View.GONE);
            tvChangeVideo.setVisibility(View.GONE);
            tvDefinition.setVisibility(View.GONE);
            tvSpeedPlay.setVisibility(View.GONE);
            ivFullscreen.setVisibility(View.INVISIBLE);
        }

        playerBottomLayout.setVisibility(flag);
        // Open speed and definition panels close whenever the controls are shown or hidden.
        if (mSpeedMenu != null) {
            mSpeedMenu.dismiss();
        }
        if (mDefinitionPanel != null) {
            mDefinitionPanel.dismiss();
        }
    }

    /**
     * Whether the controls are shown; single tap toggles on it and scroll gestures show the
     * controls when it is false.
     */
    private boolean isDisplay = false;

    private Runnable hidePlayRunnable = new Runnable() {

        @Override
        public void run() {
            setLayoutVisibility(View.GONE, false);
        }
    };

    /**
     * Shows a fixed error toast; the message's what value is not read.
     */
    private Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            ToastUtil.show("视频异常，无法播放。");

            super.handleMessage(msg);
        }
    };
    boolean isBackupPlay = false;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mActivity.isDestroyed()) {
            return true;
        }
        Message alertMessage = new Message();
        alertMessage.what = what;
        // The first error on streamed media retries once through startBackupPlay; after that
        // retry, or for a local file, the error toast is shown. Returning true tells the player
        // the error was handled.
        if (isBackupPlay || isLocalPlay) {
            if (alertHandler != null) {
                alertHandler.sendMessage(alertMessage);
            }
        } else {
            startBackupPlay();
        }
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
        if (mActivity.isDestroyed()) {
            return;
        }
        // A new video size resizes the texture view with the current screen-size setting.
        setSurfaceViewLayout();
    }

    /**
     * Restarts the five-second hide; safe to call before the handler exists.
     */
    private void resetHideDelayed() {
        if (playerHandler == null) {
            return;
        }
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable, 5000);
    }

    /**
     * EventBus entry point so other screens can toggle playback.
     */
    @Subscribe
    public void changePlayStatus(ChangePlayStatusEvent event) {
        changePlayStatus();
    }

    private void changePlayStatus() {
        // Ignored until prepared. Pausing here also shows the center play button, which
        // pauseVideoPlay alone does not.
        if (!isPrepared) {
            return;
        }
        if (player.isPlaying()) {
            pauseVideoPlay();
            ivCenterPlay.setVisibility(View.VISIBLE);
        } else {
            startvideoPlay();
        }
    }

    private void startvideoPlay() {
        // Moved to the main thread through RxSchedulers, because callers include the Timer-thread
        // network poll and GIF callbacks.
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (!mActivityPause) {
                            if (player != null) {
                                player.start();
                                ivPlay.setImageResource(R.mipmap.smallstop_ic);
                                ivCenterPlay.setVisibility(View.GONE);
                                ivCenterPlayNetwork.setVisibility(View.GONE);
                                tvErrorMessage.setVisibility(View.GONE);
                                audioPlayPauseView.setImageResource(R.mipmap.audio_pause_icon);

                                // Announces on RxBus that playback has started.
                                RxBus.getInstance().post(new QuestionPlayerEvent("2"));
                            }
                        }

                    }
                });

    }

    private void pauseVideoPlay() {
        // Moved to the main thread like startvideoPlay; only the play icons change, and the center
        // play button is left as it is.
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (player != null) {
                            player.pause();
                            ivPlay.setImageResource(R.mipmap.smallbegin_ic);
                            audioPlayPauseView.setImageResource(R.mipmap.audio_play_icon);
                        }
                    }
                });

    }

    private void startBackupPlay() {
        cancelTimerTask();
        // Marks the backup attempt, so a further error shows the toast and buffering no longer
        // schedules another retry.
        isBackupPlay = true;
        player.reset();
        player.prepareAsync();
    }

    private void cancelTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {

        // Skipped once the activity is destroyed; returning false leaves the info unhandled.
        if (mActivity.isDestroyed()) {
            return false;
        }

        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                // The spinner appears only while playing; the backup retry is armed for ten
                // seconds unless a retry already ran.
                if (player.isPlaying()) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                }

                if (!isBackupPlay) {
                    playerHandler.postDelayed(backupPlayRunnable, 10000);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferProgressBar.setVisibility(View.GONE);
                playerHandler.removeCallbacks(backupPlayRunnable);
                if (qaView != null && qaView.isPopupWindowShown()) {
                    //试题框显示时暂停打点
                    player.pauseWithoutAnalyse();
                }
                break;
        }
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        // Only in video mode, with no GIF session and the screen unlocked, can shaking hand
        // orientation back to the sensor.
        if (!isAudio && isGifCancel) {
            if (!lockView.isSelected()) {
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    //侧方向（重力加速度）
                    int x = (int) event.values[SensorManager.DATA_X];
                    // 前后方向
                    int y = (int) event.values[SensorManager.DATA_Y];
                    // 上下方向
                    int z = (int) event.values[SensorManager.DATA_Z];
                    // Whole seconds since the epoch, used to rate-limit orientation requests.
                    mCalendar = Calendar.getInstance();
                    long stamp = mCalendar.getTimeInMillis() / 1000;

                    int mp = 2;

                    // Any axis changing by more than 2 (integer m/s² from the previous sample)
                    // counts as a turn. The strict greater-than-1 check needs seconds at least 2
                    // apart: stamps 100 and 101 do not pass, 100 and 102 do.
                    if (getMaxValue(Math.abs(mX - x), Math.abs(mY - y), Math.abs(mZ - z)) > mp) {
                        // 一秒内只允许重力感应成功一次
                        if ((stamp - lastTimeStamp) > 1) {
                            lastTimeStamp = stamp;
                            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        }
                    }
                    // The latest sample is stored whether or not it triggered.
                    mX = x;
                    mY = y;
                    mZ = z;
                }
            }
        }
    }

    /**
     * True while the audio layout is active. Gestures, control visibility and the sensor turn off,
     * and onPause and onDestroy leave the player running.
     */
    boolean isAudio = false;

    @Override
    public void onResume() {
        // Either a prepare that finished during the pause or saved play state decides whether the
        // player restarts.
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared) {
                player.start();
            }
        } else if (isPlaying != null && isPlaying) {
            if (isPrepared) {// 当MediaPlayer preared后，调用start进入播放状态
                player.start();
            }
        }

        mActivityPause = false;

        super.onResume();
    }

    /**
     * 暂停视频
     */
    @Override
    public void onPause() {
        // Once prepared, the play state is saved; video is paused, audio keeps playing in the
        // background. Before prepare, isFreeze makes onResume start the player.
        if (isPrepared) {
            if (player.isPlaying()) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            if (!isAudio) {
                player.pause();
            }
        } else {
            isFreeze = true;
        }
        // Set after saving the state so startvideoPlay ignores requests until onResume.
        mActivityPause = true;
        super.onPause();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Previous accelerometer sample, truncated to integers.
     */
    private int mX, mY, mZ;

    @Override
    public void onStart() {
        super.onStart();
        // Reattaches the dismiss listener that onStop removed.
        if (qaView != null) {
            qaView.setQAViewDismissListener(myQAViewDismissListener);
        }
    }

    @Override
    public void onStop() {
        // The listener is removed before dismissing, so closing the popup here does not seek,
        // remove the question or start playback. The question stays first and the next progress
        // tick shows it again.
        if (qaView != null && qaView.isPopupWindowShown()) {
            qaView.setQAViewDismissListener(null);
            qaView.dismiss();
        }
        super.onStop();
    }

    QAView.QAViewDismissListener myQAViewDismissListener = new QAView.QAViewDismissListener() {

        // A wrong answer on a question with backSecond above 0 seeks back to that second and keeps
        // the question, so it fires again when its show time is reached; example: backSecond 30
        // seeks to 30000 ms. Any other answer removes the question. Playback then resumes.
        @Override
        public void onDismiss(boolean isRight) {
            Question question = questions.firstEntry().getValue();
            if (question.getBackSecond() > 0 && !isRight) {
                player.seekTo(question.getBackSecond() * 1000);
            } else {
                questions.remove(questions.firstKey());
            }
            startvideoPlay();
        }
    };

    /**
     * Local files and a position of 0 are not saved.
     */
    private void updateCurrentDataPosition() {
        if (!isLocalPlay) {
            if (currentPlayPosition > 0) {
                updateDataPosition();
            }
        }
    }

    private void updateCompleteDataPosition() {
        updateDataPosition();
    }

    /**
     * Updates when a position above 0 is already stored for this id, otherwise inserts; an id
     * stored with 0 gets another insert.
     */
    private void updateDataPosition() {
        if (DataSet.getVideoPosition(videoId) > 0) {
            DataSet.updateVideoPosition(videoId, currentPlayPosition);
        } else {
            DataSet.insertVideoPosition(videoId, currentPlayPosition);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop the tick, clear both handlers so pending hide, backup or alert
        // messages cannot fire, then save the position from the field before the player is
        // released.
        cancelTimerTask();
        if (isAudio && isPrepared) {
            showNotification();
        }
        if (playerHandler != null) {
            playerHandler.removeCallbacksAndMessages(null);
            playerHandler = null;
        }
        if (alertHandler != null) {
            alertHandler.removeCallbacksAndMessages(null);
            alertHandler = null;
        }
        updateCurrentDataPosition();
        // In audio mode the player is neither reset nor released.
        if (!isAudio && player != null) {
            player.reset();
            player.release();
            player = null;
        }

        if (dialog != null) {
            dialog.dismiss();
        }
        if (!isLocalPlay) {
            if (networkInfoTimerTask != null) {
                networkInfoTimerTask.cancel();
            }
        }
        // Cancelling the Timer also ends the GIF tick and any network poll still scheduled.
        timer.cancel();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        if (questionPlayerSubscription != null) {
            questionPlayerSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showNotification() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hiding then showing restarts the control layout for the new orientation, with a fresh
        // five-second hide.
        if (isPrepared) {
            if (currentPlayMode != MediaMode.AUDIO) {
                setLayoutVisibility(View.GONE, false);
                setLayoutVisibility(View.VISIBLE, true);
            }
        }

        // A rotation always clears the lock. Portrait leaves fullscreen, shows the info area and
        // closes the landscape popups; landscape goes fullscreen and hides the info area.
        lockView.setSelected(false);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlBelow.setVisibility(View.VISIBLE);
            ivFullscreen.setImageResource(R.mipmap.fullscreen_close);
            if (playChangeVideoPopupWindow != null) {
                playChangeVideoPopupWindow.dismiss();
            }
            if (playTopPopupWindow != null) {
                playTopPopupWindow.dismiss();
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlBelow.setVisibility(View.GONE);
            ivFullscreen.setImageResource(R.mipmap.fullscreen_open);
        }
        setSurfaceViewLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCompletion(IMediaPlayer imp) {
        if (mActivity.isDestroyed()) {
            return;
        }
        // A local file only shows a completion toast. Streamed media advances only when opened
        // from the shop.
        if (isLocalPlay) {
            ToastUtil.show("播放完成！");
            return;
        }
        if (isPrepared) {
            if (mFromShop) {
                ToastUtil.show("切换下一个视频，请稍候……");
                // Zeroing before changeToNextVideo(true) means the finished video's stored
                // position becomes 0.
                currentPlayPosition = 0;
                currentPosition = 0;
                changeToNextVideo(true);
            }
        }
    }

    /**
     * isGifStart: frames are being captured. isGifCancel: no GIF session is open, so controls and
     * gestures work. isGifFinish: the file is ready to share.
     */
    boolean isGifStart = false;
    boolean isGifCancel = true;
    boolean isGifFinish = false;

    /**
     * Output file named by the current time in milliseconds under CCDownload on external storage.
     */
    File gifFile;
    GifMakerThread.GifMakerListener gifMakerListener = new GifMakerThread.GifMakerListener() {

        @Override
        public void onGifFinish() {
            // The maker calls back off the main thread, so the preview is set up through
            // runOnUiThread: playback pauses and Glide loads the GIF with disk caching turned off.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    isGifFinish = true;
                    pauseVideoPlay();
                    gifTips.setText("制作完成，点击图片分享");
                    ivGifShow.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(gifFile).asGif()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(ivGifShow);
                }
            });
        }

        @Override
        public void onGifError(Exception e) {
            ToastUtil.show(e.getLocalizedMessage() + "");
        }
    };
    /**
     * Milliseconds recorded so far, advanced by the GIF tick.
     */
    int gifRecordTime = 0;

    private void startCreateGif() {
        // Refuses to start while the previous maker thread is still encoding.
        if (gifMakerThread != null && gifMakerThread.isAlive()) {
            ToastUtil.show("处理中，请稍候");
            return;
        }
        gifFile = new File(Environment.getExternalStorageDirectory().getPath()
                + "/CCDownload/" + System.currentTimeMillis() + ".gif");
        // Playback starts, controls hide and landscape is forced before the GIF state is reset;
        // setLayoutVisibility runs while isGifCancel is still true so the hide takes effect.
        startvideoPlay();
        ivGifShow.setImageBitmap(null);
        setLayoutVisibility(View.GONE, false);//录制GIF 横竖屏始终为横屏
        PlayerUtil.setLandScapeRequestOrientation(wm, mActivity);
        ivGifStop.setImageResource(R.mipmap.gif_disble);
        setGifViewStatus(View.VISIBLE);
        gifTips.setText("录制3s，即可分享");
        isGifStart = true;
        isGifCancel = false;
        isGifFinish = false;
        lastTimeMillis = 0;
        gifRecordTime = 0;
        startGifTimerTask();
        progressObject.setDuration(0);
        gifMakerThread = new GifMakerThread(gifMakerListener,
                gifFile.getAbsolutePath(), 100, 0);
        gifMakerThread.startGif();
    }

    private void shareGif() {
        // Only a finished GIF is shared, through the system chooser with a file Uri and an image
        // MIME type.
        if (!isGifFinish) {
            return;
        }
        Uri imageUri = Uri.fromFile(gifFile);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    private void stopGif() {
        // Requests below three seconds of recording are ignored.
        if (gifRecordTime < gifMin) {
            return;
        }
        endCreateGif();
    }

    private void endCreateGif() {
        // Guarded by isGifStart, so a tap and the timer reaching the maximum end the recording
        // only once. The label is set through runOnUiThread because the timer may call this.
        if (isGifStart) {
            isGifStart = false;
            if (gifMakerThread != null) {
                gifMakerThread.stopGif();
            }
            stopGifTimerTask();
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    gifTips.setText("制作中，请等待...");
                }
            });
        }
    }

    private void cancelGif() {
        // Ends capture and discards the maker's output, then restores the controls and resumes
        // playback.
        endCreateGif();
        gifMakerThread.cancelGif();
        isGifCancel = true;
        setGifViewStatus(View.GONE);
        setLayoutVisibility(View.VISIBLE, true);
        startvideoPlay();
    }

    /**
     * Toggles every GIF-session view together.
     */
    private void setGifViewStatus(int flag) {
        ivGifStop.setVisibility(flag);
        gifProgressView.setVisibility(flag);
        gifTips.setVisibility(flag);
        gifCancel.setVisibility(flag);
        ivGifShow.setVisibility(flag);
    }

    private void startGifTimerTask() {
        stopGifTimerTask();
        gifCreateTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Adds 200 ms per tick and updates the progress view on the main thread. Stopping
                // is enabled after 15 ticks (3000 ms), and at 75 ticks (15000 ms) the recording
                // stops by itself.
                gifRecordTime = gifRecordTime + gifIntervel;
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressObject.setDuration(gifRecordTime);
                        if (gifRecordTime >= gifMin) {
                            ivGifStop.setImageResource(R.mipmap.gif_enable);
                            gifTips.setText("点击停止，即可生成gif图片");
                        }
                    }
                });
                if (gifRecordTime >= gifMax) {
                    stopGif();
                }
            }
        };
        // First tick after one interval, then one every interval.
        timer.schedule(gifCreateTimerTask, gifIntervel, gifIntervel);
    }

    private void stopGifTimerTask() {
        if (gifCreateTimerTask != null) {
            gifCreateTimerTask.cancel();
        }
    }

    private void changeVideoPlayLayout() {
        changeAVPlayStyle(changeToVideoPlayView, changeToAudioPlayView);
        audioLayout.setVisibility(View.GONE);
        // Leaving audio mode re-enables gestures and controls; subtitles return only if the user
        // left them on.
        isAudio = false;
        if (currrentSubtitleSwitchFlag == 0) {
            subtitleText.setVisibility(View.VISIBLE);
        }
    }

    private void changeAudioPlayLayout() {
        changeAVPlayStyle(changeToAudioPlayView, changeToVideoPlayView);
        audioLayout.setVisibility(View.VISIBLE);

        // Audio mode forces portrait and hides controls before isAudio is set, because
        // setLayoutVisibility returns early once isAudio is true.
        PlayerUtil.setPortraitRequestOrientation(mActivity);
        setLayoutVisibility(View.GONE, false);
        isAudio = true;
        if (currrentSubtitleSwitchFlag == 0) {
            subtitleText.setVisibility(View.GONE);
        }
    }

    private void changeAVPlayStyle(TextView changeToView, TextView unchangeToView) {
        // The selected option gets the tag background and selected color; the other loses its
        // background.
        changeToView.setBackgroundResource(R.drawable.av_change_tag_bg);
        changeToView.setTextColor(getResources().getColor(R.color.av_change_text_select));

        unchangeToView.setBackground(null);
        unchangeToView.setTextColor(getResources().getColor(R.color.av_change_text_normal));
    }

    private void seekToAudioBack15s() {
        if (!isPrepared) {
            return;
        }
        // Clamped at the start. Example: at 10000 ms, back 15 s gives -5000, so the seek goes to
        // 0.
        long pos = (int) player.getCurrentPosition() - 15 * 1000;
        if (pos > 0) {
            player.seekTo(pos);
        } else {
            player.seekTo(0);
        }
    }

    private void seekToAudioForword15s() {
        if (!isPrepared) {
            return;
        }
        // Clamped at the end. Example: 50000 ms plus 15 s is 65000, and with a 60000 ms duration
        // it seeks to 60000.
        long pos = (int) player.getCurrentPosition() + 15 * 1000;
        long duration = player.getDuration();
        if (pos > duration) {
            player.seekTo(player.getDuration());
        } else {
            player.seekTo(pos);
        }
    }

    private boolean isQuestionTimePoint(int position) {
        // Keys are seconds. Example: an earliest key of 45 fires once the position reaches 45000
        // ms.
        return questions != null && questions.size() >= 1 && position >= questions.firstKey() * 1000;
    }

    /**
     * Fixes each gesture's direction on its first scroll: horizontal seeks, vertical changes
     * volume. onDown resets the state for the next gesture.
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {

        /**
         * null until the first scroll of a gesture decides the direction.
         */
        private Boolean isVideo;
        private float scrollCurrentPosition;
        private float scrollCurrentVolume;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Locked screens and audio mode consume scrolls without acting.
            if (lockView.isSelected()) {
                return true;
            }
            if (isAudio) {
                return true;
            }

            /**
             * 如果isVideo不为空，表明已经滑动过屏幕了，不需要再判断滑动方向
             */
            if (isVideo == null) {
                /**
                 * 表示水平方向移动距离大于垂直方向移动距离，即水平方向移动
                 */
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    /**
                     * 作为是否是视屏标志
                     */
                    isVideo = true;
                } else {
                    isVideo = false;
                }
            }

            if (isVideo) {
                parseVideoScroll(distanceX);
            } else {
                parseSoundScroll(distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * 处理视频播放进度调整
         *
         * @param value 滑动距离
         */
        private void parseVideoScroll(float value) {

            /**
             * 如果没显示，将其显示
             */
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }

            //scrollTotalDistance默认为0，该语句为加距离，若是新手势为减距离，值是+-
            scrollTotalDistance += value;
            /**
             * 获取总时长
             */
            float duration = player.getDuration();
            // GestureDetector reports distance as previous minus current, so dragging right gives
            // a negative total, and subtracting the increase moves forward. Three quarters of the
            // screen width spans the whole duration. Example: width 1080 gives 810 px, so 405 px
            // right on a 600000 ms video moves 300000 ms ahead.
            float increase = duration * scrollTotalDistance / (wm.getDefaultDisplay().getWidth() * 0.75f);

            float position = scrollCurrentPosition - increase;
            if (position < 0) {
                position = 0;
            } else if (position > duration) {
                position = duration;
            }
            // Uses the question-aware seek on every scroll step, so dragging past an unanswered
            // question stops there and shows it.
            seekTo((int) position);
            playCurrentPosition.setText(ParamsUtil.millsecondsToMinuteSecondStr((int) position));
            int pos = (int) (position * audioSeekBar.getMax() / duration);
            audioSeekBar.setProgress(pos);
            skbProgress.setProgress((int) (position * 1000 / duration * skbProgress.getMax() / 1000));
        }

        /**
         * 处理音量调整
         *
         * @param value 滑动距离
         */
        private void parseSoundScroll(float value) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += value;
            float originHeight = wm.getDefaultDisplay().getHeight() * 0.75f;
            // Dragging up gives positive distance and raises the volume; three quarters of the
            // screen height spans the full range. Example: max 15, height 1920 (1440 px), start 5
            // and 720 px up give (int) 12.5 = 12, clamped to 0..max.
            currentVolume = (int) (scrollCurrentVolume + maxVolume * scrollTotalDistance / originHeight);
            if (currentVolume < 0) {
                currentVolume = 0;
            } else if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
            setVolumePercent(currentVolume);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Takes the starting position and volume that the scroll offsets are measured from.
            scrollTotalDistance = 0;
            isVideo = null;
            scrollCurrentPosition = player.getCurrentPosition();
            scrollCurrentVolume = currentVolume;
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double tap toggles playback, but not when locked or in audio mode.
            if (lockView.isSelected()) {
                return true;
            }
            if (isAudio) {
                return true;
            }

            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            /**
             * 单击屏幕，如果已经显示，则隐藏，反之亦然
             */
            if (isDisplay) {
                setLayoutVisibility(View.GONE, false);
            } else {
                setLayoutVisibility(View.VISIBLE, true);
            }
            return super.onSingleTapConfirmed(e);

        }
    }

    private void seekTo(int position) {
        // Walks the questions in show-time order. The first one after the target ends the walk
        // with a plain seek. Passed questions marked isJump are removed, and a passed question not
        // marked isJump stops the walk.
        if (questions != null) {
            Iterator<Map.Entry<Integer, Question>> iter = questions.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, Question> entry = iter.next();
                if (entry.getKey() * 1000 > position) {
                    player.seekTo(position);
                    return;
                } else if (entry.getValue().isJump()) {
                    iter.remove();
                } else {
                    break;
                }
            }
            // A question is left only when a passed one stopped the walk; playback jumps to its
            // show time, pauses and shows it. Example: questions at 30 s (jump) and 60 s (no
            // jump), a seek to 90000 drops the first and lands at 60000. Seeking to 45000 instead
            // drops the first and seeks to 45000.
            if (questions.size() > 0) {
                player.seekTo(questions.firstKey() * 1000);
                pauseVideoPlay();
                showQuestion();
            } else {
                player.seekTo(position);
            }
        } else {
            player.seekTo(position);
        }
    }

    enum NetworkStatus {
        WIFI,
        MOBILEWEB,
        NETLESS
    }

    /**
     * Views bound by ButterKnife; setLayoutVisibility, changeToPortrait and startvideoPlay
     * dereference them.
     */
    @BindView(R.id.layout_explain)
    LinearLayout linearExplain;
    @BindView(R.id.tv_article_click)
    ImageView ivArticleClick;
    @BindView(R.id.iv_center_play_network)
    ImageView ivCenterPlayNetwork;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_aim)
    TextView tvAim;
    @BindView(R.id.tv_course_node)
    TextView tvCourseNode;
    private DirectoryPanel mDirectoryPanel;//视频目录
    private DefinitionPanel mDefinitionPanel;//清晰度选择
    private SpeedPanel mSpeedMenu;//语速菜单
    /**
     * Course directory from setDirectory; mGroupPosition and mChildPosition select the current
     * section in it.
     */
    private ArrayList<Unitlist.UnitListBean> mDirectorList;
    private int mGroupPosition;
    private int mChildPosition;
    private OnPlayVideoListener mOnPlayVideoListener;
    /**
     * Set when playback moves to mobile data; the network retry button then just resumes instead
     * of rebuilding the player.
     */
    private boolean mNetWorkChange;
    private Dialog dialog;
    private TimerTask networkInfoTimerTask;

    @OnClick({R.id.tv_article_click, R.id.tv_definition, R.id.tv_speed_play, R.id.tv_aim, R.id.tv_course_node, R.id.iv_new_word, R.id.iv_exercise, R.id.iv_follow_read, R.id.iv_center_play_network})
    public void onViewClicked(View view) {
        // Most buttons return to portrait before posting a ShowExplainEvent with their index; the
        // follow-read button posts without changing orientation.
        if (view.getId() == R.id.tv_article_click) {
            changeToPortrait();
        } else if (view.getId() == R.id.tv_definition) {
            showDefinitionPanel();
        } else if (view.getId() == R.id.tv_speed_play) {
            initSpeedSwitchMenu();
        } else if (view.getId() == R.id.tv_aim) {
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(2));

        } else if (view.getId() == R.id.tv_course_node) {
            showDirectoryPanel();
        } else if (view.getId() == R.id.iv_new_word) {
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(0));
        } else if (view.getId() == R.id.iv_exercise) {
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(1));
        } else if (view.getId() == R.id.iv_follow_read) {
            EventBus.getDefault().post(new ShowExplainEvent(3));
        } else if (view.getId() == R.id.iv_center_play_network) {
            // After a network change playback resumes; otherwise the handler, player and prepare
            // are set up, which does nothing extra for parts already built.
            if (mNetWorkChange) {
                startvideoPlay();
            } else {
                initPlayHander();
                initPlayInfo();//初始化播放数据
                playVideoWithTexture();
            }
        }
    }

    /**
     * 显示视频目录
     */
    protected void showDirectoryPanel() {
        Logger.d(TAG, "showDirectoryPanel");

        // Without a directory there is nothing to show.
        if (mDirectorList == null || mDirectorList.size() == 0) {
            return;
        }

        // Built once. A child click records the section, closes the panel and passes the section
        // id and type to mOnPlayVideoListener, which must be set through setOnPlayVideoListener
        // first.
        if (mDirectoryPanel == null) {
            mDirectoryPanel = new DirectoryPanel(mContext);
            mDirectoryPanel.registOnClickListener(new DirectoryPanel.OnDirectoryClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    mGroupPosition = groupPosition;
                    mChildPosition = childPosition;

                    mDirectoryPanel.dismiss();
                    String sid = mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_id();

                    String seType = mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_type();
                    mOnPlayVideoListener.onPlay(sid, seType);
                    return false;
                }

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return false;
                }
            });
        }
        // The current section's name marks the selected entry.
        mDirectoryPanel.setDatas(mDirectorList, mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_name());
        mDirectoryPanel.showAsPullUp(tvCourseNode);
    }

    public void setDirectory(Unitlist mUnit, int mUnitPosition, int mCoursePosition) {

        // The cast needs getUnit_list to return an ArrayList. The positions select the section
        // shown as current in the panel.
        mDirectorList = (ArrayList<Unitlist.UnitListBean>) mUnit.getUnit_list();
        mGroupPosition = mUnitPosition;
        mChildPosition = mCoursePosition;
    }

    /**
     * 分辨率显示
     **/
    protected void showDefinitionPanel() {
        Log.d(TAG, "showDefinitionPanel");
        // Reads definitionArray, which initDefinitionPopMenu fills after a streamed prepare.
        if (mDefinitionPanel == null) {
            mDefinitionPanel = new DefinitionPanel(mContext);
            mDefinitionPanel.registOnClickListener(new DefinitionPanel.OnDefinitionClickListener() {

                @Override
                public void onItemClick(String definition, int index) {
                    mDefinitionPanel.dismiss();
                    try {
                        // The label maps to its SDK code, which also becomes defaultDefinition for
                        // later video changes.
                        defaultDefinition = definitionMap.get(definition);

                        tvDefinition.setText(definition);
                        currentDefinitionIndex = index;
                        // The position and play state are saved so onPrepared can restore them
                        // after the definition switch.
                        if (isPrepared) {
                            currentPosition = player.getCurrentPosition();//记录当前播放视频的位置，重新prepare的时候需要定位到该位置
                            if (player.isPlaying()) {
                                isPlaying = true;
                            } else {
                                isPlaying = false;
                            }
                        }

                        isPrepared = false;
                        setLayoutVisibility(View.GONE, false);
                        bufferProgressBar.setVisibility(View.VISIBLE);
                        // The player is reset onto the same surface before the new definition is
                        // applied. On an IOException a full playVideoWithTexture prepare runs
                        // instead.
                        player.reset();
                        player.setSurface(surface);
                        player.setDefinition(BaseApplication.getAppContext(), defaultDefinition);
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage());
                        playVideoWithTexture();
                    }
                }
            });
        }
        List<String> itemList = new ArrayList<>();
        for (String mDefinition : definitionArray) {
            itemList.add(mDefinition);
        }
        mDefinitionPanel.setDatas(itemList, definitionArray.length > 0 ? definitionArray[currentDefinitionIndex] : null);
        mDefinitionPanel.showAsPullUp(tvDefinition);
    }

    public void setOnPlayVideoListener(OnPlayVideoListener playVideoListener) {
        this.mOnPlayVideoListener = playVideoListener;
    }

    SeekBar.OnSeekBarChangeListener volumeSeekBarChangeListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The stream volume follows the bar with no flags, so no system volume UI
                    // appears; the layer's three-second hide timer restarts.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    currentVolume = progress;
                    setVolumePercent(currentVolume);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    playerHandler.removeCallbacks(hidePlayRunnable);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    playerHandler.postDelayed(hidePlayRunnable, 5000);
                }
            };

    /**
     * Thumb position arrives as a fraction of the length. Example: 0.5 on a 600000 ms video seeks
     * to 300000 ms through the question-aware seek.
     */
    HotspotSeekBar.OnSeekBarChangeListener hotspotOnSeekBarChangeListener = new HotspotSeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(HotspotSeekBar seekBar, float position) {
            if (networkConnected || isLocalPlay) {
                if (isPrepared) {
                    int toPosition = (int) (player.getDuration() * position);
                    seekTo(toPosition);
                    playerHandler.postDelayed(hidePlayRunnable, 5000);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(HotspotSeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }
    };

    /**
     * 显示语速菜单
     */
    private void initSpeedSwitchMenu() {

        // The speed button stays visible while the menu is open.
        tvSpeedPlay.setVisibility(View.VISIBLE);
        Log.d(TAG, "showSpeedSwitchMenu");
        if (mSpeedMenu == null) {
            mSpeedMenu = new SpeedPanel(mContext);
            mSpeedMenu.registOnClickListener(new SpeedPanel.OnDefinitionClickListener() {

                @Override
                public void onItemClick(String definition, int index) {
                    mSpeedMenu.dismiss();
                    if (isPrepared) {
                        // Parses the text before the x, so 1.25x becomes 1.25. Before preparation
                        // the choice is ignored and the index stays as it was.
                        player.setSpeed(Float.parseFloat(definition.substring(0, definition.indexOf("x"))));
                        currentRateIndex = index;
                        audioSpeedView.setText(definition);
                    }
                }
            });
        }
        List<String> itemList = new ArrayList<>();
        for (String mDefinition : speedArray) {
            itemList.add(mDefinition);
        }
        mSpeedMenu.setDatas(itemList, speedArray[currentRateIndex]);
        mSpeedMenu.showAsPullUp(tvSpeedPlay);
    }

    /**
     * Each label must contain an x for the speed parse to work.
     */
    private final String[] speedArray = new String[]{"1.0x", "1.25x", "1.5x"};

    private void showBrightnessLayer(boolean isShow) {
        if (mBrightnessLayer == null) {
            return;
        }
        if (isShow) {
            mBrightnessLayer.setVisibility(View.VISIBLE);
        } else {
            mBrightnessLayer.setVisibility(View.INVISIBLE);
        }
    }

    private void showVolumeLayer(boolean isShow) {
        if (mVolumeLayer == null) {
            return;
        }
        if (isShow) {
            mVolumeLayer.setVisibility(View.VISIBLE);
        } else {
            mVolumeLayer.setVisibility(View.INVISIBLE);
        }
    }

    private void setBrightPercent(final int percent) {
        if (mBrightnessPercent == null) {
            return;
        }
        mBrightnessPercent.setProgress(percent);
        // Hides the brightness layer three seconds after each call.
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>applySchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mBrightnessLayer.setVisibility(View.GONE);
                    }
                });
    }

    private void setVolumePercent(final int percent) {
        // Drops the previous hide timer, so the layer stays until three seconds after the last
        // change.
        if (setVolumeSubscriber != null && !setVolumeSubscriber.isUnsubscribed()) {
            Logger.i("========unsubscribe " + setVolumeSubscriber);
            setVolumeSubscriber.unsubscribe();
            setVolumeSubscriber = null;
        }

        if (mVolumeLayer.getVisibility() != View.VISIBLE) {
            mVolumeLayer.setVisibility(View.VISIBLE);
        }

        if (mVolumePercent == null) {
            return;
        }
        mVolumePercent.setProgress(percent);

        setVolumeSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                if (mVolumeLayer.getVisibility() == View.VISIBLE) {
                    mVolumeLayer.setVisibility(View.GONE);
                    Logger.i("========onCompleted " + String.valueOf(setVolumeSubscriber));
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                Logger.i("========onNext " + String.valueOf(setVolumeSubscriber));
            }
        };

        // Observable.timer emits once and completes, and onCompleted hides the layer.
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>applySchedulers())
                .subscribe(setVolumeSubscriber);
    }

    /**
     * 使用TextureView播放视频
     */
    private void playVideoWithTexture() {
        try {
            // Resets and configures the player, then prepares asynchronously so onPrepared takes
            // over. Only local files get a data source here; streamed media uses the info from
            // setVideoPlayInfo. Failures are logged.
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setSurface(surface);
            player.setScreenOnWhilePlaying(true);
            if (isLocalPlay) {
                player.setDataSource(path);
            }
            player.setHttpsPlay(false);
            player.prepareAsync();

        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }

    }

    private void changeToPortrait() {
        // Requests portrait and resizes the center play button to 192 units of AutoUtils' width
        // scale; changeToLandscape uses 320.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ivArticleClick.setVisibility(View.GONE);

        if (ivCenterPlay != null) {
            ViewGroup.LayoutParams layoutParams = ivCenterPlay.getLayoutParams();
            layoutParams.height = AutoUtils.getPercentWidthSize(192);
            layoutParams.width = AutoUtils.getPercentWidthSize(192);
            ivCenterPlay.setLayoutParams(layoutParams);
        }
    }

    private void changeToLandscape() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ivArticleClick.setVisibility(View.VISIBLE);

        if (ivCenterPlay != null) {
            ViewGroup.LayoutParams layoutParams = ivCenterPlay.getLayoutParams();
            layoutParams.height = AutoUtils.getPercentWidthSize(320);
            layoutParams.width = AutoUtils.getPercentWidthSize(320);
            ivCenterPlay.setLayoutParams(layoutParams);
        }
    }

    private void showQuestion() {
        // A popup already on screen is kept. The QAView is built once for this id, and the
        // earliest question is shown over the activity's content view; questions must hold at
        // least one entry.
        if (qaView != null && qaView.isPopupWindowShown()) {
            return;
        }
        if (qaView == null) {
            qaView = new QAView(mContext, videoId);
            qaView.setQAViewDismissListener(myQAViewDismissListener);
        }
        qaView.setQuestion(questions.firstEntry().getValue());
        qaView.show(mActivity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public void pausePlayer() {
        // Public pause for the host, run on the main thread. It acts only while playing and also
        // shows the center play button.
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (player != null) {
                            if (player.isPlaying()) {
                                player.pause();
                                ivCenterPlay.setVisibility(View.VISIBLE);
                                ivPlay.setImageResource(R.mipmap.smallbegin_ic);
                                audioPlayPauseView.setImageResource(R.mipmap.audio_play_icon);
                            }
                        }
                    }
                });

    }

    /**
     * 手机随着方向切换，取X、Y、Z维度中的最大值
     *
     * @param x X维度值
     * @param y Y维度值
     * @param z Z维度值
     * @return 最大值
     */
    private int getMaxValue(int x, int y, int z) {
        // Callers pass absolute differences; ties go to the first of the equal values, and any set
        // of inputs meets one of the three branches.
        int value = 0;
        if (x >= y && x >= z) {
            value = x;
        } else if (y >= x && y >= z) {
            value = y;
        } else if (z >= x && z >= y) {
            value = z;
        }
        return value;
    }
}
