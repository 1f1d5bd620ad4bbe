package com.miberex.edu.bean;

/**
 * 作品. DataBean is one work as /api/free/studentOpus/OpusDetails returns it in data.
 */
public class HomeWorkListBean {

    public static class DataBean {

        private int praiseStatus;
        private int praiseCount;
        private int isFollow;

        public int getPraiseStatus() {
            return praiseStatus;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
