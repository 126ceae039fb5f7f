/*
 * Runs a read-along homework screen. It loads a lesson through the presenter, then plays the
 * teacher track while the picture list scrolls at the listed flip seconds. It records the
 * student's voice to an MP3 with RecordManager and uploads and saves it. Three MediaPlayers
 * (teacher track, the student's submitted audio and the fresh take) share one pattern:
 * init*Mp3Player prepares asynchronously, onPrepared marks the player ready or serves a pending
 * request from mp3pPayerType, play* starts the player plus a thread that posts progress each
 * second, and completion re-prepares the same source. A Timer task counts recorded seconds into
 * count, while isStart and isPause tie the pause button, the back press and the onPause dialogs
 * together. setData must run before the recording controls touch followRead or teacherMp3Player,
 * and onDestroy releases the players, threads, ticker, timer and any take that was not uploaded.
 */
package com.belvitro.homework.homeworkbig.follow;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.Constants;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.CircularLoading;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.FileUtils;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewFollowReadThreeActivity extends BaseActivity<RelativeLayout,FollowReadThree, FollowReadThreeView, FollowReadThreePresenter> implements FollowReadThreeView{

    /**
     * Runtime permissions that checkMyPermission must find all granted before startRecord runs;
     * the same array goes to the permission request, so the result callback covers all three.
     */
    private String[] permiss = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"
    };

    /**
     * Request code matched in onRequestPermissionsResult; results arriving with any other code are
     * ignored there.
     */
    private int REQUEST_CODE = 1002;

    private String hwid;
    /**
     * Kept in a field, unlike the local dialogs, so the cancel path of the back-press dialog can
     * dismiss the dialog that onPause opened.
     */
    private FollowReadThreerDailog followReadThreerDailog;
    private AnimationDrawable anim;
    private AnimationDrawable userAnim;
    /**
     * Cleared by the pause button, the finish button and onPause's cancel; while true, taps and
     * drags on the teacher track are ignored.
     */
    private boolean isStart;//是否开始录音  点击了开始
    private FollowReadThree followRead;//实例对象
    private boolean followFinish;//是否是模式三跟读完成  查看详情
    private SimpleDateFormat timeformat;
    /**
     * Set in setData to getPlaytime_seconds times 1000, e.g. "90" gives 90000, or 0 when that
     * field is empty.
     */
    private Long mp3time;//课文mp3时间  毫秒
    private long userLength;//用户录音长度
    /**
     * Flip nodes split from a comma list of whole seconds such as "3,8,15"; null when the list is
     * empty, which turns off the ticker's scrolling.
     */
    private String[] times;
    /**
     * Index of the next flip node to pass; the ticker moves it forward one step at a time, and
     * teacher completion sets it back to 0.
     */
    private int timePosition = 0;
    private String title;
    /**
     * Loading dialog opened when an upload starts and closed in saveSuccess.
     */
    private Dialog mCircularLoading;

    /**
     * The only message id that sendMessage posts; the handler built in setData ignores the id and
     * always redraws the recording clock.
     */
    private static final int UPDATE_TEXTVIEW = 0;
    /**
     * First run of the counting task starts this many milliseconds after startTimer.
     */
    private static int delay = 1000; // 延迟一秒更新一秒执行一次
    /**
     * Fixed-delay gap before the Timer reruns the task after it returns, which is what lets
     * counting pick up again after isPause is cleared.
     */
    private static int period = 1000; // 延迟一秒更新一秒执行一次
    @BindView(R.id.follow_student_mp3)
    AutoRelativeLayout follow_student_mp3; //学生
    @BindView(R.id.follow_student_mp3_progressbar)
    ProgressBar follow_student_mp3_progressbar;
    @BindView(R.id.follow_student_mp3_nowtime)
    TextView follow_student_mp3_nowtime;
    @BindView(R.id.follow_student_mp3_time)
    TextView follow_student_mp3_time;
    @BindView(R.id.follow_student_mp3_play)
    ImageView follow_student_mp3_play;//点击播放
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.followread_ll_play_user)
    RelativeLayout followreadLlPlayUser;

    @BindView(R.id.follow_teacher_mp3)
    AutoRelativeLayout follow_teacher_mp3; //老师
    @BindView(R.id.follow_teacher_mp3_progressbar)
    ProgressBar follow_teacher_mp3_progressbar;//播放进度
    @BindView(R.id.follow_teacher_mp3_nowtime)
    TextView follow_teacher_mp3_nowtime; //正在播放的时间
    @BindView(R.id.follow_teacher_mp3_time)
    TextView follow_teacher_mp3_time;  //总时间
    @BindView(R.id.follow_teacher_mp3_play)
    ImageView follow_teacher_mp3_play; //点击播放

    @BindView(R.id.follow_music_mp3)
    AutoRelativeLayout follow_music_mp3; //录音
    @BindView(R.id.follow_music_mp3_progressbar)
    ProgressBar follow_music_mp3_progressbar;//播放进度
    @BindView(R.id.follow_music_mp3_nowtime)
    TextView follow_music_mp3_nowtime; //正在播放的时间
    @BindView(R.id.follow_music_mp3_time)
    TextView follow_music_mp3_time;  //总时间
    @BindView(R.id.follow_music_mp3_play)
    ImageView follow_music_mp3_play; //点击播放
    @BindView(R.id.followreadIv_user)
    ImageView followreadIvUser;
    @BindView(R.id.followreadIv_famous)
    ImageView followreadIvFamous;
    @BindView(R.id.toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.rela_followread_record)
    RelativeLayout rela_followread_record;//跟读录音按钮
    @BindView(R.id.rela_followread_record_start_yes)
    RelativeLayout rela_followread_record_start_yes;//跟读录音完成
    @BindView(R.id.followread_record_text_time)
    TextView followread_record_text_time;  //录音的时间
    @BindView(R.id.followread_record_start)
    ImageView followread_record_start;
    @BindView(R.id.followread_record_start_text)
    TextView followread_record_start_text;
    @BindView(R.id.followread_record_ok)
    ImageView followread_record_ok;
    @BindView(R.id.followread_record_update)
    RelativeLayout followread_record_update;
    @BindView(R.id.followread_record_update_image_again)
    ImageView followread_record_update_image_again;
    @BindView(R.id.followread_record_update_image_date)
    ImageView followread_record_update_image_date;
    @BindView(R.id.followread_vp_recy)
    RecyclerView followread_vp_recy;
    @BindView(R.id.followread_record_comment)
    RelativeLayout followread_record_comment;//老师点评
    @BindView(R.id.followread_record_comment_image)
    ImageView followread_record_comment_image;//老师点评的表情
    @BindView(R.id.followread_record_comment_text)
    TextView followread_record_comment_text;//老师点评的内容
    @BindView(R.id.ib_share)
    RelativeLayout ib_share; //分享
    @BindView(R.id.follow_student_mp3_move)
    AutoRelativeLayout follow_student_mp3_move;
    @BindView(R.id.follow_teacher_mp3_move)
    AutoRelativeLayout follow_teacher_mp3_move;
    @BindView(R.id.follow_music_mp3_move)
    AutoRelativeLayout follow_music_mp3_move;

    /**
     * Each player group holds a progress thread, a length in milliseconds, a ready flag, the
     * player and the last raw X of a drag: ask is the teacher track, question the submitted
     * student audio, music the new take.
     */
    private AskMp3Thread askMp3Thread;
    private long askMp3Time = 0;   //老师音频的总时间
    /**
     * Set in onPrepared and cleared on completion; while false, taps and drags only leave a
     * pending request in mp3pPayerType.
     */
    private boolean askMp3Readly = false;  //老师的音频是否完成加载
    private MediaPlayer teacherMp3Player;
    /**
     * Raw screen X of the previous touch event in a teacher drag; each MOVE adds only the change
     * since this value.
     */
    private int askLastX;

    private MusicMp3Thread musicMp3Thread;
    private long musicMp3Time = 0;   //录音音频的总时间
    private boolean musicMp3Readly = false;  //录音的音频是否完成加载
    private MediaPlayer musicMp3Player;
    private int musicLastX;

    private QuestionMp3Thread questionMp3Thread;
    private long questionMp3Time = 0;   //上传作业的音频的总时间
    private boolean questionMp3Readly = false;  //上传作业的音频的是否完成加载
    private MediaPlayer questionMp3Player;
    private int questionLastX;

    /**
     * Pending play request left when the user taps or drags before a player is ready: "1" teacher,
     * "2" submitted audio, "3" new take; the matching onPrepared plays at once and resets it to
     * "".
     */
    private String mp3pPayerType;
    private final int MAXTIME = 10 * 60 * 1000;
    /**
     * Path of the current take; empty or null means nothing recorded, which picks the back-press
     * branch and blocks upload; it is deleted when a take restarts, is cancelled, is uploaded or
     * the screen is destroyed.
     */
    private String filePath;
    /**
     * While one of these drag flags is set, the matching progress thread skips its UI updates so
     * the thumb follows the finger rather than the player.
     */
    private boolean isQuestionMoving;
    private boolean isAskMoving;
    private boolean isMusicMoving;
    /**
     * Timer and task are created by startTimer and nulled by stopTimer, so the next startTimer
     * builds fresh ones.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;
    /**
     * Whole seconds recorded so far; raised by the timer task only while isPause is false and
     * reset to 0 by stopTimer.
     */
    private int count = 0;
    /**
     * Read by the timer task's loop: true makes the task return at its next check, false lets the
     * next scheduled run count again.
     */
    private boolean isPause = true;//录音暂停的标志
    /**
     * Set by the retake confirmation and consumed by MusicMp3Thread, which then posts a reset of
     * the recording bar and clears it.
     */
    private boolean isYin;//重录后是否重置录音进度
    private RecyFollowReadAdapter recyFollowReadAdapter;
    /**
     * Handler bound to the looper of the thread that runs init; the progress threads post their UI
     * updates through it.
     */
    private Handler handler;
    private LinearLayoutManager linearLayoutManager;
    private String usermp3url;
    /**
     * Receives the one-second ticks started in the teacher onPrepared; unsubscribed in onDestroy.
     */
    private RxSubscriber subscriber;
    /**
     * Keeps the ticker to a single subscription although the teacher onPrepared runs again after
     * every completion.
     */
    private boolean flipTickerStarted;
    private String path;
    /**
     * Millisecond timestamp of the recording start, formatted into the file name.
     */
    private long startTime;
    private String mp3url;
    /**
     * Keeps the screen on and configures the shared RecordManager before any take: MP3 output, a
     * 16000 Hz sample rate and 16-bit PCM samples, each applied by passing the changed config back
     * through changeRecordConfig.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_follow_read_three);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //录音初始化
        RecordManager.getInstance().init(this.getApplication(), false);
        //设置音频录制方存储格式 默认为wav格式,MP3、OGG格式可以调用此方法设置 支持wav,mp3,ogg,aac
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);//设置录音文件的音频格式,选择MP3

        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        //设置录音文件的编码位宽
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));

    }

    @NonNull
    @Override
    public FollowReadThreePresenter createPresenter() {
        return new FollowReadThreePresenter();
    }

    /**
     * Reads the intent extras (hwid for loading and sharing, title, and followFinish for the
     * finished view) and builds the ticker subscriber. The mm:ss formatter runs in UTC so
     * millisecond counts print as durations, e.g. 75000 gives 01:15; minutes wrap at 60, so
     * 3600000 prints 00:00.
     */
    @Override
    protected void init() {
        //获取传递的参数
        hwid = getIntent().getStringExtra("hwid");
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        followFinish = getIntent().getBooleanExtra("followFinish",false);  //用来判断是否是已完成的页面
        handler = new Handler();
        timeformat = new SimpleDateFormat("mm:ss");
        timeformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        followread_record_comment_text.setMovementMethod(ScrollingMovementMethod.getInstance());

        //rxjava
        subscriber = new RxSubscriber() {
            @Override
            public void _onNext(Object aLong) {
                //若设置学生翻页标志 跟着播放滚动
                if (times != null&&times.length>0) {
                    // Example with nodes "3,8": at 4200 ms, 4 > 3, so timePosition becomes 1 and
                    // item 1 is scrolled to the top. It moves at most one step per tick and stops
                    // once timePosition reaches times.length.
                    if (teacherMp3Player != null && teacherMp3Player.isPlaying() && timePosition < times.length && teacherMp3Player.getCurrentPosition() / 1000 > Integer.parseInt(times[timePosition].trim())) {
                        timePosition++;
                        linearLayoutManager.scrollToPositionWithOffset(timePosition, 0);
                        recyFollowReadAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void _onError(Throwable e, String errorCode) {

            }
        };

    }

    /**
     * Receives the loaded lesson. The picture list is set up first so the ticker and teacher
     * completion have linearLayoutManager and the adapter to scroll. In finished mode it shows the
     * submitted audio, the share button and the teacher's comment; otherwise the playback block
     * stays hidden and the record button stays.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void setData(FollowReadThree data) {
        followRead = data;
        // e.g. "3,8,15" becomes {"3","8","15"}; the ticker trims each entry before parsing it.
        times = StringUtils.isEmpty(followRead.getR_flipnode())?null:followRead.getR_flipnode().split(",");

        //初始化加载图片
        initRecy();
        mp3url = followRead.getR_audio ();

        initBar();
        // Server seconds converted to milliseconds, e.g. "90" gives 90000; empty gives 0.
        if (!StringUtils.isEmpty(followRead.getPlaytime_seconds())) {
            mp3time = Long.parseLong(followRead.getPlaytime_seconds())*1000;
        } else {
            mp3time = 0L;
        }
        // 初始化播放教师录音
        initTeacher();

        //加载头像
        Glide.with(this).load(R.mipmap.basic_app_icon)
                .transform(new GlideCircleTransform(this))//GlideCircleTransform
                .into(followreadIvFamous);
        //显示作者头像
        Glide.with(this).load(followRead.getU_headerimg())
                .transform(new  GlideCircleTransform(this))//GlideCircleTransform
                .into(followreadIvUser);
        //判断是否完成跟读  完成则显示学生音频播放
        if (followFinish) {
            initStudent();
            rela_followread_record.setVisibility(View.INVISIBLE);//若是完成了就隐藏录音按钮
            followreadLlPlayUser.setVisibility(View.VISIBLE);//若是完成了就显示录音播放模块
            ib_share.setVisibility(View.VISIBLE);//显示分享按钮


            usermp3url = followRead.getU_audio ();
            //显示老师点评  若是不是未点评的   显示点评内容和评论等级icon
            if (StringUtils.isEmpty(followRead.getR_comment_status())) {
                followread_record_comment.setVisibility(View.GONE);
            } else{
                followread_record_comment.setVisibility(View.VISIBLE);
                //判断表情icon
                if ("2".equals(followRead.getR_comment_status())) {
                    followread_record_comment_image.setBackgroundResource(R.mipmap.icon_dianping_dudebucuo);
                }else if ("3".equals(followRead.getR_comment_status())) {
                    followread_record_comment_image.setBackgroundResource(R.mipmap.icon_dianping_jixunuli);
                }else {
                    followread_record_comment_image.setBackgroundResource(R.mipmap.icon_dianping_feichangbang);
                }
                followread_record_comment_text.setText(followRead.getR_comment());
            }
        } else {
            followreadLlPlayUser.setVisibility(View.INVISIBLE);//未完成时隐藏录音播放模块
        }

        //首页进来时 若是已跟读完成  学生录音模块显示 否则隐藏
        if(followFinish)
            initQuestionMp3Player(followRead.getU_audio());//初始化学生音频录音


        //更新录音时长显示
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                followread_record_text_time.setText(timeformat.format(Long.parseLong("" + count) * 1000));
            }
        };

    }
    //初始化加载图片
    private void initRecy() {
        // Passing flip node i scrolls the list to item i + 1, so the picture order must follow the
        // node order.
        linearLayoutManager = new LinearLayoutManager(this);
        followread_vp_recy.setLayoutManager(linearLayoutManager);
        recyFollowReadAdapter = new RecyFollowReadAdapter(this);
        followread_vp_recy.setAdapter(recyFollowReadAdapter);
        recyFollowReadAdapter.setList(followRead.getR_pictrues());
    }

    //初始化playquestionMp3Player
    private void initStudent() {
        //判断是否有学生录音  没时隐藏 否则显示
        if (StringUtils.isEmpty(usermp3url)) {
            followreadLlPlayUser.setVisibility(View.INVISIBLE);
        }else{
            followreadLlPlayUser.setVisibility(View.VISIBLE);
        }
        // Length of the submitted audio from getU_audio_time seconds, e.g. "85" gives 85000, or 0
        // when empty. The play button then toggles pause and play; while the player is still
        // preparing it leaves pending "2"; it does nothing while the player is null.
        if (StringUtils.isEmpty(followRead.getU_audio_time())) {
            questionMp3Time = 0;
        } else {
            questionMp3Time = Long.parseLong(followRead.getU_audio_time())*1000;
        }
        follow_student_mp3_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questionMp3Player != null) {
                    if (questionMp3Player.isPlaying()) {
                        questionMp3Player.pause();
                        Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.xuesheng_bofang).into(follow_student_mp3_play);
                    } else {
                        if (questionMp3Readly) {
                            playQuestionMp3();
                        } else {
                            mp3pPayerType = "2";
                            ToastUtil.show("音频正在加载中，请稍等");
                        }
                    }
                }
            }
        });
    }

    // 初始化播放教师录音
    private void initTeacher() {
        // Takes the teacher length from getPlaytime_seconds, starts preparing the player from
        // mp3url, and wires the play button; taps are ignored while a take is running, so teacher
        // audio never plays over the microphone.
        if (!StringUtils.isEmpty(followRead.getPlaytime_seconds())) {
            askMp3Time = Long.parseLong(followRead.getPlaytime_seconds())*1000;
        } else {
            askMp3Time = 0;
        }
        initAskMp3Player(mp3url);

        //点击播放
        follow_teacher_mp3_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isStart) {
                    return;
                }
                if (teacherMp3Player != null) {
                    if (teacherMp3Player.isPlaying()) {
                        teacherMp3Player.pause();

                        Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.mingshi_bofang).into(follow_teacher_mp3_play);

                    } else {
                        if (askMp3Readly) {
                            playAskMp3();
                        } else {
                            mp3pPayerType = "1";
                            ToastUtil.show("音频正在加载中，请稍等");
                        }
                    }
                }
            }
        });
    }

    //点击进度条可移动
    private void initBar() {
        //老师播放拖动进度条
        follow_teacher_mp3_move.setOnTouchListener(new View.OnTouchListener() {
            // All three thumb listeners work the same way. Each drag moves the thumb by the raw-X
            // change since the last event and clamps it to 0..W, where W is
            // AutoUtils.getPercentWidthSize(405). It previews progress and time, and on release it
            // seeks to the same fraction and plays. With W = 540 and a 90000 ms track, a thumb at
            // 270 shows progress 50 and 00:45, and release seeks to 45000.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isStart) {
                    return true;
                }
                // Returning false on DOWN means this view receives no further events of the
                // gesture; the pending "1" makes the track start as soon as it is prepared.
                if (!askMp3Readly) {
                    mp3pPayerType = "1";
                    ToastUtil.show("音频正在加载中，请稍等");
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isAskMoving = true;
                        // getRawX is screen-based, so the thumb's own translation does not shift
                        // the reference point between events.
                        askLastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) (event.getRawX() - askLastX);
                        int inlefgt = (int) (v.getTranslationX() + x);
                        if (inlefgt < 0) {
                            inlefgt = 0;
                        } else if (inlefgt > AutoUtils.getPercentWidthSize(405)) {
                            inlefgt = AutoUtils.getPercentWidthSize(405);
                        }
                        follow_teacher_mp3_progressbar.setProgress((int) ((inlefgt * 1.0f / AutoUtils.getPercentWidthSize(405)) * 100));
                        // The float millisecond value is accepted because DateFormat.format takes
                        // any Number and uses its long value.
                        follow_teacher_mp3_nowtime.setText(timeformat.format((inlefgt * 1.0f / AutoUtils.getPercentWidthSize(405)) * askMp3Time));
                        v.setTranslationX(inlefgt);
                        askLastX = (int) event.getRawX();//重新置位
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (teacherMp3Player != null) {
                            // Seek target is translation / W × length, e.g. 270 / 540 × 90000 =
                            // 45000 ms; playAskMp3 then starts a fresh progress thread.
                            teacherMp3Player.seekTo((int) ((v.getTranslationX() * 1.0f / AutoUtils.getPercentWidthSize(405) * askMp3Time)));
                            playAskMp3();
                        }
                        isAskMoving = false;
                        break;
                }
                return true;
            }
        });

        //学生播放拖动进度条
        follow_student_mp3_move.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same readiness rule with pending "2"; unlike the teacher bar, there is no guard
                // for an active take here.
                if (!questionMp3Readly) {
                    mp3pPayerType = "2";
                    ToastUtil.show("音频正在加载中，请稍等");
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isQuestionMoving = true;
                        questionLastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) (event.getRawX() - questionLastX);
                        int inlefgt = (int) (v.getTranslationX() + x);

                        if (inlefgt < 0) {
                            inlefgt = 0;
                        } else if (inlefgt > AutoUtils.getPercentWidthSize(405)) {
                            inlefgt = AutoUtils.getPercentWidthSize(405);
                        }
                        follow_student_mp3_progressbar.setProgress((int) ((inlefgt * 1.0f / AutoUtils.getPercentWidthSize(405)) * 100));
                        follow_student_mp3_nowtime.setText(timeformat.format((inlefgt * 1.0f / AutoUtils.getPercentWidthSize(405)) * questionMp3Time));
                        v.setTranslationX(inlefgt);
                        questionLastX = (int) event.getRawX();//重新置位
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (questionMp3Player != null) {
                            questionMp3Player.seekTo((int) ((v.getTranslationX() * 1.0f / AutoUtils.getPercentWidthSize(405) * questionMp3Time)));
                            playQuestionMp3();
                        }

                        isQuestionMoving = false;
                        break;
                }

                return true;
            }
        });

        //录音播放拖动进度条
        follow_music_mp3_move.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same readiness rule for the new take with pending "3"; before the first finish
                // creates the player, dragging only shows the toast.
                if (!musicMp3Readly) {
                    mp3pPayerType = "3";
                    ToastUtil.show("音频正在加载中，请稍等");
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isMusicMoving = true;
                        musicLastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int x = (int) (event.getRawX() - musicLastX);//事件源的X轴的偏移量
                        int inlefgt = (int) (v.getTranslationX() + x);

                        if (inlefgt < 0) {
                            inlefgt = 0;
                        } else if (inlefgt > AutoUtils.getPercentWidthSize(405)) {
                            inlefgt = AutoUtils.getPercentWidthSize(405);
                        }
                        follow_music_mp3_progressbar.setProgress((int) ((inlefgt * 1.0f / AutoUtils.getPercentWidthSize(405)) * 100));
                        follow_music_mp3_nowtime.setText(timeformat.format((inlefgt * 1.0f / AutoUtils.getPercentWidthSize(405)) * musicMp3Time));
                        v.setTranslationX(inlefgt);
                        musicLastX = (int) event.getRawX();//重新置位
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (musicMp3Player != null) {
                            musicMp3Player.seekTo((int) ((v.getTranslationX() * 1.0f / AutoUtils.getPercentWidthSize(405) * musicMp3Time)));
                            playMusicMp3();
                        }

                        isMusicMoving = false;
                        break;
                }
                return true;
            }
        });
    }
    //加载跟读数据
    @Override
    public void loadData(boolean b) {
        // Asks the presenter for the lesson identified by hwid, passing the flag through
        // unchanged; the lesson arrives in setData.
        presenter.getFollowRead(b, hwid);
    }


    /**
     * Dispatches the bound controls: start a take after a permission check, pause or resume it,
     * finish it, retake, play the new take, share, and back.
     */
    @OnClick({R.id.followread_record,R.id.followread_record_start,R.id.followread_record_ok,
            R.id.followread_record_update_image_again,R.id.followread_record_update_image_date,R.id.follow_music_mp3_play,R.id.ib_share,R.id.ib_back})
    public void onclick(View view){

        if (view.getId() == R.id.followread_record) {
            /**
             * 开始跟读
             */
            if (checkMyPermission(permiss)) {//校验是否有动态权限
                startRecord();
            }else {
                PermissionUtil.setPremission(this,"需要开启麦克风和文件存储功能才能完成跟读作业哟。",permiss,REQUEST_CODE);
            }
        } else if (view.getId() == R.id.followread_record_start) {
            /**
             * 暂停按钮
             */
            if (isStart) {
                // Pausing sets isPause so the timer loop stops counting and clears isStart so
                // teacher playback is allowed again.
                isPause = true;//暂停录音
                followread_record_start.setBackgroundResource(R.mipmap.icon_jixuluyin);
                followread_record_start_text.setText("点击继续录音");
                RecordManager.getInstance().pause();
                isStart = false;
            } else {
                isPause = false;//解除暂停
                // Resuming pauses the teacher track before the recorder resumes, so the two never
                // run together; teacherMp3Player must already exist from setData.
                teacherMp3Player.pause();
                Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.mingshi_bofang).into(follow_teacher_mp3_play);
                followread_record_start.setBackgroundResource(R.mipmap.icon_zantingluyin);
                followread_record_start_text.setText("点击暂停录音");
                RecordManager.getInstance().resume();
                isStart = true;
            }
        } else if (view.getId() == R.id.followread_record_ok) {
            /**
             * 完成录音
             */
            RecordManager.getInstance().stop();
            isStart = false;
            rela_followread_record_start_yes.setVisibility(View.GONE);
            followread_record_update.setVisibility(View.VISIBLE);
            follow_student_mp3_move.setPivotX(0);
            //结束计时  赋值录音时长 初始化录音播放
            musicMp3Time = Long.parseLong("" + count) * 1000;
            stopTimer();
            initMusicMp3Player(filePath);

        } else if (view.getId() == R.id.followread_record_update_image_again) {
            /**
             * 重录
             */
            final FollowReadThreerDailog dialog = new FollowReadThreerDailog(this, R.style.dialog_notitle4,"暂不重录","确定删除");
            // Retake asks for confirmation first; the No button only closes the dialog.
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);//点击空白区域不消失
            dialog.setCancelable(false);//不能用返回键取消
            dialog.setContent("重录后当前录制的内容将失效");
            dialog.setOnClickNo(new FollowReadThreerDailog.OnClickNo() {
                @Override
                public void setNo() {
                    dialog.dismiss();
                }
            });
            dialog.setOnClickYes(new FollowReadThreerDailog.OnClickYes() {
                @Override
                public void setYes() {
                    // isYin is set before playMusicMp3 starts a MusicMp3Thread. After
                    // pauseMusicMp3Player, that thread finds the player stopped or null once its
                    // one-second sleep ends, posts a reset of the bar and clears isYin.
                    isYin = true;
                    follow_music_mp3_progressbar.setProgress(0);
                    followread_record_text_time.setText("00:00");
                    followread_record_update.setVisibility(View.GONE);
                    rela_followread_record.setVisibility(View.VISIBLE);
                    playMusicMp3();
                    //停止播放
                    pauseMusicMp3Player();

                    // Releasing and nulling the player lets the next finish build a player for the
                    // new file, and Readly false makes taps wait for it. SystemClock.sleep ignores
                    // interrupts, so the interrupted thread ends at its next null check rather
                    // than at once.
                    if(musicMp3Player != null){
                        musicMp3Player.release();
                        musicMp3Player = null;
                    }
                    musicMp3Readly = false;

                    if(musicMp3Thread != null){
                        musicMp3Thread.interrupt();
                        musicMp3Thread = null;
                    }
                    dialog.dismiss();
                }
            });
        } else if (view.getId() == R.id.followread_record_update_image_update) {
            /**
             * 确定提交
             */
            if (!followFinish&&StringUtils.isEmpty(filePath)) {
                ToastUtil.show("您还未录音");
                return;
            }
            final FollowReadThreerDailog dialog = new FollowReadThreerDailog(this, R.style.dialog_notitle4,
                    "暂不上传","确定上传");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);//点击空白区域不消失
            dialog.setCancelable(false);//不能用返回键取消
            dialog.setContent("上传后当前录制的内容无法更改");
            dialog.setOnClickNo(new FollowReadThreerDailog.OnClickNo() {
                @Override
                public void setNo() {
                    dialog.dismiss();
                }
            });

            dialog.setOnClickYes(new FollowReadThreerDailog.OnClickYes() {
                @Override
                public void setYes() {
                    // The loading dialog stays up through presenter.upload and setLoadSuccess
                    // until saveSuccess closes it.
                    mCircularLoading = CircularLoading.showLoadDialog(NewFollowReadThreeActivity.this, "", true);
                    presenter.upload(filePath);
                    dialog.dismiss();
                }
            });
        } else if (view.getId() == R.id.follow_music_mp3_play) {
            //点击按钮播放
            if (musicMp3Player != null) {
                if (musicMp3Player.isPlaying()) {
                    musicMp3Player.pause();
                    Glide.with(this).load(R.mipmap.xuesheng_bofang).into(follow_music_mp3_play);
                } else {
                    if (musicMp3Readly) {
                        playMusicMp3();
                    } else {
                        mp3pPayerType = "3";
                        ToastUtil.show("音频正在加载中，请稍等");
                    }
                }
            }
        } else if ( view.getId() == R.id.ib_share) {
            //将跟读链接分享出去
            share();
        }else if (view.getId() == R.id.ib_back) {

            onBackPressed();

        }
    }


    /**
     * Starts a new take. The clock starts counting, the record button is swapped for the pause and
     * finish controls, the teacher track is paused and isStart set. Any previous file is deleted,
     * and RecordManager starts writing into the app's external files directory.
     */
    public void startRecord(){
        path = BaseApplication.getAppContext().getExternalFilesDir("tongbuxue").getPath();
        //开始计时
        startTimer();
        rela_followread_record.setVisibility(View.GONE);
        rela_followread_record_start_yes.setVisibility(View.VISIBLE);
        //停止课文的播放
        pauseAskMp3Player();
        isStart = true;
        if (!StringUtils.isEmpty(filePath)) {
            FileUtils.deleteFile(filePath);
            filePath = "";
        }
        startTime = 0;
        // Captured just before recording starts; the pattern yyyyMMdd_HH_mm_ss gives the date
        // followed by hour, minute and second separated by underscores.
        startTime = new Date().getTime();
        //设置录音文件的目录
        RecordManager.getInstance().changeRecordDir(path);
        RecordManager.getInstance().start();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        String strTime = sdf.format(startTime);
        // This path is what the finish, upload, retake, cancel and destroy steps play, upload or
        // delete.
        filePath =  path + "record_" + strTime +".mp3";
    }

    // 返回事件，弹出对话框
    @Override
    public void onBackPressed() {
        // Three cases: during a take, pause the recorder and counting and ask whether to continue;
        // with an unsent take, offer to upload or leave; otherwise leave normally. In every case
        // all three players are paused afterwards, including after super.onBackPressed.
        if (isStart) {
            RecordManager.getInstance().pause();
            isPause = true;//录音暂停
            final FollowReadThreerDailog dialog = new FollowReadThreerDailog(this, R.style.dialog_notitle4,
                    "取消录音","继续录音");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);//点击空白区域不消失
            dialog.setCancelable(false);//不能用返回键取消
            dialog.setContent("您正在录音，是否继续？");
            dialog.setOnClickNo(new FollowReadThreerDailog.OnClickNo() {
                @Override
                public void setNo() {
                    // Cancel discards the take and also closes any dialog that onPause left open
                    // before finishing.
                    stopRecord();
                    if (followReadThreerDailog != null && followReadThreerDailog.isShowing()) {
                        followReadThreerDailog.dismiss();
                    }
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setOnClickYes(new FollowReadThreerDailog.OnClickYes() {
                @Override
                public void setYes() {
                    // Clearing isPause is enough to resume counting because the Timer is still
                    // scheduled and its next run re-enters the loop.
                    isPause = false;
                    //继续录音
                    RecordManager.getInstance().resume();
                    dialog.dismiss();
                }
            });
        } else if (!StringUtils.isEmpty(filePath)) {
            final FollowReadThreerDailog dialog = new FollowReadThreerDailog(this, R.style.dialog_notitle4,
                    "退出录音","上传录音");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);//点击空白区域不消失
            dialog.setCancelable(false);//不能用返回键取消
            dialog.setContent("同学，你还没有上传跟读作业，要退出吗？");
            dialog.setOnClickNo(new FollowReadThreerDailog.OnClickNo() {
                @Override
                public void setNo() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setOnClickYes(new FollowReadThreerDailog.OnClickYes() {
                @Override
                public void setYes() {
                    dialog.dismiss();
                    mCircularLoading = CircularLoading.showLoadDialog(NewFollowReadThreeActivity.this, "", true);
                    presenter.upload(filePath);
                }
            });
        } else {
            super.onBackPressed();
        }
        pauseAskMp3Player();
        pauseQuestionMp3Player();
        pauseMusicMp3Player();
    }

    // 页面暂停时暂停录音并提示是否继续
    @Override
    public void onPause() {
        // Leaving the screen during a take pauses the recorder and counting and shows a dialog
        // kept in followReadThreerDailog. Cancel discards the take and restores the record button;
        // continue resumes. All three players are paused in every case.
        super.onPause();
        if (isStart) {
            RecordManager.getInstance().pause();
            isPause = true;//录音暂停
            followReadThreerDailog = new FollowReadThreerDailog(this, R.style.dialog_notitle4,
                    "取消录音","继续录音");
            followReadThreerDailog.show();
            followReadThreerDailog.setCanceledOnTouchOutside(false);//点击空白区域不消失
            followReadThreerDailog.setCancelable(false);//不能用返回键取消
            followReadThreerDailog.setContent("您正在录音，是否继续？");
            followReadThreerDailog.setOnClickNo(new FollowReadThreerDailog.OnClickNo() {
                @Override
                public void setNo() {
                    stopRecord();
                    // stopRecord resets count and the clock through stopTimer, but isStart and the
                    // panels are restored here.
                    isStart = false;
                    rela_followread_record_start_yes.setVisibility(View.GONE);
                    rela_followread_record.setVisibility(View.VISIBLE);
                    followReadThreerDailog.dismiss();
                }
            });
            followReadThreerDailog.setOnClickYes(new FollowReadThreerDailog.OnClickYes() {
                @Override
                public void setYes() {
                    isPause = false;
                    //继续录音
                    RecordManager.getInstance().resume();
                    followReadThreerDailog.dismiss();
                }
            });
        }
        pauseAskMp3Player();
        pauseQuestionMp3Player();
        pauseMusicMp3Player();
    }

    /**
     * Releases all three players, interrupts their progress threads, unsubscribes the ticker,
     * stops the clock and the recorder, and deletes a take that was never uploaded; setLoadSuccess
     * clears filePath after an upload, so an uploaded take is not deleted here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (teacherMp3Player!=null) {
            teacherMp3Player.release();
            teacherMp3Player = null;
        }
        if (askMp3Thread != null) {
            askMp3Thread.interrupt();
            askMp3Thread = null;
        }
        if (questionMp3Player!=null) {
            questionMp3Player.release();
            questionMp3Player = null;
        }

        if (questionMp3Thread != null) {
            questionMp3Thread.interrupt();
            questionMp3Thread=null;
        }

        if (musicMp3Player!=null) {
            musicMp3Player.release();
            musicMp3Player = null;
        }

        if (musicMp3Thread != null) {
            musicMp3Thread.interrupt();
            musicMp3Thread=null;
        }
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        stopTimer();
        RecordManager.getInstance().stop();
        if (!StringUtils.isEmpty(filePath)) {
            FileUtils.deleteFile(filePath);
            filePath="";
        }
    }

    // 停止录制并删除录音文件
    public void stopRecord(){
        //停止录制
        RecordManager.getInstance().stop();
        // Used by both cancel paths: stops the recorder, deletes the current file, hides the
        // playback block and stops the clock.
        FileUtils.deleteFile(filePath);
        filePath="";
        followreadLlPlayUser.setVisibility(View.INVISIBLE);
        //停止计时
        stopTimer();
    }

    //开始计时  TimerTask为定时任务，Timer为计时器
    private void startTimer(){
        // Creates the Timer and task if missing and schedules the task with a fixed delay. Each
        // run loops while isPause is false: post a redraw, sleep one second, add 1 to count. When
        // isPause turns true it returns, and the Timer runs it again period ms later. Redraws show
        // 00:00, then 00:01 after the first increment.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            if (!isPause) {
                                sendMessage(UPDATE_TEXTVIEW);//每秒更新录音时长
                                Thread.sleep(1000);
                                count++;
                            } else {
                                break;
                            }
                        } catch (InterruptedException e) { }
                    }
                }
            };
        }

        if(mTimer != null && mTimerTask != null )
            mTimer.schedule(mTimerTask, delay, period);
        // Cleared after scheduling; the first run waits delay ms, so it reads false.
        isPause = false;
    }
    //停止计时
    private void stopTimer(){

        // Cancels and drops both, because a cancelled Timer cannot schedule again, then zeroes
        // count and sets isPause so a running loop exits.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        count = 0;
        isPause = true;
    }

    /**
     * Called from the timer thread; posts an empty message to mHandler, and sends nothing before
     * setData creates it.
     */
    public void sendMessage(int id){
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    /**
     * After the upload: deletes the local file, stores the returned URL and the length in whole
     * seconds from hours, minutes and seconds (0:01:25 gives "85"), then saves the whole lesson
     * object as JSON through the presenter.
     */
    @Override
    public void setLoadSuccess(UpLoadMp3Result data) {
        if (!StringUtils.isEmpty(filePath)) {
            FileUtils.deleteFile(filePath);
            filePath="";
        }
        followRead.setU_audio(data.getUrl());
        followRead.setU_audio_time(data.getTime().getHours()*60*60+data.getTime().getMinutes()*60+data.getTime().getSeconds()+"");
        presenter.saveread(hwid, new Gson().toJson(followRead));//保存学生录音播放的mp3
    }

    /**
     * Last step of a submission: toast, close the loading dialog opened for the upload, and
     * finish.
     */
    @Override
    public void saveSuccess() {
        ToastUtil.show("提交成功");
        CircularLoading.closeDialog(mCircularLoading);
        // Posts an EventBean tagged "follow" before finishing.
        EventBus.getDefault().post(new EventBean("follow"));
        finish();
    }

    /**
     * Progress thread for the teacher track. About once a second it reads the position and posts a
     * UI update through handler, skipped during a drag or when the length is 0. It exits when the
     * player is null or paused, or when the position passes askMp3Time. Progress uses integer math
     * (45000×100/90000 = 50), and the label adds 300 ms, so 1700 ms shows 00:02 and 1600 ms shows
     * 00:01.
     */
    class AskMp3Thread extends Thread{
        @Override
        public void run() {
            if(teacherMp3Player != null){
                int currentPosition = teacherMp3Player.getCurrentPosition();

                while (currentPosition <= askMp3Time){
                    currentPosition = teacherMp3Player.getCurrentPosition();
                    final int finalCurrentPosition = currentPosition;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAskMoving&&askMp3Time!=0) {
                                follow_teacher_mp3_progressbar.setProgress((int) (finalCurrentPosition*100/ askMp3Time));
                                follow_teacher_mp3_move.setTranslationX((finalCurrentPosition * 1.0f) / askMp3Time * AutoUtils.getPercentWidthSize(405));
                                follow_teacher_mp3_nowtime.setText(timeformat.format(finalCurrentPosition+300));
                            }
                        }
                    });

                    SystemClock.sleep(1000);
                    if (teacherMp3Player == null||!teacherMp3Player.isPlaying()) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the teacher player only once: it shows 00:00 and the expected length, then prepares
     * the URL asynchronously, so readiness arrives in onPrepared. A setDataSource failure is only
     * logged, which leaves askMp3Readly false.
     */
    private void initAskMp3Player(String mp3) {
        if (teacherMp3Player == null) {
            follow_teacher_mp3_nowtime.setText("00:00");
            follow_teacher_mp3_time.setText(timeformat.format(askMp3Time));
            teacherMp3Player = new MediaPlayer();
            try {
                teacherMp3Player.setDataSource(mp3);
                teacherMp3Player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            teacherMp3Player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {

                }
            });

            teacherMp3Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The real duration replaces askMp3Time whenever it differs, but the label
                    // changes only when the gap exceeds one second: 90000 expected against 90450
                    // real keeps 01:30 and sets askMp3Time to 90450.
                    if (askMp3Time != mp.getDuration()) {
                        if (Math.abs(mp.getDuration() - askMp3Time) > 1000) {
                            follow_teacher_mp3_time.setText(timeformat.format(mp.getDuration()));
                        }
                        askMp3Time = mp.getDuration();
                    }
                    if (!flipTickerStarted) {
                        flipTickerStarted = true;
                        // Ticks every second from the moment of subscription, on an IO thread,
                        // with delivery on the main thread to the subscriber built in init.
                        Observable.interval(0, 1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(subscriber);
                    }

                    // A pending teacher request plays at once; otherwise a prepare that finds the
                    // flag clear only marks the player ready, and one that finds it already set
                    // plays.
                    if ("1".equals(mp3pPayerType)) {
                        askMp3Readly = true;
                        playAskMp3();
                        mp3pPayerType = "";
                    }else{
                        if (!askMp3Readly) {
                            askMp3Readly = true;
                        } else {
                            playAskMp3();
                        }
                    }
                }
            });

            teacherMp3Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion rewinds the UI and the picture list, then stops, resets and
                    // re-prepares the same source so a later tap can replay; askMp3Readly stays
                    // false until that prepare finishes.
                    askMp3Readly = false;
                    Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.mingshi_bofang).into(follow_teacher_mp3_play);
                    follow_teacher_mp3_move.setTranslationX(0);
                    follow_teacher_mp3_progressbar.setProgress(0);
                    follow_teacher_mp3_nowtime.setText("00:00");
                    // Reset so the next playback flips again from the first node.
                    timePosition = 0;
                    linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    //重置初始化
                    mp.stop();
                    mp.reset();
                    //重置数据源
                    try {
                        teacherMp3Player.setDataSource(mp3);
                        teacherMp3Player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Returning false lets MediaPlayer call the completion listener, which re-prepares the
            // source.
            teacherMp3Player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("QuestionsInfoActivity", "askmp3播放中发生错误:" + what + "   extra:" + extra);
                    return false;
                }
            });
        }
    }

    /**
     * Same progress thread as the teacher one, for the submitted audio, with its own drag flag and
     * length.
     */
    class QuestionMp3Thread extends Thread{
        @Override
        public void run() {
            if(questionMp3Player != null){
                int currentPosition = questionMp3Player.getCurrentPosition();

                while (currentPosition <= questionMp3Time){
                    currentPosition = questionMp3Player.getCurrentPosition();
                    final int finalCurrentPosition = currentPosition;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isQuestionMoving&&questionMp3Time!=0) {
                                follow_student_mp3_progressbar.setProgress((int) (finalCurrentPosition*100/questionMp3Time));
                                follow_student_mp3_move.setTranslationX((finalCurrentPosition * 1.0f) / questionMp3Time * AutoUtils.getPercentWidthSize(405));
                                follow_student_mp3_nowtime.setText(timeformat.format(finalCurrentPosition+300));
                            }
                        }
                    });
                    SystemClock.sleep(1000);
                    if (questionMp3Player == null||!questionMp3Player.isPlaying()) {
                        break;
                    }
                }
            }
        }
    }
    /**
     * Builds the submitted-audio player once, in finished mode only, and prepares its URL
     * asynchronously; readiness and the real length arrive in onPrepared.
     */
    private void initQuestionMp3Player(String mp3) {
        if (questionMp3Player == null) {
            follow_student_mp3_nowtime.setText("00:00");
            follow_student_mp3_time.setText(timeformat.format(questionMp3Time));
            questionMp3Player = new MediaPlayer();
            try {
                questionMp3Player.setDataSource(mp3);
                questionMp3Player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            questionMp3Player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            questionMp3Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Same duration rule as the teacher player: 85000 from the server against
                    // 86200 real moves the label to 01:26, since the gap is 1200 ms.
                    if (questionMp3Time != mp.getDuration()) {
                        if (questionMp3Time != mp.getDuration()) {
                            if (Math.abs(mp.getDuration()-questionMp3Time) > 1000) {
                                follow_student_mp3_time.setText(timeformat.format(mp.getDuration()));
                            }
                            questionMp3Time = mp.getDuration();
                        }
                    }
                    // Pending "2" plays at once; otherwise the first prepare only marks the player
                    // ready.
                    if ("2".equals(mp3pPayerType)) {
                        questionMp3Readly = true;
                        playQuestionMp3();
                        mp3pPayerType = "";
                    }else{
                        if (!questionMp3Readly) {
                            questionMp3Readly = true;
                        } else {
                            playQuestionMp3();
                        }
                    }
                }
            });

            questionMp3Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Rewinds the bar and re-prepares the same URL so the submitted audio can be
                    // replayed.
                    questionMp3Readly = false;
                    Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.xuesheng_bofang).into(follow_student_mp3_play);
                    follow_student_mp3_move.setTranslationX(0);
                    follow_student_mp3_progressbar.setProgress(0);
                    follow_student_mp3_nowtime.setText("00:00");
                    //重置初始化
                    mp.stop();
                    mp.reset();
                    //重置数据源
                    try {
                        questionMp3Player.setDataSource(mp3);
                        questionMp3Player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            questionMp3Player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("QuestionsInfoActivity", "questionmp3播放中发生错误:" + what + "   extra:" + extra);
                    return false;
                }
            });
        }
    }

    /**
     * Progress thread for the new take. When it stops with isYin set, it also posts a reset of the
     * bar to zero and clears isYin, which is how a confirmed retake clears the display.
     */
    class MusicMp3Thread extends Thread{
        @Override
        public void run() {
            if(musicMp3Player != null){
                int currentPosition = musicMp3Player.getCurrentPosition();

                while (currentPosition <= musicMp3Time){
                    currentPosition = musicMp3Player.getCurrentPosition();
                    final int finalCurrentPosition = currentPosition;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isMusicMoving&&musicMp3Time!=0) {
                                follow_music_mp3_progressbar.setProgress((int) (finalCurrentPosition*100/musicMp3Time));
                                follow_music_mp3_move.setTranslationX((finalCurrentPosition * 1.0f) / musicMp3Time * AutoUtils.getPercentWidthSize(405));
                                follow_music_mp3_nowtime.setText(timeformat.format(finalCurrentPosition+300));
                            }
                        }
                    });
                    SystemClock.sleep(1000);
                    if (musicMp3Player == null||!musicMp3Player.isPlaying()) {
                        if (isYin) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    follow_music_mp3_progressbar.setProgress(0);
                                    follow_music_mp3_move.setTranslationX(0);
                                }
                            });
                            isYin = false;
                        }
                        break;
                    }
                }
            }
        }
    }
    /**
     * Prepares the local take at filePath. musicMp3Time starts from the counted seconds and
     * onPrepared corrects it: 42000 counted against 42800 real keeps 00:42 on the label but sets
     * the length to 42800.
     */
    private void initMusicMp3Player(String mp3) {
        if (musicMp3Player == null) {
            follow_music_mp3_nowtime.setText("00:00");
            follow_music_mp3_time.setText(timeformat.format(musicMp3Time));
            musicMp3Player = new MediaPlayer();
            try {
                musicMp3Player.setDataSource(mp3);
                musicMp3Player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            musicMp3Player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            musicMp3Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (musicMp3Time != mp.getDuration()) {
                        if (musicMp3Time != mp.getDuration()) {
                            if (Math.abs(mp.getDuration()-musicMp3Time) > 1000) {
                                follow_music_mp3_time.setText(timeformat.format(mp.getDuration()));
                            }
                            musicMp3Time = mp.getDuration();
                        }
                    }
                    // Pending "3" plays at once; otherwise the first prepare only marks the new
                    // take ready.
                    if ("3".equals(mp3pPayerType)) {
                        musicMp3Readly = true;
                        playMusicMp3();
                        mp3pPayerType = "";
                    }else{
                        if (!musicMp3Readly) {
                            musicMp3Readly = true;
                        } else {
                            playMusicMp3();
                        }
                    }
                }
            });

            musicMp3Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Rewinds and re-prepares from the same file so the take can be replayed
                    // before upload.
                    musicMp3Readly = false;
                    Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.xuesheng_bofang).into(follow_music_mp3_play);
                    follow_music_mp3_move.setTranslationX(0);
                    follow_music_mp3_progressbar.setProgress(0);
                    follow_music_mp3_nowtime.setText("00:00");
                    //重置初始化
                    mp.stop();
                    mp.reset();
                    //重置数据源
                    try {
                        musicMp3Player.setDataSource(mp3);
                        musicMp3Player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            musicMp3Player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("QuestionsInfoActivity", "questionmp3播放中发生错误:" + what + "   extra:" + extra);
                    return false;
                }
            });
        }
    }
    /**
     * Starts the submitted audio, shows its pause icon, starts a new progress thread and pauses
     * the teacher track.
     */
    private void playQuestionMp3(){
        if (questionMp3Player != null) {
            questionMp3Player.start();
            Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.xuesheng_zanting).into(follow_student_mp3_play);
            questionMp3Thread = new QuestionMp3Thread();
            questionMp3Thread.start();
            //停止
            pauseAskMp3Player();
        }
    }
    /**
     * Starts the new take the same way and pauses the teacher track; the retake path calls it only
     * to start a thread that will consume isYin.
     */
    private void playMusicMp3(){
        if (musicMp3Player != null) {
            musicMp3Player.start();
            Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.xuesheng_zanting).into(follow_music_mp3_play);
            musicMp3Thread = new MusicMp3Thread();
            musicMp3Thread.start();
            //停止
            pauseAskMp3Player();
        }
    }
    /**
     * Starts the teacher track with a new progress thread and pauses the recorder and both student
     * tracks, so teacher audio never plays over a take or another track.
     */
    private void playAskMp3(){
        if (teacherMp3Player != null) {
            teacherMp3Player.start();
            Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.mingshi_zanting).into(follow_teacher_mp3_play);
            askMp3Thread = new AskMp3Thread();
            askMp3Thread.start();
            //停止
            RecordManager.getInstance().pause();
            pauseQuestionMp3Player();
            pauseMusicMp3Player();
        }
    }
    /**
     * Each pause helper acts only on a playing player and restores its play icon; it does nothing
     * when the player is null or already paused.
     */
    private void pauseQuestionMp3Player(){
        if (questionMp3Player != null && questionMp3Player.isPlaying()) {
            questionMp3Player.pause();
            Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.xuesheng_bofang).into(follow_student_mp3_play);
        }
    }

    private void pauseAskMp3Player(){
        if (teacherMp3Player != null && teacherMp3Player.isPlaying()) {
            teacherMp3Player.pause();
            Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.mingshi_bofang).into(follow_teacher_mp3_play);
        }
    }
    private void pauseMusicMp3Player(){
        if (musicMp3Player != null && musicMp3Player.isPlaying()) {
            musicMp3Player.pause();
            Glide.with(NewFollowReadThreeActivity.this).load(R.mipmap.xuesheng_bofang).into(follow_music_mp3_play);
        }
    }

    /**
     * Pushes the toolbar down by the status bar height, reapplied on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //设置toolBar距上状态栏的高度
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }

    /**
     * From KITKAT on, two manufacturer-specific branches and devices at API 23 or higher get a
     * white bar with dark-text mode 1, 2 or 3. Other devices at those levels get colorPrimary, and
     * below KITKAT the bar is set white.
     */
    @Override
    protected void setStatusbarColor() {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) { //判断厂商  小米
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
                CommonUtil.StatusBarLightMode(this, 1); //状态栏文字色
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {  // 魅族
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
                CommonUtil.StatusBarLightMode(this, 2); //状态栏文字色
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
                    CommonUtil.StatusBarLightMode(this, 3); //状态栏文字色
                } else {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary),0);
                }
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white),0);
        }
    }

    /**
     * Shares a web link built from Constants.Url.READ, hwid and the stored uid, with the lesson
     * title in the description and the app logo as thumbnail, offered on four platforms; results
     * are only toasted. With no stored uid, string concatenation writes null into the link.
     */
    private void share() {
        UMImage image = new UMImage(this, R.mipmap.clientlogo);

        final String uid = SharedObj.getString(this, "uid", null);
        UMWeb web = new UMWeb(Constants.Url.READ+hwid + "&u_id=" +uid);
        web.setTitle("我的跟读作业");//标题
        web.setDescription("听听我朗读的《"+title+"》吧，谢谢捧场");//描述
        web.setThumb(image);//缩略图

        ShareBoardConfig config = new ShareBoardConfig().setIndicatorVisibility(false);

        new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.show("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.show("分享失败" + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .open(config);
    }

    /**
     * Returns true only when every listed permission is granted and stops at the first missing
     * one; a null or empty array counts as granted.
     */
    private boolean checkMyPermission(String[] permiss) {
        if (permiss != null&&permiss.length > 0) {
            for (String per : permiss) {
                if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * allGranted starts false for an empty result array, which is what a cancelled request
     * returns, so that case goes to the app details page like a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                startRecord();
            } else {
                PermissionUtil.openAppDetails(this,"需要开启麦克风和文件存储功能才能完成跟读作业哟。");
            }
        }
    }

}
