/*
 * A ViewPager that pages vertically. A page transformer moves each page up or down instead of
 * sideways. Touch coordinates are swapped between the axes, so a vertical swipe reaches the base
 * class as the horizontal swipe it pages on.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     *  rotate vertical view
     */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {
        //setting for up and down scroll
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away are hidden.
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                // Cancels the base class's sideways shift and replaces it with an equal vertical
                // one, so position -1 sits one page above.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else {
                view.setAlpha(0);
            }
        }
    }

    //swap x & y axis for motion event when it is used for y-axis scroll
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate keeps its fraction of its axis. On a 400 by 800 view, a touch at (100,
        // 400) becomes (200, 200), and swapping again gives back (100, 400).
        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        // Changes the event in place and returns the same object.
        event.setLocation(newX, newY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event); // return touch coordinates to original reference frame for any child views
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }


}
