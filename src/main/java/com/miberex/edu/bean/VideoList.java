/*
 * Serves two reply shapes at once: a list of short videos under data, and a single video spread
 * over the top-level fields. When a reply fills only one shape, the other's fields stay null or
 * false. Each DataBean is a VideoItem that gives the player its play URL through getPlayUrl, and
 * it also holds counts and flags for the viewer; of these, only praisCount can be changed after
 * loading.
 */
package com.miberex.edu.bean;

import com.miberex.edu.video.videolist.VideoItem;

import java.util.List;

/**
 * 短视频。The short-video pages read the list under data; the older video lists read one video
 * from the top-level fields.
 */
public class VideoList {
    /**
     * Null for the single-video shape, where the top-level fields are used instead.
     */
    private List<DataBean> data;

    private String fileIntroduce;
    private String videoThumb;
    private String pointsNum;
    private String commentNum;
    private String sharingCount;
    private String playCount;
    private String username;
    private String headPortrait;
    /**
     * Primitive booleans read as false when absent, so a missing flag cannot be told apart from a
     * real false.
     */
    private boolean supported;
    private boolean focused;

    public List<DataBean> getData() {
        return data;
    }

    public String getFileIntroduce() {
        return fileIntroduce;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getPointsNum() {
        return pointsNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getSharingCount() {
        return sharingCount;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isFocused() {
        return focused;
    }

    public static class DataBean implements VideoItem {
        /**
         * Kept as a String, while commonUserId is an int.
         */
        private String id;
        private String videoId;
        private String playUrl;
        private String coverUrl;
        private String title;
        private int commonUserId;
        private String username;
        private String headPortrait;
        /** 1: the user liked the video */
        private int isPraise;
        /** 1: the user follows its author */
        private int isFollow;
        /**
         * The only DataBean field with a setter: a caller can change the count, for example from 4
         * to 5 on a like, while isPraise keeps its loaded value because it has no setter.
         */
        private int praisCount;
        private int commentCount;
        private int shareCount;
        /**
         * 审核状态
         */
        private int review;

        public String getId() {
            return id;
        }

        public String getVideoId() {
            return videoId;
        }

        @Override
        public String getPlayUrl() {
            return playUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getCommonUserId() {
            return commonUserId;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getIsPraise() {
            return isPraise;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getPraisCount() {
            return praisCount;
        }

        public void setPraisCount(int praisCount) {
            this.praisCount = praisCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public int getReview() {
            return review;
        }
    }
}
