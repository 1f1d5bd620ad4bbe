package com.miberex.edu.api;

import com.f.a.a.b.d;
import com.miberex.edu.net.HttpHelper;
import java.io.File;
import java.util.List;

public class FileUploadApi {

    public void uploadFile(File file, String tag, d callback){
        HttpHelper.uploadFile(file, tag, callback);
    }

    public void uploadFiles(List<File> files, String tag, d callback){
        HttpHelper.uploadFilesToImgUrl(files, tag, callback);
    }
}
