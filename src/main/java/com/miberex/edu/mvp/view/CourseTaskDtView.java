/*
 * Screens implement it to toggle a loading indicator and receive one lesson period's details with
 * a tag.
 */
package com.miberex.edu.mvp.view;

import com.miberex.edu.bean.ChapterPeriodList;

/**
 * 课时（作业）详情回调；失败时 bean 为 null
 */
public interface CourseTaskDtView {
    void showLoading(int what, boolean show);

    void onRequestInfo(String tag, ChapterPeriodList bean);
}
