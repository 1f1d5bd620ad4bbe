/*
 * Lists who liked a work, one DataBean per user with an id, name, avatar and time; the fields are
 * only read.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 作品的点赞列表 (/api/free/square/detail/praiseList).
 */
public class PraiseListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a String, unlike the int user ids in the comment beans, so compare it as text.
         */
        private String commonUserId;
        private String name;
        private String avatar;
        private String createTime;

        public String getCommonUserId() {
            return commonUserId;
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
    }
}
