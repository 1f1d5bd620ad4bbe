/*
 * A thin white bar that stays invisible until startLoading shows it. It then keeps growing across
 * its width, from a tenth to full, until stopLoading cancels it and hides it.
 */
package com.miberex.edu.video.menu;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Thin bar under the video that pulses while the video is buffering.
 */
public class LoadingView extends View {

    private final ObjectAnimator mAnimator;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setVisibility(INVISIBLE);
        // Each 500 ms cycle stretches scaleX from 0.1 to 1, then starts again from 0.1 forever.
        mAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0.1f, 1f);
        mAnimator.setDuration(500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        // Repeated calls while buffering leave the running pulse as it is.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void stopLoading() {
        mAnimator.cancel();
        setVisibility(INVISIBLE);
    }
}
