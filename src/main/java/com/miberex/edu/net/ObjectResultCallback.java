/*
 * Handles replies the same way as ListResultCallback, but converts the data field into a single
 * object of responseClass instead of a list. Subclasses implement onFailure and onSuccess. errCode
 * 1 marks network or parse errors and 0 marks server rejections; code 102 also posts a BlankMarker
 * on EventBus.
 */
package com.miberex.edu.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.BlankMarker;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

public abstract class ObjectResultCallback<T> extends com.zhy.http.okhttp.callback.StringCallback {


    private String tag;
    private Class<T> responseClass;

    public ObjectResultCallback(String logTag, Class<T> responseClass) {
        this.tag = logTag;
        this.responseClass = responseClass;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        String errInfo = e.toString();
        LogUtils.logLongWithTag("RequestManager", tag + "**onError=" + errInfo);

        // A cancelled request or closed socket reports an empty errInfo, so the exception text
        // appears only in the log.
        if (errInfo.contains("Canceled") || errInfo.contains("Socket closed")) {
            errInfo = "";
        }

        onFailure(1, errInfo);

    }

    @Override
    public void onResponse(String response, int id) {

        LogUtils.logLongWithTag("RequestManager", tag + "***response=" + response);
        // The data may be null on success, so a flag rather than a null check marks success.
        boolean succeeded = false;
        String successMessage = null;
        T successData = null;
        try {
            ApiResponse<Object> apiRes = JSON.parseObject(response, ApiResponse.class);

            if (apiRes != null) {
                String message = apiRes.message;
                if (apiRes.isSuccess()) {
                    // data is only a generic parsed value, so it is re-serialized and parsed into
                    // responseClass. A JSON type that does not fit throws, lands in the catch and
                    // is reported with errCode 1.
                    String dataStr = JSON.toJSONString(apiRes.data);
                    T data = JSON.parseObject(dataStr, responseClass);
                    succeeded = true;
                    successMessage = message;
                    successData = data;
                } else if (apiRes.isReLoginRequired()) {

                    EventBus.getDefault().post(new BlankMarker());

                    onFailure(0, "");
                } else {
                    // An empty message falls back to the code: code 401 gives errorCode=401.
                    String errInfo = TextUtils.isEmpty(message) ? ("errorCode=" + apiRes.code) : message;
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
        // Calling onSuccess outside the try keeps exceptions from the subclass's handler from
        // being reported as parse errors through onFailure.
        if (succeeded) {
            onSuccess(successMessage, successData);
        }
    }

    public abstract void onFailure(int errCode, String errInfo);

    public abstract void onSuccess(String message, T data);

}
