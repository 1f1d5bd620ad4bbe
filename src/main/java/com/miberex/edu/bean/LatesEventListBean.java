/*
 * Holds the latest events list: each DataDTO has an id, title, banner image, a date range text and
 * a status.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 最新活动 (/api/free/activity/list). status: 1 已结束, 2 进行中.
 */
public class LatesEventListBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {

        private int id;
        private String title;
        private String banner;
        private String dateSection;
        /**
         * Here 2 means in progress, whereas AuditionBean's status uses 2 for ended.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBanner() {
            return banner;
        }

        public String getDateSection() {
            return dateSection;
        }

        public int getStatus() {
            return status;
        }
    }
}
