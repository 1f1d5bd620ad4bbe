// Stand-in for okhttputils 2.x (com.zhy:okhttputils, not served here): POST of a string body (e.g. JSON).
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private String mContent;
    private MediaType mMediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        mContent = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // Null content posts an empty body here, whereas okhttputils throws
        // IllegalArgumentException.
        RequestBody body = RequestBody.create(mMediaType, mContent == null ? "" : mContent);
        return new RequestCall(newRequestBuilder(url).post(body).build());
    }
}
