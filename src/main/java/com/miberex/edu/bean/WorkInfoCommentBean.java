/*
 * Holds a post's comment list, where each comment has its author, text, optional picture, the
 * viewer's like flag and its replies. DataBean and the reply type both implement Serializable,
 * because serializing a comment also writes its reply list, and a non-serializable element there
 * would make that fail. The outer wrapper is not serializable and is never meant to be passed on.
 */
package com.miberex.edu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子的评论 (/api/free/square/detail/comment/list). A comment goes to the reply screen inside an
 * Intent, hence Serializable.
 */
public class WorkInfoCommentBean {

    /**
     * Null when the response has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        /**
         * authId is a String here, while WorkInfoBean2 keeps its authId as an int, so compare
         * author ids as text.
         */
        private String authId;
        private String authName;
        private String authAvatar;
        private String content;
        private String createTime;
        private String commentPic;
        private int isPraise;
        private List<SonListBean> sonList;

        public int getId() {
            return id;
        }

        public String getAuthId() {
            return authId;
        }

        public String getAuthName() {
            return authName;
        }

        public String getAuthAvatar() {
            return authAvatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentPic() {
            return commentPic;
        }

        public int getIsPraise() {
            return isPraise;
        }

        /**
         * Changes only this object's flag; nothing is sent to the server from here.
         */
        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public List<SonListBean> getSonList() {
            return sonList;
        }

        /**
         * Each reply carries just the replier's name and text, with no id or time.
         */
        public static class SonListBean implements Serializable {

            private String authName;
            private String content;

            public String getAuthName() {
                return authName;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
