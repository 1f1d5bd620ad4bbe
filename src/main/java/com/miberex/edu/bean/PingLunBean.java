/*
 * Carries the lesson comments from the reply, one DataBean per comment with its author, text, time
 * and score, read through getters only.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 课时评论 (/api/free/periodCommentList).
 */
public class PingLunBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String username;
        private String content;
        private String createTime;
        /**
         * A boxed Double that is null if no score came; unboxing it, for example into a float
         * rating, then throws NullPointerException.
         */
        private Double score;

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

        public Double getScore() {
            return score;
        }
    }
}
