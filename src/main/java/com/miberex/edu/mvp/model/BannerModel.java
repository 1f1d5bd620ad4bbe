/*
 * Sends one GET request for the banner list, with the base ParamUtils parameters unchanged, and
 * hands the tag and StringCallback to RequestManager.
 */
package com.miberex.edu.mvp.model;

import com.miberex.edu.request.ParamUtils;
import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

public class BannerModel {


    public void getBannerList(String tag, StringCallback callback){
        RequestManager.getServerDataByGet("http://192.168.1.222:8090/api/rotationChart/getAllRotationChart", ParamUtils.getParam(), tag, callback);
    }
}
