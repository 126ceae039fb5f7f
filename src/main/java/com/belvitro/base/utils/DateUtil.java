package com.belvitro.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times are unix seconds held in strings.
 */
public class DateUtil {

    private static final String[] CHINESE_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * Formats unix seconds as yyyy-MM-dd.
     */
    public static String getBirthtime(String seconds) {
        return getBirthtime(seconds, "1");
    }

    /**
     * Formats unix seconds by type: "2" yyyy-MM-dd HH:mm, "3" MM月dd日 HH:mm, "4" yyyyMMdd (the day
     * part of request signatures), anything else yyyy-MM-dd. An empty or non-numeric time gives "".
     */
    public static String getBirthtime(String seconds, String type) {
        long time;
        try {
            time = Long.parseLong(seconds.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        String pattern;
        if ("2".equals(type)) {
            pattern = "yyyy-MM-dd HH:mm";
        } else if ("3".equals(type)) {
            pattern = "MM月dd日 HH:mm";
        } else if ("4".equals(type)) {
            pattern = "yyyyMMdd";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000L));
    }

    private static int sNameCount;

    /**
     * Formats milliseconds as yyyyMMddHHmmssSSS plus a running number, for file names: names made
     * within one second (or millisecond) differ.
     */
    public static synchronized String getTime(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(millis)) + "_" + sNameCount++;
    }

    /**
     * True while now (unix seconds) is before the given time, e.g. a class that has not started.
     */
    public static boolean compareTime(String now, String time) {
        try {
            return Long.parseLong(now) < Long.parseLong(time);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static int getYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    /**
     * Month of the date, 1 to 12.
     */
    public static int getMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of the week, Monday 1 to Sunday 7.
     */
    public static int getWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * 1 to 10 as Chinese numerals ("一" to "十"); other values as digits.
     */
    public static String formatInteger(int num) {
        if (num >= 0 && num < CHINESE_NUMBERS.length) {
            return CHINESE_NUMBERS[num];
        }
        return String.valueOf(num);
    }

    /**
     * Days in the current month.
     */
    public static int getMonthDays() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days in the given month (1 to 12) of the given year.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar c = monthStart(year, month);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the current month's first day, Monday 1 to Sunday 7.
     */
    public static int getFirstDayInWeek() {
        Calendar c = Calendar.getInstance();
        return getFirstDayInWeek(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /**
     * Weekday of the first day of the given month (1 to 12), Monday 1 to Sunday 7.
     */
    public static int getFirstDayInWeek(int year, int month) {
        return getWeek(monthStart(year, month).getTime());
    }

    /**
     * Weekday of the current month's last day, Sunday 1 to Friday 6 and Saturday 0.
     */
    public static int getLastDayInWeek() {
        Calendar c = Calendar.getInstance();
        return getLastDayInWeek(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /**
     * Weekday of the last day of the given month (1 to 12), Sunday 1 to Friday 6 and Saturday 0.
     */
    public static int getLastDayInWeek(int year, int month) {
        Calendar c = monthStart(year, month);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.get(Calendar.DAY_OF_WEEK) % 7;
    }

    private static Calendar monthStart(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }
}
