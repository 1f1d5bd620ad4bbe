/*
 * Keeps the login session (token, account, id, phone, avatar, name) in the private "base_info"
 * SharedPreferences file, reached through a singleton built lazily on first use. The save methods
 * write with apply(), so the values can be read back at once while the disk write finishes in the
 * background. clearUserInfo writes "" to each key, and every getter defaults to "", so "" means
 * not set. The static isNotLogin and isSelf checks read through the same instance.
 */
package com.miberex.edu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.miberex.edu.MyApp;
import com.miberex.edu.bean.UserInfo;

/**
 * SharedPreferences简化使用类
 */

public class SPUtils {

    private static SPUtils mSpUtils;
    private Context mContext;

    //文件名
    private static final String FILE_NAME = "base_info";
    private static final String USER_TOKEN = "userToken";//用户token
    private static final String USER_NUM = "userNumber";//用户账号
    private static final String USER_ID = "userId";//用户ID
    private static final String USER_MOBILE = "userMobile";//用户手机号
    private static final String USER_ICON = "userIcon";//用户头像
    private static final String USER_NAME = "userName";//用户名

    /**
     * The context comes from MyApp.getInstance(), not from the caller, so the constructor needs no
     * arguments.
     */
    public SPUtils() {
        mContext = MyApp.getInstance();
    }

    //单例
    public synchronized static SPUtils getInstance() {
        // Because the method is synchronized, two threads cannot both see null here and create two
        // instances.
        if (null == mSpUtils) {
            mSpUtils = new SPUtils();
        }
        return mSpUtils;
    }


    public void saveUserInfo(String userToken, UserInfo userInfo) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The token is always written; null or "" is stored as "" and other values are trimmed, so
        // "  abc " is stored as "abc". With a null userInfo only the token changes, and the user
        // name is not written by this overload.
        editor.putString(USER_TOKEN, StringUtils.convertNull(userToken));
        if (null != userInfo) {
            editor.putString(USER_NUM, userInfo.getAccount())
                    .putString(USER_ID, userInfo.getId())
                    .putString(USER_MOBILE, userInfo.getMobilePhone())
                    .putString(USER_ICON, userInfo.getHeadPortrait());
        }
        editor.apply();
    }

    /**
     * Updates the profile fields, including the name, and leaves the token as it is; a null
     * userInfo writes nothing.
     */
    public void saveUserInfo(UserInfo userInfo) {
        if (null != userInfo) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_NUM, userInfo.getAccount())
                    .putString(USER_ID, userInfo.getId())
                    .putString(USER_MOBILE, userInfo.getMobilePhone())
                    .putString(USER_ICON, userInfo.getHeadPortrait())
                    .putString(USER_NAME, userInfo.getUsername())
                    .apply();
        }
    }

    public void clearUserInfo() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The keys are overwritten with "" rather than removed; the getters return "" either way,
        // so after this isNotLogin() returns true.
        editor.putString(USER_TOKEN, "")
                .putString(USER_ID, "")
                .putString(USER_NUM, "")
                .putString(USER_MOBILE, "")
                .putString(USER_ICON, "")
                .putString(USER_NAME, "")
                .apply();
    }

    public String getUserIcon() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_ICON, "");
    }

    public String getUserName() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_NAME, "");
    }

    public String getUserId() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_ID, "");
    }

    public String getUserToken() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_TOKEN, "");
    }

    public static boolean isNotLogin() {
        // True when the stored token is missing or "".
        return TextUtils.isEmpty(getInstance().getUserToken());
    }

    public static boolean isSelf(String userId) {
        // Compares the stored id with the argument, so isSelf(null) is false, and while no id is
        // stored isSelf("") is true.
        return getInstance().getUserId().equals(userId);
    }

}
