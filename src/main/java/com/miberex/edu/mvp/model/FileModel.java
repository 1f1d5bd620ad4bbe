/*
 * Forwards file uploads to RequestManager: one method sends a single File and the other a List of
 * Files, each with a tag and a StringCallback for the response.
 */
package com.miberex.edu.mvp.model;

import com.miberex.edu.request.RequestManager;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

public class FileModel {

    public void uploadSingleFile(File file, String tag,
                                 StringCallback callback){
        RequestManager.uploadSingleFile(file, tag, callback);
    }

    /**
     * 上传多个文件
     * @param files
     * @param tag
     * @param callback
     */
    public void uploadFiles(List<File> files, String tag,
                            StringCallback callback){
        RequestManager.uploadMoreFile(files, tag, callback);
    }
}
