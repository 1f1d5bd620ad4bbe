/*
 * Screens implement it to toggle a loading indicator and receive the course categories together
 * with a tag.
 */
package com.miberex.edu.mvp.view;

import com.miberex.edu.bean.CourseCategory;

import java.util.List;

/**
 * 课程分类回调；失败时 list 为 null
 */
public interface CourseCategoryView {
    void showLoading(int what, boolean show);

    void onRequestCategory(String tag, List<CourseCategory> list);
}
