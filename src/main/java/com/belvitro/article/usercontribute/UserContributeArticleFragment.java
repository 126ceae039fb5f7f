/*
 * Shows the user's contributions in five status tabs over a ViewPager. Each page is a
 * UserContributeListFragment built from a status key and a flag. initView fills the titles and
 * calls setData. setData creates the pages, sets the adapter, links the AutoTabLayout to the pager
 * and swaps each tab for an inflated custom view carrying its title. It then styles the selected
 * tab's text as bold yellow on a rounded white background and the others as plain white.
 */
package com.belvitro.article.usercontribute;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.article.R;
import com.belvitro.article.usercontribute.list.UserContributeListFragment;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.base.widget.autolayout.AutoTabLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投稿箱Fragment
 * Description: 投稿箱Fragment
 */

public class UserContributeArticleFragment extends BaseFragmentN {
    public static final String TAG = "UserContributeArticleFragment";
    @BindView(R.id.shop_framgent_userorder_tl_selector)
    AutoTabLayout mTabLayout;
    @BindView(R.id.shop_framgent_userorder_vp_viewpager)
    ViewPager viewPager;
    
    /**
     * Title i labels page i, so both lists must have the same length. The custom-view loop calls
     * getTabAt(i) for every title, and a title with no matching tab would fail there.
     */
    List<String> mTitles;
    List<Fragment> mFragmentList;
    
    public UserContributeArticleFragment() {
    }
    
    public static UserContributeArticleFragment newInstance() {
        UserContributeArticleFragment fragment = new UserContributeArticleFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected int getLayoutRes() {
        return R.layout.article_fragment_user_contribute_article;
    }
    
    @Override
    protected void initView() {
        mTitles = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTitles.add("全部");
        mTitles.add("已发表");
        mTitles.add("评审中");
        mTitles.add("草稿");
        mTitles.add("投稿失败");

        setData();
    }

    /**
     * Relies on mTitles and mFragmentList created in initView, and appends pages without clearing
     * them, so it expects a single call per view.
     */
    public void setData() {
        // The first argument is the status key passed to each list page, empty for the first tab.
        // The second argument is true only for the last two pages.
        mFragmentList.add(UserContributeListFragment.newInstance("",false));
        mFragmentList.add(UserContributeListFragment.newInstance("checkyes",false));
        mFragmentList.add(UserContributeListFragment.newInstance("uncheck",false));
        mFragmentList.add(UserContributeListFragment.newInstance("caogao",true));
        mFragmentList.add(UserContributeListFragment.newInstance("checkno",true));

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
            
            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        // With 5 titles the limit is 5 - 1 = 4, so all five pages stay alive once created and
        // switching tabs never rebuilds a list.
        viewPager.setOffscreenPageLimit(mTitles.size() - 1);
        // setupWithViewPager rebuilds the tabs from the adapter, giving 5 tabs. The custom views
        // below must therefore be set after this call, or they would be replaced.
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < mTitles.size(); i++) {
            // The view is inflated with no parent, so its root layout params are not applied.
            // AutoUtils.auto then scales the inflated view.
            View view = LayoutInflater.from(mContext).inflate(R.layout.article_item_user_contribute_tablayout, null);
            TextView textView = view.findViewById(R.id.tv_type);
            textView.setText(mTitles.get(i));
            AutoUtils.auto(view);
            mTabLayout.getTabAt(i).setCustomView(view);
        }
        // Gives the tab being selected the highlighted style and gives the tab losing selection
        // the plain style.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_type);
                tv.setTextColor(mContext.getResources().getColor(R.color.yellow));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //字体加粗
                tv.setBackgroundResource(R.drawable.bg_round_white);
            }
            
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_type);
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL)); //字体常规
                tv.setBackground(null);
            }
            
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            
            }
        });
        
        // Tab 0 is already selected before the listener is added, so onTabSelected never fires for
        // it. Its highlight has to be applied here by hand.
        TextView tv = mTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_type);
        tv.setTextColor(mContext.getResources().getColor(R.color.yellow));
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //字体加粗
        tv.setBackgroundResource(R.drawable.bg_round_white);
    }
}
