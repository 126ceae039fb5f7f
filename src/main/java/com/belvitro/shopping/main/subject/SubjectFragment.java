/*
 * Builds a tabbed pager of course lists from a list of shopping categories passed in the fragment
 * arguments. newInstance packs the categories and a grade id into a Bundle, and initView reads
 * them back. initView then creates one child list fragment per supported category type and puts an
 * adapter over that list on the pager. initTabLayout chooses one of two tab bars and keeps the tab
 * bar and the pager on the same index in both directions. The last tapped tab is stored through
 * SharedObj and becomes the starting page next time.
 */
package com.belvitro.shopping.main.subject;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.shopping.R;
import com.belvitro.shopping.main.ShoppingType;
import com.belvitro.shopping.main.live.LiveListFragment;
import com.belvitro.shopping.main.video.VideoListFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SubjectFragment extends BaseFragmentN {


    @BindView(R.id.errorView)
    AutoRelativeLayout errorView;
    /**
     * Not bound from the layout; initTabLayout points it at one of the two bound tab bars, so it
     * stays null until that runs.
     */
    CommonTabLayout tabLayoutSubject;
    @BindView(R.id.tab_layout_subject)
    CommonTabLayout tabLayoutSubject1;
    @BindView(R.id.tab_layout_subject_2)
    CommonTabLayout tabLayoutSubject2;

    private FragmentStatePagerAdapter fragmentPagerAdapter;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.shop_framgent_main_viewpager)
    ViewPager shopFramgentMainViewpager;

    ArrayList<ShoppingType> mTypeList;
    List<Fragment> mFragmentList;

    /**
     * Assigned once in initView from the index stored in SharedObj and then only used to pick the
     * first page.
     */
    private int mCurrentIndex;
    private String mgrade_id;

    /**
     * The list travels in the Bundle as a Serializable, and initView reads both values back under
     * the same "type" and "grade_id" keys.
     */
    public static SubjectFragment newInstance(ArrayList<ShoppingType> mTypeList, String grade_id) {
        SubjectFragment subjectFragment = new SubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", mTypeList);
        bundle.putString("grade_id", grade_id);
        subjectFragment.setArguments(bundle);
        return subjectFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_subject;
    }

    @Override
    protected void initView() {
        mTypeList = (ArrayList<ShoppingType>) getArguments().getSerializable("type");
        mgrade_id = getArguments().getString("grade_id");
        // A missing category list shows the error view and returns early, so the pager and the
        // tabs are never set up.
        if (mTypeList==null){
            errorView.setVisibility(View.VISIBLE);
            return;
        }


        mFragmentList = new ArrayList<>();

        // Category type "1" becomes a live list, and "2" or "3" a video list that also receives
        // the type. Any other type adds no page, so there can be fewer pages than categories.
        for(int i=0; i < mTypeList.size(); i++){
            ShoppingType shoppingType = mTypeList.get(i);
            if ("1".equals(shoppingType.getCategory_type()) ) {
                mFragmentList.add(LiveListFragment.newInstance(shoppingType.getCategory_id(), mgrade_id));
            } else if ("2".equals(shoppingType.getCategory_type()) || "3".equals(shoppingType.getCategory_type()) ) {
                mFragmentList.add(VideoListFragment.newInstance(shoppingType.getCategory_type(),shoppingType.getCategory_id(), mgrade_id));
            }
        }

        // Pages come straight from mFragmentList, held by the child fragment manager so they
        // belong to this fragment.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so pages are rebuilt instead of reused.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        shopFramgentMainViewpager.setAdapter(fragmentPagerAdapter);
        // Keeps every other page alive offscreen: 4 categories give a limit of 3, so swiping back
        // does not recreate a list.
        shopFramgentMainViewpager.setOffscreenPageLimit(mTypeList.size() - 1);


        // One tab per category, titled with its category name, counted over all categories,
        // including ones that produced no page.
        for (int i = 0; i < mTypeList.size(); i++) {
            mTabEntities.add(new TabEntity(mTypeList.get(i).getCategory_name()));
        }
        initTabLayout();
        // The index is read from storage shared with onTabSelect below. If tab 2 was tapped
        // earlier, the pager opens on page 2.
        mCurrentIndex = SharedObj.getLiveTypeSelectedIndex(mContext);
        shopFramgentMainViewpager.setCurrentItem(mCurrentIndex);
    }

    private void initTabLayout() {
        // With fewer than three tabs the second tab bar is used and the first is hidden. With
        // three or more tabs the first is used and the second is hidden.
        if (mTabEntities.size() < 3){
            tabLayoutSubject = tabLayoutSubject2;
            tabLayoutSubject1.setVisibility(View.GONE);
        }else {
            tabLayoutSubject = tabLayoutSubject1;
            tabLayoutSubject2.setVisibility(View.GONE);
        }


        tabLayoutSubject.setTabData(mTabEntities);
        tabLayoutSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only tab taps store the index. A swipe moves the tab through onPageSelected but
                // does not store it.
                SharedObj.setLiveTypeSelectedIndex(mContext, position);
                shopFramgentMainViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Bolds the title of the tab bar's first child, if that child has a tv_tab_title view.
        TextView textViewTab = tabLayoutSubject.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (textViewTab!=null){
            textViewTab.getPaint().setFakeBoldText(true);
        }
        tabLayoutSubject.setTextBold(1);

        shopFramgentMainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab indicator along when the user swipes the pager.
                tabLayoutSubject.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
