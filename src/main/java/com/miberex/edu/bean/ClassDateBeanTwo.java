/*
 * Holds the course detail reply: one DataBean with the course name, logo and text, its two prices,
 * the teacher, the learner, chapter and period counts, the rating, and the user's collect and buy
 * flags.
 */
package com.miberex.edu.bean;

import java.math.BigDecimal;

/**
 * 课程详情 (/api/free/curriculum/detail). isCollect and isBuy are "1" or "0"; recommend 1 marks a free course.
 */
public class ClassDateBeanTwo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String courseLogo;
        /**
         * BigDecimal keeps prices such as 19.90 exact; compare them with compareTo, since equals
         * also checks scale, so 19.9 and 19.90 are not equal.
         */
        private BigDecimal original;
        private BigDecimal discount;
        private String teacherName;
        private String teacherDescription;
        private String teacherAvatar;
        private int countStudy;
        private float score;
        /**
         * An int flag, unlike isCollect and isBuy: test it with 1, not "1".
         */
        private int recommend;
        private int chapterTotal;
        private int periodTotal;
        /**
         * Strings "1" or "0": a check written as "1".equals(isCollect) also treats a missing flag,
         * which is null, like "0".
         */
        private String isCollect;
        private String isBuy;
        private String topics;
        private String introduction;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCourseLogo() {
            return courseLogo;
        }

        public BigDecimal getOriginal() {
            return original;
        }

        public BigDecimal getDiscount() {
            return discount;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherDescription() {
            return teacherDescription;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public int getCountStudy() {
            return countStudy;
        }

        public float getScore() {
            return score;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getChapterTotal() {
            return chapterTotal;
        }

        public int getPeriodTotal() {
            return periodTotal;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public String getTopics() {
            return topics;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
