/*
 * An Android screen for a read-along homework task. Once setData receives the lesson, it plays the
 * reference audio and turns the picture pages at the listed seconds. It records the student's
 * reading as MP3 through RecordManager and uploads the take. The flow runs as follows: loadData
 * asks the presenter for the lesson by hwid, and setData builds both players and the length bars.
 * The record button starts the recorder plus a one-second counter whose ticks reach mHandler.
 * Stopping shows the take with retry and upload buttons, and upload leads to setLoadSuccess, then
 * presenter.saveread, then saveSuccess, which finishes the screen. When followFinish is set, the
 * screen shows the earlier submitted take and the teacher's comment instead of the recording
 * controls, while filePath, count and the start, isRecording and isPause flags are shared by all
 * these paths.
 */
package com.belvitro.homework.homeworkbig.follow;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.buihha.audiorecorder.Mp3Recorder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.CircularLoading;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.FileUtils;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.zhy.autolayout.utils.AutoUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.mp3.Mp3Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

/**
 **跟着课文大声读，跟读三
 */

public class FollowReadThreeActivity extends BaseActivity<RelativeLayout, FollowReadThree, FollowReadThreeView, FollowReadThreePresenter> implements FollowReadThreeView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.followread_iv_famous)
    ImageView followreadIvFamous;
    @BindView(R.id.followread_playmp3)
    ImageView followreadPlaymp3;
    @BindView(R.id.followread_playrecord)
    ImageView followreadPlayrecord;
    @BindView(R.id.followread_iv_user)
    ImageView followreadIvUser;
    /**
     * The three left/right image pairs are the wave bars that AnimatorUtil animates in staggered
     * order while a recording runs.
     */
    @BindView(R.id.followread_iv_left1)
    ImageView followreadIvLeft1;
    @BindView(R.id.followread_iv_right1)
    ImageView followreadIvRight1;
    @BindView(R.id.followread_iv_left2)
    ImageView followreadIvLeft2;
    @BindView(R.id.followread_iv_right2)
    ImageView followreadIvRight2;
    @BindView(R.id.followread_iv_left3)
    ImageView followreadIvLeft3;
    @BindView(R.id.followread_iv_right3)
    ImageView followreadIvRight3;
    @BindView(R.id.followread_ll_play_user)
    LinearLayout followreadLlPlayUser;
    /**
     * The record button and the stop layout swap visibility when recording starts. After a stop,
     * the next layout (again and upload) replaces both.
     */
    @BindView(R.id.followread_record)
    ImageView followreadRecord;
    @BindView(R.id.followread_play_user)
    ImageView followreadPlayUser;
    @BindView(R.id.followread_play_voice)
    ImageView followreadPlayVoice;
    @BindView(R.id.followread_tv_tip)
    TextView followreadTvTip;
    @BindView(R.id.followread_ll_stop)
    LinearLayout followreadLlStop;
    @BindView(R.id.followread_iv_zan)
    ImageView followreadIvZan;
    @BindView(R.id.followread_tv_zan)
    TextView followreadTvZan;
    @BindView(R.id.followread_ll_review)
    RelativeLayout followreadLlReview;
    @BindView(R.id.followread_ll_next)
    LinearLayout followreadLlNext;

    /**
     * Seconds counted during the current recording. The timer thread increments it, stopTimer
     * resets it to 0, and mHandler reads it to drive the ten-second countdown. Because it is
     * static, every instance of the activity shares it.
     */
    private static int count = 0;
    /**
     * Initial delay and repeat period in milliseconds, both passed to Timer.schedule in
     * startTimer.
     */
    private static int delay = 1000;  //1s
    private static int period = 1000;  //1s

    /**
     * Ten minutes in milliseconds. Any audio this long maps to the full 620-unit bar width in
     * setData and finishRead.
     */
    private final int MAXTIME = 1000 * 60 * 10;
    /**
     * True from the record tap until finishRead or stopRecord. While it is true, onBackPressed
     * pauses and asks before leaving.
     */
    private boolean start;
    /**
     * Wall-clock milliseconds at the record tap. The stop branch of record formats it into the
     * take's file name.
     */
    private long startTime;
    private long stopTime;


    /**
     * Reference audio length in milliseconds, taken from playtime_seconds times 1000, or 0 when
     * that string is empty.
     */
    private Long mp3time;
    /**
     * App-specific external directory. It is both the recorder's output directory and the prefix
     * of filePath.
     */
    private String path = BaseApplication.getAppContext().getExternalFilesDir("tongbuxue").getPath();
    private String[] permiss = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Matched in onRequestPermissionsResult to pick out the answer to the request made in
     * onCreate.
     */
    private int REQUEST_CODE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestPermissions returns at once. The layout and recorder are set up without waiting,
        // and the user's answer arrives later in onRequestPermissionsResult.
        if(!checkMyPermission(permiss)){
            ActivityCompat.requestPermissions(this,permiss,REQUEST_CODE);
        }
        setContentView(R.layout.activity_followreadthree);
        // RecordManager is a single shared instance. The format, sample rate and encoding set here
        // apply to every later start call, including the ones in record.
        RecordManager.getInstance().init(getApplication(), false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        // Each change reads the current config, sets one field on it and writes it back, so the
        // 16000 Hz rate and the 16-bit PCM encoding are applied one after the other.
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
    }

    @Override
    @NonNull
    public FollowReadThreePresenter createPresenter() {
        return new FollowReadThreePresenter();
    }

    /**
     * Reads the intent extras: hwid is later used by loadData and saveread, and followFinish
     * chooses between showing the submitted take and recording a new one. It also builds the
     * page-turning subscriber that onPrepared attaches to a one-second ticker.
     */
    @Override
    protected void init() {
        hwid = getIntent().getStringExtra("hwid");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        followFinish = getIntent().getBooleanExtra("followFinish", false);
        //开启
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object s) {
                // On each tick, while the reference audio plays, the page advances once the
                // whole-second position passes the current flip node. For times "5,12", a position
                // of 6200 ms gives 6 > 5, so timePosition becomes 1 and page 1 shows. The next
                // check compares against 12, and at most one page turns per tick.
                if(times!=null && times.length>0){
                    if (mediaPlayer!=null&&mediaPlayer.isPlaying()&&mediaPlayer.getCurrentPosition()/1000 > Integer.parseInt(times[timePosition])) {
                        timePosition++;
                        viewPager.setCurrentItem(timePosition);
                    }
                }
            }
            @Override
            public void _onError(Throwable e, String message) {
            }
        };

    }
    private String filePath;
    /**
     * Flip nodes in seconds, kept as strings and parsed on each tick. The field is null when the
     * lesson has none, and then the subscriber never turns pages.
     */
    private String[] times;
    @Override
    public void setData(FollowReadThree followRead) {
        this.followRead = followRead;
        // An empty flip string gives null rather than a one-element array, so the subscriber's
        // length check skips paging entirely.
        times = StringUtils.isEmpty(followRead.getR_flipnode()) ? null : followRead.getR_flipnode().split(",");
        viewPager.setAdapter(new FollowReadThreeImgAdapter(this, followRead.getR_pictrues()));
        mp3url = this.followRead.getR_audio();
        // mp3time is formatted as a Date showing only minutes and seconds, and the unit characters
        // are then replaced with ' and ''. For example, 95000 ms renders as 01分35秒 and displays as
        // 01'35''.
        SimpleDateFormat sdf = new SimpleDateFormat("mm分ss秒");
        if (!StringUtils.isEmpty(this.followRead.getPlaytime_seconds())) {
            mp3time = Long.parseLong(this.followRead.getPlaytime_seconds()) * 1000;
        } else {
            mp3time = 0l;
        }
        String time = sdf.format(mp3time);
        tv_famoustime.setText(time.replace("分", "'").replace("秒", "''"));
        ViewGroup.LayoutParams lp = followreadPlaymp3.getLayoutParams();
        // The bar width is scaled so that 620 width units stand for ten minutes (MAXTIME).
        // Multiplying the Long first keeps the product in long, and the cast to int happens only
        // after the division. For example, 180000 ms gives 180000*620/600000 = 186, which falls
        // below 200, so the bar takes the 200-unit minimum.
        if ((int) (mp3time * AutoUtils.getPercentWidthSize(620) / MAXTIME) < 200) {
            lp.width = AutoUtils.getPercentWidthSize(200);
        } else {
            lp.width = (int) (mp3time * AutoUtils.getPercentWidthSize(620) / MAXTIME);
        }
        lp.height = AutoUtils.getPercentHeightSize(100);
        followreadPlaymp3.setLayoutParams(lp);

        followreadPlaymp3.setBackgroundResource(R.drawable.bg_yellow_famous);

        // The reference side always shows the app icon, circle-cropped.
        Glide.with(this).load(R.mipmap.basic_app_icon)
                .transform(new GlideCircleTransform(this))
                .into(followreadIvFamous);
        try {
            // The player only receives its data source here. play resets it, sets the source again
            // and calls prepareAsync, so the first tap on the bar is what starts playback. If
            // setDataSource throws, the exception is printed and mediaPlayer still stays non-null.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mp3url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //玩命的准备吧
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // This re-enables the bar that play disabled while buffering, then swaps in
                    // the animated icon. The cast holds only because gif_play_voice_famous is an
                    // AnimationDrawable.
                    followreadPlaymp3.setEnabled(true);
                    followreadPlayVoice.setImageResource(R.drawable.gif_play_voice_famous);
                    anim = (AnimationDrawable) followreadPlayVoice.getDrawable();
                    anim.start();
                    //开始
                    // Every play starts on the first page with a ticker of its own, since the
                    // one before is unsubscribed when playback ends.
                    timePosition = 0;
                    viewPager.setCurrentItem(0);
                    if (flipSubscription != null) {
                        flipSubscription.unsubscribe();
                    }
                    // The interval starts at 0, so the first page check runs at once. Ticks are
                    // emitted on the io scheduler and delivered on the main thread, where the
                    // ViewPager can be changed. Subscribers.from gives each play its own wrapper
                    // around the shared subscriber.
                    flipSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Subscribers.from(subscriber));
                    mediaPlayer.start();
                }
            });
            //如果播放错误
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    followreadPlaymp3.setEnabled(true);
                    if(flipSubscription!=null){
                        flipSubscription.unsubscribe();  //解绑
                    }
                    return false;
                }
            });
            // After this stop the player sits in the Stopped state, and play resets it before any
            // reuse.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopFamous();
                    mediaPlayer.stop();
                    if(flipSubscription!=null){
                        flipSubscription.unsubscribe();  //解绑
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Glide.with(this).load(this.followRead.getU_headerimg())
                .transform(new GlideCircleTransform(this))
                .into(followreadIvUser);

        // Review mode. INVISIBLE hides the record button but keeps its layout space, while GONE
        // removes the tip. The user bar shows only if a submitted audio URL exists.
        if (followFinish) {
            followreadTvTip.setVisibility(View.GONE);
            followreadRecord.setVisibility(View.INVISIBLE);
            followreadLlPlayUser.setVisibility(View.VISIBLE);
            usermp3url = this.followRead.getU_audio();
            if (StringUtils.isEmpty(usermp3url)) {
                followreadLlPlayUser.setVisibility(View.INVISIBLE);
            } else {
                followreadLlPlayUser.setVisibility(View.VISIBLE);
            }
            // An empty comment status hides the review panel. Status "2" shows one stamp and "3"
            // another, any other non-empty value shows the third, and r_comment fills the text.
            if (StringUtils.isEmpty(this.followRead.getR_comment_status())) {
                followreadLlReview.setVisibility(View.GONE);
            } else {

                followreadLlReview.setVisibility(View.VISIBLE);
                if ("2".equals(this.followRead.getR_comment_status())) {
                    Glide.with(this).load(R.mipmap.follow_dianping_xiao).override(AutoUtils.getPercentWidthSize(222), AutoUtils.getPercentWidthSize(189)).into(followreadIvZan);
                } else if ("3".equals(this.followRead.getR_comment_status())) {
                    Glide.with(this).load(R.mipmap.follow_dianping_quan).override(AutoUtils.getPercentWidthSize(224), AutoUtils.getPercentWidthSize(192)).into(followreadIvZan);
                } else {
                    Glide.with(this).load(R.mipmap.follow_dianping_zan).override(AutoUtils.getPercentWidthSize(224), AutoUtils.getPercentWidthSize(192)).into(followreadIvZan);
                }
                followreadTvZan.setText(this.followRead.getR_comment());
            }
            // Submitted take length in milliseconds, or 0 when the lesson has no time.
            if (StringUtils.isEmpty(this.followRead.getU_audio_time())) {
                length = 0l;
            } else {
                length = Long.parseLong(this.followRead.getU_audio_time()) * 1000;
            }
            ViewGroup.LayoutParams layoutParamsUser = followreadPlayrecord.getLayoutParams();
            String timeUser = sdf.format(length);
            tv_usertime.setText(timeUser.replace("分", "'").replace("秒", "''"));
            // This uses the same scale as the reference bar and then caps the width at 650 raw
            // pixels. On a screen where the scaled 620 is 620, 300000 ms gives 310. A length of
            // 660000 ms gives 682, which is capped to 650.
            if ((int) (length * AutoUtils.getPercentWidthSize(620) / MAXTIME) < 200) {
                layoutParamsUser.width = AutoUtils.getPercentWidthSize(200);
            } else {
                layoutParamsUser.width = (int) (length * AutoUtils.getPercentWidthSize(620) / MAXTIME);
            }
            if(layoutParamsUser.width>650){
                layoutParamsUser.width = 650;
            }
            layoutParamsUser.height = AutoUtils.getPercentHeightSize(100);
            followreadPlayrecord.setLayoutParams(layoutParamsUser);
            followreadPlayrecord.setBackgroundResource(R.drawable.bg_green_user);

        } else {
            followreadLlPlayUser.setVisibility(View.INVISIBLE);
        }


        try {
            // The user player receives a source here only in review mode. In practice mode, play
            // sets filePath as the source just before preparing.
            recordMediaPlayer = new MediaPlayer();
            if (followFinish) {
                recordMediaPlayer.setDataSource(this.followRead.getU_audio());
            }
            recordMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // This is the same prepare-then-start pattern as the reference player, but it has no
            // page ticker.
            recordMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    followreadPlayrecord.setEnabled(true);
                    followreadPlayUser.setImageResource(R.drawable.gif_play_voice_user);
                    userAnim = (AnimationDrawable) followreadPlayUser.getDrawable();
                    userAnim.start();
                    mediaPlayer.start();
                }
            });
            //如果播放错误
            recordMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    followreadPlayrecord.setEnabled(true);
                    return false;
                }
            });
            recordMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopUser();
                    mediaPlayer.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Handler is bound to the looper of the thread running init, so the timer thread's
        // messages are handled there. At count 590, iv_yuan hides and tv_timer shows "10", and
        // each later second counts down to "1" at 599. At 600 or more the original image returns;
        // at 595, for example, it shows "5".
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    if (count == 590) {
                        iv_yuan.setVisibility(View.GONE);
                        tv_timer.setVisibility(View.VISIBLE);
                        tv_timer.setText("10");
                    }else if(count == 591){
                        tv_timer.setText("9");
                    }else if(count == 592){
                        tv_timer.setText("8");
                    }else if(count == 593){
                        tv_timer.setText("7");
                    }else if(count == 594){
                        tv_timer.setText("6");
                    }else if(count == 595){
                        tv_timer.setText("5");
                    }else if(count == 596){
                        tv_timer.setText("4");
                    }else if(count == 597){
                        tv_timer.setText("3");
                    }else if(count == 598){
                        tv_timer.setText("2");
                    }else if(count==599){
                        tv_timer.setText("1");
                    }else if(count>=600){
                        iv_yuan.setVisibility(View.VISIBLE);
                        tv_timer.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // This asks the presenter for the lesson identified by hwid. The result comes back through
        // setData.
        presenter.getFollowRead(pullToRefresh, hwid);
    }

    /**
     * This is the lesson from setData. setLoadSuccess updates its audio fields, and saveread then
     * sends it serialized as JSON.
     */
    private FollowReadThree followRead;
    private String hwid;
    private String title;
    private MediaPlayer mediaPlayer;
    private String mp3url;

    private MediaPlayer recordMediaPlayer;
    private String usermp3url;
    /**
     * Submitted take length in milliseconds, used for the review-mode label and bar.
     */
    private long length;
    private long userLength;
    private boolean followFinish;

    private Mp3Recorder mp3Recorder;
    /**
     * Length of the new take in milliseconds, read from the file when recording stops. It sets
     * finishRead's label and bar width.
     */
    private long duration;


    /**
     * Each bar toggles its own player. A tap on an idle bar starts buffering and stops the other
     * player, so only one plays at a time.
     */
    @OnClick({R.id.followread_playmp3, R.id.followread_playrecord})
    public void play(View view) {
        // Until the lesson has arrived there are no players, so the tap does nothing.
        if (mediaPlayer == null) {
            return;
        }
        if (view.getId() == R.id.followread_playmp3) {
            if (mediaPlayer.isPlaying()) {
                stopFamous();
                mediaPlayer.stop();
            } else {
                try {
                    // setDataSource is valid only in the Idle state, so reset comes first. The bar
                    // stays disabled until onPrepared or onError re-enables it.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(mp3url);
                    mediaPlayer.prepareAsync();//这里开始缓冲
                    followreadPlaymp3.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This check runs even when preparing threw, so the user take still stops whenever
                // the reference bar is tapped while that take plays.
                if (recordMediaPlayer.isPlaying()){
                    stopUser();
                    recordMediaPlayer.stop();
                }
            }
        } else if (view.getId() == R.id.followread_playrecord) {
            // In practice mode with no take yet, this shows a toast and returns. In review mode,
            // the submitted URL plays instead of a local file.
            if (!followFinish && StringUtils.isEmpty(filePath)) {
                ToastUtil.show("您还未录音");
                return;
            }
            if (recordMediaPlayer.isPlaying()) {
                stopUser();
                recordMediaPlayer.stop();
            } else {
                //播放录音
                try {
                    recordMediaPlayer.reset();
                    if (followFinish) {
                        recordMediaPlayer.setDataSource(followRead.getU_audio());
                    } else {
                        recordMediaPlayer.setDataSource(filePath);
                    }
                    recordMediaPlayer.prepareAsync();//这里开始缓冲
                    followreadPlayrecord.setEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mediaPlayer.isPlaying()){
                    stopFamous();
                    mediaPlayer.stop();
                }
            }
        }
    }


    //开始录音
    @OnClick({R.id.followread_record, R.id.followread_ll_stop})
    public void record(View view) {
        // Until the lesson has arrived there are no players and no lesson to hand a take in for.
        if (mediaPlayer == null) {
            return;
        }

        // A new take deletes the previous file first. The 800 ms wave animations start on the
        // three pairs at 0, 300 and 600 ms. Both bars are disabled and any playback is stopped so
        // nothing plays over the microphone.
        if (view.getId() == R.id.followread_record) {
            if(!StringUtils.isEmpty(filePath)){
                FileUtils.deleteFile(filePath);
                filePath = "";
            }
            // stopTime is zeroed together with startTime. startTime then gets the current time,
            // which later names the file.
            startTime = stopTime = 0;
            startTime = new Date().getTime();
            RecordManager.getInstance().changeRecordDir(path);
            RecordManager.getInstance().start();
            // startTimer must come after stopTimer or at first use. Both finishRead and the again
            // button call stopTimer before the record button can be tapped again.
            startTimer();
            start =true;

            AnimatorUtil.record(followreadIvLeft1, 800);
            AnimatorUtil.record(followreadIvRight1, 800);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorUtil.record(followreadIvLeft2, 800);
                    AnimatorUtil.record(followreadIvRight2, 800);
                }
            }, 300);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorUtil.record(followreadIvLeft3, 800);
                    AnimatorUtil.record(followreadIvRight3, 800);
                }
            }, 600);
            followreadLlStop.setVisibility(View.VISIBLE);
            followreadRecord.setVisibility(View.INVISIBLE);
            followreadTvTip.setText("停止录音");
            followreadPlaymp3.setEnabled(false);
            followreadPlayrecord.setEnabled(false);
            if (mediaPlayer.isPlaying()) {
                stopFamous();
                mediaPlayer.stop();
            }
            if (recordMediaPlayer.isPlaying()) {
                stopUser();
                recordMediaPlayer.stop();
            }
            isRecording = true;

        } else if (view.getId() == R.id.followread_ll_stop) {
            // filePath is rebuilt from startTime as path + "record_" + yyyyMMdd_HH_mm_ss + ".mp3".
            // A start at 14:05:09 gives a name ending in _14_05_09.mp3. The duration is read from
            // that file before finishRead stops the recorder.
            String strTime = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(startTime);
            filePath = path + "record_" + strTime + ".mp3";
            duration = Mp3Utils.getDuration(filePath);
            finishRead();

        }
    }


    /**
     * The on-screen back button shares the same exit dialogs as the system back key.
     */
    @OnClick(R.id.back)
    public void onback() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The players are made only once the lesson has arrived.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if (recordMediaPlayer != null) {
            recordMediaPlayer.stop();
        }
        // While recording, the recorder and the counter are paused and the user chooses between
        // "坚持退出", which discards the take and finishes, and "继续录音", which resumes both.
        if(start){
            pauseRecord();
            isPause = true;
            TipDialog tipDialog = new TipDialog(this, R.style.dialog_notitle4, "坚持退出", "继续录音");
            tipDialog.show();
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setCancelable(false);
            tipDialog.setTitle("温馨提示");
            tipDialog.setTip("您正在录音，是否继续退出？");
            tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    stopRecord();
                    dialog.dismiss();
                    finish();
                }
            });
            tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    startRecord();
                    isPause = false;
                    dialog.dismiss();
                }
            });
        }else{
            // Not recording, but an unsent take exists. "退出" finishes, and onDestroy then deletes
            // the file. "上传作业" shows the loading dialog and uploads, and on success saveSuccess
            // finishes the activity. Without a take, the default back action runs.
            if (!StringUtils.isEmpty(filePath)) {
                TipDialog tipDialog = new TipDialog(this, R.style.dialog_notitle4, "退出", "上传作业");
                tipDialog.show();
                tipDialog.hideTitle();
                tipDialog.setTip("同学，你还没有上传跟读作业，要退出吗？");
                tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
                tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        mCircularLoading = CircularLoading.showLoadDialog(FollowReadThreeActivity.this, "", true);
                        presenter.upload(filePath);
                    }
                });
            } else {
                super.onBackPressed();
            }
        }
        // The play icons are reset in every branch, including while one of the dialogs is still
        // open.
        stopFamous();
        stopUser();
    }


    /**
     * This ends a recording. It stops the recorder and the counter, then sizes the user bar from
     * duration, clamped between the scaled 200 and 620. On a screen where the scaled 620 is 620,
     * 30000 ms gives 31, which becomes 200. 400000 ms gives 413, and 700000 ms becomes 620. It
     * then swaps in the next controls, re-enables both bars and clears both recording flags.
     */
    private void finishRead() {
        RecordManager.getInstance().stop();
        stopTimer();  // 停止计时
        followreadLlPlayUser.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lpUser = followreadPlayrecord.getLayoutParams();

        String time = new SimpleDateFormat("mm分ss秒").format(duration);
        tv_usertime.setText(time.replace("分", "'").replace("秒", "''"));

        if ((int) (duration * AutoUtils.getPercentWidthSize(620) / MAXTIME) < 200) {
            lpUser.width = AutoUtils.getPercentWidthSize(200) ;
        }else if((int) (duration * AutoUtils.getPercentWidthSize(620) / MAXTIME) >= 620){
            lpUser.width = AutoUtils.getPercentWidthSize(620);
        } else {
            lpUser.width = (int) (duration * AutoUtils.getPercentWidthSize(620) / MAXTIME );
        }
        lpUser.height = AutoUtils.getPercentHeightSize(100);
        followreadPlayrecord.setLayoutParams(lpUser);
        followreadPlayrecord.setBackgroundResource(R.drawable.bg_green_user);

        followreadTvTip.setVisibility(View.GONE);
        followreadLlStop.setVisibility(View.GONE);
        followreadLlNext.setVisibility(View.VISIBLE);
        followreadPlaymp3.setEnabled(true);
        followreadPlayrecord.setEnabled(true);
        isRecording = false;
        start = false;
    }

    /**
     * The again branch deletes the take, stops the counter and restores the starting controls. The
     * upload branch first asks for confirmation, since a submitted take cannot be changed
     * afterwards.
     */
    @OnClick({R.id.followread_iv_again, R.id.followread_iv_upload,R.id.followread_iv_next})
    public void next(View view) {
        if (view.getId() == R.id.followread_iv_again) {
            if (!StringUtils.isEmpty(filePath)) {
                FileUtils.deleteFile(filePath);
                filePath = "";
            }
            stopTimer();
            followreadTvTip.setVisibility(View.VISIBLE);
            followreadLlStop.setVisibility(View.GONE);
            followreadRecord.setVisibility(View.VISIBLE);
            followreadLlNext.setVisibility(View.GONE);
            followreadLlPlayUser.setVisibility(View.INVISIBLE);
            followreadTvTip.setText("开始录音");
        } else if (view.getId() == R.id.followread_iv_upload) {
            //上传
            TipDialog tipDialog = new TipDialog(this, R.style.dialog_notitle4, "取消", "确定");
            tipDialog.show();
            tipDialog.hideTitle();
            tipDialog.setTip("提交作业后无法再次修改，确认提交？");
            tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    // The loading dialog stays up until saveSuccess closes it. presenter.upload
                    // reports back through setLoadSuccess.
                    mCircularLoading = CircularLoading.showLoadDialog(FollowReadThreeActivity.this, "", true);
                    presenter.upload(filePath);
                    dialog.dismiss();
                }
            });
        }
    }



    //返回true说明有了,不要申请了  ，否则在申请
    private boolean checkMyPermission(String[] permissions){
        // This returns true when every permission is granted, or when the array is null or empty.
        // It stops at the first permission that is missing.
        boolean hasPermission = true;
        if(permissions!=null && permissions.length>0){
            for (String permission : permissions) {
                //检查所有权限，只要有一个没有打开， 就申请
                if(ContextCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED){
                    hasPermission = false;
                    break;
                }
            }
        }
        return hasPermission;  //检查权限
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if(requestCode==REQUEST_CODE){
            // Any single denial sends the user to the settings dialog. An empty grantResults array
            // leaves isAllGranted true.
            boolean isAllGranted = true;
            for(int grant:grantResults){
                if(grant!=PackageManager.PERMISSION_GRANTED){  //权限失败
                    isAllGranted = false;
                    break;
                }
            }
            if(!isAllGranted){   //失败
                openAppDetails();
            }
        }
    }

    /**
     * The dialog offers a shortcut to this app's system details page, where the permissions can be
     * granted. "取消" has no listener and only closes the dialog.
     */
    private void openAppDetails(){
        AlertDialog.Builder builder = new AlertDialog.Builder(FollowReadThreeActivity.this);
        builder.setMessage("录音需要访问 “外部存储器”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // These flags start the settings screen in its own task and keep it out of the
                // back stack and the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }




    @Override
    public void onPause() {
        super.onPause();

        // Both players are stopped on every pause. Before the lesson arrives, both are still null
        // and are skipped.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        if(recordMediaPlayer!=null){
            recordMediaPlayer.stop();
        }

        // This only applies during an active recording. The recorder is paused, "取消录音" discards
        // the take through stopRecord, and "继续录音" resumes the recorder and the counter.
        if (isRecording) {
            pauseRecord();
            isPause = true;
            TipDialog tipDialog = new TipDialog(this, R.style.dialog_notitle4, "取消录音", "继续录音");
            tipDialog.show();
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setCancelable(false);
            tipDialog.setTitle("温馨提示");
            tipDialog.setTip("您正在录音，是否继续？");
            tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    stopRecord();
                    dialog.dismiss();

                }
            });
            tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    startRecord();
                    isPause = false;
                    dialog.dismiss();
                }
            });
        }
        // The play icons are reset whether or not the recording dialog appeared.
        stopFamous();
        stopUser();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The players are released and nulled, so the null checks in play, record and
        // onBackPressed make later calls return early. An unsent local take is deleted here as
        // well.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (recordMediaPlayer != null) {
            recordMediaPlayer.release();
            recordMediaPlayer = null;
        }
        if(flipSubscription!=null){
            flipSubscription.unsubscribe();  //解绑
        }
        if (!StringUtils.isEmpty(filePath)) {
            FileUtils.deleteFile(filePath);
            filePath = "";
        }
    }

    //主动停止播放
    public void stopPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopFamous();
            mediaPlayer.stop();
        }
        if (recordMediaPlayer != null && recordMediaPlayer.isPlaying()) {
            stopUser();
            recordMediaPlayer.stop();

        }
    }


    /**
     * This discards the current take: it stops the recorder, clears both flags, deletes the file
     * and restores the starting controls. stopTimer then zeroes count and sets isPause.
     */
    public void stopRecord() {
        RecordManager.getInstance().stop();
        isRecording = false;
        start = false;
        //删除录音的文件
        FileUtils.deleteFile(filePath);
        filePath = "";

        followreadTvTip.setVisibility(View.VISIBLE);
        followreadLlStop.setVisibility(View.GONE);
        followreadRecord.setVisibility(View.VISIBLE);
        followreadLlNext.setVisibility(View.GONE);
        followreadLlPlayUser.setVisibility(View.INVISIBLE);
        followreadTvTip.setText("开始录音");


        stopTimer();  // 停止计时
    }

    /**
     * Used by both "继续录音" buttons. The callers set isPause to false, which lets the counter loop
     * run again.
     */
    public void startRecord() {
        RecordManager.getInstance().resume();
    }

    public void pauseRecord(){
        RecordManager.getInstance().pause();
    }



    private AnimationDrawable anim;
    private AnimationDrawable userAnim;

    /**
     * The animation exists only after the first onPrepared, so a null animation just gets the
     * static icon.
     */
    private void stopFamous() {
        if (anim != null) {
            if(anim.isRunning()){
                anim.stop();
            }
        }
        followreadPlayVoice.setImageResource(R.mipmap.play_voice3);
    }

    private void stopUser() {
        if (userAnim != null) {
            if(userAnim.isRunning()){
                userAnim.stop();
            }
        }
        followreadPlayUser.setImageResource(R.mipmap.play_voice_user3);
    }

    /**
     * Both are created lazily and nulled in stopTimer. A cancelled Timer or TimerTask cannot be
     * scheduled again, and scheduling either one again throws IllegalStateException.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;
    /**
     * True whenever counting should stop: at first, after stopTimer, and while a pause dialog is
     * open. The task's loop returns as soon as it sees true, and the one-second period calls the
     * task again, so counting resumes once isPause turns false.
     */
    private boolean isPause = true;
    /**
     * Index into times of the next flip node, which is also the ViewPager page on show. onPrepared
     * resets it to 0 for each play.
     */
    private int timePosition = 0;

    /**
     * iv_yuan and tv_timer swap during the last ten seconds of the ten-minute count.
     */
    @BindView(R.id.followread_iv_yuan)
    ImageView iv_yuan;
    @BindView(R.id.tv_famoustime)
    TextView tv_famoustime;
    @BindView(R.id.tv_usertime)
    TextView tv_usertime;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * True only between the record tap and finishRead or stopRecord. onPause checks it to decide
     * whether to pause the recorder and ask the user.
     */
    private boolean isRecording = false;
    @BindView(R.id.tv_timer)
    TextView tv_timer;

    /**
     * Created once in init and reused for every play. flipSubscription holds the current ticker,
     * which onPrepared replaces and completion, error and onDestroy unsubscribe.
     */
    private RxSubscriber subscriber;
    private Subscription flipSubscription;

    /**
     * 开启计时
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // One run of this task keeps looping until isPause turns true, sleeping 1 s
                    // per count. The 1 s delay in schedule gives the end of startTimer time to
                    // clear isPause before the first run checks it.
                    while (!isPause) {
                        try {
                            Thread.sleep(1000);
                            count++;
                            sendMessage(0);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            };
        }

        // The task first runs 1 s after scheduling and then again every second after each run
        // ends.
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, delay, period);
        }
        isPause = false;
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Resetting count and setting isPause makes any loop still running exit, and the next
        // recording's countdown starts from 0.
        count = 0;
        isPause = true;
    }

    /**
     * Handler发送消息
     *
     * @param msgId
     */
    public void sendMessage(int msgId) {

        // Called from the timer thread. Message.obtain takes a pooled message with mHandler as
        // target and msgId as what. Before init builds mHandler, the tick is dropped.
        if (mHandler != null) {
            Message msg = Message.obtain(mHandler, msgId);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The loading dialog shown before presenter.upload and closed in saveSuccess.
     */
    private Dialog mCircularLoading;

    @Override
    public void setLoadSuccess(UpLoadMp3Result upLoadMp3Result) {
        // Once the server has the take, the local file is deleted. The returned URL and length are
        // then written into the lesson.
        if (!StringUtils.isEmpty(filePath)) {
            FileUtils.deleteFile(filePath);
            filePath = "";
        }
        followRead.setU_audio(upLoadMp3Result.getUrl());
        // Hours, minutes and seconds of the returned time become whole seconds. For example, 0 h 1
        // m 35 s gives 95, which is stored as "95".
        int time = upLoadMp3Result.getTime().getHours() * 60 * 60 + upLoadMp3Result.getTime().getMinutes() * 60 + upLoadMp3Result.getTime().getSeconds();
        followRead.setU_audio_time(time + "");
        // The whole lesson, including the new audio fields, is saved as Gson JSON under hwid. The
        // presenter reports back through saveSuccess.
        presenter.saveread(hwid, new Gson().toJson(followRead));
    }

    @Override
    public void saveSuccess() {
        ToastUtil.show("提交成功");
        CircularLoading.closeDialog(mCircularLoading);
        // An EventBean tagged "follow" is posted on the default EventBus before the activity
        // finishes.
        EventBus.getDefault().post(new EventBean( "follow"));
        finish();

    }
}
