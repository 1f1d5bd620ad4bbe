/*
 * Holds the recommended courses as a list in which each entry carries only a course name; data is
 * null if the reply had none.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 搜索页的推荐课程.
 */
public class RecommendListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String courseName;

        public String getCourseName() {
            return courseName;
        }
    }
}
