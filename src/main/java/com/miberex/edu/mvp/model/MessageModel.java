/*
 * Requests the message list by GET through RequestManager, sending ParamUtils' base parameter map
 * with nothing added.
 */
package com.miberex.edu.mvp.model;

import com.miberex.edu.request.ParamUtils;
import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

public class MessageModel {

    public void getMessageList(String tag, StringCallback callback){
        // The tag and callback pass straight through, so the caller handles the response and any
        // cancelling.
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/message/message", ParamUtils.getParam(), tag, callback);
    }
}
