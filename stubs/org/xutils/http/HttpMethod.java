// Stand-in for xUtils3 (org.xutils:xutils, not served here): HTTP methods.
package org.xutils.http;

public enum HttpMethod {
    GET,
    POST
}
