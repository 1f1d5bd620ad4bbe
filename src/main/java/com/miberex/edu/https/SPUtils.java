package com.miberex.edu.https;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.miberex.edu.MyApp;

/**
 * The app's stored settings and session: the login token under "user_token", the user's profile
 * fields, the first-run mark "first".
 */
public class SPUtils {

    private static final String FILE_NAME = "miberex_edu";
    private static SPUtils mSpUtils;
    private final SharedPreferences mPreferences;

    private SPUtils() {
        mPreferences = MyApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (mSpUtils == null) {
            mSpUtils = new SPUtils();
        }
        return mSpUtils;
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /** Ends the session: the token and the user's fields go; settings such as "first" stay. */
    public void clearUserInfo() {
        mPreferences.edit()
                .remove("user_token")
                .remove("userid")
                .remove("user_name")
                .remove("user_mobile")
                .remove("is_do_login")
                .apply();
    }

    /** True until the guide has been shown once. */
    public static boolean isFirstLogin() {
        return !"NoFirst".equals(getInstance().getString("first"));
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getInstance().getString("user_token"));
    }

    public static boolean isNotLogin() {
        return !isLogin();
    }

    public static String getUserId() {
        return getInstance().getString("userid");
    }
}
