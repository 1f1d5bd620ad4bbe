/*
 * Holds comment messages: each DataDTO adds the commenter's avatar and name, the comment text and
 * time, the work's name and its like and comment counts to the keyId and type it inherits from
 * MessageLikeBean.DataBean.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 评论消息 (/api/message/comment/list).
 */
public class MessageCommentBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /** MessageCommentActivity opens a tapped row's work through MessageLikeBean.DataBean (keyId, type). */
    public static class DataDTO extends MessageLikeBean.DataBean {

        private String commentUserAvatar;
        private String commentUserName;
        private String commentContent;
        private String commentTime;
        private String opusName;
        /**
         * Plain ints, so a count missing from the reply reads as 0 rather than null.
         */
        private int praiseCount;
        private int commentCount;

        public String getCommentUserAvatar() {
            return commentUserAvatar;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getOpusName() {
            return opusName;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
