/*
 * Carries the replies under one comment, one DataBean each. Besides the author, each reply names
 * the user it answers, which the embedded reply entries of OnePingLunList lack. The getters only
 * read the fields.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 评论的回复 (/api/free/opusComment/secondList)
 */
public class SecondPingLunHuiFuBean {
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
        /**
         * Null when absent, and Java string concatenation turns null into the text "null", so a
         * label built from the name and the reply target would show that word.
         */
        private String replyUserName;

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

        public String getReplyUserName() {
            return replyUserName;
        }
    }
}
