/*
 * Presenter callback delivering a tagged list of chapters to the view.
 */
package com.miberex.edu.view;

import com.miberex.edu.bean.ChapterList;

import java.util.List;

public interface ChapterListView extends BaseView {

    void onChapterList(String tag, List<ChapterList> chapterList);
}
