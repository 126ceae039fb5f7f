/*
 * Base for question fragments in a homework result view: initView registers with EventBus, lets
 * the subclass fill questionBean and the answer fields through loadData, then renders the title,
 * subtitle, tag and statistics panels and the analysis video entry from that bean. Question audio
 * goes through the shared AudioPlayerPlus singleton; setAudio wires the player's prepare and
 * completion callbacks, the play button and the seek bar, while a single-thread scheduler posts a
 * progress refresh to the handler every second. Sticky "change_audio" and "change_audio_start"
 * events switch the track; a start request delivered while initView registers is stored and
 * applied after the views are filled. onPause and onDestroy pause the player, and onDestroy also
 * stops the scheduler and unregisters from EventBus.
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
import com.belvitro.homework.R2;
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
 * Subclasses must set questionBean in loadData, and also answerThreeBean when the question has
 * child questions, because setComment reads both without a null check in those cases.
 */
public abstract class BaseDoHomeAnalyzeWorkFragment extends BaseFragmentN {

    /**
     * 题干布局
     */
    @Nullable
    @BindView(R2.id.title_tv)
    protected TextView titleTv;
    @Nullable
    @BindView(R2.id.title_iv1)
    protected ImageView titleIv1;
    @Nullable
    @BindView(R2.id.title_iv2)
    protected ImageView titleIv2;

    /**
     * 副题干布局
     */
    @Nullable
    @BindView(R2.id.subhead_rl)
    protected RelativeLayout subheadRl;
    @Nullable
    @BindView(R2.id.subhead_tv)
    protected TextView subheadTv;
    @Nullable
    @BindView(R2.id.subhead_iv1)
    protected ImageView subheadIv1;
    @Nullable
    @BindView(R2.id.subhead_iv2)
    protected ImageView subheadIv2;
    @Nullable
    @BindView(R2.id.resolve_linear)
    LinearLayout resolve_linear;
    @BindView(R2.id.result_iv_point_recy)
    RecyclerView result_iv_point_recy;
    @BindView(R2.id.result_iv_degree_recy)
    RecyclerView result_iv_degree_recy;
    @BindView(R2.id.result_iv_number)
    TextView result_iv_number;
    @BindView(R2.id.result_iv_number_yes)
    TextView result_iv_number_yes;
    @BindView(R2.id.lin_view)
    View lin_view;
    @BindView(R2.id.lin_point)
    LinearLayout lin_point;
    @BindView(R2.id.lin_degree)
    LinearLayout lin_degree;
    @BindView(R2.id.lin_number)
    LinearLayout lin_number;
    @Nullable
    @BindView(R2.id.result_rl_analyze)
    RelativeLayout resultRlAnalyze;
    @Nullable
    @BindView(R2.id.result_tv_analyze)
    TextView resultTvAnalyze;
    @Nullable
    @BindView(R2.id.iv_play_video)
    ImageView ivPlayVideo;
    @Nullable
    @BindView(R2.id.iv_di)
    ImageView ivDi;
    @BindView(R2.id.result_lin_video)
    LinearLayout result_lin_video;
    @BindView(R2.id.title_id)
    TextView title_id;
    protected Boolean hasDo = false;
    /**
     * 副题干高度
     */
    protected int subheadHeight = 0;

    /**
     * 题型
     */
    protected int activity_type = 0;
    /**
     * Question being shown; initView reads its audio address right after loadData, so loadData
     * must have assigned it by then.
     */
    protected PrimaryWork.QuestionBean questionBean;
    protected List<PrimaryWork.QuestionBean> childs = new ArrayList<>();
    protected String qsid;
    /**
     * Answer record of the main question; setComment reads it only when the question has child
     * questions, and a non-null answer type there is enough to set isShow.
     */
    protected AnswerThreeBean answerThreeBean;
    /**
     * Answers of child questions; a non-null answer type in any of them sets isShow.
     */
    protected List<AnswerThreeBean<String>> childAnswerbeans = new ArrayList<>();
    /**
     * Child answers whose user answer is a list of strings; either a non-null answer type or any
     * non-empty string among the user answers sets isShow.
     */
    protected List<AnswerThreeBean<List<String>>> childzhuguan = new ArrayList<>();


    /**
     * Only ever set to true in this class, so once answer data for a child question has been found
     * it stays true for the fragment's lifetime.
     */
    protected boolean isShow = false;
    protected boolean resolveShow = false;//判断是否是在查看解析和得分
    protected boolean isQuestion = false;//判断小题是否有知识点或考察能力
    /**
     * Order matters: registering first lets sticky audio events arrive, loadData then fills the
     * bean that setComment and the audio check read, and a stored start request runs only after
     * the views are populated.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        loadData();
        setComment();

        // The audio bar is shown only when the question carries a non-empty audio address.
        if(questionBean.getAudio()!=null&&!"".equals(questionBean.getAudio())){
            play_audio_rela.setVisibility(View.VISIBLE);
        }else{
            play_audio_rela.setVisibility(View.GONE);
        }

        // A change_audio_start event delivered during the register call above only records its
        // question; the flag is cleared before setAudio so the request is applied once.
        if(change_audio_start){
            change_audio_start = false;
            setAudio(start_questionBean);
        }


        // The analysis video row is set up only when all four of its views exist in the subclass
        // layout.
        if(ivPlayVideo!=null&& resultRlAnalyze!=null&& resultTvAnalyze!=null&& ivDi!=null){
            setAnalyze();
        }
    }
    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 音频播放
     */
    @Nullable
    @BindView(R2.id.play_audio_text_start)
    TextView play_audio_text_start;
    @Nullable
    @BindView(R2.id.play_audio_text_end)
    TextView play_audio_text_end;
    @Nullable
    @BindView(R2.id.play_audio_seek)
    SeekBar play_audio_seek;
    @Nullable
    @BindView(R2.id.play_audio_image_start)
    ImageView play_audio_image_start;
    @Nullable
    @BindView(R2.id.play_audio_rela)
    RelativeLayout play_audio_rela;

    /**
     * Set by the sticky change_audio_start event and consumed once in initView together with
     * start_questionBean.
     */
    private boolean change_audio_start;

    private PrimaryWork.QuestionBean start_questionBean;
    /**
     * 设置音频
     */
    protected void setAudio(PrimaryWork.QuestionBean question){
        // Without an audio address the shared player is only paused; otherwise it is reset and
        // pointed at the new address before its listeners are set.
        if(question.getAudio()!=null&&!"".equals(question.getAudio())) {
            initAudio();
            // The end label gets a leading slash so it reads as the total beside the start label,
            // e.g. "/01:30".
            if(question.getAudiotime()!=null&&!"".equals(question.getAudiotime()))
            play_audio_text_end.setText("/"+question.getAudiotime());
            // Both static flags are cleared before the new track loads: mPlayStart records whether
            // preparation finished and clickPlay whether a tap came earlier, which onPrepared then
            // honours by starting playback.
            AudioPlayerPlus.mPlayStart = false;
            AudioPlayerPlus.clickPlay = false;
            AudioPlayerPlus.getInstance(mContext).reset();//设置播放地址之前重置
            AudioPlayerPlus.getInstance(mContext).play(question.getAudio());
            // initSeek parses getAudiotime(), so it runs only when an audio time is given.
            if(question.getAudiotime()!=null&&!"".equals(question.getAudiotime()))
            initSeek(question);
            AudioPlayerPlus.getInstance(mContext).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Marks preparation as done; a tap made while loading becomes an immediate
                    // start with the button image swapped.
                    AudioPlayerPlus.mPlayStart = true;
                    if (AudioPlayerPlus.clickPlay) {
                        Glide.with(mContext).load(R.mipmap.icon_gendu_zanting).into(play_audio_image_start);
                        AudioPlayerPlus.getInstance(mContext).start();
                    }
                    AudioPlayerPlus.duration = mp.getDuration(); // 记录音频的总时长
                }
            });
            // Polling starts right away, before preparation completes; updateProgress catches any
            // exception raised while no position is available.
            scheduleSeekbarUpdate();
            AudioPlayerPlus.getInstance(mContext).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Reaching the end goes through the same reset as the seek bar reaching its
                    // maximum: rewind to 0, pause, stop polling.
                    changePlayStatus(new ChangeMp3PlayStatusEvent(true));
                }
            });
            play_audio_image_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AudioPlayerPlus.mPlayStart) {//若尚未开始播放，则只改变标志位，等会准备完成时直接播放
                        AudioPlayerPlus.clickPlay = true;
                        ToastUtil.show("请稍等，正在加载");
                    } else {
                        if (mPlayOver) {//若之前已经播放完毕，现在需要重新开始播放并刷新进度条
                            mPlayOver = false;
                            scheduleSeekbarUpdate();
                        }

                        // Toggles between pause and resume on each tap, swapping the button image
                        // to match.
                        if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
                            Glide.with(getContext()).load(R.mipmap.icon_gendu_bofang).into(play_audio_image_start);
                            AudioPlayerPlus.getInstance(mContext).pause();
                        } else {
                            Glide.with(getContext()).load(R.mipmap.icon_gendu_zanting).into(play_audio_image_start);
                            AudioPlayerPlus.getInstance(mContext).resume();
                        }
                    }
                }
            });
        }else{
            // No audio for this question, so whatever the shared player was playing is paused.
            AudioPlayerPlus.getInstance(mContext).pause();
        }
    }

    private boolean mplayStart = false;
    //把触摸事件的位置限制在进度条范围内再交给进度条处理
    protected void initAudio(){
        play_audio_seek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While mplayStart is false the event is not consumed and the seek bar handles it
                // with its default behaviour.
                if (!mplayStart) {
                    return false;
                }
                // getHitRect gives the bar's bounds in its parent's coordinates, while the event
                // coordinates are relative to the bar itself.
                Rect bound = new Rect();
                play_audio_seek.getHitRect(bound);
                if (event.getY() < (bound.top - 500) || event.getY() > (bound.bottom + 500)) {//只有在seekbar附近才可以拖动
                    return false;
                }

                // The event is rebuilt at bound.top plus half the bar height with x clamped to
                // 0..width, e.g. a drag at x = -40 on a 600-pixel bar is sent as x = 0, so
                // dragging past either end pins the thumb at that end.
                float y = bound.top + bound.height() / 2;
                float x = event.getX();
                if (x < 0) {
                    x = 0;
                } else if (x > bound.width()) {
                    x = bound.width();
                }

                // The copy keeps the original down time, event time and action, so the bar sees
                // one continuous gesture.
                MotionEvent evt = MotionEvent.obtain(event.getDownTime(),
                        event.getEventTime(), event.getAction(), x, y,
                        event.getMetaState());

                return play_audio_seek.onTouchEvent(evt);
            }
        });
    }
    /**
     * 初始化进度条
     */
    protected void initSeek(PrimaryWork.QuestionBean question){
        // Expects getAudiotime() as minutes:seconds; e.g. "02:05" gives 2*60+5 = 125 seconds, so
        // the bar maximum is 125000 milliseconds, the same unit as the player positions fed to it.
        // A value without a colon or with non-numeric parts throws here.
        String [] audio_time = question.getAudiotime().split(":");
        int pro_time = Integer.valueOf(audio_time[0])*60+Integer.valueOf(audio_time[1]);
        final int pro_time_s = pro_time*1000;
        play_audio_seek.setMax(pro_time_s);
        play_audio_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(CommonUtil.stringForTime(progress)!=null){
                    play_audio_text_start.setText(CommonUtil.stringForTime(progress));
                }

                // Progress equal to the maximum counts as the end of playback; both sides are
                // compared as decimal strings, so only an exactly equal value triggers the reset.
                if((""+pro_time_s).equals(""+progress)){
                    changePlayStatus(new ChangeMp3PlayStatusEvent(true));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops while the user drags so updates from the player do not pull the
                // thumb back.
                stopSeekbarUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the player jumps to the chosen millisecond and resumes even if it was
                // paused before, and polling restarts.
                AudioPlayerPlus.getInstance(mContext).seekTo(seekBar.getProgress());
                play_audio_image_start.setImageResource(R.mipmap.icon_gendu_zanting);
                AudioPlayerPlus.getInstance(mContext).resume();
                scheduleSeekbarUpdate();
            }
        });
    }

    //定时把进度提交给Seekbar
    private ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Handle of the current polling task, kept so stopSeekbarUpdate can cancel it before a new one
     * is scheduled.
     */
    private ScheduledFuture<?> mScheduleFuture;
    /**
     * Bound to the looper of the thread that constructs the fragment; the executor thread posts
     * refreshes here instead of touching views itself.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Cancelling any earlier task first keeps at most one polling task alive; the first refresh
     * comes after 100 ms, then one every 1000 ms.
     */
    private void scheduleSeekbarUpdate(){
        stopSeekbarUpdate();
        // onDestroy shuts the executor down, but the pager can add this same fragment again.
        if (mExecutorService.isShutdown()) {
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mHandler.post(mUpdateProgressTask);
                }
            }, 100, 1000, TimeUnit.MILLISECONDS);
        }
    }

    private void stopSeekbarUpdate(){
        if (mScheduleFuture != null) {
            // cancel(false) lets a refresh already running finish, and a runnable already posted
            // to the handler can still run once afterwards.
            mScheduleFuture.cancel(false);
        }
    }

    /**
     * 更新状态
     */
    private boolean mPlayOver = false;
    /**
     * Puts the audio bar into its stopped state: button image reset, polling off, bar and player
     * back to 0, and mPlayOver set so the next tap on the button restarts polling.
     */
    protected void changePlayStatus(ChangeMp3PlayStatusEvent event) {
        Glide.with(getContext()).load(R.mipmap.icon_gendu_bofang).into(play_audio_image_start);
        stopSeekbarUpdate();
        play_audio_seek.setProgress(0);
        mPlayOver = true;
        AudioPlayerPlus.getInstance(mContext).seekTo(0);
        AudioPlayerPlus.getInstance(mContext).pause();

    }

    /**
     * Reads the player position in milliseconds and writes it to the label and the bar; setting
     * the progress fires onProgressChanged, so a position equal to the maximum ends playback
     * through that listener.
     */
    private void updateProgress() {
        try{
            long position = AudioPlayerPlus.getInstance(mContext).getCurrentPosition();
            play_audio_text_start.setText(CommonUtil.stringForTime(position));
            play_audio_seek.setProgress((int)position);
        }catch (Exception e){
            Log.i("asdsadasd",""+e);
        }

    }


    /**
     * 设置主标题
     */
    protected void setComment() {
        // Title type "0" shows text, "1" shows one or two images, and any other type shows a fixed
        // text while leaving the image views as they were.
        if (questionBean != null) {
            if ("0".equals(questionBean.getTitletype())) {//全部是文字
                titleTv.setVisibility(View.VISIBLE);
                titleIv1.setVisibility(View.GONE);
                titleIv2.setVisibility(View.GONE);
                titleTv.setText(StringUtils.getUnderLineText(questionBean.getQstitle()));
            } else if ("1".equals(questionBean.getTitletype())) {//全部是图片
                Gson gson = new Gson();
                // For image titles qstitle holds a JSON array of image addresses and qstitlesize a
                // parallel array of [width, height] string pairs; an empty width or height becomes
                // 0 before scaling.
                List<String> titles = gson.fromJson(questionBean.getQstitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                List<List<String>> titlesize = gson.fromJson(questionBean.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());

                if (titles == null || titles.size() == 0) {
                    titleTv.setVisibility(View.GONE);
                    titleIv1.setVisibility(View.GONE);
                    titleIv2.setVisibility(View.GONE);
                } else if (titles.size() == 1) {
                    titleTv.setVisibility(View.GONE);
                    titleIv1.setVisibility(View.VISIBLE);
                    titleIv2.setVisibility(View.GONE);
                    // getShowSizes turns the stored pair into the display width and height that
                    // Glide uses as the override size.
                    int[] sizes = FixationImageSizeUtil.getShowSizes(StringUtils.isEmpty(titlesize.get(0).get(0)) ? 0 : Integer.parseInt(titlesize.get(0).get(0)), StringUtils.isEmpty(titlesize.get(0).get(1)) ? 0 : Integer.parseInt(titlesize.get(0).get(1)));
                    Glide.with(mContext).load(titles.get(0)).override(sizes[0], sizes[1]).into(titleIv1);
                } else if (titles.size() == 2) {
                    titleTv.setVisibility(View.GONE);
                    titleIv1.setVisibility(View.VISIBLE);
                    titleIv2.setVisibility(View.VISIBLE);
                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(StringUtils.isEmpty(titlesize.get(0).get(0)) ? 0 : Integer.parseInt(titlesize.get(0).get(0)), StringUtils.isEmpty(titlesize.get(0).get(1)) ? 0 : Integer.parseInt(titlesize.get(0).get(1)));
                    Glide.with(mContext).load(titles.get(0)).override(sizes1[0], sizes1[1]).into(titleIv1);

                    int[] sizes2 = FixationImageSizeUtil.getShowSizes(StringUtils.isEmpty(titlesize.get(1).get(0)) ? 0 : Integer.parseInt(titlesize.get(1).get(0)), StringUtils.isEmpty(titlesize.get(1).get(1)) ? 0 : Integer.parseInt(titlesize.get(1).get(1)));
                    Glide.with(mContext).load(titles.get(1)).override(sizes2[0], sizes2[1]).into(titleIv2);
                }
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText("没有标题");
            }

            setSubhead();

            // qsid is taken only when questionBean is non-null; the child-question check below
            // reads questionBean without that guard.
            qsid = questionBean.getQsid();

            // In resolve mode only the resolve container is shown; otherwise it is hidden and
            // initRecy fills the tag, statistics and analysis panels.
            if (resolveShow) {
                resolve_linear.setVisibility(View.VISIBLE);
            } else {
                if (resolve_linear != null)
                    resolve_linear.setVisibility(View.GONE);
                initRecy();
            }
        }


        // For a question with children, isShow becomes true if the parent answer, any child answer
        // or any subjective child answer has an answer type, or if a subjective child has any
        // non-empty user answer.
        if (questionBean.getChildqs() != null) {//是否是大题下的小题显示解析题
            if (answerThreeBean.getAnswer_type() != null) {//判断当前大题下的解析题
                isShow = true;
            } else if (childAnswerbeans!=null&childAnswerbeans.size() != 0) {
                for (int i = 0; i < childAnswerbeans.size(); i++) {
                    if (childAnswerbeans.get(i).getAnswer_type() != null) {
                        isShow = true;
                        break;
                    }
                }
            }

            if(childzhuguan != null && childzhuguan.size()!=0){
                for (int i = 0; i<childzhuguan.size();i++) {
                    if(childzhuguan.get(i).getAnswer_type()!=null){
                        isShow = true;
                        break;
                    }else {
                        // This break leaves only the inner j loop, so later subjective children
                        // are still scanned.
                        if(childzhuguan.get(i).getUanswer() != null && childzhuguan.get(i).getUanswer().size()!=0){//主观题不为空看用户是否作答
                            for (int j = 0; j<childzhuguan.get(i).getUanswer().size();j++){
                                if(childzhuguan.get(i).getUanswer().get(j) != null && !"".equals(childzhuguan.get(i).getUanswer().get(j))){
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

    /**
     * 显示得分解析
     */
    private void initRecy() {
        // title_id shows the question id followed by its question type as plain text.
        title_id.setText(questionBean.getQsid()+" type= "+questionBean.getQuestion_type());
        List<String> tag1 = questionBean.getTag1();//知识点
        List<String> tag2 = questionBean.getTag2();//考察能力
        // The divider between the two tag panels shows only when both tag lists are non-empty.
        if ((tag1 != null && tag1.size() != 0) && (tag2 != null && tag2.size() != 0)) {
            lin_view.setVisibility(View.VISIBLE);
        } else {
            lin_view.setVisibility(View.GONE);
        }

        if (tag1 != null && tag1.size() != 0) {
            lin_point.setVisibility(View.VISIBLE);
            // Each tag grid lays out three tags per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            result_iv_point_recy.setLayoutManager(gridLayoutManager);
            RecyPointAdapter recyPointAdapter = new RecyPointAdapter(getContext());
            result_iv_point_recy.setAdapter(recyPointAdapter);
            recyPointAdapter.setList(questionBean.getTag1());
        } else {
            lin_point.setVisibility(View.GONE);
        }

        if (tag2 != null && tag2.size() != 0) {
            lin_degree.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            result_iv_degree_recy.setLayoutManager(gridLayoutManager);
            RecyDegreeAdapter recyDegreeAdapter = new RecyDegreeAdapter(getContext());
            result_iv_degree_recy.setAdapter(recyDegreeAdapter);
            recyDegreeAdapter.setList(questionBean.getTag2());
        } else {
            lin_degree.setVisibility(View.GONE);
        }

        if (questionBean.getMake_number() != null && questionBean.getRight_number() != null) {
            lin_number.setVisibility(View.VISIBLE);
            result_iv_number.setText(questionBean.getMake_number());
            // If either count is "0", the right count is shown as the percentage directly, so no
            // division by zero happens; otherwise the quotient from ConvertUtil.div at scale 2 is
            // multiplied by 100 and rounded, e.g. a quotient of 0.78 shows as 78%. Non-numeric
            // counts make Double.valueOf throw.
            if ("0".equals(questionBean.getMake_number()) || "0".equals(questionBean.getRight_number())) {
                result_iv_number_yes.setText(questionBean.getRight_number() + "%");
            } else {
                Double make_number = Double.valueOf(questionBean.getMake_number());
                Double right_number = Double.valueOf(questionBean.getRight_number());
                int right = (int) Math.round(ConvertUtil.div(right_number, make_number, 2) * 100);
                result_iv_number_yes.setText(right + "%");
            }
        } else {
            lin_number.setVisibility(View.GONE);
        }

        // The analysis text panel appears only for a non-empty analysis string.
        if(questionBean.getPaper_analyze()!=null&&!"".equals(questionBean.getPaper_analyze())){
            resultRlAnalyze.setVisibility(View.VISIBLE);
            resultTvAnalyze.setText(StringUtils.getUnderLineText(questionBean.getPaper_analyze()));
        }else{
            resultRlAnalyze.setVisibility(View.GONE);
        }

        // For a parent question the children's tags take precedence: if a child with both tag
        // lists non-null has at least one tag, the parent's tag, statistics and divider panels are
        // hidden; otherwise the parent's tag panels are rebuilt.
        List<PrimaryWork.QuestionBean> childqs = questionBean.getChildqs();
        if (childqs != null) {
            for (int i = 0; i < childqs.size(); i++) {
                // Children with a null tag list are skipped and leave isQuestion at its current
                // value.
                if (childqs.get(i).getTag1() != null && childqs.get(i).getTag2() != null) {
                    if (childqs.get(i).getTag1().size() != 0 || childqs.get(i).getTag2().size() != 0) {
                        isQuestion = true;
                        break;
                    } else {
                        isQuestion = false;
                    }
                }
            }

            if (isQuestion) {
                lin_point.setVisibility(View.GONE);
                lin_degree.setVisibility(View.GONE);
                lin_number.setVisibility(View.GONE);
                lin_view.setVisibility(View.GONE);
            } else {
                if (questionBean.getTag1() != null && questionBean.getTag1().size() != 0) {
                    lin_point.setVisibility(View.VISIBLE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                    result_iv_point_recy.setLayoutManager(gridLayoutManager);
                    RecyPointAdapter recyPointAdapter = new RecyPointAdapter(getContext());
                    result_iv_point_recy.setAdapter(recyPointAdapter);
                    recyPointAdapter.setList(questionBean.getTag1());
                } else {
                    lin_point.setVisibility(View.GONE);
                }

                if (tag2 != null && tag2.size() != 0) {
                    lin_degree.setVisibility(View.VISIBLE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                    result_iv_degree_recy.setLayoutManager(gridLayoutManager);
                    RecyDegreeAdapter recyDegreeAdapter = new RecyDegreeAdapter(getContext());
                    result_iv_degree_recy.setAdapter(recyDegreeAdapter);
                    recyDegreeAdapter.setList(questionBean.getTag2());
                } else {
                    lin_degree.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * A non-empty qrid other than "0" shows the video row and makes the play image open the
     * "/play/playvideo" route with that id as vid and type "2"; otherwise the row is hidden. ivDi
     * is hidden in both branches.
     */
    private void setAnalyze() {
        String qrid = questionBean.getQrid();
        if(!StringUtils.isEmpty(qrid)&&!"0".equals(qrid)){
            result_lin_video.setVisibility(View.VISIBLE);
            ivDi.setVisibility(View.GONE);
            ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/play/playvideo")
                            .withString("vid",qrid)
                            .withString("type","2")
                            .navigation();
                }
            });
        }else{
            result_lin_video.setVisibility(View.GONE);
            ivDi.setVisibility(View.GONE);
        }
    }

    /**
     * 设置副题干
     */
    protected void setSubhead() {
        // subheadRl is nullable; when it is missing the subtitle views are left untouched.
        if (StringUtils.isEmpty(questionBean.getQsvicetitle())) {
            if (subheadRl != null)
                subheadRl.setVisibility(View.GONE);
        } else {
            if (subheadRl == null) return;
            subheadRl.setVisibility(View.VISIBLE);
            if ("0".equals(questionBean.getVicetype())) {//文字
                subheadTv.setVisibility(View.VISIBLE);
                subheadIv1.setVisibility(View.GONE);
                subheadIv2.setVisibility(View.GONE);
                subheadTv.setText(StringUtils.getUnderLineText(questionBean.getQsvicetitle()));
                // The text height is known only after layout, so a pre-draw listener copies the
                // measured height into subheadHeight on each draw pass; returning true lets
                // drawing go ahead.
                ViewTreeObserver vto = subheadTv.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        subheadHeight = subheadTv.getMeasuredHeight();
                        return true;
                    }
                });
            } else if ("1".equals(questionBean.getVicetype())) {//图片
                Gson gson = new Gson();
                List<String> titles = gson.fromJson(questionBean.getQsvicetitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                List<List<String>> titlesize = gson.fromJson(questionBean.getQsvicetitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());
                if (titles == null || titles.size() == 0) {
                    subheadTv.setVisibility(View.GONE);
                    subheadIv1.setVisibility(View.GONE);
                    subheadIv2.setVisibility(View.GONE);
                } else if (titles.size() == 1) {
                    subheadTv.setVisibility(View.GONE);
                    subheadIv1.setVisibility(View.VISIBLE);
                    subheadIv2.setVisibility(View.GONE);
                    int[] sizes = FixationImageSizeUtil.getShowSizes(StringUtils.isEmpty(titlesize.get(0).get(0)) ? 0 : Integer.parseInt(titlesize.get(0).get(0)), StringUtils.isEmpty(titlesize.get(0).get(1)) ? 0 : Integer.parseInt(titlesize.get(0).get(1)));
                    Glide.with(mContext).load(titles.get(0)).override(sizes[0], sizes[1]).into(subheadIv1);
                    // With one image, subheadHeight becomes that image's display height.
                    subheadHeight = sizes[1];
                } else if (titles.size() == 2) {
                    subheadTv.setVisibility(View.GONE);
                    subheadIv1.setVisibility(View.VISIBLE);
                    subheadIv2.setVisibility(View.VISIBLE);
                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(StringUtils.isEmpty(titlesize.get(0).get(0)) ? 0 : Integer.parseInt(titlesize.get(0).get(0)), StringUtils.isEmpty(titlesize.get(0).get(1)) ? 0 : Integer.parseInt(titlesize.get(0).get(1)));
                    Glide.with(mContext).load(titles.get(0)).override(sizes1[0], sizes1[1]).into(subheadIv1);

                    int[] sizes2 = FixationImageSizeUtil.getShowSizes(StringUtils.isEmpty(titlesize.get(1).get(0)) ? 0 : Integer.parseInt(titlesize.get(1).get(0)), StringUtils.isEmpty(titlesize.get(1).get(1)) ? 0 : Integer.parseInt(titlesize.get(1).get(1)));
                    Glide.with(mContext).load(titles.get(1)).override(sizes2[0], sizes2[1]).into(subheadIv2);
                    // With two images both display heights are added to the value subheadHeight
                    // already held, e.g. 0 + 120 + 80 = 200.
                    subheadHeight = subheadHeight + sizes1[1];
                    subheadHeight = subheadHeight + sizes2[1];

                }
            } else {
                // Any vicetype other than "0" or "1" shows a fixed text in the subtitle.
                subheadTv.setVisibility(View.VISIBLE);
                subheadTv.setText("没有标题");
            }

        }
    }




    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses the shared player and resets the button image to the one
        // shown after playback ends.
        Glide.with(mContext).load(R.mipmap.icon_gendu_bofang).into(play_audio_image_start);
        AudioPlayerPlus.getInstance(mContext).pause();
    }



    /**
     * Sticky events are also delivered at registration; each handled one is removed so it is not
     * replayed to the next fragment that registers. Flags other than the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void event(EventBean eventBean){
        if("change_audio".equals(eventBean.getFlag())){
            PrimaryWork.QuestionBean question = (PrimaryWork.QuestionBean) eventBean.getObj();
            Glide.with(mContext).load(R.mipmap.icon_gendu_bofang).into(play_audio_image_start);
            // "change_audio" switches the track at once with the button image reset, while
            // "change_audio_start" is only stored for initView to apply.
            setAudio(question);
            EventBus.getDefault().removeStickyEvent(eventBean);
        }else if("change_audio_start".equals(eventBean.getFlag())){
            change_audio_start = true;
            start_questionBean = (PrimaryWork.QuestionBean) eventBean.getObj();
            EventBus.getDefault().removeStickyEvent(eventBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing comes first, then the scheduler is shut down and the subscriber is unregistered,
        // matching the register call in initView.
        AudioPlayerPlus.getInstance(mContext).pause();
        mExecutorService.shutdown();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            return;
        }
    }
}
