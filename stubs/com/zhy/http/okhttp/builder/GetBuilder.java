// Stand-in for okhttputils 2.x (com.zhy:okhttputils, not served here): GET request builder.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        String requestUrl = url;
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed != null && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            requestUrl = urlBuilder.build().toString();
        }
        // A null url throws OkHttp's NullPointerException here, not okhttputils'
        // IllegalArgumentException.
        return new RequestCall(newRequestBuilder(requestUrl).get().build());
    }
}
