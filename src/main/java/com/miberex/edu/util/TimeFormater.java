/*
 * Turns a millisecond duration into clock text. Leftover milliseconds are dropped, and the hour
 * part appears only when it is above zero. Minutes and seconds are always two digits.
 */
package com.miberex.edu.util;

/**
 * 时间格式转换
 */

public class TimeFormater {
    /**
     * 00:25:33格式
     */
    public static String formatMs(long ms) {

        // 3723000 ms gives 3723 s, which is 1 h 2 min 3 s and becomes "01:02:03". 65000 ms becomes
        // "01:05", and 0 becomes "00:00".
        int totalSeconds = (int) (ms / 1000);
        int intSecond = totalSeconds % 60;
        int intMin = totalSeconds / 60 % 60;
        int intHour = totalSeconds / 3600;

        StringBuilder sb = new StringBuilder("");
        // Hours above 99 are printed in full, for example "120:00:00".
        if (intHour > 9) {
            sb.append(intHour);
            sb.append(":");
        }else if(intHour>0){
            sb.append("0");
            sb.append(intHour);
            sb.append(":");
        }

        if (intMin > 9) {
            sb.append(intMin);
            sb.append(":");
        } else if (intMin > 0) {
            sb.append("0");
            sb.append(intMin);
            sb.append(":");
        }else{
            sb.append("00");
            sb.append(":");
        }

        if (intSecond > 9) {
            sb.append(intSecond);
        } else if (intSecond > 0) {
            sb.append("0");
            sb.append(intSecond);
        }else{
            sb.append("00");
        }

        return sb.toString();
    }
}
