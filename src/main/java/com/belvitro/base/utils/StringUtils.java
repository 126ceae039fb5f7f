/*
 * Static string helpers for display text: emptiness and equality checks, file-size formatting,
 * HTML entity decoding that feeds Html.fromHtml with @underline@ and #bold# markers, regex
 * validation, a width count in which some characters count double, padding an answer into a
 * question's brackets, and rewriting recognized text against an expected answer. The methods keep
 * no state. isEmpty underlies isEquals and getChineseLength, replace does every entity
 * substitution in changHtmlTo and changTo, and getChineseLength sets the padding in
 * combineQuestongAndAnswer.
 */
package com.belvitro.base.utils;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static final String UTF_8 = "utf-8";

    /**
     * A string counts as empty when it is null, blank after trim, or the word "null" in any case,
     * so "  NULL " is empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * True only when every argument is non-empty by isEmpty and each matches the one before it
     * ignoring case; with no arguments the loop never runs and the result is true.
     */
    public static boolean isEquals(String... agrs) {
        String last = null;
        for (int i = 0; i < agrs.length; i++) {
            String str = agrs[i];
            if (isEmpty(str)) {
                return false;
            }
            if (last != null && !str.equalsIgnoreCase(last)) {
                return false;
            }
            last = agrs[i];
        }
        return true;
    }

    /**
     * Colors content from start up to but not including end; start is raised to 0 and end is cut
     * to the length, so (-3, 99) on "hello" colors the whole word. Null or empty content returns a
     * plain empty string instead of a span.
     */
    public static CharSequence getHighLightText(String content, int color, int start, int end) {
        if (TextUtils.isEmpty(content))
            return "";
        if (start < 0)
            start = 0;
        if (end > content.length())
            end = content.length();
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static String formatFileSize(long inlen) {
        return formatFileSize(inlen, false);
    }

    /**
     * Integer math before the float divide keeps two, one or no decimals per tier: 1536 gives
     * 1536*100/1024 = 150, then 150/100F = 1.5, so "1.5KB"; 50000 gives 500000/1024 = 488, so
     * "48.8KB". With doubleUnit the MB tiers use DecimalFormat, so 2 MB prints "2.00MB" instead of
     * "2.0MB".
     */
    public static String formatFileSize(long inlen, boolean doubleUnit) {
        DecimalFormat dff = new DecimalFormat("#.00");
        DecimalFormat dfm = new DecimalFormat("#.0");
        return inlen < 1024 ? String.valueOf(inlen + "B")
                : inlen < 10 * 1024 ? String.valueOf(inlen * 100 / 1024 / 100F) + "KB"
                : inlen < 100 * 1024 ? String.valueOf(inlen * 10 / 1024 / 10F) + "KB"
                : inlen < 1024 * 1024 ? String.valueOf(inlen / 1024) + "KB"
                : inlen < 10 * 1024 * 1024 ? (doubleUnit ? dff.format(inlen * 100 / 1024 / 1024 / 100F) : String.valueOf(inlen * 100 / 1024 / 1024 / 100F)) + "MB"
                : inlen < 100 * 1024 * 1024 ? (doubleUnit ? dfm.format(inlen * 10 / 1024 / 1024 / 10F) : String.valueOf(inlen * 10 / 1024 / 1024 / 10F)) + "MB"
                : inlen < 1024 * 1024 * 1024 ? String.valueOf(inlen / 1024 / 1024) + "MB"
                : String.valueOf(inlen * 100 / 1024 / 1024 / 1024 / 100F) + "GB";
    }

    /**
     * 把转义的字符转回来
     *
     * @param str
     * @return
     */
    public static String changHtmlTo(String str) {
        // Null or blank input returns null, not an empty string; only these five entities are
        // decoded and any others pass through.
        if (isTrimEmpty(str)) {
            return null;
        }
        str = new String(str);
        // "&amp;" is decoded first, so "&amp;lt;" ends up as "<" after the next step.
        str = replace(str, "&amp;", "&");
        str = replace(str, "&lt;", "<");
        str = replace(str, "&gt;", ">");
        str = replace(str, "&quot;", "\"");
        str = replace(str, "&nbsp;", " ");
        return str;
    }

    /**
     * 判断字符串是否为空，忽略串中的空字符
     *
     * @param str
     * @return
     */
    public static boolean isTrimEmpty(String str) {
        // Null, empty and whitespace-only text all count as empty; unlike isEmpty, the word "null"
        // does not.
        return (str == null || str.length() == 0 || isBlank(str.trim()));
    }

    /**
     * 判断是否为空
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        if (str == null || str.length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 替换
     *
     * @param strText
     * @param subText
     * @param replacement
     * @return
     */
    public static String replace(String strText, String subText, String replacement) {
        // A null or empty pattern returns the input unchanged, which also keeps the loop from
        // spinning on indexOf("") = 0.
        if (subText == null || subText.equals("")) {
            return strText;
        }
        String returnText = "";
        int from = 0;
        int len = subText.length();
        do {
            // Each pass moves the text before the match plus the replacement into returnText and
            // drops them from strText, so inserted text is never scanned again: replace("aa", "a",
            // "aa") gives "aaaa".
            from = strText.indexOf(subText);
            if (from == -1) {
                break;
            }
            returnText = returnText + strText.substring(0, from);
            returnText += replacement;
            strText = strText.substring(from + len);
        } while (true);
        return returnText + strText;

    }

    /**
     * 把常用的html字符转换掉
     * <p>
     *
     * @param str
     * @return
     */
    public static String changTo(String str) {
        if (isTrimEmpty(str)) {
            return null;
        }
        str = new String(str);
        // Entities are decoded before spaces become &nbsp;, so the & of the new entities is not
        // touched by the &amp; step.
        str = replace(str, "&amp;", "&");
        str = replace(str, "&lt;", "<");
        str = replace(str, "&gt;", ">");
        str = replace(str, "&quot;", "\"");
        // Spaces become &nbsp; so that Html.fromHtml keeps runs of spaces.
        str = replace(str, " ", "&nbsp;");
        return str;
    }


    /**
     * 话题，加粗，加下划线
     *
     * @param originalText
     * @return
     */
    public static Spanned getUnderLineText(String originalText) {
        // The non-greedy groups pair markers from left to right, so "@a@ and @b@" underlines a and
        // b separately and an unpaired marker stays as text. changTo has already decoded entities
        // and turned spaces into &nbsp; before the tags are added.
        if (!isEmpty(originalText)) {
            String content = StringUtils.changTo(originalText);
            content = content.replaceAll("\\@(.*?)\\@", "<u>$1</u>");
            content = content.replaceAll("\\#(.*?)\\#", "<b>$1</b>");
            // Only CRLF pairs become line breaks; a lone \n reaches fromHtml, which treats it as
            // whitespace.
            content = content.replace("\r\n", "<br />");
            return Html.fromHtml(content);
        }
        return Html.fromHtml("");
    }

    /**
     * Check that the string is true according to the given regular expression
     *
     * @param s     :String
     * @param rex   :regular expression
     */
    public static boolean matcher(String s, String rex) {
        // matches() needs the whole string to fit rex, not just a part of it; the pattern is
        // compiled anew on every call.
        Pattern pattern = Pattern.compile(rex);
        Matcher matcher = pattern.matcher(s);
        return matcher.matches();
    }

    public static boolean isCorrectUserName(String userName){
        String rex = "^([a-zA-Z0-9\\u4e00-\\u9fa5\\·]{1,10})$";
        return matcher(userName,rex);
    }

    public static boolean isCorrectPhone(String phone){
        // Exactly 11 digits, the first of them 1.
        String rex ="^1\\d{10}$";
        return matcher(phone,rex);
    }

    public static int getChineseLength(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        int strLength = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i + 1).matches("[\u0391-\uffe5]")) {// gb2312
                strLength += 2;
            } else {
                strLength += 1;
            }
        }
        return strLength;
    }

    //填补长度，以及修复问题中的括号。
    public static String combineQuestongAndAnswer(String stem, String answer) {
        // The answer is centered in a slot 8 units wide by getChineseLength: "abc" (3) leaves 5,
        // so n = 2 spaces go on each side and m = 1 adds one more on the right, giving "（  abc
        // ）". Answers longer than 8 make spaces negative, so n ≤ 0 adds nothing and m is 0 or -1,
        // leaving no padding.
        int m = (8 - getChineseLength(answer)) % 2;
        int spaces = 8 - getChineseLength(answer);
        int n = spaces / 2;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(" ");
        }
        // A null answer already measured 0 above, so it gets four spaces on each side.
        if (answer == null)
            answer = "";
        String extraSpace = "";
        if (m == 1) {
            extraSpace = " ";
        }
        String replaceStr = "（" + sb.toString() + answer + sb.toString() + extraSpace + "）" ;
        // Greedy .* spans from the first opening bracket to the last closing one, so everything
        // between two bracket pairs in a stem is replaced once. Full-width brackets are tried
        // first, then ASCII ones; the inserted text always uses full-width brackets.
        String rex = "\\（.*\\）";
        stem = stem.replaceAll(rex, replaceStr);
        rex = "\\(.*\\)";
        stem = stem.replaceAll(rex, replaceStr);
        return stem;
    }

    public static String hanWangRecognition(String recivedAnswer, StringBuilder stringBuilder) {
        // With no matching rule the lowercase text is returned. The ü rule rebuilds from the
        // original-case builder text; the l and z rules work on the result so far.
        String stringBuilderLowerCase = stringBuilder.toString().toLowerCase();
        //答案含 ü 时，把识别成 in / ii / li / vi / ic 的部分换成 ü
        if (recivedAnswer.contains("ün")) {
            // The check reads the lowercase copy but the replacement runs on the original-case
            // text, so "IN" passes the check and still stays "IN".
            if (stringBuilderLowerCase.contains("in")) {
                stringBuilderLowerCase = stringBuilder.toString().replace("in", "ün");
            }
        } else if (recivedAnswer.contains("ü")) {
            // The pairs are replaced in this order across the whole text, so "vii" becomes "vü",
            // because "ii" is taken before "vi" can match.
            if (stringBuilder.toString().contains("ii") || stringBuilder.toString().contains("li") || stringBuilder.toString().contains("vi") || stringBuilder.toString().contains("ic")) {
                stringBuilderLowerCase = stringBuilder.toString()
                        .replace("ii", "ü")
                        .replace("li", "ü")
                        .replace("vi", "ü")
                        .replace("ic", "ü");
            }
        }

        //答案含 'l' 且不含 i 时，把识别出的 i / I 换成 l
        if (recivedAnswer.contains("l") && !recivedAnswer.contains("i") && (stringBuilder.toString().contains("i") || stringBuilder.toString().contains("I"))) {
            stringBuilderLowerCase = stringBuilderLowerCase.replace("i", "l").replace("I", "l");
        }

        //答案含 'z' 且不含 i 时，把识别出的 i / I 换成 z
        if (recivedAnswer.contains("z") && !recivedAnswer.contains("i") && (stringBuilder.toString().contains("i") || stringBuilder.toString().contains("I"))) {
            stringBuilderLowerCase = stringBuilderLowerCase.replace("i", "z").replace("I", "z");
        }
        return stringBuilderLowerCase;
    }
}
