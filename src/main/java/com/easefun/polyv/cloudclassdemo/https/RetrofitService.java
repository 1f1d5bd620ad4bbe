/*
 * Declares one generic JSON POST that takes an AUTH header, the full request URL and a raw string
 * body, and emits the response body as a String.
 */
package com.easefun.polyv.cloudclassdemo.https;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * post请求
     *
     * @param url  请求的url+参数
     * @param body 请求的body
     * @return json字符串
     */
    @Headers({"Content-Type: application/json","Accept: application/json","c_c: android","v_v:1.1.9"})
    @POST
    Observable<String> requestData_Token(@Header("AUTH") String auth, @Url String url, @Body String body);

}
