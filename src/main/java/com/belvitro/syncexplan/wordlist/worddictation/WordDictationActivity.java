/*
 * Runs one dictation step: it plays a word's audio, lets the user handwrite on a transparent
 * SurfaceView, sends the strokes to a recognition service, and judges the returned text against
 * the expected word. The touch listener adds points to a shared Path and to a comma-separated
 * stroke stream, while a background loop redraws that Path onto the surface and onto an offscreen
 * bitmap every 80 ms. A commit tap closes the stream and passes it to recgword. The recognised
 * text comes back through writeLineHandler to showResult, which either records the verdict in the
 * homework list or reports it through the presenter. Outcomes reach the caller through setResult
 * or a result page started for a result.
 */
package com.belvitro.syncexplan.wordlist.worddictation;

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
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvitro.base.Constants;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.entity.Word;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.SaveBitmapUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.R2;
import com.belvitro.syncexplan.wordlist.wordresult.WordResultActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The surface lifecycle callbacks start the drawing thread (surfaceCreated) and stop it
 * (surfaceDestroyed).
 */
@Route(path = "/wordlist/worddictation/worddictation")
public class WordDictationActivity extends BaseActivity<LinearLayout, WordDictation, WordDictationView, WordDictationPresenter> implements WordDictationView, SurfaceHolder.Callback {
    @BindView(R2.id.anchor)
    View anchor;
    @BindView(R2.id.dictationwrite_nowposition)
    TextView dictationwrite_nowposition;
    @BindView(R2.id.dictationwrite_sum)
    TextView dictationwrite_sum;

    /**
     * Loaded once from assets in onCreate and applied to both commit buttons.
     */
    private Typeface typeface;
    private Paint paint;
    private SurfaceHolder surfaceHolder;
    /**
     * Shared by the UI-thread touch listener and the drawing thread. Every access in this class
     * holds synchronized(path).
     */
    private Path path;
    @BindView(R2.id.surface)
    SurfaceView surface;
    @BindView(R2.id.worddictation_commit)
    TextView tvCommit;
    @BindView(R2.id.worddictation_commit_work)
    TextView tv_work;
    private Canvas canvas;
    /**
     * Offscreen copy of the strokes drawn so far. clearCanvas replaces it with a fresh bitmap, and
     * showResult turns it into the result image.
     */
    private Bitmap bitmap;
    private Canvas canvasDraw;
    /**
     * Loop condition for wlineThread. surfaceDestroyed and back clear it, and onResume sets it
     * again, but only surfaceCreated starts a thread.
     */
    private boolean isRunning = true;
    /**
     * Becomes true on the first in-bounds touch. A commit with it still false skips recognition
     * and shows the empty-writing prompt.
     */
    private boolean start = false;
    private long now;
    /**
     * While true, the drawing loop skips drawView. It is set on clearing and reset by the next
     * accepted touch.
     */
    private boolean isClean = false;
    private long init;
    /**
     * Screen-space lower edge of the surface, computed in surfaceCreated. Until then top and
     * bottom are both 0, so only touches at raw Y 0 pass the bounds check.
     */
    private int bottom;
    /**
     * Stroke stream sent for recognition. Each clear or judged result replaces it with an empty
     * builder.
     */
    private StringBuilder sbuilder = new StringBuilder();
    private String word;//消失的那个字
    private String pinyin;//拼音
    private String mp3url;//音频资源
    private String title;//标题
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer1;
    private String seid;
    private String wordid;
    private String cont;
    /**
     * Per-word items passed in by the caller. They are mapped into lists, which is only built when
     * this list is non-empty.
     */
    private List<Word.WriteBean> n_list;
    private String from;
    private String type;
    /**
     * Verdict sent back to the caller, as "1" for a match and "0" otherwise.
     */
    private String isright;
    private int position = -1;
    /**
     * Marks the final word. A judged result then saves or finishes instead of offering the next
     * word.
     */
    private boolean isLastOne = false;
    private String hwid;
    private int top;
    private boolean listLast = false;
    /**
     * When true, the commit button advances to the next word instead of sending strokes for
     * recognition.
     */
    private boolean isChangeNext = false;
    /**
     * Set once a result is judged. The touch listener then ignores input until the clean button
     * resets it.
     */
    private boolean hasWrite = false;
    /**
     * Once finishing, drawView stops posting the canvas.
     */
    private boolean isDestroy = false;
    private PopupWindow mCanntSubmitPopupWindow;
    private Handler handler;
    private Runnable runnable;
    private int count;
    /**
     * Verdicts for every homework word, serialised with Gson for saveWrite. The values are 1
     * (right), 0 (wrong) and 2 (neither).
     */
    private List<WriteWork> lists;
    private int allCount;
    private String content;
    /**
     * True when the expected word contains a Latin letter. showResult then reads the response as
     * character codes.
     */
    private boolean isEn;
    private AnimatorSet cleanZoom;
    private AnimatorSet voiceZoom;
    private AnimationDrawable voiceAnimation;
    private AnimationDrawable cleanAnimation;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.worddictation_result)
    ImageView worddictation_result;
    @BindView(R2.id.worddictation_play)
    ImageView worddictationPlay;
    @BindView(R2.id.worddictation_pinyin)
    TextView worddictationPinyin;
    @BindView(R2.id.worddictation_tip)
    ImageView worddictation_tip;
    @BindView(R2.id.worddictation_rightorwrong)
    ImageView worddictationRightorwrong;
    @BindView(R2.id.worddictation_clean)
    ImageView worddictationClean;
    @BindView(R2.id.tool_bar)
    AutoRelativeLayout toolBar;
    @BindView(R2.id.submitLinearLayout)
    LinearLayout submitLinearLayout;
    @BindView(R2.id.worddictation_word)
    TextView worddictationWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worddictation);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/dictation.ttf");


        tvCommit.setTypeface(typeface);
        tv_work.setTypeface(typeface);
        title = getIntent().getStringExtra("title");

        tvTitle.setText(title);
        paint = new Paint();
        path = new Path();
        surfaceHolder = surface.getHolder();
        // Z-order on top plus a transparent format let the surface sit above the layout, so only
        // the drawn strokes cover it.
        surface.setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.addCallback(this);
        int[] location = new int[2];
        // This position is read before layout. The bounds used for hit-testing are taken in
        // surfaceCreated.
        surface.getLocationOnScreen(location);
        System.out.println(surface.getHeight());
        surface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // After a judged result, all input is swallowed until the clean button clears
                // hasWrite.
                if (!hasWrite) {
                    // Raw Y is in screen coordinates, matching top and bottom. getX and getY below
                    // are view-local, so the stored points are surface coordinates.
                    if (event.getRawY() >= top && event.getRawY() <= bottom) {
                        // Any accepted touch marks the canvas as written and lets the drawing loop
                        // resume.
                        start = true;
                        isClean = false;
                        init = now;
                        now = System.currentTimeMillis();
                        // Only DOWN and MOVE are recorded. Stroke ends are marked at the next DOWN
                        // or when the stream is closed at commit.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // 每一笔（第一笔除外）之前插入笔画分隔符
                                if (sbuilder.length() > 0) {
                                    // Example stream: "12,30,14,33,-1,0,50,40,". Each point is an
                                    // x,y pair truncated to int.
                                    sbuilder.append("-1,").append("0,");
                                }

                                // The drawing thread may be reading the path at the same moment,
                                // so the lock is needed.
                                synchronized (path) {
                                    path.moveTo(event.getX(), event.getY());
                                }
                                sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                                break;
                            case MotionEvent.ACTION_MOVE:
                                synchronized (path) {
                                    path.lineTo(event.getX(), event.getY());
                                }
                                sbuilder.append((int) event.getX()).append(",").append((int) event.getY()).append(",");
                                break;
                        }
                    }
                }
                return true;
            }
        });
    }

    @Override
    protected void init() {
        word = getIntent().getStringExtra("word");
        pinyin = getIntent().getStringExtra("pinyin");
        seid = getIntent().getStringExtra("seid");
        wordid = getIntent().getStringExtra("wordid");
        mp3url = getIntent().getStringExtra("mp3url");
        type = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
        hwid = getIntent().getStringExtra("hwid");
        n_list = (List<Word.WriteBean>) getIntent().getSerializableExtra("n_list");
        isLastOne = getIntent().getBooleanExtra("isLastOne", false);
        count = getIntent().getIntExtra("count", 0);
        allCount = getIntent().getIntExtra("allCount", 0);
        position = getIntent().getIntExtra("position", -1);
        // count is a zero-based index. For example, count 2 with a 10-item n_list shows "3" and
        // "/10".
        dictationwrite_nowposition.setText(count + 1 + "");
        dictationwrite_sum.setText("/" + (n_list != null ? n_list.size() : allCount));
        // A single ASCII letter anywhere is enough to set isEn. For example, "cat" sets it, and an
        // empty or null word leaves it false.
        Pattern pattern = Pattern.compile("[a-zA-Z]");//正则
        if (!StringUtils.isEmpty(word) && pattern.matcher(word).find()) {
            isEn = true;
        } else {
            isEn = false;
        }

        // The mapping is "1" to 1 and "0" to 0. Anything else, including null, becomes 2, which
        // the work-submit check treats as not yet answered.
        if (n_list != null && n_list.size() > 0) {
            lists = new ArrayList<>();
            for (int i = 0; i < n_list.size(); i++) {
                WriteWork writeWork = new WriteWork();
                if ("1".equals(n_list.get(i).getIsright())) {
                    writeWork.setIsRight(1);
                } else if ("0".equals(n_list.get(i).getIsright())) {
                    writeWork.setIsRight(0);
                } else {
                    writeWork.setIsRight(2);
                }
                writeWork.setPinyin(n_list.get(i).getR_pronun());
                writeWork.setWrod(n_list.get(i).getR_word());
                lists.add(writeWork);
            }


        }
        // The whole-homework submit button only appears in the bighomework flow.
        if ("bighomework".equals(from)) {
            tv_work.setVisibility(View.VISIBLE);
        } else {
            tv_work.setVisibility(View.GONE);
        }
        worddictationWord.setText(word);
        // The answer stays hidden until showResult reveals it in the bighomework flow.
        worddictationWord.setVisibility(View.GONE);
        worddictationPinyin.setText(pinyin);

        // The player is created even without a URL, so the later stop and isPlaying calls always
        // have an instance.
        mediaPlayer = new MediaPlayer();
        if (!StringUtils.isEmpty(mp3url)) {
            try {
                mediaPlayer.setDataSource(mp3url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Playback only starts here, after an asynchronous prepare issued from init or
                // from the play button.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        if (voiceZoom == null || worddictationPlay == null) {
                            voiceZoom = AnimatorUtil.zoom(worddictationPlay, 100);
                            worddictationPlay.setImageResource(R.drawable.dictation_write_voice);
                            voiceAnimation = (AnimationDrawable) worddictationPlay.getDrawable();

                            voiceZoom.start();
                            voiceAnimation.start();
                        } else if (voiceZoom != null && !voiceZoom.isRunning()) {
                            if (voiceAnimation != null) {
                                voiceZoom.start();
                                voiceAnimation.start();
                            }

                        }
                        player.start();
                    }
                });
                // A finished clip leaves the player stopped. The play button therefore resets it
                // and prepares again before replaying.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        stopFamous();
                        player.stop();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        if (isLastOne) {
            tvCommit.setText("完成");
        }

        // On the first visit, the flag is cleared and the tool bar is shown instead of
        // autoplaying. On later visits, the clip is prepared and plays as soon as it is ready.
        if (SharedObj.isFirstTingXie(this)) {
            SharedObj.setFirstTingXie(this, false);
            toolBar.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtils.isEmpty(mp3url)) {
                mediaPlayer.prepareAsync();
            }
        }


    }

    @NonNull
    @Override
    public WordDictationPresenter createPresenter() {
        return new WordDictationPresenter();
    }

    @Override
    public void loadData(boolean isRefresh) {
        showContent();
    }

    @OnClick({R2.id.ib_back, R2.id.worddictation_clean, R2.id.worddictation_play, R2.id.worddictation_commit, R2.id.worddictation_commit_work})
    public void onViewClicked(View view) {
        // Ids are compared against R because R2 ids are only used in the annotations.
        if (view.getId() == R.id.ib_back) {
            back(0);
        } else if (view.getId() == R.id.worddictation_clean) {
            worddictation_result.setVisibility(View.GONE);

            // The zoom animator is built once. Later taps reload the frame animation only if the
            // previous zoom has finished.
            if (cleanZoom == null) {
                cleanZoom = AnimatorUtil.zoom(worddictationClean, 100);
                worddictationClean.setImageResource(R.drawable.dictation_write_clean);
                cleanAnimation = (AnimationDrawable) worddictationClean.getDrawable();

                cleanZoom.start();
                cleanAnimation.start();

            } else if (!cleanZoom.isRunning()) {
                if (cleanAnimation != null) {
                    worddictationClean.setImageResource(R.drawable.dictation_write_clean);
                    cleanAnimation = (AnimationDrawable) worddictationClean.getDrawable();
                    cleanZoom.start();
                    cleanAnimation.start();
                }

            }

            // isClean is set before clearCanvas so the drawing loop stops repainting the old path.
            // The remaining resets re-enable input and make the next commit recognise again.
            isClean = true;
            hasWrite = false;
            clearCanvas();
            sbuilder = new StringBuilder();
            start = false;
            isChangeNext = false;
            tvCommit.setText("提交");
            worddictationRightorwrong.setVisibility(View.GONE);
            worddictationWord.setVisibility(View.GONE);

        } else if (view.getId() == R.id.worddictation_play) {
            // The button toggles playback. Replaying needs reset, setDataSource and prepareAsync,
            // because stop leaves the player unusable until it is reset.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                stopFamous();
            } else {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(mp3url);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (view.getId() == R.id.worddictation_commit) {
            worddictation_result.setVisibility(View.GONE);

            // The second tap after a judged result advances. For example, count 4 with allCount 5
            // gives listLast true, so outside bighomework the result page opens with seid and the
            // user id.
            if (isChangeNext) {
                if ((count + 1) >= allCount) {
                    listLast = true;
                } else {
                    listLast = false;
                }
                if (listLast && !"bighomework".equals(from)) {

                    Intent intent = new Intent(this, WordResultActivity.class);

                    intent.putExtra("web_url", Constants.Url.TEXTDICTATION + "?seid=" + seid + "&u_id=" + SharedObj.getUserId(this));
                    intent.putExtra("web_title", title);
                    startActivityForResult(intent, 0);


                } else {
                    // Otherwise the caller receives result code 10040 with this word's type,
                    // position and verdict.
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    intent.putExtra("position", position);
                    intent.putExtra("isright", isright);

                    setResult(10040, intent);
                    finish();
                }
            } else {

                // Recognition starts from a worker thread. recgword subscribes on the io scheduler
                // and delivers on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // With nothing written, an empty Message reaches writeLineHandler, whose
                        // empty content triggers the prompt toast.
                        if (start) {
                            // A copy is closed with "-1,0" so sbuilder stays open for more
                            // strokes. For example, "12,30," is sent as "12,30,-1,0".
                            StringBuilder closed = new StringBuilder(sbuilder).append("-1").append(",").append("0");
                            content = null;
                            recgword(closed.toString());
                        } else {
                            writeLineHandler.sendMessage(new Message());
                        }

                    }
                }).start();

            }
        } else if (view.getId() == R.id.worddictation_commit_work) {

            // At least one word must be judged right or wrong (0 or 1) before the homework may be
            // submitted.
            boolean isComplete = false;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getIsRight() == 0 || lists.get(i).getIsRight() == 1) {
                    isComplete = true;
                    break;
                }
            }
            if (!isComplete) {
                showCanntSubmitAnim();
                return;
            }

            // Only the dialog's second button saves, sending every verdict in lists as JSON.
            final TipDialog tipDialog = new TipDialog(WordDictationActivity.this,
                    R.style.dialog_notitle4, "取消", "提交");
            tipDialog.show();
            tipDialog.hideTitle();

            tipDialog.setTip("亲，马上就做完了，坚持一下吧！");
            tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                @Override
                public void onClickListening(TipDialog alertDialog) {
                    presenter.saveWrite(hwid, seid, new Gson().toJson(lists));
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * The first call creates the popup and shows it with a 3-second auto-dismiss. Later calls
     * cancel any pending dismissal and toggle the popup: a visible one is hidden, and a hidden one
     * is shown with the timer re-armed.
     */
    private void showCanntSubmitAnim() {
        if (mCanntSubmitPopupWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sync_layout_cannt_submit_answer, null);
            mCanntSubmitPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mCanntSubmitPopupWindow.setOutsideTouchable(true);
            // A background drawable is set alongside setOutsideTouchable so that taps outside can
            // close the popup.
            mCanntSubmitPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mCanntSubmitPopupWindow.showAsDropDown(anchor);

            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (mCanntSubmitPopupWindow != null && mCanntSubmitPopupWindow.isShowing()) {
                        mCanntSubmitPopupWindow.dismiss();
                    }
                }
            };
            handler.postDelayed(runnable, 3000);

        } else {
            handler.removeCallbacks(runnable);
            if (mCanntSubmitPopupWindow.isShowing()) {
                mCanntSubmitPopupWindow.dismiss();
            } else {
                mCanntSubmitPopupWindow.showAsDropDown(anchor);
                handler.postDelayed(runnable, 3000);

            }
        }
    }

    @Override
    public void onBackPressed() {
        back(0);
    }

    /**
     * Every exit returns result code 10040 with position -1 and stops the drawing loop. In
     * bighomework, renew 1 exits at once, while renew 0 asks first and only the dialog's first
     * button leaves.
     */
    private void back(final int renew) {
        if ("bighomework".equals(from)) {
            if (1 == renew) {
                isRunning = false;
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("position", -1);
                intent.putExtra("renew", renew);
                intent.putExtra("from", from);
                setResult(10040, intent);
                isDestroy = true;
                finish();
            } else {
                final TipDialog tipDialog = new TipDialog(WordDictationActivity.this,
                        R.style.dialog_notitle4, "返回", "坚持写完");
                tipDialog.show();
                tipDialog.hideTitle();

                tipDialog.setTip("亲，马上就做完了，坚持一下吧！");
                tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                    @Override
                    public void onClickListening(TipDialog alertDialog) {
                        isRunning = false;
                        Intent intent = new Intent();
                        intent.putExtra("type", type);
                        intent.putExtra("position", -1);
                        intent.putExtra("renew", renew);
                        intent.putExtra("from", from);
                        setResult(10040, intent);
                        alertDialog.dismiss();
                        isDestroy = true;
                        finish();
                    }
                });
            }

        } else {
            isRunning = false;
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putExtra("position", -1);
            intent.putExtra("renew", renew);
            setResult(10040, intent);
            finish();
            isDestroy = true;
        }
    }

    @Override
    public void setData(WordDictation data) {

    }

    /**
     * Exceptions in parsing or judging are caught at the end and only printed, so a malformed
     * response changes nothing on screen.
     */
    private void showResult(String response) {
        try {

            System.out.println(response);
            if (response == null) {

            } else {
                if (response == null) {
                    ToastUtil.show("请重新输入");
                } else {
                    String result = null;
                    // The response is split into groups on ",0,", and each number is cast to a
                    // char. Only the first group is used: with commas removed and lowercased,
                    // "99,97,116,0,..." becomes "cat". A StringUtils helper then produces result
                    // from it and word.
                    if (isEn) {

                        String[] split = response.split(",0,");
                        String[] split1 = new String[split.length];
                        int n = 0;
                        for (int i = 0; i < split.length; i++) {
                            String[] split2 = split[i].split(",");
                            for (int j = 0; j < split2.length; j++) {
                                if (j == 0) {
                                    split1[n] = String.valueOf((char) Integer.parseInt(split2[j])) + ",";
                                } else {
                                    split1[n] = split1[n] + String.valueOf((char) Integer.parseInt(split2[j])) + ",";
                                }
                            }
                            n++;
                        }
                        StringBuilder s = new StringBuilder().append(String.valueOf(split1[0]).replace(",", "").toLowerCase());

                        result = StringUtils.hanWangRecognition(word, s);
                    } else {
                        // For non-Latin words the first candidate is taken, so "A,B,C" gives "A".
                        String[] s = response.split(",");
                        result = String.valueOf(s[0]);
                    }


                    // Every list entry whose word equals the expected word gets the verdict, so
                    // duplicates are all marked.
                    if ("bighomework".equals(from)) {
                        for (int i = 0; i < lists.size(); i++) {
                            if (word.equals(lists.get(i).getWrod())) {
                                if (word.equals(result) || word.equals(result)) {
                                    lists.get(i).setIsRight(1);
                                } else {
                                    lists.get(i).setIsRight(0);
                                }

                            }
                        }


                        if (word.equals(result + "") || word.equals(String.valueOf(result))) {
                            isright = "1";
                            Glide.with(this).load(R.mipmap.reference_word_right).into(worddictationRightorwrong);
                        } else {
                            isright = "0";
                            Glide.with(this).load(R.mipmap.reference_word_wrong).into(worddictationRightorwrong);

                        }
                        worddictationRightorwrong.setVisibility(View.VISIBLE);
                        worddictationWord.setVisibility(View.VISIBLE);
                        // The result image is built from the old bitmap before clearCanvas
                        // replaces it. Reversing these steps would show a blank image.
                        if (bitmap != null) {
                            worddictation_result.setVisibility(View.VISIBLE);
                            Bitmap customBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                            worddictation_result.setImageBitmap(customBitmap);
                        }
                        isClean = true;
                        clearCanvas();
                        sbuilder = new StringBuilder();
                        hasWrite = true;
                        // The last word saves all verdicts at once. Any other word switches the
                        // commit button into advance mode.
                        if (isLastOne) {
                            presenter.saveWrite(hwid, seid, new Gson().toJson(lists));
                        } else {
                            isChangeNext = true;
                            tvCommit.setText("下一个");
                        }
                    } else {
                        if (word.equals(result + "") || word.equals(String.valueOf(result))) {
                            isright = "1";
                        } else {
                            isright = "0";
                        }
                        // Outside bighomework, the verdict goes to the presenter, and the screen
                        // updates in commitSuccess.
                        presenter.commit(seid, wordid, type, isright);

                    }

                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Bounds are taken here because the surface has been laid out by now. Every creation starts
     * another drawing thread.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int[] location = new int[2];
        surface.getLocationOnScreen(location);
        top = location[1];
        bottom = top + surface.getHeight();

        // The bitmap matches the surface size, so path coordinates map one to one onto it.
        bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        // 离屏画布，同步记录笔迹，用于生成结果图片
        canvasDraw = new Canvas(bitmap);
        canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        new Thread(wlineThread).start();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isRunning = false;
    }

    /**
     * Created with the field initialisers on the UI thread, so handleMessage runs there.
     * showResult depends on this because it touches views.
     */
    Handler writeLineHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            String content = data.getString("content");

            if (StringUtils.isEmpty(content)) {
                ToastUtil.show("请在田字格中写入汉字");

            } else {
                showResult(content);
            }

        }
    };

    /**
     * The path holds every stroke since the last reset and is redrawn whole each tick, to the
     * screen and to the offscreen bitmap. Holding the lock stops the touch listener from changing
     * it mid-draw.
     */
    private void drawView() {
        synchronized (path) {
            try {

                if (surfaceHolder != null) {
                    canvas = surfaceHolder.lockCanvas();
                    canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//抗锯齿
                    paint.setColor(Color.BLACK); //画笔颜色
                    paint.setStyle(Paint.Style.STROKE);//设置非填充，画出来的线是空心的
                    paint.setStrokeWidth(AutoUtils.getPercentWidthSize(10)); //设置画笔宽度
                    canvasDraw.drawPath(path, paint);
                    canvas.drawPath(path, paint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {

                // The canvas is not posted once the activity is finishing or the surface fields
                // are gone.
                if (canvas != null && surfaceHolder != null && surface != null && !isDestroy) {
                    try {

                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * Each of the four passes locks the surface, clears it to transparent and resets the path.
     * Afterwards a new offscreen bitmap is created so old strokes do not reach the next result
     * image.
     */
    private void clearCanvas() {
        synchronized (path) {

            for (int i = 0; i < 4; i++) {

                try {
                    if (surfaceHolder != null) {
                        // 开始锁定画布，获得画布
                        canvas = surfaceHolder.lockCanvas();
                        // 清除画布内容
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // 重置路径
                        path.reset();
                    }
                } catch (Exception ex) {
                    Log.i("WordDictationActivity", "清除画布异常:" + ex.getMessage());
                } finally {
                    // 调用解锁画布方法并且提交修改
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
            // 重建离屏画布，同步记录笔迹，用于生成结果图片
            bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);

            canvasDraw = new Canvas(bitmap);
            canvasDraw.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
    }


    /**
     * Polls every 80 ms while isRunning, drawing only when isClean is false.
     */
    Runnable wlineThread = new Runnable() {
        @Override
        public void run() {
            while (isRunning) {
                if (!isClean) {
                    drawView();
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
    protected void onResume() {
        super.onResume();
        isRunning = true;
    }

    /**
     * Stopping the activity silences the audio and returns the voice icon to its first frame.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mediaPlayer.stop();
        stopFamous();

    }

    /**
     * Releases the player and the bitmap and cancels any pending popup dismissal.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {

            mediaPlayer.release();
            mediaPlayer = null;
            stopFamous();

        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }

    }

    /**
     * Runs after presenter.commit for a non-bighomework word. It shows the verdict mark, clears
     * the canvas and blocks input until the clean button is tapped.
     */
    @Override
    public void commitSuccess(String code, String isright) {

        if ("1".equals(isright)) {
            Glide.with(this).load(R.mipmap.reference_word_right).into(worddictationRightorwrong);
        } else if ("0".equals(isright)) {
            Glide.with(this).load(R.mipmap.reference_word_wrong).into(worddictationRightorwrong);
        }
        worddictationRightorwrong.setVisibility(View.VISIBLE);
        isClean = true;
        clearCanvas();
        sbuilder = new StringBuilder();
        hasWrite = true;
        if (isLastOne) {

            // listLast is worked out from the position here, as in the advance tap.
            listLast = (count + 1) >= allCount;
            if (listLast) {


                Intent intent = new Intent(this, WordResultActivity.class);

                intent.putExtra("web_url", Constants.Url.TEXTDICTATION + "?seid=" + seid + "&u_id=" + SharedObj.getUserId(this));
                intent.putExtra("web_title", title);
                startActivityForResult(intent, 0);
            } else {
                back(0);
            }
        } else {
            // listLast is not recomputed on this branch. It keeps the value from the last advance
            // tap, which starts out false.
            isChangeNext = true;
            if (listLast) {
                tvCommit.setText("完成");
            } else {

                tvCommit.setText("下一个");
            }

        }
    }

    /**
     * Opens the homework result page, keyed by hwid and the user id, and passes from along.
     */
    @Override
    public void commitWork() {
        Intent intent = new Intent(this, WordResultActivity.class);
        intent.putExtra("web_url", Constants.Url.BIGDICTATION + "?hwid=" + hwid + "&wuid=" + SharedObj.getUserId(this));
        intent.putExtra("web_title", title);
        intent.putExtra("from", from);
        startActivityForResult(intent, 0);

    }

    /**
     * Only result code 10042 is handled. In bighomework the screen exits with renew 1 and no
     * dialog; otherwise the returned renew value is passed on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10042) {
            if ("bighomework".equals(data.getStringExtra("from"))) {
                back(1);
            } else
                back(data.getIntExtra("renew", 0));
        }
    }

    /**
     * Shows frame 0 before stopping, so the voice icon returns to its idle image.
     */
    private void stopFamous() {
        if (voiceAnimation != null) {
            voiceAnimation.selectDrawable(0);
            voiceAnimation.stop();
        }
    }


    /**
     * Sends the stroke stream through IHomeworkApi.getRecgword on the io scheduler, maps it with
     * ResultMap, and observes on the main thread. The candidates are joined with commas and the
     * trailing comma is dropped, so ["A","B"] becomes "A,B". A failure only shows a toast.
     */
    public void recgword(String content) {
        cont = "";
        RxSubscriber<List<String>> subscriber = new RxSubscriber<List<String>>() {
            @Override
            public void _onNext(List<String> strings) {
                for (int i = 0; i < strings.size(); i++) {
                    cont = cont + strings.get(i) + ",";
                }
                cont = cont.substring(0, cont.length() - 1);
                getContent(cont);
            }

            @Override
            public void onLoad() {

            }

            @Override
            public void _onError(Throwable e, String msg) {
                ToastUtil.show("当前网络暂不稳定，请稍后再试");
            }
        };
        BaseApiClient
                .getInstance()
                .create(IHomeworkApi.class)
                .getRecgword(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<List<String>>())
                .subscribe(subscriber);

    }

    /**
     * Forwarded as a Message so showResult runs through writeLineHandler on the UI thread. A null
     * value shows the network toast instead.
     */
    public void getContent(String content) {
        this.content = content;

        if (content == null) {
            ToastUtil.show("当前网络暂不稳定，请稍后再试");
        } else {
            Message message = new Message();
            Bundle data = new Bundle();
            data.putString("content", content);
            message.setData(data);
            writeLineHandler.sendMessage(message);
        }


    }


}
