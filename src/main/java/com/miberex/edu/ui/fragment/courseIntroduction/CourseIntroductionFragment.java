/*
 * Shows the course introduction text passed in the "introduction" argument in a single text view;
 * BaseFragment inflates the layout from getLayoutId and then calls initViews.
 */
package com.miberex.edu.ui.fragment.courseIntroduction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.base.BaseFragment;

/**
 * 课程介绍
 */
public class CourseIntroductionFragment extends BaseFragment {
    @BindView(R.id.tv_course_introduct)
    TextView mTvCourseIntroduct;

    public static CourseIntroductionFragment newInstance(Bundle bundle) {
        CourseIntroductionFragment fragment = new CourseIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // A missing key yields null, which leaves the text view empty.
        String introduction = getArguments().getString("introduction");
        mTvCourseIntroduct.setText(introduction);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courseintroduction;
    }
}
