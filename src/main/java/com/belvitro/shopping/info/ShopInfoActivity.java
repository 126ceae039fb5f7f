/*
 * Shows a product detail screen. The presenter loads a LiveDetail for the curriculum id in the
 * intent, and setData fills the media pager, tab strip, price block, member prices, promotion text
 * and HTML description from it. The tab strip and the ViewPager mirror each other's selection, and
 * setTabLayoutItemParams restyles both tab slots on every change. Bottom-bar clicks dial, open the
 * cart, add to the cart, go to order confirmation or open a share board. EventBus is registered in
 * init and unregistered in onDestroy. mLiveDetail stays null until setData runs, so the click and
 * share paths depend on a completed load.
 */
package com.belvitro.shopping.info;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.LiveDetail;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.shopping.R;
import com.belvitro.shopping.R2;
import com.belvitro.shopping.addcart.AddCartActivity;
import com.belvitro.shopping.confirm.ConfirmActivity;
import com.belvitro.shopping.detail.switchs.SwtichFragment;
import com.belvitro.shopping.detail.switchs.SwtichVideoFragment;
import com.belvitro.shopping.entity.RefreshDetailEvent;
import com.belvitro.shopping.main.subject.TabEntity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/shopping/info/shopinfo")
public class ShopInfoActivity extends BaseActivity<LinearLayout, LiveDetail, ShopInfoView, ShopInfoPresenter> implements ShopInfoView {

    @BindView(R2.id.type_tabLayout)
    CommonTabLayout typeTabLayout;
    @BindView(R2.id.viewpager_banner)
    ViewPager viewPagerBanner;
    @BindView(R2.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R2.id.tv_online_user_count)
    TextView tvOnlineUserCount;
    @BindView(R2.id.tv_course_count)
    TextView tvCourseCount;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_teacher_tips)
    TextView tvTeacherTips;
    @BindView(R2.id.tv_discount_price_tips)
    TextView tvDiscountPriceTips;
    @BindView(R2.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R2.id.tv_price_real)
    TextView tvRealPrice;
    @BindView(R2.id.scrollview)
    ScrollView scrollView;
    @BindView(R2.id.course_detail_content)
    AutoRelativeLayout feedDetailContent;
    @BindView(R2.id.mWebView)
    WebView mWebView;
    @BindView(R2.id.app_title)
    RelativeLayout appTitle;
    @BindView(R2.id.ib_back)
    RelativeLayout ibBack;
    @Autowired(name = "type")
    String mType;
    @BindView(R2.id.bottom_left_left_rela_kefu)
    RelativeLayout bottom_left_left_rela_kefu;
    @BindView(R2.id.bottom_left_right_rela_shopping)
    RelativeLayout bottom_left_right_rela_shopping;
    @BindView(R2.id.bottom_shopping_num)
    TextView bottom_shopping_num;
    @BindView(R2.id.shopinfo_text_next)
    TextView shopinfo_text_next;

    @BindView(R2.id.shopinfo_buy)
    TextView shopinfoBuy;

    @BindView(R2.id.relative_pay_bottom)
    RelativeLayout relativePayBottom;
    @BindView(R2.id.iv_share_icon)
    ImageView ivShareIcon;
    @BindView(R2.id.shop_info_lin_activity)
    LinearLayout shop_info_lin_activity;
    @BindView(R2.id.shop_info_text_activity)
    TextView shop_info_text_activity;
    @BindView(R2.id.shopinfo_kefu)
    TextView shopinfoKefu;
    @BindView(R2.id.tv_discount_price_rela)
    RelativeLayout tv_discount_price_rela;
    @BindView(R2.id.shopinfo_text_bold)
    TextView shopinfo_text_bold;
    @BindView(R2.id.shopinfo_text_forever_vip)
    TextView shopinfo_text_forever_vip;
    @BindView(R2.id.shopinfo_text_gold_vip)
    TextView shopinfo_text_gold_vip;
    @BindView(R2.id.shopinfo_text_silver_vip)
    TextView shopinfo_text_silver_vip;
    @BindView(R2.id.shopinfo_text_month_vip)
    TextView shopinfo_text_month_vip;
    @BindView(R2.id.shopinfo_con_no_vip)
    ConstraintLayout shopinfo_con_no_vip;
    @BindView(R2.id.shopinfo_view)
    View shopinfo_view;



    /**
     * Pages backing the ViewPager adapter, created in init and cleared and refilled in setData.
     * The video page, when present, is index 0 and the image page is last, which matches the tab
     * order built in initTypeTabLayout.
     */
    private List<Fragment> mFragmentList;
    /**
     * Last detail passed to setData; null before the first load finishes, and read by isActivity,
     * the click handlers and the share callbacks.
     */
    LiveDetail mLiveDetail;
    /**
     * Cart count string from the sticky shoppingNum event. It stays null until such an event
     * arrives, and null is not "0", so a cart click still opens the cart.
     */
    private String shopping_num;
    /**
     * Rebuilt on each setData; its size, one or two, bounds the positions setTabLayoutItemParams
     * will style.
     */
    private ArrayList<CustomTabEntity> mTabEntities;
    @BindView(R2.id.relative_video)
    AutoRelativeLayout relativeVideo;
    @BindView(R2.id.relative_banner)
    AutoRelativeLayout relativeBanner;
    @BindView(R2.id.shop_image_stauts)
    ImageView shop_image_stauts;
    @BindView(R2.id.relative_root)
    AutoRelativeLayout relative_root;
    private String[] permiss = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Compared against requestCode in onRequestPermissionsResult to pick out this screen's storage
     * request.
     */
    private int REQUEST_CODE = 1002;
    /**
     * Filled in loadData and reused by refreshBuyStatus, so a refresh event reloads the same item.
     */
    private String curriculum_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_shopinfo);
    }

    @Override
    protected void init() {
        // Must exist before setData runs, because setData clears it and adds to it.
        mFragmentList = new ArrayList<>();
        initWebview();
        // Registers both subscriber methods; because getNum is sticky, the last posted shoppingNum
        // event is delivered right away on registration.
        EventBus.getDefault().register(this);
        shopinfo_text_bold.getPaint().setFakeBoldText(true);
    }

    private void initTypeTabLayout() {
        mTabEntities = new ArrayList<>();
        // 只有视频id不为空才显示“视频”Tab
        if (!StringUtils.isEmpty(mLiveDetail.getVideo_id())) {
            mTabEntities.add(new TabEntity("视频"));
        }
        // The image tab is always added, so there are one or two tabs and the image tab is always
        // the last.
        mTabEntities.add(new TabEntity("图片"));

        typeTabLayout.setTabData(mTabEntities);
        if (mTabEntities.size() > 1) {
            TextView tab_title = (TextView) typeTabLayout.getChildAt(0).findViewById(R.id.tv_tab_title);
        }

        // Selecting a tab paints the chosen slot yellow and the other black, then moves the pager.
        // For example, position 1 gives slot 0 black and slot 1 yellow; with only one tab, any
        // call for slot 1 is dropped by the bounds check.
        typeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabLayoutItemParams(position == 0 ? 1 : 0, R.drawable.shop_background_live_detail_swtich_banner_black);
                setTabLayoutItemParams(position == 0 ? 0 : 1, R.drawable.shop_background_live_detail_swtich_banner_yellow);
                viewPagerBanner.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Initial state selects slot 0. Slot 1 is painted first, and with a single tab that call
        // returns early.
        setTabLayoutItemParams(1, R.drawable.shop_background_live_detail_swtich_banner_black);
        setTabLayoutItemParams(0, R.drawable.shop_background_live_detail_swtich_banner_yellow);

        // Mirror of the tab listener: swiping the pager restyles the slots the same way and moves
        // the tab indicator to the new page.
        viewPagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabLayoutItemParams(position == 0 ? 1 : 0, R.drawable.shop_background_live_detail_swtich_banner_black);
                setTabLayoutItemParams(position == 0 ? 0 : 1, R.drawable.shop_background_live_detail_swtich_banner_yellow);
                typeTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置tablayout item参数
     *
     * @param position
     * @param src_resource_id
     */
    private void setTabLayoutItemParams(int position, int src_resource_id) {
        // Out-of-range slots are ignored. For example, with only the image tab, position 1 returns
        // here without touching any view.
        if (position >= mTabEntities.size()) {
            return;
        }

        TextView tab_title = typeTabLayout.getTitleView(position);
        // These casts assume each title sits in a LinearLayout whose layout params are
        // RelativeLayout.LayoutParams; any other tab item layout would throw ClassCastException.
        LinearLayout parent = (LinearLayout) tab_title.getParent();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
        // Margin, width and height are design-draft sizes that AutoUtils scales to the screen
        // width, so tabs keep the same proportions on every device.
        layoutParams.setMargins(AutoUtils.getPercentWidthSize(30), 0, 0, 0);
        layoutParams.width = AutoUtils.getPercentWidthSize(150);
        layoutParams.height = AutoUtils.getPercentWidthSize(80);
        parent.setLayoutParams(layoutParams);

        parent.setBackground(ContextCompat.getDrawable(mContext, src_resource_id));
        tab_title.setGravity(Gravity.CENTER);
        parent.setGravity(Gravity.CENTER);

    }

    @NonNull
    @Override
    public ShopInfoPresenter createPresenter() {
        return new ShopInfoPresenter();
    }

    @Override
    public void setData(LiveDetail liveDetail) {

        // Stored first, because isActivity, called just below, reads mLiveDetail rather than the
        // argument.
        mLiveDetail = liveDetail;
        // Each tier price must parse as a number; parseDouble throws on null or non-numeric text.
        // Throughout this method, a negative value means that tier is not offered.
        double gold_price = Double.parseDouble(liveDetail.getGold_price());
        double silver_price = Double.parseDouble(liveDetail.getSilver_price());
        double month_price = Double.parseDouble(liveDetail.getMonth_price());
        double forever_price = Double.parseDouble(liveDetail.getForever_price());


        // Builds the promotion panel before the prices are laid out.
        isActivity();
        if ("1".equals(mLiveDetail.getLiveStatus())) {
            shop_image_stauts.setVisibility(View.VISIBLE);
        } else {
            shop_image_stauts.setVisibility(View.GONE);
        }


        // Hides the member price row only when all four tiers are negative.
        if (gold_price < 0 && silver_price < 0 && month_price < 0 && forever_price < 0) {
            shopinfo_con_no_vip.setVisibility(View.GONE);
        }

        //针对渠道商
        if ("1".equals(SharedObj.getString(mContext, "isqudao", null))) {
            shopinfo_con_no_vip.setVisibility(View.GONE);
        }


        // A null carousel list leaves the pager and its fragments as they were from any earlier
        // load.
        ArrayList<String> rotation_chart = (ArrayList<String>) liveDetail.getRotation_chart();
        if (rotation_chart != null) {
            // Cleared so a reload doesn't append a second copy of the pages.
            mFragmentList.clear();
            // 设置视频Item
            if (!StringUtils.isEmpty(mLiveDetail.getVideo_id())) {
                // Added before the image page so that pager index 0 lines up with the video tab.
                mFragmentList.add(SwtichVideoFragment.newInstance(mLiveDetail.getScreenshot(), mLiveDetail.getVideo_id(), false));
            }

            // 设置图片Item
            mFragmentList.add(SwtichFragment.newInstance(rotation_chart));

            viewPagerBanner.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return mFragmentList.size();
                }
            });
        }

        // 初始化TabLayout
        initTypeTabLayout();

        tvLiveTitle.setText(liveDetail.getCurriculum_name());

        tvOnlineUserCount.setText(liveDetail.getBrowse_num() + "人在看");
        // The price field is comma separated. "199,99" gives a struck-through original 199 and a
        // discount 99; "99" goes to the else branch and shows one price with tvPrice hidden. Three
        // or more parts also take the else branch and use the first.
        String[] prices = liveDetail.getCurriculum_price().split(",");
        if (prices.length == 2) {
            tvPrice.setText("原价：  ￥" + prices[0]);
            // OR-ing keeps the paint's existing flags and adds only the strike-through.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDiscountPrice.setText(Html.fromHtml("<font color='#333333' >折扣价：</font>" +
                    "<font color='#f74c31' >￥</font>" +
                    "<font color='#f74c31'><big><big><big>" + prices[1] + "</big></big></big></font>"));
        } else {
            tvDiscountPrice.setText(Html.fromHtml("<font color='#333333' >价格：</font>" +
                    "<font color='#f74c31' >￥</font>" +
                    "<font color='#f74c31'><big><big><big>" + prices[0] + "</big></big><big></font>"));
            tvPrice.setVisibility(View.INVISIBLE);
            tvPrice.setText("原价：  ￥" + prices[0]);
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setVisibility(View.GONE);

        }


        // The member's own tier overrides the discount text with that tier's price when the tier
        // is offered. For example, vip_type gold_vip with gold price "59" shows ￥59 and makes the
        // original price visible. An unknown vip_type or a negative tier price keeps the text set
        // above.
        if ("forever_vip".equals(liveDetail.getVip_type()) && !(forever_price < 0)) {
            tvPrice.setVisibility(View.VISIBLE);
            tv_discount_price_rela.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(Html.fromHtml(
                    "<font color='#f74c31' >￥</font>" +
                            "<font color='#f74c31'><big><big><big>" + liveDetail.getForever_price() + "</big></big></big></font>"));

        } else if ("gold_vip".equals(liveDetail.getVip_type()) && !(gold_price < 0)) {
            tvPrice.setVisibility(View.VISIBLE);
            tv_discount_price_rela.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(Html.fromHtml(
                    "<font color='#f74c31' >￥</font>" +
                            "<font color='#f74c31'><big><big><big>" + liveDetail.getGold_price() + "</big></big></big></font>"));

        } else if ("silver_vip".equals(liveDetail.getVip_type()) && !(silver_price < 0)) {
            tvPrice.setVisibility(View.VISIBLE);
            tv_discount_price_rela.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(Html.fromHtml(
                    "<font color='#f74c31' >￥</font>" +
                            "<font color='#f74c31'><big><big><big>" + liveDetail.getSilver_price() + "</big></big></big></font>"));

        } else if ("month_vip".equals(liveDetail.getVip_type()) && !(month_price < 0)) {
            tvPrice.setVisibility(View.VISIBLE);
            tv_discount_price_rela.setVisibility(View.VISIBLE);
            tvDiscountPrice.setText(Html.fromHtml(
                    "<font color='#f74c31' >￥</font>" +
                            "<font color='#f74c31'><big><big><big>" + liveDetail.getMonth_price() + "</big></big></big></font>"));

        }

        // Each offered tier writes its own segment, and the leading slashes join the segments on
        // one line. A tier that isn't offered keeps whatever text the layout already had.
        if (!(gold_price < 0)) {
            shopinfo_text_gold_vip.setText("全年价: ￥" + liveDetail.getGold_price());
        }

        if (!(silver_price < 0)) {
            shopinfo_text_silver_vip.setText(" / 半年价: ￥" + liveDetail.getSilver_price());
        }

        if (!(month_price < 0)) {
            shopinfo_text_month_vip.setText(" / 包月价: ￥" + liveDetail.getMonth_price());
        }

        if (!(forever_price < 0)) {
            // When the permanent tier is the only one offered, an extra view is shown beside its
            // label.
            if (gold_price < 0 && silver_price < 0 && month_price < 0) {
                shopinfo_view.setVisibility(View.VISIBLE);
            }
            shopinfo_text_forever_vip.setVisibility(View.VISIBLE);
            shopinfo_text_forever_vip.setText("超级会员价: ￥" + liveDetail.getForever_price());
        }


        // Concatenating with "" turns the book number into a string, so setText takes the
        // CharSequence overload and doesn't treat the number as a resource id.
        tvCourseCount.setText(liveDetail.getBook_number() + "");
        tvCourseCount.setVisibility(View.VISIBLE);
        // A null base URL loads the description as inline HTML, and the prepended style stretches
        // every image to the WebView width.
        mWebView.loadDataWithBaseURL(null, "<style> img{width:100%} </style>" + liveDetail.getDescribe(), "text/html", "utf-8", null);

        //  加入购物车按钮颜色
        shopinfo_text_next.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fd7));

    }

    private void isActivity() {
        // The panel is hidden when neither the gold deduction flag nor the full-reduction flag is
        // "1" and there is no activity. Any other value of these flags takes the visible branch.
        if ("0".equals(mLiveDetail.getGold_pay()) && "0".equals(mLiveDetail.getManjian()) && mLiveDetail.getActivity() == null) {
            shop_info_lin_activity.setVisibility(View.GONE);
        } else {
            shop_info_lin_activity.setVisibility(View.VISIBLE);
            if ("1".equals(mLiveDetail.getManjian()) && mLiveDetail.getActivity() != null) {
                shop_info_text_activity.setText("1、" + mLiveDetail.getActivity().getActivity_describe_text());
            }

            if ("1".equals(mLiveDetail.getGold_pay())) {
                String s = shop_info_text_activity.getText().toString();
                // The gold deduction line is numbered 1 when nothing was written above and 2
                // otherwise.
                if (s == null || "".equals(s)) {
                    shop_info_text_activity.setText("1、" + mLiveDetail.getGold_pay_number() + "金果可抵扣" + mLiveDetail.getGold_pay_money() + "元");
                } else {
                    shop_info_text_activity.setText("2、" + mLiveDetail.getGold_pay_number() + "金果可抵扣" + mLiveDetail.getGold_pay_money() + "元");
                }
            }
            // The full-reduction flag is set but there is no activity to describe and no gold
            // deduction, so there is nothing to show and the panel is hidden again.
            if ("1".equals(mLiveDetail.getManjian()) && mLiveDetail.getActivity() == null && "0".equals(mLiveDetail.getGold_pay())) {
                shop_info_lin_activity.setVisibility(View.GONE);
            }


        }


    }

    @SuppressLint("JavascriptInterface")
    private void initWebview() {

        // Wide viewport together with overview mode fits the description page to the screen width.
        // With LOAD_NO_CACHE, each load goes to the network.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // This API level check gates the media-gesture setting; on newer levels, media in the
        // description can start without a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A fixed 100 percent zoom keeps the description text from following the system font-size
        // setting.
        mWebView.getSettings().setTextZoom(100);
    }

    //哪个功能需要刷新就调用这个方法
    @Override
    public void loadData(boolean pullToRefresh) {
        // The id comes from the launching intent extra and is kept for later refreshes.
        curriculum_id = getIntent().getStringExtra("curriculum_id");
        presenter.getCourseDetail(pullToRefresh, curriculum_id);
    }



    /**
     * The annotation uses R2 ids while the body compares R ids, because ButterKnife in a library
     * module needs the constant R2 fields and R ids aren't final there.
     */
    @OnClick({R2.id.bottom_left_left_rela_kefu, R2.id.bottom_left_right_rela_shopping, R2.id.shopinfo_buy, R2.id.ib_back, R2.id.iv_share_icon, R2.id.shopinfo_text_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bottom_left_left_rela_kefu) {
            try {
                // ACTION_DIAL opens the dialer prefilled with the number but doesn't place the
                // call. A failure such as no dialer app shows a toast instead of crashing.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mLiveDetail.getTel())));
            } catch (Exception e) {
                ToastUtil.show("该手机暂不支持此功能");
            }
        } else if (view.getId() == R.id.bottom_left_right_rela_shopping) {
            // Only the exact string "0" blocks opening the cart.
            if ("0".equals(shopping_num)) {
                ToastUtil.show("购物车暂无商品");
                return;
            }
            startActivity(new Intent(this, AddCartActivity.class));
        } else if (view.getId() == R.id.shopinfo_text_next) {
            presenter.addShopping(this, mLiveDetail.getCurriculum_id());
        } else if (view.getId() == R.id.shopinfo_buy) {
            Intent intent = new Intent(this, ConfirmActivity.class);
            // The whole detail is passed as an extra, which compiles only because LiveDetail is
            // Serializable or Parcelable.
            intent.putExtra("detail", mLiveDetail);
            startActivity(intent);
        } else if (view.getId() == R.id.iv_share_icon) {
            // The share link is the book share base URL plus the curriculum id. A null image URL
            // makes share use the bundled icon as the thumbnail.
            share(mLiveDetail.getCurriculum_id(),
                    mLiveDetail.getCurriculum_name(),
                    getString(R.string.shop_book_share_introduce),
                    Constants.Url.BOOK_SHARE_URL + mLiveDetail.getCurriculum_id(), null);
        } else if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }


    @Override
    protected void setStatusbarColor() {
        // A transparent status bar lets the banner show through, since onStart switches the screen
        // to full screen.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appTitle.getLayoutParams();
        // The title bar is pushed down by the status bar height so it isn't drawn under the status
        // bar in full screen.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        appTitle.setLayoutParams(layoutParams);

        StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
    }

    @Override
    protected void changeStatusBar() {
        // With a navigation bar, the root gets a bottom margin equal to its height so the bottom
        // pay bar isn't covered. Otherwise the margin is reset to zero.
        if (hasNavigationBar) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relative_root.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, StatusBarNavigationBarUtils.getNavigationBarHeight(mContext));
            relative_root.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) relative_root.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            relative_root.setLayoutParams(layoutParams);
        }

    }

    /**
     * Reloads with pullToRefresh true whenever a RefreshDetailEvent is posted, using the default
     * thread mode, which runs on the posting thread.
     */
    @Subscribe
    public void refreshBuyStatus(RefreshDetailEvent event) {
        presenter.getCourseDetail(true, curriculum_id);
    }

    public void share(String id, String title, String content, String url, String imageUrl) {
        UMImage thumb = null;
        // An empty or null image URL falls back to the bundled share icon; any other value is
        // loaded as a remote image.
        if (StringUtils.isEmpty(imageUrl)) {
            thumb = new UMImage(mContext, R.mipmap.ic_share_book);
        } else {
            thumb = new UMImage(mContext, imageUrl);
        }

        UMWeb umWeb = new UMWeb(String.format(url));
        umWeb.setTitle(title);
        umWeb.setDescription(content);
        umWeb.setThumb(thumb);
        // 只显示需要的分享方式
        ShareBoardConfig config = new ShareBoardConfig();
        // Hides the page indicator, since the display list holds only four targets.
        config.setIndicatorVisibility(false);
        new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE)
                .withMedia(umWeb)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // On success, shows a toast and then reports the share to the presenter
                        // twice: addGold with a label and addNum with the curriculum id. Both read
                        // mLiveDetail.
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNum(EventBean eventBean) {
        // Other event flags are ignored. The payload must be a String, or the cast throws
        // ClassCastException.
        if ("shoppingNum".equals(eventBean.getFlag())) {
            shopping_num = (String) eventBean.getObj();
            // A count of "0" hides the badge; any other value, including null, shows it with that
            // text.
            if (!"0".equals(shopping_num)) {
                bottom_shopping_num.setVisibility(View.VISIBLE);
                bottom_shopping_num.setText((String) eventBean.getObj());
            } else {
                bottom_shopping_num.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so a finished activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK deliver callbacks after the user returns from
        // the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 判断是否有所需权限
     *
     * @return
     */
    private boolean checkMyPermission(String[] premissions) {
        // A null or empty array counts as granted; otherwise it returns false at the first
        // permission not yet granted.
        if (premissions != null && premissions.length > 0) {
            for (String per : premissions) {
                if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            boolean granted = true;
            // Any single denial fails the request. An empty grantResults array, as when the
            // request is interrupted, leaves granted true and goes on to share.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            if (granted) {
                share(mLiveDetail.getCurriculum_id(),
                        mLiveDetail.getCurriculum_name(),
                        getString(R.string.shop_book_share_introduce),
                        Constants.Url.BOOK_SHARE_URL + mLiveDetail.getCurriculum_id(), null);
            } else {
                //缺少权限时引导到应用设置
                String prompt = "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。";
                // On denial, the prompt explains why storage is needed and sends the user to the
                // app's settings page.
                PermissionUtil.openAppDetails(this, prompt);
            }
            return;
        }
    }


}
