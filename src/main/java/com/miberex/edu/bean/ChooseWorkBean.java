/*
 * Holds the assignments of a course: each DataBean has an id, the task text, a hand-in deadline
 * string and the hand-in flag.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 课程下的作业 (/api/studentOpus/chooseOpus)
 */
public class ChooseWorkBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Boxed, so an id that is never set stays null instead of 0.
         */
        private Integer id;
        private String task;
        private String opusEndTime;
        /** "1" once the work is handed in */
        private String isSub;

        public Integer getId() {
            return id;
        }

        public String getTask() {
            return task;
        }

        public String getOpusEndTime() {
            return opusEndTime;
        }

        public String getIsSub() {
            return isSub;
        }
    }
}
