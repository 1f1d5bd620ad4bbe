/*
 * Describes one piece of submitted work: its author, text, media, counters and the viewer's
 * relation to it. The nested DataBean only holds values; its getters return them as stored, and a
 * field the response leaves out keeps its Java default (0 for ints, null for strings and lists).
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 作品详情
 */
public class WorkInfoBean {
    public static class DataBean {
        private int id;
        /** "0" 课程, "1" 动态, "2" 体验课, "3" 活动 */
        private String identity;
        private int userId;
        private String name;
        private String avatar;
        private String createTime;
        private String introduce;
        /**
         * videoUrl and pictureUrlList are independent fields; each is null when the response
         * leaves it out, so check both before showing media.
         */
        private String videoUrl;
        private String periodName;
        private List<String> pictureUrlList;
        /**
         * The counters have no setters in this class, so they keep the values they were loaded
         * with.
         */
        private int praiseCount;
        private int commentCount;
        /** 1: liked by the user */
        private int praiseStatus;
        /** 1: the user follows the author */
        private int isFollow;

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

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Holds the raw int, with 1 meaning liked; an absent value reads as 0.
         */
        public int getPraiseStatus() {
            return praiseStatus;
        }

        /**
         * Holds the raw int, with 1 meaning the user follows the author; an absent value reads as
         * 0.
         */
        public int getIsFollow() {
            return isFollow;
        }
    }
}
