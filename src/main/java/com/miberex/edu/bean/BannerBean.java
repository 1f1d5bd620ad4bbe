/*
 * Holds the banner list: each DataBean has a title, a picture URL and a url target string.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 轮播图 (/api/free/banners). url is "k:target": 1 trial lesson, 2 course, 3 web page, 4 event.
 */
public class BannerBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String picture;
        /**
         * Kept as one raw string; splitting off the kind before the colon is left to callers.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getUrl() {
            return url;
        }
    }
}
