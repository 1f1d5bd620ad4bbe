/*
 * Wraps two phone-verification POSTs through HttpHelper: the first sends a type and a phone
 * number, the second sends the same two fields plus a code. The type string is passed through
 * exactly as the caller gives it, with no mapping.
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;
import java.util.Map;

public class RegisterApi {

    public void sendVerificationCode(String type, String phone, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("type", type);
        params.put("phone", phone);
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/userRegister", params, tag, callback);
    }

    public void checkVerificationCode(String type, String phone, String code, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("type", type);
        params.put("phone", phone);
        params.put("code", code);
        HttpHelper.post("http://192.168.1.222:8090/api/usersInfoApi/checkingVerification", params, tag, callback);
    }
}
