/*
 * Holds a fans or following list: each DataBean has a user id, name, avatar, self-introduction and
 * the follow flag.
 */
package com.miberex.edu.bean;

import java.util.List;

/**
 * 粉丝和关注列表. isFollow: 1 已关注, 0 未关注.
 */
public class FunsAndFollowBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int userId;
        private String name;
        private String headPortrait;
        private String selfIntroduction;
        private int isFollow;

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * The only setter, so a row can switch between 1 and 0 after a follow or unfollow without
         * refetching the list.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
