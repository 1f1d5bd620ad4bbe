/*
 * Reads each String emission as a JSON envelope and routes it by its integer "code": 200 goes to
 * onSuccess with the "data" field and the raw text, any other code goes to onFailed with the
 * "message" field, and text that will not parse, or a stream error, becomes onFailed with one of
 * the two negative codes below. Subscribing registers the Disposable with DisposableManager under
 * the constructor's key and calls onShowLoading, and onError and onComplete call onDismissLoading.
 */
package com.miberex.edu.https;

import com.miberex.edu.MyApp;
import com.miberex.edu.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNetObserver implements Observer<String> {

    private String mKey;
    /**
     * Passed to onFailed when the response text is not a JSON object.
     */
    private static final int Error_Code_Server_Back = -100;
    public static final int Error_Code_net_Error = -200;

    public BaseNetObserver(String key) {
        mKey = key;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Sharing mKey lets DisposableManager.clear(mKey) cancel this request together with every
        // other subscription stored under the same key.
        DisposableManager.getInstance().add(mKey, d);
        onShowLoading();
    }

    @Override
    public void onNext(@NonNull String s) {

        try {
            JSONObject jsonObject = new JSONObject(s);
            // A missing code reads as 0. Every code other than 200 is reported through onFailed.
            int code = jsonObject.optInt("code");
            if (code == 200) {
                String data = jsonObject.optString("data");
                onSuccess(data, s);
            } else if (code == 204) {
                String message = jsonObject.optString("message");
                onFailed(message, code);
            }  else if (code == 301) {
                // 清空用户信息
                SPUtils.getInstance().clearUserInfo();
                String message = jsonObject.optString("message");
                onFailed(message, code);
            } else {
                String message = jsonObject.optString("message");
                onFailed(message, code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFailed(MyApp.c().getString(R.string.parse_error), Error_Code_Server_Back);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        // onFailed is called before onDismissLoading, so a subclass's failure handler runs while
        // its loading indicator is still up.
        onFailed(MyApp.c().getString(R.string.net_error), Error_Code_net_Error);
        onDismissLoading();
    }

    @Override
    public void onComplete() {
        onDismissLoading();
    }

    //成功
    public abstract void onSuccess(String data, String response);

    //失败
    public abstract void onFailed(String message, int code);

    //显示loading框
    public void onShowLoading() {
    }

    //隐藏loading框
    public void onDismissLoading() {
    }
}
