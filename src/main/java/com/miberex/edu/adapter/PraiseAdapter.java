/*
 * Lists users who praised something in the item_student_list2 layout, showing each name, a
 * relative time from DateUtils2 and a circular avatar.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.PraiseListBean;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;

public class PraiseAdapter extends BaseQuickAdapter<PraiseListBean.DataBean, BaseViewHolder> {
    public PraiseAdapter() {
        super(R.layout.item_student_list2);
    }

    @Override
    protected void convert(BaseViewHolder holder, PraiseListBean.DataBean item) {
        bindPraise(holder, item);
}

    protected void bindPraise(BaseViewHolder helper, PraiseListBean.DataBean item) {
        helper.setText(R.id.adapter_student_name_tv, item.getName());
        // The view with id adapter_student_number_tv receives the relative time text produced from
        // the creation time.
        helper.setText(R.id.adapter_student_number_tv, DateUtils2.friendlyTimeAgo(item.getCreateTime()));
        ImageView imageView = helper.itemView.findViewById(R.id.adapter_student_iv);
        ImageLoader.loadCircleImage(item.getAvatar(), imageView);
    }
}
