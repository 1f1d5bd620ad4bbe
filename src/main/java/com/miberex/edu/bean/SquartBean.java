/*
 * Holds the posts of the square, one DataBean each, with the author, text, video or pictures,
 * counters, the teacher's note and a few comments. Only praiseCount, commentCount, isPraise and
 * isFollow have setters, so these are the only values the shown code lets a caller change after
 * loading; every other field keeps what was parsed. Absent strings and lists stay null, and absent
 * numbers stay 0.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 广场的帖子. identity: "0" 课程作业, "1" 动态, "2" 体验课作业, "3" 活动. isPraise and isFollow are 1 or 0.
 * A comment of type "2" is the teacher's.
 */
public class SquartBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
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
        /**
         * Null when absent, as is pictureUrlList, so check both before choosing how to show the
         * post.
         */
        private String videoUrl;
        private int periodId;
        private String periodName;
        private List<String> pictureUrlList;
        private int praiseCount;
        private int commentCount;
        /**
         * Changed with setIsPraise, but praiseCount is a separate field. A toggle from 0 to 1 must
         * also raise the count, for example from 7 to 8, or the two values disagree.
         */
        private int isPraise;
        /**
         * Stored per post, so several posts by one author each hold their own copy; setting it on
         * one post leaves the others as they were.
         */
        private int isFollow;
        private String teacherComment;
        private String teacherName;
        /**
         * Holds only the comments the reply embeds. commentCount is kept separately, and nothing
         * here ties it to the size of this list.
         */
        private List<CommentListBean> commentList;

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

        public String getVideoUrl() {
            return videoUrl;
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

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public static class CommentListBean {

            private String authName;
            private String content;
            private String type;

            public String getAuthName() {
                return authName;
            }

            public String getContent() {
                return content;
            }

            public String getType() {
                return type;
            }
        }
    }
}
