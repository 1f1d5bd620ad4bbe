/*
 * Lists the chapters of an on-demand course in item_class_lubo_list rows, showing each chapter's
 * period name.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.DianBoZhangJie;

public class DianBoZhangJieAdapter extends BaseQuickAdapter<DianBoZhangJie.DataBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, DianBoZhangJie.DataBean item) {
        bindChapter(holder, item);
    }

    public DianBoZhangJieAdapter() {
        super(R.layout.item_class_lubo_list);
    }

    protected void bindChapter(BaseViewHolder helper, DianBoZhangJie.DataBean bean) {
        // Registering the state view sends its taps to the adapter's child-click listener, so a
        // row's action button is handled outside this class.
        helper.addOnClickListener(R.id.adapter_class_live_state_tv);

        helper.setText(R.id.adapter_class_live_name_tv, bean.getPeriodName());
    }
}
