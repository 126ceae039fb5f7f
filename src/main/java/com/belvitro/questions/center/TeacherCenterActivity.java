/*
 * Shows two tabs of teacher centre question lists, each a TeacherCenterFragmet created with oper
 * "1" or "2", in a view pager linked to a tab strip with custom tab views. initView runs after
 * setContentView because setData uses the pager and tab layout fields. The screen also subscribes
 * to AnswerQuestionEvent on the RxBus, closes itself when one arrives, and drops that subscription
 * in onDestroy.
 */
package com.belvitro.questions.center;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.belvitro.questions.R;
import com.belvitro.questions.answer.AnswerQuestionEvent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/questions/center/teachercenter")
public class TeacherCenterActivity extends BaseActivityN {

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.shop_framgent_userorder_tl_selector)
	AutoTabLayout mTabLayout;
	@BindView(R.id.shop_framgent_userorder_vp_viewpager)
	CustomViewPager viewPager;


	/**
	 * The fragment list and the titles line up by index: page i shows fragment i under title i.
	 * The tab loop walks the titles, so both lists must be the same size.
	 */
	List<Fragment> mFragmentList;
	List<String> mTitles;
	private RxSubscriber<AnswerQuestionEvent> mAnswerSubscriber;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questions_activity_teachercenter);
		initView();
		tvTitle.setText("名师中心");

	}


	/**
	 * mTitles is filled before setData because setData takes the offscreen limit and the number of
	 * custom tab views from its size.
	 */
	private void initView() {

		mTitles = new ArrayList<>();
		mFragmentList = new ArrayList<>();
		mTitles.add("未回答");
		mTitles.add("已回答");
		setData();

		// Any AnswerQuestionEvent posted on the bus finishes this screen; errors from the stream
		// are ignored.
		mAnswerSubscriber = new RxSubscriber<AnswerQuestionEvent>() {
			@Override
			public void _onNext(AnswerQuestionEvent o) {
				TeacherCenterActivity.this.finish();
			}

			@Override
			public void _onError(Throwable e, String msg) {

			}
		};
		RxBus.getInstance().toObserverable(AnswerQuestionEvent.class).subscribe(mAnswerSubscriber);
	}

	public void setData() {
		mFragmentList.add(TeacherCenterFragmet.newInstance("1"));
		mFragmentList.add(TeacherCenterFragmet.newInstance("2"));
		viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return mFragmentList.get(position);
			}

			@Override
			public int getCount() {
				return mFragmentList.size();
			}
		});
		// With two titles the limit is 1, so the other page stays alive when the user switches
		// tabs and is not rebuilt.
		viewPager.setOffscreenPageLimit(mTitles.size() - 1);
		// setupWithViewPager makes one tab per adapter page, so getTabAt(i) below returns a tab
		// only while there are at least as many fragments as titles.
		mTabLayout.setupWithViewPager(viewPager);
		for (int i = 0; i < mTitles.size(); i++) {
			View inflate = LayoutInflater.from(mContext).inflate(R.layout.question_item_user_contribute_tablayout, null);
			TextView tv_type = (TextView) inflate.findViewById(R.id.tv_type);
			tv_type.setText(mTitles.get(i));
			AutoUtils.auto(inflate);
			mTabLayout.getTabAt(i).setCustomView(inflate);
		}
		// The selected tab's text becomes bold with a rounded white background. The unselected tab
		// goes back to white, normal-weight text with no background.
		mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				TextView tv_type = (TextView) tab.getCustomView().findViewById(R.id.tv_type);
				tv_type.setTextColor(0xffffc62a);
				tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tv_type.setBackgroundResource(R.drawable.bg_round_white);

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				TextView tv_type = (TextView) tab.getCustomView().findViewById(R.id.tv_type);
				tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
				tv_type.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				tv_type.setBackground(null);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		// The listener only fires on later changes, so tab 0, which starts selected, is styled
		// here by hand.
		TextView textView = (TextView) mTabLayout.getTabAt(0).getCustomView()
				.findViewById(R.id.tv_type);
		textView.setTextColor(mContext.getResources().getColor(R.color.yellow));
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setBackgroundResource(R.drawable.bg_round_white);
	}

	/**
	 * Unsubscribing before super.onDestroy stops a late bus event from calling finish on a
	 * destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		if (mAnswerSubscriber != null) {
			mAnswerSubscriber.unsubscribe();
		}
		super.onDestroy();
	}

	/**
	 * The back button only hands off to the normal back handling.
	 */
	@OnClick({R.id.ib_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ib_back:
				onBackPressed();
				break;
		}
	}
}
