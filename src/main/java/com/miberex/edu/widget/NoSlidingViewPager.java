/*
 * A ViewPager whose touch handling is switched by a flag: both touch methods return the flag
 * directly instead of calling into ViewPager's own handling.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @function: 不可滑动ViewPager
 */
public class NoSlidingViewPager extends ViewPager {

    /**
     * With the default false, the pager never intercepts and declines touches, so they stay with
     * the pages' children.
     */
    private boolean scrollable = false;

    public NoSlidingViewPager(@NonNull Context context) {
        super(context);

    }

    public NoSlidingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable;
    }
}
