/*
 * Schedules and shows a once-per-day screen with AlarmManager. startAlarmClock and startVip set
 * one exact RTC wake-up broadcast to this receiver, 20 or 1 minute ahead, and only while the app
 * is not in the foreground; cancelAlarmClock removes it. Both schedulers build the same intent
 * with request code 0, so scheduling again replaces the pending alarm. onReceive opens EyeActivity
 * only if the app is in the foreground and the stored day key differs from today's, then stores
 * today's key.
 */
package com.belvitro.base.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvitro.base.BaseApplication;
import com.belvitro.base.dialog.EyeActivity;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.VersionUtils;

import java.util.Calendar;

public class AlarmClockBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The day key is the month followed by the day, so 3 December gives "12" + "3" = "123";
        // Calendar.MONTH is zero-based, hence the +1.
        Calendar cd = Calendar.getInstance();
        int month = cd.get(Calendar.MONTH) + 1;
        int dayOfMonth = cd.get(Calendar.DAY_OF_MONTH);
        String dayKey = month + "" + dayOfMonth + "";
        if (!dayKey.equals(SharedObj.getEyeTime(context))) {
            // The key is saved only when the screen is actually shown, so a firing while in the
            // background leaves today still eligible.
            if (BaseApplication.ActivitiesLife.isAppForeground()) {
                SharedObj.saveEyeTime(context, month + "" + dayOfMonth + "");
                Intent alarmintent = new Intent(context, EyeActivity.class);
                // Needed because a receiver context is not an activity.
                alarmintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(alarmintent);
            }

        }
    }

    /**
     * 设置20分钟护眼页面
     *
     * @param context
     */
    public static void startAlarmClock(Context context) {
        Calendar cd = Calendar.getInstance();
        int month = cd.get(Calendar.MONTH) + 1;
        int dayOfMonth = cd.get(Calendar.DAY_OF_MONTH);
        String dayKey = month + "" + dayOfMonth + "";
        // Skipped when today's key is already stored, so no alarm is set once the screen has shown
        // today.
        if (!dayKey.equals(SharedObj.getEyeTime(context))) {
            if (!BaseApplication.ActivitiesLife.isAppForeground()) {
                Intent intent = new Intent(context, AlarmClockBroadcast.class);
                // FLAG_UPDATE_CURRENT reuses any matching PendingIntent, and AlarmManager replaces
                // an alarm with an equal PendingIntent rather than adding a second one.
                PendingIntent pi = PendingIntent.getBroadcast(BaseApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                cd.setTimeInMillis(System.currentTimeMillis());
                cd.add(Calendar.MINUTE, 20);
                long inMillis = cd.getTimeInMillis();
                // setExact is used where isAfter19 holds, because set may be deferred and batched
                // from API 19 on.
                if (VersionUtils.isAfter19()) {
                    am.setExact(AlarmManager.RTC_WAKEUP, inMillis, pi);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, inMillis, pi);
                }
            }
        }
    }

    /**
     * 设置1分钟后触发
     *
     * @param context
     */
    public static void startVip(Context context) {
        Calendar cd = Calendar.getInstance();

        // There is no day-key check here, so this schedules even after today's screen has shown;
        // onReceive still filters by the key.
        if (!BaseApplication.ActivitiesLife.isAppForeground()) {
            Intent intent = new Intent(context, AlarmClockBroadcast.class);
            PendingIntent pi = PendingIntent.getBroadcast(BaseApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            cd.setTimeInMillis(System.currentTimeMillis());
            cd.add(Calendar.MINUTE, 1);
            long inMillis = cd.getTimeInMillis();
            if (VersionUtils.isAfter19()) {
                am.setExact(AlarmManager.RTC_WAKEUP, inMillis, pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, inMillis, pi);
            }
        }

    }

    /**
     * 取消护眼定时
     *
     * @param context
     */
    public static void cancelAlarmClock(Context context) {
        Calendar cd = Calendar.getInstance();
        int month = cd.get(Calendar.MONTH) + 1;
        int dayOfMonth = cd.get(Calendar.DAY_OF_MONTH);
        String dayKey = month + "" + dayOfMonth + "";
        // Cancelling is skipped when the key matches today or when the app is in the foreground.
        if (!dayKey.equals(SharedObj.getEyeTime(context))) {
            if (!BaseApplication.ActivitiesLife.isAppForeground()) {
                Intent intent = new Intent(context, AlarmClockBroadcast.class);
                PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                am.cancel(pi);
            }
        }
    }
}
