/*
 * Fingerprints an installed package's first signing certificate by hashing its bytes with MD5.
 * Each digest byte becomes two characters from a 16-entry table, so the result is a 32-character
 * string.
 */
package com.belvitro.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class SignatrueUtil {

    public static String getSign(Context context, String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            // Only the first signature is hashed. getPackageInfo is called with flag 64, and
            // signatures is read from that result.
            return hexdigest(packageInfo.signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name is rethrown as an unchecked RuntimeException, so callers are
            // not forced to catch anything.
            throw new RuntimeException("the " + packageName + "\'s application not found");
        }
    }

    private static String hexdigest(byte[] data) {
        byte[] hexChars = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(data);
            byte[] hash = digest.digest();
            char[] result = new char[32];
            int index = 0;

            // The high and then the low four bits of each of the 16 digest bytes index the table,
            // which fills all 32 result slots.
            for(int charIndex = 0; index < 16; ++index) {
                byte value = hash[index];
                result[charIndex++] = (char)hexChars[value >>> 4 & 15];
                result[charIndex++] = (char)hexChars[value & 15];
            }

            return new String(result);
        } catch (Exception e) {
            // Any failure while hashing returns "" instead of throwing.
            return "";
        }
    }
}
