/*
 * Screens implement it to toggle a loading indicator and get the upload's message, success flag
 * and paths.
 */
package com.miberex.edu.mvp.view;

import java.util.List;

/**
 * 文件上传结果，paths 为服务器返回的路径
 */
public interface UploadFileView {
    void showLoading(int what, boolean show);

    void uploadSuccess(String tips, boolean success, List<String> paths);
}
