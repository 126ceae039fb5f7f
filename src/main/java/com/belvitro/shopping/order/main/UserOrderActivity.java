/*
 * Hosts the subscription screen: onCreate sets the layout and a fixed title, reads an optional
 * string extra, and places a UserOrderFragment in the fragment container. The fragment later calls
 * getString() to read that extra, so it has to be stored here in onCreate. setStatusbarColor picks
 * a status bar colour and light-mode variant from the device maker and API level, and the back
 * button closes the screen.
 */
package com.belvitro.shopping.order.main;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.shopping.R;

@Route(path = "/shopping/order/main/userorder")
public class UserOrderActivity extends BaseActivityN {

    /**
     * Stays null when the intent has no "string" extra or reading it throws; null means the
     * fragment adds no welfare tab.
     */
    private String extraString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_activity_userorder);

        tvTitle.setText("我的订阅");

        try {
            extraString = getIntent().getStringExtra("string");
        } catch (Exception e){}

        UserOrderFragment userOrderFragment = UserOrderFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, userOrderFragment).commit();
    }

    @Override
    protected void setStatusbarColor() {
        // Example: a device on API 21 from an unlisted maker falls to the last inner branch and
        // gets colorPrimary, the same maker on API 23 gets white with light mode 3, and anything
        // below API 19 gets white.
        if (Build.VERSION.SDK_INT >= 19) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (Build.VERSION.SDK_INT >= 23) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Zero-argument overload, separate from Activity.getString(int); UserOrderFragment casts its
     * activity and calls this.
     */
    public String getString(){
        return extraString;
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                this.onBackPressed();
                break;
        }
    }
}
