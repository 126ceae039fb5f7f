/*
 * Shows one purchased course order: a header with cover, title, prices, section count, order
 * number and completion time, the course's section catalog, and a player area chosen by the "type"
 * extra ("1" live, "2" video, "3" audio). loadData asks the presenter for the order matching the
 * trade number read in onCreate, and setData fills the views from the returned order, rebuilds the
 * catalog and picks the section to resume. Catalog taps and ShopPlayVideoEvent posts both end in
 * startPlay, which records progress and starts the live room, the video fragment or the audio
 * fragment. EventBean posts on EventBus switch the player container between landscape and portrait
 * and carry casting state; the activity registers in init and unregisters in onDestroy.
 */
package com.belvitro.shopping.order.live;

import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.evententity.RefreshLiveListEvent;
import com.belvitro.base.evententity.ShopPlayVideoEvent;
import com.belvitro.base.glide.GlideRoundTransform;
import com.belvitro.base.utils.CastScreenUtil;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.PlayChangeUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.ccplayer.play.ShopPlayFragment;
import com.belvitro.ccplayer.play.controller.PlayerUtil;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;
import com.belvitro.shopping.detail.LiveCatalogAdapter;
import com.belvitro.shopping.detail.switchs.SwtichAudioFragment;
import com.belvitro.shopping.detail.switchs.SwtichVideoFragment;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程订单详情
 */
@Route(path = "/shopping/order/live/liveorder")
public class LiveOrderActivity extends BaseActivity<LinearLayout,LiveOrder,LiveOrderView,LiveOrderPresenter> implements LiveOrderView{

    /**
     * Container that PlayChangeUtils resizes on "hengping"/"shuping" events; setData puts it in
     * portrait for video orders.
     */
    @BindView(R2.id.linear_viewstub)
    RelativeLayout linear_viewstub;

    @BindView(R2.id.iv_course_cover)
    ImageView ivCourseCover;

    @BindView(R2.id.iv_record_type)
    ImageView ivRecordType;//直播类型logo

    @BindView(R2.id.item_shoplist_title)
    TextView itemShoplistTitle;

    @BindView(R2.id.iv_order_type)
    ImageView ivOrderType;

    @BindView(R2.id.item_shoplist_section)
    TextView itemShoplistSection;

    @BindView(R2.id.item_shoplist_describe)
    TextView itemShoplistDescribe;

    @BindView(R2.id.item_shoplist_money)
    TextView itemShoplistMoney;

    @BindView(R2.id.item_shoplist_agomoney)
    TextView itemShoplistAgomoney;

    @BindView(R2.id.recyclerview_Catalog)
    RecyclerView recyclerviewCatalog;

    @BindView(R2.id.tv_order_status)
    ImageView tvOrderStatus;

    @BindView(R2.id.textview_order_number)
    TextView textviewOrderNumber;

    @BindView(R2.id.textview_order_time)
    TextView textviewOrderTime;

    @BindView(R2.id.item_money)
    TextView itemMoney;

    @BindView(R2.id.relative_content)
    AutoRelativeLayout relativeContent;

    @BindView(R2.id.live_order_layout_rela)
    RelativeLayout live_order_layout_rela;

    @BindView(R2.id.iv_pause)
    ImageView iv_pause;

    @BindView(R2.id.iv_background)
    ImageView iv_background;

    @BindView(R2.id.relative_root)
    RelativeLayout relative_root;

    /**
     * Section being played or last chosen; set by setData for video (the last studied section), by
     * startPlay and by playNextVideo, and used as the anchor for replay, next and previous.
     */
    LiveDetail.OutlineBean.ClassBean mCurrentClassBean;

    @BindView(R2.id.image_projection)
    ImageView image_projection;

    /**
     * Parent of the video player; made visible for video orders in setData and again in
     * startVideo.
     */
    @BindView(2131493523)
    RelativeLayout mViewStubParent;

    /**
     * Filled only by an "image_projection" EventBean, together with currentposition.
     */
    private String dataSource;
    //选集的课件列表
    private List<LiveDetail.OutlineBean.ClassBean> mClassBeanList;

    private View mHeadPlayView;
    /**
     * Link of the section matching last_study in a video order, or null when none matches; the
     * iv_pause tap starts the player with it.
     */
    private String cc_id;
    private int currentposition;
    private LiveOrder mLiveDetail;
    /**
     * Recreated on every setData, so the live_order_layout_rela tap shows nothing until the first
     * order has loaded.
     */
    private DetailsClassDialog detailsClassDialog;
    private ViewStub mViewStub;
    /**
     * Root of the inflated audio stub; it stays null unless the type is "3".
     */
    private View relativeViewStubRoot;

    @BindView(R2.id.tool_bar)
    RelativeLayout toolBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mType steers the toolbar below and every later branch by type; a missing extra leaves it
        // null, which equals none of "1", "2" or "3", so the toolbar stays visible.
        outTradeNo = getIntent().getStringExtra("out_trade_no");
        mType = getIntent().getStringExtra("type");
        setContentView(R.layout.shop_fragment_liveorder);
        // Video and audio orders hide the page toolbar; for audio, init inflates a stub that
        // brings its own toolbar and back button.
        if ("2".equals(mType) || "3".equals(mType)) {
            toolBar.setVisibility(View.GONE);
        } else {
            toolBar.setVisibility(View.VISIBLE);
            // Everywhere but Xiaomi devices the toolbar's top margin grows by the status bar
            // height.
            if (!"Xiaomi".equals(Build.MANUFACTURER)) {
                setOffsetViewParams(toolBar);
            }


        }
    }

    @Override
    protected void setStatusbarColor() {
        // Video orders get a translucent status bar over app_title. Other orders get a white bar
        // with a light-mode call whose mode number depends on the maker (1 Xiaomi, 2 MEIZU, 3
        // others), or a colorPrimary bar when VersionUtils.isAfter23() is false.
        if ("2".equals(mType)) {
            StatusBarUtil.setTranslucentForImageViewNormal(this, 0, findViewById(R.id.app_title));
        } else {
            if (VersionUtils.isAfter23()) {
                if ("Xiaomi".equals(Build.MANUFACTURER)) {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                    CommonUtil.StatusBarLightMode(this, 1);
                } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                    CommonUtil.StatusBarLightMode(this, 2);
                } else {
                    StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                    CommonUtil.StatusBarLightMode(this, 3);
                }

            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }

        }
    }
    /**
     * Adds the status bar height to the view's current top margin, so each call stacks: a top
     * margin of 0 with a 72 px status bar becomes 72, and a second call makes it 144. The layout
     * params must be MarginLayoutParams or the cast throws.
     */
    private void setOffsetViewParams(View view) {
        if (null != view) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this), layoutParams.rightMargin, layoutParams.bottomMargin);
        }

    }

    private String mType;

    @OnClick({R2.id.ib_back,R2.id.relative_content,R2.id.live_order_layout_rela,R2.id.iv_pause,R2.id.image_projection,R2.id.ib_image_back})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ib_back) {
            finish();
        } else if (i == R.id.relative_content) {
            // A tap on the header before the order has loaded does nothing; afterwards it opens
            // the course detail page with the curriculum id and the same type.
            if (mLiveDetail == null) {
                return;
            }
            ARouter.getInstance().build("/shopping/detail/livedetail").
                    withString("curriculum_id", mLiveDetail.getCurriculum_id())
                    .withString("type", mType)
                    .navigation();


        } else if (i == R.id.live_order_layout_rela) {
            if (detailsClassDialog != null) {
                detailsClassDialog.show();
            }
        } else if (i == R.id.iv_pause) {
            // The play overlay hides the pause button and cover and starts the player with cc_id,
            // the last studied video section found in setData.
            iv_pause.setVisibility(View.GONE);
            setVideoFagment(cc_id);
            iv_background.setVisibility(View.GONE);
        } else if (i == R.id.image_projection) {
            // With permiss empty, checkMyPermission returns true and casting starts at once;
            // otherwise the permission request's answer comes back in onRequestPermissionsResult
            // under REQUEST_CODE.
            if (checkMyPermission(permiss)) {
                setlelink();
            } else {
                PermissionUtil.setPremission(this, "电话权限", permiss, REQUEST_CODE);
            }
        } else if (i == R.id.ib_image_back) {
            // The player's back button leaves the page in portrait; in landscape it only posts
            // "live_shu".
            if (PlayerUtil.isPortrait()) {
                finish();
            } else {
                EventBus.getDefault().post(new EventBean("live_shu"));
            }
        }
    }

    /**
     * Always posts "getCurrent" first; the projection page opens only while
     * CastScreenUtil.isConnect is false, so with a live connection only the event goes out.
     */
    public void setlelink() {
        EventBus.getDefault().post(new EventBean("getCurrent"));
        if (!CastScreenUtil.isConnect) {
            ARouter.getInstance().build("/explain3/main/ProjectionActivity")
                    .navigation();
        }
    }

    @Override
    protected void init() {
        //增加头部播放器占位符
        if ("3".equals(mType)) {
            //音频
            mViewStub = (ViewStub) findViewById(R.id.viewStub_audio);
            // Inflation replaces the stub in the hierarchy, so the audio toolbar and
            // relativeViewStubRoot are looked up inside the inflated view rather than in the
            // activity.
            mHeadPlayView = mViewStub.inflate();
            relativeViewStubRoot = mHeadPlayView.findViewById(R.id.relative_viewstub_root_audio);
            View tool_bar_audio = mHeadPlayView.findViewById(R.id.toolBar);
            mHeadPlayView.findViewById(R.id.ib_back_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            if (!"Xiaomi".equals(Build.MANUFACTURER)) {
                setOffsetViewParams(tool_bar_audio);
            }
        }
        recyclerviewCatalog.setLayoutManager(new LinearLayoutManager(mContext));
        // Paired with the unregister in onDestroy; the list is created here because setData and
        // the event handlers clear and walk it.
        EventBus.getDefault().register(this);
        mClassBeanList = new ArrayList<>();
    }
    private LiveCatalogAdapter catalogAdapter;
    @Override
    public LiveOrderPresenter createPresenter() {
        return new LiveOrderPresenter(mContext);
    }
    private String outTradeNo;
    @Override
    public void setData(final LiveOrder liveDetail) {
        mLiveDetail = liveDetail;
        // The list is rebuilt on each load and keeps only entries of item type 0; other item types
        // stay in the catalog but are skipped by play, next and previous.
        mClassBeanList.clear();
        for (LiveDetail.OutlineBean.ClassBean classBean : mLiveDetail.getClassX()) {
            if(classBean.getItemType() == 0){
                mClassBeanList.add(classBean);
            }
        }
        // Corner radius 20 and a 240 by 320 design size, scaled to the screen by AutoUtils.
        Glide.with(mContext)
                .load(liveDetail.getCover())
                .transform(new GlideRoundTransform(mContext,20, AutoUtils.getPercentWidthSize(240),AutoUtils.getPercentHeightSize(320)))
                .into(ivCourseCover);
        itemShoplistTitle.setText(liveDetail.getCurriculum_name());
        if ("1".equals(liveDetail.getRecorded_type())) {
            ivOrderType.setVisibility(View.GONE);
        } else {
            ivOrderType.setVisibility(View.GONE);
        }
        // A price of "199,99" splits into two parts: "原价￥199" is shown struck through and the
        // money field shows getOrder_true_price. A single part such as "99" is shown as is and the
        // original-price field is hidden.
        String[] priceList = liveDetail.getCurriculum_price().split(",");
        if (priceList.length == 2) {
            itemShoplistAgomoney.setText("原价￥" + priceList[0]);
            itemShoplistAgomoney.getPaint().setFlags(itemShoplistAgomoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemShoplistMoney.setText(liveDetail.getOrder_true_price());
        } else {
            itemShoplistMoney.setText(priceList[0]);
            itemShoplistAgomoney.setVisibility(View.GONE);
        }
        itemShoplistSection.setText("共" + liveDetail.getSection_number() + "课节");

        textviewOrderNumber.setText("订单编号："+liveDetail.getOut_trade_no());
        textviewOrderTime.setText("成交时间："+liveDetail.getOrder_complete_time());
        // The touch listener is added only on the first load; it reads the mLiveDetail and
        // catalogAdapter fields at tap time, so it follows later reloads.
        if (catalogAdapter == null) {
        recyclerviewCatalog.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the full getClassX list, the same list given to the
                // adapter, so taps on entries whose item type is not 0 are ignored.
                LiveDetail.OutlineBean.ClassBean classBean = mLiveDetail.getClassX().get(position);
                if(classBean.getItemType() != 0){
                    return;
                }
                catalogAdapter.setLastSectionId(null);
                //直播 回放  音频
                iv_pause.setVisibility(View.GONE);
                iv_background.setVisibility(View.GONE);
                startPlay(classBean);
            }

        });
        }
        // A new adapter is built on every load with the type and last_study.
        catalogAdapter = new LiveCatalogAdapter(mLiveDetail.getClassX(),mType,mLiveDetail.getLast_study());
        recyclerviewCatalog.setAdapter(catalogAdapter);

        if("3".equals(mType)){
            //音频
            if (relativeViewStubRoot != null) {

                relativeViewStubRoot.setVisibility(View.VISIBLE);
            }
            ivRecordType.setVisibility(View.GONE);
            ivRecordType.setImageResource(R.mipmap.icon_yinpin_mingshikecheng);
        }else if("2".equals(mType)){
            //视频
            mViewStubParent.setVisibility(View.VISIBLE);
            ivRecordType.setVisibility(View.GONE);
            ivRecordType.setImageResource(R.mipmap.icon_shiping_mingshikecheng);
            PlayChangeUtils.setPortrait(linear_viewstub);
            Glide.with(mContext).load(mLiveDetail.getVideo_cover()).into(iv_background);
            // cc_id is reset, then set from the first playable section whose id equals last_study;
            // when none matches it stays null and mCurrentClassBean keeps its earlier value.
            cc_id = null;
            for (LiveDetail.OutlineBean.ClassBean classBean : mLiveDetail.getClassX()) {
                if(classBean.getItemType() == 0 && classBean.getSection_id().equals(mLiveDetail.getLast_study())){
                    mCurrentClassBean = classBean;
                    cc_id = classBean.getLink();
                    break;
                }
            }
        }else{
            ivRecordType.setVisibility(View.GONE);
        }

        // The audio catalog fragment, when present, gets the full section list with a null link;
        // startAudio later passes the chosen section's link.
        SwtichAudioFragment swtichAudioFragment = (SwtichAudioFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_audio_catalog);
        if(swtichAudioFragment != null){
            swtichAudioFragment.setData(mLiveDetail.getClassX(),null,false,true);
        }
        detailsClassDialog = new DetailsClassDialog(this,R.style.dialog_notitle4,mLiveDetail);
        detailsClassDialog.setOnItemClickListener(new DetailsClassDialog.OnItemClickListener() {
            @Override
            public void onclick() {
                // The dialog's only callback closes it.
                detailsClassDialog.dismiss();
            }
        });

    }



    @Override
    public void loadData(boolean isRefresh) {
        // isRefresh is true when the reload comes from refreshMessage.
        presenter.getVideoOrderDetail(isRefresh,outTradeNo);
    }
    private void startPlay(LiveDetail.OutlineBean.ClassBean classBean) {
        mCurrentClassBean = classBean;
        // All playable sections lose their playing flag first, so at most one is marked after a
        // video or audio start; a live start marks none and leaves the list unrefreshed.
        for (LiveDetail.OutlineBean.ClassBean bean : mClassBeanList) {
            if(bean.getItemType() == 0){
                bean.setPlaying(false);
            }
        }
        if ("1".equals(mType)) {
            startLive(classBean);
        }else if ("2".equals(mType)) {
            //点播
            presenter.setLastSectionId(mLiveDetail.getCurriculum_id(), classBean.getSection_id());
            presenter.setStatistics(classBean.getLink(), "3");
            startVideo(classBean);
            classBean.setPlaying(true);
            catalogAdapter.notifyDataSetChanged();
        }else if ("3".equals(mType)) {
            presenter.setLastSectionId(mLiveDetail.getCurriculum_id(), classBean.getSection_id());
            startAudio(classBean);
            classBean.setPlaying(true);
            catalogAdapter.notifyDataSetChanged();
        }
    }
    private void startAudio(LiveDetail.OutlineBean.ClassBean classBean) {
        // relativeViewStubRoot exists only for type "3", the only type that reaches this method.
        relativeViewStubRoot.setVisibility(View.VISIBLE);
        SwtichAudioFragment swtichAudioFragment = (SwtichAudioFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_audio_catalog);
        if(swtichAudioFragment != null){
            swtichAudioFragment.setData(mLiveDetail.getClassX(), classBean.getLink(), true, true);
        }
    }
    private void startVideo(LiveDetail.OutlineBean.ClassBean classBean) {
        mViewStubParent.setVisibility(View.VISIBLE);
        // Each start swaps in a fresh ShopPlayFragment for the section's link.
        setVideoFagment(classBean.getLink());
    }

    @Subscribe
    public void playNextVideo(ShopPlayVideoEvent event){
        for (LiveDetail.OutlineBean.ClassBean classBean : mClassBeanList) {
            if(classBean.getItemType() == 0){
                classBean.setPlaying(false);
            }
        }
        // Action 3 resumes the last studied section, 2 replays the current one, 0 plays the next
        // and 1 the previous; any other action only clears the playing flags.
        if(event.getAction() == 3){
            //上次观看
            for (LiveDetail.OutlineBean.ClassBean classBean : mClassBeanList) {
                // No break here, so the last match wins; with no match the earlier section stays,
                // and when that is null too the first playable section is used, which needs at
                // least one in the list.
                if(classBean.getSection_id().equals(mLiveDetail.getLast_study())){
                    mCurrentClassBean = classBean;
                }
            }
            if(mCurrentClassBean == null){
                mCurrentClassBean = mClassBeanList.get(0);
                startPlay(mCurrentClassBean);
            }else{
                startPlay(mCurrentClassBean);
            }
        }else if(event.getAction() == 2){
            //重播


            if(mCurrentClassBean == null){
                mCurrentClassBean = mClassBeanList.get(0);
                startPlay(mCurrentClassBean);
            }else{
                startPlay(mCurrentClassBean);
            }

        }else if(event.getAction() == 0){
            //下一集
            int index = mClassBeanList.indexOf(mCurrentClassBean);
            int nextIndex = index+1;
            if(nextIndex < mClassBeanList.size()){
                startPlay(mClassBeanList.get(nextIndex));
            }
        }else if(event.getAction() == 1){
            //上一集
            int index = mClassBeanList.indexOf(mCurrentClassBean);
            int nextIndex = index-1;
            if(nextIndex >= 0){
                startPlay(mClassBeanList.get(nextIndex));
            }
        }
    }
    private void startLive(LiveDetail.OutlineBean.ClassBean bean) {
        // Section status "0" shows a not-started toast, "1" opens the section link in the web view
        // page, "2" opens the live room login with room id, user name, the order id as token and
        // the section name, and "3" shows a replay-preparing toast; only "1" and "2" save the
        // section as last studied.
        switch (bean.getSection_status()) {
            case "0":
                ToastUtil.show("课程还未开始");
                break;
            case "1":



                presenter.setLastSectionId(mLiveDetail.getCurriculum_id(), bean.getSection_id());
                ARouter.getInstance().build("/base/tencentx5/webview")
                        .withString("web_title", bean.getSection_name()).withString("web_url", bean.getLink()).navigation();

                break;
            case "2":


                presenter.setLastSectionId(mLiveDetail.getCurriculum_id(), bean.getSection_id());

                ARouter.getInstance().build("/livemodule/live/login")
                        .withString("roomId", mLiveDetail.getBroadcast_home_id())
                        .withString("userId","YOUR_LIVE_USER_ID")
                        .withString("userName", mLiveDetail.getUser_name())
                        .withString("token", mLiveDetail.getOrder_id())
                        .withString("roomName", bean.getSection_name())
                        .withString("type", "1")
                        .navigation();
                break;
            case "3":
                ToastUtil.show("回放正在准备中，请稍等一下");
                break;
            default:
                break;
        }

    }


    /**
     * 监听返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On back key down, closeThisPage turns a landscape video back to portrait, and then the
        // event is consumed instead of reaching the base handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // closeThisPage returns true in portrait, letting the back press reach the base
            // handling.
            if (!closeThisPage()) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }



    /**
     * 结束当前页面
     */
    private boolean closeThisPage() {
        // The result tells dispatchKeyEvent whether the back press may go on.
        if (PlayerUtil.isPortrait()) {

            return true;
        } else {
            // Turns the page back to portrait as the player's own portrait switch does; the video
            // catalog fragment is told too when it is attached.
            PlayerUtil.setPortraitRequestOrientation(this);
            EventBus.getDefault().post(new EventBean("shuping"));
            SwtichVideoFragment swtichVideoFragment = (SwtichVideoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_video_catalog);
            if(swtichVideoFragment != null){
                swtichVideoFragment.changeToPortrait();
            }

            return false;
        }
    }
    @Subscribe
    public void refreshMessage(RefreshLiveListEvent event){
        // Reloads with isRefresh true; with no thread mode given it runs on the posting thread.
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void flag(EventBean bean) {
        // The cast button is hidden and the source and position from the event are kept.
        if ("image_projection".equals(bean.getFlag())) {
            image_projection.setVisibility(View.GONE);
            dataSource = (String) bean.getObj();
            currentposition = bean.getLeft_position();
        } else if (bean.getFlag().equals("connect_cast")) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from calling the handlers of a destroyed page.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 设置视频播放
     */
    public void setVideoFagment(String cc_ids) {
        // The player reads the section link under "videoId" and the "fromShop" flag; replace drops
        // any earlier player in fragment_play.
        ShopPlayFragment fragment = new ShopPlayFragment();
        Bundle bundle = new Bundle();
        if (getIntent() != null) {
            bundle.putString("videoId", cc_ids);
            bundle.putBoolean("fromShop",true);
        }
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_play, fragment).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean bean) {
        // "hengping" widens the player container and "shuping" restores it; closeThisPage posts
        // "shuping", so the back key resizes it through this handler too.
        if ("hengping".equals(bean.getFlag())) {
            PlayChangeUtils.setLandscape(linear_viewstub);
        } else if ("shuping".equals(bean.getFlag())) {
            PlayChangeUtils.setPortrait(linear_viewstub);
        }
    }
    private String[] permiss = {};

    /**
     * Null or empty permission lists pass; otherwise the first permission not granted gives false.
     */
    private boolean checkMyPermission(String[] permissions) {
        if (permissions != null && permissions.length > 0) {

            for (String tempPermission : permissions) {
                if (ContextCompat.checkSelfPermission(LiveOrderActivity.this, tempPermission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    // 权限请求code
    private int REQUEST_CODE = 1002;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1002:
                // Casting starts only when no result is denied; an empty grantResults array leaves
                // flag true, and any denial opens the app's settings page under the "电话权限" label.
                boolean flag = true;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    setlelink();
                } else {
                    // 权限被拒绝
                    PermissionUtil.openAppDetails(this, "电话权限");
                }
                break;
        }
    }
}
