/*
 * Fetches all rotation-chart entries with a parameterless GET through HttpHelper, passing along
 * the caller's tag and StringCallback.
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import com.miberex.edu.net.MapFactory;

public class RotationChartApi {

    public void getRotationCharts(String tag, StringCallback callback){
        HttpHelper.get("http://192.168.1.222:8090/api/rotationChart/getAllRotationChart", MapFactory.create(), tag, callback);
    }
}
