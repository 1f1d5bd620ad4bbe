// Stand-in for XUI 1.0.9-support (not served here): lays up to nine pictures out in a grid of three columns (two for
// four pictures); only the members this app calls.
package com.xuexiang.xui.widget.imageview.nine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the width into three cells with a 4dp gap, gives a lone picture a square two cells plus
 * one gap wide, and lets spanType stretch the first or last picture across a whole row. This stub
 * fixes the gap at 4dp and reads no layout attributes, while the XUI view takes its gap,
 * single-picture size and maximum count from the layout.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_COUNT = 9;
    /** spanType 1: the first picture fills a whole row; 2: the last one does; anything else: no spanning. */
    private static final int SPAN_FIRST = 1;
    private static final int SPAN_LAST = 2;

    private final int mGap;
    private final List<T> mData = new ArrayList<>();
    private final List<Rect> mCells = new ArrayList<>();
    private int mSpanType;
    private NineGridImageViewAdapter<T> mAdapter;
    private ItemImageClickListener<T> mItemImageClickListener;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> listener) {
        mItemImageClickListener = listener;
    }

    public void setImagesData(List<T> list, int spanType) {
        removeAllViews();
        mData.clear();
        mSpanType = spanType;
        if (list != null) {
            mData.addAll(list.subList(0, Math.min(MAX_COUNT, list.size())));
        }
        setVisibility(mData.isEmpty() ? GONE : VISIBLE);
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            final int index = i;
            final ImageView imageView = mAdapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemImageClickListener != null) {
                        mItemImageClickListener.onItemImageClick(getContext(), imageView, index, mData);
                    }
                }
            });
            addView(imageView);
            mAdapter.onDisplayImage(getContext(), imageView, mData.get(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int content = width - getPaddingLeft() - getPaddingRight();
        int height = placeCells(content) + getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount() && i < mCells.size(); i++) {
            Rect cell = mCells.get(i);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell.width(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell.height(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < mCells.size(); i++) {
            Rect cell = mCells.get(i);
            getChildAt(i).layout(getPaddingLeft() + cell.left, getPaddingTop() + cell.top,
                    getPaddingLeft() + cell.right, getPaddingTop() + cell.bottom);
        }
    }

    /** Fills mCells for the current children and returns the height they take. */
    private int placeCells(int width) {
        mCells.clear();
        int count = getChildCount();
        if (count == 0 || width <= 0) {
            return 0;
        }
        int cell = (width - 2 * mGap) / 3;
        if (count == 1) {
            mCells.add(new Rect(0, 0, 2 * cell + mGap, 2 * cell + mGap));
            return 2 * cell + mGap;
        }
        int columns = count == 4 ? 2 : 3;
        int row = 0;
        int column = 0;
        for (int i = 0; i < count; i++) {
            int top = row * (cell + mGap);
            boolean span = (mSpanType == SPAN_FIRST && i == 0) || (mSpanType == SPAN_LAST && i == count - 1);
            if (span) {
                if (column != 0) {
                    row++;
                    top = row * (cell + mGap);
                }
                mCells.add(new Rect(0, top, width, top + cell));
                row++;
                column = 0;
            } else {
                int left = column * (cell + mGap);
                mCells.add(new Rect(left, top, left + cell, top + cell));
                if (++column == columns) {
                    column = 0;
                    row++;
                }
            }
        }
        int rows = column == 0 ? row : row + 1;
        return rows * cell + (rows - 1) * mGap;
    }
}
