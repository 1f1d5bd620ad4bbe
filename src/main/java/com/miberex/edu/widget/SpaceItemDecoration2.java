/*
 * Reserves a fixed gap after every item of a RecyclerView and fills it with one colour.
 * getItemOffsets widens each item on the right or at the bottom by the space, and onDraw paints a
 * strip of the same size beside each laid-out child, so both must read the orientation the same
 * way.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured space after each item: orientation 0 puts it to the right of the item, 1 below it.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSpace;
    private final Paint mPaint = new Paint();

    public SpaceItemDecoration2(Context context, int orientation, int space, int color) {
        mOrientation = orientation;
        mSpace = space;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only 0 means horizontal; any other value, such as 1 or 2, puts the gap below.
        if (mOrientation == 0) {
            outRect.right = mSpace;
        } else {
            outRect.bottom = mSpace;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the children attached now are painted, which is all that is on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == 0) {
                // A child whose right edge is at 300 with a space of 8 gets a strip from x 300 to
                // 308, spanning the child's height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSpace, child.getBottom(), mPaint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSpace, mPaint);
            }
        }
    }
}
