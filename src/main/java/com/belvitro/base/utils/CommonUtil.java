package com.belvitro.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * App-wide helpers: the build's channel, the stored user, the keyboard, sizes and times.
 */
public class CommonUtil {

    /**
     * Channels of partner builds, which are opened from another (partner) app.
     */
    private static final List<String> PARTNER_CHANNELS = Arrays.asList("guangxi", "hebei", "shandong", "gansu", "yunnan", "jiangsu", "sichuan");

    /**
     * Dark status bar icons for a light status bar: type 1 uses MIUI's flag, 2 Flyme's, 3 the
     * Android 6.0 flag. A type the device does not support changes nothing.
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        Window window = activity.getWindow();
        if (type == 1) {
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
                setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
            } catch (Exception ignored) {
                // not MIUI
            }
        } else if (type == 2) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                meizuFlags.setInt(lp, meizuFlags.getInt(lp) | darkFlag.getInt(null));
                window.setAttributes(lp);
            } catch (Exception ignored) {
                // not Flyme
            }
        } else if (type == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Forgets the logged-in user: session flag, cookie, id, picture, VIP and role.
     */
    public static void clearUserInfo() {
        Context context = BaseApplication.getAppContext();
        SharedObj.setLog(context, false);
        SharedObj.setCookie(context, "");
        SharedObj.setUserId(context, "");
        SharedObj.setUserImg(context, "");
        SharedObj.setUserVip(context, false);
        SharedObj.setUserRole(context, "");
        SharedObj.setBackstage(context, false);
    }

    /**
     * The build's market channel (UMENG_CHANNEL meta-data), "" when none is set.
     */
    public static String getAppChannel() {
        String channel = getAppMetaData("UMENG_CHANNEL");
        return channel == null ? "" : channel;
    }

    /**
     * The partner code the server knows this build's channel by ("from" / ap_showuser): guangxi
     * 2, hebei 3, shandong 4, gansu 15, yunnan 18, jiangsu 20, any other channel 1.
     */
    public static String getAdaverNumber() {
        switch (getAppChannel()) {
            case "guangxi":
                return "2";
            case "hebei":
                return "3";
            case "shandong":
                return "4";
            case "gansu":
                return "15";
            case "yunnan":
                return "18";
            case "jiangsu":
                return "20";
            default:
                return "1";
        }
    }

    /**
     * True for partner builds, which are opened from another app.
     */
    public static boolean isFromThridApp() {
        return PARTNER_CHANNELS.contains(getAppChannel());
    }

    /**
     * The application's meta-data value for key, or null.
     */
    public static String getAppMetaData(String key) {
        Context context = BaseApplication.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("CommonUtil", e.getMessage());
        }
        return null;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The app's versionName, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when the app with packageName is installed.
     */
    public static boolean isApplicationAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True for an http(s) link to a host other than the API server's: a page the app does not
     * serve, which is opened in the browser rather than in a WebView that carries the app's bridge.
     */
    public static boolean isOutsideLink(String url) {
        return (url.startsWith("http:") || url.startsWith("https:"))
                && !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BaseApiClient.getBaseUrl()).getHost());
    }

    public static void showSoftInput(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * The folder for the app's own pictures (external files folder when there is one).
     */
    public static File getAppFilePath() {
        Context context = BaseApplication.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "image");
    }

    /**
     * Design units to pixels across the screen width.
     */
    public static int getPercentWidthSize(int value) {
        return AutoUtils.getPercentWidthSize(value);
    }

    /**
     * Design units to pixels down the screen height.
     */
    public static int getPercentHeightSize(int value) {
        return AutoUtils.getPercentHeightSize(value);
    }

    /**
     * The height of a park picture drawn across the full screen width. It is already in pixels
     * and in the picture's proportions, so it is returned as is.
     */
    public static int getParkPercentHeightSize(int heightPx) {
        return heightPx;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * Milliseconds as whole seconds.
     */
    public static int stringForTimeSeconds(long timeMs) {
        return (int) (timeMs / 1000);
    }

    /**
     * Lays the guide picture (a gif works too) over the whole screen; a tap removes it.
     */
    public static void showMask(Activity activity, int resId) {
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView mask = new ImageView(activity);
        mask.setScaleType(ImageView.ScaleType.FIT_XY);
        mask.setClickable(true);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decorView.removeView(mask);
            }
        });
        decorView.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(activity).load(resId).into(mask);
    }
}
