/*
 * Holds the list of teacher marks on the user's works, as parsed from the reply: the outer object
 * carries only the data list, and each DataDTO is one marked work. The getters only read the
 * fields and nothing in the file sets them, so a value the reply leaves out stays null, or 0 for
 * the int fields.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 作业批改消息 (/api/message/workMark/list). picUrl holds comma-separated URLs; score is 1 to 5.
 */
public class MessageWorkBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private String headPortrait;
        private String teacherNickName;
        private String markContent;
        private String markTime;
        private String opusContent;
        private String picUrl;
        /**
         * Boxed, so it is null when the reply has no score; unboxing it into an int then throws
         * NullPointerException.
         */
        private Integer score;
        private int praiseCount;
        private int commentCount;
        private int opusId;
        private String opusType;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getTeacherNickName() {
            return teacherNickName;
        }

        public String getMarkContent() {
            return markContent;
        }

        public String getMarkTime() {
            return markTime;
        }

        public String getOpusContent() {
            return opusContent;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public Integer getScore() {
            return score;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getOpusId() {
            return opusId;
        }

        public String getOpusType() {
            return opusType;
        }
    }
}
