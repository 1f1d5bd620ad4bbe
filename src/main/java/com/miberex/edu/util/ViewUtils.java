package com.miberex.edu.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

/**
 * View helpers that need no context: sizes come from the system display.
 */
public class ViewUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A dimension resource in dp (or sp) units, e.g. R.dimen.dp_10 gives 10.
     */
    public static int getIntFromResource(Context context, int dimenId) {
        Resources res = context.getResources();
        return Math.round(res.getDimension(dimenId) / res.getDisplayMetrics().density);
    }

    /**
     * How many times narrower than the screen a single picture is shown: landscape pictures
     * take half the width (1080 px gives 540), portrait ones a third.
     */
    public static float getRatio(boolean landscape) {
        return landscape ? 2f : 3f;
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * The refresh spinner in the app's theme colour.
     */
    public static void setRefreshColorScheme(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeResources(com.miberex.edu.R.color.color_theme);
    }
}
