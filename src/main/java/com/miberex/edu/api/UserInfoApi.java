package com.miberex.edu.api;

import com.f.a.a.b.d;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;
import java.util.Map;

public class UserInfoApi {

    public void resetPassword(String tag, String phone, String password, String code, d callback){
        Map<String, String> params = MapFactory.create();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("type", "0");
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/setPwdApi", params, tag, callback);
    }

    public void login(String tag, String account, String password, d callback){
        Map<String, String> params = MapFactory.create();
        params.put("account", account);
        params.put("password", password);
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/loginApi", params, tag, callback);
    }

    public void setPasswordByPhone(String tag, String phone, String password, String code, d callback){
        Map<String, String> params = MapFactory.create();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        params.put("type", "1");
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/setPwdApi", params, tag, callback);
    }

    public void getUserData(String tag, d callback){
        Map<String, String> params = MapFactory.create();
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/getDataApi", params, tag, callback);
    }

    public void updateUserData(Map<String, String> params, String tag, d callback){
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/upDataApi", params, tag, callback);
    }

    public void getUserDataById(String userId, String tag, d callback){
        Map<String, String> params = MapFactory.create();
        params.put("userId", userId);
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/getDataByUserId", params, tag, callback);
    }
}
