/*
 * Turns Unix times and durations into display strings. Timestamps come in as strings of seconds
 * (formatTimeTo, formatTimetoYearMonthDay) or as milliseconds (formatTimetoCalendar,
 * formatTimetoYMdHm). Each call builds its own SimpleDateFormat in the default locale and time
 * zone, and nothing is kept between calls. The two duration methods split a count of seconds into
 * zero-padded fields.
 */
package com.belvitro.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    //格式化时间戳，秒
    public static String formatTimeTo(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.DATE);//当前天
        long currentTime = calendar.getTimeInMillis();
        long sendTime = Long.parseLong(time);
        SimpleDateFormat sdf ;
        sdf = new SimpleDateFormat("yyyy-MM-dd");//分析规格
        // v is the number of seconds elapsed since time: 3700 gives "1小时前" and 100000 gives "昨天".
        // The day labels follow 24-hour spans of elapsed time, not calendar days, and v ≤ 0 (a
        // time now or later) skips every relative branch and prints the date. A non-numeric time
        // throws NumberFormatException at the parse above.
        long v = (currentTime / 1000) - sendTime;
        StringBuffer timeStr = new StringBuffer();
        if (v>0&&v < 60) {
            timeStr.append(v + "秒前");
            return timeStr.toString();
        } else if (v >= 60 && v < 60 * 60) {
            timeStr.append(v / 60 + "分钟前");
            return timeStr.toString();
        } else if (v >= 60 * 60 && v < 60 * 60 * 24) {
            timeStr.append(v / (60 * 60) + "小时前");
            return timeStr.toString();
        } else if (v >= 60 * 60 * 24 && v < 60 * 60 * 24 * 2) {
            String dayTime = "昨天";
            timeStr.append(dayTime);
            return timeStr.toString();
        } else if (v >= 60 * 60 * 24 * 2 && v < 60 * 60 * 24 * 3) {
            String dayTime = "前天";
            timeStr.append(dayTime);
            return timeStr.toString();
        } else if (v >= 60 * 60 * 24 * 3) {
            return sdf.format(new Date(Long.parseLong(time) * 1000));
        }
        return sdf.format(new Date(Long.parseLong(time) * 1000));
    }

    /**
     * Only the last line shapes the result: the seconds are scaled to milliseconds and printed as
     * yyyy-MM-dd, and a non-numeric time throws NumberFormatException at the first parse.
     */
    public static String formatTimetoYearMonthDay(String time) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.DATE);//当前天
        long currentTime = calendar.getTimeInMillis();
        long sendTime = Long.parseLong(time);
        SimpleDateFormat sdf ;
        sdf = new SimpleDateFormat("yyyy-MM-dd");//分析规格
        long v = (currentTime / 1000);
        StringBuffer timeStr = new StringBuffer();
        return sdf.format(new Date(Long.parseLong(time) * 1000));
    }

    /**
     * 格式化时间为 我的小日历：今日E（MM月dd日），并去掉“星期”
     * @param time
     * @return
     */
    public static String formatTimetoCalendar(Long time) {
        // time is in milliseconds; E prints the weekday name of the default locale, and removing
        // 星期 turns 星期一 into 一.
        return new SimpleDateFormat("我的小日历：今日E（MM月dd日）").format(new Date(time)).replace("星期", "");
    }


    /**
     * 时间长度转时间
     */
    public static String formatTimeToHourMinSec(long timeInSeconds) {
        StringBuffer cacheStr = new StringBuffer();
        // The fields widen with the value: 45 gives "00:45", 125 gives "02:05", 3725 gives
        // "01:02:05". At a day or more the hours wrap modulo 24, so 90000 (25 h) prints
        // "01:00:00".
        if (timeInSeconds >= 0 && timeInSeconds < 60) {
            cacheStr.append("00:");
            cacheStr.append(String.format("%02d", timeInSeconds));
        } else if (timeInSeconds >= 60 && timeInSeconds < 60 * 60) {
            cacheStr.append(String.format("%02d", timeInSeconds / 60));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 60));
        } else if (timeInSeconds >= 60 * 60 && timeInSeconds < 60 * 60 * 24) {
            cacheStr.append(String.format("%02d", timeInSeconds / 3600));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 3600 / 60));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 60));
        } else {
            cacheStr.append(String.format("%02d", timeInSeconds / 3600 % 24));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 3600 / 60));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 60));
        }

        return cacheStr.toString();
    }

    /**
     * 时间长度转时间
     * 修改格式
     */
    public static String formatTimeToHourMinSecFix(long timeInSeconds) {
        StringBuffer cacheStr = new StringBuffer();
        // Always three fields: 45 gives "00:00:45" and 125 gives "00:02:05". The ranges leave out
        // 0 and exactly 60, so both reach the last branch and print "00:00:00" and "00:01:00"; a
        // day or more wraps the hours modulo 24.
        if (timeInSeconds > 0 && timeInSeconds < 60) {
            cacheStr.append("00:00:");
            cacheStr.append(String.format("%02d", timeInSeconds));
        } else if (timeInSeconds > 60 && timeInSeconds < 60 * 60) {
            cacheStr.append("00:");
            cacheStr.append(String.format("%02d", timeInSeconds / 60));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 60));
        } else if (timeInSeconds >= 60 * 60 && timeInSeconds < 60 * 60 * 24) {
            cacheStr.append(String.format("%02d", timeInSeconds / 3600));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 3600 / 60));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 60));
        } else {
            cacheStr.append(String.format("%02d", timeInSeconds / 3600 % 24));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 3600 / 60));
            cacheStr.append(":");
            cacheStr.append(String.format("%02d", timeInSeconds % 60));
        }

        return cacheStr.toString();
    }

    public static String formatTimetoYMdHm(Long time) {
        // time is in milliseconds, printed in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm）").format(new Date(time));
    }
}
