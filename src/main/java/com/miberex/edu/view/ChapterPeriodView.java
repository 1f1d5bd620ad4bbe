/*
 * Presenter callback delivering one tagged chapter period list to the view.
 */
package com.miberex.edu.view;

import com.miberex.edu.bean.ChapterPeriodList;

public interface ChapterPeriodView extends BaseView {

    void onChapterPeriod(String tag, ChapterPeriodList chapterPeriodList);
}
