/*
 * Carries the user's course list from the reply, one DataDTO per course, read through getters
 * only; a field the reply leaves out stays null, or 0 for periodCount.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 我的课程 (/api/personal/course/list). progress: 1 进行中, 2 已结课.
 */
public class MyClassBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private Integer id;
        private String courseName;
        private String courseLogo;
        private String lecturerUserName;
        private int periodCount;
        /**
         * Boxed like id, so comparing it with an int, as in progress == 1, unboxes it and throws
         * NullPointerException when the field is missing.
         */
        private Integer progress;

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

        public int getPeriodCount() {
            return periodCount;
        }

        public Integer getProgress() {
            return progress;
        }
    }
}
