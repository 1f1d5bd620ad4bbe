/*
 * A login result with a token and a user object; getCommonUsers returns the field as it is, so the
 * result may be null.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

/**
 * 登录
 */
public class LoginBean {

    public String token;
    public UserInfo commonUsers;

    public String getToken() {
        return StringUtils.emptyIfNull(token);
    }

    public UserInfo getCommonUsers() {
        return commonUsers;
    }
}
