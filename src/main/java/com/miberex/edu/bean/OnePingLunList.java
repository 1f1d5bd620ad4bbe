/*
 * Carries a list of first-level comments on a work, one DataBean each. Each comment may embed a
 * short list of its replies as SecondCommentBean, which holds just a name and a text. The fields
 * are read-only and default to null or 0 when absent.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 作品、短视频的评论 (/api/free/opusComment/list)
 */
public class OnePingLunList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int commentUserId;
        private String commentUserName;
        private String headPortrait;
        private String content;
        private String createTime;
        /** 2: the comment is a teacher's */
        private int fromType;
        private int opusId;
        /**
         * Reads 0 when the reply omits it, which a caller cannot tell apart from a real id of 0.
         */
        private int replyUserId;
        /**
         * Null when absent. Each entry keeps only a name and content, so the ids and avatars of
         * the replies are not available from here.
         */
        private List<SecondCommentBean> secondComment;

        public int getId() {
            return id;
        }

        public int getCommentUserId() {
            return commentUserId;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFromType() {
            return fromType;
        }

        public int getOpusId() {
            return opusId;
        }

        public int getReplyUserId() {
            return replyUserId;
        }

        public List<SecondCommentBean> getSecondComment() {
            return secondComment;
        }

        public static class SecondCommentBean {
            private String commentUserName;
            private String content;

            public String getCommentUserName() {
                return commentUserName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
