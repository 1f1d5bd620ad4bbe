package com.miberex.edu.bean;

import com.miberex.edu.video.videolist.VideoItem;

import java.util.List;

/**
 * 短视频。The short-video pages read the list under data; the older video lists read one video
 * from the top-level fields.
 */
public class VideoList {
    public List<DataBean> data;

    public String fileIntroduce;
    public String videoThumb;
    public String pointsNum;
    public String commentNum;
    public String sharingCount;
    public String playCount;
    public String username;
    public String headPortrait;
    public boolean supported;
    public boolean focused;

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
        public String id;
        public String videoId;
        public String playUrl;
        public String coverUrl;
        public String title;
        public int commonUserId;
        public String username;
        public String headPortrait;
        /** 1: the user liked the video */
        public int isPraise;
        /** 1: the user follows its author */
        public int isFollow;
        public int praisCount;
        public int commentCount;
        public int shareCount;
        /**
         * 审核状态
         */
        public int review;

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
