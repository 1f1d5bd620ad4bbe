/*
 * Same flow as the list callback, but for one object. The ResultBean envelope is parsed, and its
 * data is re-serialized and parsed as clz. The subclass gets onSuccess on code 200, or onFail for
 * transport errors, other codes, code 102 and parse exceptions.
 */
package com.miberex.edu.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miberex.edu.util.BusEvent;
import com.miberex.edu.util.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 请求回调：对象
 */
public abstract class RequestObjectCallBack<T> extends StringCallback {

    private Class<T> clz;
    private String mTag;


    public RequestObjectCallBack(String tag, Class<T> clz) {
        this.mTag = tag;
        this.clz = clz;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        String errMsg = e.toString();
        LogUtils.showLog("RequestManager", mTag + "**onError=" + errMsg);
        // Cancellation still calls onFail with the exception type, but with an empty message.
        if (errMsg.contains("Canceled") || errMsg.contains("Socket closed")) {//终止请求不会走到处理流程中
            errMsg = "";
        }
        onFail(RequestHelper.REQUEST_FAIL_TYPE_EXCEPTION, errMsg);
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.showLog("RequestManager", mTag + "***response=" + response);
        // The data may be null on success, so a flag rather than a null check marks success.
        boolean succeeded = false;
        String successMsg = null;
        T successData = null;
        try {
            ResultBean data = JSON.parseObject(response, ResultBean.class);
            if (data != null) {
                String msg = data.msg;
                if (data.isOk()) {
                    // Unlike the list callback, no default replaces a null result, so onSuccess
                    // can receive null.
                    T t = JSON.parseObject(JSON.toJSONString(data.data), clz);
                    succeeded = true;
                    successMsg = msg;
                    successData = t;

                } else if (data.isTimeOut()) {
                    // Code 102 posts OtherLoginEvent on the default EventBus before failing with
                    // an empty message.
                    EventBus.getDefault().post(new BusEvent.OtherLoginEvent());
                    onFail(RequestHelper.REQUEST_FAIL_TYPE_MSG, "");
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        // Code 500 with no message gives "errorCode=500".
                        msg = "errorCode=" + data.code;
                    }
                    onFail(RequestHelper.REQUEST_FAIL_TYPE_MSG, msg);
                }
            } else {
                // A body that parses to no envelope fails with a fixed message rather than an
                // exception.
                onFail(RequestHelper.REQUEST_FAIL_TYPE_MSG, "请求数据有误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errMsg = e.toString();
            LogUtils.showLog("RequestManager", mTag + "**ParseError=" + errMsg);
            onFail(RequestHelper.REQUEST_FAIL_TYPE_EXCEPTION, errMsg);
        }
        // Calling onSuccess after the try keeps exceptions from the subclass's handler out of the
        // catch, so they are not reported again as a parse error.
        if (succeeded) {
            onSuccess(successMsg, successData);
        }
    }

    /**
     * 代码为200
     */
    public abstract void onSuccess(String msg, T t);

    /**
     * 包括系统异常和返回码不是200
     */
    public abstract void onFail(int failType, String msg);
}
