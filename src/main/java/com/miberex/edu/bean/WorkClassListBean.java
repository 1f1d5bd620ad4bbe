/*
 * Holds the list of courses that take submitted work, one DataBean per course with its name, logo
 * and two counters. The getters return what the response carried, unchanged.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 可提交作业的课程 (/api/getCourseOpusList)
 */
public class WorkClassListBean {
    /**
     * Null when the response has no data array, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String courseName;
        private String courseLogo;
        /**
         * opusCount and submitCount are separate ints; an absent value reads as 0.
         */
        private int opusCount;
        private int submitCount;

        public int getId() {
            return id;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public int getOpusCount() {
            return opusCount;
        }

        public int getSubmitCount() {
            return submitCount;
        }
    }
}
