/*
 * Sends the focus-list and focus requests through HttpHelper with the caller's tag and
 * StringCallback.
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;
import java.util.Map;

public class UserFocusApi {
    public void getUserFocusList(int type, int page, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        params.put("page", String.valueOf(page));
        params.put("size", "20");
        // type 1 picks the first list endpoint and any other value the second; both get the same
        // page and size "20".
        HttpHelper.get(1 == type ? "http://192.168.1.222:8090/api/UserFocusApi/userFocus/list"
                : "http://192.168.1.222:8090/api/UserFocusApi/userFocusLists", params, tag, callback);
    }

    public void focusUser(String userId, String tag, StringCallback callback){
        Map<String, String> params = MapFactory.create();
        // The target user's id is sent as focusId.
        params.put("focusId", userId);
        HttpHelper.post("http://192.168.1.222:8090/api/UserFocusApi/userFocus", params, tag, callback);
    }
}
