/*
 * Holds the user's works and posts, one DataBean each, with their pictures, likes and comments.
 * Most fields are read-only, but praiseCount, praiseStatus, praiseNameList and benDICount have
 * setters, so a screen can change a loaded item in place, for example after a like, without
 * reloading the list. Fields the reply leaves out stay null, or 0 for the int fields.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 我的作品、动态 (/api/studentOpus/myWork, /myOpus)
 */
public class MyWorkBean {
    /**
     * Null, not empty, when the reply has no data list, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String avatar;
        private String createTime;
        private String introduce;
        /** "0" 课程, "1" 动态, "2" 体验课, "3" 活动 */
        private String identity;
        private int periodId;
        private String periodName;
        private String teacherName;
        private String teacherComment;
        private int commentCount;
        /**
         * Read together with praiseStatus, but nothing here keeps the two in step, so a caller
         * that changes one must set the other too.
         */
        private int praiseCount;
        /** 1: liked by the user */
        private int praiseStatus;
        private List<String> pictureUrlList;
        /**
         * Names of the users who liked the item; the setter replaces the whole list reference, so
         * code still holding the old list keeps the old names.
         */
        private List<String> praiseNameList;
        /**
         * Holds only the server's comments; benDICount keeps the local comment texts separately,
         * so showing all comments needs both lists.
         */
        private List<CommentListBean> commentList;
        /** comments the user added on this screen, shown before a reload */
        private List<String> benDICount;

        public int getId() {
            return id;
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

        public String getIdentity() {
            return identity;
        }

        public int getPeriodId() {
            return periodId;
        }

        public String getPeriodName() {
            return periodName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherComment() {
            return teacherComment;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public void setPraiseStatus(int praiseStatus) {
            this.praiseStatus = praiseStatus;
        }

        public List<String> getPictureUrlList() {
            return pictureUrlList;
        }

        public List<String> getPraiseNameList() {
            return praiseNameList;
        }

        public void setPraiseNameList(List<String> praiseNameList) {
            this.praiseNameList = praiseNameList;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public List<String> getBenDICount() {
            return benDICount;
        }

        /**
         * Replaces the list; after setting null, getBenDICount returns null, so readers must
         * handle that case.
         */
        public void setBenDICount(List<String> benDICount) {
            this.benDICount = benDICount;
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
