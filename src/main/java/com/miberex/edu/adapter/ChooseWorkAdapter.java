/*
 * Lists tasks to choose from in adapter_task_choose rows, showing each task name, its end time and
 * a submitted or not-submitted state.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ChooseWorkBean;

public class ChooseWorkAdapter extends BaseQuickAdapter<ChooseWorkBean.DataBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChooseWorkBean.DataBean item) {
        bindChooseWork(holder,item);
    }

    public ChooseWorkAdapter() {
        super(R.layout.adapter_task_choose);
    }

    protected  void bindChooseWork(BaseViewHolder helper, ChooseWorkBean.DataBean bean){
        helper.setText(R.id.adapter_task_choose_name_tv,bean.getTask());
        helper.setText(R.id.adapter_task_choose_time_tv,bean.getOpusEndTime());

        // Only the exact string "1" counts as submitted and is shown in grey. Any other value
        // shows the not-submitted label in the theme color, read through the base adapter's
        // mContext.
        boolean isSubmitted = bean.getIsSub().equals("1");
        helper.setText(R.id.adapter_task_choose_state_tv,isSubmitted ? "已提交" : "未提交");
        helper.setTextColor(R.id.adapter_task_choose_state_tv,mContext.getResources().getColor(isSubmitted ? R.color.color_tv_grey : R.color.color_theme));
    }
}
