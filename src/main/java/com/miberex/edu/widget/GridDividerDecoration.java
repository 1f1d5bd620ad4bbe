/*
 * Spaces and paints dividers for a RecyclerView grid. getItemOffsets reserves room around each
 * item from its column and row, counted from the first item after headerCount, with the span count
 * read from a GridLayoutManager or a StaggeredGridLayoutManager. onDraw then paints the drawable
 * into the strips right of and below every attached child. Headers get no offsets and footers get
 * no horizontal offsets. When no drawable is given, a drawable resource is used; divider sizes
 * default to 1, and a negative size becomes 1.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.miberex.edu.R;

/**
 * GridView分割线组件
 *
 */

public class GridDividerDecoration extends RecyclerView.ItemDecoration {


    /**
     * 分割线drawable
     */
    private Drawable drawable = null;

    /**
     * 分割线高度
     */
    private int dividerHeight = 1;

    /**
     * 分割线宽度
     */
    private int dividerWidth = 1;

    /**
     * Header的数量
     */
    private int headerCount = 0;

    /**
     * Footer的数量
     */
    private int footerCount = 0;

    /**
     * Sets only the drawable, so both divider sizes stay 1 and the header and footer counts stay
     * 0.
     */
    public GridDividerDecoration(Context context) {
        //默认颜色是透明
        drawable = context.getResources().getDrawable(R.drawable.drawable_white_trans);
    }

    /**
     * One value serves as both width and height; 0 is kept and gives no gap, while a negative
     * value becomes 1.
     */
    public GridDividerDecoration(Context context, int dividerWidth) {
        this(context);
        if (dividerWidth < 0) dividerWidth = 1;
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerWidth;
    }

    /**
     * Does not chain to this(context), so the divider sizes keep their field defaults of 1.
     */
    public GridDividerDecoration(Context context, Drawable drawable) {
        if (drawable == null) {
            this.drawable = context.getResources().getDrawable(R.drawable.drawable_white_trans);
        } else {
            this.drawable = drawable;
        }
    }

    public GridDividerDecoration(Context context, int dividerWidth, Drawable drawable) {
        this(context, dividerWidth);
        if (drawable == null) {
            this.drawable = context.getResources().getDrawable(R.drawable.drawable_white_trans);
        } else {
            this.drawable = drawable;
        }
    }

    /**
     * Width and height are set separately here, each clamped to 1 when negative.
     */
    public GridDividerDecoration(Context context, int dividerHeight, int dividerWidth, Drawable drawable) {
        if (drawable == null) {
            this.drawable = context.getResources().getDrawable(R.drawable.drawable_white_trans);
        } else {
            this.drawable = drawable;
        }
        this.dividerHeight = dividerHeight < 0 ? 1 : dividerHeight;
        this.dividerWidth = dividerWidth < 0 ? 1 : dividerWidth;
    }

    public GridDividerDecoration(Context context, int headerCount, int dividerWidth) {
        this(context);
        // A negative header count becomes 0. Row and column math counts items from the first one
        // after the headers.
        this.headerCount = headerCount < 0 ? 0 : headerCount;
        if (dividerWidth < 0) dividerWidth = 1;
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerWidth;
    }

    /**
     * footerCount is matched against the end of the adapter's item count in getItemOffsets.
     */
    public GridDividerDecoration(Context context, int headerCount, int footerCount, int dividerWidth, Drawable drawable) {
        this(context);
        this.headerCount = headerCount < 0 ? 0 : headerCount;
        this.footerCount = footerCount < 0 ? 0 : footerCount;
        if (dividerWidth < 0) dividerWidth = 1;
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerWidth;
        if (drawable == null) {
            this.drawable = context.getResources().getDrawable(R.drawable.drawable_white_trans);
        } else {
            this.drawable = drawable;
        }
    }

    /**
     * Horizontal strips are drawn first, then vertical ones, so the vertical strips paint over the
     * crossings.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * 画横向分割线
     *
     * @param c      Canvas
     * @param parent 父控件RecyclerView
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // Loops over attached children only, not adapter items, and draws a strip under every
        // child whatever its row.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Extending right by dividerWidth also fills the crossing with the vertical gap; a
            // child spanning 0 to 100 with width 6 gets a strip from 0 to 106.
            int right = child.getRight() + params.rightMargin + dividerWidth;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;

            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }

    /**
     * 画竖直分割线
     *
     * @param c      Canvas
     * @param parent 父控件RecyclerView
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical strip starts at the child's right margin edge and covers the child's
            // height plus its vertical margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerWidth;

            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }

    /**
     * 是不是最后一列
     *
     * @param parent        RecyclerView
     * @param pos           子项的位置
     * @param spanCount     每行显示的数
     * @param childCount    子项总数
     * @return  判断结果值
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        // pos and childCount are already shifted past the headers, and each item counts as one
        // span; in a grid with spanCount 3, pos 5 gives (5+1)%3 == 0, so it is the last column.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Horizontal staggered grids take the tail past the last full group. With childCount
            // 10 and spanCount 3, pos >= 9. When childCount is a multiple of spanCount, the last
            // full group matches.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                //横向（水平行）
                int remainder = childCount % spanCount == 0 ? spanCount : childCount % spanCount;
                if (pos >= childCount - remainder) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 最后一行
     *
     * @param parent        RecyclerView
     * @param pos           子项的位置
     * @param spanCount     每行显示的数
     * @param childCount    子项总数
     * @return  判断结果值
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            //总行数
            int rowCount = childCount % spanCount == 0 ? childCount / spanCount : childCount / spanCount + 1;
            return rowCount == pos / spanCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grids treat the trailing partial group as the last row; with
                // 10 items and 3 spans, the remainder is 1, so only pos 9 qualifies.
                int remainder = childCount % spanCount == 0 ? spanCount : childCount % spanCount;
                if (pos >= childCount - remainder) {
                    return true;
                }
            } else {
                //横向（水平行）
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取每行列数
     *
     * @param parent    RecyclerView
     * @return  每行显示列数
     */
    private int getSpanCount2(RecyclerView parent) {
        // Returns -1 for any other layout manager.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gLayoutManager = (GridLayoutManager) layoutManager;
            return gLayoutManager.getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            return sLayoutManager.getSpanCount();
        }
        return -1;
    }

    /**
     * 设置子项分割线
     *
     * @param outRect   Rect类
     * @param view      View
     * @param parent    RecyclerView
     * @param state     State
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This is the layout position, which still includes the headers.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's full item count, including headers and footers; only headers are
        // subtracted below, so footers count as cells in the last-row check.
        int childCount = parent.getAdapter().getItemCount();

        boolean isLastRow = isLastRow(parent, itemPosition - headerCount, spanCount, childCount - headerCount);
        boolean isLastColumn = isLastColumn(parent, itemPosition - headerCount, spanCount, childCount - headerCount);
        int right;
        int bottom;
        int left;
        int top;

        //总横向偏移
        int totalHOffset = (spanCount - 1) * dividerWidth;
        // Each item gets (spanCount-1)*dividerWidth/spanCount in total, so cells stay equal and
        // every gap equals dividerWidth. With spanCount 3 and width 6, columns get (0,4), (2,2)
        // and (4,0). Integer division truncates, but no offset is negative.
        int leftOffset = (itemPosition - headerCount) % spanCount;
        //左边偏移量
        left = leftOffset * dividerWidth / spanCount;
        //右边偏移量
        right = dividerWidth - (leftOffset + 1) * dividerWidth / spanCount;
        //底部偏移量
        bottom = dividerHeight;
        //顶部偏移量
        top = 0;

        // The last row gets no bottom offset, so no empty strip is left under the grid.
        if (isLastRow) {
            bottom = 0;
        }
        // For a grid, the formula already yields 0 in the final column (6 - 3*6/3 = 0); this check
        // also applies the staggered rules from isLastColumn.
        if (isLastColumn) {
            right = 0;
        }
        // Headers lose every offset. For position 0 with one header and spanCount 3, leftOffset is
        // (0-1)%3 = -1 in Java, which would give left -2 with width 6; this reset avoids it.
        if (headerCount > 0 && itemPosition < headerCount) {
            //header不设置分割线
            top = 0;
            bottom = 0;
            right = 0;
            left = 0;
        }
        // With 20 items and 2 footers, positions 18 and 19 lose their left and right offsets but
        // keep their bottom offset unless they are in the last row.
        if (footerCount > 0 && itemPosition >= childCount - footerCount) {
            //footer不设置分割线
            right = 0;
            left = 0;
        }
        outRect.set(left, top, right, bottom);
    }
}
