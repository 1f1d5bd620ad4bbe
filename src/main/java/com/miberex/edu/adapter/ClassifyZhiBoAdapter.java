/*
 * Lists the live periods of a classified course. Each row shows the period name and the play time
 * prefixed with the live label. It also shows a state button chosen from two string fields:
 * isStatus first, then status.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ClassifyBean;

public class ClassifyZhiBoAdapter extends BaseQuickAdapter<ClassifyBean.DataBean.LiveBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassifyBean.DataBean.LiveBean liveBean) {
        bindLive(holder, liveBean);
    }

    public ClassifyZhiBoAdapter() {
        super(R.layout.adapter_class_live_list);
    }

    protected void bindLive(BaseViewHolder helper, ClassifyBean.DataBean.LiveBean bean) {
        helper.setText(R.id.adapter_class_live_name_tv, bean.getPeriodName());
        helper.setText(R.id.adapter_class_live_time_tv, "直播" + bean.getPlayTime());
        String status = bean.getStatus();
        String isStatus=bean.getIsStatus();
        TextView statue = helper.itemView.findViewById(R.id.adapter_class_live_state_tv);
        // An isStatus of "0" or "2" shows the replay label in the filled theme style with white
        // text, whatever status holds. Only "1" looks at status, and other values leave the button
        // unchanged.
        switch (isStatus) {
            case "0":

            case "2":

                statue.setText("回放");
                statue.setBackgroundResource(R.drawable.round_theme_bg_mid);
                statue.setTextColor(this.mContext.getResources().getColor(R.color.color_white));
                break;

            case "1":
                // Under isStatus "1", a status of "0" or "2" shows not started on a bordered
                // background in the theme color, and "1" shows play in the filled style. For
                // example, isStatus "1" with status "2" reads not started.
                switch (status) {
                    case "2":

                    case "0":
                        statue.setText("未开始");
                        statue.setBackgroundResource(R.drawable.shape_blue_biankuang);
                        statue.setTextColor(this.mContext.getResources().getColor(R.color.color_theme));

                        break;
                    case "1":
                        statue.setText("播放");
                        statue.setBackgroundResource(R.drawable.round_theme_bg_mid);
                        statue.setTextColor(this.mContext.getResources().getColor(R.color.color_white));

                        break;
                }
                break;

        }
    }
}
