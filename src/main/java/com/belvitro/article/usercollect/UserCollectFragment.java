/*
 * Builds a two-tab screen of the user's collected articles and collected questions. initView
 * creates the title and fragment lists, then setData puts the fragments into the view pager, ties
 * the tab layout to it and gives each tab a custom view holding its title. mTitles and
 * mFragmentList are matched by index, so tab i shows title i over page i. The selected tab is
 * drawn yellow and bold on a round white background, and the others are drawn white and plain. The
 * back button hands control to the host activity's back handling.
 */
package com.belvitro.article.usercollect;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.article.R;
import com.belvitro.article.R2;
import com.belvitro.article.usercollect.article.UserCollectArticleFragment;
import com.belvitro.article.usercollect.question.UserCollectQuestionFragment;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCollectFragment extends BaseFragmentN {


    public static final String TAG = "UserCollectFragment";
    @BindView(R2.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.shop_framgent_userorder_tl_selector)
    AutoTabLayout mTabLayout;
    @BindView(R2.id.shop_framgent_userorder_vp_viewpager)
    CustomViewPager viewPager;


    List<String> mTitles;//存储tabTitle（标签）的集合

    List<Fragment> mFragmentList;//存储Fragment的集合

    /**
     * Sets an empty argument Bundle, so the fragment carries no start parameters.
     */
    public static UserCollectFragment newInstance() {
        UserCollectFragment fragment = new UserCollectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.article_fragment_user_collect;
    }

    @Override
    protected void initView() {

        // Both lists are created here, just before setData, because setData appends to
        // mFragmentList and reads mTitles.
        mTitles = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        mTitles.add("收藏的作文");
        mTitles.add("收藏的问题");

        setData();

    }

    /**
     * Expects the lists to exist and the views to be bound. getTabAt(i) below relies on the
     * adapter having one page per title, here two.
     */
    public void setData() {

        mFragmentList.add(UserCollectArticleFragment.newInstance(""));
        mFragmentList.add(new UserCollectQuestionFragment());

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int i) {
                return mFragmentList.get(i);
            }
            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // With two titles the limit is 1, so the page that is off screen is kept alive rather than
        // destroyed when the user swipes away.
        viewPager.setOffscreenPageLimit(mTitles.size() - 1);

        // setupWithViewPager builds one tab per adapter page, so the tab indexes used in the loop
        // below match the title indexes.
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < mTitles.size(); i++) {
            // Each tab gets its own inflated view so that the listener can later restyle that
            // tab's tv_type TextView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.article_item_user_contribute_tablayout, null);
            TextView textView = view.findViewById(R.id.tv_type);
            textView.setText(mTitles.get(i));
            AutoUtils.auto(view);
            mTabLayout.getTabAt(i).setCustomView(view);
        }

        // Selection swaps the two styles; reselecting a tab changes nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View mTab = tab.getCustomView();
                TextView mTxt = (TextView) mTab.findViewById(R.id.tv_type);

                //設置選中item的字體顏色
                mTxt.setTextColor(mContext.getResources().getColor(R.color.yellow));
                //設置item的文字字體樣式為粗體
                mTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTxt.setBackgroundResource(R.drawable.bg_round_white);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View mTabPostion = tab.getCustomView();
                TextView mTxtpostion = (TextView) mTabPostion.findViewById(R.id.tv_type);

                //設置未被選中的字體顏色
                mTxtpostion.setTextColor(mContext.getResources().getColor(R.color.white));
                //設置未被選中TextView樣式為默認樣式
                mTxtpostion.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTxtpostion.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab 0 is already selected when the listener is added, so the listener does not run for
        // it. Its selected style is applied here by hand to match onTabSelected.
        final View view = mTabLayout.getTabAt(0).getCustomView();
        TextView mTxt = (TextView) view.findViewById(R.id.tv_type);
        mTxt.setTextColor(mContext.getResources().getColor(R.color.yellow));

        //設置item的文字字體樣式為粗體
        mTxt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTxt.setBackgroundResource(R.drawable.bg_round_white);
    }

    @OnClick(R2.id.ib_back)
    public void onViewClicked(View view) {
        // Only ib_back leads to the activity's back handling; any other id does nothing.
        if (view.getId() == R.id.ib_back) {
            getActivity().onBackPressed();
        }
    }
}
