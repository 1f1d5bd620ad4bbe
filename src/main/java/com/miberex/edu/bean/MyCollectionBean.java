/*
 * Carries the user's collected courses, one DataDTO each, with read-only getters; values the reply
 * leaves out stay null.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 我的收藏 (/api/personal/collect/list). progress 1 进行中; isBuy "1" or "0".
 */
public class MyCollectionBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private Integer id;
        private String courseName;
        private String courseLogo;
        private String lecturerUserName;
        private Integer progress;
        /**
         * A String, not a boolean: test it with "1".equals(isBuy), which gives false on null
         * instead of throwing.
         */
        private String isBuy;

        public Integer getId() {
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

        public Integer getProgress() {
            return progress;
        }

        public String getIsBuy() {
            return isBuy;
        }
    }
}
