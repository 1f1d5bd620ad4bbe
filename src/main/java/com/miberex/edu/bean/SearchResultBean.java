/*
 * Carries course search hits, one DataBean per course with its id, name, logo and lecturer, read
 * through getters.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 课程搜索结果.
 */
public class SearchResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive, so a missing id reads as 0 rather than null.
         */
        private int id;
        private String courseName;
        private String courseLogo;
        private String lecturerUserName;

        public int getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getLecturerUserName() {
            return lecturerUserName;
        }
    }
}
