/*
 * A followed user with id, portrait, name and a status code where "0" means followed.
 * changeFocusState writes "0" for true and "1" for false, so isFocused returns whatever was last
 * set, and a null status reads as not followed.
 */
package com.miberex.edu.bean;

import com.miberex.edu.util.StringUtils;

/**
 * 关注用户
 */
public class FocusUser {

    public String userId;
    public String userPortrait;
    public String username;

    public String status;

    public String getUserId() {
        return StringUtils.emptyIfNull(userId);
    }

    public String getUserPortrait() {
        return StringUtils.emptyIfNull(userPortrait);
    }

    public String getUserName() {
        return StringUtils.emptyIfNull(username);
    }

    public boolean isFocused() {
        return "0".equals(status);
    }

    public void changeFocusState(boolean isFocused) {
        status = isFocused? "0": "1";
    }
}
