/*
 * Holds the trial lesson list reply: each DataBean is one lesson with its name, logo, teacher name
 * and avatar, start time, number of learners and live status.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 试听课列表 (/api/free/trail/limit). status: 0 未开始, 1 直播中, 2 已结束.
 */
public class AuditionBean {

    /**
     * There is no setter, so the list is filled only by deserialising the reply and stays null if
     * that never sets it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String lessonName;
        private String lessonLogo;
        private String teacherName;
        private String teacherAvatar;
        /**
         * startTime stays a string as sent; nothing here parses it.
         */
        private String startTime;
        private int countStudy;
        private int status;

        public int getId() {
            return id;
        }

        public String getLessonName() {
            return lessonName;
        }

        public String getLessonLogo() {
            return lessonLogo;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getCountStudy() {
            return countStudy;
        }

        public int getStatus() {
            return status;
        }
    }
}
