/*
 * Receives either the downloaded file or a bare failure signal that carries no error detail.
 */
package com.miberex.edu.mvp.view;

import java.io.File;

/**
 * 图片下载结果
 */
public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(File file);

    void onDownLoadFailed();
}
