package com.miberex.edu.bean;

import java.util.List;

/**
 * 喜马拉雅专辑列表
 */
public class XmlyAlbumBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String albumTitle;
        public String coverUrlMiddle;
        public long playCount;
        public int includeTrackCount;

        public String getAlbumTitle() {
            return albumTitle;
        }

        public String getCoverUrlMiddle() {
            return coverUrlMiddle;
        }

        public long getPlayCount() {
            return playCount;
        }

        public int getIncludeTrackCount() {
            return includeTrackCount;
        }
    }
}
