/*
 * Builds the tabbed order screen from a list of ShoppingType categories delivered to setData.
 * setData creates one tab title and one OrderListFragment per category, plus a trailing welfare
 * tab when the host activity holds a non-null extra, and hands the fragments to a ViewPager
 * adapter. initTabLayout then links the tab strip and the pager in both directions. The fragment
 * registers with EventBus in setData and unregisters in onDestroy.
 */
package com.belvitro.shopping.order.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.shopping.R;
import com.belvitro.shopping.main.ShoppingType;
import com.belvitro.shopping.main.subject.TabEntity;
import com.belvitro.shopping.main.video.LastClassBean;
import com.belvitro.shopping.order.main.list.OneUserOrderView;
import com.belvitro.shopping.order.main.list.OrderListFragment;
import com.belvitro.shopping.order.main.list.adapter.OneUserOrderPresenter;
import com.belvitro.shopping.order.main.list.welfare.WelfareFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOrderFragment extends BaseFragment<RelativeLayout, List<ShoppingType>, OneUserOrderView, OneUserOrderPresenter> implements OneUserOrderView {

    /**
     * The bundle is empty; the welfare flag comes from the host activity instead of arguments.
     */
    public static UserOrderFragment newInstance() {
        UserOrderFragment fragment = new UserOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private FragmentStatePagerAdapter fragmentPagerAdapter;
    @BindView(R.id.tab_layout_subject)
    CommonTabLayout tabLayoutSubject;
    @BindView(R.id.shop_framgent_main_viewpager)
    ViewPager shopFramgentMainViewpager;
    /**
     * Indexes match mTabEntities one to one, so tab i shows mFragmentList.get(i).
     */
    List<Fragment> mFragmentList;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String extraString;

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_fragment_user;
    }

    @Override
    public void setData(List<ShoppingType> data) {
        mFragmentList = new ArrayList<>();
        EventBus.getDefault().register(this);
        // The cast requires the host to be UserOrderActivity; any other host throws
        // ClassCastException.
        extraString = ((UserOrderActivity)getActivity()).getString();
        for (int i = 0; i < data.size(); i++) {
            mTabEntities.add(new TabEntity(data.get(i).getCategory_name()));
        }
        if(extraString != null)
            mTabEntities.add(new TabEntity("我的福利"));
        // Example: two categories and a non-null extra give three tabs; indexes 0 and 1 get order
        // lists for those categories' ids and index 2, the last, gets a WelfareFragment, so
        // data.get(i) is never read past the categories. With a null extra only the category tabs
        // exist.
        for (int i = 0; i < mTabEntities.size(); i++) {
            if(extraString != null && i == mTabEntities.size()-1)
                mFragmentList.add(new WelfareFragment());
            else
                mFragmentList.add(OrderListFragment.newInstance(data.get(i).getCategory_id()));
        }

        // The state adapter may destroy off-screen page fragments and restore them later; getItem
        // hands back the prebuilt instance for each position.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };

        shopFramgentMainViewpager.setAdapter(fragmentPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so moving to a nearby tab
        // does not rebuild its list.
        shopFramgentMainViewpager.setOffscreenPageLimit(2);

        initTabLayout();

    }

    private void initTabLayout() {
        tabLayoutSubject.setTabData(mTabEntities);
        tabLayoutSubject.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                shopFramgentMainViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Bolds the first tab's title directly; if that tab view has no such text view, nothing
        // happens.
        TextView tvTabTitle = tabLayoutSubject.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (tvTabTitle != null)
            tvTabTitle.getPaint().setFakeBoldText(true);
        tabLayoutSubject.setTextBold(1);
        shopFramgentMainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page swipes move the tab strip, matching the tab-select listener above that moves
            // the pager.
            @Override
            public void onPageSelected(int position) {
                tabLayoutSubject.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }

    @Override
    public OneUserOrderPresenter createPresenter() {
        return new OneUserOrderPresenter(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(EventBean event) {
        if("deletetype".equals(event.getFlag())){
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getUserOrder();
    }

    @Override
    public void getLastClass(LastClassBean bean) {

    }


}
