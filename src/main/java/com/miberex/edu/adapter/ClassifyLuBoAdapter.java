/*
 * Lists the recorded periods of a classified course in item_class_lubo_list rows. It binds only
 * each period's name into the name text view and sets no click targets or status styling.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ClassifyBean;

public class ClassifyLuBoAdapter extends BaseQuickAdapter<ClassifyBean.DataBean.RecordBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassifyBean.DataBean.RecordBean item) {
        bindRecord(holder,item);
    }

    public ClassifyLuBoAdapter() {
        super(R.layout.item_class_lubo_list);
    }

    protected void bindRecord(BaseViewHolder helper, ClassifyBean.DataBean.RecordBean bean){
        helper.setText(R.id.adapter_class_live_name_tv,bean.getPeriodName());
    }
}
