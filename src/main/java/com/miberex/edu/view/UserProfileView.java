package com.miberex.edu.view;

import com.miberex.edu.bean.UserInfo;

public interface UserProfileView extends BaseView {

    /**
     * @param tips:  tips
     * @param userInfo: UserInfo
     */
    void onUserProfile(String tips, UserInfo userInfo);
}
