/*
 * Measures a grid by measuring every item once at its cell width and adding up the tallest child
 * of each row. That total becomes the height unless the parent fixes the height exactly.
 * Auto-measure is off, so RecyclerView calls this onMeasure instead of its own pass.
 */
package com.miberex.edu.manager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A vertical GridLayoutManager that measures every child, so a RecyclerView inside a scroll view
 * is as tall as all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    private final Rect mDecorInsets = new Rect();

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int spanCount = getSpanCount();
        // The width of each column after padding. For example, 1000 px with 20 px of padding on
        // each side and 3 spans gives 320 px, and integer division drops any remainder.
        int cellWidth = (widthSize - getPaddingLeft() - getPaddingRight()) / spanCount;
        int height = 0;
        int rowHeight = 0;
        int itemCount = state.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            calculateItemDecorationsForChild(child, mDecorInsets);
            int horizontal = lp.leftMargin + lp.rightMargin + mDecorInsets.left + mDecorInsets.right;
            int vertical = lp.topMargin + lp.bottomMargin + mDecorInsets.top + mDecorInsets.bottom;
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - horizontal), View.MeasureSpec.EXACTLY);
            // The height is unbounded, so each child reports its natural height; a fixed lp.height
            // still sets an exact size.
            int childHeightSpec = getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, vertical, lp.height, true);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + vertical);
            recycler.recycleView(child);
            // Closes a row after its last span or after the last item. For example, 7 items in 3
            // spans close rows at 2, 5 and 6, so the partial last row still counts.
            if (i % spanCount == spanCount - 1 || i == itemCount - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        height += getPaddingTop() + getPaddingBottom();
        // An EXACTLY height spec is kept as given; AT_MOST and UNSPECIFIED both take the summed
        // height, even when it is larger than the AT_MOST size.
        setMeasuredDimension(widthSize, heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }
}
