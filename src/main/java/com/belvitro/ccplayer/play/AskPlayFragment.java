/*
 * Plays one video or audio lesson through a DWIjkMediaPlayer drawn on a TextureView, with control
 * overlays, touch gestures, pop-up quiz questions, a network monitor and GIF capture. initView
 * binds views; setData, a WiFi result from the 600 ms network poll, or the network play button
 * then run initPlayHander, initPlayInfo and playVideoWithTexture, whose prepareAsync ends in
 * onPrepared. onPrepared starts or pauses playback, restores the saved position and schedules a
 * one-second tick that makes playerHandler refresh labels, seek bars and due questions. isPrepared
 * gates seeks and toggles, while isPlaying and currentPosition carry state across every
 * re-prepare.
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
import com.bokecc.sdk.mobile.play.OnSubtitleMsgListener;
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
import com.belvitro.ccplayer.model.AskPlayerEvent;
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
 * @desc 问答视频播放页
 */
@Route(path = "/ccplayer/fragment/play/askplay")
public class AskPlayFragment extends BaseFragmentN implements IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnVideoSizeChangedListener,
        SensorEventListener,
        IMediaPlayer.OnCompletionListener,
        TextureView.SurfaceTextureListener, OnDreamWinErrorListener   {
    private static final String TAG = "PlayTag";
    /**
     * Set true in onPause and false in onResume; while true, startvideoPlay skips player.start so
     * a queued start cannot resume playback behind a paused screen.
     */
    private boolean mActivityPause;
    /**
     * States compared by parseNetworkInfo on each poll; a null currentNetworkStatus means no poll
     * has finished yet, which picks the first-run branches.
     */
    enum NetworkStatus{WIFI,MOBILEWEB,NETLESS};
    private QAView qaView;
    /**
     * Three states: null means no state has been recorded yet and onPrepared then starts playback;
     * true or false is saved before a re-prepare (or received through AskPlayerEvent) so
     * onPrepared can restore it.
     */
    private Boolean isPlaying;
    /**
     * One Timer runs the one-second progress tick, the 600 ms network poll and the 200 ms GIF tick
     * on its own background thread; onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**缓冲进度条*/
    private ProgressBar bufferProgressBar;
    /**textureView*/
    private TextureView textureView;
    /**
     * Info area under the player, shown in portrait and hidden in landscape by
     * onConfigurationChanged.
     */
    private RelativeLayout rlBelow;
    /**返回按钮*/
    private ImageView backPlayList;
    /**播放器实例*/
    private DWIjkMediaPlayer player;
    /**当前视频画面大小比例*/
    private int currentScreenSizeFlag = 1;
    /**当前字幕开关，默认为开*/
    private int currrentSubtitleSwitchFlag = 0;
    /**当前视频清晰度*/
    private int currentDefinitionIndex = 0;
    /**当前倍速*/
    private int currentRateIndex = 0;
    /**视频id*/
    private String videoId;
    /**是否本地播放*/
    private boolean isLocalPlay;
    /**默认清晰度*/
    private int defaultDefinition = DWIjkMediaPlayer.HIGH_DEFINITION;
    /**显示清晰度, key:清晰度标准，value：清晰度*/
    private Map<String,Integer> definitionMap;
    /**
     * Definition labels taken from definitionMap keys; currentDefinitionIndex indexes into this
     * array for the label and the panel selection.
     */
    private String[] definitionArray;
    /**当前播放的surface*/
    private Surface surface;
    /**用于暂停，继续播放的状态标志位*/
    private boolean isFreeze = false;
    /**surface是否被销毁*/
    private boolean isSurfaceDestroy = false;
    /**视频播放页面上的各个组件*/
    private SeekBar skbProgress;
    private TextView videoIdText,videoDuration,playCurrentPosition;
    private ImageView ivFullscreen;
    ImageView ivCenterPlay,lockView,ivTopMenu, ivBackVideo, ivNextVideo, ivPlay;
    /**
     * Network play button, handled in onViewClicked; startvideoPlay hides it together with the
     * error text.
     */
    @BindView(R.id.iv_center_play_network)
    ImageView ivCenterPlayNetwork;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    private String name;
    /**播放页面上视频大小标识*/
    private final String[] screenSizeArray = {"满屏","100%","75%","50%"};//多比例字符串数组
    /**
     * Labels for the subtitle switch, matching currrentSubtitleSwitchFlag values 0 (on) and 1
     * (off).
     */
    private final String[] subtitleSwitchArray = {"开启","关闭"};
    /**播放页面上的顶部布局*/
    private RelativeLayout playerTopLayout;
    /**字幕布局*/
    private TextView subtitleText;
    /**
     * When non-null, each progress tick shows the subtitle line for the current player position.
     */
    private Subtitle subtitle;
    FrameLayout mStatusControllerFrame;
    /**播放按钮，底部时间等信息*/
    private LinearLayout playerBottomLayout;
    /**是否显示布局标识*/
    private boolean isDisplay = false;
    /**
     * Created on the UI thread by initPlayHander; receives the tick messages and runs the
     * auto-hide and backup runnables. onDestroy clears and nulls it, so later posts must check for
     * null.
     */
    private Handler playerHandler;
    /**
     * Shows the "cannot play" toast for an error that occurs after backup play has been tried or
     * during local play; onDestroy clears and nulls it.
     */
    private Handler alertHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            ToastUtil.show("视频异常，无法播放。");
            super.handleMessage(msg);

        }
    };
    /**
     * Course sections for the directory panel, filled by setDirectory; empty or null keeps the
     * panel from opening and hides the course-node label.
     */
    private  ArrayList<Unitlist.UnitListBean> mDirectorList;

    /**
     * Speed labels; the text before "x" is parsed as the float speed, e.g. "1.25x" gives 1.25.
     */
    private final String[] speedArray = {"1.0x","1.25x","1.5x"};
    /**倍速菜单*/
    private SpeedPanel mSpeedMenu;
    /**清晰度菜单*/
    private DefinitionPanel mDefinitionPanel;
    /**目录菜单*/
    private DirectoryPanel mDirectoryPanel;
    /**当前选中的组*/
    private int mGroupPosition;
    /**当前选中的子*/
    private int mChildPosition;

    /**是否从说课来*/
    private boolean mFromExplain;
    /**是否从微店点击播放*/
    private boolean mFromShop;
    /**播放器监听回调*/
    private OnPlayVideoListener mOnPlayVideoListener;

    /**断点的记录*/
    long currentPosition;
    /**音量相关*/
    private AudioManager audioManager;
    /**
     * maxVolume is the highest music-stream index; currentVolume is kept between 0 and maxVolume
     * and mirrors the volume slider.
     */
    private int maxVolume;
    private int currentVolume;
    /**手势相关*/
    private GestureDetector detector;
    /**滑动判断用*/
    private float scrollTotalDistance;
    /**网络变化相关*/
    private NetworkStatus currentNetworkStatus;
    /**
     * Dismissed in onDestroy if it was ever shown.
     */
    private Dialog dialog;
    ConnectivityManager cm;
    /**
     * False after a poll finds no network; the seek bars then ignore drags unless playing a local
     * file.
     */
    private boolean networkConnected = true;
    private Subscription askPlayerSubscription;
    /**
     * Set when playback pauses on a move to mobile data; the network play button then only resumes
     * instead of rebuilding the player.
     */
    private boolean mNetWorkChange;
    /**
     * Repeating 600 ms poll of connectivity, replaced by each initNetworkTimerTask call and
     * cancelled in onDestroy.
     */
    private TimerTask networkInfoTimerTask;
    /**当前视频和音频播放模式*/
    private MediaMode currentPlayMode = null;
    /**来源界面*/
    private String from;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Every click first restarts the 5-second auto-hide. The back button finishes the activity in
     * portrait or local play; in landscape it returns to portrait when opened from the explanation
     * or the shop, and finishes otherwise.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetHideDelayed();
            if (view.getId() == R.id.backPlayList) {//返回按钮
                if(PlayerUtil.isPortrait() || isLocalPlay){
                    mActivity.finish();

                }else {
                    if(mFromExplain|| mFromShop){
                        changeToPortrait();
                    }else {
                        mActivity.finish();
                    }
                }
            } else if (view.getId() == R.id.iv_fullscreen) {//全屏按钮
                // Opens the main play route with the current position so that screen can start
                // where this one is; a missing player sends 0.
                ARouter.getInstance().build("/ccplayer/play/playmain")
                        .withString("videoId",videoId)
                        .withString("name", name)
                        .withString("from","question")
                        .withString("type","1")
                        .withLong("currentPosition",player==null?0:player.getCurrentPosition())
                        .navigation();
            } else if (view.getId() == R.id.iv_lock) {//锁定屏幕
                // Unlocking shows the controls again; locking forces landscape, hides all controls
                // and then shows only the lock icon so the user can unlock.
                if (lockView.isSelected()) {//解锁屏幕
                    lockView.setSelected(false);
                    setLayoutVisibility(View.VISIBLE,true);
                    ToastUtil.show("已解开屏幕");

                } else {//锁定屏幕
                    lockView.setSelected(true);
                    PlayerUtil.setLandScapeRequestOrientation(wm, mActivity);
                    setLayoutVisibility(View.GONE,true);
                    lockView.setVisibility(View.VISIBLE);
                    ToastUtil.show("已锁定屏幕");
                }

            } else if (view.getId() == R.id.iv_play) {//开始暂停按钮
                changePlayStatus();
            } else if (view.getId() == R.id.iv_download_play) {
                PlayerUtil.downloadCurrentVideo(videoId,isAudio);
            } else if (view.getId() == R.id.iv_top_menu) {//顶部菜单开关
                setLayoutVisibility(View.GONE,false);
                showTopPopupWindow();
            } else if (view.getId() == R.id.tv_change_video) {//切换视频
                setLayoutVisibility(View.GONE,false);
                showChangeVideoWindow();
            } else if (view.getId() == R.id.iv_video_back) {//上一个视频按钮
                changeToBackVideo();
            } else if (view.getId() == R.id.iv_video_next) {//下一个视频按钮
                changeToNextVideo(false);
            } else if (view.getId() == R.id.iv_gif_create) {//gif制作
                startCreateGif();
            } else if (view.getId() == R.id.iv_gif_stop) {//gif停止
                stopGif();
            } else if (view.getId() == R.id.gif_cancel) {//取消gif制作
                cancelGif();
            } else if (view.getId() == R.id.gif_show) {//gif分享
                shareGif();
            } else if (view.getId() == R.id.change_audio_play) {//切换到音频模式
                // Switching between audio and video re-prepares the same player; prepareAVPlayer
                // saves the position and play state so onPrepared resumes at that point.
                cancelTimerTask();
                ToastUtil.show("切换到音频播放，请稍候……");
                changeAudioPlayLayout();
                prepareAVPlayer(true);
            } else if (view.getId() == R.id.change_video_play) {//切换到视频模式
                cancelTimerTask();
                ToastUtil.show("切换到视频播放，请稍候……");
                changeVideoPlayLayout();
                prepareAVPlayer(false);
            } else if (view.getId() == R.id.audio_play_pause){
                changePlayStatus();
            } else if (view.getId() == R.id.audio_back_15s_view){
                seekToAudioBack15s();
            } else if (view.getId() == R.id.audio_forward_15s_view){
                seekToAudioForword15s();
            }else if(view.getId() == R.id.iv_center_play){
                changePlayStatus();
            }
        }
    };
    /**当前播放的时间*/
    private int currentPlayPosition;
    /**上一次加速度传感器的值*/
    private int mX, mY, mZ;
    /**
     * Used for screen dimensions in gestures and in the texture view size.
     */
    private WindowManager wm;
    private Calendar mCalendar;
    private LinearLayout mBrightnessLayer = null;
    private SeekBar mBrightnessPercent = null;
    private LinearLayout mVolumeLayer = null;
    private SeekBar mVolumePercent = null;
    /**
     * Pending 3-second hide of the volume overlay; replaced on every volume change.
     */
    private Subscriber<Long> setVolumeSubscriber;

    //============Gif相关
    OrientationEventListener mOrientationListener;
    /**
     * GIF limits in ms: recording stops itself at 15000, the stop button works from 3000, and the
     * recording tick fires every 200.
     */
    int gifMax = 15000;
    int gifMin = 3000;
    int gifIntervel = 200;
    PlayTopPopupWindow playTopPopupWindow;
    PlayChangeVideoPopupWindow playChangeVideoPopupWindow;
    /**
     * The one-second progress tick created by initTimerTask.
     */
    private TimerTask timerTask;
    TimerTask gifCreateTimerTask;

    TextView gifCancel,changeToAudioPlayView, changeToVideoPlayView;
    TextView gifTips;
    ProgressView gifProgressView;
    LinearLayout audioLayout,avChangeLayout;
    TextView audioSpeedView, audioDurationView, audioCurrentTimeView;
    SeekBar audioSeekBar;

    ImageView audioBack15sView,audioPlayPauseView,audioForward15sView,ivGifCreate,ivGifStop,ivGifShow;
    File gifFile;
    ImageView ivDownload;
    TextView tvChangeVideo,tvSpeedPlay;
    private TextView tvDefinition;
    /**
     * Hotspot times reported by the player; cleared when the video changes, and onPrepared redraws
     * progress only when some exist.
     */
    TreeMap<Integer,String> mHotspotMap;
    GifMakerThread gifMakerThread;

    //================ Gif相关 ===============

    int gifVideoWidth,gifVideoHeight;
    /**
     * Quiz questions keyed by show time in seconds; being a TreeMap, firstKey is always the
     * earliest question still pending.
     */
    TreeMap<Integer, Question> questions;
    private RelativeLayout rlPlay;

    /**
     * Posted 5000 ms after controls are shown and removed on each interaction, so the controls
     * hide 5 s after the last touch.
     */
    private Runnable hidePlayRunnable = new Runnable() {//自动隐藏
        @Override
        public void run() {
            setLayoutVisibility(View.GONE,false);
        }
    };

    /**
     * Shared with gifProgressView; the GIF tick sets its duration so the bar grows while
     * recording.
     */
    ProgressObject progressObject = new ProgressObject();
    /**
     * Time of the last captured GIF frame; reset to 0 when recording starts so the first frame is
     * taken at once.
     */
    long lastTimeMillis;
    @BindView(R.id.tv_article_click)
    ImageView ivArticleClick;
    @BindView(R.id.linear_explain)
    LinearLayout linearExplain;
    @BindView(R.id.tv_aim)
    TextView tvAim;
    @BindView(R.id.tv_course_node)
    TextView tvCourseNode;
    private FrameLayout mStatusController;


    /**
     * 切换视频
     */
    public void setData(String videoId ,String name,boolean isFromShop){
        // When no player exists yet it is built and prepared first, and changeVideo then stops,
        // resets and prepares again with the new id; otherwise only changeVideo runs. The
        // definition index goes back to 0 either way.
        this.name=name;
        this.mFromShop=isFromShop;
        currentDefinitionIndex=0;
        if(player==null){
            initPlayHander();
            initPlayInfo();
            playVideoWithTexture();
            changeVideo(videoId,false);
        }else {
            changeVideo(videoId,false);
        }
    }

 /**
  * 视频初始化
  */
    @Override
    protected void initView() {
        // Launch arguments choose the back-button behaviour (explanation or shop) and the source
        // screen.
        if(getArguments()!=null){
            mFromExplain=getArguments().getBoolean("fromexplain");
            mFromShop=getArguments().getBoolean("fromShop");
            from=getArguments().getString("from");
        }
      initConfig();
      rlBelow= (RelativeLayout) mRootView.findViewById(R.id.rl_below_info);
        rlPlay= (RelativeLayout) mRootView.findViewById(R.id.rl_play);
        // Consumes every touch on the player area; before prepare, while a GIF is being recorded,
        // or in audio mode the touch does nothing, otherwise it restarts the auto-hide and drives
        // MyGesture.
        rlPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(!isPrepared||!isGifCancel||isAudio)
                    return true;
                resetHideDelayed();
                detector.onTouchEvent(event);
                return true;
            }
        });
        rlPlay.setClickable(true);
        rlPlay.setLongClickable(true);
        rlPlay.setFocusable(true);
        ivTopMenu= (ImageView) mRootView.findViewById(R.id.iv_top_menu);
        ivTopMenu.setOnClickListener(onClickListener);
        textureView= (TextureView) mRootView.findViewById(R.id.playerSurfaceView);
        textureView.setSurfaceTextureListener(this);
        bufferProgressBar= (ProgressBar) mRootView.findViewById(R.id.bufferProgressBar);
        ivCenterPlay= (ImageView) mRootView.findViewById(R.id.iv_center_play);
        ivCenterPlay.setOnClickListener(onClickListener);
        backPlayList= (ImageView) mRootView.findViewById(R.id.backPlayList);
        videoIdText= (TextView) mRootView.findViewById(R.id.videoIdText);
        ivDownload= (ImageView) mRootView.findViewById(R.id.iv_download_play);
        ivDownload.setOnClickListener(onClickListener);
        playCurrentPosition= (TextView) mRootView.findViewById(R.id.playDuration);
        videoDuration= (TextView) mRootView.findViewById(R.id.videoDuration);
        // Both time labels start at zero until onPrepared and the ticks fill them.
        playCurrentPosition.setText(ParamsUtil.millsecondsToMinuteSecondStr(0));
        videoDuration.setText(ParamsUtil.millsecondsToMinuteSecondStr(0));
        ivBackVideo= (ImageView) mRootView.findViewById(R.id.iv_video_back);
        ivNextVideo= (ImageView) mRootView.findViewById(R.id.iv_video_next);
        ivPlay= (ImageView) mRootView.findViewById(R.id.iv_play);
        ivBackVideo.setOnClickListener(onClickListener);
        ivNextVideo.setOnClickListener(onClickListener);
        ivPlay.setOnClickListener(onClickListener);
        tvChangeVideo= (TextView) mRootView.findViewById(R.id.tv_change_video);
        tvChangeVideo.setOnClickListener(onClickListener);
        tvSpeedPlay= (TextView) mRootView.findViewById(R.id.tv_speed_play);
        tvChangeVideo.setOnClickListener(onClickListener);
         tvDefinition= (TextView) mRootView.findViewById(R.id.tv_definition);

        // The volume slider and gestures work on the music stream, so its maximum and current
        // index are read once here.
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        skbProgress= (SeekBar) mRootView.findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging is ignored before prepare and when offline during streaming. The target
                // multiplies before dividing, e.g. duration 200000 ms with progress 250 of 1000
                // seeks to 50000.
                if (player == null || !isPrepared || !(networkConnected || isLocalPlay)) {
                    return;
                }
                long currentPotition = player.getDuration() * seekBar.getProgress() / seekBar.getMax();
                player.seekTo((int)currentPotition);
            }
        });
        // A range of 1000 lets progress be set in thousandths of the duration by the tick.
        skbProgress.setMax(1000);
        playerTopLayout= (RelativeLayout) mRootView.findViewById(R.id.playerTopLayout);
        mStatusControllerFrame=(FrameLayout) mRootView.findViewById(R.id.volumeLayout);
        playerBottomLayout= (LinearLayout) mRootView.findViewById(R.id.playerBottomLayout);
        ivFullscreen= (ImageView) mRootView.findViewById(R.id.iv_fullscreen);
        ivFullscreen.setOnClickListener(onClickListener);
        backPlayList.setOnClickListener(onClickListener);
        subtitleText= (TextView) mRootView.findViewById(R.id.subtitleText);
        lockView= (ImageView) mRootView.findViewById(R.id.iv_lock);
        lockView.setSelected(false);
        lockView.setOnClickListener(onClickListener);
        ivGifCreate= (ImageView) mRootView.findViewById(R.id.iv_gif_create);
        ivGifCreate.setOnClickListener(onClickListener);
        ivGifStop= (ImageView) mRootView.findViewById(R.id.iv_gif_stop);
        ivGifStop.setOnClickListener(onClickListener);
        ivGifShow= (ImageView) mRootView.findViewById(R.id.gif_show);
        ivGifShow.setOnClickListener(onClickListener);
        gifProgressView= (ProgressView) mRootView.findViewById(R.id.gif_progress_view);
        gifProgressView.setMaxDuration(gifMax);
        gifProgressView.setMinTime(gifMin);
        gifProgressView.setData(progressObject);
        gifTips= (TextView) mRootView.findViewById(R.id.gif_tips);
        gifCancel= (TextView) mRootView.findViewById(R.id.gif_cancel);
        gifCancel.setOnClickListener(onClickListener);
        avChangeLayout= (LinearLayout) mRootView.findViewById(R.id.audio_video_change_layout);
        changeToAudioPlayView= (TextView) mRootView.findViewById(R.id.change_audio_play);
        changeToAudioPlayView.setOnClickListener(onClickListener);
        changeToVideoPlayView= (TextView) mRootView.findViewById(R.id.change_video_play);
        changeToVideoPlayView.setOnClickListener(onClickListener);
        initAudioLayout();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        mBrightnessLayer = (LinearLayout) mRootView.findViewById(R.id.brightness_layout);
        mBrightnessPercent = (SeekBar) mRootView.findViewById(R.id.brightness_percent);
        // Both overlays start hidden and appear only on a gesture or volume change.
        showBrightnessLayer(false);
        mVolumeLayer = (LinearLayout) mRootView.findViewById(R.id.volume_layout);
        mVolumePercent = (SeekBar) mRootView.findViewById(R.id.volumeSeekBar);
        // The slider range equals the stream maximum, so a progress value is directly a volume
        // index.
        mVolumePercent.setMax(maxVolume);
        mVolumePercent.setProgress(currentVolume);
        mVolumePercent.setOnSeekBarChangeListener(volumeSeekBarChangeListener);
        showVolumeLayer(false);
        wm=(WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
        cm=(ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        detector = new GestureDetector(this.mActivity, new MyGesture());
        mOrientationListener = new OrientationEventListener(mActivity,
                SensorManager.SENSOR_DELAY_NORMAL) {

            @Override
            public void onOrientationChanged(int rotation) {
            }
        };
        mOrientationListener.disable();
        // Registers for ChangePlayStatusEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Stores the playing flag and time from every AskPlayerEvent, including the one
        // startvideoPlay posts; onPrepared and onResume later read these to restore state.
        askPlayerSubscription = RxBus.getInstance().toObserverable(AskPlayerEvent.class).subscribe(new RxSubscriber<AskPlayerEvent>() {
            @Override
            public void _onNext(AskPlayerEvent event) {
                isPlaying=event.isPlaying();
                currentPosition=event.getTime();
            }

            @Override
            public void _onError(Throwable e, String err) {

            }
        });

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.new_ad_media_play;
    }

    /**
     * Must run before any DataSet call, since updateDataPosition reads and writes saved positions
     * through it; it also starts the logcat helper, sets verbose SDK HTTP logging and initialises
     * the download controller.
     */
    private void initConfig(){
        ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LogcatHelper.getInstance(mActivity).start();
        HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.DETAIL;
        DataSet.init(BaseApplication.getAppContext());
        DownloadController.init();

    }

    /**
     * Audio-mode controls; the speed label stays invisible until a speed is chosen from the menu.
     */
    private void initAudioLayout() {
        audioLayout= (LinearLayout) mRootView.findViewById(R.id.audio_layout);
        audioSpeedView= (TextView) mRootView.findViewById(R.id.audio_speed);
        audioSpeedView.setVisibility(View.INVISIBLE);
        audioSeekBar= (android.widget.SeekBar) mRootView.findViewById(R.id.audioProgress);
        audioSeekBar.setMax(1000);
        audioSeekBar.setOnSeekBarChangeListener(audioPlayOnSeekBarChangeListener);
        audioCurrentTimeView= (TextView) mRootView.findViewById(R.id.audio_current_time);
        audioDurationView= (TextView) mRootView.findViewById(R.id.audio_duration_time);
        audioPlayPauseView= (ImageView) mRootView.findViewById(R.id.audio_play_pause);
        audioPlayPauseView.setOnClickListener(onClickListener);
        audioForward15sView= (ImageView) mRootView.findViewById(R.id.audio_forward_15s_view);
        audioForward15sView.setOnClickListener(onClickListener);
        audioBack15sView= (ImageView) mRootView.findViewById(R.id.audio_back_15s_view);
        audioBack15sView.setOnClickListener(onClickListener);
    }

    /**
     * The field progress holds the seek target in ms, worked out during the drag and used when the
     * finger lifts; e.g. progress 500 of 1000 on a 120000 ms track gives 60000. The auto-hide is
     * paused while dragging and reposted for 5 s afterwards.
     */
    SeekBar.OnSeekBarChangeListener audioPlayOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        int progress = 0;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (!networkConnected && !isLocalPlay) {
                return;
            }
            if(isPrepared){
                this.progress = (int) (progress * player.getDuration() / seekBar.getMax());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (!networkConnected && !isLocalPlay) {
                return;
            }
            if (isPrepared) {
                player.seekTo(progress);
                playerHandler.postDelayed(hidePlayRunnable, 5000);
            }
        }
    };

    /**
     * Maps the drop point as a fraction of the duration, e.g. 0.4 of 300000 ms gives 120000, and
     * goes through seekTo so quiz questions before the target are honoured.
     */
    HotspotSeekBar.OnSeekBarChangeListener hotspotOnSeekBarChangeListener = new HotspotSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(HotspotSeekBar seekBar) {
            playerHandler.removeCallbacks(hidePlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(HotspotSeekBar seekBar, float trackStopPercent) {
            if (!networkConnected && !isLocalPlay) {
                return;
            }
            if (isPrepared) {
                int stopPosition = (int) (trackStopPercent * player.getDuration());
                seekTo(stopPosition);
                playerHandler.postDelayed(hidePlayRunnable, 5000);
            }
        }
    };

    /**
     * Sets the music stream with flags 0, which shows no system volume UI, and mirrors the value
     * into currentVolume and the overlay.
     */
    SeekBar.OnSeekBarChangeListener volumeSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            currentVolume = progress;
            setVolumePercent(progress);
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
     * Creates playerHandler once, on the UI thread, so tick messages from the Timer thread are
     * handled where views may be touched. Called from the UI thread, runOnUiThread runs at once;
     * from another thread the handler appears only after that runnable runs.
     */
    private void initPlayHander(){

        if(playerHandler==null){
            if(mActivity!=null){
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playerHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (player == null) return;
                                if (subtitle != null) {
                                    subtitleText.setText(subtitle.getSubtitleByTime(player.getCurrentPosition()));
                                }
                                currentPlayPosition = (int) player.getCurrentPosition();
                                int totalDuration = (int) player.getDuration();
                                if (totalDuration > 0) {
                                    // Audio bar position in thousandths, e.g. max 1000, position
                                    // 30000, duration 120000 gives 250.
                                    long pos = (long) audioSeekBar.getMax() * currentPlayPosition / totalDuration;
                                    // In the last 500 ms the labels and bars show position plus
                                    // 1000 so they reach the end; e.g. 119600 of 120000 is shown
                                    // as 120600, and the bars cap at their maximum.
                                    if (totalDuration - currentPlayPosition < 500) {
                                        String time = ParamsUtil.millsecondsToMinuteSecondStr(currentPlayPosition + 1000);
                                        playCurrentPosition.setText(time);
                                        audioCurrentTimeView.setText(time);
                                        long pos2 = (long) audioSeekBar.getMax() * (currentPlayPosition + 1000) / totalDuration;
                                        audioSeekBar.setProgress((int)pos2);
                                        // Computes thousandths first and then scales to the bar
                                        // maximum; with max 1000 that equals the thousandths, e.g.
                                        // 60000 of 120000 gives 500.
                                        skbProgress.setProgress((int) ((currentPlayPosition + 1000) * 1000L / totalDuration * skbProgress.getMax() / 1000));
                                    } else {
                                        String time = ParamsUtil.millsecondsToMinuteSecondStr(currentPlayPosition);
                                        playCurrentPosition.setText(time);
                                        audioCurrentTimeView.setText(time);
                                        audioSeekBar.setProgress((int)pos);
                                        skbProgress.setProgress((int) (currentPlayPosition * 1000L / totalDuration * skbProgress.getMax() / 1000));
                                    }
                                }

                                // Once the position reaches the earliest question's time and no
                                // quiz is open, playback pauses and that question pops up.
                                if (isQuestionTimePoint(currentPlayPosition) && !(qaView != null && qaView.isPopupWindowShown())) {
                                    pauseVideoPlay();
                                    showQuestion();
                                }


                                // While the quiz window is open, every tick pauses again without
                                // analytics, so playback cannot run under it.
                                if (qaView != null && qaView.isPopupWindowShown()) {
                                    player.pauseWithoutAnalyse();
                                }
                            }
                        };

                    }
                });            }

        }
    }
    /**
     * Does nothing once a player exists. Otherwise forces portrait, builds the player, reads the
     * name, local flag and play type from the arguments, and registers listeners and play info. It
     * does not prepare; playVideoWithTexture must follow.
     */
    private void initPlayInfo(){
        if(player!=null){
            return;
        }

        changeToPortrait();

        isPrepared=false;
        player = new DWIjkMediaPlayer();
        int type = 1;
       if(getArguments()!=null){
           name=getArguments().getString("name");
           videoIdText.setText(name);
           isLocalPlay=getArguments().getBoolean("isLocalPlay",false);
           type=getArguments().getInt("playMode", 1);
           boolean isFromNotify=getArguments().getBoolean("isFromNotify", false);
           if (isFromNotify){
               currentPosition =player.getCurrentPosition();
           }
       }
        /**固定代码，用于释放播放上一次视频资源*/
        player.clearMediaData();
        player.reset();
        /**设置播放器监听*/
        player.setOnDreamWinErrorListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnInfoListener(this);
        // Stores the mode reported by the player into currentPlayMode, which onPrepared switches
        // on to pick the audio, video or dual layout.
        player.setDefaultPlayMode(MediaUtil.PLAY_MODE, new OnPlayModeListener() {
            @Override
            public void onPlayMode(MediaMode mode) {
                currentPlayMode = mode;
            }
        });
        player.setOnHotspotListener(new OnHotspotListener() {
            @Override
            public void onHotSpotInfo(LinkedHashMap<Integer, HotSpotInfo> linkedHashMap) {

            }

            @Override
            public void onHotspots(TreeMap<Integer, String> treeMap) {
                // Keeps hotspot times for the progress redraw in onPrepared and for clearing on
                // video change.
                mHotspotMap=treeMap;
            }
        });
        player.setOnSubtitleMsgListener(new OnSubtitleMsgListener() {
            @Override
            public void onSubtitleMsg(String s, int i, String s1, String s2, int i1, String s3, String s4, double v, String s5) {

            }

            @Override
            public void onSubtitleModel(int i) {

            }

            @Override
            public void onSizeChanged(int i, int i1) {

            }

            @Override
            public void onSecSubtitleMsg(String s, int i, String s1, String s2, int i1, String s3, String s4, double v, String s5) {

            }

            @Override
            public void onDefSubtitle(int i) {

            }
        });
        // MediaUtil.PLAY_MODE AUDIO asks the player for audio only; every other value plays video.
        switch (MediaUtil.PLAY_MODE){
            case AUDIO://音频播放
                player.setAudioPlay(true);
                break;
            case VIDEO://视频播放
            default:
                player.setAudioPlay(false);
                break;
        }
        // Play type 1 means video with an .mp4 file; any other value means audio with .m4a, which
        // only matters for the local file path.
        String ext = ".mp4";
        if (type == 1) { // 视频
            currentPlayMode = MediaMode.VIDEO;
        } else {
            currentPlayMode = MediaMode.AUDIO;
            ext = ".m4a";
        }
        try {
            /**为需要播放的id设置视频，默认是高清,如果是本地播放模式，需要传入本地路径*/
            if(!isLocalPlay){
                // Streaming identifies the video by id and API key and asks for defaultDefinition,
                // which defaults to high definition.
                player.setVideoPlayInfo(videoId, "YOUR_USER_ID", ConfigUtil.API_KEY, "", mContext);
                player.setDefaultDefinition(defaultDefinition);
            } else {
                player.setVideoPlayInfo(null, null, null, "", mContext);
                // The local path is CCDownload/<videoId><ext> on external storage; if that file is
                // missing, the method returns after the listeners are set.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    path = Environment.getExternalStorageDirectory() + "/" + "CCDownload" + "/" + videoId + ext;
                    File file = new File(path);
                    if (!file.exists()) {
                        return;
                    }
                }
            }

        } catch (IllegalArgumentException e) {
            Log.e(TAG,e.getMessage());
        } catch (SecurityException e) {
            Log.e(TAG,e.getMessage());
        } catch (IllegalStateException e) {
            Log.e(TAG,""+e);
        }
    }

    /**
     * questions must already be allocated. Entries are keyed by show time, so two questions at the
     * same second keep only the later one; a malformed entry is logged and skipped.
     */
    private void createQuestionMap(JSONArray questionArr) {
        for(int i = 0; i < questionArr.length(); i ++) {
            try {
                Question question = new Question(questionArr.getJSONObject(i));
                questions.put(question.getShowTime(), question);
            } catch (JSONException e) {
                Log.e(TAG, e.getLocalizedMessage());
            }
        }

    }


    /**
     * True from onPrepared until the next reset or re-prepare; gates toggles, seeks, speed changes
     * and the progress tick.
     */
    private boolean isPrepared;
    /**
     * Seek target used by onPrepared only when currentPosition is 0; it goes through seekTo so
     * quiz rules apply.
     */
    private int lastPlayPosition;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Player callbacks can arrive after the activity is gone, so each one returns early to
        // avoid touching dead views.
        if(mActivity.isDestroyed()){
            return;
        }
        isPrepared=true;
        // isFreeze means the screen paused before the player was ready, so start is left to
        // onResume. Otherwise a null or true isPlaying starts playback, while false starts and
        // pauses at once, leaving the center play button showing.
        if(!isFreeze) {
            if(isPlaying==null || isPlaying){
                startvideoPlay();
            }else {
                player.start();
                player.pause();
                ivCenterPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.mipmap.smallbegin_ic);
            }
        }
        // Only streaming restores a position: currentPosition (from the last save or
        // AskPlayerEvent) seeks directly, else lastPlayPosition seeks through the quiz-aware
        // seekTo.
        if(!isLocalPlay){
            if(currentPosition>0) {
                // 刚准备好，跳转到上次播放位置
                player.seekTo(currentPosition);
            } else if(lastPlayPosition > 0) {
                seekTo(lastPlayPosition);
            }
        }

        // Definitions are known only after preparing, so the label and menu are built here; local
        // files have no definition menu.
        definitionMap=player.getDefinitions();

        if (!isLocalPlay) {
            initDefinitionPopMenu();//初始化清晰度切换菜单
        }
        bufferProgressBar.setVisibility(View.GONE);
        setSurfaceViewLayout();
        String totaltime= ParamsUtil.millsecondsToMinuteSecondStr((int) player.getDuration());
        videoDuration.setText(totaltime);
        audioDurationView.setText(totaltime);

        // GIF frames are at most 320 px wide with the aspect kept, e.g. 1280x720 gives a ratio of
        // 4 and 320x180; narrower video keeps its own size.
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        if (width > 320) {
            gifVideoWidth = 320;
            gifVideoHeight = (int) (height / ((float) width / gifVideoWidth));
        } else {
            gifVideoWidth = width;
            gifVideoHeight = height;
        }
        // The audio/video switch appears only when the media offers both; AUDIO or VIDEO sets the
        // matching layout directly.
        avChangeLayout.setVisibility(View.GONE);
        switch (currentPlayMode){
            case AUDIO:
                changeAudioPlayLayout();
                break;
            case VIDEO:
                changeVideoPlayLayout();
                break;
            case VIDEOAUDIO:
                avChangeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        if ((mHotspotMap != null)&&mHotspotMap.size()>0) {

            skbProgress.setProgress((int)((currentPlayPosition * 1000L / player.getDuration()) * skbProgress.getMax() / 1000));
        }
        // Starts the one-second progress tick now that isPrepared is true.
        initTimerTask();
    }

    /**
     * 设置视频的layout属性
     */
    private void setSurfaceViewLayout() {
        // Size comes from the selected ratio label and the video dimensions, centred in the
        // parent; called again after prepare, size change, rotation and ratio choice.
        RelativeLayout.LayoutParams layoutParamsControl=PlayerUtil.getScreenSizeParams(wm,screenSizeArray[currentScreenSizeFlag],player.getVideoWidth(), player.getVideoHeight());
        layoutParamsControl.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureView.setLayoutParams(layoutParamsControl);
    }
    /**初始化清晰度切换弹出菜单*/
    private void initDefinitionPopMenu() {
        // With a single definition the index stays 0. With more, it starts at 1 and moves to the
        // position whose value equals defaultDefinition; e.g. three entries with the match third
        // give 2, and no match leaves 1.
        currentDefinitionIndex = 0;
        if(definitionMap.size() > 1){//如果有多个清晰度可以切换
            currentDefinitionIndex = 1;
            Integer[] defs = definitionMap.values().toArray(new Integer[0]);
            for (int i = 0; i < defs.length; i++) {
                if (defs[i] == defaultDefinition) {
                    currentDefinitionIndex = i;
                }
            }
        }
        definitionArray=new String[0];
        definitionArray = definitionMap.keySet().toArray(definitionArray);
        // An empty definition map leaves the label blank instead of indexing into an empty array.
        tvDefinition.setText(definitionArray.length > 0 ? definitionArray[currentDefinitionIndex] : "");
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        if(mActivity.isDestroyed()){
            return;
        }
        // The buffered percent goes straight to both bars as secondary progress.
        skbProgress.setSecondaryProgress(percent);
        audioSeekBar.setSecondaryProgress(percent);
    }



    /**
     * Takes the video id from the arguments if none is set, replaces any earlier poll, and polls
     * connectivity at once and then every 600 ms.
     */
    private void initNetworkTimerTask(){
        if(videoId==null&&getArguments()!=null){
            videoId=getArguments().getString("videoId");
        }
        if(networkInfoTimerTask!=null){
            networkInfoTimerTask.cancel();
        }
        networkInfoTimerTask=new TimerTask(){
            @Override
            public void run() {
                parseNetworkInfo();
            }

        };
        timer.schedule(networkInfoTimerTask , 0,600);
    }


    /**
     * Wraps the new texture in a Surface and hands it to the player before releasing the old one,
     * so the player never holds a released surface. The network poll starts only here, so any
     * player built by it already has a surface.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        //textureview初始化完成，把texture传递给surface
        Surface oldSurface=surface;
        surface=new Surface(surfaceTexture);
        if(videoId!=null){
            playVideoWithTexture();
        }
        if(oldSurface!=null){
            oldSurface.release();
        }
        initNetworkTimerTask();
    }

    /**
     * Saves the position if playing. In audio mode it returns false and playback continues. For
     * video it stops the tick, clears isPrepared, stops and resets a playing player, and returns
     * true. Any exception is logged and false returned.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        try {

            if (player == null)
                return false;

            if (isPrepared && isPlaying) {
                currentPosition = player.getCurrentPosition();
            }
            if(isAudio) return false;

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
            Log.e(TAG,"error" , e);
        }
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    /**录制gif时每隔100毫秒以上截取一帧*/
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // While recording, a scaled copy of the current frame is queued to the GIF thread at most
        // once per 100 ms; e.g. frames at 0, 60 and 130 ms capture the first and third.
        if(isGifStart){
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastTimeMillis > 100) {
                Bitmap currentBitmap = textureView.getBitmap(gifVideoWidth, gifVideoHeight);
                gifMakerThread.addBitmap(currentBitmap);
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
    /**网络变化监听，处理业务逻辑*/
    private void parseNetworkInfo(){
        NetworkInfo info=cm.getActiveNetworkInfo();
        if(info!=null&&info.isAvailable()){
            if(info.getType()==ConnectivityManager.TYPE_WIFI){
                if(currentNetworkStatus!=null&&currentNetworkStatus==NetworkStatus.WIFI){//如果上一次已经为wifi状态，则反回
                    return ;
                }else{

                    if(currentNetworkStatus!=null&&currentNetworkStatus==NetworkStatus.MOBILEWEB){//之前不是wifi模式
                        // View and player work is wrapped in Observable.just and
                        // RxSchedulers.applySchedulers rather than run directly on the Timer
                        // thread.
                        Observable.just("").compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                ToastUtil.show("正在使用wifi播放");
                                if(player==null){
                                    showWifiToast();
                                }else {
                                    startvideoPlay();
                                }
                            }
                        });
                    }else if(currentNetworkStatus!=null&&currentNetworkStatus==NetworkStatus.NETLESS){
                        Observable.just("").compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                ToastUtil.show("正在使用wifi播放");
                                if(player==null){
                                    showWifiToast();
                                }else {
                                    startvideoPlay();
                                }
                            }
                        });
                    }else {
                        // First poll on WiFi: nothing has been built yet by this path, so the
                        // player is created and prepared.
                        showWifiToast();
                    }

                }
                currentNetworkStatus = NetworkStatus.WIFI;

            }else{
                if(currentNetworkStatus!=null&&currentNetworkStatus==NetworkStatus.MOBILEWEB) {
                     return ;
                }else{
                    if(currentNetworkStatus!=null&&currentNetworkStatus==NetworkStatus.NETLESS){
                        Observable.just("").compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                ToastUtil.show("正在使用移动流量播放");
                                pauseVideoPlay();
                                mNetWorkChange=true;
                                showMobileDialog();
                                currentNetworkStatus = NetworkStatus.MOBILEWEB;
                            }
                        });
                    }else {
                        // On the first poll there is no toast or pause, only the spinner is hidden
                        // and the status recorded; after a known state, playback pauses with a
                        // notice.
                        if(currentNetworkStatus!=null){
                            ToastUtil.show("正在使用移动流量播放");
                            pauseVideoPlay();
                            mNetWorkChange=true;
                        }
                        showMobileDialog();
                        currentNetworkStatus = NetworkStatus.MOBILEWEB;

                    }

                }

            }
            // Any poll that reaches a connected state restarts the progress tick.
            initTimerTask();
            networkConnected = true;
        }else{
            if(currentNetworkStatus!=null&&currentNetworkStatus==NetworkStatus.NETLESS){
                return ;
            }else{
                // The offline toast appears only on the first poll; later drops only stop the
                // tick.
                if(currentNetworkStatus==null){
                    showNetlessToast();
                }
                currentNetworkStatus = NetworkStatus.NETLESS;

            }
            cancelTimerTask();
            networkConnected = false;
        }

    }
    private void showWifiToast(){
        // Builds the handler and player on the scheduled callback; the first two steps do nothing
        // if already done, while playVideoWithTexture resets and prepares again each time.
        Observable.just("").compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                initPlayHander();
                initPlayInfo();
                playVideoWithTexture();
            }
        });
    }
    private void showMobileDialog(){
        // Hides the buffering spinner; no dialog is shown here.
        Observable.just("").compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                bufferProgressBar.setVisibility(View.GONE);
            }
        });
    }
    private void showNetlessToast() {
        ToastUtil.show("当前无网络信号，无法播放");
    }
    private void initTimerTask(){
        // Cancels the previous tick first so only one runs; the new one fires now and every
        // second, skipping ticks until the player is prepared.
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

    private void prepareAVPlayer(boolean audioOnly) {
        // Saves position and play state from a prepared player so onPrepared can restore them
        // after the reset; audioOnly picks the stream kind.
        if(isPrepared) {
            currentPosition = player.getCurrentPosition();
            if(player.isPlaying()){
                isPlaying = true;
            } else {
                isPlaying = false;
            }
        }
        isPrepared=false;
        player.reset();
        player.setAudioPlay(audioOnly);
        player.setSurface(surface);
        player.prepareAsync();
    }

    private void changeToNextVideo(boolean auto) {
        int currentIndex = getCurrentVideoIndex();
        int nextIndex;
        // Wraps from the last id to the first; an id missing from the list gives index -1, so the
        // next id is the first. E.g. with three ids, index 2 goes to 0.
        if(currentIndex == PlayFragment.playVideoIds.length - 1) {
            nextIndex = 0;
        } else {
            nextIndex = currentIndex + 1;
        }
        changeVideo(PlayFragment.playVideoIds[nextIndex], auto);
    }

    private void changeToBackVideo() {
        int currentIndex = getCurrentVideoIndex();
        int backIndex;
        // Index 0, or -1 for an id not in the list, wraps to the last id; e.g. with three ids, 0
        // goes to 2.
        if(currentIndex <= 0) {
            backIndex = PlayFragment.playVideoIds.length - 1;
        } else {
            backIndex = currentIndex - 1;
        }
        changeVideo(PlayFragment.playVideoIds[backIndex], false);    }

    private void showChangeVideoWindow() {
        if (playChangeVideoPopupWindow == null) {
            initPlayChangeVideoPopupWindow();
        }
        playChangeVideoPopupWindow.setSelectedPosition(getCurrentVideoIndex()).showAsDropDown(rlPlay);
    }

    /**
     * Position of the current id in PlayFragment.playVideoIds, or -1 if absent.
     */
    private int getCurrentVideoIndex() {
        return Arrays.asList(PlayFragment.playVideoIds).indexOf(videoId);
    }

    private void initPlayChangeVideoPopupWindow() {
        // The popup is sized from the texture view height; item i plays playVideoIds[i] and moves
        // the selection to it.
        playChangeVideoPopupWindow = new PlayChangeVideoPopupWindow(mContext, textureView.getHeight());
        playChangeVideoPopupWindow.setItem(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                changeVideo(PlayFragment.playVideoIds[i],false);
                playChangeVideoPopupWindow.setSelectedPosition(i).refreshView();
            }
        });
    }

    private void changeVideo(String videoId, boolean complete) {
        // Questions and hotspots belong to the outgoing video, so they are dropped before the next
        // one loads.
        if(questions != null) {
            questions.clear();
            questions = null;
        }
        if(mHotspotMap!=null){
            mHotspotMap.clear();
            skbProgress.setProgress(0);
        }
        // Saves the outgoing video's position before this.videoId is replaced, so it is stored
        // under the old id: always after completion, otherwise only for streaming with a position
        // above 0.
        if(complete) {
            updateCompleteDataPosition();
        } else {
            updateCurrentDataPosition();
        }
        isPrepared=false;
        setLayoutVisibility(View.GONE,false);
        avChangeLayout.setVisibility(View.GONE);
        bufferProgressBar.setVisibility(View.VISIBLE);
        ivCenterPlay.setVisibility(View.GONE);
        // Both positions are zeroed so onPrepared starts the new video from the beginning.
        currentPosition=0;
        currentPlayPosition=0;
        cancelTimerTask();
        this.videoId = videoId;
        videoIdText.setText(name);
        if (playChangeVideoPopupWindow != null) {
            playChangeVideoPopupWindow.setSelectedPosition(getCurrentVideoIndex()).refreshView();
        }
        // Stops and resets the player, then sets the default definition, the new id, the surface
        // and the current audio flag before preparing; onPrepared finishes the switch.
        player.pause();
        player.stop();
        player.reset();
        player.setDefaultDefinition(defaultDefinition);
        player.setVideoPlayInfo(this.videoId, "YOUR_USER_ID", ConfigUtil.API_KEY, "", mContext);
        player.setSurface(surface);
        player.setAudioPlay(isAudio);
        player.prepareAsync();
    }

    private void showTopPopupWindow() {
        if(playTopPopupWindow == null) {
            initPlayTopPopupWindow();
        }
        playTopPopupWindow.showAsDropDown(rlPlay);
    }

    private void initPlayTopPopupWindow() {
        playTopPopupWindow = new PlayTopPopupWindow(mContext, textureView.getHeight());
        // Flag 0 shows subtitles and 1 hides them; the audio and video layouts read this flag when
        // switching.
        playTopPopupWindow.setSubtitleCheckLister(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_subtitle_open) {//字幕开
                    currrentSubtitleSwitchFlag = 0;
                    subtitleText.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_subtitle_close) {//字幕关
                    currrentSubtitleSwitchFlag = 1;
                    subtitleText.setVisibility(View.GONE);
                }
            }
        });

        playTopPopupWindow.setScreenSizeCheckLister(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                //选中的宽度比例
                int flag = 0;
                if (checkedId == R.id.rb_screensize_full) {//满屏
                    flag = 0;
                } else if (checkedId == R.id.rb_screensize_100) {//100%
                    flag = 1;
                } else if (checkedId == R.id.rb_screensize_75) {//75%
                    flag = 2;
                } else if (checkedId == R.id.rb_screensize_50) {//50%
                    flag = 3;
                }
                ToastUtil.show(screenSizeArray[flag]);
                currentScreenSizeFlag = flag;
                setSurfaceViewLayout();
            }
        });
    }

    /**
     * Fragment has no key-event callback of this name, so this runs only when a caller forwards
     * events. Volume keys update the overlay to the new stream volume and show controls if
     * prepared; returning false lets the key continue.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        //音量按键发生变化时，跟新进度
        if( event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_DOWN|| event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_UP) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if(currentVolume != volume){
                currentVolume = volume;
                setVolumePercent(volume);
            }
            //显示控制栏
            if(isPrepared) {
                setLayoutVisibility(View.VISIBLE,true);
            }
        }
        return false;
    }
    /**
     * Does nothing without a player, during GIF recording or in audio mode. It always cancels the
     * pending auto-hide, and showing reschedules it for 5 s. Portrait shows only the fullscreen
     * button with the bottom bar; landscape shows the lock and, unless locked, the definition,
     * speed and explanation controls. Local play always hides controls that need the network. Open
     * menus close.
     */
    private void setLayoutVisibility(int vi,boolean show){
        if (player == null) return;
        if(!isGifCancel || isAudio) return;
        playerHandler.removeCallbacks(hidePlayRunnable);
        isDisplay = show;
        if(show) {
            playerHandler.postDelayed(hidePlayRunnable, 5000);
        }
        if (PlayerUtil.isPortrait()){
            ivFullscreen.setVisibility(vi);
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

        }else{
            ivFullscreen.setVisibility(View.GONE);
            lockView.setVisibility(vi);
            if(lockView.isSelected()){
                // When locked, the remaining landscape controls and the bottom bar stay hidden
                // even on show, so only the lock icon appears.
                vi=View.GONE;
            }
            if (mFromExplain){
                linearExplain.setVisibility(vi);
                ivArticleClick.setVisibility(vi);
                tvAim.setVisibility(vi);
                // The course-node label shows only when directory data exists; INVISIBLE rather
                // than GONE keeps its space in the layout.
                if (mDirectorList != null && mDirectorList.size() > 0){
                tvCourseNode.setVisibility(vi);
                } else {
                    tvCourseNode.setVisibility(View.INVISIBLE);
                }
            }else {
                linearExplain.setVisibility(View.GONE);
                ivArticleClick.setVisibility(View.GONE);
                tvAim.setVisibility(View.GONE);
                tvCourseNode.setVisibility(View.INVISIBLE);
            }
            tvDefinition.setVisibility(vi);
            tvSpeedPlay.setVisibility(vi);
        }
        if(isLocalPlay){
            ivDownload.setVisibility(View.GONE);
            ivTopMenu.setVisibility(View.GONE);
            ivBackVideo.setVisibility(View.GONE);
            ivNextVideo.setVisibility(View.GONE);
            tvChangeVideo.setVisibility(View.GONE);
            tvDefinition.setVisibility(View.GONE);
            tvSpeedPlay.setVisibility(View.GONE);
            ivFullscreen.setVisibility(View.INVISIBLE);
        }
        playerBottomLayout.setVisibility(vi);
        if (mSpeedMenu != null) {
            mSpeedMenu.dismiss();
        }
        if (mDefinitionPanel != null) {
            mDefinitionPanel.dismiss();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        if(mActivity.isDestroyed()){
            return true;
        }
        Message message = new Message();
        message.what = i;
        // The first error while streaming switches to backup play. After that, or for a local
        // file, the error toast is shown. Returning true marks the error handled.
        if(isBackupPlay || isLocalPlay) {
            if(alertHandler != null){
                alertHandler.sendMessage(message);
            }
        } else {
            startBackupPlay();
        }

        return true;
    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sar_num, int sar_den) {
        if(mActivity.isDestroyed()){
            return;
        }
        setSurfaceViewLayout();
    }

    /**
     * Does nothing until initPlayHander has created playerHandler.
     */
    private void resetHideDelayed(){
        if(playerHandler==null){
            return;
        }
        // Removing before posting keeps a single pending hide, so repeated taps push the hide back
        // rather than stacking several.
        playerHandler.removeCallbacks(hidePlayRunnable);
        playerHandler.postDelayed(hidePlayRunnable, 5000);
    }
    /**
     * EventBus subscriber letting other components toggle play or pause; with the default thread
     * mode it runs on the poster's thread.
     */
    @Subscribe
    public void changePlayStatus(ChangePlayStatusEvent event) {
        changePlayStatus();
    }
    private void changePlayStatus(){
        // Ignored before prepare. Pausing shows the center play button; starting hides it inside
        // startvideoPlay.
        if(!isPrepared) return;
        if(player.isPlaying()){//如果是播放状态
            pauseVideoPlay();
            ivCenterPlay.setVisibility(View.VISIBLE);
        }else {//如果是暂停状态
            startvideoPlay();
        }


    }

    private void startvideoPlay(){
        // The start and icon changes go through the Rx scheduler. It is skipped while the screen
        // is paused or without a player, and it announces play with an AskPlayerEvent that this
        // fragment's own subscription also receives.
        Observable.just("").compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if(mActivityPause)return;
                if(player==null)return;
                    player.start();
                    ivPlay.setImageResource(R.mipmap.smallstop_ic);
                    ivCenterPlay.setVisibility(View.GONE);
                    ivCenterPlayNetwork.setVisibility(View.GONE);
                    tvErrorMessage.setVisibility(View.GONE);
                    audioPlayPauseView.setImageResource(R.mipmap.audio_pause_icon);
                    RxBus.getInstance().post(new AskPlayerEvent("1"));
            }
        });
    }
    private void pauseVideoPlay(){
        // Pauses and switches both play icons back to their play state; the center button is left
        // to the caller.
        Observable.just("").compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if(player==null) return;
                    player.pause();
                    ivPlay.setImageResource(R.mipmap.smallbegin_ic);
                    audioPlayPauseView.setImageResource(R.mipmap.audio_play_icon);
            }
        });
    }
    /**
     * Set by the first backup attempt and kept true; afterwards errors only show the toast, and
     * buffering no longer schedules another backup.
     */
    boolean isBackupPlay = false;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        if(mActivity.isDestroyed()){
            return false;
        }
        switch (i) {
            // Buffering start shows the spinner if playing, and unless backup is already in use,
            // schedules backup play if buffering lasts 10 s.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
                if (player.isPlaying()) {
                    bufferProgressBar.setVisibility(View.VISIBLE);
                }
                if(!isBackupPlay) {
                    playerHandler.postDelayed(backupPlayRunnable, 10000);
                }
                break;
            }
            // Buffering end hides the spinner, cancels the pending backup and pauses again if the
            // quiz is open, since buffering end may resume the stream.
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                bufferProgressBar.setVisibility(View.GONE);
                playerHandler.removeCallbacks(backupPlayRunnable);
                if (qaView != null && qaView.isPopupWindowShown()) {
                    player.pauseWithoutAnalyse();
                }
                break;
            }
        }
        return false;
    }

    /**
     * Stops the tick, marks backup mode, then resets and prepares the player again; onPrepared
     * restarts the tick.
     */
    private void startBackupPlay() {
        // 启动备用播放
        cancelTimerTask();
        isBackupPlay = true;
        player.reset();
        player.prepareAsync();

    }

    private void cancelTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }
    private Runnable backupPlayRunnable = new Runnable() {
        @Override
        public void run() {
            startBackupPlay();

        }
    };
    /**
     * Time of the last sensor-driven rotation, in whole seconds.
     */
    private long lastTimeStamp = 0;
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if(sensorEvent.sensor == null) return;
        // Rotation is blocked in audio mode, while recording a GIF and while the screen is locked.
        if(isAudio ||!isGifCancel || lockView.isSelected()) return;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) sensorEvent.values[0];
            int y = (int) sensorEvent.values[1];
            int z = (int) sensorEvent.values[2];

            mCalendar = Calendar.getInstance();
            long stamp = mCalendar.getTimeInMillis() / 1000;
            // 手机灵敏度
            int second = 2;
            int px = Math.abs(mX - x);
            int py = Math.abs(mY - y);
            int pz = Math.abs(mZ - z);
            double value = getMaxValue(px, py, pz);
            // A change above 2 on any axis counts as movement, and rotation is allowed at most
            // once every two whole seconds; e.g. last stamp 100 allows rotation at 102 but not at
            // 101.
            if (value > second) {
                if ((stamp - lastTimeStamp) > 1) {// 如果两次操作不到1秒，不允许旋转屏幕
                    lastTimeStamp = stamp;
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
            mX = x;
            mY = y;
            mZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    @Override
    public void onResume() {
        // A pause that came before preparing is cleared here and play starts if the player is now
        // ready; otherwise play resumes only if it was playing and is prepared.
        if(isFreeze) {
            isFreeze=false;
            if(isPrepared){
                player.start();
            }

        }else if(isPlaying!=null&&isPlaying&&isPrepared){
            player.start();
        }
        mActivityPause=false;
        super.onResume();
    }
    @Override
    public void onPause() {
        //isFreeze为true，表示暂停状态
        if(isPrepared){
            if(player.isPlaying()){
                isPlaying=true;
            }else {
                isPlaying=false;
            }
            if(!isAudio){
                player.pause();
            }
        }else{
            isFreeze=true;
        }

        mActivityPause=true;
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reattaches the dismiss listener that onStop removes.
        if(qaView != null) {
            qaView.setQAViewDismissListener(myQAViewDismissListener);
        }
    }
    @Override
    public void onStop() {
        if(qaView != null) {
            // The listener is removed before dismissing so that closing the quiz on stop does not
            // seek or resume playback.
            if(qaView.isPopupWindowShown()) {
                qaView.setQAViewDismissListener(null);
                qaView.dismiss();
            }

        }
        super.onStop();
    }
    /**
     * Streaming only, and only when some position was played; e.g. a video left at 0 is not saved.
     */
    private void updateCurrentDataPosition() {
        if(!isLocalPlay) {
            if(currentPlayPosition > 0){
                updateDataPosition();
            }
        }
    }

    /**
     * Saves even a 0 position; onCompletion zeroes currentPlayPosition first, so a finished video
     * is stored as position 0.
     */
    private void updateCompleteDataPosition() {
        updateDataPosition();
    }

    private void updateDataPosition() {
        // A stored value above 0 is updated, while 0 or less takes the insert path.
        int currentPosition = DataSet.getVideoPosition(videoId);
        if (currentPosition > 0) {
            DataSet.updateVideoPosition(videoId, currentPlayPosition);
        } else {
            DataSet.insertVideoPosition(videoId,currentPlayPosition);
        }
    }
    /**
     * Local file path built by initPlayInfo and used as the data source in local play.
     */
    private String path;
    @Override
    public void onDestroy() {
        // Stops the tick and clears both handlers before anything else so no queued message
        // touches views being torn down. The position is saved from currentPlayPosition, so no
        // live player is needed. In audio mode the player is kept and not released.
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
        if(!isAudio && player != null) {
            player.reset();
            player.release();
            player = null;
        }
        if(dialog!=null){
            dialog.dismiss();
        }
        if(networkInfoTimerTask!=null){
            networkInfoTimerTask.cancel();
        }
        // Cancelling the timer also ends any GIF or network task still scheduled.
        timer.cancel();
        if (mOrientationListener != null){
            mOrientationListener.disable();
        }
        if(askPlayerSubscription!=null){
            askPlayerSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hiding then showing re-runs the portrait or landscape branch of setLayoutVisibility so
        // the right controls appear after rotation; audio mode is left alone.
        if (isPrepared) {
            if (currentPlayMode != MediaMode.AUDIO) {
                setLayoutVisibility(View.GONE, false);
                setLayoutVisibility(View.VISIBLE, true);
            }
        }
        // Rotation always unlocks. Portrait leaves fullscreen, shows the info area and closes the
        // landscape popups; landscape enters fullscreen. The video is resized for the new
        // orientation.
        lockView.setSelected(false);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlBelow.setVisibility(View.VISIBLE);
            ivFullscreen.setImageResource(R.mipmap.fullscreen_close);
            if(playChangeVideoPopupWindow != null) {
                playChangeVideoPopupWindow.dismiss();
            }
            if(playTopPopupWindow != null) {
                playTopPopupWindow.dismiss();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            rlBelow.setVisibility(View.GONE);
            ivFullscreen.setImageResource(R.mipmap.fullscreen_open);
        }
        setSurfaceViewLayout();

    }
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if(mActivity.isDestroyed()){
            return;
        }
        // Local play only reports completion. Streaming moves to the next video only when opened
        // from the shop and prepared; the positions are zeroed so the saved position becomes 0.
        if(isLocalPlay){
            ToastUtil.show("播放完成！");
        }else {
            if (isPrepared && mFromShop) {
                ToastUtil.show("切换下一个视频，请稍候……");
                currentPlayPosition = 0;
                currentPosition = 0;
                changeToNextVideo(true);
            }
        }

    }
    /**
     * isGifStart is true while frames are captured; isGifCancel is true when no GIF session is
     * open and blocks touches, sensors and controls while false; isGifFinish allows sharing.
     */
    boolean isGifStart = false;
    boolean isGifCancel = true;
    boolean isGifFinish = false;
    private void startCreateGif() {
        // A thread still encoding the previous GIF blocks a new recording.
        if(gifMakerThread!=null&& gifMakerThread.isAlive()){
            ToastUtil.show("处理中，请稍候");
            return;
        }
        gifFile=new File(Environment.getExternalStorageDirectory().getPath()+"/CCDownload/"+System.currentTimeMillis()+".gif");
        startvideoPlay();
        ivGifShow.setImageBitmap(null);
        // Controls are hidden before isGifCancel becomes false, because setLayoutVisibility
        // returns early once it is false.
        setLayoutVisibility(View.GONE,false);
        PlayerUtil.setLandScapeRequestOrientation(wm,mActivity);
        ivGifStop.setImageResource(R.mipmap.gif_disble);
        setGifViewStatus(View.VISIBLE);
        gifTips.setText("录制3s，即可分享");
        isGifStart = true;
        isGifCancel = false;
        isGifFinish = false;
        // Resetting both counters lets the first frame be captured at once and the 3 s minimum
        // count from zero.
        lastTimeMillis = 0;
        gifRecordTime = 0;
        startGifTimerTask();
        progressObject.setDuration(0);
        gifMakerThread = new GifMakerThread(gifMakerListener, gifFile.getAbsolutePath(), 100,  0);
        gifMakerThread.startGif();
    }
    private void shareGif() {
        // Sharing works only after the encoder reports the file finished; the file is sent through
        // the system chooser as an image.
        if(!isGifFinish) return;
        Uri imageUri = Uri.fromFile(gifFile);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    private void stopGif() {
        // Stop taps before 3000 ms of recording are ignored; the GIF tick also calls this at the
        // 15000 ms limit.
        if(gifRecordTime < gifMin) {
            return;
        }
        endCreateGif();
    }

    private void endCreateGif() {
        // isGifStart makes this run once per recording even when both the tick and a tap call it.
        // The tip text is posted to the UI thread because this may run on the Timer thread.
        if(isGifStart) {
            isGifStart = false;
            if(gifMakerThread!=null){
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
        endCreateGif();
        gifMakerThread.cancelGif();
        // isGifCancel is set back before setLayoutVisibility, which would otherwise return early
        // and leave the controls hidden.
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

    int gifRecordTime = 0;
    boolean isAudio = false;
    /**
     * Fires every 200 ms after an initial 200 ms delay; the 15th tick reaches 3000 and enables the
     * stop button, and the 75th reaches 15000 and stops the recording.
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
                if(gifRecordTime >= gifMax) {
                    stopGif();
                }
            }
        };
        timer.schedule(gifCreateTimerTask, gifIntervel, gifIntervel);
    }

    private void stopGifTimerTask() {
        if(gifCreateTimerTask != null) {
            gifCreateTimerTask.cancel();
        }
    }

    /**
     * On finish, runs on the UI thread: pauses, shows the finished tip and loads the GIF with no
     * disk cache into the share image.
     */
    GifMakerThread.GifMakerListener gifMakerListener = new GifMakerThread.GifMakerListener() {
        @Override
        public void onGifFinish() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isGifFinish=true;
                    pauseVideoPlay();
                    gifTips.setText("制作完成，点击图片分享");
                    ivGifShow.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(gifFile).asGif().diskCacheStrategy(DiskCacheStrategy.NONE).into(ivGifShow);
                }
            });
        }

        @Override
        public void onGifError(Exception e) {
            ToastUtil.show(""+e.getLocalizedMessage());
        }
    };
    /**
     * Hides the audio controls and restores subtitles if the switch is on.
     */
    private void changeVideoPlayLayout() {
        changeAVPlayStyle(changeToVideoPlayView, changeToAudioPlayView);
        audioLayout.setVisibility(View.GONE);
        isAudio = false;
        if (currrentSubtitleSwitchFlag == 0){
            subtitleText.setVisibility(View.VISIBLE);
        }

    }

    private void changeAudioPlayLayout() {
        changeAVPlayStyle(changeToAudioPlayView, changeToVideoPlayView);
        audioLayout.setVisibility(View.VISIBLE);
        // Forces portrait and hides controls before isAudio becomes true, because
        // setLayoutVisibility returns early in audio mode.
        PlayerUtil.setPortraitRequestOrientation(mActivity);
        setLayoutVisibility(View.GONE,false);
        isAudio = true;
        if (currrentSubtitleSwitchFlag == 0){
            subtitleText.setVisibility(View.GONE);
        }

    }

    private void changeAVPlayStyle(TextView selectTextView, TextView unSelectTextView) {
        selectTextView.setBackgroundResource(R.drawable.av_change_tag_bg);
        selectTextView.setTextColor(getResources().getColor(R.color.av_change_text_select));
        unSelectTextView.setBackground(null);
        unSelectTextView.setTextColor(getResources().getColor(R.color.av_change_text_normal));
    }

    private void showNotification() {

    }

    private void seekToAudioBack15s() {
        if(!isPrepared) return;
        // Clamps at 0, e.g. 10000 ms minus 15000 seeks to 0.
        int backPosition = (int) player.getCurrentPosition() - 15000;
        if(backPosition > 0)
            player.seekTo(backPosition);
        else
            player.seekTo(0);
    }

    private void seekToAudioForword15s() {
        if(!isPrepared) return;
        // Clamps at the end, e.g. 110000 plus 15000 on a 120000 ms track seeks to 120000.
        long forwardPosition = (int) player.getCurrentPosition() + 15000;
        if(forwardPosition > player.getDuration())
            player.seekTo(player.getDuration());
        else
            player.seekTo(forwardPosition);
    }

    private boolean isQuestionTimePoint(int currentPosition) {
        boolean result = false;
        if(questions != null && questions.size() >= 1) {
            // Question keys are seconds, so key 30 is due from 30000 ms; removing answered
            // questions makes the next one the target.
            result = currentPosition >= questions.firstKey() * 1000;
        }
        return result;
    }
    QAView.QAViewDismissListener myQAViewDismissListener = new QAView.QAViewDismissListener() {
        @Override
        public void onDismiss(boolean completed) {
            // Applies to the earliest question. If it has a rewind point and was not completed,
            // playback goes back and the question stays, so it pops again; e.g. back 20, show 30
            // rewinds to 20000 and asks again at 30000. Otherwise it is removed. Playback resumes
            // either way.
            Question question = questions.firstEntry().getValue();
            if(question.getBackSecond() > 0 && !completed) {
                player.seekTo(question.getBackSecond() * 1000);
            } else {
                questions.remove(questions.firstKey());
            }
            startvideoPlay();
        }
    };

    private void showQuestion() {
        // Only one quiz window at a time; the view is built once and reused with the earliest
        // question, shown over the activity content.
        if(qaView != null && qaView.isPopupWindowShown()) {
            return;
        }
        if(qaView == null) {
            qaView = new QAView(mContext, videoId);
            qaView.setQAViewDismissListener(myQAViewDismissListener);
        }
        qaView.setQuestion(questions.firstEntry().getValue());
        qaView.show(mActivity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Walks questions in time order: one after the target means a direct seek; a skippable one
     * before the target is dropped; a required one before it stops the walk and playback seeks
     * there and asks it. E.g. questions at 10 s (skippable) and 40 s (required) with target 60000
     * drop the first and seek to 40000 with the quiz; target 5000 seeks straight to 5000.
     */
    private void seekTo(int targetTimeMilisecond) {
        if(questions != null) {
            Iterator<Map.Entry<Integer, Question>> iterator = questions.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, Question> questionEntry = iterator.next();
                if (questionEntry.getKey() * 1000 > targetTimeMilisecond) {
                    // 目标时间前无题目
                    player.seekTo(targetTimeMilisecond);
                    return;
                } else if (questionEntry.getValue().isJump()) {
                    // 目标时间前有不做题的题目，继续查找下一题
                    iterator.remove();
                } else {
                    break;
                }
            }
            // 有做题题目，跳转到第一个做题点
            if (questions.size() > 0) {
                player.seekTo(questions.firstKey() * 1000);
                pauseVideoPlay();
                showQuestion();
            } else {
                player.seekTo(targetTimeMilisecond);
            }
        } else {
            // 无题目，直接跳转到目标时间
            player.seekTo(targetTimeMilisecond);
        }
    }

    /**
     * Explanation buttons return to portrait before posting ShowExplainEvent with a tab index of 0
     * to 3; the follow-read button keeps the orientation.
     */
    @OnClick({R.id.tv_article_click,R.id.tv_speed_play,R.id.tv_aim,R.id.tv_course_node,R.id.iv_new_word,R.id.iv_exercise,R.id.iv_follow_read,R.id.iv_center_play_network,R.id.tv_definition})
    public void onViewClicked(View view) {
        if(view.getId()==R.id.tv_article_click){
         changeToPortrait();
        }else if (view.getId() == R.id.tv_definition){
            showDefinitionPanel();
        }else if (view.getId() == R.id.tv_speed_play) {
            initSpeedSwitchMenu();
        }else if (view.getId()== R.id.tv_aim){
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(2));
        }else if (view.getId() == R.id.tv_course_node){
            showDirectoryPanel();
        }else if (view.getId()== R.id.iv_new_word){
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(0));
        }else if (view.getId() == R.id.iv_exercise){
            changeToPortrait();
            EventBus.getDefault().post(new ShowExplainEvent(1));
        }else if (view.getId() == R.id.iv_follow_read){
            EventBus.getDefault().post(new ShowExplainEvent(3));
        } else if (view.getId() == R.id.iv_center_play_network) {
            // After a mobile-data pause only playback resumes; otherwise the player is built and
            // prepared from scratch.
            if (mNetWorkChange){
                startvideoPlay();
            }else {
                initPlayHander();
                initPlayInfo();
                playVideoWithTexture();
            }
        }
    }

    /** 显示目录菜单 */
    protected void showDirectoryPanel() {
        Logger.d(TAG, "showDirectoryPanel");
        // setDirectory must have supplied data; otherwise the panel does not open.
        if(mDirectorList == null || mDirectorList.size() == 0){
            return;
        }
        if(mDirectoryPanel == null){
            mDirectoryPanel = new DirectoryPanel(mContext);
            mDirectoryPanel.registOnClickListener(new DirectoryPanel.OnDirectoryClickListener(){
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return false;
                }

                // Stores the chosen section and passes its id and type to mOnPlayVideoListener,
                // which must have been set through setOnPlayVideoListener.
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    mGroupPosition = groupPosition;
                    mChildPosition = childPosition;
                    mDirectoryPanel.dismiss();
                    String seId = mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_id();
                    String seType = mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_type();
                    mOnPlayVideoListener.onPlay(seId,seType);
                    return false;
                }
            });
        }
        // The current section name marks the selected entry, so the stored group and child indexes
        // must be valid for the list.
        mDirectoryPanel.setDatas(mDirectorList,mDirectorList.get(mGroupPosition).getSections().get(mChildPosition).getSe_name());
        mDirectoryPanel.showAsPullUp(tvCourseNode);
    }

    public void setDirectory(Unitlist mExplain,int groupPosition,int childPosition){
        // The cast requires getUnit_list to return an ArrayList at runtime; the indexes mark the
        // section now playing.
        mDirectorList= (ArrayList<Unitlist.UnitListBean>) mExplain.getUnit_list();
        mGroupPosition=groupPosition;
        mChildPosition=childPosition;

    }

    /** 显示清晰度菜单 */
    protected void showDefinitionPanel() {
        Log.d(TAG, "showDefinitionPanel");
        if(mDefinitionPanel == null){
            mDefinitionPanel = new DefinitionPanel(mContext);
            mDefinitionPanel.registOnClickListener(new DefinitionPanel.OnDefinitionClickListener(){

                // Looks up the definition value by label, saves position and play state, resets
                // and hands the new definition to the player; onPrepared restores the saved state
                // once ready. On IOException it logs and prepares again through
                // playVideoWithTexture.
                @Override
                public void onItemClick(String def,int index) {
                    mDefinitionPanel.dismiss();
                    try {
                        defaultDefinition=definitionMap.get(def);
                        tvDefinition.setText(def);
                        currentDefinitionIndex=index;
                        if(isPrepared) {
                            currentPosition = player.getCurrentPosition();
                            if (player.isPlaying()) {
                                isPlaying = true;
                            } else {
                                isPlaying = false;
                            }
                        }
                        isPrepared=false;
                        setLayoutVisibility(View.GONE,false);
                        bufferProgressBar.setVisibility(View.VISIBLE);
                        player.reset();
                        player.setSurface(surface);
                        player.setDefinition(BaseApplication.getAppContext(),defaultDefinition);
                    } catch (IOException e) {
                        Log.e(TAG,e.getMessage());
                        playVideoWithTexture();
                    }
                }
            });
        }
      // definitionArray is filled in onPrepared for streaming, and its entry at
      // currentDefinitionIndex marks the selection; an empty array selects nothing.
      List<String>  definitionData=new ArrayList<>();
        for (String definition : definitionArray) {
            definitionData.add(definition);
        }
        mDefinitionPanel.setDatas(definitionData,definitionArray.length > 0 ? definitionArray[currentDefinitionIndex] : null);
        mDefinitionPanel.showAsPullUp(tvDefinition);
    }

    public void setOnPlayVideoListener(OnPlayVideoListener listener){
        mOnPlayVideoListener=listener;
    }

    /** 设置亮度显示 */
    private void showBrightnessLayer(boolean visible) {
        if (mBrightnessLayer == null) {
            return;
        }
        if (visible) {
            mBrightnessLayer.setVisibility(View.VISIBLE);
        } else {
            mBrightnessLayer.setVisibility(View.INVISIBLE);
        }
    }

    private void showVolumeLayer(boolean visible) {
        if (mVolumeLayer == null) {
            return;
        }
        if (visible) {
            mVolumeLayer.setVisibility(View.VISIBLE);
        } else {
            mVolumeLayer.setVisibility(View.INVISIBLE);
        }
    }

    /** 设置亮度 */
    private void setBrightPercent(int percent) {
        if(mBrightnessPercent == null) return;
        mBrightnessPercent.setProgress(percent);
        // Each call schedules its own hide of the brightness overlay 3 s later.
        Observable.timer(3, TimeUnit.SECONDS).compose(RxSchedulers.applySchedulers()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mBrightnessLayer.setVisibility(View.GONE);
            }
        });
    }

    /** 设置音量 */
    private void setVolumePercent(int percent) {
        // Cancelling the earlier timer keeps the overlay up until 3 s after the last change; e.g.
        // changes at 0 s and 2 s hide it at 5 s. The timer emits once and then completes, and
        // onCompleted hides the overlay.
        if(setVolumeSubscriber != null && !setVolumeSubscriber.isUnsubscribed()) {
            Logger.i("========unsubscribe " + setVolumeSubscriber);
            setVolumeSubscriber.unsubscribe();
            setVolumeSubscriber = null;
        }
        if(mVolumeLayer.getVisibility() != View.VISIBLE ) {
            mVolumeLayer.setVisibility(View.VISIBLE);
        }
        if(mVolumePercent == null) return;
        mVolumePercent.setProgress(percent);
        setVolumeSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                if(mVolumeLayer.getVisibility() == View.VISIBLE) {
                    mVolumeLayer.setVisibility(View.GONE);
                    Logger.i("========onCompleted " + setVolumeSubscriber);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                Logger.i("========onNext " + setVolumeSubscriber);
            }
        };

        Observable.timer(3, TimeUnit.SECONDS).compose(RxSchedulers.applySchedulers()).subscribe(setVolumeSubscriber);

    }

    private class MyGesture extends GestureDetector.SimpleOnGestureListener {
        /**
         * Direction of the current drag, decided at the first scroll after each press and kept
         * until the next press.
         */
        private Boolean isVideo;//标识是控制进度还是控制音量
        private float scrollCurrentPosition;
        private float scrollCurrentVolume;

        /**
         * Each press records the start position and volume, and scroll totals are measured from
         * them.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            scrollTotalDistance = 0;//每次按下，相当于重新开始定位
            isVideo = null;//每次按下都代表重新开始判定操作的类型
            scrollCurrentPosition = player.getCurrentPosition();//按下时播放器的时间
            scrollCurrentVolume = currentVolume;//按下时的音量

            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls are consumed without effect while locked or in audio mode. Mostly horizontal
            // first movement means seeking, otherwise volume.
            if(lockView.isSelected()||isAudio) return true;
            if(isVideo == null ) {
                //    计算x,y轴方向的移动距离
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
        private void parseSoundScroll(float distanceY) {
            if(!isDisplay) {
                setLayoutVisibility(View.VISIBLE,true);
            }

            // distanceY is the previous minus the current point, so an upward drag adds volume.
            // Three quarters of the screen height is the full range; e.g. height 1920 gives 1440
            // px, so with max 15 an upward drag of 720 px adds 7.5 and truncates to the volume
            // index.
            scrollTotalDistance += distanceY;//累计滑动距离
            float total = wm.getDefaultDisplay().getHeight()*0.75f;
            currentVolume = (int) (scrollCurrentVolume+scrollTotalDistance*(maxVolume/total));
            //控制上下限
            if(currentVolume<0){
                currentVolume=0;
            }else if(currentVolume>maxVolume){
                currentVolume=maxVolume;
            }
            setVolumePercent(currentVolume);
        }

        private void parseVideoScroll(float distanceX) {
            if(!isDisplay) {
                setLayoutVisibility(View.VISIBLE,true);
            }
            // distanceX is the previous minus the current point, so a drag to the right lowers the
            // total and moves forward. Three quarters of the width spans the whole duration; e.g.
            // width 1080 gives 810 px, so 405 px on 600000 ms moves 300000 ms, clamped to 0 and
            // the duration.
            scrollTotalDistance += distanceX;//累计滑动距离
            float duration = player.getDuration();
            float total = wm.getDefaultDisplay().getWidth()*0.75f;
            float moving = duration *scrollTotalDistance/total;

            // 按下时的播放时间减去需要调整的时间
            float currentMoving = scrollCurrentPosition-moving;
            if(currentMoving<0){
                currentMoving=0;
            }else if(currentMoving>duration){
                currentMoving=duration;
            }
            // Each scroll event seeks through the quiz-aware seekTo, so a required question on the
            // way stops the drag there.
            seekTo((int) currentMoving);

            playCurrentPosition.setText(ParamsUtil.millsecondsToMinuteSecondStr((int) currentMoving));
            // Audio bar position in thousandths of the duration.
            int minutes = (int) (currentMoving * audioSeekBar.getMax() / duration);
            audioSeekBar.setProgress(minutes);
            skbProgress.setProgress((int)(currentMoving * 1000 / duration * skbProgress.getMax() / 1000));
        }
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            return super.onFling(e1, e2, velocityX, velocityY);
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return super.onSingleTapUp(e);
        }


        @Override
        public void onLongPress(MotionEvent e) {

            super.onLongPress(e);
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Double tap toggles play, first showing controls if hidden; ignored while locked or
            // in audio mode.
            if(lockView.isSelected()||isAudio) return true;
            if(!isDisplay) {
                setLayoutVisibility(View.VISIBLE,true);
            }
            changePlayStatus();
            return super.onDoubleTap(e);
        }


        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }


        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap toggles the controls; showing them starts the 5-second
            // auto-hide.
            if(isDisplay) {
                setLayoutVisibility(View.GONE,false);
            }else {
                setLayoutVisibility(View.VISIBLE,true);
            }
            return super.onSingleTapConfirmed(e);
        }
    }

    /**
     * Requests portrait, hides the article button and sizes the center play button to 192 units of
     * percent width.
     */
    private void changeToPortrait() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ivArticleClick.setVisibility(View.GONE);
        if(ivCenterPlay!=null){
        ViewGroup.LayoutParams layoutParams = ivCenterPlay.getLayoutParams();
        layoutParams.height=AutoUtils.getPercentWidthSize(192);
        layoutParams.width=AutoUtils.getPercentWidthSize(192);
        ivCenterPlay.setLayoutParams(layoutParams);}
    }

    private void changeToLandscape() {
        // Requests landscape, shows the article button and enlarges the center play button to 320
        // units.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ivArticleClick.setVisibility(View.VISIBLE);
        if(ivCenterPlay!=null){
        ViewGroup.LayoutParams layoutParams = ivCenterPlay.getLayoutParams();
        layoutParams.height=AutoUtils.getPercentWidthSize(320);
        layoutParams.width=AutoUtils.getPercentWidthSize(320);
        ivCenterPlay.setLayoutParams(layoutParams);}
    }

    private void initSpeedSwitchMenu() {
        tvSpeedPlay.setVisibility(View.VISIBLE);
        Log.d(TAG, "showSpeedSwitchMenu");
        if(mSpeedMenu == null){
            mSpeedMenu = new SpeedPanel(mContext);
            mSpeedMenu.registOnClickListener(new SpeedPanel.OnDefinitionClickListener(){

                @Override
                public void onItemClick(String speed,int index) {
                    mSpeedMenu.dismiss();
                    // "1.25x" is cut at "x" and parsed as 1.25. The speed applies only once
                    // prepared, and the index is kept so the menu reopens on that choice.
                    if (isPrepared) {
                        player.setSpeed(Float.parseFloat(speed.substring(0,speed.indexOf("x"))));
                        currentRateIndex=index;
                        audioSpeedView.setText(speed);
                    }
                }
            });
        }
        List<String>  speedData=new ArrayList<>();
        for (String defineSpeed : speedArray) {
            speedData.add(defineSpeed);
        }
        mSpeedMenu.setDatas(speedData,speedArray[currentRateIndex]);
        mSpeedMenu.showAsPullUp(tvSpeedPlay);
    }

    /**
     * Public pause for other components: acts only if playing, on the Rx scheduler, and shows the
     * center play button.
     */
    public void pausePlayer(){
        Observable.just("").compose(RxSchedulers.applySchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if(player!=null&&player.isPlaying()){
                    player.pause();
                    ivCenterPlay.setVisibility(View.VISIBLE);
                    ivPlay.setImageResource(R.mipmap.smallbegin_ic);
                    audioPlayPauseView.setImageResource(R.mipmap.audio_play_icon);
                }
            }
        });
    }

    private void playVideoWithTexture() {

        try{
            // Needs the Surface from onSurfaceTextureAvailable. It resets, registers the buffering
            // and prepared listeners, uses the local path only for local play (streaming relies on
            // the play info set earlier), turns HTTPS off and starts the async prepare that ends
            // in onPrepared. Failures are only logged.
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
            // 开始缓冲数据，等待播放
            player.prepareAsync();

        } catch (Exception e) {
            Log.e(TAG,"error" , e);
        }
    }

    /**
     * Returns the largest of the three values; a tie for the largest returns that value.
     */
    private int getMaxValue(int a, int b, int c) {
        int d = 0;
        if (a >= b && a >= c) {
            d = a;
        } else if (b >= a && b >= c) {
            d = b;
        } else if ( c >= a && c >= b){
            d = c;
        }
        return d ;
    }


}
