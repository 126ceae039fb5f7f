/*
 * Hosts two paper lists in pager tabs, switched through a CommonTabLayout: an
 * ExaminationlistFragment and a HandpickFragment created with "pick". onCreate inflates the
 * layout, sets the title and calls initTab. initTab builds the tabs, the fragments and the
 * adapter, then picks the start page from the "my_type" extra. The status bar is styled by
 * manufacturer and Android version, and onStart pushes the toolbar below the status bar. Storage
 * permission results either open the app's settings page or announce success on EventBus.
 */
package com.belvitro.homework.testlist;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belvitro.base.base.BaseActivityZ;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.PermissionUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.TabEntity;
import com.belvitro.homework.examination.handpick.HandpickFragment;
import com.belvitro.homework.testlist.examinationlist.ExaminationlistFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/testlist/testlist")
public class TestListActivity extends BaseActivityZ {
    @BindView(R.id.now_toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.test_list_tab)
    CommonTabLayout test_list_tab;
    @BindView(R.id.text_list_viewpager)
    CustomViewPager text_list_viewpager;
    /**
     * onRequestPermissionsResult handles only permission results that carry this code.
     */
    private int REQUEST_CODE = 1002;
    private ArrayList<CustomTabEntity> mTabEntities;
    private List<Fragment> mFragmentList;
    private FragmentStatePagerAdapter fragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_list);
        tv_title.setText("我的组卷");
        initTab();
    }

    private void initTab() {
        // "0" opens the first tab and "1" the second; null or any other value leaves the pager on
        // its default first page.
        String my_type = getIntent().getStringExtra("my_type");
        mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("智能组卷"));
        mTabEntities.add(new TabEntity("精选套卷"));
        test_list_tab.setTabData(mTabEntities);
        // Tab taps drive the pager, and the tab index doubles as the page index, so tab order and
        // fragment order must match.
        test_list_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                text_list_viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Child 0 is taken as the first tab, and its title is made bold when that view holds a
        // tv_tab_title.
        TextView textView = (TextView)test_list_tab.getChildAt(0).findViewById(R.id.tv_tab_title);
        if (textView!=null){
            textView.getPaint().setFakeBoldText(true);
        }
        test_list_tab.setTextBold(1);
        HandpickFragment handpickFragment = HandpickFragment.newInstance("pick");
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new ExaminationlistFragment());
        mFragmentList.add(handpickFragment);
        // getItem hands back the instances built above rather than new ones, so the pager shows
        // exactly the fragments in mFragmentList.
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        };
        text_list_viewpager.setAdapter(fragmentPagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is torn down while the other is
        // shown.
        text_list_viewpager.setOffscreenPageLimit(2);
        if ("0".equals(my_type)){
            test_list_tab.setCurrentTab(0);
            text_list_viewpager.setCurrentItem(0);
        }else if ("1".equals(my_type)){
            test_list_tab.setCurrentTab(1);
            text_list_viewpager.setCurrentItem(1);
        }
    }


    @OnClick(R.id.ib_back)
    public void onclick(View view) {
        if (view.getId() == R.id.ib_back)
            finish();
    }

    @Override
    protected void setStatusbarColor() {
        //6.0以上才有效果
        if (VersionUtils.isAfter23()) {
            // On Xiaomi the window draws its own transparent status bar, content is laid out
            // beneath it, and the light-status-bar flag requests dark icons; below Android N,
            // CommonUtil.StatusBarLightMode with mode 1 is also applied.
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                //黑色字体
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    CommonUtil.StatusBarLightMode(this, 1);
                }
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                // MEIZU and every other maker get the same translucent setup and differ only in
                // the mode passed to CommonUtil.StatusBarLightMode, 2 or 3.
                StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                //黑色字体
                CommonUtil.StatusBarLightMode(this, 2);

            } else {
                StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                //黑色字体
                CommonUtil.StatusBarLightMode(this, 3);
            }

        } else {
            // Below API 23 the status bar is simply colored black.
            StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.black), 0);
        }
    }

    /**
     * Adds the status bar height to the view's current top margin. A null view is ignored, and the
     * layout params must be MarginLayoutParams or the cast fails.
     */
    private void setOffsetViewParams(View offsetView) {
        if (offsetView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offsetView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The top margin is set to the status bar height rather than added to it, so repeated
        // onStart calls leave the same offset; the other margins become 0.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            boolean hasPermissionDismiss = grantResults.length == 0;//有权限没有通过
            for (int grantResult : grantResults) {
                // Any result other than PERMISSION_GRANTED counts as denied, and so does an empty
                // grantResults array.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            //如果有权限没有被允许
            if (hasPermissionDismiss) {
                // A denial opens the app details page with the storage request message; full
                // approval instead posts EventBean "params_yes" on the default EventBus for
                // subscribers waiting on it.
                PermissionUtil.openAppDetails(this, "为了更好地下载试卷、观看课程、分享课程，需要您开启存储功能。");
            } else {
                //全部权限通过，可以进行下一步操作。。。
                EventBus.getDefault().post(new EventBean("params_yes"));
            }
        }
    }
}
