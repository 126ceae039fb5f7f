/*
 * Plays one course video or its audio track through DWIjkMediaPlayer into a TextureView, with
 * gesture seeking and volume, a definition panel, a speed panel, timed quiz questions, and
 * recording of a short GIF from the rendered frames. Playback starts from
 * onSurfaceTextureAvailable, which wraps the texture in a Surface and starts a 600 ms network
 * poll. On the first connected poll, parseNetworkInfo runs initPlayHander, initPlayInfo and
 * playVideoWithTexture to create and prepare the player. onPrepared then starts a one-second tick
 * that posts to playerHandler to refresh time labels, seek bars, subtitles and questions. The
 * flags isPrepared, isPlaying, isAudio and isGifCancel are shared by the callbacks and gate every
 * seek, toggle and layout change. One Timer thread runs the network poll, the progress tick and
 * the GIF tick, and onDestroy cancels it.
 */
package com.belvitro.ccplayer.play;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.evententity.ChangePlayStatusEvent;
import com.belvitro.base.evententity.ShowExplainEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.ccplayer.R;
import com.belvitro.ccplayer.downloadutil.DownloadController;
import com.belvitro.ccplayer.gif.GifMakerThread;
import com.belvitro.ccplayer.gif.ProgressObject;
import com.belvitro.ccplayer.gif.ProgressView;
import com.belvitro.ccplayer.model.AskPlayerEvent;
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
import rx.functions.Action1;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Receives the player's prepare, buffering, info, error, size and completion callbacks, SDK play
 * errors, accelerometer events and TextureView surface events. It registers with ARouter under
 * this route path, so it can be created by path rather than by class.
 */
@Route(path = "/ccplayer/fragment/play/shopplay")
public class ParkPlayFragment extends BaseFragmentN implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener, SensorEventListener, IMediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener, OnDreamWinErrorListener {
    private static final String TAG = "PlayTag";
    ImageView ivBackVideo;
    ImageView ivNextVideo;
    ImageView ivPlay;
    ImageView ivTopMenu;
    ImageView ivDownload;
    ImageView ivGifCreate;
    ImageView ivGifStop;
    TextView changeToVideoPlayView;
    TextView changeToAudioPlayView;
    LinearLayout avChangeLayout;
    /**
     * gif相关
     */
    ImageView ivGifShow;
    TextView gifTips, gifCancel;
    /**
     * Runs on the shared timer every gifIntervel ms while a GIF is recorded, and adds to
     * gifRecordTime on each run.
     */
    TimerTask gifCreateTimerTask;
    private TextureView textureView;
    /**
     * Wraps the current SurfaceTexture. It is replaced each time the texture becomes available,
     * and the previous one is released only after the player has been given the new one.
     */
    private Surface surface;
    private ProgressBar bufferProgressBar;
    private RelativeLayout rlPlay, rlBelow;
    private WindowManager wm;
    FrameLayout mStatusControllerFrame;
    private LinearLayout playerBottomLayout;
    private RelativeLayout playerTopLayout;
    /**
     * Read from the arguments in initPlayInfo. When true, the source is a file under external
     * storage, download and video-switch controls are hidden, and seeks are allowed without a
     * network.
     */
    private boolean isLocalPlay;
    private String path;
    ConnectivityManager cm;
    /**
     * Written by the network poll. The seek-bar handlers refuse to seek while it is false unless
     * isLocalPlay is true.
     */
    private boolean networkConnected = true;

    /**
     * Single worker thread shared by the network poll, the progress tick and the GIF tick. After
     * onDestroy cancels it, any further schedule call on it throws IllegalStateException.
     */
    private Timer timer = new Timer();

    private TextView playCurrentPosition;

    private TextView videoDuration;

    private TextView videoIdText;

    private Subtitle subtitle;

    private TextView subtitleText;

    private Dialog dialog;

    /**
     * Boxed flag for whether playback should continue. It starts true so the first prepare
     * autoplays, is captured before each re-prepare and in onPause, and is read by onPrepared and
     * onResume.
     */
    private Boolean isPlaying = true;

    /**
     * Set when onPause arrives before the player is prepared. While it is set, onPrepared does not
     * start playback, and the next onResume clears it and starts the player only if it is prepared
     * by then.
     */
    private boolean isFreeze = false;

    private String fromurl;

    private boolean mFromShop;

    private ImageView backPlayList;

    private GestureDetector detector;

    ImageView lockView;

    private ImageView ivFullscreen;

    /**
     * Index into screenSizeArray that is passed to PlayerUtil.getScreenSizeParams. The initial 1
     * selects the second label; the top menu's radio buttons change it to 0 through 3.
     */
    private int currentScreenSizeFlag = 1;

    /**
     * 0 means subtitles are switched on and 1 means off. The audio and video layout switches read
     * it so that they only toggle subtitleText when subtitles are on.
     */
    private int currrentSubtitleSwitchFlag = 0;

    private int currentDefinitionIndex = 0;
    private int currentRateIndex = 0;
    /**
     * SDK definition constant used for the next prepare. It is seeded from the stored clarity
     * preference and replaced when the user picks from the definition panel.
     */
    private int defaultDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;
    private boolean isSurfaceDestroy = false;
    private boolean isBack;

    private SeekBar skbProgress;

    /**
     * Position in ms to restore after the next prepare. onPrepared seeks to it for network play
     * when it is above zero, and changeVideo clears it so a new video starts from the beginning.
     */
    long currentPosition;
    private Map<String, Integer> definitionMap;
    private String[] definitionArray;
    private DefinitionPanel mDefinitionPanel;
    private SpeedPanel mSpeedMenu;
    private int lastPlayPosition;
    private String name;
    private String videoId;
    private boolean isLandscape;
    private String from;
    private String type;
    /**
     * 屏幕大小切换参数
     */
    private final String[] screenSizeArray = {"满屏", "100%", "75%", "50%"};
    /**
     * 字幕开关参数
     */
    private final String[] subtitleSwitchArray = {"开启", "关闭"};
    /**
     * Hides the control bars without marking them as displayed. It is posted with a 5000 ms delay
     * each time controls are shown or touched, and removed again before being re-posted.
     */
    private Runnable hidePlayRunnable = new Runnable() {
        @Override
        public void run() {
            setLayoutVisibility(View.GONE, false);
        }
    };

    private int currentVolume;

    private int maxVolume;

    private AudioManager audioManager;

    /**
     * Shared with gifProgressView, which draws the recorded duration that the GIF tick writes into
     * it.
     */
    ProgressObject progressObject = new ProgressObject();

    private LinearLayout mBrightnessLayer = null;
    private SeekBar mBrightnessPercent = null;
    private LinearLayout mVolumeLayer = null;
    private SeekBar mVolumePercent = null;

    PlayTopPopupWindow playTopPopupWindow;
    PlayChangeVideoPopupWindow playChangeVideoPopupWindow;

    private DWIjkMediaPlayer player;

    private String[] permiss = new String[]{};

    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private int REQUEST_CODE = 1002;

    /** gif动画 **/
    int gifMax = 15 * 1000;
    int gifMin = 3 * 1000;
    int gifVideoWidth;
    int gifVideoHeight;
    /**
     * GIF tick period in ms. At 200 ms, 15 ticks reach the 3000 ms minimum and 75 ticks reach the
     * 15000 ms maximum.
     */
    int gifIntervel = 200;

    /**
     * Selects which layout onPrepared applies. initPlayInfo seeds it from the playMode argument,
     * and the SDK's default-play-mode callback can replace it.
     */
    private MediaMode currentPlayMode = null;

    /**
     * Finger travel summed since onDown. It is shared by both scroll axes and reset at the start
     * of each gesture.
     */
    private float scrollTotalDistance;

    /**
     * Dispatches every click by view id. Each click first restarts the 5 s auto-hide, so touching
     * any control keeps the bars up.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetHideDelayed();
            // In landscape network play, back returns to portrait when the fragment was not opened
            // in landscape; in every other case it closes the host activity.
            if (v.getId() == R.id.backPlayList) {
                if (!PlayerUtil.isPortrait() && !isLocalPlay) {
                    if (!isLandscape) {
                        changeToPortrait();
                    } else {
                        mActivity.finish();
                    }
                } else {
                    mActivity.finish();
                }
            } else if (v.getId() == R.id.iv_fullscreen) {
                if (PlayerUtil.isPortrait()) {
                    changeToLandscape();
                } else {
                    changeToPortrait();
                }
            } else if (v.getId() == R.id.iv_lock) {
                // Locking forces landscape and hides the bars. setLayoutVisibility also hides the
                // lock icon in landscape, so the icon is shown again right after so that it stays
                // tappable for unlocking.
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
                // The progress tick is cancelled before the player is reset because the tick reads
                // the player's position. onPrepared starts the tick again once the new mode is
                // ready.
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

    @Override
    protected int getLayoutRes() {
        return R.layout.new_ad_media_play;
    }

    /**
     * Reads the launch arguments and the stored clarity preference, finds and wires the views, and
     * registers for EventBus. It does not create the player; that waits for the surface and the
     * network poll.
     */
    @Override
    protected void initView() {
        from = getArguments().getString("from");
        type = getArguments().getString("type");
        isLandscape = getArguments().getBoolean("isLandscape");
        isBack = getArguments().getBoolean("isBack");
        fromurl = getArguments().getString("fromurl");
        String changeClarity = SharedObj.getString(getContext(), "changeClarity", null);
        // Only the first label selects normal definition. Any other stored label, or no stored
        // value, keeps high definition.
        if (changeClarity != null) {
            if ("清晰".equals(changeClarity)) {
                defaultDefinition = DWIjkMediaPlayer.NORMAL_DEFINITION;
            } else if ("高清".equals(changeClarity)) {
                defaultDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;
            } else {
                defaultDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;
            }
        } else {
            defaultDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;
        }
        initConfig();
        rlBelow = (RelativeLayout) mRootView.findViewById(R.id.rl_below_info);
        rlPlay = (RelativeLayout) mRootView.findViewById(R.id.rl_play);
        // Consumes every touch while the player is unprepared, a GIF is being made, or audio mode
        // is on, so no gesture reaches the detector in those states. Otherwise the touch restarts
        // the auto-hide and goes to MyGesture.
        rlPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isPrepared || !isGifCancel || isAudio) {
                    return true;
                }
                resetHideDelayed();
                detector.onTouchEvent(event);
                return true;
            }
        });
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);
        ivTopMenu = (ImageView) mRootView.findViewById(R.id.iv_top_menu);
        ivTopMenu.setOnClickListener(onClickListener);
        textureView = (TextureView) mRootView.findViewById(R.id.playerSurfaceView);
        // Makes this fragment the texture listener, so playback setup begins in
        // onSurfaceTextureAvailable.
        textureView.setSurfaceTextureListener(this);
        bufferProgressBar = (ProgressBar) mRootView.findViewById(R.id.bufferProgressBar);
        ivCenterPlay = (ImageView) mRootView.findViewById(R.id.iv_center_play);
        ivCenterPlay.setOnClickListener(onClickListener);
        backPlayList = (ImageView) mRootView.findViewById(R.id.backPlayList);
        videoIdText = (TextView) mRootView.findViewById(R.id.videoIdText);

        ivDownload = (ImageView) mRootView.findViewById(R.id.iv_download_play);
        ivDownload.setOnClickListener(onClickListener);
        playCurrentPosition = (TextView) mRootView.findViewById(R.id.playDuration);
        videoDuration = (TextView) mRootView.findViewById(R.id.videoDuration);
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
        audioManager = (AudioManager) mActivity.getSystemService(Service.AUDIO_SERVICE);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        skbProgress = (SeekBar) mRootView.findViewById(R.id.skbProgress);
        // Seeks only when the finger is released. The target is duration × progress / max: with
        // max 1000, progress 250 and a 600000 ms video, it seeks to 150000 ms. getDuration returns
        // a long, so the product does not overflow int.
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player == null || !isPrepared || !(networkConnected || isLocalPlay)) {
                    return;
                }
                long position = 0;
                position = player.getDuration() * seekBar.getProgress() / seekBar.getMax();
                player.seekTo((int) position);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


            }
        });
        // The main bar works in thousandths of the duration, the same scale as audioSeekBar. The
        // tick and the scroll handler both write to it on that scale.
        skbProgress.setMax(1000);
        playerTopLayout = (RelativeLayout) mRootView.findViewById(R.id.playerTopLayout);
        mStatusControllerFrame = (FrameLayout) mRootView.findViewById(R.id.volumeLayout);
        playerBottomLayout = (LinearLayout) mRootView.findViewById(R.id.playerBottomLayout);
        ivFullscreen = (ImageView) mRootView.findViewById(R.id.iv_fullscreen);
        ivFullscreen.setOnClickListener(onClickListener);
        backPlayList.setOnClickListener(onClickListener);
        subtitleText = (TextView) mRootView.findViewById(R.id.subtitleText);
        lockView= (ImageView) mRootView.findViewById(R.id.iv_lock);
        lockView.setSelected(false);
        lockView.setOnClickListener(onClickListener);
        ivGifCreate= (ImageView) mRootView.findViewById(R.id.iv_gif_create);
        ivGifCreate.setOnClickListener(onClickListener);
        ivGifStop= (ImageView) mRootView.findViewById(R.id.iv_gif_stop);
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

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        mBrightnessLayer = (LinearLayout) mRootView.findViewById(R.id.brightness_layout);
        mBrightnessPercent = (SeekBar) mRootView.findViewById(R.id.brightness_percent);
        showBrightnessLayer(false);
        mVolumeLayer = (LinearLayout) mRootView.findViewById(R.id.volume_layout);
        mVolumePercent = (SeekBar) mRootView.findViewById(R.id.volumeSeekBar);
        // The volume bar's range is the stream's own range, so its progress is written straight
        // into the system music volume.
        mVolumePercent.setMax(maxVolume);
        mVolumePercent.setProgress(currentVolume);
        mVolumePercent.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
        showVolumeLayer(false);
        wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        cm = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        detector = new GestureDetector(mActivity, new MyGesture());
        mOrientationListener = new OrientationEventListener(mActivity, SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int orientation) {
                //  orientation:  0---359 范围内的一个值
                //  表示离竖直方向的角度

            }
        };
        mOrientationListener.disable();
        //注册EventBus事件
        EventBus.getDefault().register(this);
    }

    /**
     * Starts logcat capture, turns SDK HTTP logging up to full detail, and initialises DataSet,
     * which stores watch positions, and DownloadController before any playback or download call
     * uses them.
     */
    private void initConfig() {
        ContextCompat.checkSelfPermission(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE");

        LogcatHelper.getInstance(mActivity).start();
        HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.DETAIL;
        DataSet.init(BaseApplication.getAppContext());
        DownloadController.init();
    }

    LinearLayout audioLayout;

    TextView audioSpeedView;

    SeekBar audioSeekBar;

    TextView audioCurrentTimeView;

    TextView audioDurationView;

    ImageView audioPlayPauseView;

    ImageView audioBack15sView;

    ImageView audioForward15sView;


    /**
     * Binds the audio-only controls. The audio bar uses the same 0–1000 scale as the video bar,
     * and the speed label starts invisible.
     */
    private void initAudioLayout() {
        audioLayout = (LinearLayout) mRootView.findViewById(R.id.audio_layout);

        audioSpeedView = (TextView) mRootView.findViewById(R.id.audio_speed);
        audioSpeedView.setVisibility(View.INVISIBLE);

        audioSeekBar = (SeekBar) mRootView.findViewById(R.id.audioProgress);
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
     * Creates the handler only once, and only while an activity is attached. Creation is posted
     * with runOnUiThread so that the no-argument Handler binds to the main looper even when this
     * is called from the timer thread. The field may therefore still be null right after a call
     * made off the main thread.
     */
    private void initPlayHander() {

        if (playerHandler != null || mActivity == null) {
            return;
        }

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playerHandler = new Handler() {

                    @Override
                    public void handleMessage(Message msg) {

                        if (player == null) {
                            return;
                        }

                        // 设置字幕
                        if (subtitle != null) {
                            String text = subtitle.getSubtitleByTime(player
                                    .getCurrentPosition());
                            subtitleText.setText(text);
                        }

                        currentPlayPosition = (int) player.getCurrentPosition();
                        int duration = (int) player.getDuration();

                        // Skips the progress update until the player reports a duration, which
                        // also avoids dividing by zero.
                        if (duration > 0) {
                            long pos = (long) audioSeekBar.getMax()
                                    * currentPlayPosition / duration;

                            // In the last 500 ms, the display runs 1000 ms ahead so that it
                            // reaches the end. With a 60000 ms video at 59600 ms, it shows 60600
                            // ms and sets progress 1010, which SeekBar clamps to its maximum.
                            if (duration - currentPlayPosition < 500) {
                                String durationStr = ParamsUtil.millsecondsToMinuteSecondStr(currentPlayPosition + 1000);
                                playCurrentPosition.setText(durationStr);
                                audioCurrentTimeView.setText(durationStr);
                                pos = (long) audioSeekBar.getMax() * (currentPlayPosition + 1000) / duration;
                                audioSeekBar.setProgress((int) pos);
                                skbProgress.setProgress((int) ((currentPlayPosition + 1000) * 1000L / duration * skbProgress.getMax() / 1000));
                            } else {
                                String durationStr = ParamsUtil.millsecondsToMinuteSecondStr(currentPlayPosition);
                                playCurrentPosition.setText(durationStr);
                                audioCurrentTimeView.setText(durationStr);
                                audioSeekBar.setProgress((int) pos);
                                // Converts to thousandths, then rescales to the bar's maximum. At
                                // 30000 of 60000 ms: 30000 × 1000 / 60000 = 500, and 500 × 1000 /
                                // 1000 = 500.
                                skbProgress.setProgress((int) (currentPlayPosition * 1000L / duration * skbProgress.getMax() / 1000));
                            }
                        }
                        //到达问答时间点且问答弹窗未显示时，暂停并显示问题
                        if (isQuestionTimePoint(currentPlayPosition) && (qaView == null || !qaView.isPopupWindowShown())) {
                            pauseVideoPlay();
                            showQuestion();
                        }
                        //如果弹窗弹出，暂停播放
                        if (qaView != null && qaView.isPopupWindowShown()) {
                            player.pauseWithoutAnalyse();
                        }
                    }
                };

            }
        });


    }

    /**
     * Creates the player once; later calls return at once. It applies the starting orientation,
     * reads the launch arguments, attaches the error, completion, size and info listeners, and
     * sets the network or local source. The prepared and buffering listeners are attached later,
     * in playVideoWithTexture.
     */
    private void initPlayInfo() {
        if (player != null) {
            return;
        }
        if (isLandscape) {
            changeToLandscape();
        } else {
            changeToPortrait();
        }
        isPrepared = false;
        player = new DWIjkMediaPlayer();
        name = getArguments().getString("name");
        videoIdText.setText(name);
        isLocalPlay = getArguments().getBoolean("isLocalPlay", false);
        int playMode = getArguments().getInt("playMode", 1);

        boolean isFromNotify = getArguments().getBoolean("isFromNotify", false);
        if (isFromNotify) {
            currentPosition = player.getCurrentPosition();
        }
        // When opened from a question screen, playback resumes at the position passed in the
        // arguments.
        if ("question".equals(from)) {
            currentPosition = getArguments().getLong("currentPosition", 0);
        }
        player.clearMediaData();
        player.reset();

        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        // 设置默认播放模式(下载状态下设置的播放模式)
        player.setDefaultPlayMode(MediaUtil.PLAY_MODE, new OnPlayModeListener() {
            @Override
            public void onPlayMode(MediaMode playMode) {
                currentPlayMode = playMode;
            }
        });
        // 热点回调（设置回调后，可以在播放时获得热点）
        player.setOnHotspotListener(new OnHotspotListener() {
            @Override
            public void onHotspots(TreeMap<Integer, String> mapHotspot) {
                mHotspotMap = mapHotspot;
            }

            @Override
            public void onHotSpotInfo(LinkedHashMap<Integer, HotSpotInfo> mapHotspotInfo) {

            }
        });
        // The pure-audio flag follows the global MediaUtil.PLAY_MODE. The playMode argument only
        // chooses the file suffix and the starting layout.
        switch (MediaUtil.PLAY_MODE) {
            case AUDIO:
                // 纯音频播放
                player.setAudioPlay(true);
                break;
            default:
                player.setAudioPlay(false);
                break;
        }
        String suffix = null;
        // 1 means video (.mp4); any other value means audio (.m4a). The suffix only matters for
        // the local file path.
        if (playMode == 1) {
            currentPlayMode = MediaMode.VIDEO;
            suffix = ".mp4";
        } else {
            currentPlayMode = MediaMode.AUDIO;
            suffix = ".m4a";
        }
        try {
            if (!isLocalPlay) {
                // For network play, the SDK resolves the stream from videoId, the account id and
                // the API key, using the chosen default definition.
                player.setVideoPlayInfo(videoId, "YOUR_CC_USER_ID",
                        ConfigUtil.API_KEY, "", mContext);
                player.setDefaultDefinition(defaultDefinition);
            } else {
                player.setVideoPlayInfo(null, null, null, "", mContext);
                String videoDir = "CCDownload";
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    // The local file is CCDownload/<videoId><suffix> under external storage. If
                    // that file does not exist, the method returns after path has been assigned.
                    path = Environment.getExternalStorageDirectory() + "/" + videoDir + "/" + videoId + suffix;

                    File file = new File(path);
                    if (!file.exists()) {
                        return;
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
        } catch (SecurityException e) {
            Log.e(TAG, e.getMessage());
        } catch (IllegalStateException e) {
            Log.e(TAG, "" + e);
        }
    }
    /**
     * Keys each question by its show time in seconds, since callers compare key × 1000 with
     * millisecond positions. The TreeMap keeps them ordered, a duplicate time replaces the earlier
     * question, and entries that fail to parse are logged and skipped. questions must be non-null
     * before this is called.
     */
    private void createQuestionMap(JSONArray questionArray) {

        for (int i = 0; i < questionArray.length(); i++) {
            Question question = null;
            try {
                question = new Question(questionArray.getJSONObject(i));
                questions.put(question.getShowTime(), question);
            } catch (JSONException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Set once the single backup retry has been used. Nothing in this class clears it, so later
     * errors go to the alert toast instead of retrying.
     */
    boolean isBackupPlay = false;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onPrepared(IMediaPlayer mp) {
        if (mActivity.isDestroyed()) {
            return;
        }
        isPrepared = true;
        if (!isFreeze) {
            // A null isPlaying counts as playing. Only an explicit false leaves the player paused,
            // after start and pause are called in turn.
            if (isPlaying != null ? !isPlaying : false) {
                player.start();
                player.pause();
            } else {
                startvideoPlay();
            }
        }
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

        definitionMap = player.getDefinitions();
        if (!isLocalPlay) {
            initDefinitionPopMenu();
        }

        // Kept as the URL or path the player actually prepared.
        dataSource = mp.getDataSource();
        bufferProgressBar.setVisibility(View.GONE);
        setSurfaceViewLayout();
        String duration = ParamsUtil
                .millsecondsToMinuteSecondStr((int) player.getDuration());
        videoDuration.setText(duration);
        audioDurationView.setText(duration);
        int videoWidth = player.getVideoWidth();
        int videoHeight = player.getVideoHeight();
        // GIF frames are capped at 320 px wide with the aspect ratio kept. A 1280×720 video gives
        // a divisor of 4 and 320×180 frames; narrower videos keep their own size.
        if(videoWidth > 320){
            gifVideoWidth = 320;
            gifVideoHeight = (int) (videoHeight/(videoWidth/320f));
        }else{
            gifVideoWidth = videoWidth;
            gifVideoHeight = videoHeight;
        }
        // The audio/video switch is hidden by default and shown only when the source offers both
        // modes.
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

        // Sets the main bar in thousandths only when hotspots have arrived, using the last ticked
        // position.
        if (mHotspotMap != null && mHotspotMap.size() > 0) {
            skbProgress.setProgress((int) (currentPlayPosition * 1000
                    / player.getDuration() * skbProgress.getMax() / 1000));
        }

        //初始化中间进度监听定时器
        initTimerTask();
    }


    /**
     * Recomputes the TextureView size from the selected screen-size label and the video size, and
     * keeps it centred. It is called after prepare, on a video size change, on rotation and on a
     * screen-size pick.
     */
    private void setSurfaceViewLayout() {
        RelativeLayout.LayoutParams lp = PlayerUtil.getScreenSizeParams(wm,
                screenSizeArray[currentScreenSizeFlag], player.getVideoWidth(),
                player.getVideoHeight());
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureView.setLayoutParams(lp);
    }

    private void initDefinitionPopMenu() {
        // Picks the index of defaultDefinition among the map values. values() and keySet() of the
        // same map iterate in the same order, so index i names the same entry in definitionArray.
        // The Integer element is unboxed for ==, so values are compared, not references. With one
        // entry or none the index is 0, and with none the label is left empty.
        currentDefinitionIndex = 0;
        if (definitionMap.size() > 1) {
            Integer[] definitionValues = new Integer[0];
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

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        if (mActivity.isDestroyed()) {
            return;
        }
        skbProgress.setSecondaryProgress(percent);
        audioSeekBar.setSecondaryProgress(percent);
    }

    /**
     * Loads videoId from the arguments on the first call. Any previous poll is cancelled before a
     * new one is scheduled, so repeated surface availability keeps a single poll running every 600
     * ms, starting immediately.
     */
    private void initNetworkTimerTask() {
        if (videoId == null) {
            videoId = getArguments().getString("videoId");
        }
        if (networkInfoTimerTask != null) {
            networkInfoTimerTask.cancel();
        }
        networkInfoTimerTask = new TimerTask() {
            @Override
            public void run() {
                parseNetworkInfo();
            }
        };
        timer.schedule(networkInfoTimerTask, 0, 600);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface oldSurface = this.surface;
        this.surface=new Surface(surface);
        if (videoId != null) {
            playVideoWithTexture();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
        initNetworkTimerTask();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        try {
            if (player == null) {
                return false;
            }
            if (isPrepared && isPlaying) {
                currentPosition = player.getCurrentPosition();
            }
            if(isAudio){
                return false;
            }
            cancelTimerTask();
            isPrepared = false;
            isSurfaceDestroy = true;
            if (isPlaying) {
                player.pause();
                player.stop();
                player.reset();
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    GifMakerThread gifMakerThread;
    long lastTimeMillis;
    File gifFile;
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if(isGifStart){
            long currentTimeMillis = System.currentTimeMillis();
            if(currentTimeMillis - lastTimeMillis>100) {
                Bitmap bitmap = textureView.getBitmap(gifVideoWidth, gifVideoHeight);
                gifMakerThread.addBitmap(bitmap);
                lastTimeMillis = currentTimeMillis;
            }
        }
    }

    @Override
    public void onPlayError(HuodeException e) {
        if (player != null) {
            player.setHttpsPlay(false);
        }
    }

    enum NetworkStatus {
        WIFI, MOBILEWEB, NETLESS
    }

    private NetworkStatus currentNetworkStatus;
    private TimerTask networkInfoTimerTask;
    private boolean mNetWorkChange;

    /**
     * Runs on the timer thread every 600 ms. It compares the active connection with
     * currentNetworkStatus, which is null before the first poll, and reacts only to changes:
     * staying on the same state returns at once. The first connection creates and starts playback.
     * A change to Wi-Fi resumes playback, and a change to mobile data pauses and then resumes
     * through showMobileDialog. A connected poll also restarts the progress tick, and losing the
     * connection stops it.
     */
    private void parseNetworkInfo() {

        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.WIFI) {
                    return;
                } else if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.MOBILEWEB) {

                    // UI work from the timer thread is routed through RxSchedulers.applySchedulers
                    // instead of running on the poll thread. If no player exists yet, it does the
                    // first-time setup instead of resuming.
                    Observable.just("")
                            .compose(RxSchedulers.<String>applySchedulers())
                            .subscribe(new Action1<String>() {

                                @Override
                                public void call(String unitInfoEntity) {
                                    ToastUtil.show("正在使用wifi播放");
                                    if (player == null) {
                                        showWifiToast();
                                    } else {
                                        startvideoPlay();
                                    }
                                }
                            });

                } else {
                    if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.NETLESS) {
                        Observable.just("")
                                .compose(RxSchedulers.<String>applySchedulers())
                                .subscribe(new Action1<String>() {

                                    @Override
                                    public void call(String unitInfoEntity) {
                                        ToastUtil.show("正在使用wifi播放");
                                        if (player == null) {
                                            showWifiToast();
                                        } else {
                                            startvideoPlay();
                                        }
                                    }
                                });
                    } else {
                        // The first poll that finds Wi-Fi creates and prepares the player through
                        // showWifiToast.
                        showWifiToast();
                    }
                }
                currentNetworkStatus = NetworkStatus.WIFI;

            } else {
                if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.MOBILEWEB) {
                    return;
                } else {
                    if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.NETLESS) {
                        Observable.just("")
                                .compose(RxSchedulers.<String>applySchedulers())
                                .subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String unitInfoEntity) {
                                        ToastUtil.show("正在使用移动流量播放");
                                        pauseVideoPlay();
                                        // Setting mNetWorkChange makes showMobileDialog resume the
                                        // existing player instead of building a new one. In this
                                        // branch the status is only written once the posted action
                                        // runs.
                                        mNetWorkChange = true;
                                        showMobileDialog();
                                        currentNetworkStatus = NetworkStatus.MOBILEWEB;
                                    }
                                });
                    } else {
                        // Reached only from the null state or from Wi-Fi. From Wi-Fi it pauses and
                        // flags a change, so showMobileDialog restarts the paused player; from
                        // null the flag stays false and showMobileDialog runs the first-time
                        // setup.
                        if (currentNetworkStatus != null) {
                            ToastUtil.show("正在使用移动流量播放");
                            pauseVideoPlay();
                            mNetWorkChange = true;
                        }
                        showMobileDialog();
                        currentNetworkStatus = NetworkStatus.MOBILEWEB;
                    }
                }


            }
            initTimerTask();
            networkConnected = true;
        } else {
            if (currentNetworkStatus != null && currentNetworkStatus == NetworkStatus.NETLESS) {
                return;
            } else {
                // The no-signal toast appears only when the very first poll finds no connection.
                // Later losses switch state silently and stop the tick.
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
     * Runs the first-time setup through the Rx scheduler: create the handler, create and configure
     * the player, then prepare it.
     */
    private void showWifiToast() {
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String unitInfoEntity) {
                        initPlayHander();
                        initPlayInfo();
                        playVideoWithTexture();
                    }
                });

    }

    /**
     * Resumes the existing player after a network change. Otherwise it shows the mobile-data toast
     * and runs the same first-time setup as the Wi-Fi path.
     */
    private void showMobileDialog() {
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String unitInfoEntity) {
                        if (mNetWorkChange) {
                            startvideoPlay();
                        } else {
                            ToastUtil.show("正在使用移动流量播放");
                            initPlayHander();
                            initPlayInfo();
                            playVideoWithTexture();
                        }
                    }
                });

    }

    private void showNetlessToast() {
        ToastUtil.show("当前无网络信号，无法播放");
    }

    private Handler playerHandler;

    private TimerTask timerTask;

    /**
     * Replaces any running tick with a new one every 1000 ms on the timer thread. Ticks are
     * skipped while unprepared; otherwise each one posts message 0 to playerHandler, which must
     * already exist.
     */
    private void initTimerTask() {
        cancelTimerTask();
        timerTask = new TimerTask() {
            @Override
            public void run() {

                if (!isPrepared) {
                    return;
                }
                playerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private int currentPlayPosition;
    private long lastTimeStamp = 0;
    boolean isGifStart = false;
    boolean isGifCancel = true;
    boolean isGifFinish = false;
    /**
     * onGifFinish switches to the UI thread, pauses playback and shows the written file as an
     * animated GIF, loaded without disk caching. onGifError shows the exception's message as a
     * toast.
     */
    GifMakerThread.GifMakerListener gifMakerListener = new GifMakerThread.GifMakerListener() {

        @Override
        public void onGifFinish() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isGifFinish = true;
                    pauseVideoPlay();
                    gifTips.setText("制作完成，点击图片分享");
                    ivGifShow.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(gifFile).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGifShow);
                }
            });
        }

        @Override
        public void onGifError(Exception e) {
            ToastUtil.show("" + e.getLocalizedMessage());
        }
    };
    int gifRecordTime = 0;
    boolean isAudio = false;

    /**
     * Switches between audio and video on the same source. Position and playing state are captured
     * only if prepared, so a second switch before preparing finishes keeps the first snapshot. The
     * surface is set again after reset, and onPrepared restores the captured state.
     */
    private void prepareAVPlayer(boolean changeToAudio) {
        if (isPrepared) {
            currentPosition = player.getCurrentPosition();
            if (player.isPlaying()) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
        }

        isPrepared = false;
        player.reset();
        player.setAudioPlay(changeToAudio);
        player.setSurface(surface);
        player.prepareAsync();
    }

    /**
     * Advances through PlayFragment.playVideoIds and wraps from the last entry to the first. If
     * the current id is not in the list, the index is -1 and playback moves to entry 0.
     * isFromComplete is passed on so that the finished video's position is always saved.
     */
    private void changeToNextVideo(boolean isFromComplete) {
        int currentIndex = getCurrentVideoIndex();
        int nextIndex = 0;
        //如果当前是最后一个
        if (currentIndex == PlayFragment.playVideoIds.length - 1) {
            nextIndex = 0;
        } else {
            nextIndex = currentIndex + 1;
        }
        String nextVideoId = PlayFragment.playVideoIds[nextIndex];
        changeVideo(nextVideoId, isFromComplete);
    }

    /**
     * Steps back, wrapping from the first entry to the last. An index of 0, or -1 when the id is
     * not in the list, both select the last entry.
     */
    private void changeToBackVideo() {
        int currentIndex = getCurrentVideoIndex();
        int beforeIndex = 0;
        //如果当前是第一个
        if (currentIndex <= 0) {
            beforeIndex = PlayFragment.playVideoIds.length - 1;
        } else {
            beforeIndex = currentIndex - 1;
        }
        String beforeVideoId = PlayFragment.playVideoIds[beforeIndex];
        changeVideo(beforeVideoId, false);
    }

    private void showChangeVideoWindow() {
        if (playChangeVideoPopupWindow == null) {
            initPlayChangeVideoPopupWindow();
        }
        playChangeVideoPopupWindow.setSelectedPosition(getCurrentVideoIndex()).showAsDropDown(rlPlay);
    }

    /**
     * Returns -1 when videoId is not in the shared list.
     */
    private int getCurrentVideoIndex() {
        return Arrays.asList(PlayFragment.playVideoIds).indexOf(videoId);
    }

    /**
     * The popup is sized from the TextureView's current height, and a tapped row's position
     * indexes playVideoIds directly.
     */
    private void initPlayChangeVideoPopupWindow() {
        playChangeVideoPopupWindow = new PlayChangeVideoPopupWindow(mContext, textureView.getHeight());
        playChangeVideoPopupWindow.setItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String clickVideoId = PlayFragment.playVideoIds[position];
                //切换视频
                changeVideo(clickVideoId, false);
                //刷新popwindow
                playChangeVideoPopupWindow.setSelectedPosition(position).refreshView();
            }
        });
    }

    /**
     * Clears questions and hotspots and saves the old video's position while videoId still names
     * the old video. It then resets the UI and tick, swaps in the new id and re-prepares the same
     * player with the current definition and audio mode. currentPosition is set to 0, so
     * onPrepared starts the new video from the beginning.
     */
    private void changeVideo(String videoId, boolean isFromComplete) {
        //清空问题、热点
        if (questions != null) {
            // questions is set to null rather than left empty, so isQuestionTimePoint and seekTo
            // treat the new video as having no questions until a map is set again.
            questions.clear();
            questions = null;
        }
        if(mHotspotMap != null){
            mHotspotMap.clear();
            skbProgress.setProgress(0);
        }

        if (isFromComplete) {
            updateCompleteDataPosition();
        } else {
            //如果该视频观看大于0s,更新本地记录
            updateCurrentDataPosition();
        }

        isPrepared = false;
        setLayoutVisibility(View.GONE, false);
        avChangeLayout.setVisibility(View.GONE);
        bufferProgressBar.setVisibility(View.VISIBLE);
        ivCenterPlay.setVisibility(View.GONE);
        currentPosition = 0;
        currentPlayPosition = 0;
        //取消timer
        cancelTimerTask();
        //切换videoId
        this.videoId = videoId;
        videoIdText.setText(name);

        //刷新popwindow
        if (playChangeVideoPopupWindow != null) {
            playChangeVideoPopupWindow.setSelectedPosition(getCurrentVideoIndex()).refreshView();
        }
        //播放视频
        player.pause();
        player.stop();
        player.reset();
        player.setDefaultDefinition(defaultDefinition);
        player.setVideoPlayInfo(this.videoId, "YOUR_CC_USER_ID", ConfigUtil.API_KEY, "", mContext);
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

    /**
     * 顶部菜单弹窗初始化（字幕开关、画面尺寸）
     */
    private void initPlayTopPopupWindow() {
        // Subtitle radio buttons show or hide the subtitle view and record the choice. Size radio
        // buttons map to indexes 0–3 into screenSizeArray and re-lay out the surface; an id that
        // matches none of them falls to index 0.
        playTopPopupWindow = new PlayTopPopupWindow(mContext, textureView.getHeight());
        playTopPopupWindow.setSubtitleCheckLister(new RadioGroup.OnCheckedChangeListener() {
                                                      @Override
                                                      public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                          if (checkedId == R.id.rb_subtitle_open) {
                                                              currrentSubtitleSwitchFlag = 0;
                                                              subtitleText.setVisibility(View.VISIBLE);
                                                          } else if (checkedId == R.id.rb_subtitle_close) {
                                                              currrentSubtitleSwitchFlag = 1;
                                                              subtitleText.setVisibility(View.GONE);
                                                          }
                                                      }
                                                  }
        );
        playTopPopupWindow.setScreenSizeCheckLister(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        int flag = 0;
                        if (checkedId == R.id.rb_screensize_full) {
                            flag = 0;
                        } else if (checkedId == R.id.rb_screensize_100) {
                            flag = 1;
                        } else if (checkedId == R.id.rb_screensize_75) {
                            flag = 2;
                        } else if (checkedId == R.id.rb_screensize_50) {
                            flag = 3;
                        }
                        ToastUtil.show(screenSizeArray[flag]);
                        currentScreenSizeFlag = flag;
                        setSurfaceViewLayout();
                    }
                }
        );

    }

    OrientationEventListener mOrientationListener;

    /**
     * Works out the target in ms while dragging and seeks once on release. Progress 500 of 1000 on
     * a 200000 ms track stores 100000. The drag pauses the auto-hide, and release schedules it
     * again. playerHandler must exist before the first drag starts.
     */
    SeekBar.OnSeekBarChangeListener audioPlayOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (networkConnected || isLocalPlay) {
                if (isPrepared) {
                    player.seekTo(progress);
                    playerHandler.postDelayed(hidePlayRunnable, 5000);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (networkConnected
                    || isLocalPlay) {

                if (isPrepared) {
                    this.progress = (int) (progress * player.getDuration() / seekBar
                            .getMax());
                }
            }
        }
    };

    /**
     * Maps a 0–1 hotspot fraction onto the duration, so 0.25 of 400000 ms gives 100000 ms. The
     * seek goes through seekTo, which respects pending questions.
     */
    HotspotSeekBar.OnSeekBarChangeListener hotspotOnSeekBarChangeListener = new HotspotSeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(HotspotSeekBar seekBar,
                                        float hotspotPosition) {
            if (networkConnected || isLocalPlay) {
                if (isPrepared) {
                    int position = (int) (hotspotPosition * player
                            .getDuration());
                    seekTo(position);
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
     * Each change writes the system music volume with no flags, so no system volume panel appears.
     * The change then updates the overlay, which hides 3 s after the last change.
     */
    SeekBar.OnSeekBarChangeListener volumeSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress,
                    0);
            currentVolume = progress;
            setVolumePercent(progress);

        }
    };

    /**
     * 按键事件分发，音量键同步音量显示
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {

            Integer volume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);

            if (currentVolume != volume) {
                currentVolume = volume;
                setVolumePercent(currentVolume);
            }
            // 显示控制栏
            if (isPrepared) {
                setLayoutVisibility(View.VISIBLE, true);
            }
        }
        return false;
    }

    private boolean isDisplay = false;

    /**
     * Central switch for control visibility. It does nothing before the player exists, while
     * making a GIF, or in audio mode. It cancels any pending hide and schedules a new one only
     * when isDisplay is true. Portrait shows only the fullscreen toggle and an optional back
     * button; landscape adds lock, definition and speed. Local play then removes the network-only
     * controls, and any open panel is closed.
     */
    private void setLayoutVisibility(int visibility, boolean isDisplay) {
        //播放器未创建、正在制作gif或音频模式时不改变布局
        if(player == null || !isGifCancel || isAudio){
            return;
        }

        playerHandler.removeCallbacks(hidePlayRunnable);
        this.isDisplay = isDisplay;
        if (isDisplay) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }
        if (PlayerUtil.isPortrait()) {
            ivFullscreen.setVisibility(visibility);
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
            if (isBack) {
                backPlayList.setVisibility(View.VISIBLE);
            } else {
                backPlayList.setVisibility(View.GONE);
            }
        } else {
            ivFullscreen.setVisibility(View.GONE);
            lockView.setVisibility(visibility);
            // The lock icon has already taken the requested visibility. When locked, the rest are
            // forced GONE, so only the lock icon can appear.
            if (lockView.isSelected()) {
                visibility = View.GONE;
            }
            backPlayList.setVisibility(View.VISIBLE);
            linearExplain.setVisibility(View.GONE);
            ivArticleClick.setVisibility(View.GONE);
            tvAim.setVisibility(View.GONE);
            tvCourseNode.setVisibility(View.INVISIBLE);
            tvDefinition.setVisibility(visibility);
            tvSpeedPlay.setVisibility(visibility);
        }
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
        playerTopLayout.setVisibility(visibility);
        playerBottomLayout.setVisibility(visibility);
        if (mSpeedMenu != null) {
            mSpeedMenu.dismiss();
        }
        if (mDefinitionPanel != null) {
            mDefinitionPanel.dismiss();
        }
    }

    /**
     * Created with the fragment, so it runs on the thread that constructed it. It turns error
     * messages into the unplayable toast.
     */
    private Handler alertHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.show("视频异常，无法播放。");
            super.handleMessage(msg);
        }
    };

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mActivity.isDestroyed()) {
            return true;
        }
        final Message msg = new Message();
        msg.what = what;
        if (!isBackupPlay && !isLocalPlay) {
            startBackupPlay();
        } else {
            if (alertHandler != null) {
                alertHandler.sendMessage(msg);
            }
        }
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if (mActivity.isDestroyed()) {
            return;
        }
        setSurfaceViewLayout();
    }

    /**
     * Does nothing until initPlayHander has created the handler.
     */
    private void resetHideDelayed() {
        if (playerHandler == null) {
            return;
        }
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable, 5000);
    }


    /**
     * Lets other screens toggle play/pause by posting ChangePlayStatusEvent on EventBus.
     */
    @Subscribe
    public void changePlayStatus(ChangePlayStatusEvent event) {
        changePlayStatus();
    }

    /**
     * Ignored until prepared. Pausing also shows the centre play button, which startvideoPlay
     * hides again.
     */
    private void changePlayStatus() {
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

    /**
     * Runs through the Rx scheduler, so it can be called from the timer thread. It does nothing
     * while the host is paused, which keeps network changes and question dismissals from starting
     * playback in the background.
     */
    private void startvideoPlay() {
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {

                    @Override
                    public void call(String unitInfoEntity) {
                        if (player != null && !mActivityPause) {
                            player.start();
                            ivPlay.setImageResource(R.mipmap.smallstop_ic);
                            ivCenterPlay.setVisibility(View.GONE);
                            ivCenterPlayNetwork.setVisibility(View.GONE);
                            tvErrorMessage.setVisibility(View.GONE);
                            audioPlayPauseView.setImageResource(R.mipmap.audio_pause_icon);
                        }
                    }
                });

    }

    private void pauseVideoPlay() {
        Observable.just("")
                .compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Action1<String>() {

                    @Override
                    public void call(String unitInfoEntity) {
                        if (player != null) {
                            player.pause();
                            ivPlay.setImageResource(R.mipmap.smallbegin_ic);
                            audioPlayPauseView.setImageResource(R.mipmap.audio_play_icon);
                        }
                    }
                });
    }

    /**
     * Used for the error retry and when buffering lasts 10 s. It stops the tick, records that the
     * retry was used, and resets and re-prepares the player; onPrepared then restarts the tick.
     */
    private void startBackupPlay() {
        cancelTimerTask();
        isBackupPlay = true;
        player.reset();
        player.prepareAsync();

    }

    /**
     * Cancelling an already cancelled TimerTask has no effect, so this can be called repeatedly.
     */
    private void cancelTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        if (mActivity.isDestroyed()) {
            return false;
        }
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:// 缓冲开始
                if (player.isPlaying()) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                }
                if (!isBackupPlay) {
                    playerHandler.postDelayed(backupPlayRunnable, 10000);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲结束
                bufferProgressBar.setVisibility(View.GONE);
                playerHandler.removeCallbacks(backupPlayRunnable);
                if (qaView != null && qaView.isPopupWindowShown()) {
                    player.pauseWithoutAnalyse();
                }
                break;
            default:
                break;
        }
        return false;
    }

    private Runnable backupPlayRunnable = new Runnable() {
        @Override
        public void run() {
            startBackupPlay();
        }
    };


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        if(isAudio || !isGifCancel){
            return;
        }

        if (!lockView.isSelected() && event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            mCalendar = Calendar.getInstance();
            long stamp = mCalendar.getTimeInMillis() / 1000l;


            int OFFSET = 2;
            boolean isOrientationChanged = (getMaxValue(Math.abs(mX - x), Math.abs(mY - y), Math.abs(mZ - z)) > OFFSET);

            // The timestamps are in whole seconds, so the difference must be at least 2.
            // lastTimeStamp starts at 0, which lets the first qualifying change through at once.
            if (isOrientationChanged && stamp - lastTimeStamp > 1)
            {
                lastTimeStamp = stamp;
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            mX = x;
            mY = y;
            mZ = z;
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Set true only in onPrepared and cleared before every re-prepare. Seeks, toggles, speed
     * changes and ticks all check it.
     */
    private boolean isPrepared;
    private boolean mActivityPause;

    @Override
    public void onResume() {
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared) {
                player.start();
            }
        } else {
            if (isPlaying != null) {
                if (isPlaying && isPrepared) {
                    player.start();
                }
            }
        }
        mActivityPause = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        if(isPrepared) {
            if (player.isPlaying()) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            if (!isAudio) {
                player.pause();
            }
        }else{
            isFreeze = true;
        }
        mActivityPause = true;
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (qaView != null) {
            qaView.setQAViewDismissListener(myQAViewDismissListener);
        }
    }

    @Override
    public void onStop() {
        // The listener is detached before dismissing, so closing the popup here does not seek or
        // restart playback.
        if (qaView != null && qaView.isPopupWindowShown()) {
            qaView.setQAViewDismissListener(null);
            qaView.dismiss();
        }
        super.onStop();
    }

    /**
     * Saves the position only for network play that got past 0 ms.
     */
    private void updateCurrentDataPosition() {
        if (!isLocalPlay && currentPlayPosition > 0) {
            updateDataPosition();
        }
    }

    private void updateCompleteDataPosition() {
        updateDataPosition();
    }

    /**
     * Uses a stored position above 0 as the test for an existing record, so a stored 0 takes the
     * insert path.
     */
    private void updateDataPosition() {
        // 如果该条数据缓存存在，更新缓存，否则插入缓存
        int position = DataSet.getVideoPosition(videoId);
        if (position > 0) {
            DataSet.updateVideoPosition(videoId, currentPlayPosition);
        } else {
            DataSet.insertVideoPosition(videoId, currentPlayPosition);
        }
    }

    private void showNotification() {
    }

    @Override
    public void onDestroy() {
        cancelTimerTask();
        if (isAudio) {
            if (isPrepared) {
                showNotification();
            }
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
        if (!isAudio && player != null) {
            player.reset();
            player.release();
            player = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }

        if (networkInfoTimerTask != null) {
            networkInfoTimerTask.cancel();
        }
        timer.cancel();

        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        // 注销EventBus事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 屏幕方向变化时
     **/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPrepared&&currentPlayMode != MediaMode.AUDIO) {
            setLayoutVisibility(View.GONE, false);
            setLayoutVisibility(View.VISIBLE, true);
        }
        lockView.setSelected(false);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlBelow.setVisibility(View.VISIBLE);
            ivFullscreen.setImageResource(R.mipmap.fullscreen_close);
            //竖屏的时候关闭弹窗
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
        //屏幕发生旋转的时候，重置画面的宽高
        setSurfaceViewLayout();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCompletion(IMediaPlayer mp) {
        if (mActivity.isDestroyed()) {
            return;
        }
        if (isLocalPlay) {
            ToastUtil.show("播放完成！");
            return;
        }
        //已准备好并且来自商城时切换下一个视频播放
        if (isPrepared && mFromShop) {
            ToastUtil.show("切换下一个视频，请稍候……");
            currentPlayPosition = 0;
            currentPosition = 0;
            changeToNextVideo(true);
        }
    }

    /**
     * Refuses to start while a previous maker thread is still running. It names the file after the
     * current time in CCDownload, starts playback, forces landscape and shows the GIF controls
     * with the stop button disabled. Clearing isGifCancel blocks gestures and control changes. The
     * counters are reset before the tick and the maker thread start.
     */
    private void startCreateGif() {
        if (gifMakerThread != null && gifMakerThread.isAlive()) {
            ToastUtil.show("处理中，请稍候");
            return;
        }
        gifFile = new File(Environment.getExternalStorageDirectory().getPath() + "/CCDownload/" + System.currentTimeMillis() + ".gif");
        //播放视频
        startvideoPlay();
        ivGifShow.setImageBitmap(null);
        setLayoutVisibility(View.GONE, false);
        PlayerUtil.setLandScapeRequestOrientation(wm, mActivity);
        ivGifStop.setImageResource(R.mipmap.gif_disble);
        setGifViewStatus(View.VISIBLE);
        gifTips.setText("录制3s，即可分享");
        isGifStart = true;
        isGifCancel = false;
        isGifFinish = false;
        lastTimeMillis = 0l;
        gifRecordTime = 0;
        startGifTimerTask();
        progressObject.setDuration(0);

        gifMakerThread = new GifMakerThread(gifMakerListener, gifFile.getAbsolutePath(), 100, 0);
        gifMakerThread.startGif();
    }

    /**
     * Works only after the maker has finished. It sends the file's Uri through a system chooser as
     * an image.
     */
    private void shareGif() {
        if (!isGifFinish) {
            return;
        }

        Uri imageUri = Uri.fromFile(gifFile);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, imageUri);
        share.setType("image/*");
        startActivity(Intent.createChooser(share, "分享到"));
    }

    /**
     * Ignores the stop button until gifMin ms have been recorded. The GIF tick also calls this
     * from the timer thread when gifMax is reached.
     */
    private void stopGif() {
        if (gifRecordTime < gifMin) {
            return;
        }
        endCreateGif();
    }

    /**
     * The isGifStart check makes repeated calls harmless. Clearing it first stops frame capture in
     * onSurfaceTextureUpdated. The tip is posted to the UI thread because this can run on the
     * timer thread.
     */
    private void endCreateGif() {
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

    ProgressView gifProgressView;

    /**
     * Ends recording and discards the maker's work, restores the flags and controls, and resumes
     * playback. gifMakerThread must exist, which holds once a recording has started.
     */
    private void cancelGif() {
        endCreateGif();
        gifMakerThread.cancelGif();
        isGifCancel = true;
        setGifViewStatus(View.GONE);
        setLayoutVisibility(View.VISIBLE, true);
        startvideoPlay();
    }


    private void setGifViewStatus(int status) {
        ivGifStop.setVisibility(status);
        gifProgressView.setVisibility(status);
        gifTips.setVisibility(status);
        gifCancel.setVisibility(status);
        ivGifShow.setVisibility(status);
    }

    /**
     * The first tick comes after one interval, and each tick adds 200 ms. gifRecordTime is written
     * on the timer thread, and the UI update is posted to the main thread. At 3000 ms the stop
     * button is enabled; at 15000 ms recording stops by itself.
     */
    private void startGifTimerTask() {
        stopGifTimerTask();
        gifCreateTimerTask = new TimerTask() {
            @Override
            public void run() {
                gifRecordTime += gifIntervel;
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
                if(gifRecordTime >= gifMax){
                    stopGif();
                }
            }
        };
        timer.schedule(gifCreateTimerTask, gifIntervel, gifIntervel);
    }

    private void stopGifTimerTask() {
        if (gifCreateTimerTask != null) {
            gifCreateTimerTask.cancel();
        }
    }

    /**
     * isAudio is cleared here, so the control rules apply again. Subtitles come back only if they
     * are switched on.
     */
    private void changeVideoPlayLayout(){
        changeAVPlayStyle(changeToVideoPlayView, changeToAudioPlayView);
        audioLayout.setVisibility(View.GONE);
        isAudio = false;
        if(currrentSubtitleSwitchFlag == 0){
            subtitleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Controls are hidden before isAudio is set, because setLayoutVisibility ignores every call
     * once audio mode is on. The top bar stays visible and the screen is forced to portrait.
     */
    private void changeAudioPlayLayout(){
        changeAVPlayStyle(changeToAudioPlayView, changeToVideoPlayView);
        audioLayout.setVisibility(View.VISIBLE);
        //如果是是横屏的在改成音频播放的时候需要切换竖屏
        PlayerUtil.setPortraitRequestOrientation(mActivity);
        setLayoutVisibility(View.GONE, false);
        isAudio = true;
        playerTopLayout.setVisibility(View.VISIBLE);
        if(currrentSubtitleSwitchFlag == 0){
            subtitleText.setVisibility(View.GONE);
        }
    }

    //视频或者音频切换按钮的选中样式
    private void changeAVPlayStyle(TextView currentSelectView, TextView unSelectView){
        currentSelectView.setBackgroundResource(R.drawable.av_change_tag_bg);
        currentSelectView.setTextColor(getResources().getColor(R.color.av_change_text_select));
        unSelectView.setBackground(null);
        unSelectView.setTextColor(getResources().getColor(R.color.av_change_text_normal));
    }

    /**
     * Clamps at the start: from 10000 ms it seeks to 0 instead of -5000.
     */
    private void seekToAudioBack15s() {
        if (!isPrepared) {
            return;
        }
        long position = (int) player.getCurrentPosition() - 15 * 1000;
        if (position > 0) {
            player.seekTo((int) position);
        } else {
            player.seekTo(0);
        }
    }

    /**
     * Clamps at the end: 15 s past a point 5 s before the end seeks to the duration.
     */
    private void seekToAudioForword15s() {
        if (!isPrepared) {
            return;
        }
        long position = (int) player.getCurrentPosition() + 15 * 1000;
        if (position > player.getDuration()) {
            player.seekTo(player.getDuration());
        } else {
            player.seekTo(position);
        }
    }

    TreeMap<Integer, String> mHotspotMap;
    /**
     * 是否是可以显示问题的时间位置
     * @param currentPosition
     * @return
     */
    private boolean isQuestionTimePoint(int currentPosition) {
        if (questions == null || questions.size() < 1) {
            return false;
        } else if ((currentPosition >= questions
                .firstKey() * 1000)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 显示问题
     */
    private void showQuestion() {
        if (qaView != null && qaView.isPopupWindowShown()) {
            return;
        }
        if (qaView == null) {
            qaView = new QAView(mContext, videoId);
            qaView.setQAViewDismissListener(myQAViewDismissListener);
        }
        qaView.setQuestion(questions.firstEntry().getValue());
        qaView.show(mActivity.getWindow().getDecorView()
                .findViewById(android.R.id.content));
    }

    /**
     * An unanswered question with a back-jump rewinds to that second and stays pending, so it
     * opens again when playback returns to its time. Otherwise the question is removed. Either way
     * playback resumes.
     */
    QAView.QAViewDismissListener myQAViewDismissListener = new QAView.QAViewDismissListener() {

        @Override
        public void onDismiss(boolean isAnswered) {
            Question quest = questions.firstEntry().getValue();
            if (quest.getBackSecond() > 0 && !isAnswered) {
                player.seekTo(quest.getBackSecond() * 1000);
            } else {
                // 从集合中移除问题
                questions.remove(questions.firstKey());
            }
            // 启动视频播放
            startvideoPlay();
        }
    };

    private QAView qaView;

    TreeMap<Integer, Question> questions;

    private String dataSource;

    /**
     * 推动播放器进度到指定位置
     * @param position 单位ms
     */
    private void seekTo(int position) {
        if (questions != null) {
            Iterator<Map.Entry<Integer, Question>> iterator = questions
                    .entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Question> entry = iterator.next();
                if (entry.getKey() * 1000 > position) {
                    player.seekTo(position);
                    return;
                } else {
                    Question quest = entry.getValue();
                    if (quest.isJump()) {
                        // 从集合中移除问题
                        iterator.remove();
                    } else {
                        break;
                    }
                }
            }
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

    /**
     * The explain buttons post ShowExplainEvent with indexes 0–3 for other screens to handle. The
     * retry button resumes if a network change paused playback, and otherwise runs the full
     * first-time setup.
     */
    @OnClick({R.id.tv_article_click, R.id.tv_definition, R.id.tv_speed_play, R.id.tv_aim, R.id.tv_course_node , R.id.iv_new_word, R.id.iv_exercise, R.id.iv_follow_read, R.id.iv_center_play_network})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_article_click) {//全屏的显示图文表单
            changeToPortrait();
        } else if (view.getId() == R.id.tv_definition) {//显示清晰度面板
            showDefinitionPanel();
        } else if (view.getId() == R.id.tv_speed_play) {//显示倍速面板
            initSpeedSwitchMenu();
        } else if (view.getId() == R.id.tv_aim) {//目标按钮
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(2));
        } else if (view.getId() == R.id.tv_course_node) {//章节按钮
            showDirectoryPanel();
        } else if (view.getId() == R.id.iv_new_word) {//单词
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(0));
        } else if (view.getId() == R.id.iv_exercise) {//练习题
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(1));
        } else if (view.getId() == R.id.iv_follow_read) {//领读
            EventBus.getDefault().post(new ShowExplainEvent(3));
        } else if (view.getId() == R.id.iv_center_play_network) {//网络错误重连接
            if (mNetWorkChange){
                startvideoPlay();
            } else {
                initPlayHander();
                initPlayInfo();
                playVideoWithTexture();
            }

        }

    }
    /**
     * 显示目录面板
     */
    protected void showDirectoryPanel() {
        Logger.d(TAG, "showDirectoryPanel");
        if (mDirectorList == null || mDirectorList.size() == 0) {
            return;
        }
        if (mDirectoryPanel == null) {
            mDirectoryPanel = new DirectoryPanel(mContext);
            mDirectoryPanel.registOnClickListener(new DirectoryPanel.OnDirectoryClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    mGroupPosition = groupPosition;
                    mChildPosition = childPosition;
                    mDirectoryPanel.dismiss();
                    String se_id = mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_id();
                    String se_type = mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_type();
                    mOnPlayVideoListener.onPlay(se_id,se_type);
                    return false;
                }

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                    return false;
                }
            });
        }
        mDirectoryPanel.setDatas(mDirectorList, mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_name());
        mDirectoryPanel.showAsPullUp(tvCourseNode);
    }

    private ArrayList<Unitlist.UnitListBean> mDirectorList;
    private int mGroupPosition;
    private int mChildPosition;
    private DirectoryPanel mDirectoryPanel;

    /**
     * 设置课程目录
     *
     * @param directory
     * @param groupPosition
     * @param childPosition
     */
    public void setDirectory(Unitlist directory, int groupPosition, int childPosition) {
        mDirectorList = (ArrayList<Unitlist.UnitListBean>) directory.getUnit_list();
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
    }
    /**
     * 显示清晰度面板
     */
    protected void showDefinitionPanel() {
        Log.d(TAG, "showDefinitionPanel");
        if (mDefinitionPanel == null) {
            mDefinitionPanel = new DefinitionPanel(mContext);
            mDefinitionPanel.registOnClickListener(new DefinitionPanel.OnDefinitionClickListener() {
                @Override
                public void onItemClick(String text, int position) {
                    mDefinitionPanel.dismiss();
                    try {
                        defaultDefinition = definitionMap.get(text);
                        tvDefinition.setText(text);
                        currentDefinitionIndex = position;
                        if (isPrepared) {
                            currentPosition = player.getCurrentPosition();
                            if (player.isPlaying()) {
                                isPlaying = true;
                            } else {
                                isPlaying = false;
                            }
                        }
                        isPrepared = false;
                        setLayoutVisibility(View.GONE, false);

                        bufferProgressBar.setVisibility(View.VISIBLE);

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
        List<String> list = new ArrayList<>();
        for (String s : definitionArray) {
            list.add(s);
        }
        mDefinitionPanel.setDatas(list, definitionArray.length > 0 ? definitionArray[currentDefinitionIndex] : null);
        mDefinitionPanel.showAsPullUp(tvDefinition);
    }

    private OnPlayVideoListener mOnPlayVideoListener;

    public void setOnPlayVideoListener(OnPlayVideoListener onPlayVideoListener) {
        mOnPlayVideoListener = onPlayVideoListener;
    }

    /**
     * INVISIBLE keeps the layer's space in the layout, unlike the GONE used when the volume timer
     * ends.
     */
    private void showBrightnessLayer(boolean show) {
        if (mBrightnessLayer == null) {
            return;
        }
        if (show) {
            mBrightnessLayer.setVisibility(View.VISIBLE);
        } else {
            mBrightnessLayer.setVisibility(View.INVISIBLE);
        }
    }

    private void showVolumeLayer(boolean show) {
        if (mVolumeLayer == null) {
            return;
        }
        if (show) {
            mVolumeLayer.setVisibility(View.VISIBLE);
        } else {
            mVolumeLayer.setVisibility(View.INVISIBLE);
        }
    }

    @SuppressWarnings("unused")
    private void setBrightPercent(int percent) {
        if (mBrightnessPercent == null) {
            return;
        }
        mBrightnessPercent.setProgress(percent);
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>applySchedulers())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mBrightnessLayer.setVisibility(View.GONE);
                    }
                });
    }

    private Subscriber<Long> setVolumeSubscriber;
    /**
     * Debounces hiding the overlay: each call unsubscribes the pending 3 s timer and starts a new
     * one. The overlay shows at once and hides 3 s after the last change. Observable.timer emits
     * once and then completes, and onCompleted hides it.
     */
    private void setVolumePercent(int percent) {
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

        setVolumeSubscriber=new Subscriber<Long>() {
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
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>applySchedulers())
                .subscribe(setVolumeSubscriber);
    }

    /**
     * Common prepare path for first play and surface changes. It resets the player and attaches
     * the prepared and buffering listeners here, which every first play must go through. Local
     * play sets the file path, while network play relies on setVideoPlayInfo having been called.
     * prepareAsync ends in onPrepared, and exceptions are only logged.
     */
    private void playVideoWithTexture() {
        try {

            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setSurface(surface);
            player.setScreenOnWhilePlaying(true);
            if(isLocalPlay){
                player.setDataSource(path);
            }
            player.setHttpsPlay(false);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }

    }

    /**
     * The first scroll after each down fixes the axis for the whole gesture: horizontal movement
     * seeks and vertical movement changes volume. Lock and audio mode block both.
     */
    private class MyGesture extends GestureDetector.SimpleOnGestureListener {

        private float scrollCurrentVolume;
        private float scrollCurrentPosition;
        private Boolean isVideo;

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return super.onSingleTapUp(event);
        }

        @Override
        public void onLongPress(MotionEvent event) {
            super.onLongPress(event);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(lockView.isSelected() || isAudio){
                return true;
            }
            if (isVideo == null) {
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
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
         * distanceX is the previous x minus the current x, so moving right makes the sum negative
         * and moves forward. 75% of the display width spans the whole duration. On a 1920 px
         * display (1440 px span), a 360 px move right on a 600000 ms video adds 150000 ms. The
         * result is clamped to 0..duration and seeked on every scroll event.
         */
        private void parseVideoScroll(float distanceX) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += distanceX;
            float duration = player.getDuration();
            float totalWidth = wm.getDefaultDisplay().getWidth() * 0.75f;
            float position = scrollCurrentPosition
                    - (scrollTotalDistance * duration / totalWidth);

            if (position < 0) {
                position = 0;
            } else if (position > duration) {
                position = duration;
            }

            seekTo((int) position);

            playCurrentPosition.setText(ParamsUtil
                    .millsecondsToMinuteSecondStr((int) position));
            int pos = (int) (audioSeekBar.getMax() * position / duration);
            audioSeekBar.setProgress(pos);
            skbProgress.setProgress((int) ((position * 1000 / duration) * skbProgress.getMax() / 1000));

        }

        /**
         * Moving up gives a positive distanceY and raises the volume. 75% of the display height
         * spans the full range: with 1080 px (810 px span) and a maximum of 15, moving up 270 px
         * adds 5. The result is clamped to 0..maxVolume.
         */
        private void parseSoundScroll(float distanceY) {
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            scrollTotalDistance += distanceY;
            float totalHeight = wm.getDefaultDisplay().getHeight() * 0.75f;
            currentVolume = (int) (scrollCurrentVolume + (maxVolume * scrollTotalDistance / totalHeight));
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
        public void onShowPress(MotionEvent event) {
            super.onShowPress(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            scrollTotalDistance = 0;
            isVideo = null;
            scrollCurrentPosition = player.getCurrentPosition();
            scrollCurrentVolume = currentVolume;
            return super.onDown(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if(lockView.isSelected() || isAudio){
                return true;
            }
            if (!isDisplay) {
                setLayoutVisibility(View.VISIBLE, true);
            }
            changePlayStatus();
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return super.onDoubleTapEvent(event);
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (isDisplay) {
                setLayoutVisibility(View.GONE, false);
            } else {
                setLayoutVisibility(View.VISIBLE, true);
            }
            return super.onSingleTapConfirmed(event);
        }
    }

    private int mX, mY, mZ;

    private Calendar mCalendar;

    /**
     * Requests portrait, hides the article toggle, shrinks the centre button to 192 scaled units,
     * and posts an EventBean for listeners of the orientation change.
     */
    private void changeToPortrait() {
        //竖屏的时候隐藏文章全屏切换按钮
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ivArticleClick.setVisibility(View.GONE);
        if (ivCenterPlay != null) {
            ViewGroup.LayoutParams layoutParams = ivCenterPlay.getLayoutParams();
            layoutParams.height = AutoUtils.getPercentWidthSize(192);
            layoutParams.width = AutoUtils.getPercentWidthSize(192);
            ivCenterPlay.setLayoutParams(layoutParams);
        }

        EventBus.getDefault().post(new EventBean("shuping"));
    }

    /**
     * Posts the orientation event, requests landscape, shows the article toggle and enlarges the
     * centre button to 320 scaled units.
     */
    private void changeToLandscape() {
        //横屏的时候显示文章全屏切换按钮
        EventBus.getDefault().post(new EventBean("hengping"));

        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ivArticleClick.setVisibility(View.VISIBLE);
        if (ivCenterPlay != null) {
            ViewGroup.LayoutParams layoutParams = ivCenterPlay.getLayoutParams();
            layoutParams.height = AutoUtils.getPercentWidthSize(320);
            layoutParams.width = AutoUtils.getPercentWidthSize(320);
            ivCenterPlay.setLayoutParams(layoutParams);
        }
    }
    /**
     * 显示倍速切换面板
     */
    private void initSpeedSwitchMenu() {
        tvSpeedPlay.setVisibility(View.VISIBLE);
        Log.d(TAG, "showSpeedSwitchMenu");
        if (mSpeedMenu == null) {
            mSpeedMenu = new SpeedPanel(mContext);
            mSpeedMenu.registOnClickListener(new SpeedPanel.OnDefinitionClickListener() {
                @Override
                public void onItemClick(String text, int position) {
                    mSpeedMenu.dismiss();
                    if (isPrepared) {
                        player.setSpeed(Float.parseFloat(text.substring(0, text.indexOf("x"))));
                        currentRateIndex = position;
                        audioSpeedView.setText(text);
                    }
                }
            });
        }
        List<String> list = new ArrayList<>();
        for (String s : speedArray) {
            list.add(s);
        }
        mSpeedMenu.setDatas(list, speedArray[currentRateIndex]);
        mSpeedMenu.showAsPullUp(tvSpeedPlay);

    }
    private final String[] speedArray = {"1.0x", "1.25x", "1.5x"};
    TextView tvSpeedPlay;
    private TextView tvDefinition;
    TextView tvChangeVideo;
    ImageView ivCenterPlay;
    @BindView(R.id.iv_center_play_network)
    ImageView ivCenterPlayNetwork;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.tv_article_click)
    ImageView ivArticleClick;
    @BindView(R.id.image_projection_heng)
    ImageView image_projection_heng;
    @BindView(R.id.tv_aim)
    TextView tvAim;
    @BindView(R.id.tv_course_node)
    TextView tvCourseNode;
    @BindView(R.id.linear_explain)
    LinearLayout linearExplain;

    /**
     * Posts the current play state and position on RxBus as a question event for type "2" or an
     * ask event for type "1". Other types post nothing, and a missing player is reported as not
     * playing at 0.
     */
    public void flushQuestionInfoMediaPlayer(){
        if("2".equals(type)){
            RxBus.getInstance().post(new QuestionPlayerEvent(player != null ? player.isPlaying() : false,player != null ? player.getCurrentPosition():0));
        }
        else if("1".equals(type)){
            RxBus.getInstance().post(new AskPlayerEvent(player != null ? player.isPlaying() : false,player != null ? player.getCurrentPosition():0));
        }
    }

    /**
     * Asks for the listed permissions through PermissionUtil when checkMyPermission finds one that
     * is not granted.
     */
    @OnClick(R.id.image_projection_heng)
    public void onclick(View view) {
        //动态获取电话权限
        if (view.getId() == R.id.image_projection_heng && !checkMyPermission(permiss)) {
            PermissionUtil.setPremission(getActivity(), "电话权限",permiss, REQUEST_CODE);
        }
    }

    /**
     * permission 检测权限
     **
     */
    private boolean checkMyPermission(String[] permissions) {
        boolean granted=true;
        if (permissions != null && permissions.length > 0) {
            for(String permission:permissions){
                int permissionCheck = ContextCompat.checkSelfPermission(getContext(), permission);
                if(permissionCheck != PackageManager.PERMISSION_GRANTED){
                    granted=false;
                }
            }
        }
        return  granted;
    }

    /**
     * Returns the largest of the three values; a tie for the largest returns that value.
     */
    private int getMaxValue(int a, int b, int c) {
        int result = 0;
        if(a >= b && a >= c){
            result = a;
        }else if(b >= a && b >= c){
            result = b;
        }else if(c>=a && c>=b){
            result = c;
        }
        return result;
    }

}
