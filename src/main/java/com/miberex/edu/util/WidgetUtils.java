package com.miberex.edu.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Size and visibility helpers of the older screens; the shared ones pass on to ViewUtils.
 */
public class WidgetUtils {

    public static int dip2px(float dp) {
        return ViewUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return ViewUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A dimension resource in dp (or sp) units, e.g. R.dimen.dp_10 gives 10.
     */
    public static int getXmlDef(Context context, int dimenId) {
        Resources res = context.getResources();
        return Math.round(res.getDimension(dimenId) / res.getDisplayMetrics().density);
    }

    /**
     * How many times narrower than the screen a single picture is shown: landscape pictures
     * take half the width (1080 px gives 540), portrait ones a third.
     */
    public static float getSingleImageItemSelfRote(boolean landscape) {
        return landscape ? 2f : 3f;
    }

    public static void setViewVisible(View view, boolean visible) {
        ViewUtils.setVisibleOrGone(view, visible);
    }

    public static void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
