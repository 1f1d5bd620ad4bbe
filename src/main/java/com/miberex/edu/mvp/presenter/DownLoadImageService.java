/*
 * Downloads the image at a URL into Glide's cache and reports the resulting File through a
 * callback. run blocks until the download finishes, so it belongs on a background thread. Any
 * exception is printed and treated as a failed download.
 */
package com.miberex.edu.mvp.presenter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.miberex.edu.mvp.view.ImageDownLoadCallBack;

import java.io.File;

/**
 * 图片下载
 */

public class DownLoadImageService implements Runnable {
    private String url;
    private Context context;
    private ImageDownLoadCallBack callBack;

    public DownLoadImageService(Context	context,String url, ImageDownLoadCallBack callBack) { //构造方法，把URL和回调传过来
        this.url= url;
        this.callBack= callBack;
        this.context = context;
    }

    @Override
    public void	run() {                  //这里就是验证是否正确下载了
        File file = null;
        try {
            // SIZE_ORIGINAL in both dimensions keeps the file at its source size instead of a
            // resized copy.
            file = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because this runs in finally, each run fires exactly one callback: success when a
            // file was obtained, failure otherwise.
            if (file != null) {
                callBack.onDownLoadSuccess(file);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }
}
