/*
 * Shows trial-lesson rows in item_audition. Convert forwards each item to bindAudition, which
 * loads the teacher avatar as a circle and the lesson logo. It then fills in the lesson name,
 * teacher, start time and a formatted view count, and styles a status badge from the status code.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.AuditionBean;
import com.miberex.edu.util.CountFormatter;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.utils.ResUtils;

public class AuditionAdapter extends BaseQuickAdapter<AuditionBean.DataBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, AuditionBean.DataBean item) {
        bindAudition(holder, item);
    }

    public AuditionAdapter() {
        super(R.layout.item_audition);
    }

    protected void bindAudition(BaseViewHolder helper, AuditionBean.DataBean bean) {
        ImageView teacherHead = helper.itemView.findViewById(R.id.teacher_head);
        ImageView lessonLogo = helper.itemView.findViewById(R.id.ivIcon);
        // Both image loads share one try block. If the avatar load throws, the logo load is
        // skipped, the trace is printed and binding continues with the text.
        try {
            ImageLoader.loadCircleImage(bean.getTeacherAvatar(), teacherHead);
            ImageLoader.loadImageNoTransition(bean.getLessonLogo(), lessonLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tvTitle, bean.getLessonName());
        helper.setText(R.id.playPeople_num, bean.getTeacherName());
        helper.setText(R.id.playTime, bean.getStartTime());
        // The study count is turned into a string by concatenating an empty string, then
        // formatted, then suffixed with the viewers label.
        helper.setText(R.id.see_num, CountFormatter.formatCount(bean.getCountStudy() + "") + "人观看");
        String playStatus = "";
        // Status 0 (not started), 1 (live) and 2 (ended) each set the badge background and text
        // color. The play icon is made visible only for 1, because setGone(id, true) means visible
        // in this adapter library. Any other code leaves the badge style untouched and its label
        // empty.
        switch (bean.getStatus()) {
            case 0:
                playStatus = "未开始";
                helper.setBackgroundRes(R.id.play_status, R.drawable.shape_will_play);
                helper.setTextColor(R.id.play_status, ResUtils.getColor(R.color.will_play));
                helper.setGone(R.id.iv_play, false);

                break;
            case 1:
                playStatus = "直播中";
                helper.setBackgroundRes(R.id.play_status,R.drawable.shape_playing);
                helper.setTextColor(R.id.play_status,ResUtils.getColor(R.color.text_orange2));
                helper.setGone(R.id.iv_play,true);
                break;
            case 2:
                playStatus = "已结束";
                helper.setBackgroundRes(R.id.play_status,R.drawable.shape_played);
                helper.setTextColor(R.id.play_status,ResUtils.getColor(R.color.played));
                helper.setGone(R.id.iv_play,false);
                break;

        }
        helper.setText(R.id.play_status, playStatus);
    }
}
