package com.miberex.edu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the server's "yyyy-MM-dd HH:mm:ss" times into text relative to now.
 */
public class DateUtils2 {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "刚刚", "5分钟前", "3小时前", "2天前", ... for a past time. A time that cannot be read is
     * shown as it came.
     */
    public static String friendlyTimeAgo(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return friendlyTimeAgo(date);
    }

    static String friendlyTimeAgo(Date date) {
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        } else if (diff < 365 * DAY) {
            return diff / (30 * DAY) + "个月前";
        }
        return diff / (365 * DAY) + "年前";
    }

    /**
     * The time left until a coming time, in its largest unit: "3天", "5小时", "20分钟".
     */
    public static String friendlyTimeAhead(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long diff = date.getTime() - System.currentTimeMillis();
        if (diff >= DAY) {
            return diff / DAY + "天";
        } else if (diff >= HOUR) {
            return diff / HOUR + "小时";
        } else if (diff > 0) {
            return Math.max(1, diff / MINUTE) + "分钟";
        }
        return "0分钟";
    }

    /**
     * 1 when the time is still to come, -1 when it has passed, 0 when it is now or cannot be read.
     */
    public static int compareWithNow(String time) {
        Date date = parse(time);
        if (date == null) {
            return 0;
        }
        return Long.signum(date.getTime() - System.currentTimeMillis());
    }

    /**
     * Milliseconds from now until the time; negative for a past time, 0 when it cannot be read.
     */
    public static long offsetMillis(String time) {
        Date date = parse(time);
        if (date == null) {
            return 0;
        }
        return date.getTime() - System.currentTimeMillis();
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String value = time.trim();
        String pattern = value.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        if (value.length() == 16) {
            pattern = "yyyy-MM-dd HH:mm";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
