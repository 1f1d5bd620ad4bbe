package com.aliyun.common.utils;

import android.content.Context;

/**
 * Plain stand-in for the Aliyun svideo demo modules' DensityUtil (not served here): dp and sp to
 * pixels for the context's display.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
