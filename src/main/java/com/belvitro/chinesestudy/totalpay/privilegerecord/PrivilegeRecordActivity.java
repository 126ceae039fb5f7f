/*
 * Shows the user's privilege order history and how many uses remain. loadData asks
 * PrivilegeRecordPresenter for page 1. On success the presenter calls setData, which fills the
 * remaining-count text and attaches a new PrivilegeRecordAdapter over the order list. Separately,
 * onStart pushes the toolbar below the status bar, and setStatusbarColor picks the status bar
 * colour and icon mode for the device. The back button closes the screen.
 */
package com.belvitro.chinesestudy.totalpay.privilegerecord;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.chinesestudy.R;

@Route(path = "/record/PrivilegeRecordActivity")
public class PrivilegeRecordActivity extends BaseActivity<RelativeLayout, PrivilegeRecordBean, PrivilegeRecordView, PrivilegeRecordPresenter> implements PrivilegeRecordView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are looked up inside this layout, so their ids must exist in it.
        setContentView(R.layout.activity_privilege_record);
    }

    @BindView(R.id.activtiy_privilege_record_recy)
    RecyclerView activtiy_privilege_record_recy;
    @BindView(R.id.activity_my_privilege_text_number)
    TextView activity_my_privilege_text_number;

    @Override
    public void setData(PrivilegeRecordBean data) {
        // Displays "(can still use N times)", where N is the bean's one-time count.
        activity_my_privilege_text_number.setText("(还可使用 " + data.getOneTimes() + " 次)");
        // A new layout manager and adapter are set on every call, so each result replaces the
        // whole list instead of adding to it.
        activtiy_privilege_record_recy.setLayoutManager(new LinearLayoutManager(this));
        PrivilegeRecordAdapter privilegeRecordAdapter = new PrivilegeRecordAdapter(R.layout.recy_privilege_transaction, data.getOrderList());
        activtiy_privilege_record_recy.setAdapter(privilegeRecordAdapter);
    }

    @OnClick(R.id.ib_back)
    public void onclick(View view) {
        if (view.getId() == R.id.ib_back) {
            finish();
        }
    }

    @Override
    @NonNull
    public PrivilegeRecordPresenter createPresenter() {
        return new PrivilegeRecordPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Always requests page 1; pullToRefresh is only passed on so the presenter can report
        // errors with it.
        presenter.getVipRecord(pullToRefresh, 1);
    }


    @BindView(R.id.toolBar)
    RelativeLayout toolBar;

    @Override
    protected void onStart() {
        super.onStart();
        // The top margin is set to the status bar height rather than added to it, so repeated
        // onStart calls leave the same margin. The cast needs the toolbar's parent to be a
        // RelativeLayout.
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(params);
    }

    @Override
    protected void setStatusbarColor() {
        // From KitKat on, the two named manufacturers and any device on M or later get a white
        // bar, each with its own light-mode value (1, 2, 3). Other KitKat-to-L devices keep
        // colorPrimary with no light-mode call. Below KitKat the bar is simply set to white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
                //小米
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);

            } else if ("MEIZU".equals(android.os.Build.MANUFACTURER)) {
                //魅族
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                //android6.0以后可以对状态栏文字颜色和图标进行修改
                CommonUtil.StatusBarLightMode(this, 3);

            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }
}
