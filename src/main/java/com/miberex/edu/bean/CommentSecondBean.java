/*
 * Holds the second-level replies to a comment on a work: each DataDTO has the author's id, name
 * and avatar, the text, the time, a picture field and the like state.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 作品评论的二级回复 (/api/free/square/detail/comment/detail/secondLevel/list).
 */
public class CommentSecondBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private int id;
        private String authId;
        private String authName;
        private String authAvatar;
        private String content;
        private String createTime;
        private String commentPic;
        /**
         * A boxed Integer with a setter, so a like can be flipped in place; if it was never filled
         * it is null, and unboxing it to int throws NullPointerException.
         */
        private Integer isPraise;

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

        public Integer getIsPraise() {
            return isPraise;
        }

        public void setIsPraise(Integer isPraise) {
            this.isPraise = isPraise;
        }
    }
}
