/*
 * Binds one class summary row of the adapter_task_class layout. convert casts each item to
 * WorkClassListBean.DataBean and passes it to bindClassItem. bindClassItem loads the course logo
 * into the thumbnail, then sets the course name, the total works count and the submit count.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.WorkClassListBean;
import com.miberex.edu.util.ImageLoader;

public class WorkClassListAdapter extends BaseQuickAdapter {
    public WorkClassListAdapter() {
        super(R.layout.adapter_task_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassItem(helper, (WorkClassListBean.DataBean) item);
    }

    protected void bindClassItem(BaseViewHolder holder, WorkClassListBean.DataBean classListBean) {
        ImageView imageView = holder.itemView.findViewById(R.id.adapter_task_class_thumb_iv);

        // Unlike the other loads in these adapters, this call has no try/catch, so an exception
        // from the loader ends the bind before any text is set.
        ImageLoader.loadImageNoTransition(classListBean.getCourseLogo(), imageView);

        holder.setText(R.id.adapter_task_class_name_tv, classListBean.getCourseName());
        // Both counts get the "份" suffix; for example, an opus count of 3 shows as "3份".
        holder.setText(R.id.adapter_task_class_total_tv, classListBean.getOpusCount() + "份");
        holder.setText(R.id.adapter_task_class_my_tv, classListBean.getSubmitCount() + "份");
    }
}
