/*
 * Screens implement it to toggle a loading indicator and receive the chapter list of a course with
 * a tag.
 */
package com.miberex.edu.mvp.view;

import com.miberex.edu.bean.ChapterList;

import java.util.List;

/**
 * 课程回放章节回调；失败时 list 为 null
 */
public interface CourseVideoView {
    void showLoading(int what, boolean show);

    void onRequestList(String tag, List<ChapterList> list);
}
