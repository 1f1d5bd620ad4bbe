package com.easefun.polyv.cloudclassdemo.https;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base observer for raw string responses. The key groups this subscription in DisposableManager so
 * it can be cleared together with others that share the key.
 */
public abstract class BaseNetObserver implements Observer<String> {

    private String mKey;
    private static final int Error_Code_Server_Back=-100;
    private static final int Error_Code_net_Error=-200;

    public BaseNetObserver(String key){
        this.mKey=key;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Registered before loading is shown, so DisposableManager.clear(mKey) can reach the
        // request while it is in flight.
        DisposableManager.getInstance().add(mKey, d);
        onShowLoading();
    }

    @Override
    public void onNext(@NonNull String s) {
        try {
            JSONObject jsonObject=new JSONObject(s);
            // optInt returns 0 when "code" is missing, and 0 falls to the last branch below.
            int code=jsonObject.optInt("code");
            // 200 passes the "data" field plus the raw json. 204 and 301 pass the server message
            // and code. Any other code also passes the server message and code to onFailed.
            if (code==200){
                String data=jsonObject.optString("data");
                onSuccess(data,s);
            }else if (code==204){
                String message=jsonObject.optString("message");
                onFailed(message,code);
            }else if (code==301){
                String message=jsonObject.optString("message");
                onFailed(message,code);
            }else {
                String message=jsonObject.optString("message");
                onFailed(message,code);
            }
        }catch (JSONException e){
            e.printStackTrace();
            // A body that is not a JSON object reports -100 with an empty message.
            onFailed("",Error_Code_Server_Back);
        }

    }

    /**
     * 网络请求成功
     * @param data 请求成功返回的数据
     * @param json 原始json数据
     */
    public abstract void onSuccess(String data,String json);

    /**
     * 网络请求失败
     * @param message 请求失败的message
     * @param code 请求失败的code 为了区分失败类型
     */
    public abstract void onFailed(String message,int code);

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        // Transport failures report -200. onFailed runs before the loading is dismissed.
        onFailed("",Error_Code_net_Error);
        onDismissLoading();
    }

    @Override
    public void onComplete() {
        onDismissLoading();
    }

    /**
     * 展示Loading 如需使用loading 则重写该方法
     */
    public void onShowLoading() {

    }

    /**
     * 隐藏Loading 如需使用loading 则重写该方法
     */
    public void onDismissLoading() {

    }
}
