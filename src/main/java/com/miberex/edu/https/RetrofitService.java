/*
 * Retrofit interface with one method per request shape. Every method takes its target through @Url
 * and returns an Observable emitting the raw response body as a String. The methods differ in
 * verb, in whether the AUTH header carries a token, and in which query or body they take.
 */
package com.miberex.edu.https;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The static c_c and v_v headers go on every method that lists them; update sends only the JSON
 * content headers.
 */
public interface RetrofitService {
    //POST
    @POST
    @Headers({"Content-Type: application/json","Accept: application/json","c_c: android","v_v:1.1.9"})//需要添加头
    Observable<String>requestData(@Url String url, @Body String requestBody);

    /**
     * Retrofit leaves out a header whose value is null, so a null token sends the request without
     * AUTH.
     */
    @POST
    @Headers({"Content-Type: application/json","Accept: application/json","c_c: android","v_v:1.1.9"})//需要添加头
    Observable<String>requestData_Token(@Header("AUTH")String Authorization, @Url String url, @Body String requestBody);

    @GET
    @Headers({"c_c: android","v_v:1.1.9"})//需要添加头
    Observable<String>requestData_Get(@Url String url, @Query("type") String requestBody);

    @GET
    @Headers({"c_c: android","v_v:1.1.9"})//需要添加头
    Observable<String>requestFllow(@Header("AUTH")String Authorization, @Url String url, @Query("id") int requestBody);

    @GET
    @Headers({"c_c: android","v_v:1.1.9"})//需要添加头
    Observable<String>requestgetShiXueList(@Header("AUTH")String Authorization, @Url String url, @Query("categoryId") int requestBody);

    @GET
    @Headers({"c_c: android","v_v:1.1.9"})//需要添加头
    Observable<String>requestData_Market(@Header("AUTH")String Authorization, @Url String url);

    @GET
    @Headers({"c_c: android","v_v:1.1.9"})//需要添加头
    Observable<String>requestData_GetToken(@Header("AUTH")String Authorization, @Url String url, @Query("type") String requestBody);

    @GET
    @Headers({"c_c: android","v_v:1.1.9"})//需要添加头
    Observable<String>getBanlance(@Url String url, @Query("version") String requestBody);//版本更新

    @Headers({"c_c: android","v_v:1.1.9"})//需要添加头
    @POST
    Observable<String>upLoadImage(@Header("AUTH")String Authorization,@Url String url,@Query("type") String type, @Body MultipartBody file) ;

    @Headers({"c_c: android","v_v:1.1.9"})//需要添加头
    @Multipart
    @POST
    Observable<String>upLoadImages(@Header("AUTH")String Authorization,@Url String url,@Query("type") String type, @Part List<MultipartBody.Part> file) ;
    /**
     * Sends a prebuilt RequestBody with neither the c_c/v_v headers nor a token.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<String>update(@Url String url,@Body RequestBody requestBody);
}
