/*
 * Static string helpers that turn null, empty or malformed input into fixed defaults ("", "0" or
 * 0) instead of failing. They also check a mobile number pattern, shorten money and count values
 * for display, and wrap HTML for a WebView. The numeric parsers print the stack trace and return 0
 * on bad input.
 */
package com.miberex.edu.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 字符串工具类
 */

public class StringUtils {

    //手机验证正则表达式
    private final static String REGEX_MOBILE = "^1\\d{10}$"; //手机


    /**
     * Matches exactly 11 digits starting with 1, such as "13800000000". phone must not be null,
     * because matches is called on it.
     */
    public static boolean notRightPhone(String phone) {
        return !phone.matches(REGEX_MOBILE);
    }


    /**
     * 非空字符串
     *
     * @param str 目标字符串
     * @return 返回空或者字符串
     */
    public static String convertNull(String str) {
        // Null or "" gives "", and anything else is trimmed, so "  " also ends up as "".
        if (TextUtils.isEmpty(str)) {
            return "";
        } else {
            //去除首尾空格
            str = str.trim();
        }
        return str;
    }

    /**
     * null gives ""; anything else is returned as it is (not trimmed).
     */
    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }

    public static String orEmpty(String str) {
        return emptyIfNull(str);
    }

    /**
     * Null or "" gives "0"; anything else is returned as it is.
     */
    public static String zeroIfEmpty(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    /**
     * URL-encodes str for storing; null gives "".
     */
    public static String encode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // Encodes as form-style UTF-8, so a space becomes "+" and non-ASCII characters become
            // %XX bytes.
            return java.net.URLEncoder.encode(str, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported by the JVM, so this branch returns the input unchanged
            // only in theory.
            return str;
        }
    }

    /**
     * 判断count
     *
     * @param countStr 目标数字字符串
     * @return 返回非负数
     */
    public static int convertStringToCount(String countStr) {
        if (TextUtils.isEmpty(countStr)) {
            return 0;
        }
        int count = 0;
        try {
            // "12" gives 12, while "1.5" or "abc" fail here and leave count at 0.
            count = Integer.valueOf(countStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Negative counts are clamped, so "-3" gives 0.
        return count < 0 ? 0 : count;
    }

    /**
     * 字符串转双精度
     */
    public static double convertString2Double(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Double.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 字符串转float
     */
    public static float convertString2Float(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Float.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 金额是否保留分位
     */
    public static String convertMoneyNoPoint(String money) {
        // These zero spellings short-circuit to "0". Any other non-numeric text makes the
        // BigDecimal constructor throw NumberFormatException.
        if (TextUtils.isEmpty(money) || "0.00".equals(money) || "0.0".equals(money) || "0".equals(money)) {
            return "0";
        }
        // Rounds half up to two places and then drops trailing zeros: "12.345" gives "12.35",
        // "12.50" gives "12.5", and "10.00" gives "10"; toPlainString keeps "10" from showing as
        // "1E+1".
        return new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 数量转字符串
     */
    public static String convertCountUnit(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            // 12345 / 10000 rounded to one place gives "1.2万", 15000 gives "1.5万", and 20000 gives
            // "2万". Negative counts take the first branch unchanged.
            return new BigDecimal(String.valueOf(count)).divide(new BigDecimal("10000"), 1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "万";
        }
    }

    /**
     * 图片在webview自适应
     */
    public static String convertWebViewImage(String content) {
        // content is inserted as it is, without escaping, and every img is forced to the full page
        // width.
        final String html = "<html><head>" +
                "<style>img{width:100% !important;}</style>" +
                "</head>" +
                "<body style='margin:0;padding:0'>" +
                content +
                "</body></html>";
        return html;
    }

    /**
     * Null or "" is empty; "  " is not.
     */
    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

}
