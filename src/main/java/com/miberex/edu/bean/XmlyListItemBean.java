package com.miberex.edu.bean;

import java.util.List;

/**
 * 喜马拉雅分类列表
 */
public class XmlyListItemBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
