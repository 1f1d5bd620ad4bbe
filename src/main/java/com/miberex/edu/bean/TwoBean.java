package com.miberex.edu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A lesson row under a course of the expandable course list.
 */
public class TwoBean implements MultiItemEntity {
    private final String content;

    public TwoBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
