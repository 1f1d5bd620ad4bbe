/*
 * Describes one course card through the nested DataBean; the outer class declares nothing else.
 */
package com.miberex.edu.bean;

/**
 * 课程 (/api/free/course/list)
 */
public class VIPKeBean {
    public static class DataBean {
        private int id;
        private String courseName;
        private String courseLogo;
        private String lecturerUserName;
        private String avatar;
        /**
         * A primitive, so a missing count shows as 0.
         */
        private int countStudy;
        /** "1": the user collected the course */
        private String isCollect;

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

        public String getAvatar() {
            return avatar;
        }

        public int getCountStudy() {
            return countStudy;
        }

        /**
         * Returns the raw string; "1".equals(getIsCollect()) gives the collected state and treats
         * null as not collected.
         */
        public String getIsCollect() {
            return isCollect;
        }
    }
}
