/*
 * Holds the homework reminder list; each entry has the sender's avatar and nickname, the course
 * logo, the period name and the creation time.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 作业提醒 (/api/message/opusReminder/list). id is the task.
 */
public class WorkReminderBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A boxed Long, not long: getId returns null when the response has no id, and unboxing
         * that straight into a long throws NullPointerException.
         */
        private Long id;
        private String avatar;
        private String nickName;
        private String courseLogo;
        private String periodName;
        private String createTime;

        public Long getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
