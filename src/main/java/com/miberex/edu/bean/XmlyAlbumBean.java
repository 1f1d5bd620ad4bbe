/*
 * Describes one album entry: its title, the address of the middle-sized cover, its play count and
 * the number of tracks it includes.
 */
package com.miberex.edu.bean;

/**
 * 喜马拉雅专辑列表
 */
public class XmlyAlbumBean {
    public static class DataBean {
        private String albumTitle;
        private String coverUrlMiddle;
        /**
         * A long rather than an int, so large play counts fit without overflow.
         */
        private long playCount;
        private int includeTrackCount;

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
