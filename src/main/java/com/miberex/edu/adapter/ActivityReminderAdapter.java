/*
 * Binds each latest-event item into an item_activity_reminder row. The constructor passes the
 * layout to the base class, and convert hands every item to bindActivity. That method fills in the
 * banner, title and date section, then a status badge whose color and background depend on the
 * status code.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.LatesEventListBean;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.utils.ResUtils;

public class ActivityReminderAdapter extends BaseQuickAdapter<LatesEventListBean.DataDTO, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, LatesEventListBean.DataDTO item) {
        bindActivity(holder, item);
    }

    public ActivityReminderAdapter() {
        super(R.layout.item_activity_reminder);
    }

    /**
     * Views are looked up by id on every bind. Text goes through the holder's setters, while the
     * logo and the badge are styled directly.
     */
    protected void bindActivity(BaseViewHolder helper, LatesEventListBean.DataDTO bean) {
        ImageView logo = helper.itemView.findViewById(R.id.events_logo);
        TextView event_status = helper.itemView.findViewById(R.id.event_status);
        // A null banner skips loading and clears any image left on a recycled row.
        if(bean.getBanner() != null){
            ImageLoader.loadImageNoTransition(bean.getBanner(),logo);
        } else {
            logo.setImageDrawable(null);
        }
        helper.setText(R.id.events_name,bean.getTitle());
        helper.setText(R.id.time,bean.getDateSection());
        // Codes 1, 3 and 4 share the grey finished style, and 2 gets white text on the processing
        // background. Any other code changes neither, so the badge keeps whatever style it already
        // had.
        switch (bean.getStatus()) {
            case 1:
            case 3:
            case 4:
                event_status.setTextColor(ResUtils.getColor(R.color.text_gary7));
                event_status.setBackground(ResUtils.getDrawable(R.drawable.shape_events_over));
                break;
            case 2:
                event_status.setTextColor(ResUtils.getColor(R.color.tr_white));
                event_status.setBackground(ResUtils.getDrawable(R.drawable.shape_processing));
                break;
        }
    }
}
