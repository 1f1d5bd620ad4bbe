/*
 * Shows past search terms, one string per row, in item_search_layout with a history icon drawn to
 * the left of the text.
 */
package com.miberex.edu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.xuexiang.xui.utils.ResUtils;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        bindSearchHistory(holder, item);
    }

    protected void bindSearchHistory(BaseViewHolder helper, String item) {
        TextView textView = (TextView) helper.itemView.findViewById(R.id.tv_text);
        Drawable drawable = ResUtils.getResources().getDrawable(R.mipmap.ic_history);
        // The icon is set on every bind at its intrinsic size, so every row from this adapter
        // carries it even though the layout is shared with recommendation rows.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setText(item);
    }
}
