/*
 * Carries a user profile as public string fields, with getters that pass each field through
 * StringUtils.orEmpty rather than returning it directly. Two derived getters build display text:
 * one picks a name to show, and the other turns the sex code into a label.
 */
package com.miberex.edu.bean;

import android.text.TextUtils;

import com.miberex.edu.util.StringUtils;

/*
    用户信息
*/
public class UserInfo {
    public String account;//账号
    public String fabulousNum;//收获赞
    public String fansNum;//粉丝数
    public String followNum;//关注数
    public String headPortrait;//头像地址
    public String id;//用户id
    public String identity;//身份
    public String mobilePhone;//手机号
    public String realName;//真实姓名
    public String recommendNum;//推荐数
    public String selfIntroduction;//自我介绍
    public String sex;//性别 0男 1女
    public String username;//用户名

    public String getId() {
        return StringUtils.orEmpty(id);
    }

    public String getAccount() {
        return StringUtils.orEmpty(account);
    }

    public String getMobilePhone() {
        return StringUtils.orEmpty(mobilePhone);
    }

    public String getHeadPortrait() {
        return StringUtils.orEmpty(headPortrait);
    }

    public String getIdentity() {
        return StringUtils.orEmpty(identity);
    }

    public String getUsername() {
        return StringUtils.orEmpty(username);
    }

    public String getRealName() {
        return StringUtils.orEmpty(realName);
    }

    public String getSelfIntroduction() {
        return StringUtils.orEmpty(selfIntroduction);
    }

    public String getSex() {
        return StringUtils.orEmpty(sex);
    }

    public String getFansNum() {
        return StringUtils.orEmpty(fansNum);
    }

    public String getFabulousNum() {
        return StringUtils.orEmpty(fabulousNum);
    }

    public String getFollowNum() {
        return StringUtils.orEmpty(followNum);
    }

    public String getRecommendNum() {
        return StringUtils.orEmpty(recommendNum);
    }

    /**
     * Returns the raw username when TextUtils.isEmpty finds it neither null nor zero-length;
     * otherwise falls back to account through orEmpty, so a username of "" with account "a1" gives
     * "a1".
     */
    public String getUserShowName() {
        return TextUtils.isEmpty(username) ? StringUtils.orEmpty(account) : username;
    }

    /**
     * Only the exact strings "0" and "1" map to 男 and 女; null, "" or any other value, such as "2",
     * gives 保密.
     */
    public String getSexText() {
        return "0".equals(sex) ? "男" : "1".equals(sex) ? "女" : "保密";
    }
}
