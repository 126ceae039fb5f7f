/*
 * Screen that shows a list of content for one section plus a video that can be played. Non-VIP
 * users see a free-view limit first. loadData resolves the section id to garden info, and the
 * getvGradeInfo callback then requests both the list and the video. Filling the list triggers the
 * reward check, which may start a countdown that ends in a dialog and an addGold call. EventBus
 * messages switch the player frame between landscape and portrait and hide the pay overlay after a
 * payment, and the activity must stay registered for those events until onDestroy.
 */
package com.belvitro.syncexplan.explain3.park;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TimerDialog;
import com.belvitro.base.entity.HomeEvent;
import com.belvitro.base.evententity.PaySuccessEvent;
import com.belvitro.base.mode.SuccessAddGoldBean;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.PlayChangeUtils;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.ccplayer.play.ParkPlayFragment;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.R2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/explain3/park/chinesepark")
public class ChineseParkActivity extends BaseActivity
        <LinearLayout, ChinesePark, ChineseParkView, ChineseParkPresenter> implements
        ChineseParkView {

    @BindView(R2.id.rl_count_down)
    RelativeLayout rlCountDown;
    @BindView(R2.id.recyclerview_park)
    RecyclerView recyclerviewPark;

    @BindView(R2.id.ll_countDown)
    LinearLayout llCountDown;
    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.rl_count_down_parent)
    RelativeLayout rlParentCount;

    @BindView(R2.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R2.id.title_back)
    RelativeLayout toolBar;
    @Override
    public void setSuccessAddGold(SuccessAddGoldBean successAddGoldBean) {
        // A countdown starts only when the server reports times above zero. When times is zero or
        // less, nothing is shown and model_num keeps its old value.
        if(successAddGoldBean.getTimes()>0){
            // The countdown runs for the given number of seconds.
            begin(successAddGoldBean.getAfter());
            // Kept for the dialog that show() opens once the countdown finishes.
            model_num=successAddGoldBean.getNum();
        }

    }

    //倒计时
    private CountDownTimer timer;
    /**
     * Label sent with addGold when the countdown ends. It is set in successAddGold and read only
     * in onFinish.
     */
    private String modelType;
    /**
     * Number shown by the TimerDialog. It is updated only by a reward response whose times is
     * above zero.
     */
    private int model_num;
    @OnClick({R2.id.ib_back})
    public void click(View v) {
        if (v.getId() == R.id.ib_back) {
            finish();
        }
    }


    private RelativeLayout fragment_play_frame;
    private RelativeLayout relativePause;
    private ImageView park_image_back,park_image_pause, park_image_background;
    @BindView(R2.id.no_vip_relative)
    RelativeLayout noVipRelative;
    @BindView(R2.id.no_vip_go_pay)
    TextView noVipGoPay;

    /**
     * Fills the non-VIP overlay text with the remaining count, for example num 3 gives "（当前剩余3个）".
     */
    @Override
    public void getNumberSuccess(int num) {
        noVipTips1.setText("非VIP用户可免费观看5个视频");
        noVipTips2.setText("（当前剩余" + num + "个）");

        // The button text also acts as state: the pay button's click handler tests for "好的" to
        // choose between playing a free view and opening payment. When num is 0 the text from the
        // layout stays, so a click leads to payment.
        if(num!=0){
            noVipGoPay.setText("好的");
        }
    }

    @BindView(R2.id.no_vip_tips1)
    TextView noVipTips1;
    @BindView(R2.id.no_vip_tips2)
    TextView noVipTips2;

    /**
     * Registers with EventBus before the layout is set, so the subscriber methods are active for
     * the whole life of the activity; onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Keeps the screen on while this activity is in front, for example during video playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.sync_activity_chinese_park);
        // Views bound with @BindView are used here right after setContentView, which assumes the
        // base class binds them when the content view is set.
        recyclerviewPark.setLayoutManager(new LinearLayoutManager(mContext));
        toolBar.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the player and pause views by id and wires the back image to finish the activity. The
     * player frame starts in portrait layout.
     */
    protected void init() {
        super.init();
        park_image_pause = findViewById(R.id.park_image_pause);
        park_image_background = findViewById(R.id.park_image_background);
        relativePause = findViewById(R.id.relative_pause);
        fragment_play_frame = findViewById(R.id.fragment_play_frame);
        park_image_back = findViewById(R.id.park_image_back);
        park_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PlayChangeUtils.setPortrait(fragment_play_frame);
    }

    /**
     * Devices from the two named manufacturers get a white bar plus their own light-mode call.
     * Other devices get the same only on API 23 and up, and the primary color on API 19 to 22.
     * Below API 19 the bar is simply white.
     */
    @Override
    protected void setStatusbarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                //设置小米状态栏字体颜色为黑色
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(android.os.Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                //设置魅族状态栏字体颜色为黑色
                CommonUtil.StatusBarLightMode(this, 2);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                    //设置6.0以上状态栏字体颜色为黑色
                    CommonUtil.StatusBarLightMode(this, 3);
                } else {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
                }
            }
        } else {
            //小于4.4直接设置白色
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @Override
    @NonNull
    public ChineseParkPresenter createPresenter() {
        return new ChineseParkPresenter();
    }

    /**
     * Filled from the "section" intent extra by ARouter injection and passed to getGardenInfo in
     * loadData.
     */
    @Autowired(name = "section")
    String mSectionId;


    /**
     * Called with the section content: starts the reward check, fills the list and posts a
     * HomeEvent on RxBus. It also installs a touch listener that slides the countdown badge aside
     * while the list is being touched.
     */
    @Override
    public void setData(ChinesePark data) {
        // Each call to setData issues a new reward request, so a reload can start a new countdown.
        successAddGold();
        recyclerviewPark.setAdapter(new ChineseParkAdapter(data.getGd_contents()));
        RxBus.getInstance().post(new HomeEvent());

        recyclerviewPark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press, the countdown views slide right by 20% of the parent width
                        // over 700 ms. fillAfter keeps them there until the release animation
                        // slides them back from 0.2 to 0.
                        TranslateAnimation animationShow = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.2F,
                                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
                        animationShow.setDuration(700);
                        animationShow.setFillAfter(true);
                        llCountDown.startAnimation(animationShow);
                        rlCountDown.startAnimation(animationShow);
                        break;
                    case MotionEvent.ACTION_UP:
                        TranslateAnimation animationHind = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 0.2F, Animation.RELATIVE_TO_PARENT,
                                0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                                Animation.RELATIVE_TO_PARENT, 0.0F);
                        animationHind.setDuration(700);
                        animationHind.setFillAfter(true);
                        llCountDown.startAnimation(animationHind);
                        rlCountDown.startAnimation(animationHind);
                        break;
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // normally.
                return false;
            }
        });
    }

    /**
     * Sends the reward request with the fixed label, which is also stored in modelType for the
     * addGold call after the countdown.
     */
    private void successAddGold() {
        presenter.successAddGold("语文园地");
        modelType = "语文园地";
    }

    /**
     * Shows the countdown area. For a positive time it builds a new timer of time seconds; for
     * zero or less it builds none, and whatever timer the field already holds (null on the first
     * call) decides whether anything starts.
     */
    private void begin(int time) {

        rlParentCount.setVisibility(View.VISIBLE);
        if (time > 0) {
            // Counts time seconds in 1 s ticks. Integer division shows 9400 ms as "9s".
            timer = new CountDownTimer(time * 1000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(millisUntilFinished / 1000 + "s");
                }

                @Override
                public void onFinish() {
                    // When the countdown completes, the dialog showing model_num opens, the reward
                    // is claimed with modelType, and the countdown area is hidden.
                    show();
                    presenter.addGold(modelType);
                    rlParentCount.setVisibility(View.GONE);
                }
            };
        }
        if (timer != null) {
            timer.start();
        }
    }


    /**
     * Pushes the toolbar down by the status bar height so it sits below the status bar. The cast
     * requires the toolbar's parent to be a RelativeLayout.
     */
    protected void onStart() {
        super.onStart();
        int height = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        mLayoutParams.setMargins(0, height, 0, 0);
        toolBar.setLayoutParams(mLayoutParams);
    }

    /**
     * Unregisters from EventBus and cancels the timer, so onFinish cannot open a dialog or call
     * the presenter after the activity is gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Only non-VIP users need the remaining free-view count. Every user then gets the garden info
     * lookup, which leads to getvGradeInfo.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        if (!SharedObj.isVip(mContext)) {
            presenter.getNumber();
        }
        presenter.getGardenInfo(mSectionId);

    }

    private ParkVideoBean parkVideo;

    /**
     * Stores the video and loads its cover image. For non-VIP users it shows the pay overlay and
     * hides the play button, so playback must go through the overlay.
     */
    @Override
    public void getParkVideo(ParkVideoBean parkVideo) {
        if (!SharedObj.isVip(this)) {
            noVipRelative.setVisibility(View.VISIBLE);
            park_image_pause.setVisibility(View.GONE);
        }
        this.parkVideo = parkVideo;
        com.bumptech.glide.Glide.with(mContext).load(this.parkVideo.getVideo().getFaceImg()).into(park_image_background);
        // The play button hides the pause and back views and starts the player fragment.
        // setFragment reads parkVideo, which is assigned above.
        park_image_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativePause.setVisibility(View.GONE);
                park_image_back.setVisibility(View.GONE);
                MobclickAgent.onEvent(mContext, "TB_ywyd_sp");
                setFragment();
            }
        });

        noVipGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "好的" is set only when free views remain: the click uses up one view and plays
                // directly. Any other text sends the user to payment.
                if ("好的".equals(noVipGoPay.getText().toString())) {
                    presenter.decreaseNumber();
                    noVipRelative.setVisibility(View.GONE);
                    relativePause.setVisibility(View.GONE);
                    park_image_back.setVisibility(View.GONE);
                    MobclickAgent.onEvent(mContext, "TB_ywyd_sp");
                    setFragment();
                } else {
                    //友盟统计    开通点击
                    MobclickAgent.onEvent(mContext, "TB_ywyd_kt");
                    // The stored flag picks the payment route: "1" opens the new pay screen, and
                    // any other value, including a missing one, opens the older one.
                    String paycpde = SharedObj.getString(ChineseParkActivity.this, "isqudao", null);
                    if ("1".equals(paycpde)) {
                        ARouter.getInstance().
                                build("/pay/newpay").
                                navigation();
                    } else {
                        ARouter.getInstance().
                                build("/pay/pay").
                                navigation();
                    }
                }
            }
        });


    }

    @Override
    public void getParkNo() {
        fragment_play_frame.setVisibility(View.GONE);
    }

    /**
     * Garden info supplies the se_id that both the content list and the video request use.
     */
    @Override
    public void getvGradeInfo(GardenInfo g) {
        presenter.getChinesePark(g.getSe_id());
        presenter.getParkVideo(g.getSe_id());
    }


    /**
     * Must match the request code used when the permission was requested, or the result below is
     * ignored.
     */
    private int REQUEST_CODE = 1002; //权限申请自定义码

    /**
     * Runs on the main thread. One flag switches the player frame to landscape and hides the
     * toolbar, the other restores portrait and shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean event) {
        if ("hengping".equals(event.getFlag())) {
            PlayChangeUtils.setLandscape(fragment_play_frame);
            //隐藏屏幕中的标题栏
            toolBar.setVisibility(View.GONE);

        } else if ("shuping".equals(event.getFlag())) {
            PlayChangeUtils.setPortrait(fragment_play_frame);
            //显示屏幕中的标题栏
            toolBar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * After a payment, hides the non-VIP overlay and shows the play button again, so playback no
     * longer needs a free view.
     */
    @Subscribe
    public void paySuccess(PaySuccessEvent event) {
        noVipRelative.setVisibility(View.GONE);
        park_image_pause.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the content of fragment_video with a new player fragment for the current video.
     * parkVideo must already be set by getParkVideo, which is the only place that installs the
     * listeners calling this method.
     */
    public void setFragment() {
        ParkPlayFragment playFragment = new ParkPlayFragment();
        Bundle bundle = new Bundle();
        if (getIntent() != null) {
            bundle.putString("videoId", parkVideo.getVideo().getCcid());
            bundle.putString("fromurl", "语文园地");
        }
        playFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_video, playFragment).commit();
    }

    /**
     * The count must come from a reward response whose times was above zero; otherwise the field
     * still holds its default of 0.
     */
    private void show() {
        TimerDialog dialog = new TimerDialog(this, R.style.dialog_notitle4);
        dialog.show();
        dialog.setNum(model_num);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Starts true, so an empty grantResults array counts as all granted and posts the play
            // event.
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted) {
                // 所有的权限都授予了, 发送通知
                    EventBus.getDefault().post(new EventBean("check_play_true"));


            } else {
                // 弹出对话框告诉用户需要权限的原因,并引导用户去应用权限管理中手动打开权限按钮
                PermissionUtil.openAppDetails(ChineseParkActivity.this, "电话权限");
            }
            return;
        }
    }
}
