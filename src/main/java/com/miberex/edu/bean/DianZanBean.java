/*
 * Holds the list of users who liked something: each DataBean has the avatar URL, the user name and
 * the time of the like as a string.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 点赞的人 (/api/free/praise).
 */
public class DianZanBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String headPortrait;
        private String username;
        private String createTime;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getUsername() {
            return username;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
