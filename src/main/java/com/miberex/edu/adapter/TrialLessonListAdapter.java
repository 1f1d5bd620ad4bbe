/*
 * Binds trial lessons to rows that show the teacher, a formatted watch count, a cover image, a
 * start time and a play-status badge. The status code picks the badge text, background, animated
 * icon and whether the start time is visible.
 */
package com.miberex.edu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.TrialLessonBean;
import com.miberex.edu.util.CountFormatter;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.widget.VoisePlayingIcon;

public class TrialLessonListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindLesson(helper, (TrialLessonBean.DataBean.ListBean) item);
    }

    public TrialLessonListAdapter() {
        super(R.layout.item_triallesson_list);
    }

    protected void bindLesson(BaseViewHolder helper, TrialLessonBean.DataBean.ListBean lesson) {
        helper.setText(R.id.class_name, lesson.getTeacherName() + "老师");
        helper.setVisible(R.id.teacher_name, false);
        // The study count is turned into a string and formatted by CountFormatter before "人观看" is
        // appended.
        helper.setText(R.id.see_num, CountFormatter.formatCount(lesson.getCountStudy() + "") + "人观看");
        ImageView imageView = (ImageView) helper.itemView.findViewById(R.id.web_ppt);
        //播放状态 0 未开始直播 1直播中 2已结束
        TextView tv_Status = (TextView) helper.itemView.findViewById(R.id.platStatus);
        TextView tv_start_time = (TextView) helper.itemView.findViewById(R.id.play_time);
        // When the start time is empty, the view's text is cleared.
        if (StringUtils.isNotEmpty(lesson.getStartTime())) {
            tv_start_time.setText(lesson.getStartTime());
        } else {
            tv_start_time.setText("");
        }
        LinearLayout lin_play = (LinearLayout) helper.itemView.findViewById(R.id.lay_playstatus);
        VoisePlayingIcon voise_icon = (VoisePlayingIcon) helper.itemView.findViewById(R.id.VoisePlayingIcon);
        // A failure while loading the cover is caught and printed, so the rest of the row is still
        // bound.
        try {
            ImageLoader.loadImageNoTransition(lesson.getLessonLogo(), imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A status other than 0, 1 or 2 leaves the badge, icon and time exactly as the recycled
        // row left them.
        switch (lesson.getStatus()) {
            case 0:
                // The animation is stopped and hidden, and play_time is shown only for a lesson
                // that has not started, since setGone's second argument means visible.
                voise_icon.stop();
                tv_Status.setText("未开始");
                lin_play.setBackgroundResource(R.drawable.shape_not_start);
                voise_icon.setVisibility(View.GONE);
                helper.setGone(R.id.play_time, true);
                break;
            case 1:
                // Only the live state runs the animated icon and hides the start time.
                voise_icon.start();
                tv_Status.setText("直播中");
                lin_play.setBackgroundResource(R.drawable.shape_live_play);
                voise_icon.setVisibility(View.VISIBLE);
                helper.setGone(R.id.play_time, false);
                break;
            case 2:
                voise_icon.stop();
                voise_icon.setVisibility(View.GONE);
                lin_play.setBackgroundResource(R.drawable.shape_play_over);
                helper.setGone(R.id.play_time, false);
                tv_Status.setText("已结束");
                break;
        }
    }
}
