package com.miberex.edu.bean;

/**
 * 微信登录 (/api/free/thirdLogin/wechatLogin). An empty token means the phone number is still to be bound.
 */
public class WeChatLoginBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String unionid;

        public String getToken() {
            return token;
        }

        public String getUnionid() {
            return unionid;
        }
    }
}
