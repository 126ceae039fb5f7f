package com.belvitro.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A stable id for this device, and MD5 hex digests.
 */
public class DeviceIdUtil {

    /**
     * MD5 of the Android id and the hardware description, so it stays the same across installs
     * on one device (upper-case hex).
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String hardware = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return getMD5((androidId == null ? "" : androidId) + hardware, true);
    }

    /**
     * MD5 of the UTF-8 bytes of text as 32 hex digits, upper-case when upperCase is set. Null text
     * gives "".
     */
    public static String getMD5(String text, boolean upperCase) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
