package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

/**
 * 课程分类
 */
public class CourseCategory {
    public String id;
    public String categoryName;
    /**
     * Set on the client only: the category chosen in a category list.
     */
    private boolean selected;

    public String getId() {
        return StringUtils.emptyIfNull(id);
    }

    public String getCategoryName() {
        return StringUtils.emptyIfNull(categoryName);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
