/*
 * Shows one question in detail: a header with the asker's video, audio and HTML text, then the
 * answer's video, audio and text, above a scrolling list of comments. loadData asks the presenter
 * for data, and the presenter hands the result to setData, which fills the header, the counters
 * and the shared comments list. User actions (zan, shoucang, report, sending a comment, uploading
 * a picture, paying, rewarding, sharing) call the presenter, whose result callbacks clear the
 * matching busy flag, update local state and post RxBus events back to the list screen. Two
 * MediaPlayers and two video fragments share the screen, and starting any one of them pauses the
 * other three. onDestroy releases the players and unsubscribes the RxBus listeners.
 */
package com.belvitro.questions.info;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.Constants;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.entity.UserCollectQuestionEvent;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.ImageUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SaveBitmapUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.ccplayer.model.AskPlayerEvent;
import com.belvitro.ccplayer.model.QuestionPlayerEvent;
import com.belvitro.ccplayer.play.AskPlayFragment;
import com.belvitro.ccplayer.play.QuestionPlayFragment;
import com.belvitro.questions.ImgActivity;
import com.belvitro.questions.R;
import com.belvitro.questions.dialog.AdmireDialog;
import com.belvitro.questions.dialog.QuestionTipDialog;
import com.belvitro.questions.dialog.ReportDialog;
import com.belvitro.questions.paygold.PayGoldActivity;
import com.belvitro.questions.widget.HeaderAndFooterWrapper;
import com.belvitro.questions.widget.InterceptLayout;
import com.belvitro.questions.widget.SmoothScrollLayoutManager;
import com.belvitro.questions.widget.event.QuestionHomeEvent;
import com.belvitro.questions.widget.event.QuestionInfoEvent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import pub.devrel.easypermissions.AppSettingsDialog;

import rx.Subscription;

/**
 * The ARouter path lets other modules open this screen by route. The intent extras it reads are
 * from, question_id, position, teacher_problem and locationpinglun. The generic arguments tie it
 * to QuestionsInfo as model, QuestionsInfoView as view and QuestionsInfoPresenter as presenter.
 */
@Route(path = "/questions/info/questioninfo")
public class QuestionsInfoActivity extends BaseActivity<AutoRelativeLayout, QuestionsInfo, QuestionsInfoView, QuestionsInfoPresenter> implements QuestionsInfoView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_notify)
    ImageButton ib_notify;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.questions_info_all_shoucang)
    AutoLinearLayout questions_info_shoucang;
    @BindView(R.id.questions_info_all_zan)
    AutoLinearLayout questions_info_all_zan;
    @BindView(R.id.questions_info_all_pinglun)
    AutoLinearLayout questions_info_all_pinglun;
    @BindView(R.id.questions_info_tv_shoucang)
    TextView questions_info_tv_shoucang;
    @BindView(R.id.questions_info_tv_browse)
    TextView questions_info_tv_browse;
    @BindView(R.id.questions_info_tv_zan)
    TextView questions_info_tv_zan;
    @BindView(R.id.questions_info_tv_pinglun)
    TextView questions_info_tv_pinglun;
    @BindView(R.id.questions_info_di_pinglun)
    AutoRelativeLayout questions_info_di_pinglun;
    @BindView(R.id.questions_info_selafter_picture)
    AutoRelativeLayout questions_info_selafter_picture;
    @BindView(R.id.questions_info_selpicture)
    AutoRelativeLayout questions_info_selpicture;
    @BindView(R.id.questions_info_tv_sendpinglun)
    TextView questions_info_tv_sendpinglun;
    @BindView(R.id.questions_info_iv_selafter_picture)
    ImageView questions_info_iv_selafter_picture;
    @BindView(R.id.questions_info_iv_selafter_x)
    ImageView questions_info_iv_selafter_x;
    @BindView(R.id.questions_info_et_box)
    EditText questions_info_et_box;
    @BindView(R.id.questions_info_iv_browse)
    ImageView questions_info_iv_browse;
    @BindView(R.id.questions_info_iv_pinglun)
    ImageView questions_info_iv_pinglun;
    @BindView(R.id.questions_info_iv_zan)
    ImageView questions_info_iv_zan;
    @BindView(R.id.questions_info_iv_shoucang)
    ImageView questions_info_iv_shoucang;
    @BindView(R.id.questions_info_di)
    LinearLayout questions_info_di;

    /**
     * Header layout inflated in initView and later added as the wrapper's header. Its children are
     * not inside the activity layout, so ButterKnife cannot bind them and each one is looked up by
     * hand through this view.
     */
    private View headView;

    /**
     * Ask section container. setData and payGoldSucc switch its interception on while the ask
     * content is locked, so that taps reach its own touch listener and open the payment dialog.
     */
    private InterceptLayout questions_info_ask;
    private ImageView questions_info_ask_iv_pause;

    private ImageView questions_info_ask_video_bg;

    private ImageView questions_info_ask_iv_icon;
    // 名师logo
    private ImageView questions_info_ask_iv_icon_teacher;
    private TextView questions_info_ask_tv_name;
    private TextView questions_info_ask_tv_time;
    private TextView questions_info_tv_title;

    private AutoRelativeLayout questions_info_ask_video;
    private AutoRelativeLayout questions_info_ask_mp3;
    private AutoRelativeLayout questions_info_ask_more;
    private TextView questions_info_ask_more_tv;
    private WebView questions_info_ask_text;
    private ImageView question_info_ask_mp3_play;
    private ProgressBar questions_info_ask_mp3_progressbar;

    private InterceptLayout questions_info_question;
    private ImageView questions_info_question_iv_pause;
    private ImageView questions_info_question_iv_icon;
    private TextView questions_info_question_tv_name;
    private TextView questions_info_question_tv_time;
    private AutoRelativeLayout questions_info_question_video;
    private AutoRelativeLayout questions_info_question_mp3;
    private AutoRelativeLayout questions_info_question_more;
    private TextView questions_info_question_more_tv;
    private AutoRelativeLayout questions_info_question_appreciate;
    private TextView questions_info_question_appreciate_number;
    private TextView questions_info_question_tv_appreciate;
    private WebView questions_info_question_text;
    private ImageView question_info_question_mp3_play;
    private ProgressBar questions_info_question_mp3_progressbar;
    private AutoLinearLayout questions_info_loadingteacher;

    private AutoLinearLayout questions_info_pinglun;
    private TextView questions_info_pinglun_wu;
    private TextView questions_info_pinglun_num;
    private TextView questions_info_pinglun_hot;
    private TextView questions_info_pinglun_new;

    private AutoRelativeLayout question_info_ask_mp3_move;
    private TextView question_info_ask_mp3_nowtime;
    private TextView question_info_ask_mp3_time;

    private AutoRelativeLayout question_info_question_mp3_move;
    private TextView question_info_question_mp3_nowtime;
    private TextView question_info_question_mp3_time;

    private AutoRelativeLayout questions_info_ask_relative_pause;
    private ImageView questions_info_question_video_bg;
    private AutoRelativeLayout questions_info_question_relative_pause;

    /**
     * Question id from the intent, sent with every presenter request and used in the share URL.
     */
    private String question_id;
    /**
     * Created in init on the main thread. The audio progress threads post their UI updates through
     * it, because views may only be touched on that thread.
     */
    private Handler handler;

    /**
     * After setData this is the same object as questionsInfo. showBox and the send branch of
     * onclick use its comment data with replyPostion as the index.
     */
    private QuestionsInfo data;
    /**
     * Minutes and seconds, set to UTC so that a millisecond duration is shown as elapsed time with
     * no zone offset, e.g. 83000 ms shows "01:23".
     */
    private SimpleDateFormat timeformat;
    /**
     * Formats the server's create and answer times. setData multiplies those second values by 1000
     * before formatting.
     */
    private SimpleDateFormat ytdtimeformat;

    /**
     * Stays null until the ask play button is tapped for the first time. pauseAskVideoPlayer does
     * nothing while it is null; the same holds for questionPlayFragment.
     */
    private AskPlayFragment askPlayFragment;
    private QuestionPlayFragment questionPlayFragment;

    /**
     * Set when a comment is sent and cleared by sendContentSucc or sendContentFail, so a second
     * tap while the request is running sends nothing.
     */
    private boolean isSending = false;
    /**
     * The list position passed in by the caller, -1 if absent. It is echoed in QuestionHomeEvent
     * and in shareadd so the caller can update that row.
     */
    private int selPosition;
    // 存储评论数据
    private List<QuestionsInfo.CommentDataBean> comments;
    /**
     * "" asks for the hot ordering of comments, "1" for the newest. It is sent with every
     * loadData, so switching tabs changes it and then reloads.
     */
    private String order_time = "";
    /**
     * Passed through unchanged to presenter.getData as its last argument.
     */
    private String teacher_problem = "";
    /**
     * consume "1" together with is_side_cost "1" locks the ask content, and together with
     * is_charge "1" locks the answer content. setData reloads all three from the server and
     * payGoldSucc clears them.
     */
    private String consume = "0";
    private String is_side_cost = "0";
    private String is_charge = "0";
    /**
     * Busy flags for the comment zan, the question zan and shoucang. Each one stops a repeat
     * request until the success or error callback resets it.
     */
    private boolean isPinglunZaning = false;
    private boolean isQuestionZaning = false;
    private boolean isShoucanging = false;
    /**
     * Index into the loaded comment data of the comment being replied to, or -1 for a new
     * top-level comment. It starts at 0 and only showBox changes it.
     */
    private int replyPostion;
    /**
     * URL of the uploaded picture attached to the draft. It is cleared after a send, when the x is
     * tapped, or when the reply target changes.
     */
    private String imgUrl;
    private String comment_id;

    private InputMethodManager imm;

    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * True while the ask audio thumb is being dragged. The progress thread then skips its UI
     * update so it does not pull the thumb away from the finger.
     */
    private boolean isAskMoving;
    /**
     * Raw X of the last touch event. Each MOVE adds only the difference since the previous event,
     * so movement builds up step by step.
     */
    private int askLastX;
    // ask音频播放器
    private MediaPlayer askMp3Player;
    /**
     * The progress thread of the most recent playAskMp3 call. Each play starts a new one, and an
     * older thread stops on its own once the player is no longer playing.
     */
    private AskMp3Thread askMp3Thread;
    // ask音频总长度
    private long askMp3Time = 0;
    // ask音频的准备情况 true代表音频可以播放了
    private boolean askMp3Readly = false;

    /**
     * Answer-audio counterparts of the ask drag state, player and progress thread, used in the
     * same way.
     */
    private boolean isQuestionMoving;
    private int questionLastX;
    private MediaPlayer questionMp3Player;
    private QuestionMp3Thread questionMp3Thread;
    // question音频总长度
    private long questionMp3Time = 0;
    // question的准备情况 true代表音频可以播放了
    private boolean questionMp3Readly = false;

    /**
     * Set while a picture upload is running so a second pick does not start another upload. Both
     * upload callbacks clear it.
     */
    private boolean isUpdateing = false;
    /**
     * Read from the intent. sendContentSucc clears it, and this class reads it nowhere else.
     */
    private boolean locationpinglun = false;
    /**
     * Set by a successful top-level comment so that the next setData scrolls to the first comment.
     */
    private boolean pingluned = false;
    private boolean huifued = false;

    /**
     * Kept so onDestroy can unsubscribe the QuestionInfoEvent listener. The two Subscription
     * fields serve the same purpose for the player events.
     */
    private RxSubscriber<QuestionInfoEvent> subscriber;
    private Subscription playerSubscription;
    private Subscription askPlayerSubscription;

    /**
     * Null until the first setData. shareQuestion returns early while it is null because it needs
     * the title.
     */
    private QuestionsInfo questionsInfo;
    private String is_appreciate_check;
    private String is_collection_check;
    private int appreciate_count;
    /**
     * Price chosen when the payment dialog opened. The confirm callback reads it, so the amount
     * sent is the amount that was shown.
     */
    private String realy_consume;
    private String total_consume;
    private String discount_consume;
    /**
     * "1" or "2" records that the user tried to start the ask or the answer audio before it was
     * prepared. The matching onPrepared then starts playback and clears the mark.
     */
    private String mp3pPayerType;
    /**
     * Counter values parsed from the server strings, with empty strings counted as 0. The toggle
     * callbacks change them locally and setDiData shows them.
     */
    private int comment_num;
    private int collection_count;
    private int browse_count;
    private int appreciate_number;

    /**
     * "1" hides the share button. "my" makes a shoucang change also post UserCollectQuestionEvent.
     */
    private String from = "";

    /**
     * Built once on the first setData. Later loads only refresh the wrapper, because the adapter
     * keeps a reference to the same comments list.
     */
    private QuestionsInfoAdapter adapter;
    private SmoothScrollLayoutManager linearLayoutManager;
    private HeaderAndFooterWrapper wrapper;

    /**
     * Storage permissions that checkMyPermission must find granted before sharing is allowed.
     */
    private String[] permiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code passed to PermissionUtil.setPremission and matched in
     * onRequestPermissionsResult.
     */
    private int REQUEST_CODE = 1002;
    public static final int REQUEST_READ_PERM = 102;

    private static final int REQUEST_IMAGE = 10086;
    /**
     * Request code of the gallery pick started in onclick and checked in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 10010;


    /**
     * Time of the last ACTION_DOWN on the locked ask or answer section, used to tell a tap from a
     * press that lasts 200 ms or longer.
     */
    long askdowntime = 0;
    long questiondowntime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions_activity_questions_info);
    }

    /**
     * Runs the screen setup: reads the intent extras, creates the handler and date formats,
     * subscribes to QuestionInfoEvent and then builds the header views.
     */
    @Override
    protected void init() {
        ib_notify.setVisibility(View.VISIBLE);
        ib_notify.setImageResource(R.mipmap.question_share);
        tv_title.setText("知识积累");
        comments = new ArrayList<>();
        from = getIntent().getStringExtra("from");
        // from "1" turns the share button back off after it was made visible just above.
        if ("1".equals(from)) {
            ib_notify.setVisibility(View.GONE);
        }
        question_id = getIntent().getStringExtra("question_id");
        selPosition = getIntent().getIntExtra("position", -1);
        teacher_problem = getIntent().getStringExtra("teacher_problem");
        locationpinglun = getIntent().getBooleanExtra("locationpinglun", false);
        handler = new Handler();
        // Formats audio positions and durations in milliseconds as mm:ss.
        timeformat = new SimpleDateFormat("mm:ss");
        timeformat.setTimeZone(TimeZone.getTimeZone("UTC"));
        ytdtimeformat = new SimpleDateFormat("MM-dd HH:mm");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the comment list in step with changes made elsewhere. Type "1" sets or clears a
        // comment's zan and adds or removes one from its count, type "2" adds one to its reply
        // count, and any other type reloads. An empty count counts as 0, e.g. "" plus one becomes
        // "1". The event position indexes comments directly.
        subscriber = new RxSubscriber<QuestionInfoEvent>() {
            @Override
            public void _onNext(QuestionInfoEvent event) {
                if ("1".equals(event.getType())) {
                    if ("1".equals(event.getIs_appreciate_collection())) {
                        comments.get(event.getPosition()).setIs_appreciate_check("1");
                        comments.get(event.getPosition()).setAppreciate_count((Integer.parseInt(StringUtils.isEmpty(comments.get(event.getPosition()).getAppreciate_count()) ? "0" : comments.get(event.getPosition()).getAppreciate_count()) + 1) + "");
                    } else {
                        comments.get(event.getPosition()).setIs_appreciate_check("");
                        comments.get(event.getPosition()).setAppreciate_count((Integer.parseInt(StringUtils.isEmpty(comments.get(event.getPosition()).getAppreciate_count()) ? "0" : comments.get(event.getPosition()).getAppreciate_count()) - 1) + "");
                    }
                    // The wrapper is notified rather than the adapter, because the wrapper shifts
                    // every comment down one row to make room for the header.
                    wrapper.notifyDataSetChanged();
                } else if ("2".equals(event.getType())) {
                    comments.get(event.getPosition()).setComment_num((Integer.parseInt(StringUtils.isEmpty(comments.get(event.getPosition()).getComment_num()) ? "0" : comments.get(event.getPosition()).getComment_num()) + 1) + "");
                    wrapper.notifyDataSetChanged();
                } else {
                    loadData(true);
                }
            }

            @Override
            public void _onError(Throwable e, String code) {

            }
        };
        RxBus.getInstance().toObserverable(QuestionInfoEvent.class).subscribe(subscriber);
        initView();
    }

    /**
     * Builds the header views, the 140-character limit on the comment box, the hot and new
     * ordering tabs, the drag-to-seek handles of both audio bars, and the listeners that pause the
     * other media when a video starts.
     */
    private void initView() {
        // No parent is given, so the header keeps no parent layout parameters until the wrapper
        // adds it.
        headView = LayoutInflater.from(this).inflate(R.layout.head_questions_info, null, false);

        // 评论字数限制
        questions_info_et_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text over 140 characters is cut back and the cursor moved to its end. setText
                // runs this callback again, but the text then has exactly 140 characters, so the
                // cut happens only once.
                if (s.toString().length() > 140) {
                    ToastUtil.show("最多140个字");
                    questions_info_et_box.setText(s.toString().substring(0, 140));
                    questions_info_et_box.setSelection(s.toString().substring(0, 140).length());
                }
            }
        });

        questions_info_ask_iv_icon = (ImageView) headView.findViewById(R.id.questions_info_ask_iv_icon);
        questions_info_ask_iv_icon_teacher = (ImageView) headView.findViewById(R.id.questions_info_ask_iv_icon_teacher);
        questions_info_ask_tv_name = (TextView) headView.findViewById(R.id.questions_info_ask_tv_name);
        questions_info_ask_tv_time = (TextView) headView.findViewById(R.id.questions_info_ask_tv_time);
        questions_info_tv_title = (TextView) headView.findViewById(R.id.questions_info_tv_title);

        questions_info_ask = (InterceptLayout) headView.findViewById(R.id.questions_info_ask);
        questions_info_ask_relative_pause = (AutoRelativeLayout) headView.findViewById(R.id.relative_ask_pause);
        questions_info_ask_iv_pause = (ImageView) headView.findViewById(R.id.iv_ask_pause);
        // Tapping the ask play button records a statistics event, hides the cover and pause
        // overlay, gives the ask video to the fragment and pauses the answer video and both audio
        // players. The fragment is looked up again on every tap.
        questions_info_ask_iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.setStatistics(data.getContent_video(), "2");
                questions_info_ask_video_bg.setVisibility(View.GONE);
                questions_info_ask_relative_pause.setVisibility(View.GONE);
                askPlayFragment = (AskPlayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_ask_video);
                askPlayFragment.setData(data.getContent_video(), "提问", false);
                pauseQuestionVideoPlayer();
                pauseAskMp3Player();
                pauseQuestionMp3Player();
            }
        });

        questions_info_question_relative_pause = (AutoRelativeLayout) headView.findViewById(R.id.relative_question_pause);
        questions_info_question_iv_pause = (ImageView) headView.findViewById(R.id.iv_question_pause);
        // Same flow for the answer video, without the statistics call.
        questions_info_question_iv_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questions_info_question_video_bg.setVisibility(View.GONE);
                questions_info_question_relative_pause.setVisibility(View.GONE);
                questionPlayFragment = (QuestionPlayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_question_video);
                questionPlayFragment.setData(data.getTeacher_video(), "名师回答", false);
                pauseAskVideoPlayer();
                pauseAskMp3Player();
                pauseQuestionMp3Player();
            }
        });
        questions_info_ask_video = (AutoRelativeLayout) headView.findViewById(R.id.questions_info_ask_video);
        questions_info_ask_video_bg = (ImageView) headView.findViewById(R.id.questions_info_ask_video_bg);
        questions_info_ask_mp3 = (AutoRelativeLayout) headView.findViewById(R.id.questions_info_ask_mp3);

        questions_info_ask_mp3_progressbar = (ProgressBar) headView.findViewById(R.id.questions_info_ask_mp3_progressbar);
        question_info_ask_mp3_move = (AutoRelativeLayout) headView.findViewById(R.id.question_info_ask_mp3_move);
        question_info_ask_mp3_nowtime = (TextView) headView.findViewById(R.id.question_info_ask_mp3_nowtime);
        question_info_ask_mp3_play = (ImageView) headView.findViewById(R.id.question_info_ask_mp3_play);
        question_info_ask_mp3_time = (TextView) headView.findViewById(R.id.question_info_ask_mp3_time);

        questions_info_ask_text = (WebView) headView.findViewById(R.id.questions_info_ask_text);
        questions_info_ask_more = (AutoRelativeLayout) headView.findViewById(R.id.questions_info_ask_more);
        questions_info_ask_more_tv = (TextView) headView.findViewById(R.id.questions_info_ask_more_tv);

        questions_info_question = (InterceptLayout) headView.findViewById(R.id.questions_info_question);
        questions_info_question_iv_icon = (ImageView) headView.findViewById(R.id.questions_info_question_iv_icon);
        questions_info_question_tv_name = (TextView) headView.findViewById(R.id.questions_info_question_tv_name);
        questions_info_question_tv_time = (TextView) headView.findViewById(R.id.questions_info_question_tv_time);

        questions_info_question_video = (AutoRelativeLayout) headView.findViewById(R.id.questions_info_question_video);
        questions_info_question_video_bg = (ImageView) headView.findViewById(R.id.questions_info_question_video_bg);
        questions_info_question_mp3 = (AutoRelativeLayout) headView.findViewById(R.id.questions_info_question_mp3);
        questions_info_question_mp3_progressbar = (ProgressBar) headView.findViewById(R.id.questions_info_question_mp3_progressbar);
        question_info_question_mp3_move = (AutoRelativeLayout) headView.findViewById(R.id.question_info_question_mp3_move);
        question_info_question_mp3_nowtime = (TextView) headView.findViewById(R.id.question_info_question_mp3_nowtime);
        question_info_question_mp3_play = (ImageView) headView.findViewById(R.id.question_info_question_mp3_play);
        question_info_question_mp3_time = (TextView) headView.findViewById(R.id.question_info_question_mp3_time);
        questions_info_question_text = (WebView) headView.findViewById(R.id.questions_info_question_text);
        questions_info_question_more = (AutoRelativeLayout) headView.findViewById(R.id.questions_info_question_more);
        questions_info_question_more_tv = (TextView) headView.findViewById(R.id.questions_info_question_more_tv);
        questions_info_loadingteacher = (AutoLinearLayout) headView.findViewById(R.id.questions_info_loadingteacher);

        questions_info_question_appreciate = (AutoRelativeLayout) headView.findViewById(R.id.questions_info_question_appreciate);
        questions_info_question_appreciate_number = (TextView) headView.findViewById(R.id.questions_info_question_appreciate_number);
        questions_info_question_tv_appreciate = (TextView) headView.findViewById(R.id.questions_info_question_tv_appreciate);

        questions_info_pinglun = (AutoLinearLayout) headView.findViewById(R.id.questions_info_pinglun);
        questions_info_pinglun_wu = (TextView) headView.findViewById(R.id.questions_info_pinglun_wu);
        questions_info_pinglun_num = (TextView) headView.findViewById(R.id.questions_info_pinglun_num);
        questions_info_pinglun_hot = (TextView) headView.findViewById(R.id.questions_info_pinglun_hot);
        questions_info_pinglun_new = (TextView) headView.findViewById(R.id.questions_info_pinglun_new);

        // Hot ordering starts selected, matching the initial order_time "".
        questions_info_pinglun_hot.setSelected(true);
        questions_info_pinglun_new.setSelected(false);
        questions_info_pinglun_hot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        questions_info_pinglun_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        order_time = "";
        questions_info_pinglun_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questions_info_pinglun_hot.setSelected(true);
                questions_info_pinglun_new.setSelected(false);
                questions_info_pinglun_hot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                questions_info_pinglun_new.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                order_time = "";
                loadData(true);
            }
        });
        questions_info_pinglun_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                questions_info_pinglun_new.setSelected(true);
                questions_info_pinglun_hot.setSelected(false);
                questions_info_pinglun_new.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                questions_info_pinglun_hot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                order_time = "1";
                loadData(true);
            }
        });

        // Drag-to-seek on the ask audio thumb. The track is 645 design units wide, scaled to
        // pixels by AutoUtils, and the thumb translation is kept within 0 to that width. If the
        // width is 645 px, a translation of 322 px sets progress (int)(49.92) = 49 and, for a
        // 60000 ms clip, shows 0.4992 × 60000 = 29953 ms as "00:29". Release or cancel seeks to
        // that fraction of askMp3Time and resumes playback.
        question_info_ask_mp3_move.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the ask content is locked the touch is left unconsumed, so the bar cannot
                // be dragged.
                if ("1".equals(consume) && "1".equals(is_side_cost)) {
                    return false;
                }

                // 提问的音频
                if (!askMp3Readly) {
                    // Before preparation finishes, the attempt is recorded so onPrepared starts
                    // playback as soon as it can.
                    mp3pPayerType = "1";
                    ToastUtil.show("音频正在加载中，请稍等");
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isAskMoving = true;
                        askLastX = (int) event.getRawX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The position is read from the view's current translation plus the finger
                        // delta, not from the absolute finger X, so the thumb keeps its offset
                        // from the finger.
                        int dx = (int) (event.getRawX() - askLastX);
                        //计算控件将移动的距离
                        int translationX = (int) (v.getTranslationX() + dx);
                        if (translationX < 0) {
                            translationX = 0;
                        } else if (translationX > AutoUtils.getPercentWidthSize(645)) {
                            translationX = AutoUtils.getPercentWidthSize(645);
                        }

                        questions_info_ask_mp3_progressbar.setProgress((int) (translationX * 1.0f / AutoUtils.getPercentWidthSize(645) * 100));
                        question_info_ask_mp3_nowtime.setText(timeformat.format(translationX * 1.0f / AutoUtils.getPercentWidthSize(645) * askMp3Time));
                        //移动View
                        v.setTranslationX(translationX);
                        askLastX = (int) event.getRawX();

                        break;
                    // Seeking happens only on release. playAskMp3 then starts a new progress
                    // thread, which takes the thumb over again once isAskMoving is false.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (askMp3Player != null) {
                            askMp3Player.seekTo((int) (v.getTranslationX() * 1.0f / AutoUtils.getPercentWidthSize(645) * askMp3Time));
                            playAskMp3();
                        }
                        isAskMoving = false;
                        break;
                }

                return true;
            }
        });

        // Same drag-to-seek for the answer audio, locked by consume together with is_charge and
        // marked with type "2" when not yet prepared.
        question_info_question_mp3_move.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ("1".equals(consume) && "1".equals(is_charge)) {
                    return false;
                }
                // 回答的音频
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
                        int dx = (int) (event.getRawX() - questionLastX);
                        //计算控件将移动的距离
                        int translationX = (int) (v.getTranslationX() + dx);
                        if (translationX < 0) {
                            translationX = 0;
                        } else if (translationX > AutoUtils.getPercentWidthSize(645)) {
                            translationX = AutoUtils.getPercentWidthSize(645);
                        }

                        questions_info_question_mp3_progressbar.setProgress((int) (translationX * 1.0f / AutoUtils.getPercentWidthSize(645) * 100));
                        question_info_question_mp3_nowtime.setText(timeformat.format(translationX * 1.0f / AutoUtils.getPercentWidthSize(645) * questionMp3Time));
                        //移动View
                        v.setTranslationX(translationX);
                        questionLastX = (int) event.getRawX();

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (questionMp3Player != null) {
                            questionMp3Player.seekTo((int) (v.getTranslationX() * 1.0f / AutoUtils.getPercentWidthSize(645) * questionMp3Time));
                            playQuestionMp3();
                        }
                        isQuestionMoving = false;
                        break;
                }

                return true;
            }
        });


        // 一个播放的时候停止其他的
        playerSubscription = RxBus.getInstance().toObserverable(QuestionPlayerEvent.class).subscribe(new RxSubscriber<QuestionPlayerEvent>() {
            @Override
            public void _onNext(QuestionPlayerEvent event) {
                // A QuestionPlayerEvent pauses everything except the answer video. The
                // AskPlayerEvent handler below does the same for everything except the ask video.
                pauseAskVideoPlayer();
                pauseAskMp3Player();
                pauseQuestionMp3Player();
            }

            @Override
            public void _onError(Throwable e, String code) {
            }
        });
        askPlayerSubscription = RxBus.getInstance().toObserverable(AskPlayerEvent.class).subscribe(new RxSubscriber<AskPlayerEvent>() {
            @Override
            public void _onNext(AskPlayerEvent event) {
                pauseQuestionVideoPlayer();
                pauseAskMp3Player();
                pauseQuestionMp3Player();
            }

            @Override
            public void _onError(Throwable e, String code) {
            }
        });
    }

    /**
     * Starts the ask audio, switches its button to the pause icon and starts a fresh progress
     * thread, then pauses the other three media. Nothing happens if the player has not been
     * created.
     */
    private void playAskMp3() {
        if (askMp3Player != null) {
            askMp3Player.start();
            Glide.with(QuestionsInfoActivity.this).load(R.mipmap.icon_liyin_zhanting).into(question_info_ask_mp3_play);
            askMp3Thread = new AskMp3Thread();
            askMp3Thread.start();
            pauseQuestionMp3Player();
            pauseAskVideoPlayer();
            pauseQuestionVideoPlayer();
        }
    }

    /**
     * Answer-audio mirror of playAskMp3.
     */
    private void playQuestionMp3() {
        if (questionMp3Player != null) {
            questionMp3Player.start();
            Glide.with(QuestionsInfoActivity.this).load(R.mipmap.icon_liyin_zhanting).into(question_info_question_mp3_play);
            questionMp3Thread = new QuestionMp3Thread();
            questionMp3Thread.start();
            pauseAskMp3Player();
            pauseAskVideoPlayer();
            pauseQuestionVideoPlayer();
        }
    }

    /**
     * Pauses and restores the play icon only if the player is actually playing, so the icon is
     * left alone otherwise.
     */
    private void pauseAskMp3Player() {
        if (askMp3Player != null && askMp3Player.isPlaying()) {
            askMp3Player.pause();
            Glide.with(QuestionsInfoActivity.this).load(R.mipmap.icon_luyin_bofang).into(question_info_ask_mp3_play);
        }
    }

    private void pauseQuestionMp3Player() {
        if (questionMp3Player != null && questionMp3Player.isPlaying()) {
            questionMp3Player.pause();
            Glide.with(QuestionsInfoActivity.this).load(R.mipmap.icon_luyin_bofang).into(question_info_question_mp3_play);
        }
    }

    /**
     * Both video pause helpers depend on the fragment fields, which are set only when a play
     * button has been tapped.
     */
    private void pauseAskVideoPlayer() {
        if (askPlayFragment != null) {
            askPlayFragment.pausePlayer();
        }
    }

    private void pauseQuestionVideoPlayer() {
        if (questionPlayFragment != null) {
            questionPlayFragment.pausePlayer();
        }
    }

    @NonNull
    @Override
    public QuestionsInfoPresenter createPresenter() {
        return new QuestionsInfoPresenter();
    }

    /**
     * Called with each loaded QuestionsInfo, on the first load and on every reload. It resets the
     * paid flags and counters from the server, rebuilds the visibility of both header sections,
     * creates each audio player only once, replaces the comments in place and builds the list the
     * first time. Create and answer times are parsed as second counts, so an empty value throws
     * NumberFormatException.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setData(QuestionsInfo questionsInfo) {
        this.questionsInfo = questionsInfo;
        consume = questionsInfo.getConsume();
        total_consume = questionsInfo.getTotal_consume();
        discount_consume = questionsInfo.getDiscount_consume();
        is_appreciate_check = questionsInfo.getIs_appreciate_check();
        is_collection_check = questionsInfo.getIs_collection_check();

        // An empty count string counts as 0, e.g. "" becomes 0 and "12" becomes 12.
        appreciate_count = Integer.parseInt(StringUtils.isEmpty(questionsInfo.getAppreciate_count()) ? "0" : questionsInfo.getAppreciate_count());
        comment_num = Integer.parseInt(StringUtils.isEmpty(questionsInfo.getComment_num()) ? "0" : questionsInfo.getComment_num());
        collection_count = Integer.parseInt(StringUtils.isEmpty(questionsInfo.getCollection_count()) ? "0" : questionsInfo.getCollection_count());
        browse_count = Integer.parseInt(StringUtils.isEmpty(questionsInfo.getBrowse_count()) ? "0" : questionsInfo.getBrowse_count());

        setDiData();
        Glide.with(this).load(questionsInfo.getCover()).into(questions_info_ask_video_bg);
        Glide.with(this).load(questionsInfo.getU_headerimg()).transform(new GlideCircleTransform(mContext)).into(questions_info_ask_iv_icon);
        if ("1".equals(questionsInfo.getIs_teacherpub())) {
            questions_info_ask_iv_icon_teacher.setVisibility(View.VISIBLE);
        } else {
            questions_info_ask_iv_icon_teacher.setVisibility(View.GONE);
        }
        questions_info_ask_tv_name.setText(questionsInfo.getU_realname());
        // Server time is in seconds and is multiplied by 1000 for the formatter, e.g. 1000 becomes
        // 1000000 ms before formatting.
        questions_info_ask_tv_time.setText(ytdtimeformat.format(Long.parseLong(questionsInfo.getCreate_time()) * 1000));
        questions_info_tv_title.setText(questionsInfo.getTitle());

        // Must be set before the lock checks below and before the touch listener, which reads the
        // field every time it fires.
        is_side_cost = questionsInfo.getIs_side_cost();

        // Interception is turned on only while the ask content is locked. payGoldSucc turns it off
        // after payment.
        if ("1".equals(consume) && "1".equals(is_side_cost)) {
            questions_info_ask.setIntercept(true);
        } else {
            questions_info_ask.setIntercept(false);
        }
        // While locked, every touch is consumed and a press of under 200 ms opens askPay. For
        // example, down at t and up at t+150 ms opens the dialog, while up at t+350 ms does
        // nothing. Once unlocked the listener returns false and touches reach the content.
        questions_info_ask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ("1".equals(consume) && "1".equals(is_side_cost)) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        askdowntime = System.currentTimeMillis();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if ((System.currentTimeMillis() - askdowntime) < 200) {
                            askPay();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        questions_info_ask_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askPay();
            }
        });

        questions_info_ask_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askPay();
            }
        });

        // Both "0" and an empty value mean there is no ask video. The audio and the answer fields
        // below use the same test.
        if ("0".equals(questionsInfo.getContent_video()) || StringUtils.isEmpty(questionsInfo.getContent_video())) {
            questions_info_ask_video.setVisibility(View.GONE);
        } else {
            questions_info_ask_video.setVisibility(View.VISIBLE);
        }

        if ("0".equals(questionsInfo.getContent_mic()) || StringUtils.isEmpty(questionsInfo.getContent_mic())) {
            questions_info_ask_mp3.setVisibility(View.GONE);
        } else {
            questions_info_ask_mp3.setVisibility(View.VISIBLE);
            // The server's mic_time, in seconds, seeds the duration only while it is still 0.
            // After that, onPrepared's measured duration is kept across reloads.
            if (askMp3Time == 0) {
                askMp3Time = Integer.parseInt(StringUtils.isEmpty(questionsInfo.getMic_time()) ? "0" : questionsInfo.getMic_time()) * 1000;
            }
            // Creates and prepares the player only on the first load. Later setData calls leave
            // the existing player and its state alone.
            initAskMp3Player(questionsInfo.getContent_mic());
            question_info_ask_mp3_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button toggles: a playing clip is paused directly, otherwise it plays if
                    // prepared, or the attempt is recorded for onPrepared.
                    if (askMp3Player != null) {
                        if (askMp3Player.isPlaying()) {
                            askMp3Player.pause();
                            Glide.with(QuestionsInfoActivity.this).load(R.mipmap.icon_luyin_bofang).into(question_info_ask_mp3_play);
                        } else {
                            // 提问的音频
                            if (!askMp3Readly) {
                                mp3pPayerType = "1";
                                ToastUtil.show("音频正在加载中，请稍等");
                            } else {
                                playAskMp3();
                            }
                        }
                    }
                }
            });
        }
        // With no ask text, the web view and both pay-to-read buttons are hidden.
        if (StringUtils.isEmpty(questionsInfo.getContent_text())) {
            questions_info_ask_text.setVisibility(View.GONE);
            questions_info_ask_more.setVisibility(View.GONE);
            questions_info_ask_more_tv.setVisibility(View.GONE);

        } else {
            questions_info_ask_text.setVisibility(View.VISIBLE);
            if ("1".equals(consume) && "1".equals(is_side_cost)) {
                questions_info_ask_more.setVisibility(View.VISIBLE);
                questions_info_ask_more_tv.setVisibility(View.VISIBLE);
                // Locked text is cut to a 210-unit high preview with the pay buttons shown.
                // Unlocked text uses height -2, WRAP_CONTENT, so the whole text shows.
                AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) questions_info_ask_text.getLayoutParams();
                layoutParams.height = AutoUtils.getPercentWidthSize(210);
                questions_info_ask_text.setLayoutParams(layoutParams);
            } else {
                questions_info_ask_more.setVisibility(View.GONE);
                questions_info_ask_more_tv.setVisibility(View.GONE);
                AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) questions_info_ask_text.getLayoutParams();
                layoutParams.height = -2;
                questions_info_ask_text.setLayoutParams(layoutParams);
            }
            initAskWebText(questionsInfo.getContent_text());
        }
        is_charge = questionsInfo.getIs_charge();
        Glide.with(this).load(questionsInfo.getTeacher_cover()).into(questions_info_question_video_bg);
        // An empty or "0" answer time means no answer yet. When is_charge is "1" the waiting panel
        // replaces the comment header and the bottom action bar; otherwise the bottom bar stays.
        if (StringUtils.isEmpty(questionsInfo.getTeacher_comment_time()) || "0".equals(questionsInfo.getTeacher_comment_time())) {
            questions_info_question.setVisibility(View.GONE);
            if ("1".equals(is_charge)) {
                questions_info_loadingteacher.setVisibility(View.VISIBLE);
                questions_info_pinglun.setVisibility(View.GONE);
                questions_info_pinglun_wu.setVisibility(View.GONE);
                questions_info_di.setVisibility(View.GONE);
            } else {
                questions_info_loadingteacher.setVisibility(View.GONE);
                questions_info_di.setVisibility(View.VISIBLE);
            }

            questions_info_question_appreciate.setVisibility(View.GONE);
        } else {
            questions_info_di.setVisibility(View.VISIBLE);
            questions_info_question.setVisibility(View.VISIBLE);
            questions_info_loadingteacher.setVisibility(View.GONE);
            Glide.with(this).load(questionsInfo.getPicture()).transform(new GlideCircleTransform(mContext)).into(questions_info_question_iv_icon);
            questions_info_question_tv_name.setText(questionsInfo.getTeacher_name());
            // The answer time is seconds as well and is multiplied to milliseconds in the same
            // way.
            questions_info_question_tv_time.setText(ytdtimeformat.format(Long.parseLong(questionsInfo.getTeacher_comment_time()) * 1000));
            if ("1".equals(consume) && "1".equals(is_charge)) {
                questions_info_question.setIntercept(true);
            } else {
                questions_info_question.setIntercept(false);
            }
            // The answer section works like the ask lock: while consume and is_charge are both
            // "1", a tap under 200 ms opens questionPay. The down time is recorded even when
            // unlocked.
            questions_info_question.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        questiondowntime = System.currentTimeMillis();
                    }
                    if ("1".equals(consume) && "1".equals(is_charge)) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if ((System.currentTimeMillis() - questiondowntime) < 200) {
                                questionPay();
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });
            questions_info_question_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    questionPay();
                }
            });
            questions_info_question_more_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    questionPay();
                }
            });

            if ("0".equals(questionsInfo.getTeacher_video()) || StringUtils.isEmpty(questionsInfo.getTeacher_video())) {
                questions_info_question_video.setVisibility(View.GONE);
            } else {
                questions_info_question_video.setVisibility(View.VISIBLE);
            }

            if ("0".equals(questionsInfo.getTeacher_audio()) || StringUtils.isEmpty(questionsInfo.getTeacher_audio())) {
                questions_info_question_mp3.setVisibility(View.GONE);
            } else {
                questions_info_question_mp3.setVisibility(View.VISIBLE);
                // Same duration seeding as the ask audio, using the server's answer audio time in
                // seconds.
                if (questionMp3Time == 0) {
                    questionMp3Time = Integer.parseInt(StringUtils.isEmpty(questionsInfo.getTeacher_audio_time()) ? "0" : questionsInfo.getTeacher_audio_time()) * 1000;
                }
                initQuestionMp3Player(questionsInfo.getTeacher_audio());
                question_info_question_mp3_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (questionMp3Player != null) {
                            if (questionMp3Player.isPlaying()) {
                                questionMp3Player.pause();
                                Glide.with(QuestionsInfoActivity.this).load(R.mipmap.icon_luyin_bofang).into(question_info_question_mp3_play);
                            } else {
                                // 回答的音频
                                if (!questionMp3Readly) {
                                    mp3pPayerType = "2";
                                    ToastUtil.show("音频正在加载中，请稍等");
                                } else {
                                    playQuestionMp3();
                                }
                            }
                        }
                    }
                });

            }

            if (StringUtils.isEmpty(questionsInfo.getTeacher_text())) {
                questions_info_question_text.setVisibility(View.GONE);
                questions_info_question_more.setVisibility(View.GONE);
                questions_info_question_more_tv.setVisibility(View.GONE);
            } else {
                questions_info_question_text.setVisibility(View.VISIBLE);
                if ("1".equals(consume) && "1".equals(is_charge)) {
                    questions_info_question_more.setVisibility(View.VISIBLE);
                    questions_info_question_more_tv.setVisibility(View.VISIBLE);
                    AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) questions_info_question_text.getLayoutParams();
                    layoutParams.height = AutoUtils.getPercentWidthSize(210);
                    questions_info_question_text.setLayoutParams(layoutParams);
                } else {
                    questions_info_question_more.setVisibility(View.GONE);
                    questions_info_question_more_tv.setVisibility(View.GONE);
                    AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) questions_info_question_text.getLayoutParams();
                    layoutParams.height = -2;
                    questions_info_question_text.setLayoutParams(layoutParams);
                }
                initQuestionWebText(questionsInfo.getTeacher_text());
            }
            // The reward area shows only for unlocked answers. Its count is parsed without an
            // empty check, and payGoldSucc "3" adds to it locally.
            if ("1".equals(consume) && "1".equals(is_charge)) {
                questions_info_question_appreciate.setVisibility(View.GONE);
            } else {
                questions_info_question_appreciate.setVisibility(View.VISIBLE);
                questions_info_question_appreciate_number.setText(questionsInfo.getMoney_appreciate_number() + "人赞赏");
                appreciate_number = Integer.parseInt(questionsInfo.getMoney_appreciate_number());
                questions_info_question_tv_appreciate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.getReward();
                    }
                });
            }
        }

        // Stored before the comment list is rebuilt, so showBox and send look up replies in the
        // data just loaded.
        this.data = questionsInfo;
        // The adapter holds this same list, so it is cleared and refilled rather than replaced.
        comments.clear();
        if (questionsInfo.getComment_data() != null) {
            comments.addAll(questionsInfo.getComment_data());
            questions_info_pinglun_wu.setVisibility(View.GONE);
        } else {
            if (questions_info_pinglun.getVisibility() == View.VISIBLE) {
                questions_info_pinglun_wu.setVisibility(View.GONE);
            } else {
                questions_info_pinglun_wu.setVisibility(View.GONE);
            }
        }
        // The comment header is shown only for a non-empty count other than "0"; otherwise its
        // current visibility is kept.
        if (!StringUtils.isEmpty(questionsInfo.getComment_num()) && !"0".equals(questionsInfo.getComment_num())) {
            questions_info_pinglun.setVisibility(View.VISIBLE);
            questions_info_pinglun_num.setText(questionsInfo.getComment_num());
        }
        if (adapter == null) {
            linearLayoutManager = new SmoothScrollLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);

            // The adapter gets the comments list itself, so positions passed back to its listener
            // index comments directly.
            adapter = new QuestionsInfoAdapter(this, comments, question_id);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            adapter.setOnInfoReplyPingLunZanListener(new QuestionsInfoAdapter.OnInfoReplyPingLunZanListener() {
                @Override
                public void onPingLunZan(View v, int position, String appreciate) {
                    // The adapter passes the requested zan state in appreciate, and the busy flag
                    // blocks a second request until setPinglunZanResult or setPinglunZanError
                    // runs.
                    if (!isPinglunZaning) {
                        isPinglunZaning = true;
                        presenter.pinglunZan(comments.get(position).getComment_id(), "", appreciate, position);
                    }
                }

                @Override
                public void onReplayPingLun(View v, int postion) {
                    showBox(postion);
                }
            });
            // The header becomes row 0 and comment i becomes row i+1.
            wrapper = new HeaderAndFooterWrapper(adapter);
            wrapper.addHeaderView(headView);
            recyclerView.setAdapter(wrapper);
            wrapper.notifyDataSetChanged();
        } else {
            wrapper.notifyDataSetChanged();
        }
        // After a top-level comment the list is in newest order, so row 1, the first comment below
        // the header, is the new one.
        if (pingluned) {
            recyclerView.scrollToPosition(1);
        }
        pingluned = false;
        huifued = false;
    }

    /**
     * Opens the input overlay for a new comment (-1) or a reply to the comment at postion.
     * Choosing a different target clears the draft text and picture, while reopening the same
     * target keeps the draft. The hint names the comment's author, taken from the loaded comment
     * data.
     */
    private void showBox(int postion) {
        if (postion != replyPostion) {
            replyPostion = postion;
            questions_info_et_box.setText("");
            imgUrl = "";
            questions_info_selafter_picture.setVisibility(View.GONE);
        }
        if (replyPostion != -1) {
            questions_info_et_box.setHint("回复" + data.getComment_data().get(replyPostion).getU_realname());
        } else {
            questions_info_et_box.setHint("请输入评论内容");
        }
        // The box is made focusable and given focus before showSoftInput, since the keyboard is
        // only shown for a focused view.
        questions_info_et_box.setFocusable(true);
        questions_info_et_box.setFocusableInTouchMode(true);
        questions_info_et_box.requestFocus();
        imm.showSoftInput(questions_info_et_box, 0);
        questions_info_di_pinglun.setVisibility(View.VISIBLE);
    }


    /**
     * Draws the bottom bar: pressed or normal icons for zan and shoucang, and each counter, with
     * any count of zero or below shown as "0". For example, appreciate_count -1 shows "0".
     */
    private void setDiData() {
        if ("1".equals(is_appreciate_check)) {
            Glide.with(this).load(R.mipmap.icon_dianzan_pressed).into(questions_info_iv_zan);
        } else {
            Glide.with(this).load(R.mipmap.icon_dianzan_normal).into(questions_info_iv_zan);
        }
        if ("1".equals(is_collection_check)) {
            Glide.with(this).load(R.mipmap.icon_shoucang_pressed).into(questions_info_iv_shoucang);
        } else {
            Glide.with(this).load(R.mipmap.icon_shoucang_normal).into(questions_info_iv_shoucang);
        }

        if (appreciate_count > 0) {
            questions_info_tv_zan.setText(appreciate_count + "");
        } else {
            questions_info_tv_zan.setText("0");
        }

        if (comment_num > 0) {
            questions_info_tv_pinglun.setText(comment_num + "");
        } else {
            questions_info_tv_pinglun.setText("0");
        }

        if (collection_count > 0) {
            questions_info_tv_shoucang.setText(collection_count + "");
        } else {
            questions_info_tv_shoucang.setText("0");
        }

        if (browse_count > 0) {
            questions_info_tv_browse.setText(browse_count + "");
        } else {
            questions_info_tv_browse.setText("0");
        }
    }

    /**
     * Prices viewing the ask content. A VIP with status "1" or "2" pays discount_consume when it
     * is non-empty; everyone else pays total_consume. The amount is stored in realy_consume and
     * confirmed with payment type "1".
     */
    private void askPay() {
        QuestionTipDialog dialog = new QuestionTipDialog(QuestionsInfoActivity.this, R.style.dialog_notitle, "确认支付");

        dialog.show();
        dialog.showX();
        dialog.hideTitle();
        dialog.setTip("查看老师提问需");

        if (SharedObj.isVip(this)) {
            if ("1".equals(SharedObj.getVipStatus(this)) || "2".equals(SharedObj.getVipStatus(this))) {
                if (!StringUtils.isEmpty(discount_consume)) {
                    dialog.showTipGole(discount_consume);
                    realy_consume = discount_consume;
                } else {
                    dialog.showTipGole(total_consume);
                    realy_consume = total_consume;
                }
            } else {

                dialog.showTipGole(total_consume);
                realy_consume = total_consume;
            }
        } else {
            dialog.showTipGole(total_consume);
            realy_consume = total_consume;
        }

        // Confirming sends the payment and closes the dialog. The result comes back through
        // payGoldSucc or payGoldFail, or buyGold when the balance is short.
        dialog.setOnFirstListener(new QuestionTipDialog.OnFirstListener() {
            @Override
            public void onFirst(QuestionTipDialog _dialog) {
                presenter.payGold(question_id, realy_consume, "1");
                _dialog.dismiss();
            }
        });
    }

    /**
     * Prices the answer at total_consume with no VIP discount and confirms with payment type "2".
     */
    private void questionPay() {
        QuestionTipDialog dialog = new QuestionTipDialog(QuestionsInfoActivity.this, R.style.dialog_notitle, "确认支付");

        dialog.show();
        dialog.showX();
        dialog.hideTitle();
        dialog.setTip("旁听该回答需");
        realy_consume = total_consume;
        dialog.showTipGole(realy_consume);

        dialog.setOnFirstListener(new QuestionTipDialog.OnFirstListener() {
            @Override
            public void onFirst(QuestionTipDialog _dialog) {
                presenter.payGold(question_id, realy_consume, "2");
                _dialog.dismiss();
            }
        });
    }

    /**
     * Creates the ask MediaPlayer once and prepares it asynchronously, so askMp3Readly stays false
     * until onPrepared runs. The listeners keep the player reusable: completion resets and
     * prepares it again from the same URL. An IOException from setDataSource is only printed.
     */
    private void initAskMp3Player(String url) {
        if (askMp3Player == null) {
            question_info_ask_mp3_nowtime.setText("00:00");
            question_info_ask_mp3_time.setText(timeformat.format(askMp3Time));
            askMp3Player = new MediaPlayer();
            try {
                askMp3Player.setDataSource(url);
                askMp3Player.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
            askMp3Player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                }
            });
            askMp3Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Keeps the measured duration. The shown total changes only if it differs from
                    // the server value by more than one second, e.g. 30000 against 30450 leaves
                    // "00:30", while askMp3Time still becomes 30450.
                    if (askMp3Time != mp.getDuration()) {
                        if (Math.abs(mp.getDuration() - askMp3Time) > 1000) {
                            question_info_ask_mp3_time.setText(timeformat.format(mp.getDuration()));
                        }
                        askMp3Time = mp.getDuration();
                    }
                    // If the user tapped before preparation finished, this starts playback and
                    // clears the mark. Otherwise a preparation with askMp3Readly false only marks
                    // the clip ready and leaves it paused.
                    if ("1".equals(mp3pPayerType)) {
                        askMp3Readly = true;
                        playAskMp3();
                        mp3pPayerType = "";
                    } else {
                        if (!askMp3Readly) {
                            askMp3Readly = true;
                            return;
                        }
                        playAskMp3();
                    }
                }
            });
            // At the end the clip is rewound in the UI and the player is reset and prepared again
            // from the same URL. askMp3Readly stays false until that preparation finishes, so an
            // immediate tap is recorded rather than played.
            askMp3Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    askMp3Readly = false;
                    Glide.with(QuestionsInfoActivity.this).load(R.mipmap.icon_luyin_bofang).into(question_info_ask_mp3_play);
                    question_info_ask_mp3_move.setTranslationX(0);
                    questions_info_ask_mp3_progressbar.setProgress(0);
                    question_info_ask_mp3_nowtime.setText("00:00");
                    mp.stop();
                    mp.reset();
                    try {
                        askMp3Player.setDataSource(url);
                        askMp3Player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Returning false means MediaPlayer then calls the completion listener, which resets
            // the player for another try.
            askMp3Player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("QuestionsInfoActivity", "askmp3播放中发生错误:" + what + "   extra:" + extra);
                    return false;
                }
            });
        }
    }

    /**
     * Answer-audio mirror of initAskMp3Player, marked with type "2" and controlled by the question
     * fields.
     */
    private void initQuestionMp3Player(String url) {
        if (questionMp3Player == null) {
            question_info_question_mp3_nowtime.setText("00:00");
            question_info_question_mp3_time.setText(timeformat.format(questionMp3Time));
            questionMp3Player = new MediaPlayer();
            try {
                questionMp3Player.setDataSource(url);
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
                    if (questionMp3Time != mp.getDuration()) {
                        if (questionMp3Time != mp.getDuration()) {
                            if (Math.abs(mp.getDuration() - questionMp3Time) > 1000) {
                                question_info_question_mp3_time.setText(timeformat.format(mp.getDuration()));
                            }
                            questionMp3Time = mp.getDuration();
                        }
                    }
                    if ("2".equals(mp3pPayerType)) {
                        questionMp3Readly = true;
                        playQuestionMp3();
                        mp3pPayerType = "";
                    } else {
                        if (!questionMp3Readly) {
                            questionMp3Readly = true;
                            return;
                        }
                        playQuestionMp3();
                    }
                }
            });
            questionMp3Player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    questionMp3Readly = false;
                    Glide.with(QuestionsInfoActivity.this).load(R.mipmap.icon_luyin_bofang).into(question_info_question_mp3_play);
                    question_info_question_mp3_move.setTranslationX(0);
                    questions_info_question_mp3_progressbar.setProgress(0);
                    question_info_question_mp3_nowtime.setText("00:00");
                    mp.stop();
                    mp.reset();
                    try {
                        questionMp3Player.setDataSource(url);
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
     * Background thread that follows answer playback, reading the position about once a second and
     * posting the progress, thumb offset and time to the main thread. It ends when the player is
     * gone or no longer playing after a sleep, or when the position passes questionMp3Time.
     */
    class QuestionMp3Thread extends Thread {
        @Override
        public void run() {
            if (questionMp3Player != null) {
                int currentPosition = questionMp3Player.getCurrentPosition();
                while (currentPosition <= questionMp3Time) {
                    currentPosition = questionMp3Player.getCurrentPosition();
                    final int finalCurrentPosition = currentPosition;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isQuestionMoving) {
                                if (questionMp3Time != 0) {
                                    // Integer percentage from long division, e.g. 15000 × 100 /
                                    // 60000 = 25. The thumb offset uses the same fraction of the
                                    // track width, and the shown time adds 300 ms.
                                    questions_info_question_mp3_progressbar.setProgress((int) (finalCurrentPosition * 100 / questionMp3Time));
                                    question_info_question_mp3_move.setTranslationX(finalCurrentPosition * 1.0f / questionMp3Time * AutoUtils.getPercentWidthSize(645));
                                    question_info_question_mp3_nowtime.setText(timeformat.format(finalCurrentPosition + 300));
                                }
                            }
                        }
                    });
                    // Sleeping before the playing check means a pause ends the thread within about
                    // a second. onDestroy nulls the player, which also ends it.
                    SystemClock.sleep(1000);
                    if (questionMp3Player != null) {
                        if (!questionMp3Player.isPlaying()) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Ask-audio mirror of QuestionMp3Thread.
     */
    class AskMp3Thread extends Thread {
        @Override
        public void run() {
            if (askMp3Player != null) {
                int currentPosition = askMp3Player.getCurrentPosition();
                while (currentPosition <= askMp3Time) {
                    currentPosition = askMp3Player.getCurrentPosition();
                    final int finalCurrentPosition = currentPosition;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAskMoving) {
                                if (askMp3Time != 0) {
                                    questions_info_ask_mp3_progressbar.setProgress((int) (finalCurrentPosition * 100 / askMp3Time));
                                    question_info_ask_mp3_move.setTranslationX(finalCurrentPosition * 1.0f / askMp3Time * AutoUtils.getPercentWidthSize(645));
                                    question_info_ask_mp3_nowtime.setText(timeformat.format(finalCurrentPosition + 300));
                                }
                            }
                        }
                    });
                    SystemClock.sleep(1000);
                    if (askMp3Player != null) {
                        if (!askMp3Player.isPlaying()) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }

        }
    }

    /**
     * Shows the ask HTML in the web view with a single-column layout and fixed 100% text zoom. The
     * content is wrapped in a style block that makes images full width, then in a div with the
     * text color and size, and is loaded with no base URL.
     */
    private void initAskWebText(String contentText) {
        WebSettings settings = questions_info_ask_text.getSettings();
        settings.setLoadWithOverviewMode(true);
        questions_info_ask_text.setVerticalScrollBarEnabled(false);
        questions_info_ask_text.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setTextZoom(100);
        String head = "</Div><head><style>" +
                "img{ width:100%;" +
                "}  " +
                "</style></head>";
        String tail = "<div style=\"color:#333333;line-height:22px;font-size:15px;\">";
        contentText = head + tail + contentText + "</div>";

        questions_info_ask_text.loadDataWithBaseURL(null, contentText, "text/html", "utf-8", null);
        questions_info_ask_text.setWebViewClient(new WebViewClient());
    }

    /**
     * Same rendering for the answer text, with the images' width marked important and the content
     * wrapped in a paragraph instead of a div.
     */
    private void initQuestionWebText(String contentText) {
        WebSettings settings = questions_info_question_text.getSettings();
        settings.setLoadWithOverviewMode(true);
        questions_info_question_text.setVerticalScrollBarEnabled(false);
        questions_info_question_text.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        questions_info_question_text.setWebViewClient(new WebViewClient());
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setTextZoom(100);
        String head = "</Div><head><style>" +
                "img{ width:100% !important;}" +
                "</style></head>";
        String tail = "<p style=\"color:#333333;line-height:22px;font-size:15px;\">";
        contentText = head + tail + contentText + "</p>";
        questions_info_question_text.loadDataWithBaseURL(null, contentText, "text/html", "utf-8", null);
    }

    /**
     * The only path to a reload. The presenter answers through setData, using the current
     * order_time.
     */
    @Override
    public void loadData(boolean isRefresh) {
        presenter.getData(isRefresh, question_id, order_time, teacher_problem);
    }

    /**
     * Single click handler for the bound views, dispatched by view id.
     */
    @OnClick({R.id.ib_back, R.id.ib_notify, R.id.questions_info_all_zan, R.id.questions_info_all_pinglun, R.id.questions_info_all_report,
            R.id.questions_info_all_shoucang, R.id.questions_info_di_pinglun, R.id.questions_info_selpicture, R.id.questions_info_tv_sendpinglun
            , R.id.questions_info_iv_selafter_picture, R.id.questions_info_iv_selafter_x})
    public void onclick(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        } else if (view.getId() == R.id.ib_notify) {
            // Sharing needs an SD card and the storage permissions. Without them the permission
            // request goes out under REQUEST_CODE and onRequestPermissionsResult finishes the
            // share.
            if (SDCardUtils.ExistSDCard()) {
                if (checkMyPermission(permiss)) {
                    shareQuestion();
                } else {
                    PermissionUtil.setPremission(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。", permiss, REQUEST_CODE);
                }
            } else {
                ToastUtil.show("SD卡不存在");
            }
        } else if (view.getId() == R.id.questions_info_all_zan) {
            // 赞赏或取消赞赏
            if ("1".equals(is_appreciate_check)) {
                // A current zan of "1" sends "2" to remove it; any other value sends "1" to add
                // it. setQuestionZanResult reports which state resulted.
                if (!isQuestionZaning) {
                    isQuestionZaning = true;
                    presenter.questionZan(question_id, "1", "2");
                }
            } else {
                if (!isQuestionZaning) {
                    isQuestionZaning = true;
                    presenter.questionZan(question_id, "1", "1");
                }
            }
        } else if (view.getId() == R.id.questions_info_all_pinglun) {
            showBox(-1);
        } else if (view.getId() == R.id.questions_info_all_report) {
            showReportDialog();
        } else if (view.getId() == R.id.questions_info_all_shoucang) {
            // 收藏或取消收藏
            if ("1".equals(is_collection_check)) {
                // Same toggle for shoucang: "2" removes it and "1" adds it.
                if (!isShoucanging) {
                    isShoucanging = true;
                    presenter.shoucang(question_id, "2");
                }
            } else {
                if (!isShoucanging) {
                    isShoucanging = true;
                    presenter.shoucang(question_id, "1");
                }
            }
        } else if (view.getId() == R.id.questions_info_di_pinglun) {
            // Tapping the overlay hides the keyboard and the input panel but keeps the draft.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            questions_info_di_pinglun.setVisibility(View.GONE);
        } else if (view.getId() == R.id.questions_info_selpicture) {
            if (SDCardUtils.ExistSDCard()) {
                // Opens the image picker for external images. onActivityResult then scales, saves
                // and uploads the chosen picture.
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(i, REQUEST_CAMERA);

            } else {
                ToastUtil.show("SD卡不存在");
            }
        } else if (view.getId() == R.id.questions_info_tv_sendpinglun) {
            // Empty text or more than 140 characters is refused before the busy check, so a
            // refused tap does not set isSending.
            String content = questions_info_et_box.getText().toString();
            if (StringUtils.isEmpty(content)) {
                ToastUtil.show("内容不能为空");
                return;
            }
            if (content.length() > 140) {
                ToastUtil.show("最多输入140字");
                return;
            }

            if (!isSending) {
                isSending = true;
                // replyPostion -1 posts a top-level comment. Otherwise the reply goes to the
                // comment's id taken from the loaded comment data.
                if (replyPostion == -1) {
                    presenter.sendContent(question_id, content, "", imgUrl, "");
                } else {
                    presenter.sendContent(question_id, content, data.getComment_data().get(replyPostion).getComment_id(), imgUrl, "");
                }
            }
        } else if (view.getId() == R.id.questions_info_iv_selafter_picture) {
            // Opens the attached picture full-screen by its uploaded URL.
            Intent intent = new Intent(this, ImgActivity.class);
            intent.putExtra("url", imgUrl);
            startActivity(intent);
        } else if (view.getId() == R.id.questions_info_iv_selafter_x) {
            imgUrl = "";
            questions_info_selafter_picture.setVisibility(View.GONE);
        }
    }

    private void showReportDialog() {
        ReportDialog dialog = new ReportDialog(question_id, mContext, R.style.dialog_notitle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 赞评论或取消赞评论
    @Override
    public void setPinglunZanResult(String appreciate, int position) {
        // Applies a comment's zan result to comments in place, adding or removing one from its
        // count, with an empty count read as 0, then refreshes through the wrapper so the header
        // offset is kept.
        isPinglunZaning = false;
        if ("1".equals(appreciate)) {
            comments.get(position).setIs_appreciate_check("1");
            comments.get(position).setAppreciate_count((Integer.parseInt(StringUtils.isEmpty(comments.get(position).getAppreciate_count()) ? "0" : comments.get(position).getAppreciate_count()) + 1) + "");
        } else {
            comments.get(position).setIs_appreciate_check("");
            comments.get(position).setAppreciate_count((Integer.parseInt(StringUtils.isEmpty(comments.get(position).getAppreciate_count()) ? "0" : comments.get(position).getAppreciate_count()) - 1) + "");
        }
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void setPinglunZanError(String msg) {
        isPinglunZaning = false;
        ToastUtil.show(msg);
    }

    // 点赞或取消点赞
    @Override
    public void setQuestionZanResult(String appreciate) {
        // Applies the question zan result locally instead of reloading. The event with type "1"
        // tells the caller's list the new state for selPosition.
        isQuestionZaning = false;

        if ("1".equals(appreciate)) {
            is_appreciate_check = "1";
            appreciate_count++;
        } else {
            is_appreciate_check = "";
            appreciate_count--;
        }
        setDiData();
        RxBus.getInstance().post(new QuestionHomeEvent("1", is_appreciate_check, selPosition));
    }

    @Override
    public void setQuestionZanError(String msg) {
        isQuestionZaning = false;
        ToastUtil.show(msg);
    }

    // 收藏或取消收藏
    @Override
    public void setShoucangResult(String collection) {
        // Same as the zan result for shoucang, with event type "2"; a from of "my" also notifies
        // the user's own list.
        isShoucanging = false;
        if ("1".equals(collection)) {
            is_collection_check = "1";
            collection_count++;
        } else {
            is_collection_check = "";
            collection_count--;
        }
        if ("my".equals(from)) {
            RxBus.getInstance().post(new UserCollectQuestionEvent());
        }
        setDiData();
        RxBus.getInstance().post(new QuestionHomeEvent("2", is_collection_check, selPosition));
    }

    @Override
    public void setShoucangError(String msg) {
        isShoucanging = false;
        ToastUtil.show(msg);
    }

    //上传照片成功
    @Override
    public void updateImgSucc(String url) {
        // The preview panel is shown even if url is null, but imgUrl and the image change only for
        // a non-null URL.
        isUpdateing = false;
        questions_info_selafter_picture.setVisibility(View.VISIBLE);
        if (url != null) {
            imgUrl = url;
            Glide.with(QuestionsInfoActivity.this).load(url).into(questions_info_iv_selafter_picture);
        }
    }

    //上传图片失败
    @Override
    public void updateImgFail(String msg) {
        isUpdateing = false;
        ToastUtil.show(msg);
    }

    @Override
    public void sendContentSucc(String result) {
        questions_info_di_pinglun.setVisibility(View.GONE);
        imm.hideSoftInputFromWindow(questions_info_et_box.getWindowToken(), 0);
        questions_info_et_box.setText("");
        imgUrl = "";
        questions_info_selafter_picture.setVisibility(View.GONE);
        if (StringUtils.isEmpty(result)) {
            ToastUtil.show("评论成功");
            RxBus.getInstance().post(new QuestionHomeEvent("3", "", selPosition));
            pingluned = true;
            questions_info_pinglun_new.setSelected(true);
            questions_info_pinglun_hot.setSelected(false);
            questions_info_pinglun_new.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            questions_info_pinglun_hot.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            order_time = "1";
        } else {
            ToastUtil.show("回复成功");
            huifued = true;
        }
        if (locationpinglun) {
            locationpinglun = false;
        }
        loadData(true);
        isSending = false;
    }

    @Override
    public void sendContentFail(String msg) {
        ToastUtil.show(msg);
        isSending = false;
    }

    @Override
    public void payGoldSucc(String result) {
        // "1" unlocks the ask section and "2" the answer, each giving the text its full height,
        // hiding the pay buttons and turning interception off without a reload. "3" is a completed
        // reward and adds one to the local reward count.
        if ("1".equals(result)) {///支付提问
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) questions_info_ask_text.getLayoutParams();
            layoutParams.height = -2;
            questions_info_ask_text.setLayoutParams(layoutParams);
            is_side_cost = "0";
            consume = "0";
            questions_info_ask_more.setVisibility(View.GONE);
            questions_info_ask_more_tv.setVisibility(View.GONE);
            questions_info_ask.setIntercept(false);
            ToastUtil.show("支付成功");
        } else if ("2".equals(result)) {//支付回答
            AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) questions_info_question_text.getLayoutParams();
            layoutParams.height = -2;
            questions_info_question_text.setLayoutParams(layoutParams);
            is_charge = "0";
            consume = "0";
            questions_info_question_more.setVisibility(View.GONE);
            questions_info_question_more_tv.setVisibility(View.GONE);
            questions_info_question.setIntercept(false);
            // 支付完了隐藏旁听，显示赞赏
            questions_info_question_appreciate.setVisibility(View.VISIBLE);
            // Once the answer is paid for, the reward area takes over from the pay buttons, using
            // the reward count from the loaded data.
            questions_info_question_appreciate_number.setText(data.getMoney_appreciate_number() + "人赞赏");
            // 存储赞赏的数量
            appreciate_number = Integer.parseInt(data.getMoney_appreciate_number());
            questions_info_question_tv_appreciate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.getReward();
                }
            });
            ToastUtil.show("支付成功");
        } else if ("3".equals(result)) {//赞赏成功
            ToastUtil.show("谢谢您的赞赏");
            appreciate_number++;
            questions_info_question_appreciate_number.setText(appreciate_number + "人赞赏");
        }

    }

    @Override
    public void payGoldFail(String code, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Called by the presenter when the balance is too low. The second button opens the top-up
     * screen.
     */
    @Override
    public void buyGold() {
        QuestionTipDialog dialog = new QuestionTipDialog(QuestionsInfoActivity.this, R.style.dialog_notitle, "暂时不去", "充金果");
        dialog.show();
        dialog.hideTitle();
        dialog.setTip("金果不够了，快去充上吧");
        dialog.setOnSecondListener(new QuestionTipDialog.OnSecondListener() {
            @Override
            public void onSecond(QuestionTipDialog _dialog) {
                startActivity(new Intent(QuestionsInfoActivity.this, PayGoldActivity.class));
                _dialog.dismiss();
            }
        });
    }

    /**
     * Lets the user pick a reward amount from the presenter's list and pays it with type "3",
     * which comes back as payGoldSucc "3".
     */
    @Override
    public void showGiveDialog(ArrayList<String> list) {
        AdmireDialog dialog = new AdmireDialog(QuestionsInfoActivity.this, R.style.dialog_notitle, list);
        dialog.show();
        dialog.setOnResultGoldNumListener(new AdmireDialog.OnResultGoldNumListener() {
            @Override
            public void onGoldNum(String goldNum) {
                presenter.payGiveGold(question_id, goldNum, "3");
            }
        });
    }

    /**
     * Shares a web link built from the question URL constant plus question_id, titled with the
     * question title, to the four listed targets. A successful share is reported to the server
     * through shareadd.
     */
    private void shareQuestion() {
        if (questionsInfo == null) {
            return;
        }
        UMImage image = new UMImage(this, R.mipmap.logoclient);
        UMWeb web = new UMWeb(String.format(Constants.Url.ASK_QUESTION_HONE_ITEM + question_id));
        web.setTitle(questionsInfo.getTitle());//标题
        web.setDescription(getString(R.string.questions_share_question_vice_title));
        web.setThumb(image);  //缩略图

        ShareBoardConfig config = new ShareBoardConfig().setIndicatorVisibility(false);
        new ShareAction(QuestionsInfoActivity.this)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show("分享成功");
                        presenter.shareadd(question_id, selPosition);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show("分享失败" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show("取消分享");
                    }
                }).open(config);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA && data != null) {
            // Handles only the gallery pick with data. The image is decoded through ImageUtil with
            // 750 and 1330 as size arguments, saved as "tbx_" plus the current millis, and
            // uploaded from the app's external cache dir as that name plus ".png" if saving worked
            // and no upload is running.
            Bitmap bitmap = ImageUtil.decodeUri(QuestionsInfoActivity.this, data.getData(), 750, 1330);
            if (bitmap == null) {
                ToastUtil.show("获取图片失败");
            }
            String s = "tbx_" + System.currentTimeMillis();
            boolean b = SaveBitmapUtil.saveBitmapToSDCard(bitmap, s);
            if (b && !isUpdateing) {
                isUpdateing = true;
                presenter.updateImg(new File(BaseApplication.getAppContext().getExternalCacheDir(), s + ".png"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK also gets the result, which it needs for its share callbacks.
        UMShareAPI.get(QuestionsInfoActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes an open input overlay and only leaves the screen when the overlay is
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if (questions_info_di_pinglun.getVisibility() == View.VISIBLE) {
            questions_info_di_pinglun.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAskMp3Player();
        pauseQuestionMp3Player();

    }

    /**
     * Unsubscribes the three RxBus listeners, releases both players and interrupts the progress
     * threads. Nulling the players also makes any running thread return after its next sleep.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriber.unsubscribe();
        playerSubscription.unsubscribe();
        askPlayerSubscription.unsubscribe();
        if (askMp3Player != null) {
            askMp3Player.release();
            askMp3Player = null;
        }
        if (askMp3Thread != null) {
            askMp3Thread.interrupt();
            askMp3Thread = null;
        }
        if (questionMp3Player != null) {
            questionMp3Player.release();
            questionMp3Player = null;
        }
        if (questionMp3Thread != null) {
            questionMp3Thread.interrupt();
            questionMp3Thread = null;
        }
    }

    /**
     * 权限申请失败的回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only for permissions denied for good: the dialog offers the system settings screen,
        // under REQUEST_READ_PERM.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请读写权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_READ_PERM)
                    .build()
                    .show();
        }

    }

    /**
     * 权限申请成功的回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {


        // REQUEST_CODE is the code passed to PermissionUtil.setPremission. An empty grantResults
        // array counts as not granted.
        if (requestCode == REQUEST_CODE) {
            boolean hasPermission = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }

            // Shares at once when every permission was granted; otherwise sends the user to the
            // app's detail settings.
            if (hasPermission) {
                shareQuestion();
            } else {
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }
        }
    }

    /**
     * 自己写检查权限的方法
     *
     * @param permissions 权限数组
     * @return
     */
    private boolean checkMyPermission(@NonNull String[] permissions) {
        // A null or empty array counts as granted; otherwise the first permission not granted
        // gives false.
        if (permissions != null && permissions.length > 0) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
