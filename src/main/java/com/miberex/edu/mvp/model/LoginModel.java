package com.miberex.edu.mvp.model;

import com.miberex.edu.request.ParamUtils;
import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class LoginModel {

    /**
     * 用户注册
     * @param tag 取消数据请求标记
     * @param account
     * @param password
     * @param code
     * @param callback
     */
    public void register(String tag, String account, String password, String code, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("phone", account);
        params.put("password", password);
        params.put("code", code);
        params.put("type", "0");
        RequestManager.getServerDataByPost("https://192.168.1.222:8090/api/usersInfoApi/setPwdApi", params, tag, callback);
    }

    /**
     *  用户登录
     * @param tag 取消数据请求标记
     * @param account 登录账号
     * @param password 登录密码
     * @param callback
     */
    public void login(String tag, String account, String password, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("account", account);
        params.put("password", password);
        RequestManager.getServerDataByPost("https://192.168.1.222:8090/api/usersInfoApi/loginApi", params, tag, callback);
    }

    /**
     * 设置登录密码
     * @param tag 取消数据请求标记
     * @param callback
     */
    public void setLoginPass(String tag, String account, String password, String code, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("phone", account);
        params.put("password", password);
        params.put("code", code);
        params.put("type", "1");
        RequestManager.getServerDataByPost("https://192.168.1.222:8090/api/usersInfoApi/setPwdApi", params, tag, callback);
    }

    /**
     * 获取用户信息
     * @param tag 取消数据请求标记
     * @param callback
     */
    public void getUserInfo(String tag, StringCallback callback){
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/usersInfoApi/getDataApi", ParamUtils.getParam(), tag, callback);
    }

    /**
     * 编辑用户信息
     * @param params
     * @param tag 取消数据请求标记
     * @param callback
     */
    public void editUserInfo(Map<String,String> params, String tag, StringCallback callback){
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/usersInfoApi/upDataApi", params, tag, callback);
    }

    /**
     * 根据用户id获取用户信息
     * @param userId 用户id
     * @param tag 取消数据请求标记
     * @param callback 回调
     */
    public void getUserInfoById(String userId, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("userId", userId);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/usersInfoApi/getDataByUserId", params, tag, callback);
    }
}
