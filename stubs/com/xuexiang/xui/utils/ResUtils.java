// Stand-in for XUI 1.0.9-support (not served here): resource look-ups on the application context; only the members this app calls.
package com.xuexiang.xui.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.xuexiang.xui.XUI;

public final class ResUtils {

    private ResUtils() {
    }

    public static Resources getResources() {
        return XUI.getContext().getResources();
    }

    public static int getColor(int colorResId) {
        return ContextCompat.getColor(XUI.getContext(), colorResId);
    }

    public static Drawable getDrawable(int drawableResId) {
        return ContextCompat.getDrawable(XUI.getContext(), drawableResId);
    }
}
