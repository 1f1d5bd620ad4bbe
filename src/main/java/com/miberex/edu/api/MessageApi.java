/*
 * Fetches the message list with a GET carrying no parameters, passing the caller's tag and
 * StringCallback straight to HttpHelper.
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;
import java.util.Map;

public class MessageApi {

    public void getMessages(String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        HttpHelper.get("http://192.168.1.222:8090/api/message/message", params, tag, callback);
    }
}
