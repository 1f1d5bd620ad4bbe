/*
 * Carries the courses of one category, one DataBean each with its name, logo, teacher, study count
 * and recommend flag, read through getters only.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 分类下的课程 (/api/free/curriculum/list). recommend 1 marks a hot course.
 */
public class VipListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String courseLogo;
        private String teacherName;
        private String teacherAvatar;
        private int countStudy;
        /**
         * An int flag that reads 0 when absent, so a course without the field counts as not hot,
         * since only 1 marks a hot course.
         */
        private int recommend;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public int getCountStudy() {
            return countStudy;
        }

        public int getRecommend() {
            return recommend;
        }
    }
}
