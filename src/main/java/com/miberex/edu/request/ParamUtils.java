/*
 * Returns a new empty HashMap on each call, so callers fill their own map for request parameters.
 */
package com.miberex.edu.request;

import java.util.HashMap;
import java.util.Map;

public class ParamUtils {

    /**
     * 获取请求参数
     */
    public static Map<String, String> getParam() {

        Map<String, String> param = new HashMap<>();

        return param;
    }
}
