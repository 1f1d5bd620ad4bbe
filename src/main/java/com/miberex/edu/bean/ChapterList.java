/*
 * A course chapter with its name, its list of periods and a local expand flag isOpened, which
 * defaults to false. getCourseChapterPeriodList returns a new empty list when the field is null,
 * so items added to that list are not kept.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程章节
 */
public class ChapterList { //课程章节
    public boolean isOpened = false;
    public String name;
    public List<ChapterPeriodList> courseChapterPeriodList;

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    public String getName() {
        return StringUtils.emptyIfNull(name);
    }

    public List<ChapterPeriodList> getCourseChapterPeriodList() {
        return  courseChapterPeriodList == null?new ArrayList<>():courseChapterPeriodList;
    }
}
