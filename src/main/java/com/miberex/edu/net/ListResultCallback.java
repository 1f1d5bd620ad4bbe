/*
 * Turns a raw JSON reply into a typed list for callers, who subclass this class and implement
 * onFailure and onSuccess. onResponse parses the envelope into ApiResponse and branches on its
 * code, and onError handles transport failures. errCode 1 marks network or parse problems; 0 marks
 * replies the server rejected.
 */
package com.miberex.edu.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.BlankMarker;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public abstract class ListResultCallback<T> extends com.zhy.http.okhttp.callback.StringCallback {


    private String tag;
    private Class<T> responseClass;

    public ListResultCallback(String logTag, Class<T> responseClass) {
        this.tag = logTag;
        this.responseClass = responseClass;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        String errInfo = e.toString();
        LogUtils.logLongWithTag("RequestManager", tag + "**onError=" + errInfo);

        // A cancelled request or closed socket reaches onFailure with an empty errInfo instead of
        // the exception text, which still appears in the log above.
        if (errInfo.contains("Canceled") || errInfo.contains("Socket closed")) {
            errInfo = "";
        }

        onFailure(1, errInfo);
    }

    @Override
    public void onResponse(String response, int id) {

        LogUtils.logLongWithTag("RequestManager", tag + "**response=" + response);

        String successMessage = null;
        List<T> successList = null;
        try {
            ApiResponse<Object> apiResponse = JSON.parseObject(response, ApiResponse.class);

            if (apiResponse != null) {
                String message = apiResponse.message;
                if (apiResponse.isSuccess()) {
                    // Because ApiResponse.class is used raw, data is parsed only as a generic
                    // value, so it is written back to JSON and re-parsed as a list of
                    // responseClass. A missing list becomes empty, so onSuccess never receives
                    // null.
                    String dataStr = JSON.toJSONString(apiResponse.data);
                    List<T> dataList = JSON.parseArray(dataStr, responseClass);
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    successMessage = message;
                    successList = dataList;
                } else if (apiResponse.isReLoginRequired()) {

                    // Code 102 posts a BlankMarker on the default EventBus and then fails with an
                    // empty message.
                    EventBus.getDefault().post(new BlankMarker());
                    onFailure(0, "");
                } else {
                    // With no message, the code is used instead: code 500 yields errorCode=500.
                    String errInfo = TextUtils.isEmpty(message) ? ("errorCode=" + apiResponse.code) : message;
                    onFailure(0, errInfo);
                }
            } else {
                // A body that parses to null fails with a fixed message string.
                onFailure(0, "\u8bf7\u6c42\u6570\u636e\u6709\u8bef");
            }

        } catch (Exception e) {
            e.printStackTrace();
            String errInfo = e.toString();
            LogUtils.logLongWithTag("RequestManager", tag + "**ParseError=" + errInfo);

            onFailure(1, errInfo);
        }
        // onSuccess runs after the try block, so an exception thrown by the subclass's own
        // onSuccess is not caught and reported as a parse failure.
        if (successList != null) {
            onSuccess(successMessage, successList);
        }
    }

    public abstract void onFailure(int errCode, String errInfo);

    public abstract void onSuccess(String message, List<T> dataList);

}
