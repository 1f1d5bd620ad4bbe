/*
 * Models one student work from the work detail reply. DataBean holds the author and follow state,
 * the text with a video URL or picture list, the period name, like and comment counts with the
 * liker names, the teacher's remark, and a list of CommentListBean. The outer class has no fields,
 * and DataBean has no setters, so only the returned lists can be changed in place.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 作品. DataBean is one work as /api/free/studentOpus/OpusDetails returns it in data.
 */
public class HomeWorkListBean {

    public static class DataBean {

        /**
         * With no setters, praiseStatus, praiseCount and isFollow stay as fetched; a new like
         * shows only after the work is fetched again or is tracked elsewhere.
         */
        private int praiseStatus;
        private int praiseCount;
        private int isFollow;
        private int id;
        /** "0" 课程, "1" 动态, "2" 体验课, "3" 活动 */
        private String identity;
        private int userId;
        private String name;
        private String avatar;
        private String createTime;
        private String introduce;
        private String videoUrl;
        private String periodName;
        /**
         * The stored list is returned, not a copy, so a change made by one caller is seen by every
         * later reader.
         */
        private List<String> pictureUrlList;
        private int commentCount;
        private List<String> praiseNameList;
        private String teacherComment;
        private String teacherName;
        /**
         * Each entry has only the commenter's name, the text and fromType, with no time or avatar.
         */
        private List<CommentListBean> commentList;
        /** comments the user added on this screen, shown before a reload */
        private List<String> benDICount;

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getId() {
            return id;
        }

        public String getIdentity() {
            return identity;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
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

        public String getPeriodName() {
            return periodName;
        }

        public List<String> getPictureUrlList() {
            return pictureUrlList;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public List<String> getPraiseNameList() {
            return praiseNameList;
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

        /**
         * Returned without a copy and never created here: it is null unless the reply filled it,
         * so adding to it needs a null check first.
         */
        public List<String> getBenDICount() {
            return benDICount;
        }

        public static class CommentListBean {
            private String commentUserName;
            private String content;
            /** 2: the comment is a teacher's */
            private int fromType;

            public String getCommentUserName() {
                return commentUserName;
            }

            public String getContent() {
                return content;
            }

            public int getFromType() {
                return fromType;
            }
        }
    }
}
