/*
 * Describes one trial lesson through the nested DataBean. The outer class itself declares no
 * fields or methods, so only DataBean carries data.
 */
package com.miberex.edu.bean;

/**
 * 试听课 (/api/free/trialLesson/list)
 */
public class ShiXueKeBean {
    public static class DataBean {
        private int id;
        private String lessonLogo;
        private String lecturerUserName;
        private int countStudy;
        private String playTime;
        /** "0" 未开始, "1" 直播中, "2" 已结束 */
        private String status;

        public int getId() {
            return id;
        }

        public String getLessonLogo() {
            return lessonLogo;
        }

        public String getLecturerUserName() {
            return lecturerUserName;
        }

        public int getCountStudy() {
            return countStudy;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
