/*
 * Carries another user's profile: name, avatar, three counters and whether the current user
 * follows them, all read-only.
 */
package com.miberex.edu.bean;

/**
 * 另一个用户的资料 (/api/getOtherCommonUser). isFollow 1 means followed.
 */
public class TargetInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String username;
        private String headPortrait;
        private int praiseCount;
        private int followCount;
        private int fanCount;
        /**
         * Has only a getter, so after a follow or unfollow this object still holds the old value
         * until the profile is loaded again.
         */
        private int isFollow;

        public String getUsername() {
            return username;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFanCount() {
            return fanCount;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
