/*
 * Plays a list of audio lessons with one AudioPlayer and drives a seek bar, time labels,
 * play/pause, previous/next buttons and a two-speed rate picker. setData filters and stores the
 * list and starts the chosen item. playMp3 begins playback and installs the seek bar listeners. A
 * single-thread scheduler ticks once a second and hands each tick to mHandler, which runs
 * updateProgress to move the bar and detect the end of the track. This fragment does not switch
 * tracks itself: previous, next, end of track and restart are posted as ShopPlayVideoEvent values
 * 1, 0, 0 and 2. initView must run before setData, because it creates the player and the rate
 * list.
 */
package com.belvitro.shopping.detail.switchs;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.evententity.ShopPlayVideoEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.rate.RatePanel;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;
import com.belvitro.shopping.utils.AudioPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class SwtichAudioFragment extends BaseFragmentN {


    private AudioPlayer mAudioPlayer;


    @BindView(R2.id.time_current)
    TextView timeCurrent;
    @BindView(R2.id.time_duration)
    TextView timeDuration;

    @BindView(R2.id.mediacontroller_progress)
    SeekBar mediacontrollerProgress;

    @BindView(R2.id.relative_control)
    RelativeLayout relativeControl;
    @BindView(R2.id.iv_pause_or_start)
    ImageView ivPauseOrStart;
    @BindView(R2.id.iv_previous)
    ImageView ivPrevious;
    @BindView(R2.id.iv_next)
    ImageView ivNext;
    @BindView(R2.id.tv_rate)
    TextView tvRate;
    @BindView(R2.id.relative_rate)
    RelativeLayout relativeRate;
    /**
     * Set by setData. When false, pressing play after a track has finished restarts from the first
     * item instead of resuming.
     */
    boolean hasBuy;
    /**
     * Becomes true once updateProgress sees that the final second has been reached. It goes back
     * to false on the next tick that is short of it.
     */
    boolean mPlayOver;

    /**
     * Filtered copy of the list given to setData, and null until setData gets a non-empty list.
     * The bean objects are the caller's, so setPlaying changes them for the caller too.
     */
    List<LiveDetail.OutlineBean.ClassBean> classBeanList = null;
    /**
     * The item whose link is loaded in the player. Its index in classBeanList decides which of the
     * previous and next buttons are shown.
     */
    private LiveDetail.OutlineBean.ClassBean mCurrentPlayMp3;

    /**
     * Handle of the current repeating progress tick. It is replaced by each scheduleSeekbarUpdate
     * and cancelled by stopSeekbarUpdate.
     */
    private ScheduledFuture<?> mScheduleFuture;
    /**
     * Bound to the looper of the thread that constructs the fragment. Progress UI updates run
     * through it, not on the scheduler thread.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * One background thread that only times the ticks. It is shut down in onDestroy, and after
     * that no new ticks are scheduled.
     */
    final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    private RatePanel mRatePanel;

    /**
     * Display labels for the two speeds. The numeric rate is the label with its X removed, so
     * "X1.5" gives 1.5f.
     */
    private List<String> mRateList;
    /**
     * Label of the chosen speed, kept so it can be applied again when playback starts or resumes.
     */
    private String mCurrentRate;

    public static SwtichAudioFragment newInstance(String url, String ccid) {
        SwtichAudioFragment swtichAudioFragment = new SwtichAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ccid", ccid);
        bundle.putString("url", url);
        swtichAudioFragment.setArguments(bundle);
        return swtichAudioFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_swtich_audio;
    }

    @Override
    protected void initView() {
        // Index 1, "X1.0", is the default, so the label first reads "1.0" followed by the fixed
        // suffix.
        mRateList = new ArrayList<>();
        mRateList.add("X1.5");
        mRateList.add("X1.0");
        mCurrentRate = mRateList.get(1);
        tvRate.setText(mCurrentRate.replace("X", "") + "倍速");

        // The player must exist before setData or any click, because those paths call it without a
        // null check.
        mAudioPlayer = new AudioPlayer(mContext);
    }


    /**
     * Precondition: initView has run. On null or empty input it returns early and leaves
     * classBeanList and the buttons unchanged, though hasBuy is still updated.
     */
    public void setData(List<LiveDetail.OutlineBean.ClassBean> mp3List, String url, boolean isPlay, boolean hasBuy) {
        this.hasBuy = hasBuy;
        if (mp3List == null || mp3List.size() == 0)
            return;
        // Copies the list so that removing entries below does not change the caller's list.
        List<LiveDetail.OutlineBean.ClassBean> mp3List2 = new ArrayList<>();
        for (int i = 0; i < mp3List.size(); i++) {
            mp3List2.add(mp3List.get(i));
        }
        //去掉类型为1的条目
        Iterator<LiveDetail.OutlineBean.ClassBean> iterator = mp3List2.iterator();
        while (iterator.hasNext()) {
            LiveDetail.OutlineBean.ClassBean classBean = iterator.next();
            if (classBean.getItemType() == 1) {
                iterator.remove();
            }
        }
        classBeanList = mp3List2;
        // With isPlay, the item whose link equals url is marked playing and started, and an empty
        // url selects the first item. Every other item is marked not playing. If url matches
        // nothing, no item plays and mCurrentPlayMp3 keeps its old value.
        if (isPlay) {
            for (int i = 0; i < mp3List2.size(); i++) {
                LiveDetail.OutlineBean.ClassBean mp3Bean = mp3List2.get(i);
                if (!StringUtils.isEmpty(url)) {
                    if (url.equals(mp3List2.get(i).getLink())) {
                        mp3Bean.setPlaying(true);
                        mCurrentPlayMp3 = mp3Bean;
                        // Starts playback at once. If several items share the link, each match
                        // restarts playback and the last one stays current.
                        playMp3();
                    } else {
                        mp3Bean.setPlaying(false);
                    }
                } else {
                    if (i == 0) {
                        mp3Bean.setPlaying(true);
                        mCurrentPlayMp3 = mp3Bean;
                        playMp3();
                    } else {
                        mp3Bean.setPlaying(false);
                    }
                }
            }
        }
        // Runs even when isPlay is false, using whichever item is current.
        updatePreviousAndNextButton();
        return;
    }

    @OnClick({R2.id.iv_pause_or_start, R2.id.iv_previous, R2.id.iv_next, R2.id.relative_rate})
    public void onViewClicked(View view) {
        // Previous and next do nothing when no item is current. They only post ShopPlayVideoEvent
        // 1 or 0 and leave the track change to whoever receives the event.
        if (view.getId() == R.id.iv_pause_or_start) {
            playOrPauseMp3();
        } else if (view.getId() == R.id.iv_previous) {//上一首
            if (mCurrentPlayMp3 == null)
                return;
            clickaAudioItem(1);
        } else if (view.getId() == R.id.iv_next) {
            if (mCurrentPlayMp3 == null)
                return;
            classBeanList.indexOf(mCurrentPlayMp3);
            clickaAudioItem(0);//下一首
            updatePreviousAndNextButton();
        } else if (view.getId() == R.id.relative_rate) {
            showRatePanel();
        }
    }


    /**
     * Creates the panel once and reuses it. Each call refreshes the panel's items and selected
     * label, then shows it below tvRate.
     */
    protected void showRatePanel() {
        Logger.d("=====", "showRatePanel");
        if (mRatePanel == null) {
            mRatePanel = new RatePanel(mContext);
            mRatePanel.registOnClickListener(new RatePanel.OnDefinitionClickListener() {
                @Override
                public void onItemClick(int position) {
                    mRatePanel.dismiss();
                    // position indexes mRateList, so 0 selects "X1.5" and 1 selects "X1.0".
                    mCurrentRate = mRateList.get(position);
                    tvRate.setText(mRateList.get(position).replace("X", "") + "倍速");
                    // While paused, only mCurrentRate changes. It is applied the next time playback
                    // starts or resumes.
                    if (mAudioPlayer.isPlaying()) {
                        mAudioPlayer.setPlayRate(Float.parseFloat(mRateList.get(position).replace("X", "")));
                    }
                }
            });
        }
        mRatePanel.setDatas((ArrayList) mRateList, mCurrentRate, "2");
        mRatePanel.setAnimationStyle(R.style.AnimBottom);
        mRatePanel.showAsDropDown(tvRate);
    }

    /**
     * type is passed on unchanged as the event value: 1 from the previous button and 0 from the
     * next button.
     */
    private void  clickaAudioItem(int type){
        EventBus.getDefault().post(new ShopPlayVideoEvent(type));
    }

    /**
     * setData reaches only the playing branch, because it marks the item playing just before the
     * call. Duration is in seconds but the bar works in milliseconds, so a duration of "90" gives
     * a max of 90000 and a label for 90000 ms. The rate is set right after play so that a new
     * track starts at the chosen speed.
     */
    private void playMp3() {
        if (!mCurrentPlayMp3.isPlaying()) {
            ivPauseOrStart.setImageResource(R.mipmap.icon_bodang_lubo);
            mAudioPlayer.pause();
        } else {
            mAudioPlayer.play(mCurrentPlayMp3.getLink());
            mAudioPlayer.setPlayRate(Float.parseFloat(mCurrentRate.replace("X", "")));
            timeDuration.setText(CommonUtil.stringForTime(Long.parseLong(mCurrentPlayMp3.getDuration()) * 1000));
            mediacontrollerProgress.setMax(Integer.parseInt(mCurrentPlayMp3.getDuration()) * 1000);
            // Widens the touch area. A touch whose y lies within 500 px above or below the bar's
            // hit rectangle is copied, with x clamped to 0..width and y moved to the rectangle's
            // middle, then passed to the bar. On a 600 px wide bar, an x of -20 becomes 0 and 650
            // becomes 600. Touches outside that band return false.
            mediacontrollerProgress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Rect r = new Rect();
                    mediacontrollerProgress.getHitRect(r);
                    if (event.getY() >= (r.top - 500) && event.getY() <= (r.bottom + 500)) {
                        float y = r.top + (r.height() / 2);
                        float x = event.getX();
                        if (x < 0) {
                            x = 0;
                        } else if (x > r.width()) {
                            x = r.width();
                        }
                        MotionEvent event2 = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
                        return mediacontrollerProgress.onTouchEvent(event2);
                    }
                    return false;
                }
            });
            // The listeners are replaced on every playMp3 call, so only one of each is active.
            mediacontrollerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Fires both for user drags and for setProgress in updateProgress, so the
                    // label follows either source.
                    timeCurrent.setText(CommonUtil.stringForTime(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops the ticks while the user drags, so updateProgress does not pull the
                    // thumb back.
                    stopSeekbarUpdate();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress is in milliseconds, the same unit as the player position read by
                    // updateProgress.
                    mAudioPlayer.seekTo(seekBar.getProgress());
                    scheduleSeekbarUpdate();
                }
            });
            scheduleSeekbarUpdate();
            ivPauseOrStart.setImageResource(R.mipmap.icon_zhanting_lubo);
        }
    }

    /**
     * 更新上一个和下一个按钮是否可见
     */
    private void updatePreviousAndNextButton() {
        // indexOf returns -1 when mCurrentPlayMp3 is null or not in the list, which leaves
        // previous visible. Next is hidden only on the last item.
        if (classBeanList.indexOf(mCurrentPlayMp3) == 0) {
            ivPrevious.setVisibility(View.GONE);
        } else {
            ivPrevious.setVisibility(View.VISIBLE);
        }
        if (classBeanList.indexOf(mCurrentPlayMp3) == classBeanList.size() - 1) {
            ivNext.setVisibility(View.GONE);
        } else {
            ivNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When no item is current, or the track has ended and hasBuy is false, it selects the first
     * item and posts event 2 without touching the player. A missing or empty list makes it a
     * no-op. Otherwise it toggles between pause and resume.
     */
    private void playOrPauseMp3() {
        if (mCurrentPlayMp3 == null || (mPlayOver && !hasBuy)) {
            if (classBeanList == null || classBeanList.isEmpty())
                return;
            mCurrentPlayMp3 = classBeanList.get(0);
            EventBus.getDefault().post(new ShopPlayVideoEvent(2));
        } else {
            if (mAudioPlayer.isPlaying()) {
                ivPauseOrStart.setImageResource(R.mipmap.icon_bodang_lubo);
                mAudioPlayer.pause();
            } else {
                ivPauseOrStart.setImageResource(R.mipmap.icon_zhanting_lubo);
                mAudioPlayer.start();
                mAudioPlayer.setPlayRate(Float.parseFloat(mCurrentRate.replace("X", "")));
                scheduleSeekbarUpdate();
            }
        }
    }

    /**
     * Cancels any earlier tick first so only one repeating task runs. Ticks start after 100 ms and
     * repeat every 1000 ms, and each one only posts mUpdateProgressTask to mHandler.
     */
    private void scheduleSeekbarUpdate() {
        stopSeekbarUpdate();
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, 100, 1000, TimeUnit.MILLISECONDS
            );
        }
    }

    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick that is already running finish. A task already posted to
            // mHandler can still run once.
            mScheduleFuture.cancel(false);
        }
    }

    /**
     * The end is detected one second early. With a duration of "90", any position of 89000 ms or
     * more pauses playback, stops the ticks, sets mPlayOver and posts event 0, the same value the
     * next button posts.
     */
    private void updateProgress() {
        long position = mAudioPlayer.getCurrentPosition();
        if (position + 1000 >= Long.parseLong(mCurrentPlayMp3.getDuration()) * 1000) {
            stopSeekbarUpdate();
            ivPauseOrStart.setImageResource(R.mipmap.icon_bodang_lubo);
            mAudioPlayer.pause();
            mPlayOver = true;
            EventBus.getDefault().post(new ShopPlayVideoEvent(0));
            return;
        } else {
            mPlayOver = false;
        }
        timeCurrent.setText(CommonUtil.stringForTime(position));
        mediacontrollerProgress.setProgress((int) position);
    }

    @Override
    public void onResume() {
        // Resumes only when the player's isPlay() reports true. onPause, by contrast, pauses only
        // when the player is actually playing.
        if (mAudioPlayer!=null&&mAudioPlayer.isPlay())
            mAudioPlayer.start();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAudioPlayer!=null&&mAudioPlayer.isPlaying())
            mAudioPlayer.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The executor is stopped and queued progress updates are removed before the player is
        // stopped and released.
        super.onDestroy();
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            mExecutorService.shutdownNow();
        }
        if (mHandler != null && mUpdateProgressTask != null) {
            mHandler.removeCallbacks(mUpdateProgressTask);
        }
        mAudioPlayer.stopPlayback();
        mAudioPlayer.releaseMedia();
    }

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompleteListener;
}
