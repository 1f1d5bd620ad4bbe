/*
 * Carries the logged-in user's profile under data, with account, contact, VIP state and counters,
 * all as strings and all read-only.
 */
package com.miberex.edu.bean;

/**
 * 个人资料 (/api/personal/info). vip is "1" or "0"; an empty wxUnionid means WeChat is not bound.
 */
public class UserInfoBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * A String, unlike the int ids in other beans, so keep it as text when passing it on.
         */
        private String id;
        private String account;
        private String username;
        private String mobilePhone;
        private String avatar;
        /**
         * Test for both null and empty: an absent field is null, while, per the class note, an
         * unbound account sends an empty string.
         */
        private String wxUnionid;
        /**
         * Compare with "1".equals(vip), which treats null as not VIP.
         */
        private String vip;
        private String vipInfo;
        private String realName;
        private String selfIntroduction;
        /**
         * The four counters are strings; turning one into a number with Integer.parseInt throws
         * NumberFormatException on null or on non-digit text.
         */
        private String fanCount;
        private String followCount;
        private String praiseCount;
        private String collectCount;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getUsername() {
            return username;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getWxUnionid() {
            return wxUnionid;
        }

        public String getVip() {
            return vip;
        }

        public String getVipInfo() {
            return vipInfo;
        }

        public String getRealName() {
            return realName;
        }

        public String getSelfIntroduction() {
            return selfIntroduction;
        }

        public String getFanCount() {
            return fanCount;
        }

        public String getFollowCount() {
            return followCount;
        }

        public String getPraiseCount() {
            return praiseCount;
        }

        public String getCollectCount() {
            return collectCount;
        }
    }
}
