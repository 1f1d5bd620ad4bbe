/*
 * Provides two view animations: an alpha fade used when showing or hiding a view, and a 300 ms
 * blend of the background from its current solid color to a target color. Both start immediately
 * and keep no state between calls.
 */
package com.miberex.edu.util;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewAnimUtil {

    public enum VisibilityState {
        STATE_SHOW, STATE_HIDDEN, GONE
    }

    public static void setVisibilityAnimated(final View view, VisibilityState state, long duration) {

        float from = 0f;
        float to = 0f;

        // STATE_SHOW fades alpha from 0 to 1; STATE_HIDDEN and GONE both fade from 1 to 0.
        if (state == VisibilityState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            to = 1.0f;
        } else if (state == VisibilityState.STATE_HIDDEN) {
            view.setVisibility(View.INVISIBLE);
            from = 1.0f;
        }

        if (state == VisibilityState.GONE) {
            view.setVisibility(View.GONE);
            from = 1.0f;
        }

        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        // setFillAfter keeps the end alpha once the fade finishes, and the end listener then
        // clears the animation from the view.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(animation);
        animation.start();
    }

    /**
     * 背景颜色渐变动画
     *
     * @param target
     * @param toColor
     */
    public static void animateBackgroundColor(final View target, final int toColor) {

        // A background that is not a plain ColorDrawable, or no background at all, starts from
        // fully transparent white.
        int fromColor = Color.argb(0x00, 0xff, 0xff, 0xff);
        Drawable drawable = target.getBackground();
        if (drawable instanceof ColorDrawable) {
            fromColor = ((ColorDrawable) drawable).getColor();
        }

        // The unsigned shift keeps alpha in 0..255: 0x80FF0000 gives 128, where >> would carry the
        // sign bit and give -128. The other masks clear the top byte first, so a plain >> is
        // enough for them.
        final int startA = (fromColor & 0xff000000) >>> 24;
        final int startR = (fromColor & 0x00ff0000) >> 16;
        final int startG = (fromColor & 0x0000ff00) >> 8;
        final int startB = (fromColor & 0x000000ff);

        final int endA = (toColor & 0xff000000) >>> 24;
        final int endR = (toColor & 0x00ff0000) >> 16;
        final int endG = (toColor & 0x0000ff00) >> 8;
        final int endB = (toColor & 0x000000ff);

        final int changeA = endA - startA;
        final int changeR = endR - startR;
        final int changeG = endG - startG;
        final int changeB = endB - startB;

        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1.0f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each channel moves linearly with the animated fraction from 0 to 1, and the int
                // cast truncates. From transparent white to opaque black at 0.5, alpha is 255*0.5
                // = 127.5, which becomes 127, and red is 255 - 127.5, which also becomes 127.
                int tempA = (int) (startA + changeA * ((Float) animation.getAnimatedValue()).floatValue());
                int tempR = (int) (startR + changeR * ((Float) animation.getAnimatedValue()).floatValue());
                int tempG = (int) (startG + changeG * ((Float) animation.getAnimatedValue()).floatValue());
                int tempB = (int) (startB + changeB * ((Float) animation.getAnimatedValue()).floatValue());
                target.setBackgroundColor(Color.argb(tempA, tempR, tempG, tempB));
            }
        });
        // The duration is fixed at 300 ms; callers cannot change it.
        anim.setDuration(300);
        anim.start();
    }

}
