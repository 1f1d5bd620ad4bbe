/*
 * Static entry points that build OkHttpUtils requests and hand the result to the caller's
 * callback. The form POST, GET and JSON POST methods attach the stored user token as a "token"
 * header. The two upload methods add no header and send multipart file parts. Every request
 * carries the caller's tag, which cancelTag uses to abort it. RequestListCallBack and
 * RequestObjectCallBack extend StringCallback, so they can serve as the callback.
 */
package com.miberex.edu.request;

import android.text.TextUtils;

import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * 请求管理类
 */
public class RequestManager {

    /**
     * 请求-POST，请求参数：key=value
     */
    public static void getServerDataByPost(String url, Map<String, String> map, String tag, Callback callback) {

        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // The token is read on each call, so a login or logout applies to the next request.
        String token = SPUtils.getInstance().getUserToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
            LogUtils.showLog("RequestParam", tag + "*POST*token=***");
        }
        if (map != null) {
            LogUtils.showLog("RequestParam", tag + "*POST*url=" + url + ",param=" + map.toString());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with a null or empty key are dropped, and a null value is sent as an
                // empty string. For example, page=1, ""=x and q=null send page=1 and q= only.
                if (!TextUtils.isEmpty(key)) {
                    if (value == null) {
                        value = "";
                    }
                    builder.addParams(key, value);
                }
            }
        }
        // The tag set here is what cancelTag(tag) later matches.
        builder.tag(tag).build().execute(callback);
    }

    /**
     * 请求-GET，请求参数：key=value
     */
    public static void getServerDataByGet(String url, Map<String, String> map, String tag, Callback callback) {

        // Same parameter rules as the POST form method, but OkHttpUtils' GetBuilder places the
        // parameters in the URL query.
        GetBuilder builder = OkHttpUtils.get().url(url);
        String token = SPUtils.getInstance().getUserToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
            LogUtils.showLog("RequestParam", tag + "*GET*token=***");
        }
        if (map != null) {
            LogUtils.showLog("RequestParam", tag + "*GET*url=" + url + ",param=" + map.toString());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key)) {
                    if (value == null) {
                        value = "";
                    }
                    builder.addParams(key, value);
                }
            }
        }
        builder.tag(tag).build().execute(callback);
    }

    /**
     * 请求-POST，请求参数：Json
     */
    public static void getServerDataByPostString(String url, String json, String tag, Callback callback) {

        String token = SPUtils.getInstance().getUserToken();
        LogUtils.showLog("RequestParam", tag + "**url=" + url + ",json=" + json);
        // Here the token header is set whatever the stored value, without the empty check used by
        // the form methods.
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", token)
                .content(json)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag(tag)
                .build()
                .execute(callback);
    }

    /**
     * 上传单一文件
     */
    public static void uploadSingleFile(File file, String tag, StringCallback callback) {

        // Wrapping the file in a one-element list sends single and multiple uploads through the
        // same multipart request to UPLOAD_IMAGE_MORE.
        List<File> list = new ArrayList<>(1);
        list.add(file);
        uploadMoreFile(list,tag,callback);
    }

    public static void uploadMoreFile(List<File> files, String tag, StringCallback callback) {

        uploadFilesToServer(RequestHelper.UPLOAD_IMAGE_MORE, files, tag, callback);
    }

    /******************************************我司版上传图片功能*******************************************************************/
    /**
     * 上传一个文件
     */
    public static void uploadFileToServer(String url, File file, String fileKey, String tag, StringCallback callback) {
        // Timeouts are in milliseconds: 15 s to connect, 5 minutes to read and 50 minutes to write
        // the body.
        OkHttpUtils.post()
                .url(url)
                .addFile(fileKey, file.getName(), file)
                .tag(tag)
                .build()
                .connTimeOut(15000)
                .readTimeOut(5 * 60 * 1000)
                .writeTimeOut(50 * 60 * 1000)
                .execute(callback);

    }

    /**
     * 上传多个文件，且key均相同
     */
    public static void uploadFilesToServer(String url, List<File> files, String tag, StringCallback callback) {

        PostFormBuilder builder = OkHttpUtils.post().url(url);
        if (files != null) {
            for (File file : files) {
                // Every part uses the same name "file", so the server receives repeated fields. A
                // null list still sends the request with no file parts.
                builder.addFile("file", file.getName(), file);
                LogUtils.showLog("uploadFilesToServer","filePath="+file.getAbsolutePath());
            }
        }

        builder
                .tag(tag)
                .build()
                .connTimeOut(15000)
                .readTimeOut(5 * 60 * 1000)
                .writeTimeOut(50 * 60 * 1000)
                .execute(callback);
    }

    /******************************************其他 *******************************************************************/
    /**
     * 终止请求
     */
    public static void cancelTag(String tag) {

        // Cancels every request sharing this tag. If their onError then sees "Canceled" or "Socket
        // closed", the two callback classes report an empty message.
        OkHttpUtils.getInstance().cancelTag(tag);
    }
}
