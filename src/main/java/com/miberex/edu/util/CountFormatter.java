/*
 * Turns counts into short display strings. The String overload parses its input as a BigDecimal:
 * values below 10000 come back unchanged, and larger ones are divided by 10000 or 100000000 and
 * cut to at most one decimal, with 万 or 亿 appended. The double overload rounds instead of cutting,
 * and appends no unit.
 */
package com.miberex.edu.util;

import java.math.BigDecimal;

public class CountFormatter {
//    关注数、粉丝数的格式化


    public static String formatCount(String num) {
        StringBuffer sb = new StringBuffer();//返回的结果
        BigDecimal ten_thousand = new BigDecimal("10000");  //对比目标 万
        BigDecimal hundred_million = new BigDecimal("100000000");//1亿
        BigDecimal item = new BigDecimal(num); //目标值
        String 万 = "万";
        String 亿 = "亿";
        String quotient = "";//保存商的 字符串  到时候拼接
        String str = "";//用做 判断
        String danwei = "";//手机单位  万，亿

        if (item.compareTo(ten_thousand) == -1) { //目标数 小于 万
            sb.append(item.toString());
        } else if (item.compareTo(ten_thousand) == 0 && item.compareTo(ten_thousand) == 1 //目标数大于 万 或等于
                || item.compareTo(hundred_million) == -1) {//目标数小于 1亿
            // Dividing by a power of ten is always exact, so divide needs no rounding mode. For
            // example, "15700" gives 1.57 and "20000" gives "2".
            BigDecimal divide = item.divide(ten_thousand);
            quotient = divide.toString();
            danwei = 万; //单位 万
        } else if (item.compareTo(hundred_million) == 0 || item.compareTo(hundred_million) == 1) {
            BigDecimal divide = item.divide(hundred_million);
            quotient = divide.toString();
            danwei = 亿; //单位 亿
        }
        if (!"".equals(quotient)) { //如果商不为空 执行
            int i = quotient.indexOf(".");
            if (i == -1) { //商为整数

                sb.append(quotient).append(danwei);
            } else {            //商为小数
                // Takes the first digit after the point and cuts rather than rounds: 1.57 gives
                // "1.5万", while 1.05 has a 0 there and gives "1万".
                str = quotient.substring(i + 1, i + 2);
                if (!str.equals("0")) {      //小数点后第一位不等于 0
                    sb.append(quotient.substring(0, i + 2)).append(danwei);
                } else { // 小数点后第一位== 0
                    sb.append(quotient.substring(0, i)).append(danwei);
                }
            }
        }

        if (sb.length() == 0) {
            return "0";
        } else {
            return sb.toString();
        }
    }


    /**
     * 1.小于等于0时返回空字符串
     * <p>
     * 2.低于1万时,直接显示数值,没有小数部分时只显示整数
     * <p>
     * 3.大于等于1万时,除以1万,然后保留1位小数(四舍五入) 如: 15700 -> 1.6
     */
    public static String formatCount(double size) {
        String sizeString = "";
        if (size <= 0) {
            sizeString = "";
        } else if (size < 10000) {
            String extractNumString = String.valueOf(size);
            // Values below 0.001 print in exponent form, e.g. 0.0001 becomes "1.0E-4", so s is
            // "0E-4" and the full string is kept.
            int floatStart = extractNumString.indexOf(".") + 1;
            String s = extractNumString.substring(floatStart).trim();
            //count没有小数部分 即count为 698.0 只显示 698
            if (s.equals("0")) {
                sizeString = sizeString + (int) size;
            } else {
                sizeString = sizeString + size;
            }
        } else {
            // The BigDecimal holds the exact binary value of size / 10000, so a quotient that
            // looks like an exact half may round either way.
            BigDecimal bigDecimal = new BigDecimal(size / 10000);
            //保留1位小数，并四舍五入
            BigDecimal decimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
            double v = decimal.doubleValue();
            sizeString = sizeString + v;
        }
        return sizeString;
    }
}
