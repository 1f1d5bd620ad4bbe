package com.miberex.edu.https;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miberex.edu.MyApp;
import com.miberex.edu.bean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and session: the login token under "user_token", the user's profile
 * fields, the first-run mark "first".
 */
public class SPUtils {

    private static final String FILE_NAME = "miberex_edu";
    private static final String SEARCH_HISTORY = "search_history";
    private static final int SEARCH_HISTORY_SIZE = 5;
    private static final String[] USER_KEYS = {"user_token", "userid", "user_name", "user_mobile", "real_name",
            "qian_ming", "funscount", "followcount", "praisecount", "collectcount", "is_do_login"};
    private static SPUtils mSpUtils;

    public static synchronized SPUtils getInstance() {
        if (mSpUtils == null) {
            mSpUtils = new SPUtils();
        }
        return mSpUtils;
    }

    /** Read from the running application each time, so the file always belongs to it. */
    private static SharedPreferences preferences() {
        return MyApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /** The stored text, or "" when there is none. */
    public String getString(String key) {
        return preferences().getString(key, "");
    }

    public void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    /** The profile fields the screens read back under their own keys. */
    public void saveUserInfo(UserInfoBean.DataDTO userInfo) {
        preferences().edit()
                .putString("userid", userInfo.getId())
                .putString("user_name", userInfo.getUsername())
                .putString("user_mobile", userInfo.getMobilePhone())
                .putString("real_name", userInfo.getRealName())
                .putString("qian_ming", userInfo.getSelfIntroduction())
                .putString("funscount", userInfo.getFanCount())
                .putString("followcount", userInfo.getFollowCount())
                .putString("praisecount", userInfo.getPraiseCount())
                .putString("collectcount", userInfo.getCollectCount())
                .apply();
    }

    /** Ends the session: the token and the user's fields go; settings such as "first" stay. */
    public void clearUserInfo() {
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** The searched terms, newest first. */
    public List<String> getSearchHistory() {
        List<String> history = new Gson().fromJson(getString(SEARCH_HISTORY), new TypeToken<List<String>>() {
        }.getType());
        return history == null ? new ArrayList<String>() : history;
    }

    /** Puts the term first and keeps the newest five. */
    public void saveSearchHistory(String keyword) {
        List<String> history = getSearchHistory();
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > SEARCH_HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        put(SEARCH_HISTORY, new Gson().toJson(history));
    }

    public void clearSearchHistory() {
        remove(SEARCH_HISTORY);
    }

    /** True until the guide has been shown once. */
    public static boolean isFirstLogin() {
        return !"NoFirst".equals(getInstance().getString("first"));
    }

    /** As every caller reads it: true when nobody is logged in (no token stored), like isNotLogin. */
    public static boolean isLogin() {
        return TextUtils.isEmpty(getInstance().getString("user_token"));
    }

    public static boolean isNotLogin() {
        return isLogin();
    }

    public static String getUserId() {
        return getInstance().getString("userid");
    }
}
