/*
 * Parses a JSON string into the given class, building a new Gson on every call.
 */
package com.miberex.edu.util;

import com.google.gson.Gson;

public class GsonUtil {
    public static <T> T fromJson2(String str, Class<T> clazz) {
        return (T) new Gson().fromJson(str, clazz);
    }
}
