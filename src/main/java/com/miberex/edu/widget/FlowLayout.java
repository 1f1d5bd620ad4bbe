/*
 * Lays children out in wrapping rows, or in wrapping columns when the orientation is vertical,
 * with spacing taken per child or from the layout. onMeasure does the real work. It measures each
 * child, decides where lines break, stores each child's top-left corner in its
 * FlowLayout.LayoutParams through setPosition and derives the layout's own size. onLayout only
 * reads those stored positions back, so it relies on the measure pass before it. In the code,
 * "length" is the size along the flow and "cross" the size across it, which lets one loop serve
 * both orientations.
 */
package com.miberex.edu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.miberex.edu.R;

public class FlowLayout extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    /**
     * Layout-wide spacing in pixels, used for any child whose own LayoutParams leave the spacing
     * unset.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * Read from XML; any value other than 0 is treated as vertical flow.
     */
    private int orientation = 0;//流布局排列方向，水平
    private boolean debugDraw = false;//是否绘制测试看一行所占的宽度
    private boolean singleLine = false;//是否单航显示
    /**
     * Index of the first child onLayout skips in single-line mode. onMeasure sets it to the child
     * count, then lowers it to the first overflowing child, never below 1.
     */
    private int singleLineIndex = 0;

    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //流布局测量宽高，排列方向上的可用长度与测量模式
        int selfLength = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();// 自身宽度
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();// 自身高度
        int mode = MeasureSpec.getMode(widthMeasureSpec);// 宽度测量模式，确定的，最多，未指定
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);// 高度测量模式
        // For vertical flow the height and its mode replace the width, so selfLength is the
        // available length along the flow in both orientations.
        if (orientation != ORIENTATION_HORIZONTAL) {//垂直方向排列时按高度计算
            selfLength = selfHeight;
            mode = modeHeight;
        }

        int count = getChildCount();// 孩子数量

        // Resetting to the count means that, with no overflow, onLayout places every child.
        if (singleLine) {//单行显示
            //单行模式重置最大索引
            singleLineIndex = count;
        }

        // lineLength and lineCross include the spacing after each child. usedCross adds the
        // current line without its trailing cross spacing, so the last line adds no gap to the
        // total.
        int lineLength = 0;// 当前行已用长度（含间距）
        int usedLength = 0;// 最长一行的长度
        int usedCross = 0;// 所有行累计厚度
        int lineCross = 0;// 当前行厚度（含间距）
        int lineCrossNoSpacing = 0;// 当前行厚度（不含间距）
        int lineOffset = 0;// 当前行起始位置

        // Example, horizontal, inner width 200, three 80-wide children, spacing 10: child 0 ends
        // at tempLength 80 (lineLength 90) and child 1 ends at 170 (lineLength 180). Child 2 would
        // end at 260 > 200, so it opens a new line at offset lineCross with tempLength 80.
        // usedLength ends as 170.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children take no space and get no new position.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The cast holds because checkLayoutParams and the generateLayoutParams overrides give
            // every added child FlowLayout.LayoutParams. Each child is then measured against the
            // whole inner size, not the space left on its line.
            FlowLayout.LayoutParams childParams = (FlowLayout.LayoutParams) child.getLayoutParams();
            //测量单个child自身宽高
            child.measure(
                    getChildMeasureSpec(
                            widthMeasureSpec,
                            getPaddingLeft() + getPaddingRight(),
                            childParams.width
                    ),
                    getChildMeasureSpec(
                            heightMeasureSpec,
                            getPaddingTop() + getPaddingBottom(),
                            childParams.height
                    )
            );

            int horzSpacing = getHorizontalSpacing(childParams);
            int vertSpacing = getVerticalSpacing(childParams);

            int childWidth = child.getMeasuredWidth();// 孩子宽度
            int childHeight = child.getMeasuredHeight();// 孩子高度

            //排列方向上的长度与间距，以及另一方向上的厚度与间距
            int childLength;
            int childSpacing;
            int childCross;
            int crossSpacing;
            // Maps width and height onto length and cross so the rest of the loop is
            // orientation-free.
            if (orientation == ORIENTATION_HORIZONTAL) {
                childLength = childWidth;
                childSpacing = horzSpacing;
                childCross = childHeight;
                crossSpacing = vertSpacing;
            } else {
                childLength = childHeight;
                childSpacing = vertSpacing;
                childCross = childWidth;
                crossSpacing = horzSpacing;
            }

            //计算加上当前view后的行长度
            int tempLength = lineLength + childLength;
            // lineLength carries the trailing spacing for the next child, while the overflow
            // checks use tempLength, which lacks it. Spacing after the last child of a line
            // therefore never forces a wrap.
            lineLength = tempLength + childSpacing;

            //为了单航模式提前退出，避免多余计算
            if (singleLine && tempLength > selfLength) {//单行显示，如果行宽超出直接跳出
                //标记最大索引
                singleLineIndex = i;
                // When even the first child is too long, index 1 still lets onLayout place that
                // one child.
                if (singleLineIndex == 0) {//索引至少1个
                    singleLineIndex = 1;
                }
                // Leaving the loop here means this child and later ones get no position, and the
                // measured size covers only the children before it.
                break;
            }

            // A line breaks when the child sets newLine, or when, under a bounded mode, it would
            // end past the available length. With UNSPECIFIED, children stay on one line unless
            // newLine is set. A break on the very first child adds a lineCross of 0, so that line
            // still starts at offset 0.
            if (childParams.newLine || (mode != MeasureSpec.UNSPECIFIED && tempLength > selfLength)) {
                // 换行
                lineOffset += lineCross;// 累计厚度
                // The new line starts with this child alone: its thickness includes crossSpacing,
                // and its length includes the spacing after it.
                lineCross = childCross + crossSpacing;// 新的一行厚度
                lineLength = childLength + childSpacing;// 新的一行长度
                lineCrossNoSpacing = childCross;
                tempLength = childLength;
            }
            // The line is as thick as its thickest child; the spacing-free copy feeds the final
            // size.
            lineCross = Math.max(lineCross, crossSpacing + childCross);
            lineCrossNoSpacing = Math.max(lineCrossNoSpacing, childCross);

            // tempLength is where this child ends along the flow, so subtracting its own length
            // gives its start; lineOffset places it across the flow.
            int childLeft;
            int childTop;
            if (orientation == ORIENTATION_HORIZONTAL) {
                childLeft = getPaddingLeft() + tempLength - childWidth;
                childTop = getPaddingTop() + lineOffset;
            } else {
                childLeft = getPaddingLeft() + lineOffset;
                childTop = getPaddingTop() + tempLength - childHeight;
            }
            // Stored for onLayout, which places the child here using its measured size.
            childParams.setPosition(childLeft, childTop);

            // Both totals are updated for every child, so after the loop usedLength is the longest
            // line and usedCross ends at the last line.
            usedLength = Math.max(usedLength, tempLength);
            usedCross = lineOffset + lineCrossNoSpacing;
        }

        // 最终尺寸包括 自身尺寸 + 内边距
        int totalLength;
        int totalCross;
        // Padding is added on the side matching each axis: left and right go with width, top and
        // bottom with height.
        if (orientation == ORIENTATION_HORIZONTAL) {
            totalLength = usedLength + (getPaddingLeft() + getPaddingRight());
            totalCross = usedCross + (getPaddingBottom() + getPaddingTop());
        } else {
            totalLength = usedLength + (getPaddingBottom() + getPaddingTop());
            totalCross = usedCross + (getPaddingLeft() + getPaddingRight());
        }

        //resolveSize获取测量结果应该时测量宽度和高度,解决溢出问题
        if (orientation == ORIENTATION_HORIZONTAL) {
            // resolveSize uses the spec size under EXACTLY, caps the content size at it under
            // AT_MOST and keeps the content size under UNSPECIFIED.
            setMeasuredDimension(
                    resolveSize(totalLength, widthMeasureSpec),
                    resolveSize(totalCross, heightMeasureSpec)
            );
        } else {
            setMeasuredDimension(
                    resolveSize(totalCross, widthMeasureSpec),
                    resolveSize(totalLength, heightMeasureSpec)
            );
        }
    }


    /**
     * Per-child spacing wins when set; otherwise the layout-wide value applies.
     */
    private int getVerticalSpacing(FlowLayout.LayoutParams params) {
        return params.hasVerticalSpacing() ? params.verticalSpacing : verticalSpacing;
    }

    private int getHorizontalSpacing(FlowLayout.LayoutParams params) {
        return params.hasHorizontalSpacing() ? params.horizontalSpacing : horizontalSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // singleLineIndex comes from the latest measure pass and only matters in single-line
            // mode.
            if (singleLine && singleLineIndex == i) {
                //单航显示时超出索引直接跳出
                break;
            }
            View child = getChildAt(i);
            FlowLayout.LayoutParams childParams = (FlowLayout.LayoutParams) child.getLayoutParams();
            int childLeft = childParams.x;
            int childTop = childParams.y;
            // 布局孩子
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    /**
     * Only sets the flag, which the next measure and layout pass read.
     */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The debug overlay is drawn after each child, so it lies on top of that child.
        boolean more = super.drawChild(canvas, child, drawingTime);

        drawDebugLines(canvas, child);

        return more;
    }


    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other types makes addView convert them through generateLayoutParams, which
        // keeps the casts in measure, layout and debug drawing valid.
        return p instanceof FlowLayout.LayoutParams;
    }


    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }


    protected FlowLayout.LayoutParams createDefaultLayoutParams() {
        // Children added without params get wrap_content in both directions.
        return new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }


    public FlowLayout.LayoutParams createLayoutParams(AttributeSet attrs) {
        return new FlowLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    protected FlowLayout.LayoutParams convertLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over from foreign params; spacing stays unset and newLine
        // false.
        return new FlowLayout.LayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return convertLayoutParams(p);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every read below falls back to
        // its default.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        //索引对应styleable中的属性顺序
        try {
            horizontalSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = attributes.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            orientation = attributes.getInteger(R.styleable.FlowLayout_orientation, ORIENTATION_HORIZONTAL);
            debugDraw = attributes.getBoolean(R.styleable.FlowLayout_debugDraw, false);
            singleLine = attributes.getBoolean(R.styleable.FlowLayout_singleLine, false);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            attributes.recycle();
        }
    }


    private void drawDebugLines(Canvas canvas, View child) {
        // Overlay per child: a yellow arrow for the child's own spacing, a green one for the
        // layout-wide spacing and a red tick where a child has newLine set.
        if (!debugDraw) {
            return;
        }

        Paint debugPaint = createDebugPaint(Color.YELLOW);
        Paint debugPaintGlobal = createDebugPaint(Color.GREEN);
        Paint debugPaintNewLine = createDebugPaint(Color.RED);

        FlowLayout.LayoutParams childParams = (FlowLayout.LayoutParams) child.getLayoutParams();

        //draw horizontal spacing
        if (childParams.horizontalSpacing > 0) {//绘制孩子与兄弟孩子的间距
            // The arrow starts mid-height on the child's right edge and runs the spacing length;
            // the two 4-pixel strokes form its head.
            float lineStartX = child.getRight();
            float lineStartY = child.getTop() + (child.getHeight() / 2.0f);
            canvas.drawLine(lineStartX, lineStartY, lineStartX + childParams.horizontalSpacing, lineStartY,
                    debugPaint);
            canvas.drawLine(lineStartX + childParams.horizontalSpacing - 4, lineStartY - 4, lineStartX +
                    childParams.horizontalSpacing, lineStartY, debugPaint);
            canvas.drawLine(lineStartX + childParams.horizontalSpacing - 4, lineStartY + 4, lineStartX +
                    childParams.horizontalSpacing, lineStartY, debugPaint);
        } else if (horizontalSpacing > 0) {
            float lineStartX = child.getRight();
            float lineStartY = child.getTop() + (child.getHeight() / 2.0f);
            canvas.drawLine(lineStartX, lineStartY, lineStartX + horizontalSpacing, lineStartY, debugPaintGlobal);
            canvas.drawLine(lineStartX + horizontalSpacing - 4, lineStartY - 4, lineStartX + horizontalSpacing,
                    lineStartY, debugPaintGlobal);
            canvas.drawLine(lineStartX + horizontalSpacing - 4, lineStartY + 4, lineStartX + horizontalSpacing,
                    lineStartY, debugPaintGlobal);
        }

        //draw vertical spacing
        if (childParams.verticalSpacing > 0) {
            // Same arrow pointing down from the middle of the child's bottom edge.
            float lineStartX = child.getLeft() + (child.getWidth() / 2.0f);
            float lineStartY = child.getBottom();
            canvas.drawLine(lineStartX, lineStartY, lineStartX, lineStartY + childParams.verticalSpacing,
                    debugPaint);
            canvas.drawLine(lineStartX - 4, lineStartY + childParams.verticalSpacing - 4, lineStartX,
                    lineStartY + childParams.verticalSpacing, debugPaint);
            canvas.drawLine(lineStartX + 4, lineStartY + childParams.verticalSpacing - 4, lineStartX,
                    lineStartY + childParams.verticalSpacing, debugPaint);
        } else if (verticalSpacing > 0) {
            float lineStartX = child.getLeft() + (child.getWidth() / 2.0f);
            float lineStartY = child.getBottom();
            canvas.drawLine(lineStartX, lineStartY, lineStartX, lineStartY + verticalSpacing, debugPaintGlobal);
            canvas.drawLine(lineStartX - 4, lineStartY + verticalSpacing - 4, lineStartX, lineStartY +
                    verticalSpacing, debugPaintGlobal);
            canvas.drawLine(lineStartX + 4, lineStartY + verticalSpacing - 4, lineStartX, lineStartY +
                    verticalSpacing, debugPaintGlobal);
        }

        //draw line indicator
        if (childParams.newLine) {
            // A 12-pixel tick across the flow direction marks the child's leading edge.
            if (orientation == ORIENTATION_HORIZONTAL) {
                float x = child.getLeft();
                float y = child.getTop() + (child.getHeight() / 2.0f);
                canvas.drawLine(x, y - 6, x, y + 6, debugPaintNewLine);
            } else {
                float x = child.getLeft() + (child.getWidth() / 2.0f);
                float y = child.getTop();
                canvas.drawLine(x - 6, y, x + 6, y, debugPaintNewLine);
            }
        }
    }

    /**
     * Thin 2-pixel anti-aliased stroke used for every overlay line.
     */
    private Paint createDebugPaint(int color) {
        Paint debugPaint = new Paint();
        debugPaint.setAntiAlias(true);
        debugPaint.setColor(color);
        debugPaint.setStrokeWidth(2);
        return debugPaint;
    }


    /**
     * Per-child settings from the FlowLayout_LayoutParams styleable, plus the position that
     * onMeasure computes. x and y are the child's left and top in the layout's coordinates.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * -1 marks a spacing as not given, so the layout-wide value is used.
         */
        private static int UNSET = -1;
        private int horizontalSpacing = UNSET;
        private int verticalSpacing = UNSET;
        private boolean newLine = false;
        private int x;
        private int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            readAttributes(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public boolean hasHorizontalSpacing() {
            return horizontalSpacing != UNSET;
        }

        public boolean hasVerticalSpacing() {
            return verticalSpacing != UNSET;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        private void readAttributes(Context context, AttributeSet attrs) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);

            //索引对应styleable中的属性顺序
            try {
                // Defaulting to UNSET means an absent attribute keeps the layout-wide spacing.
                horizontalSpacing = attributes.getDimensionPixelSize(0, UNSET);
                verticalSpacing = attributes.getDimensionPixelSize(2, UNSET);
                newLine = attributes.getBoolean(1, false);
            } finally {
                attributes.recycle();
            }
        }
    }
}
