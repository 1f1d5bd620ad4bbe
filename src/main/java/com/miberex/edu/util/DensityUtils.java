/*
 * Both conversions read the density afresh on each call and round to the nearest whole number.
 */
package com.miberex.edu.util;

import android.content.Context;

/**
 * dp and px conversions with the context's display density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest value: 3dp at density 1.5 is 4.5,
        // plus 0.5 gives 5px.
        return (int) (dpValue * density + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}
