// Stand-in for XUI 1.0.9-support (not served here): unit conversion; only the members this app calls.
package com.xuexiang.xui.utils;

import android.content.Context;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
