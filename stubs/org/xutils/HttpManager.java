// Stand-in for xUtils3 (org.xutils:xutils, not served here): sends RequestParams with OkHttp 3.12 and
// reports to the callback on the main thread, onFinished last.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class HttpManager {

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    HttpManager() {
    }

    /**
     * Returns nothing here, unlike xUtils, whose request returns a Callback.Cancelable; with no
     * way to cancel, this stub never calls onCancelled.
     */
    public void request(HttpMethod method, RequestParams params, final Callback.CommonCallback<String> callback) {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(params.getUri());
        } catch (RuntimeException e) {
            deliver(callback, null, e);
            return;
        }
        for (Map.Entry<String, String> e : params.getHeaders().entrySet()) {
            if (e.getValue() != null) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        RequestBody body = null;
        if (params.getRequestBody() != null) {
            body = toOkHttpBody(params.getRequestBody());
        } else if (method == HttpMethod.POST) {
            body = RequestBody.create(null, new byte[0]);
        }
        builder.method(method.name(), body);

        mClient.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Failed statuses arrive as a plain IOException here, unlike xUtils, which
                        // passes an HttpException carrying the code.
                        deliver(callback, null, new IOException("HTTP " + response.code() + " " + response.message()));
                    } else {
                        deliver(callback, response.body().string(), null);
                    }
                } catch (IOException e) {
                    deliver(callback, null, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback.CommonCallback<String> callback, final String result, final Throwable error) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error != null) {
                        callback.onError(error, false);
                    } else {
                        try {
                            callback.onSuccess(result);
                        } catch (Throwable t) {
                            callback.onError(t, true);
                        }
                    }
                } finally {
                    callback.onFinished();
                }
            }
        });
    }

    private static RequestBody toOkHttpBody(final org.xutils.http.body.RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.getContentType() == null ? null : MediaType.parse(body.getContentType());
            }

            @Override
            public long contentLength() {
                return body.getContentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
                sink.flush();
            }
        };
    }
}
