/*
 * Binds each event to an item_lates_event_list row: banner image, title, date range and a status
 * badge. convert forwards to bindItem, which loads the banner without a transition and styles the
 * badge by status code. The badge's text is not set here, only its colour and background.
 */
package com.miberex.edu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.LatesEventListBean;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.utils.ResUtils;

public class LatesEventsListAdapter extends BaseQuickAdapter<LatesEventListBean.DataDTO, BaseViewHolder> {
    public LatesEventsListAdapter() {
        super(R.layout.item_lates_event_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, LatesEventListBean.DataDTO item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LatesEventListBean.DataDTO model) {
        ImageView img_course = helper.itemView.findViewById(R.id.events_logo);
        TextView tv_event_status = helper.itemView.findViewById(R.id.event_status);

        // A null banner skips loading and clears the image left from the view's earlier row.
        if (model.getBanner() != null) {
            ImageLoader.loadImageNoTransition(model.getBanner(), img_course);
        } else {
            img_course.setImageDrawable(null);
        }

        // The title and date range come straight from the model, with no formatting here.
        helper.setText(R.id.events_name, model.getTitle());
        helper.setText(R.id.time, model.getDateSection());

        // Status 2 gets the white processing style, while 1, 3 and 4 share the grey ended style.
        // Any other code sets nothing, so a recycled view keeps the previous event's badge style.
        switch (model.getStatus()) {
            case (1)://已结束
                tv_event_status.setTextColor(ResUtils.getColor(R.color.text_gary7));//已结束
                tv_event_status.setBackground(ResUtils.getDrawable(R.drawable.shape_events_over));
                break;
            case (2)://进行中
                tv_event_status.setTextColor(ResUtils.getColor(R.color.tr_white));//进行中
                tv_event_status.setBackground(ResUtils.getDrawable(R.drawable.shape_processing));
                break;
            case (3)://已结束
                tv_event_status.setTextColor(ResUtils.getColor(R.color.text_gary7));//已结束
                tv_event_status.setBackground(ResUtils.getDrawable(R.drawable.shape_events_over));
                break;
            case (4)://已结束
                tv_event_status.setTextColor(ResUtils.getColor(R.color.text_gary7));//已结束
                tv_event_status.setBackground(ResUtils.getDrawable(R.drawable.shape_events_over));
                break;
        }
    }
}
