/*
 * Shows a screen with three tabs over a ViewPager whose pages are an AiFragment, a TeacherFragment
 * and a UserContributeArticleFragment, in the same order as the tab labels. initView builds the
 * label and page lists, gives the pager an adapter over the prebuilt page list, and wires two
 * listeners: picking a tab moves the pager, and swiping the pager moves the tab highlight.
 * initView reads the injected view fields, so they must be bound before it runs. The back view
 * hands control to the host activity's back handling.
 */
package com.belvitro.article.usercontribute;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belvitro.article.R;
import com.belvitro.article.usercontribute.ai.AiFragment;
import com.belvitro.article.usercontribute.teacher.TeacherFragment;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.widget.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContributeFragment extends BaseFragmentN {
    public static final String TAG = ContributeFragment.class.getSimpleName();
    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.shop_framgent_userorder_vp_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout_subject)
    CommonTabLayout tab_layout_subject;
    /**
     * Page i must match tab label i in mTabEntities, because the tab listener passes its index
     * straight to the pager. Adding a label without a page would let a tab ask for a position
     * outside getCount.
     */
    List<Fragment> mFragmentList;
    private List<Fragment> fragments;
    private ArrayList<CustomTabEntity> mTabEntities;

    public ContributeFragment() {
    }

    /**
     * The attached Bundle is empty, and this class reads no arguments from it.
     */
    public static ContributeFragment newInstance() {
        ContributeFragment fragment = new ContributeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_contribute;
    }

    @Override
    protected void initView() {
        mTabEntities=new ArrayList<>();
        mFragmentList=new ArrayList<>();
        // Label order fixes which page each tab opens: 0 is AI, 1 is teacher and 2 is the nested
        // contribution pager.
        mTabEntities.add(new TabEntity("AI智能批改"));
        mTabEntities.add(new TabEntity("名师一对一批改"));
        mTabEntities.add(new TabEntity("我的收藏"));
        tab_layout_subject.setTabData(mTabEntities);
        mFragmentList.add(new AiFragment());
        mFragmentList.add(new TeacherFragment());
        mFragmentList.add(UserContributeArticleFragment.newInstance());
        // The adapter hands back the fragments already in mFragmentList rather than building them
        // per position. It uses the child fragment manager, so the pages are nested inside this
        // fragment.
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
        // Sends a tab tap to the pager. A reselect of the current tab does nothing.
        tab_layout_subject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Sends a swipe back to the tab strip, so the highlight follows the page shown. Without
        // it, swiping would leave the old tab marked.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab_layout_subject.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Butter Knife attaches this handler only to ib_back. The id check keeps the back action
     * limited to that view if more ids are added to the annotation.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.ib_back) {
            getActivity().onBackPressed();
        }
    }
}
