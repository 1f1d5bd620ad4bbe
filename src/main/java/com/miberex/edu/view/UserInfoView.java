/*
 * Presenter callback delivering user info together with tip text to the view.
 */
package com.miberex.edu.view;

import com.miberex.edu.bean.UserInfo;

public interface UserInfoView extends BaseView {
    /**
     * @param tips:           提示文字
     */
    void onUserInfo(String tips, UserInfo userInfo);
}
