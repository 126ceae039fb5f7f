package com.belvitro.chinesestudy.main;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivityA;
import com.belvitro.base.base.EasyPermissions;
import com.belvitro.base.dialog.EyeActivity;
import com.belvitro.base.emptyfragment.EmptyFragment;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.base.evententity.ChangeTagEvent;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.evententity.MonsterShopEvent;
import com.belvitro.base.evententity.RefreshMessageEvent;
import com.belvitro.base.listener.OnHomeWorkMainListener;
import com.belvitro.base.receiver.AlarmClockBroadcast;
import com.belvitro.base.utils.AutoUpdateUtils;
import com.belvitro.base.utils.BadgerUtil;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SchemeJumpNewUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringListUtils;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.base.widget.MessageNum;
import com.belvitro.chinesestudy.App;
import com.belvitro.chinesestudy.AspireAesMulti;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.chinesenew.HomeNewChineseFragment;
import com.belvitro.chinesestudy.dialog.TanSchemeDialog;
import com.belvitro.chinesestudy.dialog.UpdateDialog;
import com.belvitro.chinesestudy.followread.FollowReadActivity;
import com.belvitro.chinesestudy.followread.FollowReadFragment;
import com.belvitro.chinesestudy.main.lessondialog.LessonDialog;
import com.belvitro.chinesestudy.model.HasMsg;
import com.belvitro.chinesestudy.model.Version;
import com.belvitro.chinesestudy.my.HomeMyNewFragment;
import com.belvitro.chinesestudy.my.mymessage.MyMessageActivity;
import com.belvitro.chinesestudy.my.setting.SettingActivity;
import com.belvitro.chinesestudy.scan.ScanActivity;
import com.belvitro.shopping.main.video.SelectClassBean;
import com.belvitro.syncexplan.explain3.main.ChangeClarityBean;
import com.zhy.autolayout.AutoLayoutRadioGroup;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;

@Route(path = "/main/main")
public class MainActivity extends BaseActivityA<MainView, MainPresenter> implements MainView, EasyPermissions.PermissionCallbacks, OnHomeWorkMainListener {
    public static final int REQUEST_CAMERA_PERM = 101;
    @BindView(R.id.main_rg)
    AutoLayoutRadioGroup radioGroup;
    @BindView(R.id.main_rb_home)
    RadioButton rbHome;
    @BindView(R.id.main_rb_homework)
    RadioButton rbHomework;
    @BindView(R.id.main_rb_shopping)
    RadioButton rbShopping;
    @BindView(R.id.main_rb_read)
    RadioButton rbRead;
    @BindView(R.id.main_rb_my)
    RadioButton rbMy;
    @BindView(R.id.activity_main_vp)
    ViewPager mViewPager;
    @BindView(R.id.main_rb_scan)
    View main_rb_scan;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private int defPosition = 0;
    private HomeNewChineseFragment chineseFragment;
    private Fragment workFragment;
    private Fragment shoppingFragment;
    private HomeMyNewFragment myFragment;
    private Context mContext;
    private long mExitTime;
    private int nowPosition;
    private FollowReadFragment followReadFragment;
    private String index = "1";
    private String shopType = "2";

    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.main_wave)
    RelativeLayout mainWave;
    @BindView(R.id.main_homework_num)
    TextView homeworknum;
    @BindView(R.id.main_scan_rl)
    RelativeLayout main_scan_rl;
    @BindView(R.id.main_scan_iv)
    ImageView main_scan_iv;
    @BindView(R.id.main_scan)
    ImageView main_scan;
    @BindView(R.id.main_chinese_bg)
    ImageView mainChinesBg;
    @BindView(R.id.main_di_bg)
    View diBg;
    @BindView(R.id.iv_dian)
    ImageView ivDian;
    @BindView(R.id.iv_mask_tips)
    ImageView iv_mask_tips;
    @BindView(R.id.fab_monster)
    ImageView fabMonster;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Calendar calendar;
    public int statusBarHeight;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_myorder)
    TextView tv_myorder;
    @BindView(R.id.relative_setting)
    RelativeLayout setting;
    private RelativeLayout.LayoutParams params;
    private boolean isFirstRegist = false;
    private int day;
    private ObjectAnimator anim;
    private int homeworkdicolor=0;
    private String class_name;
    private boolean isVisible;

    private TimePickerView pvTime;
    private boolean flag_select;
    private PopupWindow popupWindow;
    private RecyclerView class_popwindow_recy;
    private SelectClassAdapter selectClassAdapter;
    private int tagDefaultIndex;
    private boolean dong=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;
        MobclickAgent.setDebugMode(true);

        presenter.getSelectClass();

        EventBus.getDefault().register(this);

        // Called for its side effect of creating the app's external files directory. The returned
        // path is discarded.
        BaseApplication.getAppContext().getExternalFilesDir("files").getPath();
        String path = getCacheDir().getPath();

        final File pathName = new File(path, "23453.txt");

        try { // 如果文件不存在，则创建新的
            // createNewFile leaves an existing file untouched. A failure is only printed, and
            // startup continues.
            pathName.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }

        flag_select = SharedObj.getBoolean(this, "flag_select", true);

        // "2" opens homework and "3" opens the shop. A null or other value opens home. defPosition
        // is applied later, when the adapter is set.
        index = getIntent().getStringExtra("index");
        if ("2".equals(index)) {
            defPosition = 1;

            class_name= "com.belvitro.homework.work.HomeWork3Fragment";
            addName( class_name);
        } else if ("3".equals(index)) {
            try{
                String flag = getIntent().getStringExtra("tagDefaultIndex");
                if (!TextUtils.isEmpty(flag)) {
                    tagDefaultIndex = Integer.valueOf(flag);
                    if (fragments.contains(shoppingFragment)) {
                        shoppingFragment = ((Fragment) ARouter.getInstance().build("/shop/shopping").withString("type", shopType).withInt("tagDefaultIndexs", tagDefaultIndex).navigation());
                        fragments.set(2, shoppingFragment);
                    }
                }
            }catch(Exception e){

            }

            defPosition = 2;

            class_name="com.belvitro.shopping.main.ShoppingFragment";
            addName(class_name );

            mViewPager.setCurrentItem(defPosition,false);
        } else {
            class_name= "com.belvitro.chinesestudy.chinesenew.HomeNewChineseFragment";
            defPosition = 0;

            addName( class_name);
        }

        // Falls back to "2" when the extra is missing or empty. The shop route receives this value
        // as "type".
        shopType = getIntent().getStringExtra("type");
        if (StringUtils.isEmpty(shopType)) {
            shopType = "2";
        }

        nowPosition = defPosition;

       // Linear interpolation and infinite repeat give a steady turn of the scan icon every 7000
       // ms, with no easing at the loop seam.
       anim = ObjectAnimator.ofFloat(main_scan, "rotation", 0F, 360F);
        anim.setRepeatCount(ObjectAnimator.INFINITE);// 设置反复次数
        anim.setDuration(7000);//完成一个动作需要时间
        anim.setInterpolator(new LinearInterpolator());//动画为线性
        anim.start();
    }


    private void initEvent() {

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.main_rb_home) {
                    MobclickAgent.onEvent(mContext,"DH_SY");
                    rbHome.setChecked(true);
                    EventBus.getDefault().post(new EventBean("detect"));
                    mViewPager.setCurrentItem(0, false);

                    // The old name must be removed before class_name is reassigned. Otherwise the
                    // StringListUtils list keeps the previous page's class name, so it would no
                    // longer track only the page now shown.
                    removeName( class_name);
                    class_name="com.belvitro.chinesestudy.chinesenew.HomeNewChineseFragment";
                    addName(class_name);
                } else if (checkedId == R.id.main_rb_homework) {
                    MobclickAgent.onEvent(mContext,"DH_zy");
                    rbHomework.setChecked(true);
                    mViewPager.setCurrentItem(1, false);

                    removeName( class_name);
                    class_name="com.belvitro.homework.work.HomeWork3Fragment";
                    addName(class_name);
                } else if (checkedId == R.id.main_rb_shopping) {
                    MobclickAgent.onEvent(mContext,"DH_wx");
                    rbShopping.setChecked(true);
                    mViewPager.setCurrentItem(2, false);

                    removeName( class_name);
                    class_name="com.belvitro.shopping.main.ShoppingFragment";
                    addName(class_name);
                } else if (checkedId == R.id.main_rb_read) {
                    MobclickAgent.onEvent(mContext,"DH_tkw");
                    rbRead.setChecked(true);
                    EventBus.getDefault().post(new EventBean("shauxinread"));
                    // The read tab also uses index 2, because in "gansu" and "sichuan" builds the
                    // follow-read fragment takes the shop's slot and the shop button is hidden.
                    mViewPager.setCurrentItem(2, false);
                    removeName( class_name);
                    class_name="com.belvitro.chinesestudy.followread.FollowReadFragment";
                    addName(class_name);
                } else if (checkedId == R.id.main_rb_my) {
                    MobclickAgent.onEvent(mContext,"DH_wd");
                    rbMy.setChecked(true);
                    mViewPager.setCurrentItem(3, false);
                    // The "my" guide mask appears until SharedObj.getMy reports true. Tapping the
                    // mask hides it.
                    if (!SharedObj.getMy(MainActivity.this)) {
                        iv_mask_tips.setVisibility(View.VISIBLE);
                        iv_mask_tips.setBackgroundResource(R.mipmap.xinshouzhiyin_wode);
                    }

                    removeName( class_name);
                    class_name="com.belvitro.chinesestudy.my.HomeMyNewFragment";
                    addName(class_name);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                nowPosition = position;
                pageChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // First run comes 60 s after initEvent, then every 60 s. TimerTask.run executes on the
        // Timer's own thread, not the main thread. A cancelled Timer cannot be rescheduled, which
        // is why both onDestroy and "timer_delete" null the fields after cancelling.
        timer.schedule(timerTask, 60000, 60000);
    }

    @Override
    protected void init() {

        AspireAesMulti.main(new String[]{"CmjlLNNf1onlfHZJzaHfyw=="});

        // The stored flag is cleared at once, so it is true only for the first init after
        // registration. The field keeps that value for this instance: onStart then skips the eye
        // check, and checkVersion and showFirstRegist receive it.
        isFirstRegist = SharedObj.getBoolean(MainActivity.this, "isFirstRegist", false);
        if (isFirstRegist) {
            SharedObj.saveBoolean(MainActivity.this, "isFirstRegist", false);
        }
        presenter.changeClarity();

        presenter.checkVersion(isFirstRegist, CommonUtil.getAppChannel(), MainActivity.this);
        statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        // These params are kept and reused in onStart and pageChange to push the title bar down by
        // statusBarHeight.
        params = (RelativeLayout.LayoutParams) relativeTitle.getLayoutParams();

        mContext = this;


        chineseFragment = new HomeNewChineseFragment();
        workFragment = ((Fragment) ARouter.getInstance().build("/homework/fragment/work/homeworknew").navigation());
        shoppingFragment = ((Fragment) ARouter.getInstance().build("/shop/shopping").withString("type", shopType).navigation());
        myFragment = new HomeMyNewFragment();

        // Page order is fixed: 0 home, 1 homework, 2 follow-read for the "gansu" and "sichuan"
        // channels or the shop for all others, 3 my. The radio listener, pageChange,
        // setStatusbarColor and setDiColor all depend on these indices. Any page that cannot be
        // built still gets an EmptyFragment, so the list always has four entries.
        fragments.add(chineseFragment);
        if (workFragment != null) {
            fragments.add(workFragment);
        } else {
            fragments.add(EmptyFragment.newInstance("没有找到作业页面"));
        }


        if ("gansu".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL")) || "sichuan".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL"))) {
            followReadFragment = new FollowReadFragment();
            if (followReadFragment != null) {
                fragments.add(followReadFragment);
            } else {
                fragments.add(EmptyFragment.newInstance("没有找到跟读页面"));
            }
            rbShopping.setVisibility(View.GONE);
            main_scan_rl.setVisibility(View.GONE);
            main_scan_iv.setVisibility(View.GONE);
            main_rb_scan.setVisibility(View.GONE);
            rbRead.setVisibility(View.VISIBLE);
        } else {
            if (shoppingFragment != null) {
                fragments.add(shoppingFragment);
            } else {
                fragments.add(EmptyFragment.newInstance("没有找到商城页面"));
            }
            rbShopping.setVisibility(View.VISIBLE);
            rbRead.setVisibility(View.GONE);
            main_scan_rl.setVisibility(View.VISIBLE);
            main_scan_iv.setVisibility(View.VISIBLE);
            main_rb_scan.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.icon_home_gendu).into(main_scan);
        }

        fragments.add(myFragment);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // A page no longer in the list (a shop page that flag replaced) is built again.
                return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only pages no longer in the list get here. They are removed, not detached, so the
                // pager asks getItem for the page that took their place.
                getSupportFragmentManager().beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
            }
        };
        // With four pages the limit is 3, so every page stays alive. Switching tabs never
        // recreates a fragment, and each keeps its state.
        mViewPager.setOffscreenPageLimit(fragments.size()-1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(defPosition, false);
        if (SharedObj.isFirstMain(mContext)) {
            SharedObj.setFirstMain(mContext, false);
        }
        presenter.hasMsg();
        initEvent();
        // Called by hand because the page-change listener is registered in initEvent only after
        // setCurrentItem(defPosition), so onPageSelected never fires for the first page. Without
        // this the title bar and status bar would keep their layout defaults.
        pageChange(nowPosition);

     AlarmClockBroadcast.startAlarmClock(mContext);
    }

    public void addName(String name) {
        StringListUtils.setStringList(name);
        StringListUtils.setDigital(name,this);
    }
    public void removeName(String name){
        StringListUtils.removeStringList(name);
    }
    @Override
    protected void onStart() {
        super.onStart();
        //判断是否是新的一天，是的话弹出眼睛距离提示
        calendar = Calendar.getInstance();
        // Only the day of the month is compared with the stored value, so any change of that
        // number triggers the check.
        day = calendar.get(Calendar.DAY_OF_MONTH);
        if (!isFirstRegist) {
            if (day != SharedObj.getDay(mContext)) {
                presenter.exlevel();
            }
        }
        // One manufacturer gets a transparent window. All others go fullscreen with the action bar
        // passed in. The title-bar margin is re-applied every time the activity starts.
        if("Xiaomi".equals(Build.MANUFACTURER)){
            StatusBarUtil.setTransparentForWindow(this);
        }else {
            StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
        }
        //改变状态栏颜色
        setStatusbarColor();
        params.setMargins(0, statusBarHeight, 0, 0);
        relativeTitle.setLayoutParams(params);

    }

    @Override
    protected void setAdd() {
    }

    @Override
    protected void setRemove() {
    }


    @Override
    protected void setStatusbarColor() {
        if (VersionUtils.isAfter23()) {
            // API 23 and up: white status bar on page 0, and on page 2 when it is the shop
            // (channels other than "gansu" and "sichuan"); transparent elsewhere. The light-mode
            // argument then depends on the manufacturer, and the first manufacturer checked gets
            // no call.
            if (nowPosition == 0|| (!"gansu".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL")) && !"sichuan".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL")) && nowPosition == 2)) {
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
            } else {
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color.transparent), 0);
            }
            if("Xiaomi".equals(Build.MANUFACTURER)){
            }else if("MEIZU".equals(Build.MANUFACTURER)){
                CommonUtil.StatusBarLightMode(this,2);
            }else {
                CommonUtil.StatusBarLightMode(this,3);
            }
        } else if (VersionUtils.isAfter19()) {
            // API 19 to 22: colorPrimary on page 0, and on page 3 outside the "gansu" and
            // "sichuan" channels; transparent otherwise. The bottom margin is set to the
            // navigation bar height when one exists, so content is not drawn under it.
            if (nowPosition != 0 && ("gansu".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL")) || "sichuan".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL")) || nowPosition != 3)) {
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color.transparent), 0);
            } else {
                StatusBarUtil.setColor(this, this.getResources().getColor(R.color.colorPrimary), 0);
            }
            if (hasNavigationBar) {

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activityMain.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, StatusBarNavigationBarUtils.getNavigationBarHeight(mContext));
                activityMain.setLayoutParams(layoutParams);

            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activityMain.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                activityMain.setLayoutParams(layoutParams);
            }
        } else {
            StatusBarUtil.setColor(this, this.getResources().getColor(R.color.colorPrimary), 0);
        }
    }


    //导航切换，改变状态栏颜色
    public void pageChange(int position) {
        // Channel builds post "ting" on every page change, whichever page is selected.
        if ("gansu".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL")) || "sichuan".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL"))) {
            EventBus.getDefault().post(new EventBean("ting"));
        }
        setStatusbarColor();
        // Every title-bar widget is reset to hidden and the default colours first. Each page
        // branch then only turns on what it needs, so nothing from the previous page leaks
        // through.
        mainWave.setVisibility(View.GONE);
        tvScreen.setVisibility(View.GONE);
        tv_delete.setVisibility(View.GONE);
        tv_select.setVisibility(View.GONE);
        tv_class.setVisibility(View.GONE);
        mainChinesBg.setVisibility(View.GONE);
        tv_myorder.setVisibility(View.GONE);
        setting.setVisibility(View.GONE);
        relativeTitle.setVisibility(View.VISIBLE);
        relativeTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvTitle.setTextColor(Color.WHITE);
        if (position == 0) {
            mainWave.setVisibility(View.VISIBLE);
            mainChinesBg.setVisibility(View.VISIBLE);
            diBg.setBackgroundColor(Color.TRANSPARENT);
            rbHome.setChecked(true);
            relativeTitle.setVisibility(View.GONE);
            tvTitle.setText(getResources().getString(R.string.app_name));
            mainChinesBg.setBackgroundColor(Color.WHITE);
            mainChinesBg.setImageResource(0);
        } else if (position == 1) {
            tvScreen.setVisibility(View.VISIBLE);
            // The delete button shows on the homework page only while isVisible is false.
            if(!isVisible){
                tv_delete.setVisibility(View.VISIBLE);
            }else {
                tv_delete.setVisibility(View.GONE);
            }

            // homeworkdicolor is the last colour from setDiColor. It is 0, which is transparent,
            // until the homework page reports one.
            diBg.setBackgroundColor(homeworkdicolor);
            relativeTitle.setBackgroundColor(Color.TRANSPARENT);
            tvTitle.setText(getResources().getString(R.string.my_homework));
            rbHomework.setChecked(true);
            mainChinesBg.setVisibility(View.VISIBLE);
            mainChinesBg.setImageResource(R.mipmap.homework_bg);
        } else if (position == 2) {
            if ("gansu".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL")) || "sichuan".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL"))) {

                main_scan_rl.setVisibility(View.GONE);
                main_scan_iv.setVisibility(View.GONE);
                main_rb_scan.setVisibility(View.GONE);
                relativeTitle.setVisibility(View.GONE);
                setting.setVisibility(View.GONE);
                relativeTitle.setBackgroundColor(Color.TRANSPARENT);
                rbRead.setChecked(true);
                diBg.setBackgroundColor(Color.WHITE);
                mainChinesBg.setVisibility(View.VISIBLE);
                tvTitle.setText(getResources().getString(R.string.user_center));
            } else {
                Glide.with(mContext).load(R.mipmap.icon_home_gendu).into(main_scan);
                main_scan_rl.setVisibility(View.VISIBLE);
                main_scan_iv.setVisibility(View.VISIBLE);
                main_rb_scan.setVisibility(View.VISIBLE);
                params.setMargins(0, statusBarHeight, 0, 0);
                mainChinesBg.setVisibility(View.GONE);
                diBg.setBackgroundColor(Color.WHITE);
                tv_select.setVisibility(View.VISIBLE);
                tv_class.setVisibility(View.VISIBLE);
                relativeTitle.setVisibility(View.VISIBLE);
                relativeTitle.setBackgroundColor(Color.WHITE);
                tv_myorder.setVisibility(View.VISIBLE);
                tvTitle.setText("星河书院");
                tvTitle.setTextColor(Color.parseColor("#333333"));
                relativeTitle.setVisibility(View.GONE);
                rbShopping.setChecked(true);
            }
        } else if (position == 3) {
            relativeTitle.setVisibility(View.GONE);
            setting.setVisibility(View.GONE);
            relativeTitle.setBackgroundColor(Color.TRANSPARENT);
            rbMy.setChecked(true);
            diBg.setBackgroundColor(Color.WHITE);
            mainChinesBg.setImageResource(0);
            mainChinesBg.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.user_center));
            if (myFragment != null) {
                myFragment.setGrade();
            }
        }

        // The top margin keeps the title bar below the status bar. It is skipped for the
        // manufacturer that gets a transparent window in onStart.
        if(!"Xiaomi".equals(Build.MANUFACTURER)){
            params.setMargins(0, statusBarHeight, 0, 0);
            relativeTitle.setLayoutParams(params);
        }

    }

    @OnClick(R.id.iv_notice)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_notice:
                Intent intent = new Intent(this, MyMessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @OnClick({R.id.tv_screen, R.id.tv_delete, R.id.tv_select, R.id.tv_class ,R.id.iv_mask_tips})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_screen:
                EventBus.getDefault().post(new EventBean("screen_no"));
                // "screen_no" is posted before the picker is built and shown.
                initTimePicker();
                break;

            case R.id.tv_delete:
                isVisible=true;
                tv_delete.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBean("tv_delete"));
                break;
            case R.id.tv_select:
                // The negated value is posted first and then stored. The toggle starts from the
                // saved "flag_select" (default true) but is not saved back.
                EventBus.getDefault().post(new EventBean("select", !flag_select));
                flag_select = !flag_select;
                break;
            case R.id.tv_class:
                ARouter.getInstance().build("/shopping/address/AddressActivity").navigation();
                break;
            case R.id.iv_mask_tips:
                iv_mask_tips.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * The popup is built here but not shown. Its dismiss listener resets the window alpha to 1f,
     * which is fully opaque.
     */
    @Override
    public void getSelectClass(List<SelectClassBean> selectClassBeans) {
        //设置popWindow
        View popupView = LayoutInflater.from(this).inflate(R.layout.class_popwindow, null, false);

        class_popwindow_recy = (RecyclerView) popupView.findViewById(R.id.class_popwindow_recy);
        class_popwindow_recy.setLayoutManager(new GridLayoutManager(this, 2));
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.white));
        popupWindow.setBackgroundDrawable(dw);

        selectClassAdapter = new SelectClassAdapter(this);
        selectClassAdapter.setList(selectClassBeans);
        class_popwindow_recy.setAdapter(selectClassAdapter);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
    }


    @Override
    public void changeClarity(ChangeClarityBean changeClarityBean) {
        SharedObj.saveString(this, "changeClarity", changeClarityBean.getDefinition());
        SharedObj.saveString(this, "video_number", changeClarityBean.getVideo_number());
    }

    @OnClick({R.id.tv_myorder})
    public void myorder() {
        ARouter.getInstance().build("/shopping/order/main/userorder").navigation();
    }

    @OnClick(R.id.relative_setting)
    public void setting() {
        startActivity(new Intent(mContext, SettingActivity.class));
    }

    @OnClick(R.id.main_rf_sc)
    public void scan() {
        MobclickAgent.onEvent(mContext,"DH_tkw");
        startActivity(new Intent(this, FollowReadActivity.class));
    }

    @Override
    @NonNull
    public MainPresenter createPresenter() {
        return new MainPresenter(mContext);
    }

    @Override
    public void hasMsg(HasMsg hasMsg) {
        RxBus.getInstance().post(new RefreshMessageEvent(false));
        ivDian.setVisibility(View.GONE);

        // hasnews must be exactly 1 to request counts with true. Any other value passes false.
        if (1 == hasMsg.getHasnews()) {
            presenter.getMsgNum(true);
        } else {
            presenter.getMsgNum(false);
        }
    }

    @Override
    public void deleteAlias() {
    }

    @Override
    public void showNewVersonDialog(Version version) {
        Calendar calendar = Calendar.getInstance();
        int time = calendar.get(Calendar.DAY_OF_YEAR);
        // "1" forces the update at once. "0" shows the optional prompt on the first call of each
        // day of the year (1 to 366), stored in SharedObj, and resets the repeat count. In
        // third-app builds the same day allows two more prompts, so at most three a day. Otherwise
        // the first-registration flow runs instead. Any other value of must does nothing.
        if ("1".equals(version.getMust())) {
            updateApk(version, true);
        } else if ("0".equals(version.getMust())) {
            if (SharedObj.getShowNewVersion(MainActivity.this) != time) {
                SharedObj.setShowNewVersion(mContext, time);
                SharedObj.setShowNewVersionTimes(mContext, 0);
                updateApk(version, false);//有新安装包
            } else if (CommonUtil.isFromThridApp()) {
                int times = SharedObj.getShowNewVersionTimes(mContext);
                if (times < 2) {//小于两次，显示更新对话框
                    SharedObj.setShowNewVersionTimes(mContext, times + 1);
                    updateApk(version, false);//有新安装包
                }
            } else {
                presenter.showFirstRegist(isFirstRegist, this);
            }
        }
    }

    private Postcard tanchuangIntent;
    private String tanschemeUrl;

    @Override
    public void setAdvertisement(final List<AdvertisementNew> advertisement) {
        // Site "3" shows an image popup that follows the ad's route when tapped. Site "11" needs
        // non-empty text: tapping records a stat, copies the text to the clipboard and opens the
        // messaging app when its SDK reports a supported version. Each matching entry opens its
        // own dialog, so several can stack.
        for (int i = 0; i < advertisement.size(); i++) {
            if ("3".equals(advertisement.get(i).getAp_site())) {
                tanchuangIntent = SchemeJumpNewUtil.jump(mContext, advertisement.get(i));
                if (!StringUtils.isEmpty(advertisement.get(i).getAp_href())) {
                    tanschemeUrl = advertisement.get(i).getAp_href();
                }
                TanSchemeDialog dialog = new TanSchemeDialog(mContext, R.style.dialog_notitle3);
                dialog.show();
                dialog.setOnTanListener(new TanSchemeDialog.OnTanListener() {
                    @Override
                    public void onTan(Dialog dialog) {
                        if (tanchuangIntent != null) {
                            tanchuangIntent.navigation();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setImg(advertisement.get(i).getAp_image());
            } else if ("11".equals(advertisement.get(i).getAp_site())) {
                if (!StringUtils.isEmpty(advertisement.get(i).getAp_text())) {
                    final String content = advertisement.get(i).getAp_text();
                    final String ap_id = advertisement.get(i).getAp_id();
                    TanSchemeDialog dialog = new TanSchemeDialog(mContext, R.style.dialog_notitle3);
                    dialog.show();
                    dialog.setOnTanListener(new TanSchemeDialog.OnTanListener() {
                        @Override
                        public void onTan(Dialog dialog) {
                            presenter.addStat(ap_id);
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText(null, content));
                            ToastUtil.show("复制成功");
                            IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.this, "YOUR_WECHAT_APP_ID");
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            boolean isWXAppInstalled = api.getWXAppSupportAPI() >= 0x22000001;
                            if (isWXAppInstalled) {
                                Intent intent2 = getPackageManager()
                                        .getLaunchIntentForPackage("com.tencent.mm");
                                startActivity(intent2);
                            } else {
                                ToastUtil.show("亲，请先安装微信");
                            }

                            dialog.dismiss();
                        }
                    });
                    dialog.setImg(advertisement.get(i).getAp_image());
                }

            }

        }
    }

    @Override
    public void setMsgNum(MessageNum unread, boolean isRead) {
        int num = 0;

        // Third-app builds always clear the launcher badge. Other builds show unread messages plus
        // homework. Each count is 0 when empty, and non-numeric text throws NumberFormatException.
        if (CommonUtil.isFromThridApp()) {
            BadgerUtil.addBadger(BaseApplication.getAppContext(), 0);
        } else {
            int messageCount = 0;
            int homeworkCount = 0;
            if (!StringUtils.isEmpty(unread.getMessage_number())) {
                messageCount = Integer.parseInt(unread.getMessage_number());
            }
            if (!StringUtils.isEmpty(unread.getHomework_number())) {
                homeworkCount = Integer.parseInt(unread.getHomework_number());
            }
            num = messageCount + homeworkCount;
            BadgerUtil.addBadger(BaseApplication.getAppContext(), num);
        }
        if (isRead) {
            // Only the unread message count is forwarded, not the homework count.
            RxBus.getInstance().post(new RefreshMessageEvent(true, !StringUtils.isEmpty(unread.getMessage_number()) ? Integer.parseInt(unread.getMessage_number()) : 0));
        } else {
            RxBus.getInstance().post(new RefreshMessageEvent(false));
        }
    }

    @Override
    public void showEye(String start_time) {
        SharedObj.saveEyeTime(mContext, start_time);
        // The start time is saved before EyeActivity opens. The transition animation is disabled.
        startActivity(new Intent(mContext, EyeActivity.class));
        overridePendingTransition(0, 0);
    }

    /**
     * The first-registration flow resumes whenever this dialog closes, whether or not the user
     * chose to update.
     */
    private void showDialog(final Version version) {

        UpdateDialog dialog = new UpdateDialog(mContext, R.style.dialog_notitle4, version.getUpworld(), false);
        dialog.show();
        dialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void update(UpdateDialog dialog) {
                AutoUpdateUtils.downLoadApk(mContext, version.getUpgrade_url(), AutoUpdateUtils.getApplicationName(mContext) + getString(R.string.downloadnewversion), AutoUpdateUtils.getApplicationVersionName(mContext));
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                presenter.showFirstRegist(isFirstRegist, MainActivity.this);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // mExitTime starts at 0, so the first back press always shows the toast. A second
            // press within 3000 ms exits the whole app through App.exit. Returning true consumes
            // the key, so the activity is never finished by the default back handling.
            if (System.currentTimeMillis() - mExitTime > 3000) {
                ToastUtil.show("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                App.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The only tab switch here that animates. The other switches pass false for smoothScroll.
     */
    @Subscribe
    public void changeTab(ChangeTagEvent changeTagEvent) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(changeTagEvent.getIndex());
        }
    }

    //在线显示的时间戳
    private Timer timer = new Timer();

    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            presenter.addOnlineDate();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        pvTime = null;
        if (anim != null) {
            anim.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // Pairs with register in onCreate. Sticky subscribers would otherwise keep this activity
        // reachable.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreshMessage(RefreshMessageEvent refreshMessageEvent) {
        if (presenter != null) {
            presenter.hasMsg();
        }
    }

    @Override
    public void onScreen() {
        initTimePicker();
    }

    public interface OnScreenListener {
        void onScreen();
    }



    private void initTimePicker() {
        Calendar now = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 6 here means July. The picker is limited to
        // that month up to the current day, and it opens on today.
        startDate.set(2017, 6, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        //时间选择后回调
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year and month are sent, as "yyyy-MM" text, with type 1 to the homework
                // list through RxBus.
                SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
                RxBus.getInstance().post(new HomeWorkNewEvent(sf.format(date), 1));

            }
        }, true)
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_screen, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView cancle = (TextView) v.findViewById(R.id.screen_cancle);
                        TextView sure = (TextView) v.findViewById(R.id.screen_sure);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel's current value to onTimeSelect
                                // before the picker closes.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel posts "all_time" instead of a month, so the list is not
                                // limited to a single month.
                                EventBus.getDefault().post(new EventBean("all_time"));

                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setType(TimePickerView.Type.YEAR_MONTH).isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .build();

        pvTime.show();
    }


    /**
     * Re-run automatically after CAMERA is granted under REQUEST_CAMERA_PERM. ScanActivity's
     * result comes back with request code 10030.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(mContext, ScanActivity.class);
            startActivityForResult(intent, 10030);
        } else {
            EasyPermissions.requestPermissions(this, "需要开启相机权限才能拍照，是否现在开启?",
                    REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing. Only a permanent denial offers the system settings page.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "需要开启相机权限才能拍照，是否现在开启?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(REQUEST_CAMERA_PERM)
                    .build()
                    .show();
        }
    }

    /**
     * The colour is always stored, so a later pageChange(1) can apply it. It is painted at once
     * only while the homework page is current.
     */
    @Override
    public void setDiColor(int diColor) {
        if (nowPosition == 1) {
            diBg.setBackgroundColor(diColor);
        }
        homeworkdicolor=diColor;
    }

    @Override
    public void setNum(int num) {
        if ("gansu".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL")) || "sichuan".equals(CommonUtil.getAppMetaData("UMENG_CHANNEL"))) {
            homeworknum.setVisibility(View.GONE);
        } else {
            // Badge text: 0 or less hides it, 1 to 99 shows the number, 100 and above shows "99+".
            // Channel builds never show it.
            if (num <= 0) {
                homeworknum.setVisibility(View.GONE);
            } else if (num > 0 && num <= 99) {
                homeworknum.setVisibility(View.VISIBLE);
                homeworknum.setText(num + "");
            } else {
                homeworknum.setVisibility(View.VISIBLE);
                homeworknum.setText("99+");
            }
        }
    }

    @Subscribe
    public void showMonster(MonsterShopEvent monsterEvent) {
        MonsterUtil.showGuangxiMonsterActivity(fabMonster, 11);
    }

    /**
     * Sticky, so a flag posted before this activity registered is still delivered on registration,
     * on the main thread. For "flag" the payload is a tab index string. A parse failure is
     * swallowed, and the view still switches to page 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void flag(EventBean evenBean) {
        if (evenBean.getFlag().equals("flag")) {
            String obj = (String) evenBean.getObj();
            try {
                if (!TextUtils.isEmpty(obj)) {
                    tagDefaultIndex = Integer.valueOf(obj);
                    if (fragments.contains(shoppingFragment)) {
                        shoppingFragment = (Fragment) ARouter.getInstance().build("/shop/shopping").withString("type", shopType).withInt("tagDefaultIndexs", tagDefaultIndex).navigation();
                        fragments.set(2, shoppingFragment);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {

            }

            mViewPager.setCurrentItem(2, false);

        }else if(evenBean.getFlag().equals("vipInform")) {
            presenter.setVip();
        }else if (evenBean.getFlag().equals("tv_delete_no")){
            tv_delete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only requests made with REQUEST_CODE (1002) are handled here. An empty grantResults
        // array counts as not granted.
        if (requestCode == REQUEST_CODE) {
            boolean isAllGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {
                //所有权限申请成功
                EventBus.getDefault().post(new EventBean("check_true"));

            } else {
                PermissionUtil.openAppDetails(this, "上传作业、发表作文、扫一扫看讲解，需要您打开相机权限哟。");
            }
        }
    }

    /**
     * Sticky and on the main thread. isVisible true means the delete button is hidden. pageChange
     * reads the flag when page 1 is shown again, so each branch sets the flag and the visibility
     * together. "timer_delete" stops online reporting for the rest of this activity's life.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void event(EventBean eventBean) {
        if ("tv_delete_no".equals(eventBean.getFlag())) {
            isVisible=false;
            tv_delete.setVisibility(View.VISIBLE);
            mainChinesBg.setImageResource(R.mipmap.homework_bg);
        } else if ("tv_no".equals(eventBean.getFlag())) {
            isVisible=true;
            tv_delete.setVisibility(View.GONE);
        }else if("tv_yes".equals(eventBean.getFlag())){
            isVisible=false;
            tv_delete.setVisibility(View.VISIBLE);
        }else if (eventBean.getFlag().equals("timer_delete")) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
        }else if (eventBean.getFlag().equals("revocation")) {//撤销关闭所有活动
            App.getInstance().exit();
        }
    }
    /**
     * 设置窗口背景透明度
     */
    private void darkenBackground(Float bgcolor) {
        // The alpha applies to the whole window. FLAG_DIM_BEHIND is added and never cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void setLessonDialog(){
        LessonDialog dialog = new LessonDialog(this,R.style.ActionLessonDialogStyle);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Dismissing the lesson dialog always posts "change_lesson", however it was
                // closed.
                EventBus.getDefault().post(new EventBean("change_lesson"));
            }
        });
    }

    private int REQUEST_CODE = 1002;

    /**
     * isForced is true only when version.must is "1". Download, notification progress and the
     * install page are then handled by the update library.
     */
    public void updateApk(Version bean, boolean isForced) {
        UpdateConfiguration configuration = new UpdateConfiguration()
                //输出错误日志
                .setEnableLog(true)
                //下载完成自动跳动安装页面
                .setJumpInstallPage(true)
                //设置对话框背景图片
                .setDialogImage(R.mipmap.shengjitanchuang)
                //设置按钮的颜色
                .setDialogButtonColor(Color.parseColor("#33D2FF"))
                //设置对话框强制更新时进度条和文字的颜色
                .setDialogProgressBarColor(Color.parseColor("#ffcb17"))
                //设置按钮的文字颜色
                .setDialogButtonTextColor(Color.WHITE)
                //设置是否显示通知栏进度
                .setShowNotification(true)
                .setShowNotification(true)
                .setShowBgdToast(true)
                //设置强制更新
                .setForcedUpgrade(isForced);

        // The server text carries literal backslash-n pairs, which become real line breaks here.
        String description = bean.getUpworld().replace("\\n", "\n");

        String max = bean.getVersion();
        // The version string must be an integer version code. Otherwise Integer.valueOf throws
        // NumberFormatException before any download starts.
        int maxCode = Integer.valueOf(max);
        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName("语文同步学.apk")
                .setApkUrl(bean.getUpgrade_url())
                .setSmallIcon(R.mipmap.clientlogo)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setApkVersionCode(maxCode)
                .setApkVersionName(null)
                .setApkSize(null)
                .setAuthorities(getPackageName())
                .setApkDescription(description)
                .download();
        return;
    }

    /**
     * A null context gives null. The meta-data value is joined with "", so a numeric channel
     * becomes its text and a missing key becomes the text "null". Only a missing metaData bundle
     * or a failed lookup falls back to "Unknown".
     */
    public static String getChannelName(Activity context) {
        if (context == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channelName)){
            channelName = "Unknown";
        }
        return channelName;
    }

}
