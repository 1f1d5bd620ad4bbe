/*
 * Holds like messages: each DataDTO has the liker's avatar and name, the time of the like, the
 * liked work's text, id and like count, and its type.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 点赞消息 (/api/message/praise/list). type 0, 1 or 2 is the kind of the liked work.
 */
public class MessageLikeBean2 {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String headPortrait;
        private String username;
        private String praiseTime;
        private String studentOpusContent;
        private int praiseCount;
        private int studentOpusId;
        /**
         * An int here, while MessageLikeBean.DataBean keeps type as a String such as "0", so code
         * that handles both has to convert one of them.
         */
        private int type;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getUsername() {
            return username;
        }

        public String getPraiseTime() {
            return praiseTime;
        }

        public String getStudentOpusContent() {
            return studentOpusContent;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getStudentOpusId() {
            return studentOpusId;
        }

        public int getType() {
            return type;
        }
    }
}
