/*
 * Sends the phone verification-code requests. One POST asks the server to send a code, and a
 * second POST sends the code back for checking. Both start from ParamUtils.getParam() and add type
 * and phone; the check call also adds code.
 */
package com.miberex.edu.mvp.model;

import com.miberex.edu.request.ParamUtils;
import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class PhoneCodeModel {

    /**
     * 发送手机验证码
     */
    public void sendPhoneCode(String type, String phone, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("type", type);
        params.put("phone", phone);
        // type and phone are the only fields added, so no code goes with this request.
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/usersInfoApi/userRegister", params, tag, callback);
    }

    /**
     * 校验手机验证码
     */
    public void checkPhoneCode(String type, String phone, String code, String tag, StringCallback callback){
        Map<String,String> params = ParamUtils.getParam();
        params.put("type", type);
        params.put("phone", phone);
        params.put("code", code);
        RequestManager.getServerDataByPost("http://192.168.1.222:8090/api/usersInfoApi/checkingVerification", params, tag, callback);
    }
}
