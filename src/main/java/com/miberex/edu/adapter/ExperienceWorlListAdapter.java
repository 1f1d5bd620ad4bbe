/*
 * Shows trial-lesson entries in item_experience_work_list rows, with teacher, lesson name, start
 * time and lesson logo.
 */
package com.miberex.edu.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberex.edu.R;
import com.miberex.edu.bean.TrialLessonBean;
import com.miberex.edu.util.ImageLoader;

public class ExperienceWorlListAdapter extends BaseQuickAdapter<TrialLessonBean.DataBean.ListBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, TrialLessonBean.DataBean.ListBean item) {
        bindTrialLesson(holder,item);
    }

    public ExperienceWorlListAdapter() {
        super(R.layout.item_experience_work_list);
    }

    protected void bindTrialLesson(BaseViewHolder helper, TrialLessonBean.DataBean.ListBean bean) {
        // The teacher suffix is appended to the name. A null name displays as the text "null"
        // followed by the suffix, because string concatenation turns null into "null".
        helper.setText(R.id.teacher_name, bean.getTeacherName() + "老师");
        helper.setText(R.id.class_name, bean.getLessonName());
        helper.setText(R.id.tv_time, bean.getStartTime());

        ImageView lesson_logo = helper.itemView.findViewById(R.id.iv_lesson_logo);
        // A failing logo load is caught and printed, so the text fields already set stay in place.
        try {
            ImageLoader.loadImageNoTransition(bean.getLessonLogo(), lesson_logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
