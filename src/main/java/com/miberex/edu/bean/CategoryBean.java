/*
 * Holds the home category tag reply as a list of DataBean, each an id and a display name.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 首页分类标签 (/api/free/curriculum/tag).
 */
public class CategoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
