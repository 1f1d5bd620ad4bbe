/*
 * Screens implement it to toggle a loading indicator and receive the user's info from login with a
 * tag.
 */
package com.miberex.edu.mvp.view;

import com.miberex.edu.bean.UserInfo;

/**
 * 用户信息结果；失败时 userInfo 为 null
 */
public interface UserView {
    void showLoading(int what, boolean show);

    void onLoginResult(String tag, UserInfo userInfo);
}
