/*
 * Pass-through to HttpHelper: one method uploads a single file, the other a list of files through
 * HttpHelper's multi-file image upload, each forwarding the tag and callback unchanged.
 */
package com.miberex.edu.api;

import com.zhy.http.okhttp.callback.StringCallback;
import com.miberex.edu.net.HttpHelper;
import java.io.File;
import java.util.List;

public class FileUploadApi {

    public void uploadFile(File file, String tag, StringCallback callback){
        HttpHelper.uploadFile(file, tag, callback);
    }

    public void uploadFiles(List<File> files, String tag, StringCallback callback){
        HttpHelper.uploadFilesToImgUrl(files, tag, callback);
    }
}
