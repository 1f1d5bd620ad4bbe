/*
 * Lists users who gave a like, reusing the student list row layout for each one.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.DianZanBean;
import com.miberex.edu.util.ImageLoader;

public class DianZanAdapter extends BaseQuickAdapter<DianZanBean.DataBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, DianZanBean.DataBean item) {
        bindLike(holder, item);
    }

    public DianZanAdapter() {
        super(R.layout.item_student_list);
    }

    protected void bindLike(BaseViewHolder helper, DianZanBean.DataBean bean) {
        // The username goes into the name view, and the like's create time into the view that the
        // layout reserves for a student number. The head portrait is loaded as a circle on every
        // bind.
        helper.setText(R.id.adapter_student_name_tv, bean.getUsername());
        helper.setText(R.id.adapter_student_number_tv, bean.getCreateTime());
        ImageView userHead = helper.itemView.findViewById(R.id.adapter_student_iv);
        ImageLoader.loadCircleImage(bean.getHeadPortrait(), userHead);
    }
}
