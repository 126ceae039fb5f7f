/*
 * Shows the pay screen, with a VIP tab only when the server allows it and a composition-privilege
 * tab always. After loadData asks TotalPayPresenter to fetch, the presenter's success path calls
 * setData and then showContent. setData stores the TotalPayBean, reads the intent extras and calls
 * initTitle, which builds the tabs and their fragments in matching order and links the
 * CommonTabLayout and CustomViewPager so each follows the other. The fragments can read the bean,
 * class_type and showNum through the public getters. The back and share buttons, the toolbar's
 * status-bar offset and the vendor-specific status bar colour are handled separately.
 */
package com.belvitro.chinesestudy.totalpay;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.belvitro.article.usercontribute.TabEntity;
import com.belvitro.base.Constants;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.totalpay.privilege.PrivilegeFragment;
import com.belvitro.chinesestudy.totalpay.vip.VipFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The ARouter path lets other modules open this screen by route; the generic arguments tie the
 * base class to a RelativeLayout content view, TotalPayBean data, this view interface and
 * TotalPayPresenter.
 */
@Route(path = "/pay/pay")
public class TotalPayActivity extends BaseActivity<RelativeLayout, TotalPayBean, TotalPayView, TotalPayPresenter>
		implements TotalPayView {

	@BindView(R.id.activity_total_pay_tab)
	CommonTabLayout activity_total_pay_tab;

	@BindView(R.id.activity_total_pay_viewpager)
	CustomViewPager activity_total_pay_viewpager;

    @BindView(R.id.toolBar)
    RelativeLayout toolBar;

    @BindView(R.id.ib_back)
    RelativeLayout ib_back;

    @BindView(R.id.ib_share)
    RelativeLayout ib_share;

	private TotalPayBean.UserDataBean userData;
	private List<Fragment> mFragmentList;
	private ArrayList<CustomTabEntity> mTabEntities;
	/**
	 * Only whether this is null matters: initTitle uses it to choose the page that opens first.
	 */
	private String modify;
	private String class_type;
	/**
	 * Read once in init and exposed through getShowNum; it stays null when the extra is absent.
	 */
	private String showNum;

	/**
	 * Null until setData runs, so getTotalPayData returns null before the first successful load.
	 */
	private TotalPayBean totalPayBean;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_total_pay);
	}

	@Override
	protected void init() {
		super.init();
		// If reading the extra fails, the exception is swallowed and showNum keeps its previous
		// value (null at first).
		try {
            showNum = getIntent().getStringExtra("showNum");
		}catch (Exception e){

        }
	}

	/**
	 * The binding class routes clicks from both buttons here, so the view id decides between
	 * closing and sharing.
	 */
	@OnClick({R.id.ib_back,R.id.ib_share})
	public void onclick(View v){
		if (v.getId()==R.id.ib_back){
			finish();
		}else if (v.getId()==R.id.ib_share){
			shareQuestion();
		}
	}

	@NonNull
	@Override
	public TotalPayPresenter createPresenter() {
		return new TotalPayPresenter();
	}


	/**
	 * Called from the presenter's success callback, before showContent; the bean must be stored
	 * before initTitle because initTitle reads it.
	 */
	@Override
	public void setData(TotalPayBean totalPayBean) {
		this.totalPayBean = totalPayBean;
		//获取用户综合数据
		userData = totalPayBean.getUserData();

		try{
			class_type = getIntent().getStringExtra("class_type");
		}catch (Exception e){
			class_type = null;
		}

		initTitle();
	}

	/**
	 * Titles and fragments are appended in the same order, so tab index i always matches pager
	 * page i: with the VIP page shown this gives two tabs, [VipFragment, PrivilegeFragment], and
	 * without it a single tab holding PrivilegeFragment. Each call creates new lists and a new
	 * adapter.
	 */
	private void initTitle() {
		mFragmentList = new ArrayList<>();
		mTabEntities = new ArrayList<>();

		if (totalPayBean.isShowVipPage()) {
			mTabEntities.add(new TabEntity("同步学VIP"));
			mFragmentList.add(new VipFragment());
		}
		mTabEntities.add(new TabEntity("作文特权"));
		activity_total_pay_tab.setTabData(mTabEntities);

		mFragmentList.add(new PrivilegeFragment());

		// The adapter reads mFragmentList on each call, so its count is 1 or 2 depending on
		// isShowVipPage.
		FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragmentList.get(position);
			}

			@Override
			public int getCount() {
				return mFragmentList.size();
			}
		};
		activity_total_pay_viewpager.setAdapter(fragmentPagerAdapter);

		try {
			modify = getIntent().getStringExtra("modify");
		} catch (Exception e) {

		}
		// Any non-null "modify" extra, even an empty string, opens index 1 when the VIP page is
		// shown; otherwise index 0 opens.
		if (modify == null || !totalPayBean.isShowVipPage()) {
			// Both widgets are set so they start in step; the listeners are attached below, after
			// this, so this first selection reaches neither the tab callback nor the page listener
			// and logs no analytics event.
			activity_total_pay_tab.setCurrentTab(0);
			activity_total_pay_viewpager.setCurrentItem(0);
		} else {
			activity_total_pay_tab.setCurrentTab(1);
			activity_total_pay_viewpager.setCurrentItem(1);
		}

		// Tab taps move the pager, and the page listener below moves the tab on swipes, keeping
		// both in step in either direction.
		activity_total_pay_tab.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				activity_total_pay_viewpager.setCurrentItem(position);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		activity_total_pay_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				activity_total_pay_tab.setCurrentTab(position);
				// Every page change logs an analytics event; index 0 is the VIP page only when it is shown.
				if (position==0 && totalPayBean.isShowVipPage()){
					MobclickAgent.onEvent(mContext, "SY_vip_vip");
				}else {
					MobclickAgent.onEvent(mContext, "SY_vip_zw");
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		// Only starts the request; the result comes back later through setData or the presenter's
		// error path.
		presenter.getTotalPay(pullToRefresh);
	}

	public TotalPayBean getTotalPayData() {
		return totalPayBean;
	}

	/**
	 * Null when the activity was started without a class_type extra or before setData has run.
	 */
	public String getClassType() {
		return class_type;
	}

	/**
	 * Shares a fixed web link with the app logo as thumbnail; the board offers QQ, QZone, WeChat
	 * and WeChat Moments, and every outcome is reported with a toast.
	 */
	private void shareQuestion() {
		UMImage image = new UMImage(this, R.mipmap.logoclient);
		UMWeb web = new UMWeb(String.format(Constants.Url.VIP_SHARE));
		web.setTitle("【语文同步学】1~9年级语文提分平台，学好语文必备神器。");
		web.setDescription("文章字词句段篇、一题一讲、名师精品课、考前知识点……");
		web.setThumb(image);

		ShareBoardConfig config = new ShareBoardConfig();
		config.setIndicatorVisibility(false);
		new ShareAction(this)
				.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
				.withMedia(web)
				.setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {


					}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						ToastUtil.show("分享成功");
					}

					@Override
					public void onError(SHARE_MEDIA share_media, Throwable throwable) {
						// If the error has no message, the word null is appended to the toast
						// text.
						ToastUtil.show("分享失败" + throwable.getMessage());
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media) {
						ToastUtil.show("取消分享");
					}
				}).open(config);
	}

    public String getShowNum() {
        return showNum;
    }

	/**
	 * 获取状态栏高设置沉浸式
	 */
	@Override
	protected void onStart() {
		// Runs every time the activity becomes visible; setMargins sets an absolute top margin, so
		// repeated calls keep the toolbar exactly one status-bar height down instead of adding to
		// it.
		super.onStart();
		//获取状态栏高度
		int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
		//设置头部的Margin值
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
		layoutParams.setMargins(0, statusBarHeight, 0, 0);
		toolBar.setLayoutParams(layoutParams);
	}

	@Override
	protected void setStatusbarColor() {
		// Xiaomi, Meizu and other SDK 23+ devices get a white bar with
		// CommonUtil.StatusBarLightMode called with 1, 2 or 3 respectively; KitKat to SDK 22
		// devices from other makers fall back to colorPrimary.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if ("Xiaomi".equals(Build.MANUFACTURER)) {//小米
				StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
				CommonUtil.StatusBarLightMode(this, 1);
			} else if ("MEIZU".equals(Build.MANUFACTURER)) {//魅族
				StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
				CommonUtil.StatusBarLightMode(this, 2);
			} else if (Build.VERSION.SDK_INT >= 23) { //android sdk 23以上可以修改状态栏字体颜色。
				StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
				CommonUtil.StatusBarLightMode(this, 3);
			} else {//其他情况使用主题色
				StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
			}
		} else {//4.4以下使用白色
			StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
		}
	}
}
