/*
 * Binds tag items into a flow layout. Each cell inflates adapter_item_tag, and newViewHolder keeps
 * that cell's tv_tag TextView as its holder. convert then casts the holder and the item to a
 * BiaoQianBean.DataBean and shows the item's name.
 */
package com.miberex.edu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.bean.BiaoQianBean;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class TagAdapter extends BaseTagAdapter {


    public TagAdapter(Context context) {
        super(context);
    }

    protected TextView findTagView(View view) {
        return view.findViewById(R.id.tv_tag);
    }

    protected void bindTagText(TextView textTagView, BiaoQianBean.DataBean dataBean, int position) {
        textTagView.setText(dataBean.getName());
    }

    /**
     * Returns the tv_tag TextView. convert(Object, Object, int) casts its first argument back to
     * TextView, so the two must agree.
     */
    @Override
    protected Object newViewHolder(View convertView) {
        return findTagView(convertView);
    }

    /**
     * Items must be BiaoQianBean.DataBean instances; any other item type fails the cast with a
     * ClassCastException.
     */
    @Override
    protected void convert(Object view, Object item, int position) {

        bindTagText((TextView) view, (BiaoQianBean.DataBean) item, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
