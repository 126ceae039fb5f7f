package com.belvitro.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows an unread count on the launcher icon, on launchers that listen for the badge broadcast.
 */
public class BadgerUtil {

    /**
     * Sets the icon's badge to count; 0 clears it. The count is also kept in SharedObj.
     */
    public static void addBadger(Context context, int count) {
        if (context == null) {
            return;
        }
        int badge = Math.max(count, 0);
        SharedObj.setBadgeNum(context, badge);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badge);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
