/*
 * Shows one question (author, time, title, HTML text, optional video and audio) and lets the user
 * write an answer as rich HTML text with uploaded images, plus an optional recorded MP3, then
 * submit it. loadData asks the presenter for the question using the question_id read in init.
 * setData fills the header views, prepares the question audio player and creates mHandler, which
 * the recording timer needs before it can show elapsed time. A recording moves from beginRecord to
 * finishRead, which hands the file to filePath2 for preview in recordPlayer and for upload on
 * submit. When one MP3 player, the video fragment or an RxBus AskPlayerEvent starts, the other
 * sources are paused. Submission calls presenter.teanswer directly, or presenter.uploadmp3 when a
 * recording exists, and commSucc closes the screen.
 */
package com.belvitro.questions.answer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.buihha.audiorecorder.Mp3Recorder;
import com.bumptech.glide.Glide;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.FileUtils;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.RetryWithDelay;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SaveBitmapUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.wave.WaveView;
import com.belvitro.ccplayer.model.AskPlayerEvent;
import com.belvitro.ccplayer.play.AskPlayFragment;
import com.belvitro.questions.R;
import com.belvitro.questions.R2;
import com.belvitro.questions.api.IQuestionsApi;
import com.belvitro.questions.center.TeacherCenterActivity;
import com.belvitro.questions.dialog.QuestionTipDialog;
import com.belvitro.questions.utils.KeyboardChangeListener;
import com.belvitro.questions.widget.InterceptLayout;
import com.belvitro.questions.widget.RichEditor;
import com.belvitro.questions.widget.event.QuestionHomeEvent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen reached through the ARouter path above. It is the view the presenter drives (setData,
 * setLoadSuccess, commSucc) and it owns both MediaPlayers, the recorder and the timer, which are
 * all released in onDestroy.
 */
@Route(path = "/questions/answer/answerquestion")
public class AnswerQuestionActivity extends BaseActivity<LinearLayout, AnswerQuestion, AnswerQuestionView, AnswerQuestionPresenter> implements AnswerQuestionView {

    /**
     * Id of the question being answered, read from the intent in init and sent with both the load
     * request and the answer.
     */
    private String question_id;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.answerquestion_iv_record)
    ImageView answerquestion_iv_record;
    @BindView(R2.id.answerquestion_iv_record_bg)
    WaveView answerquestion_iv_record_bg;
    @BindView(R2.id.answerquestion_iv_record_play)
    ImageView answerquestion_iv_record_play;
    @BindView(R2.id.answerquestion_iv_record_reply)
    ImageView answerquestion_iv_record_reply;
    @BindView(R2.id.answerquestion_iv_record_x)
    ImageView answerquestion_iv_record_x;
    @BindView(R2.id.answerquestion_iv_record_x2)
    ImageView answerquestion_iv_record_x2;
    @BindView(R2.id.answerquestion_sb_record_play)
    SeekBar answerquestion_sb_record_play;
    @BindView(R2.id.answerquestion_tv_record_move)
    TextView answerquestion_tv_record_move;
    @BindView(R2.id.answerquestion_tv_record_time)
    TextView answerquestion_tv_record_time;
    @BindView(R2.id.answerquestion_record)
    RelativeLayout answerquestion_record;
    @BindView(R2.id.answerquestion_record2)
    RelativeLayout answerquestion_record2;
    @BindView(R2.id.answerquestion_record_nowtime)
    TextView answerquestion_record_nowtime;
    @BindView(R2.id.button_image)
    TextView button_image;
    @BindView(R2.id.questions_ask_teacher_cb)
    CheckBox questions_ask_teacher_cb;
    @BindView(R2.id.richEditor)
    RichEditor richEditor;
    @BindView(R2.id.question_ask_editor_nowword)
    TextView question_ask_editor_nowword;
    @BindView(R2.id.question_ask_editor_word)
    RelativeLayout question_ask_editor_word;
    @BindView(R2.id.questions_ask_commint)
    TextView ask_commint;
    @BindView(R2.id.questions_ask_teacher_cb_ll)
    LinearLayout questions_ask_teacher_cb_ll;


    /**
     * Path of the MP3 being recorded now. beginRecord sets it; stopRecord clears it without
     * deleting the file, while delRecord deletes the file.
     */
    private String filePath;

    /**
     * True from a successful startRecording in beginRecord until finishRead, stopRecord or
     * delRecord. The record button uses it to choose between starting and finishing.
     */
    private boolean isRecording;

    /**
     * Directory for recordings, resolved once per instance from the app's external files dir.
     * beginRecord appends a time-based name and .mp3 directly to it.
     */
    private String path = BaseApplication.getAppContext().getExternalFilesDir("tongbuxue").getPath();
    /**
     * Path of the last finished recording. A non-empty value means there is audio to preview and
     * upload on submit, and it also relaxes the text-length checks.
     */
    private String filePath2;
    /**
     * Length of the finished recording in milliseconds. It comes first from the recorder and is
     * corrected to the real duration once recordPlayer is prepared; the seek bar maps its 0–100
     * progress onto it.
     */
    private long userLength;
    /**
     * Preview player for filePath2. initrecordPlayer creates it lazily, and it is released on
     * completion, redo, delete and destroy, so null means the next play tap must prepare it again.
     */
    private MediaPlayer recordPlayer;
    private RecordMp3Thread recordMp3Thread;
    private SimpleDateFormat ytdtimeformat;
    /**
     * Formats millisecond durations as mm:ss. init sets it to UTC so a duration is not shifted by
     * the device time zone.
     */
    private SimpleDateFormat timeformat;
    /**
     * Main-thread handler created in init; the progress threads post their UI updates through it.
     */
    private Handler handler;
    private InterceptLayout questions_info_ask;
    private ImageView questions_info_ask_iv_icon;
    private TextView questions_info_ask_tv_name;
    private TextView questions_info_ask_tv_time;
    private TextView questions_info_tv_title;
    private WebView questions_info_ask_text;
    private TextView questions_info_ask_more_tv;
    private AutoRelativeLayout questions_info_ask_more;
    private ImageView questions_info_ask_video_bg;
    private AutoRelativeLayout questions_info_ask_video;
    private AutoRelativeLayout questions_info_ask_mp3;
    private ProgressBar questions_info_ask_mp3_progressbar;
    private AutoRelativeLayout question_info_ask_mp3_move;
    private TextView question_info_ask_mp3_nowtime;
    private TextView question_info_ask_mp3_time;
    private ImageView question_info_ask_mp3_play;


    private AskPlayFragment askPlayFragment;
    private AutoRelativeLayout questions_info_ask_relative_pause;
    private MediaPlayer askMp3Player;
    /**
     * Duration of the question audio in milliseconds. It is seeded from mic_time and replaced by
     * the player's real duration once prepared; while it is zero, AskMp3Thread skips its progress
     * updates.
     */
    private long askMp3Time = 0;
    /**
     * Set when the question audio has been prepared and cleared on completion. While it is false,
     * play and drag are refused with a toast.
     */
    private boolean askMp3Readly = false;
    /**
     * True while the user drags the audio thumb, so AskMp3Thread does not move the thumb under the
     * finger.
     */
    private boolean isAskMoving;
    /**
     * Raw screen X of the last touch event; each move shifts the thumb by the difference from it.
     */
    private int askLastX;
    private AskMp3Thread askMp3Thread;
    /**
     * Video id of the question, passed to the video fragment when the pause overlay is tapped.
     */
    private String ccid;

    /**
     * Latest editor HTML, kept current by the text-change listener and sent as the answer body.
     */
    private String urlText = "";

    /**
     * RxBus subscription that pauses both MP3 players on an AskPlayerEvent; it is unsubscribed in
     * onDestroy.
     */
    private Subscription askPlayerSubscription;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_answerquestion);
        initView();
        initEditor();

        tvTitle.setText("回答提问");

        // When the keyboard shows, the submit button and teacher checkbox row are hidden and the
        // image button is shown; when it hides, the reverse happens. The word counter stays
        // visible either way.
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {//参数1是 一个boolean值，true代表键盘弹出，false代表键盘回收；keyboardHeight当前键盘高度
                if (isShow) {
                    ask_commint.setVisibility(View.GONE);
                    questions_ask_teacher_cb_ll.setVisibility(View.GONE);
                    button_image.setVisibility(View.VISIBLE);
                    question_ask_editor_word.setVisibility(View.VISIBLE);
                } else {
                    ask_commint.setVisibility(View.VISIBLE);
                    questions_ask_teacher_cb_ll.setVisibility(View.VISIBLE);
                    button_image.setVisibility(View.GONE);
                    question_ask_editor_word.setVisibility(View.VISIBLE);
                }
            }
        });


        // Progress runs from 0 to 100 and maps onto userLength. Example: progress 50 with
        // userLength 120000 gives 60000 ms, shown as 01:00.
        answerquestion_sb_record_play.setPadding(0, 0, 0, 0);
        answerquestion_sb_record_play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                answerquestion_tv_record_move.setText(timeformat.format(progress * 1.0 / 100 * userLength));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking only happens when the preview player exists. After a seek, playback
                // resumes and a new progress thread starts.
                if (recordPlayer != null) {
                    recordPlayer.seekTo((int) (seekBar.getProgress() * 1.0 / 100 * userLength));
                    playRecordMp3();
                }
            }
        });
    }

    /**
     * Looks up the question-header views that are not bound with BindView, wires the audio drag
     * thumb and the checkbox row, and subscribes to AskPlayerEvent.
     */
    private void initView() {
        questions_info_ask_iv_icon = (ImageView) findViewById(R.id.questions_info_ask_iv_icon);
        questions_info_ask_tv_name = (TextView) findViewById(R.id.questions_info_ask_tv_name);
        questions_info_ask_tv_time = (TextView) findViewById(R.id.questions_info_ask_tv_time);
        questions_info_tv_title = (TextView) findViewById(R.id.questions_info_tv_title);
        questions_info_ask = (InterceptLayout) findViewById(R.id.questions_info_ask);
        questions_info_ask_video = (AutoRelativeLayout) findViewById(R.id.questions_info_ask_video);
        questions_info_ask_mp3 = (AutoRelativeLayout) findViewById(R.id.questions_info_ask_mp3);
        questions_info_ask_mp3_progressbar = (ProgressBar) findViewById(R.id.questions_info_ask_mp3_progressbar);
        question_info_ask_mp3_move = (AutoRelativeLayout) findViewById(R.id.question_info_ask_mp3_move);
        question_info_ask_mp3_nowtime = (TextView) findViewById(R.id.question_info_ask_mp3_nowtime);
        question_info_ask_mp3_play = (ImageView) findViewById(R.id.question_info_ask_mp3_play);
        question_info_ask_mp3_time = (TextView) findViewById(R.id.question_info_ask_mp3_time);
        questions_info_ask_text = (WebView) findViewById(R.id.questions_info_ask_text);
        questions_info_ask_more = (AutoRelativeLayout) findViewById(R.id.questions_info_ask_more);
        questions_info_ask_more_tv = (TextView) findViewById(R.id.questions_info_ask_more_tv);


        questions_info_ask.setIntercept(false);

        question_info_ask_mp3_move.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging is ignored until the question audio is prepared; returning false leaves
                // the event unconsumed.
                if (!askMp3Readly) {
                    ToastUtil.show("音频正在加载中，请稍等");
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //手指按下的时候获取按下时的坐标
                        isAskMoving = true;
                        askLastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The thumb position is clamped to the range 0..W, where W is
                        // AutoUtils.getPercentWidthSize(598), and progress and time come from the
                        // same ratio. Example: W = 600 and leftX = 150 give progress 25 and, for
                        // askMp3Time 40000, a time of 10000 ms, shown as 00:10.
                        int dx = (int) (event.getRawX() - askLastX);
                        int leftX = (int) (v.getTranslationX() + dx);
                        if (leftX >= 0) {
                            // 处理右侧越界
                            if (leftX > AutoUtils.getPercentWidthSize(598)) {
                                leftX = AutoUtils.getPercentWidthSize(598);
                            }
                        } else {
                            // 处理左侧越界
                            leftX = 0;
                        }

                        questions_info_ask_mp3_progressbar.setProgress((int) ((1.0f * leftX) / AutoUtils.getPercentWidthSize(598) * 100));
                        question_info_ask_mp3_nowtime.setText(timeformat.format((1.0f * leftX) / AutoUtils.getPercentWidthSize(598) * askMp3Time));
                        //将当前的位置设置为控件的x坐标
                        v.setTranslationX(leftX);
                        //实时记录最后滑动的位置
                        askLastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // On release or cancel, the player seeks to the same ratio of askMp3Time
                        // and resumes, which also starts a fresh AskMp3Thread. isAskMoving is
                        // cleared afterwards so that thread may move the thumb again.
                        if (askMp3Player != null) {
                            askMp3Player.seekTo((int) ((1.0f * v.getTranslationX()) / AutoUtils.getPercentWidthSize(598) * askMp3Time));
                            playAskMp3();
                        }
                        isAskMoving = false;
                        break;
                }


                return true;
            }
        });

        // The whole row toggles the checkbox. Its state later picks "1" or "0" as the third
        // argument of teanswer.
        questions_ask_teacher_cb_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (questions_ask_teacher_cb.isChecked()) {
                    questions_ask_teacher_cb.setChecked(false);
                } else {
                    questions_ask_teacher_cb.setChecked(true);
                }
            }
        });


        questions_info_ask_relative_pause = (AutoRelativeLayout) findViewById(R.id.relative_ask_pause);
        questions_info_ask_video_bg = (ImageView) findViewById(R.id.questions_info_ask_video_bg);

        // Any AskPlayerEvent posted on the RxBus pauses both MP3 players.
        askPlayerSubscription = RxBus.getInstance().toObserverable(AskPlayerEvent.class).subscribe(new RxSubscriber<AskPlayerEvent>() {
            @Override
            public void _onNext(AskPlayerEvent askPlayerEvent) {
                pauseAskMp3Player();
                pauseQuestionMp3Player();
            }

            @Override
            public void _onError(Throwable e, String msg) {

            }
        });
    }

    /**
     * Pauses the answer preview only while it is playing; called when another source starts.
     */
    private void pauseQuestionMp3Player() {
        if (recordPlayer != null && recordPlayer.isPlaying()) {
            recordPlayer.pause();
        }
    }

    private void pauseAskMp3Player() {
        if (askMp3Player != null && askMp3Player.isPlaying()) {
            askMp3Player.pause();
        }
    }

    /**
     * Pauses the question video only if the fragment has been looked up, which first happens on a
     * pause-overlay tap.
     */
    private void pauseAskVideoPlayer() {
        if (askPlayFragment != null) {
            askPlayFragment.pausePlayer();
        }
    }

    private void initEditor() {
        richEditor.setEditorFontSize(15);
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPlaceholder("请输入编辑内容");

        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // A null text is stored as empty, so later string calls on urlText always work on
                // a non-null value.
                urlText = text;
                if (urlText == null) {
                    urlText = "";
                }
                if (StringUtils.isEmpty(urlText)) {
                    question_ask_editor_nowword.setText("0");

                } else {
                    // The counter shows the length after stripping anything shaped like a tag.
                    // Example: "<p>hello</p>" counts 5.
                    question_ask_editor_nowword.setText("" + urlText.replaceAll("</?[^>]+>", "").length());

                }
            }
        });
    }

    @Override
    protected void init() {
        // Reads the question id and builds the formatters and the main handler. Because timeformat
        // uses UTC, 75000 ms prints as 01:15.
        question_id = getIntent().getStringExtra("question_id");
        ytdtimeformat = new SimpleDateFormat("MM-dd HH:mm");
        timeformat = new SimpleDateFormat("mm:ss");
        timeformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        handler = new Handler();
    }

    @NonNull
    @Override
    public AnswerQuestionPresenter createPresenter() {
        return new AnswerQuestionPresenter();
    }

    @Override
    public void setData(AnswerQuestion answerQuestion) {
        Glide.with(AnswerQuestionActivity.this).load(answerQuestion.getU_headerimg()).
                transform(new GlideCircleTransform(mContext)).into(questions_info_ask_iv_icon);
        questions_info_ask_tv_name.setText(answerQuestion.getU_realname());
        // create_time is in seconds, so it is multiplied by 1000 before being formatted as MM-dd
        // HH:mm in the device zone.
        questions_info_ask_tv_time.setText(ytdtimeformat.format(Long.parseLong(answerQuestion.getCreate_time()) * 1000));
        questions_info_tv_title.setText(answerQuestion.getTitle());
        //提问视屏
        if (!"0".equals(answerQuestion.getContent_video()) && !StringUtils.isEmpty(answerQuestion.getContent_video())) {
            ccid = answerQuestion.getContent_video();
            questions_info_ask_video.setVisibility(View.VISIBLE);
        } else {
            questions_info_ask_video.setVisibility(View.GONE);
        }


        if (!"0".equals(answerQuestion.getContent_mic()) && !StringUtils.isEmpty(answerQuestion.getContent_mic())) {
            questions_info_ask_mp3.setVisibility(View.VISIBLE);
            // mic_time is read only while askMp3Time is still 0, so a reload keeps a duration the
            // player has already corrected. Example: mic_time "45" gives 45000 ms, and an empty
            // value gives 0.
            if (askMp3Time == 0) {
                askMp3Time = Integer.parseInt(StringUtils.isEmpty(answerQuestion.getMic_time()) ? "0" : answerQuestion.getMic_time()) * 1000;
            }
            initAskMp3Player(answerQuestion.getContent_mic());
            // The play button pauses the audio if it is playing. Otherwise it starts playback only
            // after preparation has finished, and shows a toast until then.
            question_info_ask_mp3_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (askMp3Player != null) {
                        if (askMp3Player.isPlaying()) {
                            askMp3Player.pause();
                            Glide.with(AnswerQuestionActivity.this).load(R.mipmap.question_info_ask_mp3_play).into(question_info_ask_mp3_play);
                        } else {
                            if (!askMp3Readly) {
                                ToastUtil.show("音频正在加载中，请稍等");
                                return;
                            }
                            playAskMp3();
                        }
                    }
                }
            });
        } else {
            questions_info_ask_mp3.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(answerQuestion.getContent_text())) {
            questions_info_ask_text.setVisibility(View.GONE);
            questions_info_ask_more.setVisibility(View.GONE);
            questions_info_ask_more_tv.setVisibility(View.GONE);
        } else {
            questions_info_ask_text.setVisibility(View.VISIBLE);
            questions_info_ask_more.setVisibility(View.GONE);
            questions_info_ask_more_tv.setVisibility(View.GONE);

            // The WebView height is reset to wrap content so the whole question text is shown. The
            // "more" row stays hidden in both branches.
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) questions_info_ask_text.getLayoutParams();
            layoutParams.height = AutoLinearLayout.LayoutParams.WRAP_CONTENT;
            questions_info_ask_text.setLayoutParams(layoutParams);

            initAskWebText(answerQuestion.getContent_text());
        }

        // mHandler is created here, so sendMessage drops timer ticks until the question data has
        // arrived. Each UPDATE_TEXTVIEW shows count seconds as mm:ss and finishes the recording
        // once count reaches 600, about ten minutes of one-second ticks.
        mHandler = new Handler() {
            // 接收到消息后处理
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXTVIEW:
                        answerquestion_record_nowtime.setText(timeformat.format(count * 1000));
                        if (count >= 600) {
                            finishRead();
                        }
                        break;
                }
            }
        };

        // The cover image is loaded only when a non-empty, non-"0" URL is given.
        if (!StringUtils.isEmpty(answerQuestion.getCover()) && !"0".equals(answerQuestion.getCover())) {
            Glide.with(AnswerQuestionActivity.this).load(answerQuestion.getCover()).into(questions_info_ask_video_bg);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Delegates to the presenter with the question id; pullToRefresh is passed through
        // unchanged.
        presenter.getQuestion(pullToRefresh, question_id);
    }

    /**
     * Message code the timer task sends to mHandler once per elapsed second. The count field below
     * is static, so every instance of this activity shares it, and stopTimer resets it to 0.
     */
    private final static int UPDATE_TEXTVIEW = 0; // 更新textview的计时
    // 计数器
    private static int count = 0;
    // 设置计时器
    private static int delay = 1000; // 计时器开始时等待的时间
    /**
     * delay and period are both 1000 ms and are passed to Timer.schedule in startTimer.
     */
    private static int period = 1000; // 计时器的间隔时间
    private Timer mTimer = null;
    /**
     * Task whose run loop does the counting. startTimer recreates it and mTimer after stopTimer
     * has nulled them.
     */
    private TimerTask mTimerTask = null;
    // 暂停标志
    private boolean isPause = true;
    // 计时器处理器
    private Handler mHandler = null;

    /**
     * Ten minutes in milliseconds: 1000 × 60 × 10 = 600000.
     */
    private final int MAXTIME = 1000 * 60 * 10;


    /**
     * Single handler for all bound buttons, branching on the view id. Every click first hides the
     * elapsed-time label, and only a successful recording start shows it again.
     */
    @OnClick({R2.id.ib_back, R2.id.answerquestion_iv_record, R2.id.answerquestion_iv_record_x,
            R2.id.answerquestion_iv_record_play, R2.id.answerquestion_iv_record_x2,
            R2.id.answerquestion_iv_record_reply, R2.id.questions_ask_commint, R2.id.button_image,
            R2.id.iv_ask_pause})
    public void onclick(View v) {
        answerquestion_record_nowtime.setVisibility(View.GONE);
        if (v.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (v.getId() == R.id.answerquestion_iv_record) {
            // beginRecord can fail and leave isRecording false, so the flag is checked again
            // before switching to the recording UI.
            if (!isRecording) {
                beginRecord();
                if (!isRecording) {
                    return;
                }
                answerquestion_record_nowtime.setVisibility(View.VISIBLE);
                answerquestion_iv_record_bg.setVisibility(View.VISIBLE);
                answerquestion_iv_record_x.setVisibility(View.VISIBLE);
                answerquestion_iv_record.setImageResource(R.mipmap.answer_stop);
            } else {
                finishRead();
            }
        } else if (v.getId() == R.id.answerquestion_iv_record_x) {
            // With a finished recording in filePath2 (for example after redo), the x button stops
            // any new take in progress and returns to the preview of the earlier recording;
            // stopping clears filePath but keeps the new take's file. Without a finished
            // recording, it discards the current take through delRecord.
            if (!StringUtils.isEmpty(filePath2)) {
                if (isRecording) {
                    stopRecord();
                    if (recordPlayer != null) {
                        recordPlayer.stop();
                        recordPlayer.release();
                        recordPlayer = null;
                    }
                }
                answerquestion_record.setVisibility(View.GONE);
                answerquestion_record2.setVisibility(View.VISIBLE);
            } else {
                delRecord();
            }
        } else if (v.getId() == R.id.answerquestion_iv_record_play) {
            initrecordPlayer();
        } else if (v.getId() == R.id.answerquestion_iv_record_x2) {
            // Deletes both files and shows the record panel again for a fresh take.
            delRecord();
            answerquestion_record.setVisibility(View.VISIBLE);
            answerquestion_record2.setVisibility(View.GONE);
            //重新录制
        } else if (v.getId() == R.id.answerquestion_iv_record_reply) {
            // Redo releases the preview and returns to the record panel but keeps filePath2. The
            // earlier recording still counts until a new take finishes or it is deleted.
            if (recordPlayer != null) {
                recordPlayer.stop();
                recordPlayer.release();
                recordPlayer = null;
            }

            answerquestion_sb_record_play.setProgress(0);
            answerquestion_tv_record_move.setText("00:00");

            Glide.with(AnswerQuestionActivity.this).load(R.mipmap.answer_play).into(answerquestion_iv_record_play);
            answerquestion_iv_record_bg.setVisibility(View.GONE);
            answerquestion_iv_record_x.setVisibility(View.VISIBLE);
            answerquestion_iv_record.setImageResource(R.mipmap.answer_record);
            answerquestion_record.setVisibility(View.VISIBLE);
            answerquestion_record2.setVisibility(View.GONE);
        } else if (v.getId() == R.id.questions_ask_commint) {

            // Text limits apply only when there is no recording and no image in urlText. In that
            // case the editor HTML is re-read, and the text without tags must be non-empty and at
            // least 6 characters long. Example: "<p>hello</p>" leaves 5 characters and is
            // rejected.
            if (StringUtils.isEmpty(filePath2) && !urlText.contains("<img src=")) {
                urlText = richEditor.getHtml();
                if (urlText == null) {
                    urlText = "";
                }

                if (StringUtils.isEmpty(urlText.replaceAll("</?[^>]+>", ""))) {
                    ToastUtil.show("内容不能为空");
                    return;
                }
                if (urlText.replaceAll("</?[^>]+>", "").length() < 6) {
                    ToastUtil.show("内容至少6个字");
                    return;
                }
            }

            // The 5000-character cap on tag-stripped text applies to every submission, with or
            // without audio.
            if (urlText.replaceAll("</?[^>]+>", "").length() > 5000) {
                ToastUtil.show("内容最多5000个字");
                return;
            }

            final QuestionTipDialog dialog = new QuestionTipDialog(AnswerQuestionActivity.this, R.style.dialog_notitle
                    , "取消", "发布");
            dialog.show();
            dialog.hideTitle();
            dialog.setTip("是否确认发布回答");
            dialog.setOnSecondListener(new QuestionTipDialog.OnSecondListener() {
                @Override
                public void onSecond(QuestionTipDialog dialog) {
                    // Confirming sends the answer right away when there is no recording. Otherwise
                    // only presenter.uploadmp3 is called here; setLoadSuccess is the callback in
                    // this class that sends teanswer with an upload result.
                    if (StringUtils.isEmpty(filePath2)) {
                        if (questions_ask_teacher_cb.isChecked()) {
                            presenter.teanswer(urlText, "", "1", question_id, "");
                        } else {
                            presenter.teanswer(urlText, "", "0", question_id, "");
                        }
                    } else {
                        presenter.uploadmp3(filePath2);
                    }
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.button_image) {
            // The gallery pick uses request code 10010, which onActivityResult matches. Without
            // external storage, only a toast is shown.
            if (SDCardUtils.ExistSDCard()) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 10010);
            } else {
                ToastUtil.show("SD卡不存在");
            }
        } else if (v.getId() == R.id.iv_ask_pause) {
            // Tapping the pause overlay hides the cover and the overlay, loads the question video
            // by ccid into the fragment, and pauses both MP3 players.
            questions_info_ask_video_bg.setVisibility(View.GONE);
            questions_info_ask_relative_pause.setVisibility(View.GONE);
            askPlayFragment = (AskPlayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_ask_video);
            askPlayFragment.setData(ccid, "提问", false);
            pauseAskMp3Player();
            pauseQuestionMp3Player();
        }
    }

    /**
     * Discards all recording state. It stops any recorder, deletes both the current and the
     * finished files, resets the timer and the preview player, and returns the record controls and
     * seek bar to their start values.
     */
    private void delRecord() {
        if (mp3Recorder != null) {
            try {
                mp3Recorder.stopRecording();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp3Recorder = null;
        }
        isRecording = false;

        FileUtils.deleteFile(filePath);
        FileUtils.deleteFile(filePath2);
        filePath = "";
        filePath2 = "";

        stopTimer();

        if (recordPlayer != null) {
            recordPlayer.stop();
            recordPlayer.release();
            recordPlayer = null;
        }

        answerquestion_iv_record_bg.setVisibility(View.GONE);
        answerquestion_iv_record_x.setVisibility(View.GONE);
        answerquestion_iv_record.setImageResource(R.mipmap.answer_record);
        Glide.with(AnswerQuestionActivity.this).load(R.mipmap.answer_play).into(answerquestion_iv_record_play);


        answerquestion_sb_record_play.setProgress(0);
        answerquestion_tv_record_move.setText("00:00");
    }

    /**
     * 开始录制
     */
    private void beginRecord() {
        // A new file and recorder are made only when no recorder exists, and the timer starts only
        // with a new recorder. On failure the recorder is dropped and the timer stopped, so the
        // next tap starts over.
        if (mp3Recorder == null) {
            if (!StringUtils.isEmpty(filePath)) {
                filePath = "";
            }
            filePath = path + FileUtils.getFileNameByTime() + ".mp3";
            mp3Recorder = new Mp3Recorder(filePath);
            mp3Recorder.setListener(new Mp3Recorder.RecorderListener() {
                @Override
                public void stop() {
                }
            });
            /*设置开始计时*/
            startTimer();
        }
        try {
            mp3Recorder.startRecording();
            isRecording = true;
        } catch (IOException e) {
            e.printStackTrace();
            mp3Recorder = null;
            stopTimer();
            ToastUtil.show("录音启动失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10010) {
            //判断是否是从相册选照片回来的
            if (data != null) {
                // The picked image is decoded with bounds 750 and 1330 and saved under the name
                // tbx_ plus the current millis. The upload then reads that name with .png from the
                // external cache dir.
                Bitmap bitmap = ImageUtil.decodeUri(AnswerQuestionActivity.this, data.getData(), 750, 1330);
                if (bitmap == null) {
                    ToastUtil.show("获取图片失败");
                }
                String name = "tbx_" + System.currentTimeMillis();
                // isUpdateing lets only one upload run at a time; an image picked during an upload
                // is saved but not uploaded.
                if (SaveBitmapUtil.saveBitmapToSDCard(bitmap, name) && !isUpdateing) {
                    isUpdateing = true;
                    updateImg(new File(BaseApplication.getAppContext().getExternalCacheDir(), name + ".png"));
                }

            }
        }
    }

    /**
     * True while an image upload is pending; cleared on success or error.
     */
    private boolean isUpdateing = false;

    private void updateImg(final File file) {
        // Uploads the file as a multipart/form-data body on the io scheduler and handles results
        // on the main thread. On success, a non-empty returned path is inserted into the editor as
        // an image. onLoad runs the same upload again for the same file.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        BaseApiClient.getInstance().create(IQuestionsApi.class).uploadImg(requestBody, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>() {
                    @Override
                    public void _onNext(ImageBean imageBean) {
                        isUpdateing = false;
                        if (!StringUtils.isEmpty(imageBean.getImgpath())) {
                            richEditor.insertImage(imageBean.getImgpath(), "");
                        }
                    }

                    @Override
                    public void _onError(Throwable e, String msg) {
                        ToastUtil.show(msg);
                        isUpdateing = false;
                    }

                    @Override
                    public void onLoad() {
                        updateImg(file);
                    }
                });
    }


    /**
     * Ends a take. It stops the recorder, keeps the length in userLength, and switches to the
     * preview panel showing 00:00 out of that length. isRecording and filePath2 are set outside
     * the try, so they change even when stopRecording throws.
     */
    private void finishRead() {
        try {
            mp3Recorder.stopRecording();
            userLength = mp3Recorder.getLength();
            mp3Recorder = null;
            stopTimer();
            answerquestion_iv_record.setImageResource(R.mipmap.answer_record);/*重新设置开始或暂停按钮的图标*/
            answerquestion_iv_record_x.setVisibility(View.VISIBLE);
            answerquestion_record.setVisibility(View.GONE);
            answerquestion_record2.setVisibility(View.VISIBLE);
            answerquestion_tv_record_move.setText("00:00");
            answerquestion_tv_record_time.setText(timeformat.format(userLength));
        } catch (IOException e) {
            e.printStackTrace();
        }
        /*录音结束*/
        isRecording = false;
        // From here, filePath2 marks the take as the answer audio for preview and upload.
        filePath2 = filePath;
    }

    /**
     * 用 webview 展示提问的文字内容
     */
    private void initAskWebText(String wbText) {
        WebSettings webSettings = questions_info_ask_text.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        questions_info_ask_text.setVerticalScrollBarEnabled(false);
        questions_info_ask_text.setHorizontalScrollBarEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        questions_info_ask_text.setWebViewClient(new WebViewClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Text zoom is fixed at 100, so the system font scale does not enlarge the 15px text.
        webSettings.setTextZoom(100);
        // The question HTML is wrapped in a style that makes images 100% wide and sets the color,
        // line height and 15px font.
        String html = "</Div><head><style>img{ width:100% !important;}  </style></head>" +
                "<div style=\"color:#333333;line-height:22px;font-size:15px;\">" + wbText + "</div>";
        questions_info_ask_text.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }


    private void initAskMp3Player(final String mp3) {
        // Builds the question audio player only once, labels it 00:00 out of askMp3Time, and
        // prepares the URL asynchronously.
        if (askMp3Player == null) {
            question_info_ask_mp3_nowtime.setText("00:00");
            question_info_ask_mp3_time.setText(timeformat.format(askMp3Time));
            askMp3Player = new MediaPlayer();
            try {
                askMp3Player.setDataSource(mp3);
                askMp3Player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            askMp3Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Once prepared, askMp3Time takes the real duration, but the label is
                    // rewritten only when the two differ by more than one second. Example: 45000
                    // against a duration of 45800 keeps the label at 00:45 but sets askMp3Time to
                    // 45800.
                    if (askMp3Time != mediaPlayer.getDuration()) {
                        if (Math.abs(mediaPlayer.getDuration() - askMp3Time) > 1000) {
                            question_info_ask_mp3_time.setText(timeformat.format(mediaPlayer.getDuration()));
                        }
                        askMp3Time = mediaPlayer.getDuration();
                    }
                    // Preparation only marks the clip ready when it was not ready yet; playback
                    // then waits for a tap or a drag.
                    if (!askMp3Readly) {
                        askMp3Readly = true;
                    } else {
                        playAskMp3();
                    }
                }
            });
            askMp3Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // After playback ends, the UI returns to the start and the same player is
                    // reset and prepared again from the URL, so the clip can be replayed.
                    // Readiness stays false until that preparation finishes.
                    askMp3Readly = false;
                    Glide.with(AnswerQuestionActivity.this).load(R.mipmap.question_info_ask_mp3_play).into(question_info_ask_mp3_play);
                    question_info_ask_mp3_move.setTranslationX(0);
                    questions_info_ask_mp3_progressbar.setProgress(0);
                    question_info_ask_mp3_nowtime.setText("00:00");
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    try {
                        askMp3Player.setDataSource(mp3);
                        askMp3Player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            askMp3Player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning false means the error is not marked handled, so MediaPlayer then
                    // calls the completion listener, which re-prepares the clip.
                    Log.e("AnswerQuestionActivity", "askmp3播放中发生错误:" + i + "   extra:" + i1);
                    return false;
                }
            });
        }
    }

    private void initrecordPlayer() {
        // Play/pause toggle for the preview. With no player, it opens filePath2, hands the
        // descriptor to a new MediaPlayer and prepares asynchronously, and onPrepared then plays.
        // With a player, it pauses or resumes.
        if (recordPlayer == null) {
            recordPlayer = new MediaPlayer();
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(filePath2);
                recordPlayer.setDataSource(fs.getFD());
                recordPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                recordPlayer.release();
                recordPlayer = null;
                return;
            } finally {
                // MediaPlayer allows the descriptor to be closed once setDataSource has returned,
                // so the stream is closed here after both success and failure.
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                    }
                }
            }
            recordPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // userLength is corrected to the decoded duration before playing, so the
                    // seek-bar math uses the real length.
                    if (userLength != recordPlayer.getDuration()) {
                        userLength = recordPlayer.getDuration();
                        answerquestion_tv_record_time.setText(timeformat.format(userLength));
                    }
                    playRecordMp3();
                }
            });
            recordPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // On completion the player is released, so the next play tap builds and
                    // prepares a fresh one from filePath2.
                    if (recordPlayer != null) {
                        recordPlayer.stop();
                        recordPlayer.release();
                        recordPlayer = null;
                    }
                    Glide.with(AnswerQuestionActivity.this).load(R.mipmap.answer_play).into(answerquestion_iv_record_play);


                    answerquestion_sb_record_play.setProgress(0);
                    answerquestion_tv_record_move.setText("00:00");
                }
            });
            recordPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.e("AnswerQuestionActivity", "recordPlayer播放中发生错误:" + i + "   extra:" + i1);
                    return false;
                }
            });
        } else {
            if (recordPlayer.isPlaying()) {
                recordPlayer.pause();
                Glide.with(AnswerQuestionActivity.this).load(R.mipmap.answer_play).into(answerquestion_iv_record_play);
            } else {
                playRecordMp3();
            }
        }
    }

    private void playAskMp3() {
        // Starts the question audio, shows the pause icon and starts a new AskMp3Thread for
        // progress. It then pauses the video and the answer preview so they do not play together.
        if (askMp3Player != null) {
            askMp3Player.start();
            Glide.with(AnswerQuestionActivity.this).load(R.mipmap.question_info_ask_mp3_pause).into(question_info_ask_mp3_play);
            askMp3Thread = new AskMp3Thread();
            askMp3Thread.start();
        }

        pauseAskVideoPlayer();
        pauseQuestionMp3Player();
    }


    private void playRecordMp3() {
        // Starts the preview with its stop icon and a new RecordMp3Thread, then pauses the video
        // and the question audio.
        if (recordPlayer != null) {
            recordPlayer.start();
            Glide.with(AnswerQuestionActivity.this).load(R.mipmap.answer_stop).into(answerquestion_iv_record_play);
            recordMp3Thread = new RecordMp3Thread();
            recordMp3Thread.start();
        }

        pauseAskVideoPlayer();
        pauseAskMp3Player();
    }

    /**
     * Polls the preview position about once a second and posts seek-bar and label updates to the
     * main handler, stopping when the player is gone or paused. Example: position 30000 with
     * userLength 120000 gives progress 25 and a label for 30300 ms, 00:30.
     */
    class RecordMp3Thread extends Thread {
        @Override
        public void run() {
            if (recordPlayer != null) {
                int nowDuration = recordPlayer.getCurrentPosition();
                while (nowDuration <= userLength) {
                    nowDuration = recordPlayer.getCurrentPosition();
                    final int finalCurrentPosition = nowDuration;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            answerquestion_sb_record_play.setProgress((int) (finalCurrentPosition * 100 / userLength));
                            answerquestion_tv_record_move.setText(timeformat.format(finalCurrentPosition + 300));
                        }
                    });
                    // An update is posted before each sleep and the playing check comes after it,
                    // so a paused player still gets one last update.
                    SystemClock.sleep(1000);
                    if (recordPlayer == null || !recordPlayer.isPlaying()) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Does the same polling for the question audio. Updates are skipped while dragging or while
     * askMp3Time is 0, which also avoids dividing by zero, and the thumb is moved to the same
     * ratio of the track width that the drag handler uses.
     */
    class AskMp3Thread extends Thread {
        @Override
        public void run() {
            if (askMp3Player != null) {
                int nowDuration = askMp3Player.getCurrentPosition();
                while (nowDuration <= askMp3Time) {
                    nowDuration = askMp3Player.getCurrentPosition();
                    final int finalCurrentPosition = nowDuration;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAskMoving && askMp3Time != 0) {
                                questions_info_ask_mp3_progressbar.setProgress((int) (finalCurrentPosition * 100 / askMp3Time));
                                question_info_ask_mp3_move.setTranslationX((1.0f * finalCurrentPosition) / askMp3Time * AutoUtils.getPercentWidthSize(598));
                                question_info_ask_mp3_nowtime.setText(timeformat.format(finalCurrentPosition + 300));
                            }
                        }
                    });
                    SystemClock.sleep(1000);
                    if (askMp3Player == null || !askMp3Player.isPlaying()) {
                        break;
                    }
                }
            }
        }
    }


    /**
     * Schedules mTimerTask after delay with period. Its run loops, sleeping one second, adding one
     * to count and sending UPDATE_TEXTVIEW until isPause is true. Later scheduled runs break at
     * once while paused and resume counting after startRecord clears isPause.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            if (isPause) {
                                break;
                            }
                            Thread.sleep(1000);
                            count += 1;// 自加
                            sendMessage(UPDATE_TEXTVIEW);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, delay, period);
        }
        isPause = false;
    }

    /**
     * Called from the Timer thread; it delivers the id to the main thread through mHandler and
     * drops it while mHandler is still null.
     */
    public void sendMessage(int id) {
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Cancels and drops both timer objects so startTimer builds new ones, resets the shared count
     * to 0, and sets isPause, which ends a running loop after its current sleep.
     */
    private void stopTimer() {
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


    @Override
    public void onBackPressed() {
        // During a recording, back pauses the recorder and the timer and opens a dialog that
        // cannot be cancelled. Its first button stops the take and closes the screen; its second
        // resumes recording. Otherwise normal back handling runs.
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.pasueRecording();
            isPause = true;
            final QuestionTipDialog dialog = new QuestionTipDialog(AnswerQuestionActivity.this, R.style.dialog_notitle
                    , "坚持退出", "继续录音");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle("温馨提示");
            dialog.setTip("您正在录音，是否继续退出？");
            dialog.setOnFirstListener(new QuestionTipDialog.OnFirstListener() {
                @Override
                public void onFirst(QuestionTipDialog dialog) {
                    stopRecord();
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setOnSecondListener(new QuestionTipDialog.OnSecondListener() {
                @Override
                public void onSecond(QuestionTipDialog dialog) {
                    startRecord();
                    dialog.dismiss();

                }
            });
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 结束录制音频
     */
    public void stopRecord() {
        // Stops the recorder and resets the recording state and the timer. It neither deletes the
        // file nor touches filePath2, so a finished recording survives.
        if (mp3Recorder != null) {
            try {
                mp3Recorder.stopRecording();
            } catch (IOException e) {
                e.printStackTrace();
            }
            isRecording = false;
            filePath = "";
            mp3Recorder = null;
            stopTimer();
        }
    }

    /**
     * 继续录制
     */
    public void startRecord() {
        // Resumes a paused recorder; clearing isPause lets the next scheduled timer run count
        // again.
        if (mp3Recorder != null) {
            try {
                mp3Recorder.startRecording();
                isPause = false;
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show("录音启动失败");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording pauses it and shows a similar dialog, whose first
        // button stops the take without closing. Any playing MP3 is paused and its icon reset to
        // play.
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.pasueRecording();
            isPause = true;
            final QuestionTipDialog dialog = new QuestionTipDialog(AnswerQuestionActivity.this, R.style.dialog_notitle
                    , "取消录音", "继续录音");
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle("温馨提示");
            dialog.setTip("您正在录音，是否继续？");
            dialog.setOnFirstListener(new QuestionTipDialog.OnFirstListener() {
                @Override
                public void onFirst(QuestionTipDialog dialog) {
                    stopRecord();
                    dialog.dismiss();
                }
            });
            dialog.setOnSecondListener(new QuestionTipDialog.OnSecondListener() {
                @Override
                public void onSecond(QuestionTipDialog dialog) {
                    startRecord();
                    dialog.dismiss();

                }
            });
        }
        if (recordPlayer != null && recordPlayer.isPlaying()) {
            recordPlayer.pause();
            Glide.with(AnswerQuestionActivity.this).load(R.mipmap.answer_play).into(answerquestion_iv_record_play);
        }
        if (askMp3Player != null && askMp3Player.isPlaying()) {
            askMp3Player.pause();
            Glide.with(AnswerQuestionActivity.this).load(R.mipmap.question_info_ask_mp3_play).into(question_info_ask_mp3_play);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes from the RxBus, stops the timer, and releases both players and the
        // recorder, stopping the recorder first if it is still recording.
        if (askPlayerSubscription != null) {
            askPlayerSubscription.unsubscribe();
            askPlayerSubscription = null;
        }
        stopTimer();
        if (askMp3Player != null) {
            askMp3Player.stop();
            askMp3Player.release();
            askMp3Player = null;
        }

        if (recordPlayer != null) {
            recordPlayer.stop();
            recordPlayer.release();
            recordPlayer = null;
        }
        if (mp3Recorder != null) {
            if (mp3Recorder.isRecording()) {
                try {
                    mp3Recorder.stopRecording();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mp3Recorder = null;
        }
    }


    @Override
    public void setLoadSuccess(UpLoadMp3Result upLoadMp3Result) {
        // Sends the answer with the uploaded MP3 URL and its play time in seconds. The checkbox
        // picks "1" or "0", as in the text-only path.
        if (questions_ask_teacher_cb.isChecked()) {
            presenter.teanswer(urlText, upLoadMp3Result.getUrl(), "1", question_id, upLoadMp3Result.getTime().getPlaytime_seconds());
        } else {
            presenter.teanswer(urlText, upLoadMp3Result.getUrl(), "0", question_id, upLoadMp3Result.getTime().getPlaytime_seconds());
        }
    }

    /**
     * Current recorder. It is non-null from beginRecord until finishRead, stopRecord, delRecord, a
     * failed start or onDestroy drops it.
     */
    private Mp3Recorder mp3Recorder;

    @Override
    public void commSucc() {
        // After a successful answer, opens TeacherCenterActivity, posts AnswerQuestionEvent and a
        // QuestionHomeEvent, and closes this screen.
        ToastUtil.show("回答成功");

        startActivity(new Intent(AnswerQuestionActivity.this, TeacherCenterActivity.class));

        RxBus.getInstance().post(new AnswerQuestionEvent());
        // 让首页去刷新
        RxBus.getInstance().post(new QuestionHomeEvent("", "", -1));

        this.finish();
    }
}
