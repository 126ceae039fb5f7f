package com.belvitro.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the build's market channel.
 */
public class ChannelUtils {

    /**
     * The UMENG_CHANNEL meta-data of the application, or null when it is not set.
     */
    public static String getChannelName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get("UMENG_CHANNEL");
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("ChannelUtils", e.getMessage());
        }
        return null;
    }
}
