/*
 * Builds class-reminder message rows. Convert passes each item to bindClassReminder, which fills
 * in the sender name, period name and play time, and formats the message time through DateUtils2.
 * It then builds a sentence with the remaining time highlighted, loads the avatar and cover, and
 * finally styles the status badge. That sentence is made visible only for status 0.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.ClassReminderBean;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.ImageLoader;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class ClassRemaderAdapter extends BaseQuickAdapter<ClassReminderBean.DataDTO, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClassReminderBean.DataDTO item) {
        bindClassReminder(holder, item);
    }

    public ClassRemaderAdapter() {
        super(R.layout.item_message_class_reminder);
    }

    protected void bindClassReminder(BaseViewHolder helper, ClassReminderBean.DataDTO bean) {
        ImageView head_img = helper.itemView.findViewById(R.id.iv_head);
        RadiusImageView cover_img = helper.itemView.findViewById(R.id.iv_fengmian);
        helper.setText(R.id.name, bean.getNickName());
        helper.setText(R.id.classname, bean.getPeriodName());
        helper.setText(R.id.classTime, bean.getPlayTime());
        helper.setText(R.id.time, DateUtils2.friendlyTimeAgo(bean.getMsgTime()));
        // The remaining-time text is computed once and used both inside the sentence and to size
        // the highlight span, so the two stay in step.
        String ymdtime = DateUtils2.friendlyTimeAhead(bean.getYmdTime());
        SpannableString str = new SpannableString("还有" + ymdtime + " 就要上课啦！快去做好课前准备吧！");
        ForegroundColorSpan span = new ForegroundColorSpan(
                ResUtils.getResources().getColor(R.color.color_theme2));

        // highlight the remaining time that follows the two-character prefix
        str.setSpan(span, 2, 2 + ymdtime.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.comment_content, str);

        // The avatar and cover loads share one try block. An exception from the avatar load skips
        // the cover and is only printed.
        try {
            ImageLoader.loadCircleImage(bean.getAvatar(), head_img);
            ImageLoader.loadImageNoTransition(bean.getCourseLogo(), cover_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String playStatue = "";
        // Status 0 gives the not-started badge and shows the countdown sentence. Status 1 (live)
        // and 2 (ended) hide it with GONE, since setGone(id, true) means visible in this adapter
        // library. Unknown codes keep the previous badge style and visibility, and set an empty
        // label.
        switch (bean.getStatus()) {
            case 0:
                playStatue = "未开始";
                helper.setBackgroundRes(R.id.play_status, R.drawable.shape_will_play);
                helper.setTextColor(R.id.play_status, ResUtils.getColor(R.color.will_play));
                helper.setGone(R.id.comment_content,true);
                break;
            case 1:
                playStatue = "直播中";
                helper.setBackgroundRes(R.id.play_status, R.drawable.shape_playing);
                helper.setTextColor(R.id.play_status, ResUtils.getColor(R.color.text_orange2));
                helper.setGone(R.id.comment_content,false);
                break;
            case 2:
                playStatue = "已结束";
                helper.setBackgroundRes(R.id.play_status, R.drawable.shape_played);
                helper.setTextColor(R.id.play_status, ResUtils.getColor(R.color.played));
                helper.setGone(R.id.comment_content,false);
                break;
        }
        helper.setText(R.id.play_status, playStatue);
    }
}
