/*
 * Holds a course's reviews: each DataBean has the reviewer's avatar and name, the text, the time,
 * a float score, the like flag as a string and the like count.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 课程评价 (/api/free/courseCommentList). isPraise is "1" or "0".
 */
public class LessonCommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String avatar;
        private String username;
        private String content;
        private String createTime;
        private float score;
        private String isPraise;
        private int praiseCount;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public float getScore() {
            return score;
        }

        public String getIsPraise() {
            return isPraise;
        }

        /**
         * Nothing links isPraise to praiseCount: setting "0" to "1" leaves the count at, say, 4
         * until setPraiseCount(5) is also called, so a tap handler has to update both.
         */
        public void setIsPraise(String isPraise) {
            this.isPraise = isPraise;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }
    }
}
