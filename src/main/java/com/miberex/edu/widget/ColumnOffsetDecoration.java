/*
 * Gives each item in a RecyclerView a left gap of spacing pixels, except items whose layout
 * position is a multiple of three, which get none.
 */
package com.miberex.edu.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ColumnOffsetDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public ColumnOffsetDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        // Uses the layout position, so with three items per row positions 0, 3 and 6 get left 0,
        // while position 4 gets the full spacing.
        int position = parent.getChildLayoutPosition(view);
        // 每行第一列不留左边距
        if (position % 3 == 0) {
            outRect.left = 0;
        }
    }
}
