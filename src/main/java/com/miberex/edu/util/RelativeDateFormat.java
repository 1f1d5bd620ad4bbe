package com.miberex.edu.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

/**
 * The refresh header's time format: the pattern's "%s" is filled with the time relative to now,
 * e.g. "更新于 %s" gives "更新于 刚刚" or "更新于 5分钟前".
 */
public class RelativeDateFormat extends DateFormat {

    private final String mPattern;

    public RelativeDateFormat(String pattern) {
        mPattern = pattern;
        calendar = Calendar.getInstance();
        numberFormat = NumberFormat.getInstance();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        return toAppendTo.append(String.format(mPattern, DateUtils2.friendlyTimeAgo(date)));
    }

    /**
     * A relative text names no instant, so nothing is parsed.
     */
    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
