/*
 * Holds one category entry, whose only value is the category's display name.
 */
package com.miberex.edu.bean;

/**
 * 喜马拉雅分类列表
 */
public class XmlyListItemBean {
    public static class DataBean {
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
