package com.miberex.edu.https;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart bodies of the upload requests.
 */
public class HttpRequest {

    /** One part named key per file, each sent under its own file name. */
    public static MultipartBody imagesToMultipartBody(String key, List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            builder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        return builder.build();
    }
}
