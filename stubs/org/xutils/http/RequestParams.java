// Stand-in for xUtils3 (org.xutils:xutils, not served here): request address plus BaseParams.
package org.xutils.http;

public class RequestParams extends BaseParams {

    private final String mUri;

    public RequestParams(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
