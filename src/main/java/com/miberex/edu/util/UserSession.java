/*
 * Stores the login token and a few profile fields in the private preferences file base_info and
 * reads them back on demand. One lazily created instance serves all callers, and HttpHelper reads
 * getToken on every request. No value is cached in fields: each getter reads the preferences
 * again, so whatever saveToken, saveUserInfo or clear wrote is seen by the next read.
 */
package com.miberex.edu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.miberex.edu.MyApp;
import com.miberex.edu.bean.UserInfo;

public class UserSession {

    private static UserSession instance;

    private static final String PREFS_NAME = "base_info";
    private static final String KEY_TOKEN = "userToken";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NUMBER = "userNumber";
    private static final String KEY_MOBILE = "userMobile";
    private static final String KEY_ICON = "userIcon";
    private static final String KEY_NAME = "userName";

    /**
     * Captured once, when the single instance is built.
     */
    private Context context = MyApp.getContext();

    /**
     * Synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void saveToken(String token, UserInfo user) {

        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // saveToken writes the token plus the account, id, mobile and head-portrait fields but not
        // the name, while saveUserInfo adds the name without touching the token. apply() updates
        // the in-memory preferences at once and writes to disk in the background.
        editor.putString(KEY_TOKEN, token);
        if (user != null) {
            editor.putString(KEY_NUMBER, user.getAccount())
                    .putString(KEY_USER_ID, user.getId())
                    .putString(KEY_MOBILE, user.getMobilePhone())
                    .putString(KEY_ICON, user.getHeadPortrait());
        }

        editor.apply();
    }

    public void saveUserInfo(UserInfo user) {
        if (user != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefs.edit().putString(KEY_NUMBER, user.getAccount())
                    .putString(KEY_USER_ID, user.getId())
                    .putString(KEY_MOBILE, user.getMobilePhone())
                    .putString(KEY_ICON, user.getHeadPortrait())
                    .putString(KEY_NAME, user.getUsername())
                    .apply();
        }
    }

    public void clear() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Overwrites every key with "" rather than removing it. Because the getters also default
        // to "", a cleared session and one that never logged in read the same.
        prefs.edit().putString(KEY_TOKEN, "").putString(KEY_USER_ID, "").putString(KEY_NUMBER, "")
                .putString(KEY_MOBILE, "").putString(KEY_ICON, "").putString(KEY_NAME, "")
                .apply();
    }

    public String getIcon() {

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_ICON, "");
    }

    public String getName() {

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_NAME, "");
    }

    public String getUserId() {

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_USER_ID, "");
    }

    public String getToken() {

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_TOKEN, "");
    }

    public static boolean isTokenEmpty() {
        // True both before any login and after clear, since both leave the token as "".
        return TextUtils.isEmpty(getInstance().getToken());
    }

    public static boolean isCurrentUser(String userId) {
        // A null argument gives false; when no id is stored, only "" matches.
        return getInstance().getUserId().equals(userId);
    }
}
