/*
 * Abstract base for homework question pages that fills the shared title, material subtitle,
 * material-audio bar and result area, leaving the answer area to subclasses. initView registers
 * for EventBus events, calls the subclass's loadData, renders titles, tags and statistics through
 * setComment, and then wires audio and the analysis video. Playback goes through the shared
 * AudioPlayerPlus instance and its static mPlayStart and clickPlay flags. A single-thread
 * scheduler posts a progress update to the main thread once a second. Sticky "change_audio" and
 * "change_audio_start" events switch the material audio, and onPause and onDestroy pause or
 * release the player and stop the ticks.
 */
package com.belvitro.homework.work.primary.question;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.evententity.ChangeMp3PlayStatusEvent;
import com.belvitro.base.utils.AudioPlayerPlus;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.ConvertUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.match.RecyDegreeAdapter;
import com.belvitro.homework.work.primary.question.match.RecyPointAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有题型演示的父类 。演示的整个父布局都是一样的。
 *     包括，资料上面的标题等（包括最上面的阅读）
 *        答案区域的标题（包括材料的标题）
 *        最下面的，是一个回答区域，这个肯定是各个题型独有的，需要把他单独定义出来。
 */
public abstract class BaseDoHomeWorkFragment extends BaseFragmentN {

    /**
     * Shown when resolveShow is true; otherwise setComment hides it and fills the tag and
     * statistics rows through initRecy.
     */
    @Nullable
    @BindView(2131493899)
    LinearLayout resolve_linear;
    @Nullable
    @BindView(R.id.result_rl_analyze)
    RelativeLayout resultRlAnalyze;
    @BindView(R.id.result_iv_point_recy)
    RecyclerView result_iv_point_recy;
    @BindView(R.id.result_iv_degree_recy)
    RecyclerView result_iv_degree_recy;
    @BindView(R.id.result_iv_number)
    TextView result_iv_number;
    @BindView(R.id.result_iv_number_yes)
    TextView result_iv_number_yes;
    @BindView(R.id.result_lin_video)
    LinearLayout result_lin_video;
    @Nullable
    @BindView(R.id.iv_play_video)
    ImageView ivPlayVideo;
    @Nullable
    @BindView(R.id.iv_di)
    ImageView ivDi;
    @Nullable
    @BindView(R.id.result_tv_analyze)
    TextView resultTvAnalyze;
    @BindView(R.id.lin_point)
    LinearLayout lin_point;
    @BindView(R.id.lin_degree)
    LinearLayout lin_degree;
    @BindView(R.id.lin_number)
    LinearLayout lin_number;
    /**
     * initRecy writes the question id and type into this view as "qsid type= n".
     */
    @BindView(R.id.id)
    TextView title_id;
    @BindView(R.id.lin_view)
    View lin_view;
    //副标题（材料标题）
    @Nullable
    @BindView(R.id.subhead_rl)
    protected RelativeLayout subheadRl;
    @Nullable
    @BindView(R.id.subhead_tv)
    protected TextView subheadTv;
    @Nullable
    @BindView(R.id.subhead_iv_1)
    protected ImageView subheadIv1;
    @Nullable
    @BindView(R.id.subhead_iv_2)
    protected ImageView subheadIv2;
    //副标题的高度
    protected int subheadHeight = 0;

    //标题
    @Nullable
    @BindView(R.id.title_tv)
    protected TextView titleTv;
    @Nullable
    @BindView(R.id.title_iv_1)
    protected ImageView titleIv1;
    @Nullable
    @BindView(R.id.title_iv_2)
    protected ImageView titleIv2;
    //音频布局的控件
    @Nullable
    @BindView(R.id.play_audio_text_start)
    TextView play_audio_text_start;
    @Nullable
    @BindView(R.id.play_audio_text_end)
    TextView play_audio_text_end;
    @Nullable
    @BindView(R.id.play_audio_seek)
    SeekBar play_audio_seek;
    @Nullable
    @BindView(R.id.play_audio_rela)
    RelativeLayout play_audio_rela;
    @Nullable
    @BindView(R.id.play_audio_image_start)
    ImageView play_audio_image_start;

    //Activity  Fragment 的区分。
    protected int activity_type = 0;

    //所有题型的完成情况。
    protected Boolean hasDo = false;

    //每个做题页面的对象（公共的部分）
    protected PrimaryWork.QuestionBean questionBean;

    /**
     * Answer caches for child questions; setComment scans childAnswerbeans and childzhuguan to
     * decide whether isShow becomes true.
     */
    protected List<PrimaryWork.QuestionBean> childs = new ArrayList<>();
    //提交的答案的  ，把每个label等都缓存。
    protected AnswerThreeBean answerThreeBean;
    protected List<AnswerThreeBean<String>> childAnswerbeans = new ArrayList<>();
    /**
     * Each entry holds a list of string answers, one per blank; a blank counts as answered when it
     * is non-null and non-empty.
     */
    protected List<AnswerThreeBean<List<String>>> childzhuguan = new ArrayList<>();


    /**
     * Copied from questionBean in setComment.
     */
    protected String qsid;

    /**
     * setComment only ever sets this to true, once any answer is found; this class never resets
     * it.
     */
    protected boolean isShow = false;
    protected boolean resolveShow = false;

    /**
     * 判断子问题是否有标签有数据
     */
    protected boolean isQuestion;

    /**
     * loadData must run before setComment and the audio checks, because both dereference
     * questionBean. Registering with EventBus first matters: on the main thread a stored sticky
     * event is delivered inside register(). That lets a pending "change_audio_start" set
     * change_audio_start before the check below reads it.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        loadData();
        setComment();
        // The audio bar is shown only when the audio string is non-null and non-empty.
        if (questionBean.getAudio() != null && !"".equals(questionBean.getAudio())) {
            play_audio_rela.setVisibility(View.VISIBLE);
        } else {
            play_audio_rela.setVisibility(View.GONE);
        }

        //接收准备音频
        if (change_audio_start) {
            change_audio_start = false;
            setAudio(start_questionBean);
        }

        // The same one-shot handshake through a static flag on AudioPlayerPlus; the flag is
        // cleared before use so it fires only once.
        if (AudioPlayerPlus.change_audio_start) {
            AudioPlayerPlus.change_audio_start = false;
            setAudio(PlayUtils.start_questionBean);
        }

        //设置解析
        if (ivPlayVideo != null && resultRlAnalyze != null && resultTvAnalyze != null && ivDi != null) {
            setAnalyze();
        }
    }

    /**
     * 设置材料音频，没有音频时暂停播放
     */
    protected void setAudio(PrimaryWork.QuestionBean questionBean) {
        // With no audio the shared player is paused, so material from a previous question stops
        // playing.
        if (questionBean.getAudio() != null && !"".equals(questionBean.getAudio())) {
            initAudio();
            if (questionBean.getAudiotime() != null && !"".equals(questionBean.getAudiotime())) {
                play_audio_text_end.setText("/" + questionBean.getAudiotime());
            }
            // Both flags are reset before loading. mPlayStart stays false until onPrepared, and
            // clickPlay records a tap made during loading so that onPrepared can start playback
            // automatically.
            AudioPlayerPlus.mPlayStart = false;
            AudioPlayerPlus.clickPlay = false;
            AudioPlayerPlus.getInstance(mContext).reset();
            AudioPlayerPlus.getInstance(mContext).play(questionBean.getAudio());
            // initSeek needs audiotime because it parses that string to size the seek bar.
            if (questionBean.getAudiotime() != null && !"".equals(questionBean.getAudiotime())) {
                initSeek(questionBean);
            }
            // Once prepared, the player is marked ready. If the user already tapped, it starts
            // playing and shows the icon_gendu_zanting image. The duration is kept in
            // AudioPlayerPlus.
            AudioPlayerPlus.getInstance(mContext).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    AudioPlayerPlus.mPlayStart = true;
                    if (AudioPlayerPlus.clickPlay) {
                        Glide.with(mContext)
                                .load(R.mipmap.icon_gendu_zanting)
                                .into(play_audio_image_start);
                        AudioPlayerPlus.getInstance(mContext).start();
                    }
                    AudioPlayerPlus.duration = mediaPlayer.getDuration();
                }
            });
            // Ticks start right away, even before preparation; updateProgress catches whatever the
            // player throws in that state.
            scheduleSeekbarUpdate();

            // 注册播放完成的监听器。
            AudioPlayerPlus.getInstance(mContext).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Natural completion goes through the same reset as reaching the seek bar's
                    // end.
                    changePlayStatus(new ChangeMp3PlayStatusEvent(true));
                }
            });
            play_audio_image_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before preparation only remembers the intent and shows a wait message;
                    // onPrepared does the actual start.
                    if (!AudioPlayerPlus.mPlayStart) {
                        AudioPlayerPlus.clickPlay = true;
                        ToastUtil.show("请稍等，正在加载");
                        return;
                    }
                    // After a completion the ticks were stopped by changePlayStatus, so the first
                    // tap afterwards restarts them.
                    if (mPlayOver) {
                        mPlayOver = false;
                        scheduleSeekbarUpdate();
                    }
                    // Toggles pause and resume. icon_gendu_bofang marks the paused state and
                    // icon_gendu_zanting the playing state, as in onPrepared and changePlayStatus.
                    if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
                        Glide.with(getContext())
                                .load(R.mipmap.icon_gendu_bofang)
                                .into(play_audio_image_start);
                        AudioPlayerPlus.getInstance(mContext).pause();
                    } else {
                        Glide.with(getContext())
                                .load(R.mipmap.icon_gendu_zanting)
                                .into(play_audio_image_start);
                        AudioPlayerPlus.getInstance(mContext).resume();
                    }
                }
            });
        } else {
            AudioPlayerPlus.getInstance(mContext).pause();

        }
    }

    private boolean mplayStart = false;
    /**
     * Set by changePlayStatus when playback ends and cleared by the next play tap, which then
     * restarts the progress ticks.
     */
    private boolean mPlayOver = false;
    /**
     * The ticking thread; onDestroy shuts it down, and scheduleSeekbarUpdate creates a new one if
     * it finds it shut down.
     */
    private ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * The current periodic tick; stopSeekbarUpdate cancels it, and scheduleSeekbarUpdate always
     * cancels the old one before storing a new one.
     */
    private ScheduledFuture<?> mScheduleFuture;

    /**
     * Created on the thread that builds the fragment, so posted tasks run on that thread's looper;
     * ticks from the executor thread reach the views through it.
     */
    private final Handler mHandler = new Handler();
    /**
     * A single shared instance, so onDestroy can drop every pending post with one removeCallbacks
     * call.
     */
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * 扩大进度条的触摸范围，并把触摸点限制在进度条内
     */
    protected void initAudio() {
        // Returns false while mplayStart is false, which leaves the event to the SeekBar's own
        // handling.
        play_audio_seek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent middleEvent) {
                if (!mplayStart) {
                    return false;
                }
                Rect r = new Rect();
                play_audio_seek.getHitRect(r);
                // Touches up to 500 px above or below the bar's hit rect are accepted. For
                // example, with top 1000 and bottom 1040, any y from 500 to 1540 qualifies.
                if (middleEvent.getY() >= (r.top - 500) && middleEvent.getY() <= (r.bottom + 500)) {
                    // The copied event is moved to the bar's vertical centre, and x is clamped to
                    // 0 through the bar width. With a width of 600, x = -20 becomes 0 and x = 650
                    // becomes 600. The copy is then fed straight to the bar.
                    float y = r.top + (r.height() / 2);
                    float x = middleEvent.getX();

                    if (x < 0) {
                        x = 0;
                    } else if (x > r.width()) {
                        x = r.width();
                    }
                    MotionEvent event = MotionEvent.obtain(middleEvent.getDownTime(), middleEvent.getEventTime(), middleEvent.getAction(), x, y, middleEvent.getMetaState());
                    return play_audio_seek.onTouchEvent(event);
                } else {
                    return false;
                }
            }
        });
    }

    protected void initSeek(PrimaryWork.QuestionBean questionBean) {
        // audiotime is read as minutes:seconds and converted to milliseconds for the bar maximum.
        // For example, "2:05" gives (2*60+5)*1000 = 125000. Parts after the second are ignored,
        // and a non-numeric part throws NumberFormatException.
        String[] str = questionBean.getAudiotime().split(":");
        final int pro_time = (Integer.valueOf(str[0]) * 60 + Integer.valueOf(str[1])) * 1000;
        play_audio_seek.setMax(pro_time);
        play_audio_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The elapsed-time label follows every progress change, whether it comes from a
                // drag or from the ticks.
                long pp = Long.valueOf(progress);
                if (CommonUtil.stringForTime(pp) != null) {
                    play_audio_text_start.setText(CommonUtil.stringForTime(pp));
                }
                // The string comparison amounts to integer equality. Reaching exactly the maximum
                // is treated as the end of playback.
                if (("" + pro_time).equals("" + progress)) {
                    changePlayStatus(new ChangeMp3PlayStatusEvent(true));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Ticks stop during a drag so that updateProgress does not move the thumb away
                // from the finger.
                stopSeekbarUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the player jumps to the dragged position and resumes with the playing
                // icon, and ticks restart.
                AudioPlayerPlus.getInstance(mContext).seekTo(seekBar.getProgress());
                play_audio_image_start.setImageResource(R.mipmap.icon_gendu_zanting);
                AudioPlayerPlus.getInstance(mContext).resume();
                scheduleSeekbarUpdate();
            }
        });
    }

    private void scheduleSeekbarUpdate() {
        // Cancelling first keeps at most one periodic task per fragment.
        stopSeekbarUpdate();
        // onDestroy shuts the executor down, but the pager can add this same fragment again.
        if (mExecutorService.isShutdown()) {
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        if (!mExecutorService.isShutdown()) {
            // The first tick comes after 100 ms and then one every 1000 ms; each tick only posts
            // the update to mHandler.
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, 100, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick that is already running finish instead of interrupting it.
            mScheduleFuture.cancel(false);
        }
    }


    private void updateProgress() {
        // The position is in milliseconds, the same unit initSeek uses for the bar maximum, so it
        // can be set directly as progress. Any exception is logged and swallowed, so a player in a
        // bad state does not crash the main thread.
        try {
            long position = AudioPlayerPlus.getInstance(mContext).getCurrentPosition();
            play_audio_text_start.setText(CommonUtil.stringForTime(position));
            play_audio_seek.setProgress((int) position);
        } catch (Exception s) {
            Log.i("asdsadasd", s + "");
        }
    }

    /**
     * End-of-playback reset: play icon, ticks stopped, bar at 0, mPlayOver set, player rewound and
     * paused. setProgress(0) also fires onProgressChanged, which resets the elapsed label.
     */
    protected void changePlayStatus(ChangeMp3PlayStatusEvent event) {
        Glide.with(getContext()).load(R.mipmap.icon_gendu_bofang)
                .into(play_audio_image_start);
        stopSeekbarUpdate();

        play_audio_seek.setProgress(0);
        mPlayOver = true;
        AudioPlayerPlus.getInstance(mContext).seekTo(0);
        AudioPlayerPlus.getInstance(mContext).pause();
    }



    protected void setComment() {
        if (questionBean != null) {
            //设置标题
            if ("0".equals(questionBean.getTitletype())) {
                //文字
                titleTv.setVisibility(View.VISIBLE);
                titleIv1.setVisibility(View.GONE);
                titleIv2.setVisibility(View.GONE);
                titleTv.setText(StringUtils.getUnderLineText(questionBean.getQstitle()));
            } else if ("1".equals(questionBean.getTitletype())) {
                //点型
                ArrayList<String> initUrls = new Gson().fromJson(questionBean.getQstitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<List<String>> urlSize = new Gson().fromJson(questionBean.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());

                // Only one or two images are laid out. An empty width or height string becomes 0
                // before FixationImageSizeUtil.getShowSizes scales it. For example, qstitlesize
                // [["300","200"]] gives rw 300 and rh 200.
                if (initUrls != null && initUrls.size() != 0) {
                    if (initUrls.size() == 1) {
                        titleTv.setVisibility(View.GONE);
                        titleIv1.setVisibility(View.VISIBLE);
                        titleIv2.setVisibility(View.GONE);
                        int rw = StringUtils.isEmpty(urlSize.get(0).get(0)) ? 0 : Integer.parseInt(urlSize.get(0).get(0));
                        int rh = StringUtils.isEmpty(urlSize.get(0).get(1)) ? 0 : Integer.parseInt(urlSize.get(0).get(1));
                        int[] deals = FixationImageSizeUtil.getShowSizes(rw, rh);
                        Glide.with(mContext).load(initUrls.get(0)).override(deals[0], deals[1]).into(titleIv1);
                    } else if (initUrls.size() == 2) {
                        titleTv.setVisibility(View.GONE);
                        titleIv1.setVisibility(View.VISIBLE);
                        titleIv2.setVisibility(View.VISIBLE);
                        int rw = StringUtils.isEmpty(urlSize.get(0).get(0)) ? 0 : Integer.parseInt(urlSize.get(0).get(0));
                        int rh = StringUtils.isEmpty(urlSize.get(0).get(1)) ? 0 : Integer.parseInt(urlSize.get(0).get(1));
                        int[] deals = FixationImageSizeUtil.getShowSizes(rw, rh);
                        Glide.with(mContext).load(initUrls.get(0)).override(deals[0], deals[1]).into(titleIv1);

                        int rw1 = StringUtils.isEmpty(urlSize.get(1).get(0)) ? 0 : Integer.parseInt(urlSize.get(1).get(0));
                        int rh1 = StringUtils.isEmpty(urlSize.get(1).get(1)) ? 0 : Integer.parseInt(urlSize.get(1).get(1));
                        int[] deals1 = FixationImageSizeUtil.getShowSizes(rw1, rh1);
                        Glide.with(mContext).load(initUrls.get(1)).override(deals1[0], deals1[1]).into(titleIv2);
                    }
                } else {
                    //没有标题
                    titleTv.setVisibility(View.GONE);
                    titleIv1.setVisibility(View.GONE);
                    titleIv2.setVisibility(View.GONE);
                }

            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText("没有标题");
            }

            setSubhead();

            // qsid is refreshed on every call, after the title and subtitle are drawn.
            qsid = questionBean.getQsid();
            if (resolveShow) {
                resolve_linear.setVisibility(View.VISIBLE);
            } else {
                if (resolve_linear != null) {
                    resolve_linear.setVisibility(View.GONE);
                }
                initRecy();
            }
        }
        //如有子问题
        if (questionBean.getChildqs() != null) {
            //是否显示提交
            if (answerThreeBean.getAnswer_type() != null) {
                // A non-null answer type on the main answer is enough to show submission;
                // otherwise the child answer caches are searched.
                isShow = true;
            } else {
                if (childAnswerbeans != null & childAnswerbeans.size() != 0) {
                    //逐个取值
                    for (int i = 0; i < childAnswerbeans.size(); i++) {
                        if (childAnswerbeans.get(i).getAnswer_type() != null) {
                            isShow = true;
                            break;
                        }
                    }
                }
                if (childzhuguan != null && childzhuguan.size() != 0) {
                    //逐个取值对比。 只要有一个是填写了答案，那么就出现提交。
                    for (int i = 0; i < childzhuguan.size(); i++) {
                        // isShow is only ever set true here. The inner break leaves only the
                        // per-blank loop, but the outer scan has no further effect once the flag
                        // is set.
                        if (childzhuguan.get(i).getAnswer_type() != null) {
                            isShow = true;
                            break;
                        } else if (childzhuguan.get(i).getUanswer() != null && childzhuguan.get(i).getUanswer().size() != 0) {
                            //把一个填空中的答案。 再进行循环遍历
                            for (int j = 0; j < childzhuguan.get(i).getUanswer().size(); j++) {
                                if (childzhuguan.get(i).getUanswer().get(j) != null && !"".equals(childzhuguan.get(i).getUanswer().get(j))) {
                                    isShow = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void initRecy() {
        title_id.setText(questionBean.getQsid() + " type= " + questionBean.getQuestion_type());
        List<String> listTag2 = questionBean.getTag2();
        // The separator appears only when both tag lists are non-empty.
        if (questionBean.getTag1() != null && questionBean.getTag1().size() != 0 && listTag2 != null && listTag2.size() != 0) {
            lin_view.setVisibility(View.VISIBLE);
        } else {
            lin_view.setVisibility(View.GONE);
        }
        if (questionBean.getTag1() != null && questionBean.getTag1().size() != 0) {
            lin_point.setVisibility(View.VISIBLE);
            // Tag1 and tag2 each get a fresh three-column grid and adapter.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            result_iv_point_recy.setLayoutManager(layoutManager);
            RecyPointAdapter adapter = new RecyPointAdapter(getContext());
            result_iv_point_recy.setAdapter(adapter);
            adapter.setList(questionBean.getTag1());
        } else {
            lin_point.setVisibility(View.GONE);
        }
        if (listTag2 != null && listTag2.size() != 0) {
            lin_degree.setVisibility(View.VISIBLE);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            result_iv_degree_recy.setLayoutManager(layoutManager);
            RecyDegreeAdapter adapter = new RecyDegreeAdapter(getContext());
            result_iv_degree_recy.setAdapter(adapter);
            adapter.setList(questionBean.getTag2());
        } else {
            lin_degree.setVisibility(View.GONE);
        }
        // make_number and right_number arrive as strings; the row appears only when both are
        // present.
        if (questionBean.getMake_number() != null && questionBean.getRight_number() != null) {
            lin_number.setVisibility(View.VISIBLE);
            result_iv_number.setText(questionBean.getMake_number());
            // When either value is "0", right_number is shown as is with "%", so no division by a
            // zero make_number happens. For example, right "0" shows "0%".
            if ("0".equals(questionBean.getMake_number()) || "0".equals(questionBean.getRight_number())) {
                result_iv_number_yes.setText(questionBean.getRight_number() + "%");
            } else {
                Double a = Double.valueOf(questionBean.getMake_number());
                double b = Double.valueOf(Double.valueOf(questionBean.getRight_number()));
                // The rate is right over made, passed to ConvertUtil.div with 2 as its last
                // argument, then multiplied by 100 and rounded. For example, made 8 and right 6
                // give 6/8 = 0.75 and so 75%, taking div as a division to two places.
                int round = (int) Math.round(ConvertUtil.div(b, a, 2) * 100);
                result_iv_number_yes.setText(round + "%");
            }
        } else {
            lin_number.setVisibility(View.GONE);
        }

        // The analysis text shows only when paper_analyze is non-empty.
        if (questionBean.getPaper_analyze() != null && !"".equals(questionBean.getPaper_analyze())) {
            resultRlAnalyze.setVisibility(View.VISIBLE);
            resultTvAnalyze.setText(StringUtils.getUnderLineText(questionBean.getPaper_analyze()));
        } else {
            resultRlAnalyze.setVisibility(View.GONE);
        }
        List<PrimaryWork.QuestionBean> childqs = questionBean.getChildqs();
        if (childqs != null) {
            for (int i = 0; i < childqs.size(); i++) {
                // Only children with both tag lists non-null are examined. The first child with
                // any tag sets isQuestion and stops the scan; a child with both lists empty sets
                // it false.
                if (childqs.get(i).getTag1() != null && childqs.get(i).getTag2() != null) {
                    if (childqs.get(i).getTag1().size() != 0 || childqs.get(i).getTag2().size() != 0) {
                        //判断标签是否为空
                        isQuestion = true;
                        break;
                    } else {
                        isQuestion = false;
                    }
                }
            }
            // When a child carries tags, every tag and statistics row of this question is hidden
            // and the method ends before the grids are rebuilt.
            if (isQuestion) {
                //子问题中有标签，隐藏本题的标签展示
                lin_point.setVisibility(View.GONE);
                lin_degree.setVisibility(View.GONE);
                lin_number.setVisibility(View.GONE);
                lin_view.setVisibility(View.GONE);
                return;
            }
            // Without child tags the two grids are rebuilt with new adapters, which replace the
            // ones set earlier in this method.
            if (questionBean.getTag1() != null && questionBean.getTag1().size() != 0) {
                lin_point.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                result_iv_point_recy.setLayoutManager(layoutManager);
                RecyPointAdapter adapter = new RecyPointAdapter(getContext());
                result_iv_point_recy.setAdapter(adapter);
                adapter.setList(questionBean.getTag1());
            } else {
                lin_point.setVisibility(View.GONE);
            }
            if (listTag2 != null && listTag2.size() != 0) {
                lin_degree.setVisibility(View.VISIBLE);
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
                result_iv_degree_recy.setLayoutManager(layoutManager);
                RecyDegreeAdapter adapter = new RecyDegreeAdapter(getContext());
                result_iv_degree_recy.setAdapter(adapter);
                adapter.setList(questionBean.getTag2());
            } else {
                lin_degree.setVisibility(View.GONE);
            }
        }

    }

    private void setAnalyze() {
        final String qrid = questionBean.getQrid();
        // A non-empty qrid other than "0" shows the video row. A tap opens the route
        // "/play/playvideo" with qrid as "vid" and type "2". ivDi is hidden in both branches.
        if (!StringUtils.isEmpty(qrid) && !"0".equals(qrid)) {
            result_lin_video.setVisibility(View.VISIBLE);
            ivDi.setVisibility(View.GONE);
            ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动播放视频界面
                    ARouter.getInstance()
                            .build("/play/playvideo")
                            .withString("vid", qrid)
                            .withString("type", "2")
                            .navigation();

                }
            });
        } else {
            result_lin_video.setVisibility(View.GONE);
            ivDi.setVisibility(View.GONE);
        }
    }


    protected void setSubhead() {
        //设置副标题（材料标题）
        if (!StringUtils.isEmpty(questionBean.getQsvicetitle()) && subheadRl != null) {
            subheadRl.setVisibility(View.VISIBLE);
            if ("0".equals(questionBean.getVicetype())) {
                //文字
                subheadTv.setVisibility(View.VISIBLE);
                subheadIv1.setVisibility(View.GONE);
                subheadIv2.setVisibility(View.GONE);
                subheadTv.setText(StringUtils.getUnderLineText(questionBean.getQsvicetitle()));
                //因为textview需要高度高度去计算，下面就是一个去计算高度的方法
                subheadTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        //获取textview的高度
                        subheadHeight = subheadTv.getMeasuredHeight();
                        return true;
                    } });
            } else if ("1".equals(questionBean.getVicetype())) {
                //点型
                ArrayList<String> initUrls = new Gson().fromJson(questionBean.getQsvicetitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<List<String>> urlSize = new Gson().fromJson(questionBean.getQsvicetitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());
                if (initUrls != null && initUrls.size() != 0) {
                    if (initUrls.size() == 1) {
                        subheadTv.setVisibility(View.GONE);
                        subheadIv1.setVisibility(View.VISIBLE);
                        subheadIv2.setVisibility(View.GONE);
                        int rw = StringUtils.isEmpty(urlSize.get(0).get(0)) ? 0 : Integer.parseInt(urlSize.get(0).get(0));
                        int rh = StringUtils.isEmpty(urlSize.get(0).get(1)) ? 0 : Integer.parseInt(urlSize.get(0).get(1));
                        int[] deals = FixationImageSizeUtil.getShowSizes(rw, rh);
                        Glide.with(mContext).load(initUrls.get(0)).override(deals[0], deals[1]).into(subheadIv1);
                        // With one image, subheadHeight becomes its display height. With two, both
                        // heights are added to the current value, so starting from 0, heights 200
                        // and 150 give 350.
                        subheadHeight = deals[1];
                    } else if (initUrls.size() == 2) {
                        subheadTv.setVisibility(View.GONE);
                        subheadIv1.setVisibility(View.VISIBLE);
                        subheadIv2.setVisibility(View.VISIBLE);
                        int rw = StringUtils.isEmpty(urlSize.get(0).get(0)) ? 0 : Integer.parseInt(urlSize.get(0).get(0));
                        int rh = StringUtils.isEmpty(urlSize.get(0).get(1)) ? 0 : Integer.parseInt(urlSize.get(0).get(1));
                        int[] deals = FixationImageSizeUtil.getShowSizes(rw, rh);
                        Glide.with(mContext).load(initUrls.get(0)).override(deals[0], deals[1]).into(subheadIv1);
                        int rw1 = StringUtils.isEmpty(urlSize.get(1).get(0)) ? 0 : Integer.parseInt(urlSize.get(1).get(0));
                        int rh1 = StringUtils.isEmpty(urlSize.get(1).get(1)) ? 0 : Integer.parseInt(urlSize.get(1).get(1));
                        int[] deals1 = FixationImageSizeUtil.getShowSizes(rw1, rh1);
                        Glide.with(mContext).load(initUrls.get(1)).override(deals1[0], deals1[1]).into(subheadIv2);

                        subheadHeight += deals[1];
                        subheadHeight += deals1[1];
                    }
                } else {
                    //没有标题
                    subheadTv.setVisibility(View.GONE);
                    subheadIv1.setVisibility(View.GONE);
                    subheadIv2.setVisibility(View.GONE);
                }

            } else {
                subheadTv.setVisibility(View.VISIBLE);
                subheadTv.setText("没有标题");
            }

        } else if (subheadRl != null) {
            subheadRl.setVisibility(View.GONE);
        }
    }


    /**
     * Subclasses must set questionBean here, and answerThreeBean when there are child questions,
     * because initView and setComment dereference them right after this call.
     */
    protected abstract void loadData();

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page pauses the shared player and restores the play icon.
        Glide.with(mContext).load(R.mipmap.icon_gendu_bofang).into(play_audio_image_start);
        AudioPlayerPlus.getInstance(mContext).pause();
    }

    /**
     * Set by the sticky "change_audio_start" event and consumed once in initView, which then calls
     * setAudio with start_questionBean.
     */
    private boolean change_audio_start;
    private PrimaryWork.QuestionBean start_questionBean;

    /**
     * Sticky events reach a fragment that registers after they were posted. "change_audio"
     * switches the audio immediately, while "change_audio_start" is only stored for initView. Both
     * are removed after handling so they are not delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(EventBean event) {
        if ("change_audio".equals(event.getFlag())) {
            PrimaryWork.QuestionBean questionBean = (PrimaryWork.QuestionBean) event.getObj();
            Glide.with(mContext).load(R.mipmap.icon_gendu_bofang).into(play_audio_image_start);
            setAudio(questionBean);
            EventBus.getDefault().removeStickyEvent(event);
        } else if ("change_audio_start".equals(event.getFlag())) {
            change_audio_start = true;
            start_questionBean = (PrimaryWork.QuestionBean) event.getObj();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onDestroy() {
        // The shared player is reset and released, ticks are cancelled, the executor is shut down,
        // pending posts are dropped and the EventBus subscription ends. scheduleSeekbarUpdate
        // recreates the executor if this fragment is shown again.
        super.onDestroy();
        AudioPlayerPlus.getInstance(mContext).reset();
        AudioPlayerPlus.getInstance(mContext).release();
        stopSeekbarUpdate();
        mExecutorService.shutdown();
        mHandler.removeCallbacks(mUpdateProgressTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

        }
    }
}
