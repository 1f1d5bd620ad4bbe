package com.miberex.edu.manager;

import com.miberex.edu.util.LogUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.io.File;

/**
 * Uploads a file to Qiniu under the key and token the server handed out (/api/upload/info). The
 * file's address is known beforehand (the url of the same answer), so the result is only logged.
 */
public class QiniuUploader {

    private static final String TAG = "QiniuUploader";
    private static QiniuUploader mInstance;
    private final UploadManager mUploadManager;

    private QiniuUploader() {
        Configuration configuration = new Configuration.Builder()
                .zone(new FixedZone(new String[]{"upload.qiniup.com"}))
                .useHttps(true)
                .build();
        mUploadManager = new UploadManager(configuration);
    }

    public static synchronized QiniuUploader getInstance() {
        if (mInstance == null) {
            mInstance = new QiniuUploader();
        }
        return mInstance;
    }

    public void upload(File file, String key, String token) {
        mUploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    LogUtils.logDebug(TAG, "upload done: " + key);
                } else {
                    LogUtils.logError(TAG, "upload failed: " + key + " " + info.error);
                }
            }
        }, null);
    }
}
