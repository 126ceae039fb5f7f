package com.belvitro.base.utils;

import android.os.Build;

/**
 * Checks of the running Android version.
 */
public class VersionUtils {

    /**
     * Android 4.4 (API 19) or later.
     */
    public static boolean isAfter19() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Android 5.0 (API 21) or later.
     */
    public static boolean isAfter21() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Android 6.0 (API 23) or later.
     */
    public static boolean isAfter23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
