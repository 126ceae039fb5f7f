/*
 * Plays one section's follow-read audio while paging through its pictures in step with the
 * playback position, with play/pause, seeking, speed choice and sharing. The presenter loads the
 * section by mSectionId, then setData starts the audio, builds the pager, parses the page-flip
 * times and starts a once-a-second progress tick. The tick runs on a single-thread scheduler but
 * posts updateProgress to the main-thread Handler, which moves the seek bar and turns pages. The
 * flags mPlayerInit, mPlayPause and mPlayOver are shared by the click handler, the seek listener,
 * the completion event and the lifecycle callbacks, and decide whether a tap pauses, resumes or
 * restarts from zero.
 */
package com.belvitro.syncexplan.explain3.followread;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.evententity.ChangeMp3PlayStatusEvent;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.AudioPlayerPlus;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.base.widget.rate.RatePanel;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.entity.SwitchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 跟读
 */
@Route(path = "/explain3/followread/explainfollowread")
public class ExplainFollowReadActivity extends BaseActivity<LinearLayout, ExplainFollowRead
        , ExplainFollowReadView, ExplainFollowReadPresenter> implements ExplainFollowReadView {

    /**
     * Rotates the view from start to end degrees over 600 ms about its horizontal centre and the
     * given pivot height; callers use -40→0 when playback starts and 0→-40 when it stops, so the
     * two calls undo each other.
     */
    private static void startShakeAnim(ImageView view, int pivotY, float start, float end) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", start, end);
        objectAnimator.setDuration(600);//设置动画播放时间
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(pivotY);
        objectAnimator.start();
    }

    @BindView(R.id.app_title)
    RelativeLayout appTitle;
    @BindView(R.id.tv_content_index)
    TextView tvContentIndex;
    @BindView(R.id.viewPager_content)
    ViewPager viewPagerContent;
    @BindView(R.id.sycn_activity_explain3_follow_read_relative_content)
    LinearLayout linearContent;
    @BindView(R.id.sync_activity_explain_follow_read_iv_control)
    ImageView ivControl;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.time_duration)
    TextView timeDuration;
    @BindView(R.id.mediacontroller_progress)
    SeekBar mediacontrollerProgress;
    @BindView(R.id.relative_bg)
    RelativeLayout relativeBg;
    @BindView(R.id.Iv_shake)
    ImageView IvShake;
    @BindView(R.id.Iv_rotate)
    ImageView IvRotate;
    @BindView(R.id.sync_activity_explain_follow_read_iv_share)
    ImageButton ivShare;
    @BindView(R.id.sync_activity_explain_follow_read_iv_rate)
    TextView tvRate;
    @BindView(R.id.sync_activity_explain_follow_read_relative_rate)
    RelativeLayout relativeLayoutRate;
    @BindView(R.id.sync_activity_explain_follow_read_relative_control)
    RelativeLayout RelativeControl;
    @BindView(R.id.sycn_activity_explain3_follow_read_panel)
    RelativeLayout relativePanel;
    @BindView(R.id.tv_rencount)
    TextView tvListenCount;
    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fab_monster)
    ImageView fabMonster;
    @BindView(R.id.fab_monster2)
    ImageView fabMonster2;
    /**
     * Null until setData runs; the share button checks it before sharing, and updateProgress and
     * changePlayStatus read its play time.
     */
    ExplainFollowRead mExplainFollowRead;
    private List<String> mRateList;
    private PagerAdapter pagerAdapter;
    private ObjectAnimator anim;
    private RatePanel mRatePanel;
    private String mCurrentRate;//当前选中的
    private String[] mFlipNode;
    boolean mPlayOver;//是否播放完了
    boolean mPlayPause;//是否暂停
    /**
     * Filled from the Intent extras by the generated ARouter injector; mSectionId is the key
     * passed to the presenter in loadData.
     */
    @Autowired(name = "seid")
    String mSectionId;
    @Autowired(name = "name")
    String mSectionName;
    /**
     * Becomes true only in onPrepared; until then seek-bar touches are ignored and onResume does
     * not resume the player.
     */
    private boolean mPlayerInit;
    /**
     * Starts at -1 so the first flip node reached always turns the pager, even onto page 0.
     */
    private int mLastFlipIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the bound views are used by switchBackground and the
        // title below.
        setContentView(R.layout.sync_activity_explain_follow_read);
        mRateList = new ArrayList<>();
        mRateList.add("X1.5");
        mRateList.add("X1");
        // Opens on the panel layout; taps on the panel and on the content area swap between the
        // two layouts.
        switchBackground(0);
        // Index 1 is "X1", so playback starts at normal speed and the speed panel shows it as
        // selected.
        mCurrentRate = mRateList.get(1);
        tvTitle.setText(mSectionName);
        // The speed row is shown only when VersionUtils.isAfter23() returns true, otherwise it is
        // removed from the layout.
        if (VersionUtils.isAfter23()) {
            relativeLayoutRate.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutRate.setVisibility(View.GONE);
        }
        // Needed for the @Subscribe methods changePlayStatus and switchFrame to receive events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public ExplainFollowReadPresenter createPresenter() {
        return new ExplainFollowReadPresenter();
    }

    @Override
    protected void init() {
        // Controls stay disabled until onPrepared makes them clickable, so nothing can act on a
        // player that is not ready.
        ivControl.setClickable(false);
        mediacontrollerProgress.setClickable(false);
        relativeLayoutRate.setClickable(false);
        // Widens the seek bar's touch target: any touch within 500 px above or below its hit
        // rectangle is forwarded to it as if it landed on its vertical centre.
        mediacontrollerProgress.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean intercepted = false;
                // Returning false before preparation leaves the touch to other handlers and keeps
                // seeking off until the audio is ready.
                if (!mPlayerInit) return false;
                Rect rect = new Rect();
                mediacontrollerProgress.getHitRect(rect);
                // 获取点击的坐标
                if (event.getY() >= rect.top - 500 && event.getY() <= rect.bottom + 500) {
                    // Clamping keeps the forwarded x inside the bar, so with a 600 px wide bar a
                    // finger at x = -20 seeks to the start and one at x = 650 to the end.
                    float y = rect.top + rect.height() / 2;
                    float x = event.getX();
                    // 当手指的横坐标位置在seekbar左边时，设置为0
                    if (x < 0) {
                        x = 0;
                        // 当手指的横坐标位置在seekbar右边时，设置为seekbar宽度
                    } else if (x > rect.width()) {
                        x = rect.width();
                    }
                    // 创建模拟的MotionEvent
                    MotionEvent e = MotionEvent.obtain(event.getDownTime(),
                            event.getEventTime(), event.getAction(), x,
                            y, event.getMetaState());
                    // The synthetic event goes through the SeekBar's own handling, so its change
                    // listener (and so onStopTrackingTouch) fires as for a real drag.
                    intercepted = mediacontrollerProgress.onTouchEvent(e);
                    return intercepted;
                }
                return false;
            }
        });
    }

    @Override
    public void setData(final ExplainFollowRead explainFollowRead) {
        this.mExplainFollowRead = explainFollowRead;
        // Playback starts with the section's audio; onPrepared later calls start and enables the
        // controls.
        AudioPlayerPlus.getInstance(mContext).play(explainFollowRead.getR_audio());
        initPlayer();
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per picture entry; an empty list gives an empty pager.
                return explainFollowRead.getR_pictrues().size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_read_picture_content, null, false);
                ImageView imageview = view.findViewById(R.id.imageview);
                Glide.with(mContext).load(explainFollowRead.getR_pictrues().get(position).getR_pictrues()).
                        transform(new GlideRoundTransform(mContext, 4)).
                        into(imageview);
                ((ViewPager) container).addView(view);
                // The inflated view is its own page key, which is why isViewFromObject compares by
                // identity and destroyItem can cast it back to View.
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        viewPagerContent.setAdapter(pagerAdapter);
        viewPagerContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shown 1-based, so position 0 in a 5-picture list reads "1/5".
                tvContentIndex.setText(position + 1 + "/" + explainFollowRead.getR_pictrues().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the first page, so its label is set here.
        tvContentIndex.setText("1" + "/" + explainFollowRead.getR_pictrues().size());
        // Play time arrives as a string of seconds; a non-numeric value throws
        // NumberFormatException here.
        timeDuration.setText(CommonUtil.stringForTime(Long.parseLong(explainFollowRead.getPlaytime_seconds()) * 1000));
        // The bar is measured in milliseconds, so a play time of "90" gives a max of 90000,
        // matching the positions given to seekTo and setProgress.
        mediacontrollerProgress.setMax(1000 * Integer.parseInt(explainFollowRead.getPlaytime_seconds()));
        mediacontrollerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                timeCurrent.setText(CommonUtil.stringForTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the tick while the user drags so it does not pull the thumb back to the
                // playing position.
                stopSeekbarUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // After playback has finished, any release restarts from 0 wherever the thumb was
                // dropped, and resets the pause icon, shake and disc spin.
                if (mPlayOver) {
                    mPlayOver = false;
                    mediacontrollerProgress.setProgress(0);
                    ivControl.setImageResource(R.mipmap.icon_zanting);
                    AudioPlayerPlus.getInstance(mContext).seekTo(0);
                    AudioPlayerPlus.getInstance(mContext).resume();
                    startShakeAnim(IvShake, circleHeight, -40, 0);
                    anim.start();
                    mPlayPause = false;
                    scheduleSeekbarUpdate();
                    return;
                }
                // The progress is already in milliseconds, so it is passed to seekTo unchanged.
                AudioPlayerPlus.getInstance(mContext).seekTo(seekBar.getProgress());
                Logger.i("=============", seekBar.getProgress() + "");
                AudioPlayerPlus.getInstance(mContext).resume();
                // resume is called above even when paused, so a seek while paused also restarts
                // playback and the paused UI is switched back to playing.
                if (mPlayPause) {
                    ivControl.setImageResource(R.mipmap.icon_zanting);
                    startShakeAnim(IvShake, circleHeight, -40, 0);
                    if (VersionUtils.isAfter19()) {
                        anim.resume();
                    } else {
                        anim.start();
                    }
                    mPlayPause = false;
                }
                // Restarts the tick stopped in onStartTrackingTouch.
                scheduleSeekbarUpdate();
            }
        });
        // Strips the leading X from the entry, so "X1" is shown as "1" followed by the speed
        // suffix.
        tvRate.setText(mRateList.get(1).replace("X", "") + "倍速");
        scheduleSeekbarUpdate();
        String r_flipnode = mExplainFollowRead.getR_flipnode();
        // Builds page start times. Node 0 is always second 1, followed by each comma-separated
        // value; full-width commas are accepted. For example, "12，30" gives ["1","12","30"]: page
        // 1 starts at second 12 and page 2 at second 30. updateProgress trims each value, skips
        // an empty one and parses the rest with Integer.parseInt.
        String[] split = r_flipnode.replace("，", ",").split(",");
        // One slot larger than split to hold the fixed first node.
        mFlipNode = new String[split.length + 1];
        mFlipNode[0] = 1 + "";
        for (int i = 0; i < split.length; i++) {
            mFlipNode[i + 1] = split[i];
        }
        // Spins the disc image one full turn every 7 s at constant speed, repeating without end
        // until paused or cancelled.
        anim = ObjectAnimator.ofFloat(IvRotate, "rotation", 0f, 360.0f);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setDuration(1000 * 7);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        ivControl.setImageResource(R.mipmap.icon_zanting);
        tvListenCount.setText(mExplainFollowRead.getR_listens() + "人在听");
        MonsterUtil.showGuangxiMonsterActivity(fabMonster2, 8);
    }

    /**
     * Listeners are registered on the shared AudioPlayerPlus instance, so they stay with that
     * player until it is released in onDestroy.
     */
    private void initPlayer() {
        AudioPlayerPlus.getInstance(mContext).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.i("===========", "准备好了");
                // Setting this flag before start lets touches, onResume and the controls act from
                // the moment playback begins.
                mPlayerInit = true;
                AudioPlayerPlus.getInstance(mContext).start();
                ivControl.setClickable(true);
                mediacontrollerProgress.setClickable(true);
                relativeLayoutRate.setClickable(true);
            }
        });
        AudioPlayerPlus.getInstance(mContext).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion calls the handler directly rather than posting through EventBus, with
                // a pause event that marks playback as over.
                changePlayStatus(new ChangeMp3PlayStatusEvent(true));
            }
        });
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter fetches the section and answers through setData.
        presenter.getChinesePark(mSectionId);
    }

    protected void showRatePanel() {
        Logger.d("=====", "showRatePanel");
        // The panel and its listener are built once and reused; only the data and selection are
        // set on each show.
        if (mRatePanel == null) {
            mRatePanel = new RatePanel(mContext);
            mRatePanel.registOnClickListener(new RatePanel.OnDefinitionClickListener() {

                @Override
                public void onItemClick(int position) {
                    mRatePanel.dismiss();
                    // Panel positions map straight onto mRateList, so position 0 picks "X1.5",
                    // which becomes the float 1.5 passed to setPlayRate.
                    mCurrentRate = mRateList.get(position);
                    tvRate.setText(mRateList.get(position).replace("X", "") + "倍速");
                    AudioPlayerPlus.getInstance(mContext).setPlayRate(Float.parseFloat(mRateList.get(position).replace("X", "")));
                }
            });
        }
        mRatePanel.setDatas((ArrayList) mRateList, mCurrentRate, "1");
        mRatePanel.setAnimationStyle(R.style.AnimBottom);
        mRatePanel.showAsPullUp(tvRate);
    }

    /**
     * Created on the main thread, so posted tasks run where views may be changed.
     */
    private final Handler mHandler = new Handler();

    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();

        }
    };
    /**
     * A single worker thread produces the ticks; shutdown in onDestroy stops it, and
     * scheduleSeekbarUpdate checks for that.
     */
    private final ScheduledExecutorService mExecutorService = Executors
            .newSingleThreadScheduledExecutor();
    /**
     * Holds the current repeating tick so it can be cancelled before another is scheduled.
     */
    private ScheduledFuture<?> mScheduleFuture;

    /**
     * Pivot height in pixels for the shake animation, shared by startShakeAnim callers and
     * changePlayStatus.
     */
    int circleHeight = 40;

    @OnClick({R.id.ib_back, R.id.sync_activity_explain_follow_read_iv_control, R.id.sync_activity_explain_follow_read_relative_rate
            , R.id.sycn_activity_explain3_follow_read_panel, R.id.sycn_activity_explain3_follow_read_relative_content,
            R.id.sync_activity_explain_follow_read_iv_share
    })
    public void onViewClicked(View view) {
        // One handler serves all bound ids and picks the action by view id.
        if (view.getId() == R.id.ib_back) {
            finish();
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_iv_share) {
            if (mExplainFollowRead != null) {
                share();
            }
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_iv_control) {
            // Once playback has finished, the control button replays from the start instead of
            // toggling, just as releasing the seek bar does.
            if (mPlayOver) {
                mPlayOver = false;
                mediacontrollerProgress.setProgress(0);
                ivControl.setImageResource(R.mipmap.icon_zanting);
                AudioPlayerPlus.getInstance(mContext).seekTo(0);
                AudioPlayerPlus.getInstance(mContext).resume();
                startShakeAnim(IvShake, circleHeight, -40, 0);
                anim.start();
                mPlayPause = false;
                scheduleSeekbarUpdate();
                return;
            }
            // While playing the button pauses; otherwise it resumes. On newer versions the disc
            // animation is paused and resumed in place, while the fallback cancels it and restarts
            // it from 0°.
            if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
                ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                AudioPlayerPlus.getInstance(mContext).pause();
                startShakeAnim(IvShake, circleHeight, 0, -40);
                if (VersionUtils.isAfter19()) {
                    anim.pause();
                } else {
                    anim.cancel();
                }
                mPlayPause = true;
            } else {
                ivControl.setImageResource(R.mipmap.icon_zanting);
                AudioPlayerPlus.getInstance(mContext).resume();
                startShakeAnim(IvShake, circleHeight, -40, 0);
                if (VersionUtils.isAfter19()) {
                    anim.resume();
                } else {
                    anim.start();
                }
                mPlayPause = false;
            }
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_relative_rate
                || view.getId() == R.id.sync_activity_explain_follow_read_iv_rate) {
            // Opens the speed choice above the speed label.
            showRatePanel();
        } else if (view.getId() == R.id.sycn_activity_explain3_follow_read_panel) {
            // Panel tap shows the content layout; a tap on the content layout switches back.
            switchBackground(1);
        } else if (view.getId() == R.id.sycn_activity_explain3_follow_read_relative_content) {
            switchBackground(0);
        }
    }

    private void share() {
        UMImage image = new UMImage(this, R.mipmap.clientlogo);//资源文件
        // The share link is the configured base URL with the section's r_id appended; the title is
        // the section name from the Intent.
        UMWeb web = new UMWeb(Constants.Url.FOLLOWREADSHAREURL + mExplainFollowRead.getR_id());
        web.setTitle(mSectionName);//标题
        web.setDescription(getString(R.string.sync_follow_read_share_description));//描述
        web.setThumb(image);  //缩略图
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        shareBoardConfig.setIndicatorVisibility(false);
        // Opens the share board without a page indicator and reports the outcome in a toast.
        new ShareAction(ExplainFollowReadActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    //分享开始的回调
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    //分享成功的回调
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show("分享成功");
                    }

                    //分享失败的回调
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.show("分享失败" + throwable.getMessage());
                    }

                    //分享取消的回调
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.show("取消分享");
                    }
                })
                .open(shareBoardConfig);
    }

    /**
     * 0 shows the panel over the first background; any other value shows the content over the
     * second. Each branch clears the other background so only one is drawn.
     */
    public void switchBackground(int position) {
        if (position == 0) {
            relativeBg.setBackgroundResource(R.mipmap.pic_bg_gendu1);
            contentView.setBackground(null);
            linearContent.setVisibility(View.GONE);
            relativePanel.setVisibility(View.VISIBLE);
        } else {
            contentView.setBackgroundResource(R.mipmap.pic_bg_gendu2);
            relativeBg.setBackground(null);
            relativePanel.setVisibility(View.GONE);
            linearContent.setVisibility(View.VISIBLE);
            MonsterUtil.showGuangxiMonsterActivity(fabMonster, 9);
        }
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    }

    private void scheduleSeekbarUpdate() {
        // Cancelling first keeps at most one repeating tick alive when this is called again, for
        // example after a seek.
        stopSeekbarUpdate();
        // After onDestroy has shut the executor down, scheduling would throw
        // RejectedExecutionException, so nothing is scheduled.
        if (!mExecutorService.isShutdown()) {
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The tick fires 100 ms after scheduling and every 1000 ms after that,
                            // and hands the UI update to the main thread.
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, 100, 1000,
                    TimeUnit.MILLISECONDS
            );
        }
    }

    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // false lets a tick already running finish rather than interrupting it.
            mScheduleFuture.cancel(false);
        }
    }

    private void updateProgress() {
        // Defaults to the full length in milliseconds, which is used if reading the player
        // position throws.
        long position = Long.parseLong(mExplainFollowRead.getPlaytime_seconds()) * 1000L;
        try {
            position = AudioPlayerPlus.getInstance(mContext).getCurrentPosition();
        } catch (Exception e) {//可能会panic

        }
        timeCurrent.setText(CommonUtil.stringForTime(position));
        // Both the label and the bar take milliseconds, matching the max set in setData.
        mediacontrollerProgress.setProgress((int) position);
        // Scans from the last node down so that, when two nodes share a second, the later page
        // wins. The page changes only when the latest node reached differs from the one last
        // turned to; between nodes it stays put.
        int flipIndex = -1;
        for (int i = mFlipNode.length - 1; i >= 0; i--) {
            String flipNode = mFlipNode[i].trim();
            if (flipNode.isEmpty()) {
                continue;
            }
            // With nodes ["1","12","30"], a value of 15 fails 30 but passes 12, giving page 1; a
            // value of 0 matches no node, so the page is left unchanged.
            if (CommonUtil.stringForTimeSeconds(position) >= Integer.parseInt(flipNode)) {
                flipIndex = i;
                break;
            }
        }
        if (flipIndex >= 0 && flipIndex != mLastFlipIndex) {
            mLastFlipIndex = flipIndex;
            viewPagerContent.setCurrentItem(flipIndex);
        }
    }

    @Subscribe
    public void changePlayStatus(ChangeMp3PlayStatusEvent event) {
        // Only a pause event is handled; an event whose isPause() is false does nothing.
        if (event.isPause()) {
            stopSeekbarUpdate();
            ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(IvShake, "rotation", 0f, -40f);
            objectAnimator.setDuration(600);//设置动画播放时间
            IvShake.setPivotX(IvShake.getWidth() / 2);
            IvShake.setPivotY(circleHeight);
            objectAnimator.start();
            if (VersionUtils.isAfter19()) {
                anim.pause();
            } else {
                anim.cancel();
            }
            // Marks the end of playback so the next control tap or seek release replays from 0.
            mPlayOver = true;
            // Shows the full length as the elapsed time, since the stopped tick no longer updates
            // it.
            timeCurrent.setText(CommonUtil.stringForTime(Long.parseLong(mExplainFollowRead.getPlaytime_seconds()) * 1000));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so it can complete the share that was opened from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Pausing the player while hidden leaves mPlayPause untouched, so onResume can tell a user
        // pause from this one.
        AudioPlayerPlus.getInstance(mContext).pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when the audio is prepared and the user had neither paused it nor let it
        // finish.
        if (!mPlayPause && !mPlayOver && mPlayerInit) {
            AudioPlayerPlus.getInstance(mContext).resume();
        }
    }

    @Subscribe
    public void switchFrame(SwitchEvent event) {
        // Any SwitchEvent returns the screen to the panel layout.
        switchBackground(0);
    }

    @Override
    protected void onDestroy() {
        // The tick is stopped, then the executor shut down so no new one can be scheduled, before
        // the animation is cancelled and the player released.
        super.onDestroy();
        stopSeekbarUpdate();
        mExecutorService.shutdown();
        if (anim != null) {
            anim.cancel();
        }
        // Releases the shared player, which also drops the listeners registered in initPlayer.
        AudioPlayerPlus.getInstance(mContext).release();
        EventBus.getDefault().unregister(this);
    }
}
