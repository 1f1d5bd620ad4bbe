/*
 * Sends HTTP requests through the OkHttpUtils wrapper and hands each reply to a callback the
 * caller supplies, such as a ListResultCallback or ObjectResultCallback subclass. post and get
 * build a form or query request, add the stored session token as a token header when one exists,
 * and copy the parameter map. postJson sends a raw JSON body, and the upload methods send
 * multipart files with long timeouts. Each request is tagged with logTag, which cancel uses later
 * to abort it.
 */
package com.miberex.edu.net;

import android.text.TextUtils;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class HttpHelper {

    public static void post(String url, Map<String, String> param, String logTag, com.zhy.http.okhttp.callback.Callback callback) {

        PostFormBuilder request = OkHttpUtils.post().url(url);

        // The token is read from UserSession on every call, so a login or logout takes effect on
        // the next request. An empty token adds no header at all, and the log shows *** instead of
        // the value.
        final String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("token", token);
            LogUtils.logLongWithTag("RequestParam", logTag + "*POST*token=***");
        }

        if (param != null) {
            LogUtils.logLongWithTag("RequestParam", logTag + "*POST*url=" + url + ",param=" + param.toString());
            for (Map.Entry<String, String> e : param.entrySet()) {
                String key = e.getKey();
                String value = e.getValue();
                // Entries with a null or empty key are dropped, and null values become "". For
                // example, {page=1, ""=x, name=null} sends page=1 and an empty name.
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (value == null) {
                    value = "";
                }
                request.addParams(key, value);
            }
        }
        // The logTag tag ties this request to cancel(logTag); execute(callback) starts it and
        // later delivers the result to the callback.
        request.tag((Object) logTag).build().execute(callback);
    }

    public static void get(String url, Map<String, String> param, String logTag, com.zhy.http.okhttp.callback.Callback callback) {

        com.zhy.http.okhttp.builder.GetBuilder request = OkHttpUtils.get().url(url);

        final String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("token", token);
            LogUtils.logLongWithTag("RequestParam", logTag + "*GET*token=***");
        }

        // Uses the same key and value filtering as post, but the pairs go into the GET request's
        // query rather than a form body.
        if (param != null) {
            LogUtils.logLongWithTag("RequestParam", logTag + "*GET*url=" + url + ",param=" + param.toString());
            for (Map.Entry<String, String> e : param.entrySet()) {
                String key = e.getKey();
                String value = e.getValue();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (value == null) {
                    value = "";
                }
                request.addParams(key, value);
            }
        }
        request.tag((Object) logTag).build().execute(callback);
    }

    public static void postJson(String url, String json, String logTag, com.zhy.http.okhttp.callback.Callback callback) {

        final String token = UserSession.getInstance().getToken();

        LogUtils.logLongWithTag("RequestParam", logTag + "**url=" + url + ",json=" + json);

        // The json string is sent as the body exactly as given, with content type
        // application/json; charset=utf-8, and no form parameters are added.
        OkHttpUtils.postString().url(url)
                .addHeader("token", token)
                .content(json).mediaType(MediaType.parse("application/json; charset=utf-8"))
                .tag((Object) logTag).build().execute(callback);

    }

    public static void uploadFile(File file, String logTag, com.zhy.http.okhttp.callback.StringCallback callback) {

        // Wraps the single file in a one-element list so it follows the batch path and ends up at
        // ApiUrls.UPLOAD_IMG_MANY.
        List<File> fileList = new ArrayList<>(1);
        fileList.add(file);
        uploadFilesToImgUrl(fileList, logTag, callback);
    }

    public static void uploadFilesToImgUrl(List<File> fileList, String logTag, com.zhy.http.okhttp.callback.StringCallback callback) {

        String url = ApiUrls.UPLOAD_IMG_MANY;
        uploadFiles(url, fileList, logTag, callback);
    }

    public static void uploadFileToUrl(String url, File file, String fileKeyName, String logTag, com.zhy.http.okhttp.callback.StringCallback callback) {

        // Unlike uploadFiles, the caller chooses both the URL and the form field name; no token
        // header is attached here.
        OkHttpUtils.post().url(url)
                .addFile(fileKeyName, file.getName(), file)
                .tag((Object) logTag)
                .build()
                .connTimeOut(15 * 1000L)  // 连接超时时间
                .readTimeOut(5 * 60 * 1000L)  // 读取超时时间
                .writeTimeOut(50 * 60 * 1000L)  // 写入超时时间
                .execute(callback);
    }

    /**
     * 批量上传多个文件
     *
     * @param url
     * @param fileList
     * @param logTag   TAG
     * @param callback 回调
     */
    public static void uploadFiles(String url, List<File> fileList, String logTag, com.zhy.http.okhttp.callback.StringCallback callback) {

        PostFormBuilder request = OkHttpUtils.post().url(url);
        if (fileList != null) {
            for (File f : fileList) {
                // Every file goes under the same field name, file, so the server receives them as
                // repeated parts of one field. A null list sends a form with no files.
                request.addFile("file", f.getName(), f);
                LogUtils.logLongWithTag("uploadFilesToServer", "filePath=" + f.getAbsolutePath());
            }
        }

        request
                .tag((Object) logTag)
                .build()
                .connTimeOut(15 * 1000L)  // 连接超时时间
                .readTimeOut(5 * 60 * 1000L)  // 读取超时时间
                .writeTimeOut(50 * 60 * 1000L)  // 写入超时时间
                .execute(callback);
    }

    public static void cancel(String tag) {
        // Aborts pending requests whose tag equals this string, that is, those sent with the same
        // logTag.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

}
