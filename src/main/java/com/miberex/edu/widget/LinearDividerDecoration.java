/*
 * Draws a divider after each attached child of a RecyclerView, below it in VERTICAL mode or to its
 * right in HORIZONTAL mode, and getItemOffsets reserves the same dividerSize on that side. The
 * shorter constructors all end in the four-argument one, which falls back to a drawable resource
 * and VERTICAL. padding insets the divider from both ends of the cross axis. setDrawLastDivider
 * changes only drawing, not the reserved space.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miberex.edu.R;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    private Drawable divider;

    /**
     * Stays 1 when the constructor gets a negative size; 0 is accepted.
     */
    private int dividerSize = 1;

    private int orientation;

    private int padding = 0;


    /**
     * When false, the last attached child gets no divider drawn, although its offset is still
     * reserved.
     */
    private boolean drawLastDivider = true;

    /**
     * Orientation goes through setOrientation, so any value other than HORIZONTAL or VERTICAL
     * throws IllegalArgumentException.
     */
    public LinearDividerDecoration(Context context, int dividerSize, Drawable divider, int orientation) {

        if (dividerSize >= 0) {
            this.dividerSize = dividerSize;
        }
        if (divider == null) {
            this.divider = context.getResources().getDrawable(R.drawable.drawable_normal_divider);
        } else {
            this.divider = divider;
        }
        setOrientation(orientation);
    }

    public void setDrawLastDivider(boolean drawLastDivider){
        this.drawLastDivider = drawLastDivider;

    }
    public LinearDividerDecoration(Context context) {
        this(context, 1);
    }

    public LinearDividerDecoration(Context context, int dividerSize) {
        this(context, dividerSize, null);
    }

    public LinearDividerDecoration(Context context, int dividerSize, int padding) {
        this(context, dividerSize, null);
        // A negative padding is clamped to 0.
        this.padding = padding >= 0 ? padding : 0;
    }

    public LinearDividerDecoration(Context context, int dividerSize, int padding, Drawable divider) {
        this(context, dividerSize, divider);
        this.padding = padding >= 0 ? padding : 0;
    }

    public LinearDividerDecoration(Context context, int dividerSize, Drawable divider) {
        this(context, dividerSize, divider, VERTICAL);
    }

    /**
     * 设置分割线显示方向
     *
     * @param orientation 分割线方向
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * This is the two-argument onDraw overload, which the library's three-argument onDraw calls by
     * default; it paints before the item views.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // The left and right edges are the same for every divider; with width 1080, no parent
        // padding and padding 30, each line spans 30 to 1050.
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight() - padding;
        int childCount = parent.getChildCount();
        int count = childCount;
        if (!drawLastDivider){
            // Skips the last attached child, which is the last visible one and not necessarily the
            // adapter's last item.
            count = childCount > 0?childCount -1:childCount;
        }
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts at the child's bottom margin edge and is dividerSize tall,
            // filling the bottom offset from getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop() + padding;
        int bottom = parent.getHeight() - parent.getPaddingBottom() - padding;
        int childCount = parent.getChildCount();
        int count = childCount;
        if (!drawLastDivider){
            count = childCount > 0?childCount -1:childCount;
        }
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The horizontal case mirrors this: the strip starts at the right margin edge and
            // fills the right offset.
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved only on the trailing side, bottom or right, matching where the divider
        // is drawn.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
