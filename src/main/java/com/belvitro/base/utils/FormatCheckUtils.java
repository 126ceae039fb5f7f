/*
 * Regex checks for phone numbers and Chinese-only text; each call compiles its pattern anew and
 * must match the whole string.
 */
package com.belvitro.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 验证工具类
 */

public class FormatCheckUtils {

    /**
     * 验证手机号码是否合法有效
     */
    public static boolean isPhoneLegal(String str) throws PatternSyntaxException {
        return FormatCheckUtils.isChinaPhoneLegal(str) || FormatCheckUtils.isHKPhoneLegal(str);
    }

    /**
     * 验证中国手机号码是否合法有效
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        // Eleven digits: a three-digit prefix from the listed sets (138 passes, but 154 and 181
        // fail) followed by eight digits.
        String regExp = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 验证香港手机号码是否合法有效
     */
    public static boolean isHKPhoneLegal(String str) throws PatternSyntaxException {
        // Eight digits starting with 5, 6, 8 or 9.
        String regExp = "^(5|6|8|9)\\d{7}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    //只能输入汉字校验
    public static Boolean isChinese(String string) {
        // One or more characters from two CJK ideograph ranges; an empty string, a space or a
        // digit makes it false.
        String regex="^[\\u4e00-\\u9fa5\\uf900-\\ufa2d]+$";
        return Pattern.compile(regex).matcher(string).matches();
    }
}
