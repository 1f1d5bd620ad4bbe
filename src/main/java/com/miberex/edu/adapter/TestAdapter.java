/*
 * Expandable two-level list: view type 0 rows (KeChengLieBiao, layout item_list_two) expand or
 * collapse when tapped, and type 1 rows (TwoBean, layout item_ke_cheng_list) show a toast with
 * their content when tapped. The layout for each row is chosen from the item's MultiItemEntity
 * type through the pairs registered in the constructor.
 */
package com.miberex.edu.adapter;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miberex.edu.R;
import com.miberex.edu.bean.KeChengLieBiao;
import com.miberex.edu.bean.TwoBean;

import java.util.List;

public class TestAdapter extends BaseMultiItemQuickAdapter {


    /**
     * Type value 0, tied to item_list_two in the constructor and expected to hold KeChengLieBiao
     * items.
     */
    public static final int TYPE_COURSE_LIST = 0;

    /**
     * Type value 1, tied to item_ke_cheng_list and expected to hold TwoBean items.
     */
    public static final int TYPE_TWO_ITEM = 1;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindEntity(helper, (MultiItemEntity) item);
    }

    public TestAdapter(List data) {
        super(data);
        this.addItemType(TYPE_COURSE_LIST, R.layout.item_list_two);
        this.addItemType(TYPE_TWO_ITEM, R.layout.item_ke_cheng_list);
    }


    protected void bindEntity(final BaseViewHolder holder, MultiItemEntity item) {
        // Branches on the holder's view type, which comes from the item's type; an item whose
        // class does not match its type fails the cast.
        switch (holder.getItemViewType()) {
            case TYPE_COURSE_LIST:
                final KeChengLieBiao course = (KeChengLieBiao) item;
                holder.setText(R.id.title, course.getContent());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than at bind time, because
                        // expanding or collapsing rows above it moves this row.
                        int pos = holder.getAdapterPosition();
                        // Each tap toggles the row: expand inserts its children below it and
                        // collapse removes them.
                        if (course.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_TWO_ITEM:
                final TwoBean bean = (TwoBean) item;
                holder.setText(R.id.tv_name, bean.getContent());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(mContext, bean.getContent(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
        }
    }

}
