/*
 * Holds the detail of one square post: author, text, lesson period, pictures, counters, the
 * viewer's like and follow marks, and an optional teacher review with its own name, avatar, time
 * and pictures. Only the two counters have setters, so a screen can update the counts in place
 * without reloading while every other field stays as loaded.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 帖子详情 (/api/free/square/detail). teacherCommentPic holds comma-separated URLs.
 */
public class WorkInfoBean2 {

    /**
     * Null if the response has no data object, and getData then returns null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String identity;
        private int authId;
        private String authName;
        private String authAvatar;
        private String createTime;
        private String introduce;
        private int periodId;
        private String periodName;
        private List<String> pictureUrlList;
        private int praiseCount;
        private int commentCount;
        /**
         * isPraise and isFollow are int flags as the server sends them, 0 when absent; unlike the
         * counters they cannot be changed here.
         */
        private int isPraise;
        private int isFollow;
        private String teacherComment;
        private String teacherName;
        private String teacherAvatar;
        private String teacherCommentTime;
        /**
         * A single string rather than a list like pictureUrlList; split it on commas to get the
         * separate addresses, and treat null as no review pictures.
         */
        private String teacherCommentPic;

        public int getId() {
            return id;
        }

        public String getIdentity() {
            return identity;
        }

        public int getAuthId() {
            return authId;
        }

        public String getAuthName() {
            return authName;
        }

        public String getAuthAvatar() {
            return authAvatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getPeriodId() {
            return periodId;
        }

        public String getPeriodName() {
            return periodName;
        }

        public List<String> getPictureUrlList() {
            return pictureUrlList;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * Stores the given value as is; nothing here checks it against the current count or
         * against negative numbers.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Like setPraiseCount, the value replaces the loaded count without any check.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherAvatar() {
            return teacherAvatar;
        }

        public String getTeacherCommentTime() {
            return teacherCommentTime;
        }

        public String getTeacherCommentPic() {
            return teacherCommentPic;
        }
    }
}
