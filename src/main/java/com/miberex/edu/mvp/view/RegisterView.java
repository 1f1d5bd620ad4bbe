/*
 * Screens implement it to toggle a loading indicator and receive the new user's info with a tag.
 */
package com.miberex.edu.mvp.view;

import com.miberex.edu.bean.UserInfo;

/**
 * 注册（设置密码）结果；失败时 userInfo 为 null
 */
public interface RegisterView {
    void showLoading(int what, boolean show);

    void onRegisterResult(String tag, UserInfo userInfo);
}
