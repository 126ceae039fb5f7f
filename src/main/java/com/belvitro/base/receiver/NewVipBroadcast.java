/*
 * One-shot delayed VIP prompt. startVip sets an exact RTC wake-up alarm five minutes ahead, only
 * when the app is not in the foreground, and cancelAlarmClock removes it under the same condition.
 * When the alarm fires, onReceive opens the "/main/vip" route only if the "login" preference is
 * "start". It then switches that preference to "no", so later firings do nothing.
 */
package com.belvitro.base.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.VersionUtils;

import java.util.Calendar;

public class NewVipBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("start".equals(SharedObj.getString(context, "login", ""))) {
            //更改条件
            SharedObj.saveString(context, "login", "no");
            // NEW_TASK is needed to start an activity from a receiver context.
            ARouter.getInstance().build("/main/vip").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    /**
     * 5分钟
     *
     * @param context
     */
    public static void startVip(Context context) {
        Calendar cd = Calendar.getInstance();

        if (!BaseApplication.ActivitiesLife.isAppForeground()) {
            Intent intent = new Intent(context, NewVipBroadcast.class);
            // Request code 0 with this intent yields one shared PendingIntent, so a new call
            // replaces the earlier alarm.
            PendingIntent pi = PendingIntent.getBroadcast(BaseApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            cd.setTimeInMillis(System.currentTimeMillis());
            cd.add(Calendar.MINUTE, 5);
            long inMillis = cd.getTimeInMillis();
            if (VersionUtils.isAfter19()) {
                am.setExact(AlarmManager.RTC_WAKEUP, inMillis, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, inMillis, pi);
            }
        }

    }

    /**
     * 取消定时
     *
     * @param context
     */
    public static void cancelAlarmClock(Context context) {
        // While the app is in the foreground nothing is cancelled, so a pending alarm stays set.
        if (!BaseApplication.ActivitiesLife.isAppForeground()) {
            Intent intent1 = new Intent(context, NewVipBroadcast.class);
            PendingIntent pi1 = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am1.cancel(pi1);
        }

    }
}
