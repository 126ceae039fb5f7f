/*
 * Drives a read-along audio screen with a spinning cover image, a picture pager, a seek bar,
 * playback speeds and three play modes. Data arrives in stages: loadData resets the session flags
 * and asks the presenter for the last read; setData shows the header and requests the lesson tree;
 * getLesson flattens that tree into bean_list and locates the current entry; getRead starts the
 * audio on the shared AudioPlayerPlus instance and rebuilds the pager, seek bar and rotation
 * animator. Whether playback may start depends on is_vip, the remaining trial count number and
 * isStartOne, and the play button, seek bar, speed panel and EventBus events all apply the same
 * rules. Previous, next and track completion move bean_list_position according to change_type and
 * pass over entries that have no r_id. A single-thread scheduler posts a progress refresh to the
 * main Handler once a second.
 */
package com.belvitro.chinesestudy.followread;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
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
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.Constants;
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
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.base.widget.rate.RatePanel;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.base.BaseHomeFragment;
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

/**
 * 跟读首页
 */
public class FollowReadFragment extends BaseHomeFragment<LinearLayout, FollowReadBean, FollowReadView, FollowReadPresenter>
        implements FollowReadView, EasyPermissions.PermissionCallbacks {

    /**
     * Bound by ButterKnife from fragment_followread; switchBackground shows either relativePanel
     * or the linearContent picture pager, and changes which of relativeBg and the root content
     * view carries the background image.
     */
    @BindView(R.id.sycn_activity_explain3_follow_read_relative_bg)
    RelativeLayout relativeBg;
    @BindView(R.id.mediacontroller_progress)
    SeekBar mediacontrollerProgress;
    /**
     * Swung by startShakeAnim to 0 degrees when playback starts and to -40 degrees when it stops,
     * pivoting at circleHeight pixels from its top.
     */
    @BindView(R.id.sync_activity_explain_follow_read_iv_shake)
    ImageView IvShake;
    @BindView(R.id.sync_activity_explain_follow_read_iv_rotate)
    ImageView IvRotate;
    @BindView(R.id.sync_activity_explain_follow_read_relative_rate)
    RelativeLayout relativeLayoutRate;
    @BindView(R.id.sync_activity_explain_follow_read_relative_control)
    RelativeLayout RelativeControl;
    @BindView(R.id.sycn_activity_explain3_follow_read_relative_content)
    LinearLayout linearContent;
    @BindView(R.id.sycn_activity_explain3_follow_read_viewpager_content)
    ViewPager viewPagerContent;
    @BindView(R.id.sycn_activity_explain3_follow_read_panel)
    RelativeLayout relativePanel;
    /**
     * Visible only while relativePanel is shown; switchBackground(1) hides it.
     */
    @BindView(R.id.bottom_view)
    View bottom_view;
    @BindView(R.id.sync_activity_explain_follow_read_iv_control)
    ImageView ivControl;
    @BindView(R.id.sycn_activity_explain3_follow_read_tv_content_index)
    TextView tvContentIndex;
    @BindView(R.id.time_current)
    TextView timeCurrent;
    @BindView(R.id.time_duration)
    TextView timeDuration;
    @BindView(R.id.tv_listen_count)
    TextView tvListenCount;
    @BindView(R.id.sync_activity_explain_follow_read_iv_share)
    ImageButton ivShare;
    @BindView(R.id.sync_activity_explain_follow_read_iv_rate)
    TextView tvRate;
    @BindView(R.id.app_title)
    RelativeLayout appTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R.id.followread_text_lession)
    TextView followread_text_lession;
    @BindView(R.id.followread_image_change)
    ImageView followread_image_change;
    @BindView(R.id.followread_image_no_vip)
    ImageView followread_image_no_vip;
    @BindView(R.id.followread_text_no_vip)
    TextView followread_text_no_vip;
    @BindView(R.id.follow_read_image_previous)
    ImageView follow_read_image_previous;
    @BindView(R.id.follow_read_image_next)
    ImageView follow_read_image_next;
    @BindView(R.id.follow_read_image_cover)
    ImageView follow_read_image_cover;
    /**
     * fabMonster is passed to MonsterUtil each time switchBackground(1) runs, and fabMonster2 each
     * time getRead runs.
     */
    @BindView(R.id.fab_monster)
    ImageView fabMonster;
    @BindView(R.id.fab_monster2)
    ImageView fabMonster2;
    @BindView(R.id.follow_read_rela_groud)
    RelativeLayout follow_read_rela_groud;
    /**
     * The view rotated by anim, so it keeps turning while audio plays and stops when playback
     * pauses.
     */
    @BindView(R.id.follow_read_rela_cover)
    RelativeLayout follow_read_rela_cover;
    /**
     * Filled by the ARouter injector from the "seid" and "name" arguments.
     */
    @Autowired(name = "seid")
    String mSectionId;
    @Autowired(name = "name")
    String mSectionName;
    /**
     * Payload of the read currently loaded, set in getRead; share, updateProgress and
     * changePlayStatus read it, so they assume a read has already arrived.
     */
    FollowRead mExplainFollowRead;

    /**
     * Built in getRead by splitting the read's flip-node string and putting "1" in front of the
     * parts.
     */
    private String[] mFlipNode;
    /**
     * Endless seven-second rotation of the cover, created again on every getRead; the other
     * handlers pause and resume it, so they need a read to be loaded first.
     */
    private ObjectAnimator anim;
    private PagerAdapter pagerAdapter;

    /**
     * Created with the looper of the thread that constructs the fragment; executor ticks post to
     * it so updateProgress touches the views on that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Shut down in onDestroy; scheduleSeekbarUpdate checks isShutdown so it schedules nothing
     * after that.
     */
    private final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    private final Runnable mUpdateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Holds "X2", "X1.5" and "X1" in that order; the index chosen from this list is saved under
     * "beisuString" and read back through setBeisu, so a stored index must lie in 0–2.
     */
    private List<String> mRateList;
    private String mCurrentRate;
    /**
     * True while the rotation runs; each resume/pause branch checks it first, so the swing to 0 or
     * -40 degrees happens once per state change rather than on every call.
     */
    private boolean isAnim;
    /**
     * False until the first getLesson of a session; that call creates the lesson dialog and
     * requests the read, while later calls only refresh the dialog and the list.
     */
    private boolean isStart;
    /**
     * Set once playback has started in this session; while it is false, a non-VIP user's play,
     * seek or speed action opens a trial dialog instead of playing, and once it is set a trial is
     * charged on each track change.
     */
    private boolean isStartOne;
    private boolean isOneRead;
    private LessonBean lessonBean;
    private FollowReadLessonDialog followReadLessonDialog;
    /**
     * Every son entry of every lesson group in lesson order; bean_list_position indexes it and is
     * the single cursor that next, previous, completion and sharing use.
     */
    private List<LessonBean.ListBean.SonBean> bean_list;
    private FollowReadBean followReadBean;
    private int bean_list_position;
    public static final int REQUEST_READ_PERM = 102;
    private UMImage image;
    /**
     * play_type cycles 1, 2, 3 on each tap of the mode button and is copied into change_type: 1 is
     * list loop, 2 is random play and 3 is single-track loop, as the toasts in initPlayType state.
     */
    private int play_type = 1;
    private int change_type = 1;
    private RatePanel mRatePanel;
    /**
     * "1" marks a VIP read and "0" a non-VIP one; number is the remaining trial count from the
     * server.
     */
    private String is_vip;
    private int number;
    /**
     * Copy of the "isString" preference; it stays null until getRead has marked the first VIP
     * visit, and while it is null a VIP's first play does not set isStartOne.
     */
    private String isString;
    private AuditionDialog auditionDialog;
    /**
     * Rate index picked in the speed panel before a trial was confirmed; isbesu tells the
     * "audition_yes" handler to apply this index rather than the saved one.
     */
    private int beisu_index;
    private String beisuString;
    private boolean isbesu;
    private boolean isDefault;
    private LessonBean.ListBean.SonBean sonBeans;
    private LessonBean lessonBeans;
    private ScheduledFuture<?> mScheduleFuture;
    /**
     * Kept so getRead can detach the previous listener before adding the new one; otherwise every
     * reload would stack another index updater on the pager.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * Rotates the view from "from" to "to" degrees over 600 ms around its horizontal centre and a
     * point dot pixels from its top; callers pass (-40, 0) when playback starts and (0, -40) when
     * it stops, so the image rests at 0 degrees while playing. The centre uses integer division,
     * e.g. a width of 75 gives a pivot x of 37.
     */
    private static void startShakeAnim(ImageView view, int dot,
                                       float from, float to) {
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        shakeAnimator.setDuration(600);
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(dot);
        shakeAnimator.start();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_followread;
    }

    /**
     * Sets the default speed, shows picture mode, registers with EventBus (onDestroy unregisters)
     * and keeps the play button, seek bar and speed row unclickable until onPrepared enables them.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        mRateList = new ArrayList<>();
        mRateList.add("X2");
        mRateList.add("X1.5");
        mRateList.add("X1");
        switchBackground(1);
        // Index 2 is "X1", so the label starts as "1倍速".
        mCurrentRate = mRateList.get(2);
        tvRate.setText(mRateList.get(2).replace("X", "") + "倍速");

        // The speed row is shown only when VersionUtils.isAfter23 is true and is gone otherwise.
        if (VersionUtils.isAfter23()) {
            relativeLayoutRate.setVisibility(View.VISIBLE);
        } else {
            relativeLayoutRate.setVisibility(View.GONE);
        }
        EventBus.getDefault().register(this);
        bean_list = new ArrayList<>();
        // On Android 9 (API 28) devices whose manufacturer string matches, only the speed label is
        // hidden; the row's visibility is left as set above.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            tvRate.setVisibility(View.GONE);
        }

        ivControl.setClickable(false);
        mediacontrollerProgress.setClickable(false);
        relativeLayoutRate.setClickable(false);
        // Widens the seek bar's touch zone. Before the player is ready the listener returns false,
        // which leaves the event to the seek bar's own handling. Touches more than 500 px above or
        // below the hit rectangle are ignored; otherwise x is clamped to [0, width] and the event
        // is replayed at the vertical centre. For example, a drag at x = -20 near the bar is
        // replayed at x = 0 and seeks to the start.
        mediacontrollerProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mPlayerInit)
                    return false;
                Rect rect = new Rect();
                mediacontrollerProgress.getHitRect(rect);
                if (event.getY() < rect.top - 500 || event.getY() > rect.bottom + 500)
                    return false;

                float y = rect.top + (rect.height() / 2);
                float x = event.getX();
                if (x < 0) x = 0;
                else if (x > rect.width()) x = rect.width();

                MotionEvent e = MotionEvent.obtain(event.getDownTime(), event.getEventTime(),
                        event.getAction(), x, y, event.getMetaState());
                return mediacontrollerProgress.onTouchEvent(e);
            }
        });
    }

    /**
     * Registers the prepared and completion callbacks on the shared player and runs on every
     * getRead, so the callbacks use the flags of the read just loaded.
     */
    private void initPlayer() {
        AudioPlayerPlus.getInstance(mContext).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Logger.i("===========", "准备好了");
                // First preparation of a session: a VIP starts straight away only once the
                // first-visit flag exists (when getRead has just opened the lesson dialog it does
                // not); non-VIP users get the play icon and must confirm a trial first.
                if (!isStartOne) {
                    if ("1".equals(is_vip)) {
                        if (isString != null) {
                            AudioPlayerPlus.getInstance(mContext).start();
                            // The saved speed is an index into mRateList; for example "1" selects
                            // X1.5 and plays at 1.5.
                            beisuString = SharedObj.getString(mContext, "beisuString", null);
                            if (beisuString != null) {
                                int i = Integer.valueOf(beisuString);
                                setBeisu(i);
                            }
                            if (!isAnim) {
                                // Animator.pause and resume exist from API 19; on older versions
                                // the rotation is restarted from 0 degrees instead.
                                if (VersionUtils.isAfter19()) {
                                    anim.resume();
                                } else {
                                    anim.start();
                                }
                                startShakeAnim(IvShake, circleHeight, -40, 0);
                                isAnim = true;
                            }
                            isStartOne = true;
                        } else {
                            ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                        }
                    } else {
                        ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                    }
                } else {
                    // Later preparations: a VIP always autoplays, and a non-VIP only while trials
                    // remain (number > 0).
                    if ("1".equals(is_vip)) {
                        AudioPlayerPlus.getInstance(mContext).start();
                        beisuString = SharedObj.getString(mContext, "beisuString", null);
                        if (beisuString != null) {
                            int i = Integer.valueOf(beisuString);
                            setBeisu(i);
                        }
                        if (!isAnim) {
                            if (VersionUtils.isAfter19()) {
                                anim.resume();
                            } else {
                                anim.start();
                            }
                            startShakeAnim(IvShake, circleHeight, -40, 0);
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
                                startShakeAnim(IvShake, circleHeight, -40, 0);
                                isAnim = true;
                            }
                            AudioPlayerPlus.getInstance(mContext).start();
                            beisuString = SharedObj.getString(mContext, "beisuString", null);
                            if (beisuString != null) {
                                int i = Integer.valueOf(beisuString);
                                setBeisu(i);
                            }
                        } else {
                            ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                        }
                    }
                }
                // The player is ready, so the wide seek touch zone and the controls are enabled
                // from here on.
                mPlayerInit = true;
                ivControl.setClickable(true);
                mediacontrollerProgress.setClickable(true);
                relativeLayoutRate.setClickable(true);
            }
        });
        AudioPlayerPlus.getInstance(mContext).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // End of track is handled as a pause (timer stopped, icon reset, rotation paused)
                // before moving on according to the play mode.
                changePlayStatus(new ChangeMp3PlayStatusEvent(true));
                initSeekNext();
            }
        });
    }

    /**
     * First stage of a load: stores the bean, shows the title and "class + type + 第N课", then asks
     * for the lesson tree by se_mid; getLesson receives it.
     */
    @Override
    public void setData(FollowReadBean followReadBean) {
        this.followReadBean = followReadBean;
        tvTitle.setText(followReadBean.getSe_name());
        followread_text_lession.setText(followReadBean.getM_classname() + followReadBean.getM_typename() + " 第" + followReadBean.getSe_num() + "课");
        presenter.getLesson(followReadBean.getSe_mid());
    }

    /**
     * Last stage of a load, run after getLesson has set lessonBean, bean_list and
     * bean_list_position, which the header lines read. The audio is requested at once and the rest
     * rebuilds per-read state: trial text, player callbacks, cover, pager, seek bar and rotation.
     */
    @Override
    public void getRead(final FollowRead explainFollowRead) {
        mExplainFollowRead = explainFollowRead;
        is_vip = mExplainFollowRead.getIs_vip();
        tvTitle.setText(bean_list.get(bean_list_position).getSe_name());
        followread_text_lession.setText(lessonBean.getMaterial_name() + " 第" + bean_list.get(bean_list_position).getSe_num() + "课");
        String r_audio = explainFollowRead.getR_audio();
        AudioPlayerPlus.getInstance(mContext).play(r_audio);
        if ("1".equals(is_vip)) {
            followread_image_no_vip.setVisibility(View.GONE);
            followread_text_no_vip.setVisibility(View.GONE);
            isString = SharedObj.getString(mContext, "isString", null);
            // A missing preference means this device has not yet opened a VIP read: the flag is
            // written and the lesson dialog opens in its first-VIP mode on the current entry,
            // while onPrepared holds the audio back.
            if (isString == null) {
                SharedObj.saveString(mContext, "isString", "isString");
                followReadLessonDialog.setCanceledOnTouchOutside(true);
                followReadLessonDialog.show();
                followReadLessonDialog.setisStrig();
                followReadLessonDialog.setVipOne(true);
                followReadLessonDialog.setSonBean(bean_list.get(bean_list_position));
            }
        } else {
            // Non-VIP users see the upgrade image and "还可试听 N 次" with the remaining trial count;
            // at zero or below the text is hidden but the image stays.
            followread_image_no_vip.setVisibility(View.VISIBLE);
            followread_text_no_vip.setText("还可试听 " + mExplainFollowRead.getNumber() + " 次");
            followread_text_no_vip.setVisibility(View.VISIBLE);
            number = mExplainFollowRead.getNumber();
            if (mExplainFollowRead.getNumber() <= 0) {
                followread_text_no_vip.setVisibility(View.GONE);
            }
        }
        initPlayer();
        Glide.with(mContext)
                .load(mExplainFollowRead.getR_background_image())
                .transform(new GlideCircleTransform(mContext))
                .into(follow_read_image_cover);
        // A new adapter is built per read; each page inflates one picture with 4-px rounded
        // corners, and instantiateItem returns the page view itself, which is why isViewFromObject
        // compares by identity.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return explainFollowRead.getR_pictrues().size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_read_picture_content, null, false);
                ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
                Glide.with(mContext)
                        .load(explainFollowRead.getR_pictrues().get(position).getR_pictrues())
                        .transform(new GlideRoundTransform(mContext, 4))
                        .into(imageview);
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
        if (mPageChangeListener != null) {
            viewPagerContent.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pages are 0-based and the label is 1-based: with five pictures, page 0 reads
                // "1/5".
                tvContentIndex.setText((i + 1) + "/" + explainFollowRead.getR_pictrues().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPagerContent.addOnPageChangeListener(mPageChangeListener);
        tvContentIndex.setText("1/" + explainFollowRead.getR_pictrues().size());
        // The duration is given in seconds and the bar works in milliseconds, the same unit as
        // getCurrentPosition; for example 95 gives a maximum of 95000 and a label of the formatted
        // 95000 ms. Concatenating with "" lets any getter type be parsed, provided its text is a
        // whole number.
        timeDuration.setText(CommonUtil.stringForTime(Long.parseLong("" + explainFollowRead.getPlaytime_seconds()) * 1000));
        mediacontrollerProgress.setMax(Integer.parseInt("" + explainFollowRead.getPlaytime_seconds()) * 1000);
        mediacontrollerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                timeCurrent.setText(CommonUtil.stringForTime(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer while dragging so the periodic refresh does not pull the thumb
                // away.
                stopSeekbarUpdate();
            }

            // On release a VIP seeks and resumes. A non-VIP who has not started yet gets a trial
            // dialog, or the no-trial dialog when none remain, and no seek happens; after
            // starting, the seek applies only while trials remain. The timer restarts in every
            // case.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                boolean equals = timeCurrent.getText().toString().equals(timeDuration.getText().toString());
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
                            startShakeAnim(IvShake, circleHeight, -40, 0);
                            isAnim = true;
                        }
                    } else {
                        if (!isStartOne) {
                            if (number > 0) {
                                auditionDialog = new AuditionDialog(mContext, R.style.dialog_notitle4, number + "");
                                auditionDialog.show();
                            } else {
                                followReadLessonDialog.dismiss();
                                new NoAuditionDialog(mContext, R.style.dialog_notitle4).show();
                            }
                        } else {
                            if (number > 0) {
                                AudioPlayerPlus.getInstance(mContext).seekTo(seekBar.getProgress());
                                ivControl.setImageResource(R.mipmap.icon_zanting);
                                AudioPlayerPlus.getInstance(mContext).resume();
                                if (!isAnim) {
                                    if (VersionUtils.isAfter19()) {
                                        anim.resume();
                                    } else {
                                        anim.start();
                                    }
                                    startShakeAnim(IvShake, circleHeight, -40, 0);
                                    isAnim = true;
                                }
                            } else {
                                new NoAuditionDialog(mContext, R.style.dialog_notitle4).show();
                            }
                        }
                    }
                scheduleSeekbarUpdate();
            }
        });
        scheduleSeekbarUpdate();

        // Full-width commas become ASCII ones before splitting, e.g. "12，30,45" gives
        // ["1","12","30","45"]; an empty string gives ["1",""].
        String strFlipNode = mExplainFollowRead.getR_flipnode().replace("，", ",");
        String[] arrFlipNode = strFlipNode.split(",");
        mFlipNode = new String[arrFlipNode.length + 1];
        mFlipNode[0] = "1";
        for (int i = 0; i < arrFlipNode.length; i++) {
            mFlipNode[i + 1] = arrFlipNode[i];
        }

        // Rotates the cover 0 to 360 degrees every 7000 ms at a constant rate, repeating without
        // end; it starts here and is reconciled with the player state below.
        anim = ObjectAnimator.ofFloat(follow_read_rela_cover,
                "rotation", 0.0F, 360.0F);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setDuration(7 * 1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        isAnim = true;
        ivControl.setImageResource(R.mipmap.icon_zanting);
        tvListenCount.setText(mExplainFollowRead.getR_listens() + "人在听");

        MonsterUtil.showGuangxiMonsterActivity(fabMonster2, 8);

        // Since isAnim was set just above, only the not-playing branch does anything: it pauses
        // the new rotation and swings the image to -40 degrees until onPrepared or a user action
        // starts playback.
        if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
            if (!isAnim) {
                if (VersionUtils.isAfter19()) {
                    anim.resume();
                } else {
                    anim.start();
                }
                startShakeAnim(IvShake, circleHeight, -40, 0);
                isAnim = true;
            }
        } else {
            if (isAnim){
                if (VersionUtils.isAfter19()) anim.pause();
                else anim.cancel();
                startShakeAnim(IvShake, circleHeight, 0, -40);
                isAnim = false;
            }
        }
    }

    /**
     * Second stage of a load. On the first call it requests the read before bean_list is rebuilt
     * below, so the getRead response must arrive after this method returns. The groups' son lists
     * are flattened in order, e.g. groups of 3 and 2 give 5 entries, and an se_id matching the
     * first son of the second group gives position 3. If several entries match, the last one wins;
     * if none matches, the position keeps its old value.
     */
    @Override
    public void getLesson(LessonBean bean) {
        if (!isStart)
            presenter.getRead(followReadBean.getSe_id());
        lessonBean = bean;
        if (!isStart) {
            followReadLessonDialog = new FollowReadLessonDialog(mContext, R.style.ActionSheetDialogStyle, lessonBean);
            isStart = true;
        } else {
            followReadLessonDialog.getLesson(lessonBean);
        }
        bean_list.clear();
        for (int i = 0; i < lessonBean.getList().size(); i++) {
            for (int j = 0; j < lessonBean.getList().get(i).getSon().size(); j++) {
                bean_list.add(lessonBean.getList().get(i).getSon().get(j));
            }
        }
        for (int i = 0; i < bean_list.size(); i++) {
            if (followReadBean.getSe_id().equals(bean_list.get(i).getSe_id())) {
                bean_list_position = i;
            }
        }
    }

    /**
     * Forwards the class list requested by the "changeclass" event to the lesson dialog.
     */
    @Override
    public void getClassSuccess(List<ChangeClassBean> changeClassBeans) {
        followReadLessonDialog.getClassBean(changeClassBeans);
    }

    @Override
    public void getReadFailed() {
        new NoReadDialog(mContext, R.style.dialog_notitle4).show();
    }

    /**
     * Resets the session flags so the next load acts like a first visit: the lesson dialog is
     * rebuilt, first-play rules apply again, and change_type returns to list loop.
     */
    @Override
    public void loadData(boolean b) {
        change_type = 1;
        isString = null;
        isbesu = false;
        isAnim = false;
        isStart = false;
        isStartOne = false;
        presenter.getLastRead(b);
    }

    /**
     * The panel is created once and reused. Picking an item saves its index; if audio is playing,
     * the rate is applied at once. Otherwise the same rules as the play button apply: a VIP's
     * first play resumes with the rate, a non-VIP's first play opens the trial dialog and
     * remembers the index through isbesu, and later plays resume while trials remain or when the
     * read is not marked "0".
     */
    protected void showRatePanel() {
        Logger.d("=====","showRatePanel");
        if (mRatePanel == null) {
            mRatePanel = new RatePanel(mContext);
            mRatePanel.registOnClickListener(new RatePanel.OnDefinitionClickListener() {

                @Override
                public void onItemClick(final int index) {
                    beisu_index = index;
                    SharedObj.saveString(mContext, "beisuString", index + "");
                    mRatePanel.dismiss();
                    if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
                        AudioPlayerPlus.getInstance(mContext).resume();
                        mCurrentRate = mRateList.get(index);
                        tvRate.setText(mRateList.get(index).replace("X", "") + "倍速");
                        AudioPlayerPlus.getInstance(mContext).setPlayRate(Float.parseFloat(mRateList.get(index).replace("X", "")));
                    } else {
                        if (!isStartOne) {
                            if ("1".equals(is_vip)) {
                                AudioPlayerPlus.getInstance(mContext).resume();
                                setBeisu(index);
                                if (!isAnim) {
                                    if (VersionUtils.isAfter19()) {
                                        anim.resume();
                                    } else {
                                        anim.start();
                                    }
                                    startShakeAnim(IvShake, circleHeight, -40, 0);
                                    isAnim = true;
                                }
                                if (isString != null) {
                                    isStartOne = true;
                                }
                            } else {
                                if (number > 0) {
                                    isbesu = true;
                                    auditionDialog = new AuditionDialog(mContext, R.style.dialog_notitle4, number + "");
                                    auditionDialog.show();
                                } else {
                                    new NoAuditionDialog(mContext, R.style.dialog_notitle4).show();
                                }
                            }
                        } else {
                            if (number > 0) {
                                AudioPlayerPlus.getInstance(mContext).resume();
                                setBeisu(index);
                                if (!isAnim) {
                                    if (VersionUtils.isAfter19()) {
                                        anim.resume();
                                    } else {
                                        anim.start();
                                    }
                                    startShakeAnim(IvShake, circleHeight, -40, 0);
                                    isAnim = true;
                                }
                            } else {
                                if ("0".equals(is_vip)) {
                                    new NoAuditionDialog(mContext, R.style.dialog_notitle4).show();
                                } else {
                                    AudioPlayerPlus.getInstance(mContext).resume();
                                    setBeisu(index);
                                    if (!isAnim) {
                                        if (VersionUtils.isAfter19()) {
                                            anim.resume();
                                        } else {
                                            anim.start();
                                        }
                                        startShakeAnim(IvShake, circleHeight, -40, 0);
                                        isAnim = true;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        // The cast holds because initEvent creates the list as an ArrayList; mCurrentRate marks
        // the current choice.
        mRatePanel.setDatas((ArrayList<String>) mRateList, mCurrentRate, "1");
        mRatePanel.setAnimationStyle(R.style.AnimBottom);
        mRatePanel.showAsPullUp(tvRate);
    }

    @OnClick({R.id.ib_back, R.id.followread_image_change, R.id.follow_read_image_next,
            R.id.follow_read_image_previous, R.id.followread_text_lession, R.id.followread_image_no_vip,
            R.id.sync_activity_explain_follow_read_iv_share, R.id.sync_activity_explain_follow_read_iv_control,
            R.id.sync_activity_explain_follow_read_relative_rate, R.id.sync_activity_explain_follow_read_iv_rate,
            R.id.sycn_activity_explain3_follow_read_panel, R.id.sycn_activity_explain3_follow_read_relative_content
    })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            // no action for the back button here
        } else if (view.getId() == R.id.followread_image_change) {
            initPlayType();
        } else if (view.getId() == R.id.follow_read_image_previous) {
            initPrevious();
        } else if (view.getId() == R.id.follow_read_image_next) {
            initNext();
        } else if (view.getId() == R.id.followread_text_lession) {
            initLesson();
        } else if (view.getId() == R.id.followread_image_no_vip) {
            // A stored "isqudao" value of "1" opens NewPayActivity; any other value, including
            // none, opens TotalPayActivity.
            if ("1".equals(SharedObj.getString(mContext, "isqudao", null))) {
                startActivity(new Intent(mContext, NewPayActivity.class));
            } else {
                startActivity(new Intent(mContext, TotalPayActivity.class));
            }
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_iv_share) {
            // Sharing is skipped until a read has loaded, since share reads its fields.
            if (mExplainFollowRead != null) {
                share();
            }
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_iv_control) {
            // When mPlayOver is set, a tap restarts from 0 instead of toggling, and clears the
            // flag.
            if (mPlayOver) {
                mPlayOver = false;
                mediacontrollerProgress.setProgress(0);
                ivControl.setImageResource(R.mipmap.icon_zanting);
                AudioPlayerPlus.getInstance(mContext).seekTo(0);
                AudioPlayerPlus.getInstance(mContext).resume();
                startShakeAnim(IvShake, circleHeight, -40, 0);
                anim.start();
                scheduleSeekbarUpdate();
                return;
            }
            // Tapping while playing pauses the audio, the rotation and the swing; isAnim records
            // the stopped state for the next resume.
            if (AudioPlayerPlus.getInstance(mContext).isPlaying()) {
                ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                AudioPlayerPlus.getInstance(mContext).pause();
                startShakeAnim(IvShake, circleHeight, 0, -40);
                if (isAnim) {
                    if (VersionUtils.isAfter19()){
                        anim.pause();
                    }else {
                        anim.cancel();
                    }
                    startShakeAnim(IvShake, circleHeight, 0, -40);
                    isAnim = false;
                }
            } else {
                // Tapping while stopped follows the trial rules: a VIP's first play starts with
                // the saved rate, a non-VIP's first play opens a trial dialog whose confirmation
                // comes back as "audition_yes", and later plays start while trials remain, or when
                // is_vip is not "0".
                if (!isStartOne) {
                    if ("1".equals(is_vip)) {
                        ivControl.setImageResource(R.mipmap.icon_zanting);
                        AudioPlayerPlus.getInstance(mContext).start();
                        beisuString = SharedObj.getString(mContext, "beisuString", null);
                        if (beisuString != null) {
                            int i = Integer.valueOf(beisuString);
                            setBeisu(i);
                        }
                        if (!isAnim) {
                            if (VersionUtils.isAfter19()) {
                                anim.resume();
                            } else {
                                anim.start();
                            }
                            startShakeAnim(IvShake, circleHeight, -40, 0);
                            isAnim = true;
                        }
                        if (isString != null) {
                            isStartOne = true;
                        }
                    } else {
                        if (number > 0) {
                            auditionDialog = new AuditionDialog(mContext, R.style.dialog_notitle4, number + "");
                            auditionDialog.show();
                        } else {
                            new NoAuditionDialog(mContext, R.style.dialog_notitle4).show();
                        }
                    }
                } else {
                    if (number > 0) {
                        ivControl.setImageResource(R.mipmap.icon_zanting);
                        AudioPlayerPlus.getInstance(mContext).start();
                        if (!isAnim) {
                            if (VersionUtils.isAfter19()) {
                                anim.resume();
                            } else {
                                anim.start();
                            }
                            startShakeAnim(IvShake, circleHeight, -40, 0);
                            isAnim = true;
                        }
                    } else {
                        if ("0".equals(is_vip)) {
                            new NoAuditionDialog(mContext, R.style.dialog_notitle4).show();
                        } else {
                            ivControl.setImageResource(R.mipmap.icon_zanting);
                            AudioPlayerPlus.getInstance(mContext).start();
                            if (!isAnim) {
                                if (VersionUtils.isAfter19()) {
                                    anim.resume();
                                } else {
                                    anim.start();
                                }
                                startShakeAnim(IvShake, circleHeight, -40, 0);
                                isAnim = true;
                            }
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.sync_activity_explain_follow_read_relative_rate
                || view.getId() == R.id.sync_activity_explain_follow_read_iv_rate) {
            showRatePanel();
        } else if (view.getId() == R.id.sycn_activity_explain3_follow_read_panel) {
            // A tap on the panel shows picture mode; a tap on the picture area shows the panel.
            switchBackground(1);
        } else if (view.getId() == R.id.sycn_activity_explain3_follow_read_relative_content) {
            switchBackground(0);
        }
    }

    /**
     * List loop and single loop both step back with wrap-around (position 0 of 5 becomes 4);
     * random mode draws any index, possibly the same one. The rotation is cancelled before the new
     * read loads.
     */
    private void initPrevious() {
        if (change_type == 1 || change_type == 3) {
            if (bean_list_position == 0) {
                bean_list_position = bean_list.size() - 1;
            } else {
                bean_list_position = bean_list_position - 1;
            }
        } else if (change_type == 2) {
            bean_list_position = new Random().nextInt(bean_list.size());
        }
        anim.cancel();
        initReadPrevious(bean_list.get(bean_list_position).getSe_id());
    }

    /**
     * Steps forward with wrap-around (position 4 of 5 becomes 0), or draws a random index in
     * random mode, before loading the read.
     */
    private void initNext() {
        if (change_type == 1 || change_type == 3) {
            if (bean_list_position == bean_list.size() - 1) {
                bean_list_position = 0;
            } else {
                bean_list_position = bean_list_position + 1;
            }
        } else if (change_type == 2) {
            bean_list_position = new Random().nextInt(bean_list.size());
        }
        anim.cancel();
        initRead(bean_list.get(bean_list_position).getSe_id());
    }

    /**
     * Called on completion: list loop advances, random mode draws a new index, and single loop
     * keeps the position so the same read loads again.
     */
    public void initSeekNext() {
        if (change_type == 1) {//列表循环
            listPlay();
        } else if (change_type == 2) {
            randomPlay();
        }
        anim.cancel();
        initSeekRead(bean_list.get(bean_list_position).getSe_id());
    }

    /**
     * Loads the entry at the cursor. A non-VIP who has started playback is charged a trial through
     * getChangeNumber, except in single loop, which reloads without a charge. An entry without an
     * r_id is passed over forward with wrap-around and the call recurses, stopping at the first
     * entry that has one.
     */
    private void initSeekRead(String se_id) {
        if (bean_list.get(bean_list_position).getR_id() != null) {
            if ("0".equals(is_vip)) {
                if (isStartOne) {
                    if (change_type != 3) presenter.getChangeNumber(bean_list.get(bean_list_position).getSe_id());
                    else presenter.getRead(se_id);
                } else {
                    presenter.getRead(se_id);
                }
            } else {
                presenter.getRead(se_id);
            }
        } else {
            bean_list_position = bean_list_position + 1;
            if (bean_list_position >= bean_list.size()) {
                bean_list_position = 0;
            }
            initSeekRead(bean_list.get(bean_list_position).getSe_id());
        }
    }

    /**
     * Uniform over the whole list, so the current entry can be drawn again.
     */
    private void randomPlay() {
        bean_list_position = new Random().nextInt(bean_list.size());
    }

    private void listPlay() {
        if (bean_list_position == bean_list.size() - 1) {
            bean_list_position = 0;
        } else {
            bean_list_position = bean_list_position + 1;
        }
    }

    /**
     * Cycles the mode 1 → 2 → 3 → 1, updates the icon and toast, and copies the result into
     * change_type, which next, previous and completion read.
     */
    private void initPlayType() {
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

    /**
     * Opens the lesson dialog and highlights the current entry only when the cursor lies within
     * the list.
     */
    private void initLesson() {
        followReadLessonDialog.setCanceledOnTouchOutside(true);
        followReadLessonDialog.show();
        if (bean_list_position <= bean_list.size() - 1)
            followReadLessonDialog.setSonBean(bean_list.get(bean_list_position));
    }

    /**
     * Same charge rule as initSeekRead with no single-loop exception; entries without an r_id are
     * passed over forward with wrap-around.
     */
    private void initRead(String se_id) {
        if (bean_list.get(bean_list_position).getR_id() != null) {
            if ("0".equals(is_vip)) {
                if (isStartOne) {
                    presenter.getChangeNumber(bean_list.get(bean_list_position).getSe_id());
                } else {
                    presenter.getRead(se_id);
                }
            } else {
                presenter.getRead(se_id);
            }
        } else {
            bean_list_position = bean_list_position + 1;
            if (bean_list_position >= bean_list.size()) {
                bean_list_position = 0;
            }
            initRead(bean_list.get(bean_list_position).getSe_id());
        }
    }

    /**
     * Passes over entries without an r_id backward, wrapping from -1 to the last index, then
     * applies the same charge rule as initRead.
     */
    private void initReadPrevious(String se_id) {
        if (bean_list.get(bean_list_position).getR_id() != null) {
            if ("0".equals(is_vip)) {
                if (isStartOne) {
                    presenter.getChangeNumber(bean_list.get(bean_list_position).getSe_id());
                } else {
                    presenter.getRead(se_id);
                }
            } else {
                presenter.getRead(se_id);
            }
        } else {
            bean_list_position = bean_list_position - 1;
            if (bean_list_position < 0) {
                bean_list_position = bean_list.size() - 1;
            }
            initReadPrevious(bean_list.get(bean_list_position).getSe_id());
        }
    }

    /**
     * Uses the bundled share image when the read has no background URL; the link is
     * FOLLOWREADSHAREURL followed by r_id, and the title names the material, lesson number and
     * section of the current cursor entry. The board offers QQ, Qzone, WeChat and WeChat Moments
     * and shows a toast for success, failure or cancel.
     */
    private void share() {
        if (mExplainFollowRead.getR_background_image() == null) {
            image = new UMImage(mContext, R.mipmap.follew_gendu_share);
        } else {
            image = new UMImage(mContext, mExplainFollowRead.getR_background_image());
        }
        UMWeb web = new UMWeb(Constants.Url.FOLLOWREADSHAREURL + mExplainFollowRead.getR_id());
        web.setTitle("央广播音员领读" + lessonBean.getMaterial_name() + " 第" + bean_list.get(bean_list_position).getSe_num() + "课《" + bean_list.get(bean_list_position).getSe_name() + "》");
        web.setDescription(getString(R.string.sync_follow_read_share_description));
        web.setThumb(image);  //缩略图
        // 分享面板不显示指示器
        ShareBoardConfig config = new ShareBoardConfig().setIndicatorVisibility(false);
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.show("分享成功");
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

    /**
     * 0 selects panel mode (background on relativeBg, pager hidden, bottom view shown); any other
     * value selects picture mode (background on the root view, panel invisible, pager shown,
     * bottom view gone).
     */
    public void switchBackground(int index) {
        if (index == 0) {
            relativeBg.setBackgroundResource(R.mipmap.pic_bg_gendu1);
            contentView.setBackground(null);
            linearContent.setVisibility(View.GONE);
            relativePanel.setVisibility(View.VISIBLE);
            bottom_view.setVisibility(View.VISIBLE);
        } else {
            contentView.setBackgroundResource(R.mipmap.pic_bg_gendu2);
            relativeBg.setBackground(null);
            relativePanel.setVisibility(View.INVISIBLE);
            linearContent.setVisibility(View.VISIBLE);
            bottom_view.setVisibility(View.GONE);
            MonsterUtil.showGuangxiMonsterActivity(fabMonster, 9);
        }
    }

    /**
     * 启动SeekBarUpdate任务
     */
    private void scheduleSeekbarUpdate() {
        // Cancels any earlier task so only one repeating refresh exists. The first tick comes
        // after 100 ms and then every 1000 ms; ticks run on the executor thread and only post
        // mUpdateProgressTask to the handler.
        stopSeekbarUpdate();
        if (!mExecutorService.isShutdown())
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.post(mUpdateProgressTask);
                        }
                    }, 100, 1000, TimeUnit.MILLISECONDS);
    }


    /**
     * 关闭SeekBarUpdate任务
     */
    private void stopSeekbarUpdate() {
        // cancel(false) lets a running tick finish, so one refresh already posted may still run
        // afterwards.
        if (mScheduleFuture != null)
            mScheduleFuture.cancel(false);
    }

    /**
     * 更新进度条
     */
    private void updateProgress() {
        // If reading the position throws, position keeps the full duration, so the bar and label
        // show the end, e.g. 95000 ms for a 95-second read.
        long total = Long.parseLong("" + mExplainFollowRead.getPlaytime_seconds()) * 1000;
        long position = total;
        try {
            position = AudioPlayerPlus.getInstance(mContext).getCurrentPosition();
        } catch (Exception e) {
        }

        timeCurrent.setText(CommonUtil.stringForTime(position));
        mediacontrollerProgress.setProgress((int) position);
    }

    /**
     * Called from EventBus on the poster's thread and directly on completion. Only pause events
     * act: the timer stops, the play icon returns, the image swings to -40 degrees, the rotation
     * pauses, and the current-time label shows the full duration.
     */
    @Subscribe
    public void changePlayStatus(ChangeMp3PlayStatusEvent changeMp3PlayStatusEvent) {
        if (changeMp3PlayStatusEvent.isPause()) {
            stopSeekbarUpdate();
            ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
            ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(IvShake, "rotation", 0.0F, -40);
            shakeAnimator.setDuration(600);
            IvShake.setPivotX(IvShake.getWidth() / 2);
            IvShake.setPivotY(circleHeight);
            shakeAnimator.start();
            if (VersionUtils.isAfter19()) {
                anim.pause();
            } else {
                anim.cancel();
            }
            isAnim = false;
            timeCurrent.setText(CommonUtil.stringForTime(Long.parseLong("" + mExplainFollowRead.getPlaytime_seconds()) * 1000));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so the share callbacks in share get their result.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        // anim is null before the first read; the shared player is released so audio stops when
        // the screen is no longer visible.
        if (anim != null) anim.cancel();
        AudioPlayerPlus.getInstance(mContext).release();
    }

    /**
     * REQUEST_CODE is the code that onRequestPermissionsResult reacts to; circleHeight is the
     * pivot y in pixels for every swing.
     */
    private String[] permiss = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    int circleHeight = 40;
    private int REQUEST_CODE = 1002;

    boolean mPlayOver, mPlayPause;
    /**
     * Set in onPrepared and checked by the seek touch listener.
     */
    private boolean mPlayerInit;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Any SwitchEvent shows panel mode.
     */
    @Subscribe
    public void switchFrame(SwitchEvent switchEvent) {
        switchBackground(0);
    }

    /**
     * Handled on the main thread and dispatched on the event's flag. "changeclass" and
     * "changelesson" only request data, whose results come back through getClassSuccess and
     * getLesson.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean b) {
        if ("changeclass".equals(b.getFlag())) {
            presenter.getChangeClass();
        } else if ("changelesson".equals(b.getFlag())) {
            presenter.getLesson((String) b.getObj());
        } else if ("changemusic".equals(b.getFlag())) {
            // A chosen son without an r_id shows the no-read dialog; otherwise the lesson tree it
            // came from replaces the current one, bean_list is rebuilt, the cursor moves to the
            // chosen se_id, and initRead loads it under the usual charge rule.
            sonBeans = (LessonBean.ListBean.SonBean) b.getObj();
            lessonBeans = (LessonBean) b.getList_obj();
            if (sonBeans.getR_id() == null) {
                new NoReadDialog(mContext, R.style.dialog_notitle4).show();
            } else {
                lessonBean = lessonBeans;
                isDefault = true;
                bean_list.clear();
                for (int i = 0; i < this.lessonBean.getList().size(); i++) {
                    for (int j = 0; j < this.lessonBean.getList().get(i).getSon().size(); j++) {
                        bean_list.add(this.lessonBean.getList().get(i).getSon().get(j));
                    }
                }
                for (int i = 0; i < bean_list.size(); i++) {
                    if (sonBeans.getSe_id().equals(bean_list.get(i).getSe_id())) {
                        bean_list_position = i;
                    }
                }
                anim.cancel();
                initRead(bean_list.get(bean_list_position).getSe_id());
                tvTitle.setText(sonBeans.getSe_name());
                followread_text_lession.setText(lessonBean.getMaterial_name() + " 第" + sonBeans.getSe_num() + "课");
                followReadLessonDialog.dismiss();
            }
        } else if ("audition_yes".equals(b.getFlag())) {
            // A confirmed trial is charged at once and the read reloads through getChangeNumber.
            // On the first play, audio starts here: with the index picked in the speed panel if
            // that is what opened the dialog, otherwise with the saved speed. isStartOne is then
            // set, so later actions need no dialog.
            presenter.getChangeNumber(bean_list.get(bean_list_position).getSe_id());
            if (!isStartOne) {
                if (!isAnim) {
                    if (VersionUtils.isAfter19()) {
                        anim.resume();
                    } else {
                        anim.start();
                    }
                    startShakeAnim(IvShake, circleHeight, -40, 0);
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
                        int i = Integer.valueOf(beisuString);
                        setBeisu(i);
                    }
                }
                isStartOne = true;
            }
            auditionDialog.dismiss();
        } else if ("vip".equals(b.getFlag())) {
            // Reloads the current entry under the same rules as initRead.
            initRead(bean_list.get(bean_list_position).getSe_id());
        } else if ("oneVip".equals(b.getFlag())) {
            // Starts audio and resumes the rotation whatever isAnim holds; isStartOne is set only
            // once the first-visit flag exists.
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
            startShakeAnim(IvShake, circleHeight, -40, 0);
        } else if ("ting".equals(b.getFlag())) {
            // While animating, playback stops fully: the rotation is cancelled and the shared
            // player released.
            if (isAnim) {
                ivControl.setImageResource(R.mipmap.icon_kaishi_yellow);
                anim.cancel();
                AudioPlayerPlus.getInstance(mContext).release();
                isAnim = false;
            }
        } else if ("shauxinread".equals(b.getFlag())) {
            // Restarts the whole load from the last read with fresh session flags.
            loadData(true);
        }
    }

    /**
     * Called once the presenter has recorded a trial use; it then loads the read, so every charged
     * switch ends in getRead.
     */
    @Override
    public void getChangeNumber(String se_id) {
        presenter.getRead(se_id);
    }


    @Override
    public void onDestroy() {
        // The timer is cancelled before the executor shuts down, and posted refreshes are removed
        // so updateProgress does not run after teardown.
        super.onDestroy();
        if (anim != null) anim.cancel();
        stopSeekbarUpdate();
        mExecutorService.shutdown();
        mHandler.removeCallbacks(mUpdateProgressTask);
        AudioPlayerPlus.getInstance(mContext).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public FollowReadPresenter createPresenter() {
        return new FollowReadPresenter();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only a permanent denial leads to the settings dialog, under request code REQUEST_READ_PERM
     * (102).
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前App需要申请读写权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_READ_PERM)
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty results array counts as all granted, because the loop never runs.
        if (requestCode == REQUEST_CODE) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                share();
            } else {
                PermissionUtil.openAppDetails(getContext(), "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }
        }
    }

    private boolean checkMyPermission(String[] permiss) {
        // A null or empty array returns true; otherwise the first permission not granted returns
        // false.
        if (permiss != null && permiss.length > 0) {
            for (String aPermiss : permiss) {
                if (ContextCompat.checkSelfPermission(mContext, aPermiss) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    /**
     * The X is stripped from the list entry before parsing, e.g. index 1 sets the label "1.5倍速"
     * and a rate of 1.5. The pause icon is set because every caller is starting or resuming
     * playback.
     */
    public void setBeisu(int index) {
        ivControl.setImageResource(R.mipmap.icon_zanting);
        mCurrentRate = mRateList.get(index);
        tvRate.setText(mRateList.get(index).replace("X", "") + "倍速");
        AudioPlayerPlus.getInstance(mContext).setPlayRate(Float.parseFloat(mRateList.get(index).replace("X", "")));
    }
}
