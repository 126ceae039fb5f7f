/*
 * Helpers for system bars. One sets full-screen or immersive flags on an Activity's decor view
 * depending on the API level. The others measure or detect the status bar and the navigation bar.
 * The size checks compare the display's real size with its usable size, and some of them use
 * reflection to reach hidden platform methods and properties.
 */
package com.belvitro.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * <p>@ 描述　　: 控制切换状态栏 导航栏 切换到全屏</p>
 */
public class StatusBarNavigationBarUtils {

    /**
     * 全屏显示
     *
     * @param activity 需要全屏的Activity
     * @param isShowStateBar 是否显示状态栏
     * @param isShowNavigationBar 是否显示底部虚拟导航栏
     * @param supportActionBar 隐藏Actionbar
     */
    public static void setFullscreen(Activity activity, boolean isShowStateBar, boolean isShowNavigationBar, ActionBar supportActionBar) {
        // API levels 12 to 18 set only the hide flags and leave the action bar as it is. On API
        // level 11 and below nothing happens.
        if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) { // 4.0
            activity.getWindow().getDecorView().setSystemUiVisibility((isShowStateBar ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN) | (isShowNavigationBar ? 0 : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        } else if (android.os.Build.VERSION.SDK_INT >= 19) { // 4.4

            //沉浸式布局标志
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            if (!isShowStateBar) {
                uiFlags = uiFlags | View.SYSTEM_UI_FLAG_FULLSCREEN; // hide state bar
            }

            if (!isShowNavigationBar) {
                // For example, showing the status bar and hiding navigation gives the four base
                // flags plus SYSTEM_UI_FLAG_HIDE_NAVIGATION.
                uiFlags = uiFlags | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }

            activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);

            //隐藏actionbar
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        }
    }

    /**
     * 获得状态栏的高度
     *
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusHeight = 0;
        // The height is looked up from the platform's own dimen resource by name, so no app
        // resource is needed.
        int resourceId = activity.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        // This forces 0 on API level 19 and below, even when the resource was found. It makes
        // those devices behave as if there were no status bar height.
        if (Build.VERSION.SDK_INT <= 19) {
            statusHeight = 0;
        }
        return statusHeight;
    }

    /**
     * 判断设备是否有虚拟导航栏（系统配置及qemu.hw.mainkeys属性）
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        try {
            Resources rs = context.getResources();
            // The platform config flag gives the first answer. If that lookup throws, the method
            // returns false right away.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
        } catch (Exception e) {
            return false;
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // The hidden SystemProperties.get is called through reflection to read
            // qemu.hw.mainkeys. "1" forces false and "0" forces true.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;

    }

    /**
     * 屏幕真实高度与可用高度之差
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        int diff = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics is reached through reflection and fills dm with the full display
            // size, including system decorations.
            method.invoke(display, dm);
            // The difference in pixels is the real height minus the usable height. For example,
            // 2340 - 2208 = 132. If reflection fails, the result is 0.
            diff = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * 获取虚拟按键的高度
     * @param context
     * @return
     */
    public static int getVirtualBarHeigh(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            // This is the same real-minus-usable height difference as getNavigationBarHeight, with
            // 0 on failure.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    /**
     * 是否屏幕底部有navigationBar
     * @param activity
     * @return
     */
    public static boolean isNavigationBarShow(Activity activity) {
        if (Build.VERSION.SDK_INT >= 17) {
            //新版本
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            int height = getStatusBarHeight(activity);
            // From API level 17 a bar is reported when the real height differs from the usable
            // height. The status bar height is read here but not used in the decision.
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // Before API level 17, a hardware menu or back key means there is no on-screen bar.
            // Only a device with neither key returns true.
            if (menu || back) {
                return false;
            } else {
                return true;
            }
        }
    }

}
