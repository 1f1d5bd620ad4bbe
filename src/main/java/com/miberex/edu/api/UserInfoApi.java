/*
 * Builds account requests for login, two password-setting variants, and reading or updating user
 * data, all POSTed through HttpHelper with the caller's tag and StringCallback. Login and the two
 * password methods take the tag as their first argument, unlike the other API classes, so check
 * argument order at call sites.
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;
import java.util.Map;

public class UserInfoApi {

    public void resetPassword(String tag, String phone, String password, String code, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        // resetPassword and setPasswordByPhone post identical fields to the same endpoint and
        // differ only in type, "0" here and "1" there.
        params.put("type", "0");
        HttpHelper.post("https://192.168.1.222:8090/api/usersInfoApi/setPwdApi", params, tag, callback);
    }

    public void login(String tag, String account, String password, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("account", account);
        params.put("password", password);
        HttpHelper.post("https://192.168.1.222:8090/api/usersInfoApi/loginApi", params, tag, callback);
    }

    public void setPasswordByPhone(String tag, String phone, String password, String code, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("type", "1");
        HttpHelper.post("https://192.168.1.222:8090/api/usersInfoApi/setPwdApi", params, tag, callback);
    }

    public void getUserData(String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/getDataApi", params, tag, callback);
    }

    /**
     * The caller builds the whole parameter map, which is passed to HttpHelper as is, with no keys
     * added here.
     */
    public void updateUserData(Map<String, String> params, String tag, StringCallback callback){
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/upDataApi", params, tag, callback);
    }

    public void getUserDataById(String userId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("userId", userId);
        // Requests data for the given user id, while getUserData posts no parameters.
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/getDataByUserId", params, tag, callback);
    }
}
