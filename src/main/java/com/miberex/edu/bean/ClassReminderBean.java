/*
 * Holds the class reminder list: each DataDTO describes one course period with the teacher's
 * avatar and nickname, the course logo, its play, message and date times, and two status fields.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 上课提醒 (/api/message/courseReminderList). isStatus: "0" 录播, "1" 直播, "2" 回放; status: 0 未开始, 1 直播中, 2 已结束.
 */
public class ClassReminderBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private int id;
        private int courseId;
        /**
         * isStatus is a String and status an int, so one is compared with "1" and the other with
         * 1.
         */
        private String isStatus;
        private int status;
        private String avatar;
        private String nickName;
        private String courseLogo;
        private String periodName;
        private String playTime;
        /**
         * All three times stay strings as sent; nothing here parses or orders them.
         */
        private String msgTime;
        private String ymdTime;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getIsStatus() {
            return isStatus;
        }

        public int getStatus() {
            return status;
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

        public String getPlayTime() {
            return playTime;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public String getYmdTime() {
            return ymdTime;
        }
    }
}
