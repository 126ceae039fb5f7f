/*
 * Debounces clicks app-wide through one static timestamp guarded by the class lock.
 */
package com.belvitro.base.utils;

import android.util.Log;

public class IsOnClickUtil {

    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        Log.e("连点检查", "lastClickTime  000  == " + lastClickTime);
        long time = System.currentTimeMillis();
        // A rejected click does not move lastClickTime, so the window runs from the last accepted
        // click: accepted at 0 ms, then 600 ms is rejected and 1100 ms accepted.
        if (time - lastClickTime < 1000) {
            Log.e("连点检查", "time - lastClickTime == " + (time - lastClickTime));
            return true;
        }
        lastClickTime = time;
        Log.e("连点检查", "lastClickTime  111  == " + lastClickTime);
        return false;

    }
}
