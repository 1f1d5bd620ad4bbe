/*
 * Presenter callback delivering the tagged list of course categories to the view.
 */
package com.miberex.edu.view;

import com.miberex.edu.bean.CourseCategory;

import java.util.List;

public interface CourseCategoryView extends BaseView {
    void onCourseCategoryList(String tag, List<CourseCategory> courseCategoryList);
}
