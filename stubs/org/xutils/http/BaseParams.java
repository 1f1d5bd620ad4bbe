// Stand-in for xUtils3 (org.xutils:xutils, not served here): headers and body of a request.
package org.xutils.http;

import org.xutils.http.body.RequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseParams {

    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private boolean mMultipart;
    private RequestBody mRequestBody;

    public void setMultipart(boolean multipart) {
        mMultipart = multipart;
    }

    public boolean isMultipart() {
        return mMultipart;
    }

    public void addHeader(String name, String value) {
        // A repeated name replaces the earlier value here, unlike xUtils, where addHeader keeps
        // both.
        mHeaders.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setRequestBody(RequestBody requestBody) {
        mRequestBody = requestBody;
    }

    public RequestBody getRequestBody() {
        return mRequestBody;
    }
}
