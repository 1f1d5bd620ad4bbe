package com.miberex.edu.util;

import java.util.Locale;

/**
 * Countdown text for CountdownView, which needs three ":"-separated parts.
 */
public class TimeFormatUtils {

    /**
     * Always "HH:mm:ss"; hours do not wrap, e.g. 90000 ms gives "00:01:30" and 100 hours
     * "100:00:00".
     */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0, millis / 1000);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }
}
