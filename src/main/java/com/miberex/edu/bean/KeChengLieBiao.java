/*
 * A course row for an expandable list: it keeps a title text and its TwoBean lessons, and the list
 * reads isExpanded and getSubItems to show or hide them.
 */
package com.miberex.edu.bean;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A course row of the expandable course list; its lessons show below it when it is expanded.
 */
public class KeChengLieBiao implements MultiItemEntity, IExpandable<TwoBean> {
    private final String content;
    /**
     * Never null; getSubItems hands out this list itself, so callers see every addSubItem.
     */
    private final List<TwoBean> subItems = new ArrayList<>();
    private boolean expanded;

    public KeChengLieBiao(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void addSubItem(TwoBean item) {
        subItems.add(item);
    }

    @Override
    public List<TwoBean> getSubItems() {
        return subItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        // Always 0, so every course row shares one item type.
        return 0;
    }
}
