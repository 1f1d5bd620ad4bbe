package com.aliyun.svideo.common.utils;

import android.content.Context;

/**
 * Plain stand-in for the Aliyun svideo demo module's ScreenUtils (not served here): the display
 * size in pixels.
 */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
