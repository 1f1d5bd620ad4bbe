// Stand-in for XUI 1.0.9-support (not served here): RecyclerView set-up helpers; only the members this app calls.
package com.xuexiang.xui.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.xuexiang.xui.adapter.recyclerview.DividerItemDecoration;
import com.xuexiang.xui.adapter.recyclerview.XLinearLayoutManager;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /** Vertical list with a thin line between rows. */
    public static void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL));
    }

    /** Vertical list; a positive dividerHeight (px) leaves that much space below each row. */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        recyclerView.setLayoutManager(new XLinearLayoutManager(recyclerView.getContext()));
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(spacing(dividerHeight));
        }
    }

    /** Grid of spanCount columns; a positive divider (px) leaves that much space right of and below each cell. */
    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int divider) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        if (divider > 0) {
            recyclerView.addItemDecoration(spacing(divider));
        }
    }

    private static RecyclerView.ItemDecoration spacing(final int space) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, parent.getLayoutManager() instanceof GridLayoutManager ? space : 0, space);
            }
        };
    }
}
