/*
 * A RecyclerView whose touch handling can be switched off through setClickable, so the list and
 * its rows stop reacting while it is disabled.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自定义RecyclerView可关闭系列事件
 *
 */
public class RecyclerViewFocusble extends RecyclerView {

    public RecyclerViewFocusble(Context context) {
        super(context);
    }

    public RecyclerViewFocusble(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFocusble(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean touchEnabled = true;

    @Override
    public void setClickable(boolean clickable) {
        // Only toggles the touch flag; super is not called, so the view's own clickable state is
        // left unchanged.
        touchEnabled = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (!touchEnabled) {
            // Intercepting every event keeps all touches away from the child rows.
            return true;
        } else {
            return super.onInterceptTouchEvent(motionEvent);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnabled) {
            // Not consuming the event hands it back to the parent, and the list does not scroll.
            return false;
        } else {
            return super.onTouchEvent(e);
        }
    }

}
