/*
 * Hosts the gold fruit store. onCreate sets the layout and title, adds a PrizeListFragment into
 * fragmentContainer under its TAG, and registers on EventBus. EventBean flags "price_name" and
 * "price_list" switch the title between exchange records and the store, so whatever posts those
 * flags controls the heading. onStart offsets the toolbar below the status bar, and onDestroy
 * unregisters.
 */
package com.belvitro.chinesestudy.store;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.store.list.PrizeListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//金果福利页面
@Route(path = "/store/goldfruitstore")
public class GoldFruitStoreActivity extends BaseActivityN {

    // 工具栏
    @BindView(R.id.now_toolbar)
    RelativeLayout toolBar;
    /**
     * Its text starts as the store title and is later changed only by Event.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_fruit_store);

        tvTitle.setText("金果福利");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        PrizeListFragment listFragment = PrizeListFragment.newInstance();
        // The fragment is added under PrizeListFragment.TAG, so it can be found later by that tag.
        fragmentTransaction.add(R.id.fragmentContainer, listFragment, PrizeListFragment.TAG);
        fragmentTransaction.show(listFragment);
        fragmentTransaction.commit();

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 设置状态栏高度
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }

    /**
     * Back goes through onBackPressed rather than finish, so normal back handling, such as popping
     * fragment transactions, applies.
     */
    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        // Same manufacturer and API-level branching as FruitAddressActivity: light-mode calls 1, 2
        // and 3 on a white bar, colorPrimary for other KitKat-and-up devices, and white below
        // KitKat.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBean eventBean) {
        // Any other flag leaves the title unchanged.
        if ("price_name".equals(eventBean.getFlag())) {
            tvTitle.setText("兑换记录");
        } else if ("price_list".equals(eventBean.getFlag())) {
            tvTitle.setText("金果商城");
        }

    }


    @Override
    protected void onDestroy() {
        // Unregisters the subscription made in onCreate so events stop reaching a destroyed
        // activity.
        super.onDestroy();
        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

}
