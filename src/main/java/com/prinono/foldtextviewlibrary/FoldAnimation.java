/*
 * Animation that resizes a view's layout height on each frame, from startHeight toward endHeight.
 * It also caps the given TextView's max height at that height minus offset, so the text is clipped
 * to the space left.
 */
package com.prinono.foldtextviewlibrary;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

public class FoldAnimation extends Animation {

    private final View view;
    private final int startHeight;
    private final int endHeight;
    private TextView textView;
    private int offset;

    public FoldAnimation(View view, int startHeight, int endHeight, TextView textView, int duration, int offset) {
        this.view = view;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.textView = textView;
        this.offset = offset;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend by the interpolated fraction: going from 200 to 400 at 0.25 gives 250, and
        // an offset of 40 leaves 210 for the text.
        int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        textView.setMaxHeight(newHeight - offset);
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // True because the animation changes the view's layout size, not just how it is drawn.
        return true;
    }
}
