package com.belvitro.ccplayer.util;

import java.util.Locale;

/**
 * Formatting helpers for the player screens.
 */
public class ParamsUtil {
    /**
     * 65000 ms gives "01:05"; an hour or more gives "1:01:05".
     */
    public static String millsecondsToMinuteSecondStr(int ms) {
        int seconds = ms / 1000;
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
