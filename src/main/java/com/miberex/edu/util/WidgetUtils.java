/*
 * Keeps the helper names of the older screens and forwards each call unchanged to the matching
 * ViewUtils method, so both names always give the same result.
 */
package com.miberex.edu.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * Size and visibility helpers of the older screens, passed on to ViewUtils.
 */
public class WidgetUtils {

    public static int dip2px(float dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return ViewUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ViewUtils.getScreenHeight();
    }

    /**
     * Gives dp (or sp) units, not pixels.
     */
    public static int getXmlDef(Context context, int dimenId) {
        return ViewUtils.getIntFromResource(context, dimenId);
    }

    /**
     * Gives 2 for landscape and 3 for portrait; the screen width divided by it is the picture
     * width.
     */
    public static float getSingleImageItemSelfRote(boolean landscape) {
        return ViewUtils.getRatio(landscape);
    }

    public static void setViewVisible(View view, boolean visible) {
        ViewUtils.setVisibleOrGone(view, visible);
    }

    public static void setViewVisibility(View view, int visibility) {
        ViewUtils.setVisibility(view, visibility);
    }

    public static void setRefreshStyle(SwipeRefreshLayout refreshLayout) {
        ViewUtils.setRefreshColorScheme(refreshLayout);
    }
}
