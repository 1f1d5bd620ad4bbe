package com.miberex.edu.net;

import android.text.TextUtils;

import com.f.a.a.a.g;
import com.f.a.a.b_2;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class HttpHelper {

    public static void post(String url, Map<String, String> param, String logTag, com.f.a.a.b.b callback) {

        g request = b_2.g().a(url);

        final String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.c("token", token);
            LogUtils.logLongWithTag("RequestParam", logTag + "*POST*token=***");
        }

        if (param != null) {
            LogUtils.logLongWithTag("RequestParam", logTag + "*POST*url=" + url + ",param=" + param.toString());
            for (Map.Entry<String, String> e : param.entrySet()) {
                String key = e.getKey();
                String value = e.getValue();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                if (value == null) {
                    value = "";
                }
                request.a(key, value);
            }
        }
        request.a((Object) logTag).a().b(callback);
    }

    public static void get(String url, Map<String, String> param, String logTag, com.f.a.a.b.b callback) {

        com.f.a.a.a.a request = b_2.d().a(url);

        final String token = UserSession.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.c("token", token);
            LogUtils.logLongWithTag("RequestParam", logTag + "*GET*token=***");
        }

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
                request.a(key, value);
            }
        }
        request.a((Object) logTag).a().b(callback);
    }

    public static void postJson(String url, String json, String logTag, com.f.a.a.b.b callback) {

        final String token = UserSession.getInstance().getToken();

        LogUtils.logLongWithTag("RequestParam", logTag + "**url=" + url + ",json=" + json);

        b_2.e().a(url)
                .c("token", token)
                .b(json).a(MediaType.parse("application/json; charset=utf-8"))
                .a((Object) logTag).a().b(callback);

    }

    public static void uploadFile(File file, String logTag, com.f.a.a.b.d callback) {

        List<File> fileList = new ArrayList<>(1);
        fileList.add(file);
        uploadFilesToImgUrl(fileList, logTag, callback);
    }

    public static void uploadFilesToImgUrl(List<File> fileList, String logTag, com.f.a.a.b.d callback) {

        String url = ApiUrls.UPLOAD_IMG_MANY;
        uploadFiles(url, fileList, logTag, callback);
    }

    public static void uploadFileToUrl(String url, File file, String fileKeyName, String logTag, com.f.a.a.b.d callback) {

        b_2.g().a(url)
                .a(fileKeyName, file.getName(), file)
                .a((Object) logTag)
                .a()
                .c(15 * 1000L)  // 连接超时时间
                .a(5 * 60 * 1000L)  // 读取超时时间
                .b(50 * 60 * 1000L)  // 写入超时时间
                .b(callback);
    }

    /**
     * 批量上传多个文件
     *
     * @param url
     * @param fileList
     * @param logTag   TAG
     * @param callback 回调
     */
    public static void uploadFiles(String url, List<File> fileList, String logTag, com.f.a.a.b.d callback) {

        Map<String, File> fileMap = new HashMap<>();
        if (fileList != null) {
            for (File f : fileList) {
                fileMap.put(f.getName(), f);
                LogUtils.logLongWithTag("uploadFilesToServer", "filePath=" + f.getAbsolutePath());
            }
        }

        b_2.g().a(url)
                .a("file", fileMap)
                .a((Object) logTag)
                .a()
                .c(15 * 1000L)  // 连接超时时间
                .a(5 * 60 * 1000L)  // 读取超时时间
                .b(50 * 60 * 1000L)  // 写入超时时间
                .b(callback);
    }

    public static void cancel(String tag) {
        b_2.a().a(tag);
    }

}
