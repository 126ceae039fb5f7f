/*
 * Course detail screen for three course kinds chosen by mType: "1" is live, "2" is video and "3"
 * is audio. loadData reads curriculum_id and asks the presenter for the detail. The presenter
 * hands the result to setData, which fills prices, VIP tiers, the banner pager, the description
 * page, teachers, the catalog and the buy button. A catalog tap or a player event then goes
 * through startPlay, which opens a live room, swaps in a video fragment or fills the inflated
 * audio header. Most handlers read mLiveDetail, mClassBeanList, mCurrentClassBean and
 * mClickCatalog, so they depend on setData having run first. EventBus subscriptions start in init
 * and end in onDestroy.
 */
package com.belvitro.shopping.detail;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.ChangePlayStatusEvent;
import com.belvitro.base.evententity.RefreshLiveListEvent;
import com.belvitro.base.evententity.ShopPlayVideoEvent;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.CastScreenUtil;
import com.belvitro.base.utils.DateUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.PlayChangeUtils;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.base.widget.AdvancedWebView;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.ccplayer.play.ShopPlayFragment;
import com.belvitro.ccplayer.play.controller.PlayerUtil;
import com.belvitro.shopping.R;
import com.belvitro.shopping.addcart.AddCartActivity;
import com.belvitro.shopping.confirm.ConfirmActivity;
import com.belvitro.shopping.detail.switchs.SwtichAudioFragment;
import com.belvitro.shopping.detail.switchs.SwtichFragment;
import com.belvitro.shopping.detail.switchs.SwtichVideoFragment;
import com.belvitro.shopping.entity.RefreshDetailEvent;
import com.belvitro.shopping.main.subject.TabEntity;
import com.belvitro.shopping.widget.AppBarStateChangeListener;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this screen by the path "/shopping/detail/livedetail"; the "type" and
 * "curriculum_id" extras must be set by the caller.
 */
@Route(path = "/shopping/detail/livedetail")
public class LiveDetailActivity extends BaseActivity<CoordinatorLayout, LiveDetail, LiveDetailView, LiveDetailPresenter> implements LiveDetailView, CountdownView.OnCountdownEndListener {

    /**
     * Filled by the generated Autowired injector from the intent's "type" extra; "1", "2" and "3"
     * select the live, video and audio branches throughout the class, and any other value takes
     * none of them.
     */
    @Autowired(name = "type")
    String mType;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.relative_video)
    RelativeLayout relativeVideo;

    @BindView(R.id.app_title)
    RelativeLayout appTitle;

    @BindView(R.id.relative_root)
    RelativeLayout relative_root;
    @BindView(R.id.feed_detail_content)
    AutoRelativeLayout feedDetailContent;

    @BindView(R.id.recyclerview_teacher)
    RecyclerView recyclerviewTeacher;
    @BindView(R.id.recyclerview_catalog)
    RecyclerView recyclerviewCatalog;

    @BindView(R.id.viewPager_banner)
    ViewPager viewPagerBanner;
    @BindView(R.id.tabLayout_type)
    CommonTabLayout typeTabLayout;
    @BindView(R.id.tabLayout_subject)
    CommonTabLayout tabLayoutSubject;
    @BindView(R.id.webView)
    AdvancedWebView mWebView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_online_user_count)
    TextView tvOnlineUserCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_teacher_tips)
    TextView tvTeacherTips;
    @BindView(R.id.tv_catalog_tips)
    TextView tvCatalogTips;

    /**
     * Banner pages for viewPagerBanner; it stays empty until the first setData, and a non-empty
     * list stops later reloads from rebuilding the adapter.
     */
    private List<Fragment> mFragmentList;
    private FragmentPagerAdapter fragmentPagerAdapter;

    @BindView(R.id.relative_viewstub_root)
    RelativeLayout mViewStubParent;
    /**
     * Root of the audio header inflated from the ViewStub; it is only assigned in the audio branch
     * of initPlayView, so startAudio and playEnterAnimator expect type "3".
     */
    private View relativeViewStubRoot;
    private RelativeLayout relativeViewstubVideo;

    @BindView(R.id.ib_back)
    RelativeLayout ibBack;

    @BindView(R.id.iv_share_icon)
    ImageView ivShareIcon;

    @BindView(R.id.bottom_left_left_rela_kefu)
    RelativeLayout bottom_left_left_rela_kefu;
    @BindView(R.id.bottom_left_right_rela_shopping)
    RelativeLayout bottom_left_right_rela_shopping;
    @BindView(R.id.bottom_shopping_num)
    TextView bottom_shopping_num;
    @BindView(R.id.tv_discount_price_rela)
    RelativeLayout tv_discount_price_rela;


    /**
     * Storage permissions paired with REQUEST_CODE; a full grant in onRequestPermissionsResult
     * goes on to share.
     */
    private String[] permiss = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};
    private int REQUEST_CODE = 1002;


    /**
     * One handler for the bottom bar, the buy and add-to-cart buttons, both back and share
     * buttons, and the cast icon, told apart by view id; most branches read mLiveDetail and so
     * need a loaded detail.
     */
    @OnClick({R.id.bottom_left_left_rela_kefu, R.id.bottom_left_right_rela_shopping, R.id.shopinfo_text_next, R.id.shopinfo_buy, R.id.ib_back, R.id.ib_back_copy, R.id.iv_share_icon, R.id.ib_share_copy, R.id.image_projection_image})
    public void onViewClicked(View view) {
        // Dials the service phone from the detail's tel field; a device without a dialer makes
        // startActivity throw, which is caught and shown as a toast.
        if (view.getId() == R.id.bottom_left_left_rela_kefu){//客服电话
            try{
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mLiveDetail.getTel()));
                startActivity(intent);
            }catch (Exception e){
                ToastUtil.show("该手机暂不支持此功能");
            }
        }else if (view.getId() == R.id.bottom_left_right_rela_shopping){//购物车
            // shopping_num comes from the sticky "shoppingNum" event in getNum; until that arrives
            // it is null, which is not "0", so the cart still opens.
            if ("0".equals(shopping_num)){
                ToastUtil.show("购物车暂无商品");
                return;
            }
            startActivity(new Intent(this,AddCartActivity.class));
        }else if (view.getId() == R.id.shopinfo_text_next){
            presenter.addShopping(this, mLiveDetail.getCurriculum_id());
        }else if(view.getId() == R.id.shopinfo_buy){
            // The free path is detected from the rendered price text. For example,
            // curriculum_price "99,0" renders "折扣价：￥0", which matches and starts a zero-amount
            // order. "99,10" renders "折扣价：￥10", which goes to ConfirmActivity with the whole
            // detail.
            String str = tvDiscountPrice.getText().toString();
            if (("￥0.00").equals(str) || ("￥0.0").equals(str) || ("￥0").equals(str) || ("折扣价：￥0").equals(str)) {
                presenter.aliDetailPay("alipay", "", mLiveDetail.getCurriculum_id());
            } else {
                Intent intent = new Intent(LiveDetailActivity.this, ConfirmActivity.class);
                intent.putExtra("detail", mLiveDetail);
                startActivity(intent);
            }
        }else if(view.getId() == R.id.iv_share_icon || view.getId() == R.id.ib_share_copy){
            // Live courses use the live share blurb and the others use the video one; both link to
            // LIVE_SHARE_URL plus the course id, and both pass no cover, so share falls back to a
            // bundled icon.
            if ("1".equals(mType)) {
                String content = getString(R.string.shop_live_share_introduce);
                share(mLiveDetail.getCurriculum_id(), mLiveDetail.getCurriculum_name(), content, Constants.Url.LIVE_SHARE_URL + mLiveDetail.getCurriculum_id(), null);
            } else {
                String content = getString(R.string.shop_video_share_introduce);
                share(mLiveDetail.getCurriculum_id(), mLiveDetail.getCurriculum_name(), content, Constants.Url.LIVE_SHARE_URL + mLiveDetail.getCurriculum_id(), null);
            }
        }else if (view.getId() == R.id.ib_back || view.getId() == R.id.ib_back_copy){
            onBackPressed();
        }else if (view.getId() == R.id.image_projection_image){
            setlelink();
        }

    }

    /**
     * Asks the player for its current position with a "getCurrent" event, then opens the
     * projection screen only while CastScreenUtil reports no connection.
     */
    public void setlelink(){
        EventBus.getDefault().post(new EventBean("getCurrent"));
        if (!CastScreenUtil.isConnect){
            ARouter.getInstance().build("/explain3/main/ProjectionActivity").navigation();
        }
    }


    /**
     * Section now playing; setData swaps it for the reloaded object with the same section_id so
     * indexOf in playNextVideo still finds it.
     */
    LiveDetail.OutlineBean.ClassBean mCurrentClassBean;
    /**
     * Only the catalog items of type 0, in catalog order; previous and next in playNextVideo move
     * through this list, not the full getClassX list.
     */
    private List<LiveDetail.OutlineBean.ClassBean> mClassBeanList;

    /**
     * Set once any section is tapped in the catalog and never cleared. It stops the collapse and
     * tab handlers from posting ChangePlayStatusEvent, and it lets goToPay allow auto-advance.
     */
    private boolean mClickCatalog;

    /**
     * Latest cart count string from the "shoppingNum" event.
     */
    private String shopping_num;

    private String[] phone_permiss = new String[]{};
    private int PHONE_REQUEST_CODE = 1003;
    /**
     * The insets listener on API 21 and up consumes the system window insets at relative_root, so
     * views below it do not receive them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_live_detail);
        if (VersionUtils.isAfter21()) {
            // 状态栏颜色那些系统栏将被应用的主题
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.relative_root),
                    (view, windowInsetsCompat) -> windowInsetsCompat.consumeSystemWindowInsets());
        }
    }

    @BindView(R.id.shopinfo_text_bold)
    TextView shopinfo_text_bold;
    @BindView(R.id.shopinfo_text_gold_vip)
    TextView shopinfo_text_gold_vip;
    @BindView(R.id.shopinfo_text_silver_vip)
    TextView shopinfo_text_silver_vip;
    @BindView(R.id.shopinfo_text_month_vip)
    TextView shopinfo_text_month_vip;
    @BindView(R.id.shopinfo_text_forever_vip)
    TextView shopinfo_text_forever_vip;
    @BindView(R.id.shopinfo_view)
    View shopinfo_view;
    /**
     * Sets up lists, listeners, the web view, tabs and the play header, and registers this
     * activity on EventBus; mFragmentList and mClassBeanList must exist before setData runs.
     */
    @Override
    protected void init() {
        PlayChangeUtils.setPortrait(mViewStubParent);
        shopinfo_text_bold.getPaint().setFakeBoldText(true);
        this.recyclerviewCatalog.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerviewTeacher.setLayoutManager(new LinearLayoutManager(mContext));
        // Catalog taps act only on items of type 0. A non-trial section without an order id shows
        // an enrol-first toast; otherwise the tap clears the adapter's last-played mark and starts
        // that section.
        recyclerviewCatalog.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes getClassX, the same list handed to LiveCatalogAdapter in
                // setData, so adapter positions and list indexes line up.
                LiveDetail.OutlineBean.ClassBean classBean = mLiveDetail.getClassX().get(position);
                classBean1 = classBean;
                if (classBean.getItemType() == 0) {
                    if (!"1".equals(classBean.getIs_try()) && StringUtils.isEmpty(mLiveDetail.getOrder_id())) {
                        ToastUtil.show("请先报名");
                        return;
                    } else {
                        mClickCatalog = true;
                        // 点击目录清空之前播放中状态
                        catalogAdapter.setLastSectionId(null);
                        startPlay(classBean);
                    }
                }
            }
        });
        // Shows the toolbar only when the app bar is fully collapsed and remembers the state for
        // the subject tab handler. Collapsing also posts ChangePlayStatusEvent(true) unless a
        // catalog item was tapped.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Logger.d("STATE", state.name());
                appBarState = state;
                if (state == State.EXPANDED) { //展开状态
                    toolBar.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) { //折叠状态
                    toolBar.setVisibility(View.VISIBLE);
                    if (!mClickCatalog) {
                        EventBus.getDefault().post(new ChangePlayStatusEvent(true));
                    }
                } else {//中间状态
                    toolBar.setVisibility(View.GONE);
                }
            }
        });
        // The lists are created here and filled by setData, so setData must not arrive before
        // init.
        mFragmentList = new ArrayList<>();
        mClassBeanList = new ArrayList<>();
        initWebview();
        initSubjectTabLayout();
        initPlayView();
        // Starts delivery of the EventBean, ShopPlayVideoEvent, RefreshDetailEvent and
        // RefreshLiveListEvent subscriptions; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private View mHeadPlayView;
    private ViewStub mViewStub;

    /**
     * Video pages reuse the layout's own back and share icons. Audio pages inflate a separate
     * header from viewStub_audio and wire its copies of those buttons. The live type adds nothing
     * here.
     */
    private void initPlayView() {
        if ("2".equals(mType)) {//视频
            ib_image_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In landscape closeThisPage rotates back to portrait and returns false, so
                    // the first back tap only leaves full screen.
                    if (closeThisPage()) {
                        finish();
                    }
                }
            });
            iv_video_share_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(mLiveDetail.getCurriculum_id(), mLiveDetail.getCurriculum_name(), getString(R.string.shop_video_share_introduce), Constants.Url.LIVE_SHARE_URL + mLiveDetail.getCurriculum_id(), null);
                }
            });
        } else if ("3".equals(mType)) {//音频
            mViewStub = findViewById(R.id.viewStub_audio);
            // A ViewStub can be inflated once; initPlayView runs once from init, and startAudio
            // later looks up its views through mHeadPlayView.
            mHeadPlayView = mViewStub.inflate();
            relativeViewStubRoot = mHeadPlayView.findViewById(R.id.relative_viewstub_root_audio);
            View toolBar = mHeadPlayView.findViewById(R.id.toolBar);
            // Pushes the audio header's toolbar down by the status bar height; the cast assumes
            // its parent is a LinearLayout.
            int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolBar.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            toolBar.setLayoutParams(layoutParams);
            mHeadPlayView.findViewById(R.id.ib_back_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mHeadPlayView.findViewById(R.id.ib_share_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(mLiveDetail.getCurriculum_id(), mLiveDetail.getCurriculum_name(), getString(R.string.shop_video_share_introduce), Constants.Url.LIVE_SHARE_URL + mLiveDetail.getCurriculum_id(), null);
                }
            });
        }
    }

    /**
     * Clears the playing mark on every type-0 section, then dispatches by mType. Video and audio
     * record the section as last watched, set its playing flag and redraw the catalog. Live hands
     * the section to startLive without marking it.
     */
    private void startPlay(LiveDetail.OutlineBean.ClassBean classBean) {
        mCurrentClassBean = classBean;
        for (LiveDetail.OutlineBean.ClassBean classBean1 : mClassBeanList) {
            if (classBean1.getItemType() == 0) {
                classBean1.setPlaying(false);
            }
        }
        if ("1".equals(mType)) {//直播
            startLive(classBean);
        } else if ("2".equals(mType)) {//视频
            presenter.setLastSectionId(curriculum_id, classBean.getSection_id());
            // Only the video path reports the section link to setStatistics, tagged "3".
            presenter.setStatistics(classBean.getLink(), "3");
            startVideo(classBean);
            classBean.setPlaying(true);
            catalogAdapter.notifyDataSetChanged();
        } else if ("3".equals(mType)) {//音频
            presenter.setLastSectionId(curriculum_id, classBean.getSection_id());
            startAudio(classBean);
            classBean.setPlaying(true);
            catalogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last state from the AppBarStateChangeListener; it stays null until the first offset change,
     * and the subject tab handler then takes its final else branch.
     */
    AppBarStateChangeListener.State appBarState;

    /**
     * Slides the audio header down into place over 2000 ms, starting one sixth of the screen
     * height above. For a 1920-pixel screen that start is -320.
     */
    public void playEnterAnimator() {
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(relativeViewStubRoot, "translationY",
                -AutoLayoutConifg.getInstance().getScreenHeight() / 6, 0f);
        enterAnimator.setDuration(2000);
        enterAnimator.setRepeatCount(0);
        enterAnimator.start();
    }

    /**
     * Fills the audio header with the course cover and the section's name, teacher and time. It
     * then passes the full catalog, the section link and whether an order exists to the embedded
     * SwtichAudioFragment, when that fragment is present.
     */
    private void startAudio(LiveDetail.OutlineBean.ClassBean classBean) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tvLiveTitle.getLayoutParams());
        // The 60 and 800 margins are raw pixels rather than AutoUtils-scaled values, so the
        // title's position varies with screen density.
        layoutParams.setMargins(60, 800, 0, 0);
        tvLiveTitle.setLayoutParams(layoutParams);
        relativeViewStubRoot.setVisibility(View.VISIBLE);
        ImageView imageViewPic = (ImageView) mHeadPlayView.findViewById(R.id.imageview_pic);
        TextView textViewName = (TextView) mHeadPlayView.findViewById(R.id.textview_name);
        TextView tv_teacher_name = (TextView) mHeadPlayView.findViewById(R.id.tv_teacher_name);
        TextView tv_class_time = (TextView) mHeadPlayView.findViewById(R.id.tv_class_time);
        Glide.with(mContext).load(mLiveDetail.getCover()).transform(new GlideRoundTransform(mContext, 20, AutoUtils.getPercentWidthSize(230), AutoUtils.getPercentHeightSize(300))).into(imageViewPic);
        textViewName.setText(classBean.getSection_name());
        tv_teacher_name.setText(classBean.getTeacher_name());
        tv_class_time.setText(classBean.getClass_time());
        SwtichAudioFragment f = (SwtichAudioFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_audio_catalog);
        if (f != null) {
            f.setData(mLiveDetail.getClassX(), classBean.getLink(), true, !StringUtils.isEmpty(mLiveDetail.getOrder_id()));
        }
    }

    /**
     * Video playback always builds a new ShopPlayFragment, replacing whatever sits in
     * fragment_play.
     */
    private void startVideo(LiveDetail.OutlineBean.ClassBean classBean) {
        mViewStubParent.setVisibility(View.VISIBLE);
        setVideoFagment(classBean.getLink());
    }

    /**
     * The link is passed as "videoId" along with two flags. Because replace().commit() is used, a
     * call after the activity state is saved would make the fragment manager throw.
     */
    public void setVideoFagment(String url) {
        ShopPlayFragment shopPlayFragment = new ShopPlayFragment();
        Bundle bundle = new Bundle();
        if (getIntent() != null) {
            bundle.putString("videoId", url);
            bundle.putBoolean("fromShop", true);
            bundle.putBoolean("isCarried", true);
        }
        shopPlayFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_play, shopPlayFragment).commit();

    }

    /**
     * Player events drive sequential playback. Actions 2 and 3 start the first section if none has
     * played yet, 0 plays the next section and 1 the previous one. goToPay must return false
     * first.
     */
    @Subscribe
    public void playNextVideo(ShopPlayVideoEvent event) {
        // goToPay returns false only after a catalog tap by a user with an order id; every other
        // case returns here and ignores the event.
        if (goToPay()){
            return;
        }
        for (LiveDetail.OutlineBean.ClassBean classBean : mClassBeanList) {
            if (classBean.getItemType() == 0) {
                classBean.setPlaying(false);
            }
        }
        if (event.getAction() == 2 || event.getAction() == 3) {//暂停
            if (mCurrentClassBean == null) {//没有播放过视频
                mCurrentClassBean = mClassBeanList.get(0);
                startPlay(mCurrentClassBean);
            }
        } else if (event.getAction() == 0) {//下一个
            // If the current section is not in the list, indexOf gives -1, so "next" starts index
            // 0 and "previous" gets -2 and does nothing. At the list end "next" does nothing.
            int index = mClassBeanList.indexOf(mCurrentClassBean);
            if (index + 1 < mClassBeanList.size()) {
                startPlay(mClassBeanList.get(index + 1));
            }
        } else if (event.getAction() == 1) {//上一个
            int index = mClassBeanList.indexOf(mCurrentClassBean);
            if (index - 1 >= 0) {
                startPlay(mClassBeanList.get(index - 1));
            }
        }
    }

    /**
     * Returns false only when a catalog item was tapped and an order exists. With no order it
     * shows a continue-watching dialog and returns true. Without a catalog tap it returns true
     * with no dialog.
     */
    private boolean goToPay() {
        //音视频点击目录需要报名
        if (mClickCatalog) {
            if (!StringUtils.isEmpty(mLiveDetail.getOrder_id())) {
                return false;
            }
            TipDialog dialog = new TipDialog(mContext, R.style.dialog_notitle4, "立即参与", "取消");
            dialog.show();
            dialog.hideTitle();
            dialog.setTip("试看结束，还想继续看看?");
            dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                @Override
                public void onClickListening(TipDialog dialog) {
                    dialog.dismiss();
                    // Same price rule as setData: "199,99" uses the second part, 99, while "199"
                    // uses the only part. A non-numeric part makes parseFloat throw inside the
                    // click handler.
                    String price[] = mLiveDetail.getCurriculum_price().split(",");
                    float priceFloat;
                    if (price.length == 2) {//新的价格
                        priceFloat = Float.parseFloat(price[1]);
                    } else {
                        priceFloat = Float.parseFloat(price[0]);
                    }
                    // A paid course goes to the live pay route with this course's id and mType. A
                    // free one disables the buy button and calls payFree; payFail re-enables the
                    // button.
                    if (priceFloat > 0) {
                        ARouter.getInstance().build("/shopping/pay/live/livepay").withString("curriculum_id", mLiveDetail.getCurriculum_id()).withString("type", mType).navigation();
                    } else {
                        shopinfoBuy.setEnabled(false);
                        presenter.payFree(mLiveDetail.getCurriculum_id(), "1", null, null, null, null, null, null);
                    }
                }
            });
            return true;
        } else {
            return true;
        }
    }

    private boolean goCastPay() {
        //音视频点击目录需要报名
        if (mClickCatalog) {
            if (StringUtils.isEmpty(mLiveDetail.getOrder_id())) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Dispatches on section_status. "0" and "3" only show a toast. "1" records the section and
     * opens its link in the web view route. "2" records it and opens the live room login with the
     * broadcast room id, the user name and the order id as token. Any other value does nothing.
     */
    private void startLive(LiveDetail.OutlineBean.ClassBean classBean) {
        switch (classBean.getSection_status()) {
            case "0":
                ToastUtil.show("课程还未开始");
                break;
            case "1":
                presenter.setLastSectionId(curriculum_id, classBean.getSection_id());
                ARouter.getInstance().build("/base/tencentx5/webview").withString("web_title", classBean.getSection_name()).withString("web_url", classBean.getLink()).navigation();
                break;
            case "2":
                presenter.setLastSectionId(curriculum_id, classBean.getSection_id());
                ARouter.getInstance().build("/livemodule/live/login").withString("roomId", mLiveDetail.getBroadcast_home_id()).withString("userId", "YOUR_LIVE_USER_ID").withString("userName", mLiveDetail.getUser_name()).withString("token", mLiveDetail.getOrder_id()).withString("roomName", classBean.getSection_name()).withString("type", "1").navigation();
                break;
            case "3":
                ToastUtil.show("回放正在准备中，请稍等一下");
                break;
            default:
                break;
        }
    }



    /**
     * Tab entries for typeTabLayout, rebuilt on each setData; setTabLayoutItemParams uses its size
     * to skip missing indexes.
     */
    private ArrayList<CustomTabEntity> mTabEntities;

    /**
     * Builds one banner tab, or two when a guide video exists, matching the fragments setData puts
     * in the banner pager. The tab layout and pager keep each other's selection in step.
     */
    private void initTypeTabLayout() {
        mTabEntities = new ArrayList<>();
        // The guide-video tab comes first, matching setData, which adds the SwtichVideoFragment
        // before the image fragment.
        if (!StringUtils.isEmpty(mLiveDetail.getVideo_id())) {//有导读视频
            mTabEntities.add(new TabEntity(" "));
        }
        mTabEntities.add(new TabEntity(" "));
        typeTabLayout.setTabData(mTabEntities);
        if (mTabEntities.size() > 1) {
            TextView tabTitleView = typeTabLayout.getChildAt(0).findViewById(R.id.tv_tab_title);
        }
        // Selecting the second tab posts ChangePlayStatusEvent(true) unless a catalog item was
        // tapped.
        typeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 1 && !mClickCatalog) {
                    EventBus.getDefault().post(new ChangePlayStatusEvent(true));
                }
                // The selected index gets the yellow background and the other the black one; with
                // a single tab the call for index 1 returns early.
                setTabLayoutItemParams(position == 0 ? 1 : 0, R.drawable.shop_background_live_detail_swtich_banner_black);
                setTabLayoutItemParams(position == 0 ? 0 : 1, R.drawable.shop_background_live_detail_swtich_banner_yellow);
                viewPagerBanner.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Initial look: tab 0 is highlighted.
        setTabLayoutItemParams(1, R.drawable.shop_background_live_detail_swtich_banner_black);
        setTabLayoutItemParams(0, R.drawable.shop_background_live_detail_swtich_banner_yellow);
        // Mirrors onTabSelect, so a swipe restyles the tabs and moves the tab indicator to the new
        // page.
        viewPagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1 && !mClickCatalog) {
                    EventBus.getDefault().post(new ChangePlayStatusEvent(true));
                }
                setTabLayoutItemParams(position == 0 ? 1 : 0, R.drawable.shop_background_live_detail_swtich_banner_black);
                setTabLayoutItemParams(position == 0 ? 0 : 1, R.drawable.shop_background_live_detail_swtich_banner_yellow);
                typeTabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * Sizes and centres one tab and sets its background. Width and height both use
     * getPercentWidthSize, so the 150 by 80 box keeps its shape across screens.
     */
    private void setTabLayoutItemParams(int index, int background) {
        if (index >= mTabEntities.size()) {
            return;
        }
        TextView tabTitleView = typeTabLayout.getTitleView(index);
        LinearLayout tabLayout = (LinearLayout) tabTitleView.getParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.setMargins(30, 0, 0, 0);
        layoutParams.width = AutoUtils.getPercentWidthSize(150);
        layoutParams.height = AutoUtils.getPercentWidthSize(80);
        tabLayout.setLayoutParams(layoutParams);
        tabLayout.setBackground(ContextCompat.getDrawable(mContext, background));
        tabTitleView.setGravity(Gravity.CENTER);
        tabLayout.setGravity(Gravity.CENTER);
    }

    /**
     * Two fixed tabs, introduction and outline. A tap scrolls the page to the top or to the
     * outline, and expands or collapses the app bar to suit. Nothing happens unless appBar uses
     * AppBarLayout.Behavior.
     */
    private void initSubjectTabLayout() {
        ArrayList<CustomTabEntity> subjectTabEntities = new ArrayList<>();
        subjectTabEntities.add(new TabEntity("课程介绍"));
        subjectTabEntities.add(new TabEntity("课程大纲"));
        tabLayoutSubject.setTabData(subjectTabEntities);
        tabLayoutSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                if (layoutParams.getBehavior() instanceof AppBarLayout.Behavior) {
                    // Scroll target for the outline: the heights of the teacher list and the
                    // description page plus 300 scaled units. For example, 400 + 1200 + 300 gives
                    // 1900 before scaling of the last term.
                    int anim = recyclerviewTeacher.getHeight() + mWebView.getHeight() + AutoUtils.getPercentHeightSize(300);
                    // When already collapsed only the scroll changes; when expanded, in the middle
                    // or still unknown, the app bar is also set to match the chosen tab.
                    if (appBarState == AppBarStateChangeListener.State.EXPANDED) {
                        if (position == 1) {
                            appBar.setExpanded(false);
                            nestedScrollView.scrollTo(0, anim);
                        } else {
                            appBar.setExpanded(true);
                            nestedScrollView.scrollTo(0, 0);
                        }
                    } else if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                        if (position == 0) {
                            nestedScrollView.scrollTo(0, 0);
                        } else {
                            nestedScrollView.scrollTo(0, anim);
                        }
                    } else {
                        if (position == 1) {
                            appBar.setExpanded(false);
                            nestedScrollView.scrollTo(0, anim);
                        } else {
                            appBar.setExpanded(true);
                            nestedScrollView.scrollTo(0, 0);
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    @NonNull
    public LiveDetailPresenter createPresenter() {
        return new LiveDetailPresenter();
    }

    /**
     * Entry point for each detail load, including reloads. The four VIP prices must parse as
     * numbers, since parseDouble throws otherwise; a negative price marks that tier as absent.
     */
    @Override
    public void setData(LiveDetail data) {
        mLiveDetail = data;

        double gold_price = Double.parseDouble(data.getGold_price());
        double silver_price = Double.parseDouble(data.getSilver_price());
        double month_price = Double.parseDouble(data.getMonth_price());
        double forever_price = Double.parseDouble(data.getForever_price());

        // Fills the activity panel from the new detail; it needs mLiveDetail set first.
        isActivity();

        // The VIP panel is hidden when all four tiers are absent, and again below when the stored
        // "isqudao" flag is "1". No branch here shows it again on reload.
        if (gold_price<0 && silver_price<0 && month_price<0 && forever_price<0){
            shopinfo_con_no_vip.setVisibility(View.GONE);
        }


        if ("1".equals(mLiveDetail.getLiveStatus())){
            shop_image_stauts.setVisibility(View.VISIBLE);
        }else{
            shop_image_stauts.setVisibility(View.GONE);
        }


        if ("1".equals(SharedObj.getString(mContext,"isqudao",null))){
            shopinfo_con_no_vip.setVisibility(View.GONE);
        }


        // Rebuilds the type-0 section list. mCurrentClassBean is moved to the matching new object
        // by section_id, so next and previous keep working after a refresh.
        mClassBeanList.clear();
        for (LiveDetail.OutlineBean.ClassBean classBean : mLiveDetail.getClassX()) {
            if (classBean.getItemType() == 0) {
                mClassBeanList.add(classBean);
                if (mCurrentClassBean != null && classBean.getSection_id().equals(mCurrentClassBean.getSection_id()))
                    mCurrentClassBean = classBean;
            }
        }
        ArrayList<String> bnnerImages = (ArrayList<String>) data.getRotation_chart();
        // The banner is built only on the first load with a rotation chart; later refreshes keep
        // the existing fragments and adapter.
        if (bnnerImages != null && mFragmentList.size() == 0) {
            if (!StringUtils.isEmpty(mLiveDetail.getVideo_id())) {//有导读的话，放入导读视频
                mFragmentList.add(SwtichVideoFragment.newInstance(mLiveDetail.getScreenshot(), mLiveDetail.getVideo_id(), false));
            }
            SwtichFragment fragment = SwtichFragment.newInstance(bnnerImages);
            mFragmentList.add(fragment);
            // The adapter reads mFragmentList directly, so its page count is the list size at the
            // time it is asked.
            fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return mFragmentList.size();
                }
            };
            viewPagerBanner.setAdapter(fragmentPagerAdapter);
            fragmentPagerAdapter.notifyDataSetChanged();
        }
        // Called on every load, so the tab entries and both listeners are set again each time.
        initTypeTabLayout();
        tvLiveTitle.setText(mLiveDetail.getCurriculum_name());
        tvOnlineUserCount.setText(mLiveDetail.getBrowse_num() + "人在看");

        // curriculum_price holds either "original" or "original,discount". "199,99" shows a struck
        // 199 and a discount of 99, while "199" shows 199 alone and hides the original-price line.
        String price[] = data.getCurriculum_price().split(",");
        if (price.length == 2) {//hasNewPrice
            tvPrice.setText("原价：  ￥" + price[0]);
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDiscountPrice.setText(Html.fromHtml("<font color='#333333' >折扣价：</font><font color='#f74c31' >￥</font>" +
                    "<font color='#f74c31'><big><big><big>" + price[1] + "</big></big></big></font>"));
        } else {
            tvDiscountPrice.setText(Html.fromHtml("<font color='#f74c31' >￥</font>" +
                    "<font color='#f74c31'><big><big><big>" + price[0] + "</big></big><big></font>"));
            tvPrice.setVisibility(View.INVISIBLE);
            tvPrice.setText("原价：  ￥" + price[0]);
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setVisibility(View.GONE);
        }
        // A matching VIP type with a non-negative tier price replaces the shown price and unhides
        // the price rows. The check order is forever, gold, silver, month. The free check in
        // onViewClicked reads this same text, so a tier price of "0" renders "￥0" and leads to a
        // free order.
        if ("forever_vip".equals(mLiveDetail.getVip_type()) && !(forever_price<0)) {
            tvPrice.setVisibility(View.VISIBLE);
            tv_discount_price_rela.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(Html.fromHtml("<font color='#f74c31' >￥</font>" +
                    "<font color='#f74c31'><big><big><big>" + mLiveDetail.getForever_price() + "</big></big></big></font>"));
        } else if ("gold_vip".equals(mLiveDetail.getVip_type()) && !(gold_price<0)) {
            tvPrice.setVisibility(View.VISIBLE);
            tv_discount_price_rela.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(Html.fromHtml("<font color='#f74c31' >￥</font>" +
                    "<font color='#f74c31'><big><big><big>" + mLiveDetail.getGold_price() + "</big></big></big></font>"));
        } else if ("silver_vip".equals(mLiveDetail.getVip_type()) && !(silver_price<0)) {
            tvPrice.setVisibility(View.VISIBLE);
            tv_discount_price_rela.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(Html.fromHtml("<font color='#f74c31' >￥</font>" +
                    "<font color='#f74c31'><big><big><big>" + mLiveDetail.getSilver_price() + "</big></big></big></font>"));
        } else if ("month_vip".equals(mLiveDetail.getVip_type()) && !(month_price<0)) {
            tvPrice.setVisibility(View.VISIBLE);
            tv_discount_price_rela.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(Html.fromHtml("<font color='#f74c31' >￥</font>" +
                    "<font color='#f74c31'><big><big><big>" + mLiveDetail.getMonth_price() + "</big></big></big></font>"));
        }

        // Each present tier writes its own label; the silver and month labels begin with " / " to
        // follow the gold label.
        if (!(gold_price<0)) {
            shopinfo_text_gold_vip.setText("全年价: ￥" + mLiveDetail.getGold_price());
        }
        if (!(silver_price<0)) {
            shopinfo_text_silver_vip.setText(" / 半年价: ￥" + mLiveDetail.getSilver_price());
        }
        if (!(month_price<0)) {
            shopinfo_text_month_vip.setText(" / 包月价: ￥" + mLiveDetail.getMonth_price());
        }
        if (!(forever_price<0)) {
            // The separator view appears only when the forever tier is the only one present.
            if (gold_price<0 && silver_price<0 && month_price<0){
                shopinfo_view.setVisibility(View.VISIBLE);
            }
            shopinfo_text_forever_vip.setVisibility(View.VISIBLE);
            shopinfo_text_forever_vip.setText("超级会员价: ￥" + mLiveDetail.getForever_price());
        }

        // Renders the HTML description with a style rule that stretches images to full width, and
        // with no base URL.
        mWebView.loadDataWithBaseURL(null, "<style> img{width:100%} </style>" + mLiveDetail.getDescribe(), "text/html", "utf-8", null);//加载网页
        // With no teachers the whole teacher block, list, header and divider, is hidden; otherwise
        // a fresh adapter is set.
        if (mLiveDetail.getTeacher() == null || mLiveDetail.getTeacher().size() == 0) {
            recyclerviewTeacher.setVisibility(View.GONE);
            linearTeacher.setVisibility(View.GONE);
            divider_teacher_bottom.setVisibility(View.GONE);
        } else {
            LiveTeacherAdapter teacherAdapter = new LiveTeacherAdapter(mLiveDetail.getTeacher());
            recyclerviewTeacher.setAdapter(teacherAdapter);
        }
        // The adapter gets the full catalog, headers included, plus mType and the last watched
        // section id; catalog taps and startPlay redraw it.
        catalogAdapter = new LiveCatalogAdapter(mLiveDetail.getClassX(), mType, mLiveDetail.getLastsection_id());
        recyclerviewCatalog.setAdapter(catalogAdapter);
        // Must follow mLiveDetail assignment because it reads the order id.
        setBottomVisibility();
        //如果是直播类型,课时不显示
        if ("1".equals(mType)) {
            tvCourseCount.setVisibility(View.GONE);
        } else {
            tvCourseCount.setVisibility(View.VISIBLE);
            tvCourseCount.setText("共" + mLiveDetail.getSection_numer() + "课节");
        }
        // Live status only shows for live courses. "0" with a future start shows a countdown, and
        // "0" past its start shows "未开始". "1" shows the playing badge and "2" shows "已结束".
        if ("1".equals(mType) && !StringUtils.isEmpty(mLiveDetail.getLiveStatus())) {
            switch (mLiveDetail.getLiveStatus()) {
                case "0":
                    if (DateUtil.compareTime(mLiveDetail.getNow_time(), mLiveDetail.getClass_time())) { //未超时，需要显示倒计时
                        linearLiveTime.setVisibility(View.VISIBLE);
                        // Both times are seconds, converted to milliseconds before subtracting;
                        // class_time "1600" and now_time "1000" give 600000 ms, a ten-minute
                        // countdown. A zero or negative gap shows zeros.
                        long time = Long.parseLong(mLiveDetail.getClass_time()) * 1000 - Long.parseLong(mLiveDetail.getNow_time()) * 1000;
                        if (time > 0) {
                            cvCountdownView.start(time);
                        } else {
                            cvCountdownView.stop();
                            cvCountdownView.allShowZero();
                        }
                    } else {
                        tvVideoStatusNoStart.setVisibility(View.VISIBLE);
                        tvVideoStatusNoStart.setText("未开始");
                    }
                    break;
                case "1":
                    tvVideoStatusPlaying.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tvVideoStatusNoStart.setVisibility(View.VISIBLE);
                    tvVideoStatusNoStart.setText("已结束");
                    break;
                default:
                    break;
            }
        }
        // With an order id the button is labelled as watch-now in yellow; otherwise it is labelled
        // as enrol in blue.
        if (!StringUtils.isEmpty(mLiveDetail.getOrder_id())) {
            shopinfoBuy.setText("立即观看");
            shopinfoBuy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.shop_yellow_f9c615));
        } else {
            shopinfoBuy.setText("立即报名");
            shopinfoBuy.setBackgroundColor(ContextCompat.getColor(mContext, R.color.ask_question_word_blue));
        }
    }


    /**
     * The activity panel shows up to two numbered lines: a full-reduction line from the activity's
     * description, and a gold-coin deduction line. The deduction line is numbered 2 when the first
     * line already has text.
     */
    private void isActivity(){
        //活动相关
        if ("0".equals(mLiveDetail.getGold_pay()) && "0".equals(mLiveDetail.getManjian()) && mLiveDetail.getActivity()==null){
            shop_info_lin_activity.setVisibility(View.GONE);
        }else{
            shop_info_lin_activity.setVisibility(View.VISIBLE);
            // The full-reduction line needs both manjian "1" and an activity object; if the text
            // view already holds text from an earlier load, it is overwritten only in this case.
            if ("1".equals(mLiveDetail.getManjian()) && mLiveDetail.getActivity() != null){//满减
                shop_info_text_activity.setText("1、"+mLiveDetail.getActivity().getActivity_describe_text());
            }
            if ("1".equals(mLiveDetail.getGold_pay())){//金果抵扣
                String string = shop_info_text_activity.getText().toString();
                // getText().toString() on a TextView never returns null here, so only the empty
                // check decides between "1、" and appending "2、".
                if (string!=null && !"".equals(string)){
                    shop_info_text_activity.setText(string+"\n2、"+mLiveDetail.getGold_pay_number()+"金果可抵扣"+mLiveDetail.getGold_pay_money()+"元");
                }else{
                    shop_info_text_activity.setText("1、"+mLiveDetail.getGold_pay_number()+"金果可抵扣"+mLiveDetail.getGold_pay_money()+"元");
                }
            }
            // manjian "1" with no activity object and no gold deduction leaves nothing to list, so
            // the panel is hidden again.
            if ("1".equals(mLiveDetail.getManjian()) && mLiveDetail.getActivity() ==null && "0".equals(mLiveDetail.getGold_pay())){
                shop_info_lin_activity.setVisibility(View.GONE);
            }
        }
    }

    @BindView(R.id.shopinfo_buy)
    TextView shopinfoBuy;
    @BindView(R.id.shopinfo_kefu)
    TextView shopinfoKefu;
    @BindView(R.id.shop_image_stauts)
    ImageView shop_image_stauts;
    @BindView(R.id.shop_info_lin_activity)
    LinearLayout shop_info_lin_activity;
    @BindView(R.id.shop_info_text_activity)
    TextView shop_info_text_activity;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_video_status_no_start)
    TextView tvVideoStatusNoStart;
    @BindView(R.id.tv_video_status_playing)
    TextView tvVideoStatusPlaying;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.image_projection)
    ImageView image_projection;
    @BindView(R.id.image_projection_image)
    ImageView image_projection_image;
    @BindView(R.id.ib_image_back)
    ImageView ib_image_back;
    @BindView(R.id.iv_video_share_icon)
    ImageView iv_video_share_icon;

    @BindView(R.id.shopinfo_con_no_vip)
    ConstraintLayout shopinfo_con_no_vip;
    @BindView(R.id.shopinfo_text_next)
    TextView shopinfo_text_next;
    @BindView(R.id.linear_teacher)
    LinearLayout linearTeacher;
    @BindView(R.id.divider_teacher_bottom)
    View divider_teacher_bottom;
    @BindView(R.id.linear_live_time)
    LinearLayout linearLiveTime;
    @BindView(R.id.cv_countdownView)
    CountdownView cvCountdownView;
    @BindView(R.id.relative_banner)
    AutoRelativeLayout relativeBanner;
    @BindView(R.id.relativePayBottom)
    RelativeLayout relativePayBottom;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Makes the status bar translucent over app_title, then moves the toolbar below it.
     */
    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setTranslucentForImageViewNormal(this, 0, findViewById(R.id.app_title));
        setOffsetViewParams(toolBar);
    }

    /**
     * Adds the status bar height to the existing top margin. Each call adds it again, so this
     * expects one call per view.
     */
    private void setOffsetViewParams(View view) {
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin +
                            StatusBarUtil.getStatusBarHeight(this), layoutParams.rightMargin,
                    layoutParams.bottomMargin);
        }
    }

    /**
     * Description page settings: wide viewport with overview fit, file access, no-cache loading,
     * DOM and database storage, JavaScript, autoplay without a tap, and fixed 100% text zoom.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists from API 17, which is JELLY_BEAN_MR1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setTextZoom(100);
    }

    /**
     * Course id read from the intent in loadData; startPlay, startLive and the refresh handlers
     * reuse it.
     */
    private String curriculum_id;

    /**
     * Rereads the curriculum_id extra on every call, so refreshMessage reloads the course this
     * activity was opened with.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        curriculum_id = getIntent().getStringExtra("curriculum_id");
        presenter.getCourseDetail(pullToRefresh, curriculum_id);
    }

    LiveDetail mLiveDetail;
    private LiveCatalogAdapter catalogAdapter;

    private LiveDetail.OutlineBean.ClassBean classBean1;

    /**
     * The pay bar is hidden only for enrolled video or audio courses; live courses keep it whether
     * or not an order exists.
     */
    private void setBottomVisibility() {
        if (!"1".equals(mType) && !StringUtils.isEmpty(mLiveDetail.getOrder_id())) {
            relativePayBottom.setVisibility(View.GONE);
        } else {
            relativePayBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * paySuccess posts RefreshDetailEvent, which lands here too, so a completed payment reloads
     * this detail with pullToRefresh true.
     */
    @Subscribe
    public void refreshBuyStatus(RefreshDetailEvent event) {
        presenter.getCourseDetail(true, curriculum_id);
    }

    /**
     * Opens the share board for four share targets with a web link, title, description and
     * thumbnail. A successful share adds gold and bumps the course's share count through the
     * presenter.
     */
    public void share(String curriculum_id, String curriculum_name, String describe, String URL, String curriculum_cover) {
        UMImage image;
        // Callers here always pass a null cover, so the thumbnail is the bundled live icon for
        // type "1" and the video icon otherwise.
        if (StringUtils.isEmpty(curriculum_cover)) {
            if ("1".equals(mType)) {
                image = new UMImage(mContext, R.mipmap.ic_share_live);
            } else {
                image = new UMImage(mContext, R.mipmap.ic_share_video);
            }
        } else {
            image = new UMImage(mContext, curriculum_cover);
        }
        UMWeb web = new UMWeb(String.format(URL));
        web.setTitle(curriculum_name);
        web.setDescription(describe);
        web.setThumb(image);
        // The share board is opened with its indicator hidden.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);
        new ShareAction(LiveDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.show("分享成功");
                        presenter.addGold("分享商品");
                        presenter.addNum(mLiveDetail.getCurriculum_id());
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


    @Override
    public void onEnd(CountdownView cv) {

    }

    /**
     * After a successful payment it opens the live order page for out_trade_no and posts
     * RefreshDetailEvent, which refreshBuyStatus handles here as well.
     */
    @Override
    public void paySuccess(String out_trade_no) {
        ToastUtil.show("报名成功");
        ARouter.getInstance().build("/shopping/order/live/liveorder").withString("type", mType).withString("out_trade_no", out_trade_no).navigation();
        EventBus.getDefault().post(new RefreshDetailEvent());
    }

    /**
     * Re-enables the buy button that goToPay disabled before calling payFree.
     */
    @Override
    public void payFail(String msg) {
        ToastUtil.show(msg);
        shopinfoBuy.setEnabled(true);
    }

    @Override
    public void payZero() {
        ToastUtil.show("报名成功");
        presenter.getCourseDetail(false, curriculum_id);
        // A free enrolment reloads the detail and removes the course from the cart using its cart
        // id, when it is in the cart.
        if (mLiveDetail.getCart_id() != null)
            presenter.deleteAddCart(this, mLiveDetail.getCart_id());
    }

    /**
     * A live list refresh event also reloads this detail.
     */
    @Subscribe
    public void refreshMessage(RefreshLiveListEvent event) {
        loadData(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; events posted after this are no longer delivered
        // here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In portrait the key event is passed on. In landscape closeThisPage turns the page back to
        // portrait and the back press is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (closeThisPage()) {
                return super.dispatchKeyEvent(event);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean closeThisPage() {
        // Closing is allowed only in portrait. Otherwise it turns back to portrait as the player's
        // own portrait switch does, and keeps the page.
        if (PlayerUtil.isPortrait()) {
            return true;
        } else {
            PlayerUtil.setPortraitRequestOrientation(this);
            // This "shuping" event also reaches flag in this activity, which restores the portrait
            // player layout and the pay bar.
            EventBus.getDefault().post(new EventBean("shuping"));
            EventBus.getDefault().post(new EventBean("live_shu"));
            return false;
        }
    }

    /**
     * Sticky, so a cart count posted before this activity registered is delivered at registration;
     * a count of "0" hides the badge and any other value shows it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNum(EventBean eventBean){
        if ("shoppingNum".equals(eventBean.getFlag())){
            shopping_num = (String) eventBean.getObj();
            if (!"0".equals(shopping_num)){
                bottom_shopping_num.setVisibility(View.VISIBLE);
                bottom_shopping_num.setText((String)eventBean.getObj());
            }else{
                bottom_shopping_num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share library so it can complete share flows it started from
        // this activity.
        UMShareAPI.get(LiveDetailActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Cast data from the "image_projection" event: the source string and the position.
     */
    private String dataSource ;
    private int currentposition ;

    /**
     * Receives the same EventBean stream as getNum. "image_projection" hides the cast icon and
     * stores the source and position. "hengping" switches the player area to landscape and hides
     * the pay bar. "shuping" restores portrait and reapplies the pay bar rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flag(EventBean eventBean){
        if ("image_projection".equals(eventBean.getFlag())){
            image_projection_image.setVisibility(View.GONE);
            dataSource = (String) eventBean.getObj();
            currentposition =  eventBean.getLeft_position();
        }else if (eventBean.getFlag().equals("connect_cast")){
        }else if ("hengping".equals(eventBean.getFlag())){//横屏
            PlayChangeUtils.setLandscape(mViewStubParent);
            relativePayBottom.setVisibility(View.GONE);
        }else if ("shuping".equals(eventBean.getFlag())){//竖屏
            PlayChangeUtils.setPortrait(mViewStubParent);
            setBottomVisibility();
        }
    }

    /**
     * Returns false at the first permission not granted; a null or empty array counts as all
     * granted.
     */
    private boolean checkMyPermission(String[] value){
        if (value != null && value.length>0){
            for (String s : value){
                if (ContextCompat.checkSelfPermission(LiveDetailActivity.this, s) == PackageManager.PERMISSION_GRANTED){//已经成功授权
                }else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Storage results (REQUEST_CODE) go on to share, and phone results (PHONE_REQUEST_CODE) go on
     * to setlelink. Any denial opens the app details page with an explanation. An empty
     * grantResults leaves flag true and proceeds.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE){
            boolean flag = true;
            for (int i : grantResults){
                if (i != PackageManager.PERMISSION_GRANTED){
                    flag = false;
                    break;
                }
            }
            if (flag) { //存储权限已被授予
                if ("1".equals(mType)) {
                    String content = getString(R.string.shop_live_share_introduce);
                    share(mLiveDetail.getCurriculum_id(), mLiveDetail.getCurriculum_name(), content, Constants.Url.LIVE_SHARE_URL + mLiveDetail.getCurriculum_id(), null);
                } else {
                    String content = getString(R.string.shop_video_share_introduce);
                    share(mLiveDetail.getCurriculum_id(), mLiveDetail.getCurriculum_name(), content, Constants.Url.LIVE_SHARE_URL + mLiveDetail.getCurriculum_id(), null);
                }
            }else{
                //用户拒绝授权，打开设置页面
                PermissionUtil.openAppDetails(LiveDetailActivity.this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            }
        }else if (requestCode == PHONE_REQUEST_CODE){
            boolean flag = true;
            for (int i : grantResults){
                if (i != PackageManager.PERMISSION_GRANTED){
                    flag = false;
                    break;
                }
            }
            if (flag){
                setlelink();
            }else{
                PermissionUtil.openAppDetails(LiveDetailActivity.this, "电话权限");
            }
        }
    }
}
