/*
 * Runs a dictation exercise. For each word in a list, the word's audio plays, the learner writes
 * it on a transparent SurfaceView, the stroke trace goes to a recognition service, and the saved
 * handwriting image is uploaded while the recognized text is checked against the expected word.
 * Touch handlers on the UI thread extend a shared Path and a comma-separated trace in sbuilder. A
 * worker loop started in surfaceCreated redraws that Path every 80 ms; once the submit button sets
 * hasWrite, the loop closes the trace and calls recgword. The candidates travel through getContent
 * and writeLineHandler to showResult, then writeResult and updatewrite, whose success handler
 * records the answer, shows the right or wrong mark and advances nowPosition. With from equal to
 * "wrong", words come from the intent and a correct rewrite calls presenter.delWord; otherwise
 * per-word results build up in answers and are sent by commitAnswer from the report button.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationwrite;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.RetryWithDelay;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SaveBitmapUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.api.IChineseStudyApi;
import com.belvitro.chinesestudy.model.event.DictationEvent;
import com.belvitro.chinesestudy.reference.dictationthree.DictationAnswer;
import com.belvitro.chinesestudy.reference.dictationthree.dictationresult.DictationResultActivity;
import com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong.DictationWrongActivity;
import com.belvitro.homework.api.IHomeworkApi;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is typed over its content view, the List<DictationWrite> passed to setData, its
 * view interface and its presenter. As a SurfaceHolder.Callback it starts the drawing loop when
 * the surface is created and stops it when the surface is destroyed.
 */
public class DictationWriteActivity extends BaseActivity<LinearLayout, List<DictationWrite>, DictationWriteView, DictationWritePresenter> implements SurfaceHolder.Callback, DictationWriteView {

    @BindView(R.id.app_title)
    AutoRelativeLayout appTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dictationwrite_handpad_report)
    ImageView dictationwriteHandpadReport;
    @BindView(R.id.dictationwrite_nowposition)
    TextView dictationwriteNowposition;
    @BindView(R.id.dictationwrite_sum)
    TextView dictationwriteSum;
    @BindView(R.id.dictationwrite_voice)
    ImageView getDictationwriteVoice;
    @BindView(R.id.dictationwrite_answer)
    TextView getDictationwriteAnswer;
    @BindView(R.id.dictationwrite_result)
    ImageView dictationwriteResult;
    @BindView(R.id.dictationwrite_rightorwrong)
    ImageView dictationwriteRightorwrong;
    @BindView(R.id.dictationwrite_handpad_surface)
    SurfaceView surface;
    @BindView(R.id.dictationwrite_handpad_next)
    ImageView dictationwriteHandpadNext;
    @BindView(R.id.dictationwrite_handpad_tian)
    RelativeLayout dictationwriteHandpadTian;
    @BindView(R.id.total)
    RelativeLayout total;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.dictationwrite_handpad_tip)
    ImageView dictationwrite_handpad_tip;
    @BindView(R.id.dictationwrite_pinyin)
    TextView dictationwritePinyin;
    @BindView(R.id.dictationwrite_clean)
    ImageView getDictationwriteClean;
    /**
     * Words to dictate, indexed by nowPosition. In "wrong" mode they come from the intent;
     * otherwise they arrive through setData.
     */
    private List<DictationWrite> lists;
    private MediaPlayer mediaPlayer;
    private String mp3url;
    /**
     * Index of the current word. updatewrite increments it right after showing a result, so while
     * that result is on screen it already points at the next word. The clear button moves it back
     * while hasFinishNow is set.
     */
    private int nowPosition=0;
    private String word;
    /**
     * Keeps the worker loop in wlineThread running; surfaceDestroyed and onDestroy set it to false
     * to end the loop.
     */
    private boolean isRunning = true;
    /**
     * Set by the first ACTION_DOWN since the last clear. The worker loop draws only while it is
     * true, move events are ignored without it, and submitting without it shakes the grid instead
     * of sending anything.
     */
    private boolean start=false;
    /**
     * One-shot request from the submit button. The worker loop flips it back to false and sends
     * the trace once per submit.
     */
    protected boolean hasWrite=false;
    /**
     * Trace sent to recognition: "x,y," pairs for each point, "-1,0," between strokes, and
     * "-1,0,-1,-1" appended at the end by the worker loop. For example, two one-point strokes at
     * (10,20) and (30,40) become "10,20,-1,0,30,40,-1,0,-1,-1".
     */
    private StringBuilder sbuilder=new StringBuilder();
    private SurfaceHolder surfaceHolder;
    private AnimatorSet cleanZoom;

    private AnimatorSet voiceZoom;
    private AnimationDrawable cleanAnimation;
    private AnimationDrawable voiceAnimation;
    private boolean isNext=false;//是否要进行下一个测验，或进行下一个写
    private boolean isLastOne=false;//是否是最后一个测验
    private boolean hasFinish=false;//是否已经提交答案了
    private Path path;
    private Paint paint;
    /**
     * True from submit until the upload finishes or fails. While it is true, the next button takes
     * the advance branch.
     */
    private boolean updateing=false;
    /**
     * True after a result is shown and nowPosition has been advanced. It tells the clear button to
     * step back to the same word.
     */
    private boolean hasFinishNow=false;
    /**
     * Touch input is recorded only while this is true. Submit clears it so the image cannot change
     * during recognition and upload.
     */
    private boolean canWrite=false;
    /**
     * Off-screen copy of the strokes. drawView paints into it through canvasDraw, and writeResult
     * saves and uploads it.
     */
    protected Bitmap bitmap;
    protected Canvas canvasDraw;
    /**
     * One entry per word, in the same order as lists. isright starts at "0" and becomes "2" for
     * right or "1" for wrong, and the uploaded image path is stored via setImg. The whole list is
     * serialized with Gson on commit.
     */
    private List<DictationAnswer> answers=new LinkedList<>();
    /**
     * "wrong" means the words are being rewritten from the wrong-word book. That mode skips
     * answers, hides the report and wrong-book controls, and returns to the caller when done.
     */
    private String from="";
    private String status="0";
    private String customs_id;
    /**
     * Set by initdata when the word contains a Latin letter or "ü". It selects the character-code
     * decoding in showResult and allows a case-insensitive match in updatewrite.
     */
    private boolean isEn=false;
    private String title;
    /**
     * Last canvas locked from the surface, shared by clearCanvas and drawView. Both use it only
     * while holding the path lock.
     */
    private Canvas canvas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictationwrite);
    }

    @Override
    @NonNull
    public DictationWritePresenter createPresenter() {
        return new DictationWritePresenter();
    }

    @Override
    protected void init() {
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("错字本");
        // Reads the intent extras before initSurface, so the title and mode are in place before
        // any data arrives.
        customs_id = getIntent().getStringExtra("customs_id");
        from = getIntent().getStringExtra("from");
        title=getIntent().getStringExtra("title");
        tvTitle.setText(title);
        initSurface();
    }

    /**
     * Timestamps of the latest and previous touch events.
     */
    private long now;
    private long init;
    /**
     * Wires touch input to the Path and the trace, and registers this activity for surface
     * callbacks. paint and path are created here, so clearCanvas and drawView, which lock on path,
     * depend on this having run.
     */
    private void initSurface() {
        if (surface!=null) {
            surface.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Stops parent views from intercepting the gesture as a scroll, so move events
                    // keep reaching the pad. ACTION_UP gives interception back.
                    surface.getParent().requestDisallowInterceptTouchEvent(true);
                    init=now;
                    now=System.currentTimeMillis();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A new stroke begins only while writing is enabled. This blocks input
                            // between submit and the next word.
                            if (canWrite) {
                                start=true;
                                // A separator is added before every stroke after the first. For
                                // example, a lift at 2000 ms and a touch at 2300 ms writes "-1,0,"
                                // before the new point.
                                if (sbuilder.length()>0) {
                                    sbuilder.append("-1,"+"0,");
                                }
                                // Holds the path lock because the worker thread reads the same
                                // Path in drawView.
                                synchronized (path) {
                                    path.moveTo(event.getX(), event.getY());
                                }
                                // Coordinates are truncated to ints. A touch at (120.7, 45.2)
                                // appends "120,45,".
                                sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Moves count only after a DOWN has set start. A drag that began while
                            // writing was locked adds nothing.
                            if (start && canWrite) {
                                synchronized (path) {
                                    path.lineTo(event.getX(), event.getY());
                                }
                                sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                            }

                            break;
                        case MotionEvent.ACTION_UP:
                            surface.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Consuming every event keeps the move and up events of the gesture coming to
                    // this listener.
                    return true;
                }
            });
            paint = new Paint();
            path = new Path();
            surfaceHolder = surface.getHolder();
            // Placing the surface on top with a transparent format lets the grid background show
            // through while the strokes draw above the window.
            surface.setZOrderOnTop(true);
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
            surfaceHolder.addCallback(this);
            int[] location = new int[2];

            surface.getLocationOnScreen(location);
        }
    }

    @Override
    public void setData(List<DictationWrite> lists) {
        this.lists=lists;
        if (!"wrong".equals(from)) {
            tvRight.setVisibility(View.VISIBLE);
            for (DictationWrite w:lists){
                DictationAnswer dictationAnswer=new DictationAnswer();
                dictationAnswer.setDictation_id(w.getDictation_id());
                dictationAnswer.setDictation_phoneticize(w.getDictation_phoneticize());
                dictationAnswer.setDictation_word(w.getDictation_word());
                dictationAnswer.setIsright("0");
                answers.add(dictationAnswer);
            }
        }else {
            tvTitle.setText("错字重写");
            dictationwriteHandpadReport.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
        initdata();
        // Total-count label; with ten words it reads "/10" next to the 1-based position.
        dictationwriteSum.setText("/"+this.lists.size());
        if (mediaPlayer==null) {
            mediaPlayer=new MediaPlayer();
        }
        // Audio plays automatically once prepared. A word without a sound URL simply gets no
        // player setup.
        if (!StringUtils.isEmpty(mp3url)) {
            try {
                mediaPlayer.setDataSource(mp3url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // On the first prepare, the zoom animator and frame animation for the
                        // speaker icon are built and started. Later prepares restart them only if
                        // they are idle.
                        if (voiceZoom==null || getDictationwriteVoice==null) {
                            voiceZoom = AnimatorUtil.zoom(getDictationwriteVoice, 100L);
                            getDictationwriteVoice.setImageResource(R.drawable.dictation_write_voice);
                            voiceAnimation= (AnimationDrawable) getDictationwriteVoice.getDrawable();
                            voiceZoom.start();
                            voiceAnimation.start();
                        }else {
                            if (voiceZoom!=null && !voiceZoom.isRunning() && voiceAnimation!=null) {
                                voiceZoom.start();
                                voiceAnimation.start();
                            }
                        }
                        mp.start();
                    }
                });

                // When playback ends, the icon returns to frame 0 and the player is stopped.
                // Playing again therefore needs the reset, setDataSource and prepareAsync sequence
                // the voice button uses.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (voiceAnimation==null) {
                            getDictationwriteVoice.setImageResource(R.drawable.dictation_write_voice);
                            voiceAnimation= (AnimationDrawable) getDictationwriteVoice.getDrawable();
                        }
                        if (voiceAnimation.isRunning()) {
                            voiceAnimation.selectDrawable(0);
                            voiceAnimation.stop();
                        }
                        mp.stop();
                    }
                });

                // Prepares in the background; onPrepared then starts playback.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Loads the word at nowPosition into the view state and re-enables writing. nowPosition must
     * be a valid index; the next button reaches this only while isLastOne is false, and
     * updatewrite sets isLastOne once the final word is answered.
     */
    private void initdata() {
        canWrite=true;
        word = lists.get(nowPosition).getDictation_word();//获取要写的词语
        // An empty word ends the exercise with a toast instead of showing an unanswerable item.
        if (StringUtils.isEmpty(word)) {
            ToastUtil.show("该字已不存在，请重新选择");
            finish();
            return;
        }
        Pattern pattern= Pattern.compile("[a-zA-Z]");
        mp3url = lists.get(nowPosition).getDictation_sound();//获取音频地址
        dictationwritePinyin.setText(lists.get(nowPosition).getDictation_phoneticize());
        dictationwriteNowposition.setText(""+(nowPosition+1));
        // A single Latin letter or "ü" anywhere marks the word as Latin. "apple" and "lü" give
        // true, while a word made only of Chinese characters gives false.
        if (pattern.matcher(word).find() || word.contains("ü")) {
            isEn = true;
        } else {
            isEn = false;
        }
    }

    @Override
    public void loadData(boolean pullToRefresh){
        // In "wrong" mode the words come from the serializable "datas" extra and go straight to
        // setData. Otherwise the presenter fetches them by customs_id.
        if ("wrong".equals(from)) {//从错字本进入重写
             lists= (List<DictationWrite>) getIntent().getSerializableExtra("datas");
            showContent();
            setData(lists);
        }else {
            presenter.getWriteDatas(pullToRefresh,customs_id);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //需要将AppTitle向下移动状态栏的距离
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) appTitle.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        appTitle.setLayoutParams(lp);
        StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
    }

    @Override
    protected void changeStatusBar() {
        // Keeps the content above the navigation bar by using its height as the bottom margin when
        // one is present; the margin is zero otherwise.
        if (hasNavigationBar) {
            FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) total.getLayoutParams();
            params.setMargins(0,0,0,StatusBarNavigationBarUtils.getNavigationBarHeight(this));
            total.setLayoutParams(params);
        }else {
            FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) total.getLayoutParams();
            params.setMargins(0,0,0,0);
            total.setLayoutParams(params);
        }
    }

    @Override
    protected void setStatusbarColor() {
        // Only on API 19 is a manufacturer-specific light status bar mode applied, with the
        // primary colour. Every other version uses a transparent status bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(android.os.Build.MANUFACTURER)) {
                CommonUtil.StatusBarLightMode(this, 2);
            }
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }
    }

    @OnClick({R.id.ib_back, R.id.dictationwrite_clean, R.id.dictationwrite_voice, R.id.dictationwrite_handpad_next,R.id.dictationwrite_handpad_report,R.id.tv_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }else if (view.getId()==R.id.dictationwrite_clean) {
            if (cleanZoom==null) {
                cleanZoom= AnimatorUtil.zoom(getDictationwriteClean, 100L);
                getDictationwriteClean.setImageResource(R.drawable.dictation_write_clean);
                cleanAnimation= (AnimationDrawable) getDictationwriteClean.getDrawable();
                cleanZoom.start();
                cleanAnimation.start();
            }else {
                if (!cleanZoom.isRunning() && cleanAnimation!=null) {
                    getDictationwriteClean.setImageResource(R.drawable.dictation_write_clean);
                    cleanAnimation= (AnimationDrawable) getDictationwriteClean.getDrawable();
                    cleanZoom.start();
                    cleanAnimation.start();
                }
            }
            // If a result has already been shown, nowPosition was already advanced, so it is
            // stepped back to rewrite the same word. After answering index 2, nowPosition is 3;
            // clearing returns it to 2, and the next submit overwrites answers entry 2.
            if (hasFinishNow) {
                nowPosition--;
                isLastOne=false;
                hasFinishNow=false;
            }
            canWrite=true;
            // Stops any audio and resets the speaker icon so the clear leaves no playback running.
            if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
                voiceAnimation.selectDrawable(0);
                voiceAnimation.stop();
                mediaPlayer.stop();
            }
            isNext=false;
            dictationwriteResult.setVisibility(View.GONE);
            dictationwriteRightorwrong.setVisibility(View.GONE);
            getDictationwriteAnswer.setVisibility(View.GONE);
            // Restores the submit icon and makes the button clickable again, since a result
            // display may have hidden it.
            dictationwriteHandpadNext.setImageResource(R.mipmap.dictation_write_commit);
            dictationwriteHandpadNext.setClickable(true);
            dictationwriteHandpadNext.setVisibility(View.VISIBLE);
            clearCanvas();
        }else if (view.getId()==R.id.dictationwrite_voice) {
            // Toggles playback. A playing clip is stopped; otherwise the player is reset and
            // prepared again, and onPrepared starts it.
            if (voiceZoom!=null && !voiceZoom.isRunning() && voiceAnimation!=null) {
                voiceZoom.start();
                voiceAnimation.start();
            }
            if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
                voiceAnimation.selectDrawable(0);
                voiceAnimation.stop();
                mediaPlayer.stop();
            } else {
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(mp3url);
                        mediaPlayer.prepareAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }else if (view.getId()==R.id.dictationwrite_handpad_next) {//提交答案或下一个
            // The button behaves as a three-state machine. It finishes after the last word,
            // advances when a result is showing or an upload is in progress, and submits
            // otherwise.
            hasFinishNow=false;
            // After the last word, "wrong" mode returns to the caller. In the normal mode this
            // branch only marks hasFinish, and the report button does the commit.
            if (isLastOne || hasFinish) {
                hasFinish=true;
                if ("wrong".equals(from)) {
                    setResult(10080);
                    finish();
                }
            }else {
                if (isNext || updateing) {
                    // nowPosition was already advanced by updatewrite, so initdata here loads the
                    // next word. The player is then reset and prepared so the new audio plays.
                    initdata();
                    if (!StringUtils.isEmpty(mp3url)) {
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(mp3url);
                            mediaPlayer.prepareAsync();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    hasWrite=false;
                    start=false;

                    dictationwriteResult.setVisibility(View.GONE);
                    dictationwriteRightorwrong.setVisibility(View.GONE);
                    getDictationwriteAnswer.setVisibility(View.GONE);
                    dictationwriteHandpadNext.setImageResource(R.mipmap.dictation_write_commit);
                    dictationwriteHandpadNext.setVisibility(View.VISIBLE);
                    // Toggles isNext back to false after the true value set at submit, so the
                    // following press submits again.
                    isNext=!isNext;
                }else {
                    if (!start) {
                        // Without any stroke, the grid shakes by 20 percent-width units and
                        // nothing is sent.
                        AnimatorUtil.handpadWaggle(dictationwriteHandpadTian, 400L,AutoUtils.getPercentWidthSize(20));
                    }else {
                        // Submitting locks the button and writing, and raises hasWrite. The worker
                        // loop then closes the trace and starts recognition on its next tick.
                        dictationwriteHandpadNext.setClickable(false);
                        hasWrite=true;
                        updateing=true;
                        isNext=!isNext;
                        canWrite=false;
                    }
                }
            }
        }else if (view.getId()==R.id.dictationwrite_handpad_report){//提交作业报告
            // Reporting is allowed after more than three words are answered, or after all of them.
            // With ten words, nowPosition 3 asks for confirmation first and nowPosition 10 commits
            // directly. With two words, nowPosition 2 meets the size and commits.
            if (nowPosition>2 || nowPosition>=lists.size()) {
                if (nowPosition>=lists.size()) {
                    status="2";
                    presenter.commitAnswer(customs_id,new Gson().toJson(answers),status);
                }else {
                    TipDialog dialog=new TipDialog(this, R.style.dialog_notitle4,"确定提交","加油写完");
                    dialog.show();
                    dialog.hideTitle();
                    dialog.setTip("小朋友，还没有写完所有字，真的要提交吗？");
                    dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            status="2";
                            presenter.commitAnswer(customs_id,new Gson().toJson(answers),status);
                            dialog.dismiss();
                        }
                    });
                }
            }else {
                // When reporting is too early, a tip image animates in for 3 seconds. The surface
                // is hidden and both buttons are disabled until the delayed runnable restores
                // them.
                surface.setVisibility(View.GONE);
                dictationwriteHandpadReport.setClickable(false);
                dictationwriteHandpadNext.setClickable(false);
                dictationwrite_handpad_tip.setVisibility(View.VISIBLE);
                AnimatorUtil.zoomMoveY1(dictationwrite_handpad_tip,dictationwrite_handpad_tip.getHeight(),300L);
                dictationwriteHandpadReport.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnimatorUtil.zoomMoveY2(dictationwrite_handpad_tip,dictationwrite_handpad_tip.getHeight(),300L);
                        dictationwriteHandpadReport.setClickable(true);
                        surface.setVisibility(View.VISIBLE);
                        dictationwriteHandpadReport.setClickable(true);
                        dictationwriteHandpadNext.setClickable(true);
                    }
                },3000);
            }

        }else if (view.getId()==R.id.tv_right) {
            // Opens the wrong-word book and stops any playing audio so it does not continue behind
            // that screen.
            startActivity(new Intent(this, DictationWrongActivity.class));
            if (mediaPlayer!=null && mediaPlayer.isPlaying()) {
                voiceAnimation.selectDrawable(0);
                voiceAnimation.stop();
                mediaPlayer.stop();
            }
        }
    }

    @Override
    public void onBackPressed() {
            // "wrong" mode returns result code 10080 and closes at once. The normal mode asks for
            // confirmation before discarding unfinished work.
            if ("wrong".equals(from)) {
                setResult(10080);
                finish();
            }else {
                TipDialog dialog=new TipDialog(this, R.style.dialog_notitle4, "退出","加油写完");
                dialog.show();
                dialog.hideTitle();
                dialog.setTip("小朋友，你还没写完，真的要退出吗？");
                dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog dialog) {
                        finish();
                    }
                });
            }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Only re-enables the loop flag. The bitmap keeps the size it got in surfaceCreated or in
        // the last clearCanvas.
        isRunning=true;
    }

    //新建线程
//    实现Runnable接口
    Runnable wlineThread=new Runnable()
    {

        // Polls every 80 ms while isRunning is set. Each tick redraws the full path while a stroke
        // exists and handles at most one pending submit.
        public void run() {
            while(isRunning)
            {
                if (start) {
                    drawView();
                    if (hasWrite) {
                        // Flipping hasWrite first makes each submit send exactly one recognition
                        // request.
                        hasWrite=!hasWrite;
                        // Appends the end-of-trace marker after the last point, for example
                        // "...,30,40,-1,0,-1,-1".
                        sbuilder.append("-1").append(",").append("0").append(",").append("-1").append(",").append("-1");
                        content = null;
                        String s=sbuilder.toString();
                        // Runs on this worker thread; recgword's network work is moved to the io
                        // scheduler and its results to the main thread.
                        recgword(s);
                    }
                }
                try {
                    Thread.sleep(80);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    };


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (surface!=null) {
            // The off-screen bitmap matches the surface size so the saved image lines up with the
            // strokes. Each surface creation starts a new loop thread.
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            isRunning=true;
            new Thread(wlineThread).start();

        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ends the loop after its current tick. A later surfaceCreated starts a fresh thread.
        isRunning=false;
    }

    /**
     * 清除画面
     */
    protected void clearCanvas() {
        // Clearing start and hasWrite first stops the loop from drawing or submitting the old
        // strokes during the reset.
        start=false;
        hasWrite=false;
        synchronized (path) {
            // Each lock, clear and post cycle clears one frame. Repeating it four times clears the
            // successive buffers a SurfaceView can rotate through, so an old stroke does not come
            // back on a later post.
            for (int i = 0; i < 4; i++) {
                try {
                    if (surfaceHolder!=null) {
                        canvas = surfaceHolder.lockCanvas();
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        path.reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null)
                        surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
            // A new trace, bitmap and canvas give the next attempt an empty image. All of this
            // happens under the path lock so the loop cannot draw into a half-reset state.
            sbuilder=new StringBuilder();
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }

    }


    /**
     * Draws the whole accumulated path on every tick, not just new segments, both to the visible
     * surface and to the off-screen bitmap that is later uploaded.
     */
    private void drawView() {
        synchronized (path) {
            try {
                if (surfaceHolder!=null) {
                    canvas = surfaceHolder.lockCanvas();
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    paint.setColor(Color.BLACK);
                    paint.setStyle(Paint.Style.STROKE);
                    // Stroke width is 10 in the AutoUtils percent-width scale, so it follows the
                    // screen width.
                    paint.setStrokeWidth(AutoUtils.getPercentWidthSize(10));
                    canvasDraw.drawPath(path, paint);
                    canvas.drawPath(path, paint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null)
                    surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * content is the recognizer's candidates joined by commas, and only the first candidate is
     * used. null shows nothing; an empty string asks for writing in the grid and re-enables writing.
     */
    private void showResult(String content) {
        try {
            if (content!=null){
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.show("请在田字格中写入汉字");
                    unlockWriting();
                    clearCanvas();
                }else {
                    if (isEn) {
                        // In Latin mode, each candidate is a comma list of character codes, and
                        // candidates are separated by ",0,". "97,112,0,98" splits into "97,112"
                        // and "98"; the first becomes "a,p," and then "ap" once commas and spaces
                        // are removed.
                        String[] strings=content.split(",0,");
                        String [] candidates=new String[strings.length];
                        int k=0;
                        for (String s:strings){
                            String[] codes=s.split(",");
                            for (int i=0;i<codes.length;i++){
                                if (i==0) {
                                    candidates[k]=String.valueOf((char) Integer.parseInt(codes[i]))+",";
                                }else {
                                    candidates[k]=candidates[k]+String.valueOf((char) Integer.parseInt(codes[i]))+",";
                                }
                            }
                            k++;
                        }
                        StringBuilder builder=new StringBuilder();
                        builder.append(String.valueOf(candidates[0]).replace(" ","")
                                .replace(",",""));
                        // The decoded first candidate and the expected word go to
                        // StringUtils.hanWangRecognition, and its return value is what updatewrite
                        // compares.
                        String s= StringUtils.hanWangRecognition(word,builder);

                        writeResult(bitmap, s);
                    } else {
                        if (StringUtils.isEmpty(content)) {
                            ToastUtil.show("请在田字格中写入汉字");
                        }else {
                            // For Chinese words, only the first candidate is used; "大,太,犬" gives
                            // "大".
                            String[] strings = content.split(",");
                            char[] chars = new char[strings.length];
                            writeResult(bitmap, strings[0]);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 保存手写图片并上传
     */
    protected void writeResult(Bitmap bitmap, String s) {
        // Saves a processed copy of the strokes named "<dictation_id>-<word>" and uploads the
        // matching .png from the external cache directory under the current index. The canvas is
        // cleared in every case, so the pad is empty while the result loads.
        if (bitmap!=null) {
            if (SDCardUtils.ExistSDCard()) {
                Bitmap showBitmap= null;
                try {
                    showBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                    boolean saved=SaveBitmapUtil.saveBitmapToSDCard(showBitmap,lists.get(nowPosition).getDictation_id()+"-"+lists.get(nowPosition).getDictation_word());
                    if (saved) {
                        File file=new File(BaseApplication.getAppContext().getExternalCacheDir(),lists.get(nowPosition).getDictation_id()+"-"+lists.get(nowPosition).getDictation_word()+".png");
                        updatewrite(nowPosition,file,s);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed save re-enables writing so the learner can try again.
                    unlockWriting();
                }
                if (showBitmap!=null) {
                    showBitmap.isRecycled();
                }
            }
        }
        clearCanvas();
    }

    /**
     * Returns input to the ready state after a failure. It does not clear the canvas, so callers
     * that need a blank pad call clearCanvas as well.
     */
    private void unlockWriting() {
        updateing=false;
        canWrite=true;
        isNext=false;
        dictationwriteHandpadNext.setClickable(true);
    }

    /**
     * 上传手写图片并显示识别结果
     */
    private void updatewrite(final int imgkey, final File file, final String result) {
        // Uploads the image as a multipart body together with the word index as imgkey. Work runs
        // on the io scheduler and results arrive on the main thread, with retries through
        // RetryWithDelay.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        BaseApiClient.getInstance().create(IChineseStudyApi.class).uploadwrite(requestBody,""+imgkey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>() {
                    @Override
                    public void _onNext(ImageBean imageBean) {
                        // The server echoes the index back, with quotes stripped. That index picks
                        // the answers entry, so the result is filed under the word that was
                        // written.
                        String key=imageBean.getImgkey().replace("\"","");
                        if (!"wrong".equals(from) && !StringUtils.isEmpty(key)) {
                             answers.get(Integer.parseInt(key)).setImg(imageBean.getImgpath());
                        }
                        updateing=false;
                        dictationwriteResult.setVisibility(View.VISIBLE);
                        Glide.with(DictationWriteActivity.this).load(imageBean.getImgpath()).into(dictationwriteResult);
                        // Because && binds tighter than ||, the test is (isEn and equal ignoring
                        // case) or exactly equal. For the word "Apple", "apple" counts as right
                        // only in Latin mode.
                        if (isEn && result.toLowerCase().equals(word.toLowerCase()) || result.equals(word)) {
                            Glide.with(DictationWriteActivity.this).load(R.mipmap.dictation_write_dui).into(dictationwriteRightorwrong);
                            if (!"wrong".equals(from)) {
                                answers.get(Integer.parseInt(key)).setIsright("2");
                            }else {
                                // In "wrong" mode a correct rewrite removes the word from the
                                // wrong-word book by its write, dictation and wrong ids.
                                presenter.delWord(lists.get(Integer.parseInt(key)).getWrite_id(),
                                        lists.get(Integer.parseInt(key)).getDictation_id(),
                                        lists.get(Integer.parseInt(key)).getWrong_id());
                            }

                        } else {
                            Glide.with(DictationWriteActivity.this).load(R.mipmap.dictation_write_cuo).into(dictationwriteRightorwrong);
                            if (!"wrong".equals(from)) {
                                answers.get(Integer.parseInt(key)).setIsright("1");
                            }
                        }
                        dictationwriteRightorwrong.setVisibility(View.VISIBLE);
                        getDictationwriteAnswer.setText(word);
                        getDictationwriteAnswer.setVisibility(View.VISIBLE);
                        // After the final word the next button is hidden. "wrong" mode then
                        // returns to the caller, while the normal mode waits for the report
                        // button.
                        if (nowPosition>=lists.size()-1) {
                            isLastOne=true;
                            dictationwriteHandpadNext.setImageResource(R.mipmap.dictation_write_commit);
                            dictationwriteHandpadNext.setVisibility(View.GONE);
                            if ("wrong".equals(from)) {
                                setResult(10080);
                                finish();
                            }
                        }else {
                            isLastOne=false;
                            dictationwriteHandpadNext.setClickable(true);
                            dictationwriteHandpadNext.setImageResource(R.mipmap.dictation_write_next);
                            dictationwriteHandpadNext.setVisibility(View.VISIBLE);
                        }
                        // Advancing only after the result is shown keeps nowPosition on the
                        // answered word during the upload. hasFinishNow lets the clear button undo
                        // the step.
                        nowPosition++;
                        hasFinishNow=true;
                    }

                    @Override
                    public void _onError(Throwable e, String error) {
                        Log.i("DictationWriteFragment", "上传手写轨迹error:"+error);
                        updateing=false;
                        ToastUtil.show(getResources().getString(R.string.network_error));
                        canWrite=true;
                        if (!StringUtils.isEmpty(mp3url)) {
                            try {
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(mp3url);
                                mediaPlayer.prepareAsync();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        isNext=false;
                        dictationwriteResult.setVisibility(View.GONE);
                        dictationwriteRightorwrong.setVisibility(View.GONE);
                        getDictationwriteAnswer.setVisibility(View.GONE);
                        dictationwriteHandpadNext.setImageResource(R.mipmap.dictation_write_commit);
                        dictationwriteHandpadNext.setVisibility(View.VISIBLE);
                        clearCanvas();
                    }

                    @Override
                    public void onLoad() {
                        // Re-uploads the same file with the same key and expected result when
                        // RxSubscriber invokes onLoad.
                        updatewrite(imgkey,file,result);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, then nulls it so later null checks skip it; it also stops the
        // drawing loop.
        if (mediaPlayer!=null) {
            mediaPlayer.release();
            mediaPlayer=null;
        }
        isRunning=false;
    }

    @Override
    public void commitSuccess() {
        // Opens the result screen for the same customs_id and title and broadcasts DictationEvent
        // and AddFlowerEvent on RxBus. It then closes this screen so back navigation does not
        // return to a submitted exercise.
        Intent intent=new Intent(DictationWriteActivity.this,DictationResultActivity.class);
        intent.putExtra("customs_id",customs_id);
        intent.putExtra("title",title);
        intent.putExtra("needshowDialog",true);
        startActivity(intent);
        RxBus.getInstance().post(new DictationEvent());
        RxBus.getInstance().post(new AddFlowerEvent());
        finish();
    }

    /**
     * Sends the trace for recognition and passes the comma-joined candidates to getContent. A
     * failure shows a toast, clears the canvas and re-enables writing.
     */
    public  void recgword(String chardata) {
        // cont is a field, so it is reset before each request to keep earlier candidates out of
        // the joined string.
        cont="";
        RxSubscriber<List<String>> rxSubscriber=new RxSubscriber<List<String>>() {
            @Override
            public void _onNext(List<String > list) {
                for (int i=0;i<list.size();i++) {
                    cont= cont +list.get(i)+",";
                }
                // Drops the trailing comma, so ["a","b"] becomes "a,b"; no candidate gives "".
                if (cont.length()>0) {
                    cont=cont.substring(0,cont.length()-1);
                }
                getContent(cont);
            }

            @Override
            public void _onError(Throwable e, String error) {
                ToastUtil.show("当前网络暂不稳定，请稍后再试");
                unlockWriting();
                clearCanvas();
            }

            @Override
            public void onLoad() {

            }
        };

        // The request is subscribed from the calling worker thread. The network call runs on the
        // io scheduler and _onNext runs on the main thread.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .getRecgword(chardata)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<String>>())
                .subscribe(rxSubscriber);

    }

    private String cont;
    private String content;
    /**
     * A null result only shows a toast. Any other string, including an empty one, goes to
     * writeLineHandler under the key "content", and showResult turns an empty string into the
     * write-in-the-grid hint.
     */
    public void getContent(String chardata) {
        this.content=chardata;
        if (content==null) {
            ToastUtil.show("当前网络暂不稳定，请稍后再试");
        }else {
            Message message=new Message();
            Bundle data = new Bundle();
            data.putString("content", content);
            message.setData(data);
            writeLineHandler.sendMessage(message);
        }
    }

    /**
     * Created without an explicit Looper, so it delivers on the thread that constructs the
     * activity; showResult runs there.
     */
    Handler writeLineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = msg.getData().getString("content");
            showResult(result);
        };
    };
}
