// Stand-in for okhttputils 2.x (com.zhy:okhttputils, not served here): a built request, sent by execute().
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private static final Handler sDelivery = new Handler(Looper.getMainLooper());

    private final Request mRequest;
    private long mConnTimeOut;
    private long mReadTimeOut;
    private long mWriteTimeOut;

    public RequestCall(Request request) {
        mRequest = request;
    }

    public RequestCall connTimeOut(long millis) {
        mConnTimeOut = millis;
        return this;
    }

    public RequestCall readTimeOut(long millis) {
        mReadTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        mWriteTimeOut = millis;
        return this;
    }

    /** Sends the request asynchronously; onError / onResponse run on the main thread. */
    public void execute(final Callback callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (mConnTimeOut > 0 || mReadTimeOut > 0 || mWriteTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (mConnTimeOut > 0) builder.connectTimeout(mConnTimeOut, TimeUnit.MILLISECONDS);
            if (mReadTimeOut > 0) builder.readTimeout(mReadTimeOut, TimeUnit.MILLISECONDS);
            if (mWriteTimeOut > 0) builder.writeTimeout(mWriteTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        // The id is fixed at 0 in this stub, unlike okhttputils, where it is the id set on the
        // request builder and is passed to every callback method.
        final int id = 0;
        client.newCall(mRequest).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(callback, call, new IOException("Canceled!"), id);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(callback, call,
                                new IOException("request failed, response code is: " + response.code()), id);
                        return;
                    }
                    // A null callback gets nothing in this stub, and onBefore and onAfter are
                    // never called, unlike okhttputils, which falls back to a default callback and
                    // calls both around the request.
                    if (callback == null) {
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    sDelivery.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(final Callback callback, final Call call, final Exception e, final int id) {
        if (callback == null) {
            return;
        }
        sDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
