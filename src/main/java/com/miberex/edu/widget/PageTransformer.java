package com.miberex.edu.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

public final class PageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.1f;

    @Override
    public void transformPage(View view, float position) {
        // Position is the page's offset from centre in page widths: 0 is centred and ±1 is one
        // page to either side.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            //屏幕外左边
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to
            // shrink the page as well
            //缩放，透明度改变
            view.setScaleX(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setScaleY(Math.max(MIN_SCALE, 1 - Math.abs(position)));
            view.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            //屏幕外右边
            view.setAlpha(0);
        }
    }
}
