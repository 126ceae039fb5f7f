/*
 * Hosts the shop screen at route "/shop/shoppingActivity" by reading an optional default tab index
 * from the launching intent and embedding the fragment routed at "/shop/shopping". It also sets
 * the status bar look with a different branch per manufacturer and API level.
 */
package com.belvitro.shopping.main;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.VersionUtils;
import com.belvitro.shopping.R;

@Route(path = "/shop/shoppingActivity")
public class ShoppingActivity extends BaseActivityN {

    /**
     * Stays 0 unless the intent carries a parsable "tagDefaultIndex" string.
     */
    private int tagDefaultIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        getIntent().getStringExtra("shopType");
        // The extra is a string, so it is parsed here: "2" gives 2, while a non-numeric value
        // makes Integer.valueOf throw, the catch swallows it, and the index stays 0.
        try {
            String index = getIntent().getStringExtra("tagDefaultIndex");
            if (!TextUtils.isEmpty(index)) {
                tagDefaultIndex = Integer.valueOf(index);
            }
        } catch (Exception e) {

        }
        // The index is sent under the key "tagDefaultIndexs", which must match the key the
        // fragment's injector reads. "isShow" is sent as a non-null string, which makes the
        // fragment show its back button.
        Fragment fragmentShop = (Fragment) ARouter.getInstance().build("/shop/shopping")
                .withString("type", "2")
                .withString("isShow", "true")
                .withInt("tagDefaultIndexs", tagDefaultIndex)
                .navigation();
        // The fragment replaces whatever is in activity_shopping_frame, so a recreated activity
        // does not stack a second copy.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_shopping_frame, fragmentShop).commit();
    }

    @Override
    protected void setStatusbarColor() {

        // Devices that fail the isAfter23 check take only the last branch, which sets a black
        // status bar through StatusBarUtil.
        if (VersionUtils.isAfter23()) {
            // Xiaomi devices get a transparent status bar drawn by the window, with layout
            // extended behind it and light-status-bar icons requested.
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                // Below Android N, this branch also calls CommonUtil.StatusBarLightMode with mode
                // 1, while the branches for other manufacturers pass 2 or 3.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    CommonUtil.StatusBarLightMode(this, 1);
                }
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                CommonUtil.StatusBarLightMode(this, 2);
            } else {
                StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
                CommonUtil.StatusBarLightMode(this, 3);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(com.belvitro.base.R.color.black), 0);
        }
    }
}
