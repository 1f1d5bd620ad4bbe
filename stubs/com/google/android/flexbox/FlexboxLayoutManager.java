// Stand-in for Flexbox 1.0 support build (com.google.android:flexbox, not served here): a RecyclerView
// LayoutManager that lays items out left to right, packed at the line start, and (with FlexWrap.WRAP)
// moves an item that does not fit to the next line. Scrolls vertically. Only ROW / WRAP / FLEX_START.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexDirection = FlexDirection.ROW;
    private int mFlexWrap = FlexWrap.WRAP;
    private int mJustifyContent = JustifyContent.FLEX_START;
    private int mScrollOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        if (mFlexDirection != flexDirection) {
            mFlexDirection = flexDirection;
            requestLayout();
        }
    }

    public void setFlexWrap(int flexWrap) {
        if (mFlexWrap != flexWrap) {
            mFlexWrap = flexWrap;
            requestLayout();
        }
    }

    public void setJustifyContent(int justifyContent) {
        if (mJustifyContent != justifyContent) {
            mJustifyContent = justifyContent;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            mScrollOffset = 0;
            mContentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int lineTop = getPaddingTop();
        int lineHeight = 0;
        // Only the wrap mode is read here. The direction and justify-content values kept by the
        // setters are ignored, so a column direction or a spaced alignment still gives
        // left-to-right rows packed at the line start, unlike the Flexbox library, which honours
        // both.
        boolean wrap = mFlexWrap == FlexWrap.WRAP;
        // Every item is fetched, added and laid out on each pass, off-screen ones included, unlike
        // the library, which lays out only the visible range and recycles the rest.
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (wrap && x > left && x + w > right) {
                x = left;
                lineTop += lineHeight;
                lineHeight = 0;
            }
            int top = lineTop - mScrollOffset;
            layoutDecorated(child, x + lp.leftMargin, top + lp.topMargin,
                    x + lp.leftMargin + getDecoratedMeasuredWidth(child),
                    top + lp.topMargin + getDecoratedMeasuredHeight(child));
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        mContentHeight = lineTop + lineHeight + getPaddingBottom();
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        if (mScrollOffset > maxOffset) {
            offsetChildrenVertical(mScrollOffset - maxOffset);
            mScrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, mScrollOffset + dy));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
