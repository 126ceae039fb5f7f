/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, or an empty string for empty
 * input or a missing algorithm.
 */
package com.belvitro.base.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes differently if
            // that charset differs.
            byte[] chars = s.getBytes();
            byte[] blt = digest.digest(chars);
            String newStr = "";
            for (byte aByte : blt) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff"), and
                // one-digit results get a leading zero, so 0x0A becomes "0a" and the result is
                // always 32 characters.
                String hex = Integer.toHexString(0xFF & aByte);
                if (hex.length() == 1) {
                    newStr += "0";
                }
                newStr +=hex;
            }
            return newStr;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
