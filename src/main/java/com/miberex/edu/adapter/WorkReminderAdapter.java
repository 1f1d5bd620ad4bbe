/*
 * Binds one homework-reminder row of the item_work_reminder layout. convert casts each item to
 * WorkReminderBean.DataBean and calls bindReminder. bindReminder sets the nickname, the period
 * name, a relative creation time and a fixed reminder line, then loads a round avatar and the
 * course cover.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.WorkReminderBean;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class WorkReminderAdapter extends BaseQuickAdapter {
    public WorkReminderAdapter() {
        super(R.layout.item_work_reminder);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindReminder(helper, (WorkReminderBean.DataBean) item);
    }

    protected void bindReminder(BaseViewHolder holder, WorkReminderBean.DataBean dataBean) {

        ImageView iv_head = holder.itemView.findViewById(R.id.iv_head);
        RadiusImageView iv_fengmian = holder.itemView.findViewById(R.id.iv_fengmian);

        holder.setText(R.id.name, dataBean.getNickName());
        holder.setText(R.id.classname, dataBean.getPeriodName());
        holder.setText(R.id.time, DateUtils2.friendlyTimeAgo(dataBean.getCreateTime()));
        // The reminder text is the same for every row; nothing in the bean changes it.
        holder.setText(R.id.comment_content, "记得提交本节课的作业哟！");

        // The text is set before the images, so a loader exception still leaves the row readable.
        // If the avatar load throws, the cover load is skipped.
        try {
            ImageLoader.loadCircleImage(dataBean.getAvatar(), iv_head);
            ImageLoader.loadImageNoTransition(dataBean.getCourseLogo(), iv_fengmian);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
