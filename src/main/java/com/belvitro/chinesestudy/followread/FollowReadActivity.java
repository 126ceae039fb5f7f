/*
 * Plays one lesson's read-aloud audio with a picture pager, a spinning cover, a swinging needle
 * and a seek bar, and lets the user move through every lesson of the selected textbook. Data flows
 * loadData → presenter.getLastRead → setData, which requests the lesson list; the first getLesson
 * flattens that list into bean_list and requests the current lesson. Each getRead result restarts
 * the player and rebuilds the pager, seek bar, page-flip nodes and rotation animator. Navigation,
 * playback completion and EventBus events move bean_list_position and reload through the
 * presenter, while is_vip, the trial count number and isStartOne decide whether playback may
 * start.
 */
package com.belvitro.chinesestudy.followread;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.evententity.ChangeMp3PlayStatusEvent;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.AudioPlayerPlus;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.base.widget.rate.RatePanel;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.followread.classname.ChangeClassBean;
import com.belvitro.chinesestudy.followread.lesson.AuditionDialog;
import com.belvitro.chinesestudy.followread.lesson.NoAuditionDialog;
import com.belvitro.chinesestudy.followread.lesson.NoReadDialog;
import com.belvitro.chinesestudy.newpay.NewPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;
import com.belvitro.syncexplan.entity.SwitchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;

@Route(path = "/followread/followread")
public class FollowReadActivity extends BaseActivity<LinearLayout, FollowReadBean, FollowReadView, FollowReadPresenter> implements FollowReadView, EasyPermissions.PermissionCallbacks {

    /**
     * Read data for the lesson now loaded, set at the start of each getRead callback; it is null
     * before the first one, which is why the share click checks it.
     */
    FollowRead mExplainFollowRead;
    @BindView(R.id.sycn_activity_explain3_follow_read_tv_content_index)
    TextView tvContentIndex;
    @BindView(R.id.sycn_activity_explain3_follow_read_viewpager_content)
    ViewPager viewPagerContent;
    @BindView(R.id.sycn_activity_explain3_follow_read_panel)
    RelativeLayout relativePanel;
    @BindView(R.id.sycn_activity_explain3_follow_read_relative_bg)
    RelativeLayout relativeBg;
    @BindView(R.id.sycn_activity_explain3_follow_read_relative_content)
    LinearLayout linearContent;
    @BindView(R.id.sync_activity_explain_follow_read_iv_control)
    ImageView ivControl;
    @BindView(R.id.sync_activity_explain_follow_read_relative_rate)
    RelativeLayout relativeLayoutRate;
    @BindView(R.id.sync_activity_explain_follow_read_iv_rate)
    TextView tvRate;
    @BindView(R.id.sync_activity_explain_follow_read_relative_control)
    RelativeLayout RelativeControl;
    @BindView(R.id.sync_activity_explain_follow_read_iv_rotate)
    ImageView IvRotate;
    @BindView(R.id.sync_activity_explain_follow_read_iv_shake)
    ImageView IvShake;
    /**
     * Handle of the periodic progress task; scheduleSeekbarUpdate replaces it and
     * stopSeekbarUpdate cancels it.
     */
    private ScheduledFuture<?> mScheduleFuture;
    @BindView(R.id.mediacontroller_progress)
    SeekBar mediacontrollerProgress;
    public static final int REQUEST_READ_PERM = 102;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.time_duration)
    TextView timeDuration;
    /**
     * Start second of each pager page, where index i is page i; element 0 is "1" and the rest come
     * from the lesson's r_flipnode text.
     */
    private String[] mFlipNode;
    boolean mPlayOver;
    boolean mPlayPause;
    /**
     * Becomes true the first time the prepared listener runs; until then the enlarged seek-bar
     * touch handler in init returns false without handling anything.
     */
    private boolean mPlayerInit;
    private PagerAdapter pagerAdapter;
    private RatePanel mRatePanel;
    /**
     * Rate labels in panel order, so index 0 means 2x, 1 means 1.5x and 2 means 1x; setBeisu,
     * beisu_index and the saved "beisuString" preference all depend on this order.
     */
    private List<String> mRateList;
    private String mCurrentRate;
    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    @Autowired(name = "seid")
    String mSectionId;
    @Autowired(name = "name")
    String mSectionName;
    @BindView(R.id.follow_read_image_cover)
    ImageView follow_read_image_cover;
    @BindView(R.id.follow_read_rela_cover)
    RelativeLayout follow_read_rela_cover;
    @BindView(R.id.sync_activity_explain_follow_read_iv_share)
    ImageButton ivShare;
    private FollowReadBean followReadBean;
    @BindView(R.id.followread_text_lession)
    TextView followread_text_lession;
    private FollowReadLessonDialog followReadLessonDialog;
    private LessonBean lessonBean;
    @BindView(R.id.followread_image_change)
    ImageView followread_image_change;
    /**
     * Play mode cycled by initPlayType. On completion, 1 advances through the list, 2 picks a
     * random entry, and 3 leaves the position unchanged so the same lesson reloads.
     */
    private int play_type = 1;
    /**
     * Copy of play_type that the navigation methods read; manual previous and next step in modes 1
     * and 3 and choose randomly in mode 2.
     */
    private int change_type = 1;
    @BindView(R.id.follow_read_image_previous)
    ImageView follow_read_image_previous;
    @BindView(R.id.follow_read_image_next)
    ImageView follow_read_image_next;
    /**
     * Every lesson of the textbook, flattened from all groups in order; bean_list_position indexes
     * it, and every previous, next and completion path throws if the list is empty.
     */
    private List<LessonBean.ListBean.SonBean> bean_list;
    private int bean_list_position;
    @BindView(R.id.follow_read_rela_groud)
    RelativeLayout follow_read_rela_groud;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * there and may update views.
     */
    private final Handler mHandler = new Handler();
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    private int size;
    /**
     * Single background thread that only times progress ticks; onDestroy shuts it down.
     */
    private final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    @BindView(R.id.followread_image_no_vip)
    ImageView followread_image_no_vip;
    @BindView(R.id.followread_text_no_vip)
    TextView followread_text_no_vip;
    /**
     * Pivot y in pixels for the needle swing in startShakeAnim and changePlayStatus.
     */
    int circleHeight = 40;
    /**
     * Remaining trial plays for a non-VIP user, copied from the last getRead result; at 0 or
     * below, play, seek and rate actions show NoAuditionDialog instead of playing.
     */
    private int number;
    /**
     * False until the first getLesson callback, which then requests the first lesson and creates
     * the lesson dialog.
     */
    private boolean isStart = false;
    /**
     * Set when a non-VIP user opens the trial prompt from the rate panel, so that the
     * "audition_yes" handler resumes at beisu_index instead of starting with the saved rate.
     */
    private boolean isbesu;
    private boolean isOneRead;
    @BindView(R.id.fab_monster)
    ImageView fabMonster;
    @BindView(R.id.fab_monster2)
    ImageView fabMonster2;
    /**
     * Endless cover rotation, created only in getRead; the play controls, navigation, completion
     * and event handlers all call it, so they depend on a getRead callback having run first.
     */
    private ObjectAnimator anim;
    private AuditionDialog auditionDialog;
    private int beisu_index;
    @BindView(R.id.bottom_view)
    View bottom_view;
    @BindView(R.id.app_title)
    RelativeLayout appTitle;

    private UMImage image;
    @BindView(R.id.tv_listen_count)
    TextView tvListenCount;
    /**
     * Value of the "isString" preference as read in getRead; null means the first-visit lesson
     * dialog was just shown, so VIP playback waits for a tap and isStartOne stays false.
     */
    private String isString;
    private String beisuString;
    private boolean isAnim;
    /**
     * Becomes true after the first playback start on this screen; for a non-VIP user it routes
     * later loads through presenter.getChangeNumber instead of getRead.
     */
    private boolean isStartOne = false;
    private LessonBean.ListBean.SonBean sonBeans;
    private LessonBean lessonBeans;
    private boolean isDefault;
    /**
     * Membership flag from the read data: "1" takes the VIP branches and "0" the non-VIP ones,
     * while null, before the first getRead, passes neither "1" checks nor "0" checks.
     */
    private String is_vip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Request code matched in onRequestPermissionsResult, where a full grant leads to share.
     */
    private int REQUEST_CODE = 1002;
    private String[] permiss = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_followread);
        mRateList = new ArrayList();
        mRateList.add("X2");
        mRateList.add("X1.5");
        mRateList.add("X1");
        // Index 2 is "X1", so playback starts at normal speed and the label shows "1" followed by
        // the rate suffix.
        mCurrentRate = mRateList.get(2);
        tvRate.setText(mRateList.get(2).replace("X", "") + "倍速");
        // The rate row is visible only when VersionUtils.isAfter23() returns true; otherwise no
        // rate can be chosen from this screen.
        if (VersionUtils.isAfter23()) {
            relativeLayoutRate.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutRate.setVisibility(View.GONE);
        }
        // Paired with the unregister call in onDestroy; the @Subscribe methods receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
        bean_list = new ArrayList<>();
        // Only the rate label is hidden, on devices from the manufacturer matched here running API
        // 28 (P); the rate row itself stays visible and clickable.
        if ("huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER) && android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.P) {
            tvRate.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public FollowReadPresenter createPresenter() {
        return new FollowReadPresenter();
    }

    @Override
    protected void init() {
        // Play button, seek bar and rate row stay unclickable until the prepared listener in
        // initPlayer enables them.
        ivControl.setClickable(false);
        mediacontrollerProgress.setClickable(false);
        relativeLayoutRate.setClickable(false);
        // Widens the seek bar's touch target: a touch whose y lies within 500 px of the bar's hit
        // rect is replayed to the bar at the bar's vertical middle.
        mediacontrollerProgress.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (!mPlayerInit) {
                            return false;
                        }
                        Rect bounds = new Rect();
                        mediacontrollerProgress.getHitRect(bounds);
                        // For a hit rect spanning y 1000 to 1040, touches with y from 500 to 1540
                        // pass; anything outside returns false and the bar ignores it.
                        if (event.getY() < (bounds.top - 500) || event.getY() > (bounds.bottom + 500)) {
                            return false;
                        }
                        // The integer division rounds down, so a 41 px tall rect gives top + 20.
                        float y = bounds.top + bounds.height() / 2;
                        float x = event.getX();
                        // Clamping x to 0..width keeps the thumb at an end rather than outside the
                        // track when the finger slides past it.
                        if (x < 0) {
                            x = 0;
                        } else if (x > bounds.width()) {
                            x = bounds.width();
                        }
                        // The replayed event keeps the original down time, event time, action and
                        // meta state, so down, move and up still form one drag for the SeekBar.
                        MotionEvent me = MotionEvent.obtain(
                                event.getDownTime(), event.getEventTime(),
                                event.getAction(), x, y,
                                event.getMetaState());
                        return mediacontrollerProgress.onTouchEvent(me);
                    }
                });
    }

    private void initPlayer() {
        // Registers the prepared and completion listeners on the shared player; getRead calls this
        // after play(url) for each lesson.
        AudioPlayerPlus.getInstance(mContext)
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Logger.i("===========", "准备好了");
                        // First start on this screen: only a VIP whose first-visit marker was
                        // already stored (isString set) starts automatically; other users get the
                        // play icon and must tap.
                        if (!isStartOne) {
                            if ("1".equals(is_vip)) {
                                if (isString != null) {
                                    AudioPlayerPlus.getInstance(mContext).start();
                                    // The rate index saved by the rate panel is reapplied on each
                                    // automatic start; showRatePanel stores it as "0", "1" or "2",
                                    // which Integer.valueOf and setBeisu accept.
                                    beisuString = SharedObj.getString(FollowReadActivity.this, "beisuString", null);
                                    if (beisuString != null) {
                                        setBeisu(Integer.valueOf(beisuString));
                                    }
                                    if (!isAnim) {
                                        if (VersionUtils.isAfter19()) {
                                            anim.resume();
                                        } else {
                                            anim.start();
                                        }

                                        startShakeAnim(IvShake, circleHeight, -40f, 0);
                                        isAnim = true;
                                    }
                                    isStartOne = true;
                                } else {
                                    ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                                }
                            } else {
                                //不是会员
                                ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                            }
                        } else {
                            //第二次以后进来
                            if ("1".equals(is_vip)) {
                                AudioPlayerPlus.getInstance(mContext).start();
                                beisuString = SharedObj.getString(FollowReadActivity.this, "beisuString", null);
                                if (beisuString != null) {
                                    setBeisu(Integer.valueOf(beisuString));
                                }
                                if (!isAnim) {
                                    if (VersionUtils.isAfter19()) {
                                        anim.resume();
                                    } else {
                                        anim.start();
                                    }
                                    startShakeAnim(IvShake, circleHeight, -40f, 0);
                                    isAnim = true;
                                }
                            } else {
                                if (number > 0) {
                                    if (!isAnim) {
                                        if (VersionUtils.isAfter19()) {
                                            anim.resume();
                                        } else {
                                            anim.start();
                                        }
                                        startShakeAnim(IvShake, circleHeight, -40f, 0);
                                        isAnim = true;
                                    }
                                    AudioPlayerPlus.getInstance(mContext).start();
                                    beisuString = SharedObj.getString(FollowReadActivity.this, "beisuString", null);
                                    if (beisuString != null) {
                                        setBeisu(Integer.valueOf(beisuString));
                                    }
                                } else {
                                    ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                                }
                            }
                        }
                        // Reached after every branch, so the controls unlock even when playback
                        // did not start.
                        mPlayerInit = true;
                        ivControl.setClickable(true);
                        mediacontrollerProgress.setClickable(true);
                        relativeLayoutRate.setClickable(true);
                    }
                });
        AudioPlayerPlus.getInstance(mContext)
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion reuses the pause handler to reset the icon, needle, rotation
                        // and timer before initSeekNext picks and loads the next entry by play
                        // mode.
                        changePlayStatus(new ChangeMp3PlayStatusEvent(true));
                        //播放结束，开始下首
                        initSeekNext();
                    }
                });
    }


    /**
     * 获取课文首次打开
     *
     * @param followReadBean
     */
    @Override
    public void setData(FollowReadBean followReadBean) {
        // First lesson load from getLastRead: it awards the listening gold, fills both titles,
        // then requests the lesson list by se_mid; audio only starts once getLesson has requested
        // the read data.
        presenter.addGold("听课文朗读");
        this.followReadBean = followReadBean;
        tvTitle.setText(followReadBean.getSe_name());
        followread_text_lession.setText(followReadBean.getM_classname() + followReadBean.getM_typename() + " " + "第" + followReadBean.getSe_num() + "课");
        //课程选择列表框获取数据
        presenter.getLesson(followReadBean.getSe_mid());
    }

    /**
     * 点击切换上一首下一首获取课文数据
     *
     * @param explainFollowRead
     */
    @Override
    public void getRead(FollowRead explainFollowRead) {
        // Handles every lesson load, first or later, so it rebuilds the player listeners, pager,
        // seek bar, flip nodes and rotation each time.
        mExplainFollowRead = explainFollowRead;
        is_vip = mExplainFollowRead.getIs_vip();
        // The titles come from bean_list at bean_list_position, so the list must already hold the
        // entry being loaded.
        tvTitle.setText(bean_list.get(bean_list_position).getSe_name());
        followread_text_lession.setText(lessonBean.getMaterial_name() + " " + "第" + bean_list.get(bean_list_position).getSe_num() + "课");
        String url = explainFollowRead.getR_audio();
        // The player is reset before play so the previous lesson's audio does not continue, and
        // the listeners are attached afterwards by initPlayer.
        AudioPlayerPlus.getInstance(mContext)
                .reset();
        AudioPlayerPlus.getInstance(mContext)
                .play(url);
        if ("1".equals(is_vip)) {
            followread_image_no_vip.setVisibility(View.GONE);
            followread_text_no_vip.setVisibility(View.GONE);
            // The preference is read before it is saved, so on the very first visit isString stays
            // null until the next getRead reads the stored marker back.
            isString = SharedObj.getString(FollowReadActivity.this, "isString", null);
            if (isString == null) {      //第一次访问
                SharedObj.saveString(FollowReadActivity.this, "isString", "isString");
                // On the first VIP visit the lesson dialog opens with its first-visit flags and
                // the current entry selected.
                followReadLessonDialog.setCanceledOnTouchOutside(true);
                followReadLessonDialog.show();
                followReadLessonDialog.setisStrig();
                followReadLessonDialog.setVipOne(true);
                followReadLessonDialog.setSonBean(bean_list.get(bean_list_position));
            }
        } else {
            // Non-VIP users see the upsell image and the remaining trial count; the count label is
            // hidden when the count is 0 or below.
            followread_image_no_vip.setVisibility(View.VISIBLE);
            followread_text_no_vip.setText("还可试听 " + explainFollowRead.getNumber() + " 次");
            followread_text_no_vip.setVisibility(View.VISIBLE);
            number = explainFollowRead.getNumber();
            if (explainFollowRead.getNumber() <= 0) {
                followread_text_no_vip.setVisibility(View.GONE);
            }
        }

        initPlayer();
        // The cover image is cut to a circle before it is drawn on the rotating cover.
        Glide.with(mContext).load(explainFollowRead.getR_background_image()).transform(new GlideCircleTransform(this)).into(follow_read_image_cover);
        size = explainFollowRead.getR_pictrues().size();
        // With no pictures the screen opens in cover style; with at least one, it opens on the
        // picture pages.
        if (size==0){
            switchBackground(0);
        }else {
            switchBackground(1);
        }
        // Pages are built straight from the picture list, one inflated view per position, and
        // removed when the pager destroys them.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return explainFollowRead.getR_pictrues().size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_read_picture_content, null, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
                Glide.with(mContext).load(explainFollowRead.getR_pictrues().get(position).getR_pictrues()).transform(new GlideRoundTransform(mContext,4)).into(imageView);
                container.addView(view);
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
                // The indicator is 1-based, so page 0 of 3 shows "1/3".
                tvContentIndex.setText((position + 1) + "/" + explainFollowRead.getR_pictrues().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvContentIndex.setText("1" + "/" + explainFollowRead.getR_pictrues().size());
        // playtime_seconds goes through string concatenation so parseLong accepts it whatever its
        // declared type; 95 becomes 95000 ms, and the same value is the seek bar max, so progress
        // is measured in milliseconds.
        timeDuration.setText(CommonUtil.stringForTime(Long.parseLong(explainFollowRead.getPlaytime_seconds() + "") * 1000));
        mediacontrollerProgress.setMax(Integer.parseInt(explainFollowRead.getPlaytime_seconds() + "") * 1000);
        mediacontrollerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for the periodic updates alike, keeping the time label
                // in step with the thumb.
                timeCurrent.setText(CommonUtil.stringForTime(progress));


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Periodic updates stop while the user drags so they do not pull the thumb back to
                // the player's position.
                stopSeekbarUpdate();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean equals = timeCurrent.getText().toString().equals(timeDuration.getText().toString());
                // VIP: seek to the thumb and resume; the first-play flag is set only once the
                // first-visit marker exists.
                if ("1".equals(is_vip)) {
                    if (isString != null) {
                        isStartOne = true;
                    }
                    AudioPlayerPlus.getInstance(mContext).seekTo(seekBar.getProgress());
                    ivControl.setImageResource(R.mipmap.icon_zanting);
                    AudioPlayerPlus.getInstance(mContext).resume();
                    if (!isAnim) {
                        if (VersionUtils.isAfter19()) {
                            anim.resume();
                        } else {
                            anim.start();
                        }
                        startShakeAnim(IvShake, circleHeight, -40f, 0);
                        isAnim = true;
                    }
                } else {
                    // Non-VIP before the first start: the drag does not seek; the trial prompt
                    // appears when trials remain, otherwise the lesson dialog closes and
                    // NoAuditionDialog opens.
                    if (!isStartOne) {
                        //判断次数
                        if (number > 0) {
                            auditionDialog = new AuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4, number + "");
                            auditionDialog.show();
                        } else {
                            followReadLessonDialog.dismiss();
                            NoAuditionDialog noread = new NoAuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4);
                            noread.show();
                        }
                    } else {
                        //判断次数
                        if (number > 0) {
                            // Non-VIP after the first start seeks and resumes only while trials
                            // remain.
                            AudioPlayerPlus.getInstance(mContext).seekTo(seekBar.getProgress());
                            ivControl.setImageResource(R.mipmap.icon_zanting);
                            AudioPlayerPlus.getInstance(mContext).resume();
                            if (!isAnim) {
                                if (VersionUtils.isAfter19()) {
                                    anim.resume();
                                } else {
                                    anim.start();
                                }
                                startShakeAnim(IvShake, circleHeight, -40f, 0);
                                isAnim = true;
                            }
                        } else {
                            NoAuditionDialog noread = new NoAuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4);
                            noread.show();
                        }
                    }
                }
                // Rescheduled on every branch, so when no seek happened the thumb returns to the
                // player's real position at the first tick, 100 ms later.
                scheduleSeekbarUpdate();
            }
        });
        scheduleSeekbarUpdate();

        // Full-width commas become ASCII commas and "1" is prepended for page 0, so "5，20" becomes
        // {"1","5","20"}; each entry must parse as an integer when updateProgress reads it.
        String[] split = explainFollowRead.getR_flipnode().replace("，", ",").split(",");
        mFlipNode = new String[split.length + 1];
        mFlipNode[0] = "1";
        for (int i = 0; i < split.length; i++) {
            mFlipNode[i + 1] = split[i];
        }

        // One full turn every 7000 ms at constant speed, repeated without end; a new animator is
        // made on every lesson load.
        anim = ObjectAnimator.ofFloat(follow_read_rela_cover, "rotation", 0, 360);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(7000L);
        anim.setInterpolator(new LinearInterpolator());  //插值器，表示线性，即匀速

        anim.start();  //开启动画
        isAnim = true;
        ivControl.setImageResource(R.mipmap.icon_zanting);
        tvListenCount.setText(explainFollowRead.getR_listens() + "人在听");
        MonsterUtil.showGuangxiMonsterActivity(fabMonster2, 8);

        // isAnim was just set to true, so if the player does not report playing at this point the
        // rotation is paused and the needle swings from 0 to -40; the prepared listener resumes
        // both when playback is allowed to start.
        if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
            if (!isAnim) {
                if (VersionUtils.isAfter19()) {
                    anim.resume();
                } else {
                    anim.start();
                }
                startShakeAnim(IvShake, circleHeight, -40f, 0);
                isAnim = true;
            }
        } else {
            if (isAnim) {
                //结束动画
                if (VersionUtils.isAfter19()) {
                    anim.pause();
                } else {
                    anim.cancel();
                }
                startShakeAnim(IvShake, circleHeight, 0, -40f);
                isAnim = false;
            }
        }
    }

    /**
     * 获取课程列表
     *
     * @param lessonBean
     */
    @Override
    public void getLesson(LessonBean lessonBean) {
        // First call only: requests read data for the lesson from setData and creates the lesson
        // dialog; later calls, such as after the "changelesson" event, only refresh the dialog.
        if (!isStart) {
            // getRead(FollowRead) reads bean_list, which this call rebuilds further down.
            presenter.getRead(followReadBean.getSe_id());
        }
        this.lessonBean = lessonBean;
        if (!isStart) {
            followReadLessonDialog = new FollowReadLessonDialog(FollowReadActivity.this, R.style.ActionSheetDialogStyle, this.lessonBean);
            isStart = true;
        } else {
            followReadLessonDialog.getLesson(this.lessonBean);
        }
        // The list is rebuilt from scratch. If no entry matches followReadBean's se_id, the
        // position falls back to 0, and with duplicates the last match wins.
        bean_list.clear();
        bean_list_position = 0;
        // Groups holding 3 and 2 lessons give a five-entry list with indexes 0..4 in group order.
        for (int i = 0; i < this.lessonBean.getList().size(); i++) {
            for (int j = 0; j < this.lessonBean.getList().get(i).getSon().size(); j++) {
                bean_list.add(this.lessonBean.getList().get(i).getSon().get(j));
            }
        }

        for (int i = 0; i < bean_list.size(); i++) {
            if (followReadBean.getSe_id().equals(bean_list.get(i).getSe_id())) {
                bean_list_position = i;
            }

        }

    }

    @Override
    public void getClassSuccess(List<ChangeClassBean> classBeanList) {
        // Needs the lesson dialog that the first getLesson created.
        followReadLessonDialog.getClassBean(classBeanList);
    }

    @Override
    public void getReadFailed() {
        // Shown when the presenter reports that read data could not be loaded.
        NoReadDialog noRead = new NoReadDialog(FollowReadActivity.this, R.style.dialog_notitle4);
        noRead.show();
    }

    @Override
    public void getChangeNumber(String sid) {
        // Second step of the non-VIP path: presenter.getChangeNumber reports back here, and the
        // lesson sid is then loaded through getRead.
        presenter.getRead(sid);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getLastRead(pullToRefresh);
    }

    /**
     * 展示倍速选择面板
     */
    protected void showRatePanel() {
        Logger.d("=====", "showRatePanel");
        // The panel is built once and reused; its click listener reads the activity's fields at
        // click time, not at creation.
        if (mRatePanel == null) {
            mRatePanel = new RatePanel(mContext);
            mRatePanel.registOnClickListener(new RatePanel.OnDefinitionClickListener() {
                @Override
                public void onItemClick(int position) {
                    // beisu_index and the saved preference both store the list index, not the rate
                    // itself.
                    beisu_index = position;
                    SharedObj.saveString(FollowReadActivity.this, "beisuString", position + "");
                    mRatePanel.dismiss();
                    // While audio is playing the rate is applied directly, with no trial checks.
                    if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
                        AudioPlayerPlus.getInstance(mContext).resume();
                        mCurrentRate = mRateList.get(position);
                        tvRate.setText(mRateList.get(position).replace("X", "") + "倍速");
                        AudioPlayerPlus.getInstance(mContext).setPlayRate(Float.parseFloat(mRateList.get(position).replace("X", "")));
                    } else {
                        // Not playing and not yet started: VIP users start at the chosen rate; a
                        // non-VIP user with trials sets isbesu and gets the trial prompt, whose
                        // "audition_yes" event does the actual start.
                        if (!isStartOne) {
                            if ("1".equals(is_vip)) {
                                AudioPlayerPlus.getInstance(mContext).resume();


                                setBeisu(position);

                                if (!isAnim) {
                                    if (VersionUtils.isAfter19()) {
                                        anim.resume();
                                    } else {
                                        anim.start();
                                    }

                                    startShakeAnim(IvShake, circleHeight, -40f, 0);
                                    isAnim = true;
                                }
                                if (isString != null) {
                                    isStartOne = true;
                                }
                            } else {
                                if (number > 0) {
                                    isbesu = true;
                                    auditionDialog = new AuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4, number + "");
                                    auditionDialog.show();
                                } else {
                                    NoAuditionDialog noread = new NoAuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4);
                                    noread.show();
                                }
                            }
                        } else {
                            // After the first start, only a non-VIP user ("0") with no trials left
                            // is refused; anyone else resumes at the chosen rate.
                            if (number <= 0 && "0".equals(is_vip)) {
                                NoAuditionDialog noread = new NoAuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4);
                                noread.show();
                            } else {
                                AudioPlayerPlus.getInstance(mContext).resume();
                                setBeisu(position);
                                if (!isAnim) {
                                    if (VersionUtils.isAfter19()) {
                                        anim.resume();
                                    } else {
                                        anim.start();
                                    }

                                    startShakeAnim(IvShake, circleHeight, -40f, 0);
                                    isAnim = true;
                                }
                            }
                        }
                    }
                }
            });
        }
        // mRateList is created as an ArrayList in onCreate, so the cast holds; mCurrentRate is
        // passed as the current choice.
        mRatePanel.setDatas((ArrayList<String>) mRateList, mCurrentRate, "1");
        mRatePanel.setAnimationStyle(R.style.AnimBottom);
        mRatePanel.showAsPullUp(tvRate);
    }

    @OnClick({R.id.ib_back, R.id.sync_activity_explain_follow_read_iv_share, R.id.sycn_activity_explain3_follow_read_panel, R.id.sycn_activity_explain3_follow_read_relative_content,
            R.id.sync_activity_explain_follow_read_iv_control, R.id.sync_activity_explain_follow_read_iv_rate, R.id.sync_activity_explain_follow_read_relative_rate, R.id.followread_image_change
            , R.id.follow_read_image_previous, R.id.follow_read_image_next, R.id.followread_text_lession, R.id.followread_image_no_vip})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            // Clickable is cleared before finish so further taps are not delivered as clicks while
            // the activity closes.
            ibBack.setClickable(false);
            finish();
        } else if (view.getId() == R.id.followread_image_change) {
            initPlayType();
        } else if (view.getId() == R.id.follow_read_image_previous) {
            initPrevious();
        } else if (view.getId() == R.id.follow_read_image_next) {
            initNext();
        } else if (view.getId() == R.id.followread_text_lession) {
            initLesson();
        } else if (view.getId() == R.id.followread_image_no_vip) {
            String string = SharedObj.getString(this, "isqudao", null);
            // An "isqudao" value of "1" opens NewPayActivity; any other value, or none, opens
            // TotalPayActivity.
            if ("1".equals(string)) {
                Intent intent = new Intent(this, NewPayActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, TotalPayActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_iv_share) {
            // Sharing needs loaded read data for the thumbnail and the r_id in the link.
            if (mExplainFollowRead != null) {
                presenter.addGold("分享课文朗读");
                share();
            }
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_iv_control) {
            // With mPlayOver set, the tap clears it, restarts the audio from 0, swings the needle
            // in, restarts the rotation and the progress ticks.
            if (mPlayOver) {
                mPlayOver = false;
                //进度条清零
                mediacontrollerProgress.setProgress(0);
                ivControl.setImageResource(R.mipmap.icon_zanting);
                AudioPlayerPlus.getInstance(mContext).seekTo(0);
                AudioPlayerPlus.getInstance(mContext).resume();
                startShakeAnim(IvShake, circleHeight, -40f, 0);
                anim.start();
                scheduleSeekbarUpdate();
            } else {
                // Playing: pause, show the play icon, swing the needle to -40 and pause the
                // rotation (cancel before API 19).
                if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
                    ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                    AudioPlayerPlus.getInstance(mContext).pause();
                    startShakeAnim(IvShake, circleHeight, 0, -40f);
                    if (isAnim) {
                        //结束动画
                        if (VersionUtils.isAfter19()) {
                            anim.pause();
                        } else {
                            anim.cancel();
                        }
                        startShakeAnim(IvShake, circleHeight, 0, -40f);
                        isAnim = false;
                    }
                } else {//变为暂停
                    // Not playing and not yet started on this screen: the same gating as the rate
                    // panel, but the saved rate is used and isbesu is left alone.
                    if (!isStartOne) {
                        if ("1".equals(is_vip)) {
                            ivControl.setImageResource(R.mipmap.icon_zanting);
                            AudioPlayerPlus.getInstance(mContext).start();
                            beisuString = SharedObj.getString(FollowReadActivity.this, "beisuString", null);
                            if (beisuString != null) {
                                setBeisu(Integer.valueOf(beisuString));
                            }
                            if (!isAnim) {
                                if (VersionUtils.isAfter19()) {
                                    anim.resume();
                                } else {
                                    anim.start();
                                }
                                startShakeAnim(IvShake, circleHeight, -40f, 0);
                                isAnim = true;
                            }
                            if (isString != null) {
                                isStartOne = true;
                            }
                        } else {
                            if (number > 0) {
                                auditionDialog = new AuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4, number + "");
                                auditionDialog.show();
                            } else {
                                NoAuditionDialog noread = new NoAuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4);
                                noread.show();
                            }
                        }
                    } else {
                        // After the first start, only a non-VIP user ("0") with no trials left is
                        // refused; anyone else starts again.
                        if (number <= 0 && "0".equals(is_vip)) {
                            NoAuditionDialog noread = new NoAuditionDialog(FollowReadActivity.this, R.style.dialog_notitle4);
                            noread.show();
                        } else {
                            ivControl.setImageResource(R.mipmap.icon_zanting);
                            AudioPlayerPlus.getInstance(mContext).start();
                            if (!isAnim) {
                                if (VersionUtils.isAfter19()) {
                                    anim.resume();
                                } else {
                                    anim.start();
                                }
                                startShakeAnim(IvShake, circleHeight, -40f, 0);
                                isAnim = true;
                            }
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_relative_rate || view.getId() == R.id.sync_activity_explain_follow_read_iv_rate) {
            showRatePanel();
        } else if (view.getId() == R.id.sycn_activity_explain3_follow_read_panel) {
            // Tapping the panel switches to the pictures only when there are some; with none it
            // stays in cover style.
            if (size==0){
                switchBackground(0);
            }else {
                switchBackground(1);
            }

        } else if (view.getId() == R.id.sycn_activity_explain3_follow_read_relative_content) {
            switchBackground(0);
        }
    }

    private void initPrevious() {
        // Modes 1 and 3 step back with wrap-around, so index 0 in a five-entry list becomes 4;
        // mode 2 picks any index 0..size-1, possibly the current one.
        if (change_type == 1 || change_type == 3) {
            if (bean_list_position == 0) {
                bean_list_position = bean_list.size() - 1;

            } else {
                bean_list_position--;
            }

        } else if (change_type == 2) {
            Random rand = new Random();
            bean_list_position = rand.nextInt(bean_list.size());
        }
        // The old rotation is cancelled because getRead builds and starts a new animator for the
        // next lesson.
        anim.cancel();
        // initReadPrevious keeps moving backwards past entries that have no r_id.
        initReadPrevious(bean_list.get(bean_list_position).getSe_id());
    }

    private void initNext() {

        // Modes 1 and 3 step forward with wrap-around, so index 4 in a five-entry list becomes 0;
        // mode 2 picks any index, possibly the current one.
        if (change_type == 1 || change_type == 3) {
            if (bean_list_position == bean_list.size() - 1) {
                bean_list_position = 0;

            } else {
                bean_list_position++;
            }

        } else if (change_type == 2) {
            Random rand = new Random();
            bean_list_position = rand.nextInt(bean_list.size());
        }
        anim.cancel();
        initRead(bean_list.get(bean_list_position).getSe_id());
    }

    public void initSeekNext() {
        // Completion path: mode 1 advances with wrap-around, mode 2 picks randomly, and mode 3
        // leaves bean_list_position unchanged so the same lesson reloads.
        if (change_type == 1) {
            listPlay();
        } else if (change_type == 2) {
            randomPlay();
        }
        anim.cancel();
        initSeekRead(bean_list.get(bean_list_position).getSe_id());
    }

    private void initSeekRead(String sid) {
        // Entries without r_id are skipped forward with wrap-around by recursion; at least one
        // entry needs an r_id, otherwise the recursion does not end.
        if (bean_list.get(bean_list_position).getR_id() != null) {
            // A non-VIP user after the first start goes through getChangeNumber except in mode 3,
            // which reloads through getRead; VIP users and any other is_vip value use getRead.
            if ("0".equals(is_vip)) {
                if (isStartOne) {
                    if (change_type != 3) {
                        presenter.getChangeNumber(bean_list.get(bean_list_position).getSe_id());
                    } else {
                        presenter.getRead(sid);
                    }
                } else {
                    presenter.getRead(sid);
                }
            } else {
                presenter.getRead(sid);
            }
        } else {
            if (bean_list_position == bean_list.size() - 1) {
                bean_list_position = 0;
            } else {
                bean_list_position++;
            }
            initSeekRead(bean_list.get(bean_list_position).getSe_id());
        }

    }

    private void randomPlay() {
        // Any index 0..size-1, including the one playing now; an empty list makes nextInt throw.
        Random rand = new Random();
        bean_list_position = rand.nextInt(bean_list.size());
    }

    private void listPlay() {
        // Wraps from the last index to 0, so a five-entry list goes 3 → 4 → 0.
        if (bean_list_position == bean_list.size() - 1) {
            bean_list_position = 0;
        } else {
            bean_list_position++;
        }
    }

    private void initPlayType() {
        // Cycles 1 → 2 → 3 → 1 on each tap, changes the icon and shows a toast; the new mode
        // applies from the next navigation or completion.
        if (play_type == 3) {
            play_type = 1;
        } else {
            play_type++;
        }
        if (play_type == 1) {
            followread_image_change.setBackgroundResource(R.mipmap.icon_xuanhuan);
            ToastUtil.show("已切换到列表循环");
        } else if (play_type == 2) {
            followread_image_change.setBackgroundResource(R.mipmap.icon_suiji);
            ToastUtil.show("已切换到随机播放");
        } else if (play_type == 3) {
            followread_image_change.setBackgroundResource(R.mipmap.icon_danqu);
            ToastUtil.show("已切换到单曲循环");
        }
        change_type = play_type;
    }

    private void initLesson() {
        followReadLessonDialog.setCanceledOnTouchOutside(true);
        followReadLessonDialog.show();
        // The bounds check skips selection when the list is empty, since size - 1 is then -1.
        if (bean_list_position <= bean_list.size() - 1) {
            followReadLessonDialog.setSonBean(bean_list.get(bean_list_position));
        }
    }


    private void initRead(String sid) {
        // Forward-skipping loader used by next, "changemusic" and "vip"; unlike initSeekRead, a
        // non-VIP user after the first start goes through getChangeNumber in every mode.
        if (bean_list.get(bean_list_position).getR_id() != null) {

            if ("0".equals(is_vip)) {
                if (isStartOne) {
                    presenter.getChangeNumber(bean_list.get(bean_list_position).getSe_id());
                } else {
                    presenter.getRead(sid);
                }
            } else {
                presenter.getRead(sid);
            }
        } else {
            if (bean_list_position == bean_list.size() - 1) {
                bean_list_position = 0;
            } else {
                bean_list_position++;
            }
            initRead(bean_list.get(bean_list_position).getSe_id());
        }

    }

    private void initReadPrevious(String sid) {
        // Same as initRead but skips entries without r_id backwards, wrapping from 0 to the last
        // index.
        if (bean_list.get(bean_list_position).getR_id() != null) {
            if ("0".equals(is_vip)) {
                if (isStartOne) {
                    presenter.getChangeNumber(bean_list.get(bean_list_position).getSe_id());
                } else {
                    presenter.getRead(sid);
                }
            } else {
                presenter.getRead(sid);
            }
        } else {
            if (bean_list_position == 0) {
                bean_list_position = bean_list.size() - 1;
            } else {
                bean_list_position--;
            }
            initReadPrevious(bean_list.get(bean_list_position).getSe_id());
        }

    }

    /**
     * 换了一个显示背景
     *
     * @param mode 0普通1切换
     */
    public void switchBackground(int mode) {
        // Any mode other than 0 takes the picture style.
        if (mode == 0) {
            //切换为封面样式
            relativeBg.setBackgroundResource(R.mipmap.pic_bg_gendu1);
            // contentView is the root view held by BaseActivity; its background is cleared so only
            // relativeBg shows the cover-style image.
            contentView.setBackground(null);
            linearContent.setVisibility(View.GONE);

            relativePanel.setVisibility(View.VISIBLE);
            bottom_view.setVisibility(View.VISIBLE);
        } else {//mode==1
            //切换为非封面样式
            contentView.setBackgroundResource(R.mipmap.pic_bg_gendu2);
            relativeBg.setBackground(null);

            // INVISIBLE keeps the panel's space in the layout while the pictures are shown; GONE
            // on bottom_view removes it.
            relativePanel.setVisibility(View.INVISIBLE);
            linearContent.setVisibility(View.VISIBLE);
            bottom_view.setVisibility(View.GONE);
            MonsterUtil.showGuangxiMonsterActivity(fabMonster, 9);
        }
    }

    private static void startShakeAnim(ImageView pIvShake, int pHeight, float pPivotYBefore, float pPivotYAfter) {
        // Turns the view from pPivotYBefore to pPivotYAfter degrees in 600 ms around its
        // horizontal centre and y = pHeight px; (-40, 0) ends at 0° and (0, -40) ends at -40°.
        ObjectAnimator anim = ObjectAnimator.ofFloat(pIvShake, "rotation", pPivotYBefore, pPivotYAfter);  //这里的rotate，也可以换成scale，alpha等,还有一些颜色变化的，transition之类的
        anim.setDuration(600);  //动画时间
        pIvShake.setPivotX(pIvShake.getWidth() / 2);
        pIvShake.setPivotY(pHeight);
        anim.start();  //开启动画
    }

    private void share() {
        // Without a background image the bundled share picture becomes the thumbnail.
        if (mExplainFollowRead.getR_background_image() == null) {
            image = new UMImage(FollowReadActivity.this, R.mipmap.follew_gendu_share);
        } else {
            image = new UMImage(FollowReadActivity.this, mExplainFollowRead.getR_background_image());
        }
        // The link is the share base URL with this lesson's r_id appended.
        UMWeb web = new UMWeb(Constants.Url.FOLLOWREADSHAREURL + mExplainFollowRead.getR_id());
        // The title combines the textbook name with the number and name of the entry at
        // bean_list_position.
        web.setTitle("央广播音员领读" + lessonBean.getMaterial_name() + " " + "第" + bean_list.get(bean_list_position).getSe_num() + "课《" + bean_list.get(bean_list_position).getSe_name() + "》");//标题
        web.setDescription(getString(R.string.sync_follow_read_share_description));//描述
        web.setThumb(image);  //缩略图

        ShareBoardConfig config = new ShareBoardConfig();

        config.setIndicatorVisibility(false);
        // Four share targets; success and failure show toasts, while start and cancel do nothing.
        new ShareAction(FollowReadActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web).setCallback(new UMShareListener() {//回调监听器
            @Override
            public void onStart(SHARE_MEDIA share_media) {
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
        }).open(config);
    }

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * 定时更新播放进度
     */
    private void scheduleSeekbarUpdate() {
        // Any earlier schedule is cancelled first, so this field keeps at most one periodic task.
        stopSeekbarUpdate();
        // After onDestroy shuts the executor down, nothing new is scheduled, avoiding a
        // RejectedExecutionException.
        if (!mExecutorService.isShutdown()) {
            // First tick after 100 ms, then every 1000 ms; the background thread only posts
            // mUpdateProgressTask to the main thread.
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, 100, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * 停止进度更新
     */
    private void stopSeekbarUpdate() {
        if (mScheduleFuture != null) {
            // cancel(false) does not interrupt a tick in progress, and a tick already posted to
            // mHandler still runs once.
            mScheduleFuture.cancel(false);
        }
    }

    /**
     * 进度更新方法
     */
    private void updateProgress() {
        // Starts from the full duration in ms, so if getCurrentPosition throws the bar and label
        // show the end.
        long position = Long.parseLong(mExplainFollowRead.getPlaytime_seconds() + "") * 1000;
        try {
            position = AudioPlayerPlus.getInstance(mContext).getCurrentPosition();
        } catch (Exception e) {
        }
        // Read before setProgress so that the flip search below compares against the previous
        // tick's position.
        long previous = mediacontrollerProgress.getProgress();
        //更新时间、进度
        timeCurrent.setText(CommonUtil.stringForTime(position));
        mediacontrollerProgress.setProgress((int) position);

        // Picks the latest page whose node was passed since the previous tick, that is, after the
        // previous second and up to stringForTimeSeconds(position). With {"1","12","30"}, moving
        // from 11 to 12 or 13 selects page 1. ViewPager clamps indices beyond the page count.
        long previousSeconds = CommonUtil.stringForTimeSeconds(previous);
        long currentSeconds = CommonUtil.stringForTimeSeconds(position);
        for (int i = mFlipNode.length - 1; i >= 0; i--) {
            String s = mFlipNode[i];
            int node = Integer.parseInt(s);
            if (node > previousSeconds && node <= currentSeconds) {
                viewPagerContent.setCurrentItem(i);
                break;
            }
        }

    }

    @Subscribe
    public void changePlayStatus(ChangeMp3PlayStatusEvent event) {
        // Only pause events act: ticks stop, the play icon returns, the needle swings to -40, the
        // rotation pauses, and the label shows the full duration.
        if (event.isPause()) {
            stopSeekbarUpdate();
            ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
            ObjectAnimator animator = ObjectAnimator.ofFloat(IvShake, "rotation", 0, -40f);
            animator.setDuration(600);  //动画时间
            IvShake.setPivotX(IvShake.getWidth() / 2);
            IvShake.setPivotY(circleHeight);
            animator.start();  //开启动画
            // Animator pause and resume exist from API 19; older versions cancel here and start
            // again from 0 later.
            if (VersionUtils.isAfter19()) {
                anim.pause();
            } else {
                anim.cancel();
            }
            isAnim = false;
            timeCurrent.setText(CommonUtil.stringForTime(Long.parseLong(mExplainFollowRead.getPlaytime_seconds() + "") * 1000));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed on to the share SDK so it can report outcomes to the listener
        // set in share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mPlayPause) {
            if (mPlayerInit) {
            }
        }
    }

    @Subscribe
    public void switchFrame(SwitchEvent event) {
        // Every SwitchEvent returns the screen to cover style.
        switchBackground(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean event) {
        if ("changeclass".equals(event.getFlag())) {  //获取科目
            presenter.getChangeClass();
        } else if ("changelesson".equals(event.getFlag())) {  //获取教材
            // The string carried by the event goes to presenter.getLesson, whose answer arrives in
            // getLesson(LessonBean) and refreshes the dialog.
            String seid = (String) event.getObj();
            presenter.getLesson(seid);
        } else if ("changemusic".equals(event.getFlag())) {  //获取课程
            sonBeans = (LessonBean.ListBean.SonBean) event.getObj();
            lessonBeans = (LessonBean) event.getList_obj();
            // A lesson without r_id is refused with NoReadDialog, and the list, position and
            // playback stay unchanged.
            if (sonBeans.getR_id() == null) {
                NoReadDialog noRead = new NoReadDialog(FollowReadActivity.this, R.style.dialog_notitle4);
                noRead.show();
                return;
            }
            lessonBean = lessonBeans;
            isDefault = true;
            // Unlike getLesson, bean_list_position is not reset here, so if the chosen se_id is
            // missing from the new list the old index is kept.
            bean_list.clear();
            for (int i = 0; i < lessonBean.getList().size(); i++) {
                for (int j = 0; j < lessonBean.getList().get(i).getSon().size(); j++) {
                    bean_list.add(lessonBean.getList().get(i).getSon().get(j));
                }
            }

            for (int i = 0; i < bean_list.size(); i++) {
                if (sonBeans.getSe_id().equals(bean_list.get(i).getSe_id())) {
                    bean_list_position = i;
                }

            }
            anim.cancel();
            // The chosen entry was checked for an r_id above, so initRead loads it without
            // skipping, going through getRead or getChangeNumber by membership.
            initRead(bean_list.get(bean_list_position).getSe_id());
            tvTitle.setText(sonBeans.getSe_name());
            followread_text_lession.setText(lessonBean.getMaterial_name() + " " + "第" + sonBeans.getSe_num() + "课");
            followReadLessonDialog.dismiss();
        } else if ("audition_yes".equals(event.getFlag())) {
            // The user accepted a trial: getChangeNumber is requested for the current entry, and
            // its callback reloads that entry through getRead.
            presenter.getChangeNumber(bean_list.get(bean_list_position).getSe_id());
            // Only a first start plays here: isbesu chooses between resuming at the panel's index
            // and starting with the saved rate.
            if (!isStartOne) {
                if (!isAnim) {
                    if (VersionUtils.isAfter19()) {
                        anim.resume();
                    } else {
                        anim.start();
                    }

                    startShakeAnim(IvShake, circleHeight, -40f, 0);
                    isAnim = true;
                }

                ivControl.setImageResource(R.mipmap.icon_zanting);
                if (isbesu) {
                    AudioPlayerPlus.getInstance(mContext).resume();
                    setBeisu(beisu_index);
                } else {
                    AudioPlayerPlus.getInstance(mContext).start();
                    beisuString = SharedObj.getString(mContext, "beisuString", null);
                    if (beisuString != null) {
                        setBeisu(Integer.valueOf(beisuString));
                    }
                }
                isStartOne = true;
            }
            // Dismisses the trial prompt created by the play button, seek bar or rate panel, so
            // that prompt must exist before this event arrives.
            auditionDialog.dismiss();
        } else if ("vip".equals(event.getFlag())) {
            // Reloads the current entry through initRead, with its r_id skipping and membership
            // gating.
            initRead(bean_list.get(bean_list_position).getSe_id());
        } else if ("oneVip".equals(event.getFlag())) {
            // Starts playback and rotation right away; isStartOne is set only when the first-visit
            // marker was already read back into isString.
            ivControl.setImageResource(R.mipmap.icon_zanting);
            AudioPlayerPlus.getInstance(mContext).start();
            if (VersionUtils.isAfter19()) {
                anim.resume();
            } else {
                anim.start();
            }
            if (isString != null) {
                isStartOne = true;
            }
            startShakeAnim(IvShake, circleHeight, -40f, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timing stops first, then the executor shuts down and posted ticks are dropped, so no
        // progress update runs against a released player.
        stopSeekbarUpdate();
        mExecutorService.shutdown();
        mHandler.removeCallbacks(mUpdateProgressTask);
        if (anim != null) {
            anim.cancel();
        }
        // Player failures during reset and release are swallowed so that unregister still runs.
        try {
            AudioPlayerPlus.getInstance(mContext)
                    .reset();
            AudioPlayerPlus.getInstance(mContext)
                    .release();
        } catch (Exception exception) {

        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {  //权限没有被允许
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // 权限被永久拒绝，要求打开设置界面
            new AppSettingsDialog.Builder(this,
                    "当前App需要申请读写权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_READ_PERM)
                    .build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /*
     * 当我们申请权限后，系统会弹出一个框，让用户选择是或否，如果点击是，回调方法onRequestPermissionsResult
     *
     * @param requestCode：请求码
     * @param permissions：请求的权限
     * @param grantResults：结果集。如果点击的是是，该值为0（PackageManager.PERMISSION_GRANTED）；点击为否，值为-1（PackageManager.PERMISSION_DENIED——-1）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only results for REQUEST_CODE are handled; share runs only when no entry differs from
        // PERMISSION_GRANTED, otherwise the app details page opens with an explanation.
        if (requestCode == REQUEST_CODE) {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted) {
                // 如果所有的权限都授予了, 则执行分享
                share();
            } else {
                // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }
        }
    }


    /*
     * 检查是否有某项权限
     * @param permiss
     */
    private boolean checkMyPermission(String[] permiss) {
        // A null or empty array returns true; otherwise the first permission not granted returns
        // false.
        if (permiss != null && permiss.length > 0) {
            for (String premiss : permiss) {
                if (ContextCompat.checkSelfPermission(this, premiss) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public void setBeisu(int position) {
        // Maps a list index to a rate, so 1 gives "X1.5" → "1.5" → 1.5f; it also shows the pause
        // icon because callers invoke it as playback starts, and the index must be 0..2.
        ivControl.setImageResource(R.mipmap.icon_zanting);
        mCurrentRate = mRateList.get(position);
        tvRate.setText(mRateList.get(position).replace("X", "") + "倍速");
        AudioPlayerPlus.getInstance(mContext).setPlayRate(Float.parseFloat(mRateList.get(position).replace("X", "")));
    }
}
