/*
 * Downloads one image over HTTP on a new background thread and shows it in an ImageView. The
 * worker decodes the response into a Bitmap and posts it to a Handler, which sets it on the view
 * on the handler's thread; failures are logged and nothing is posted.
 */
package com.miberex.edu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

    private ImageHandler handler;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
     * built on a thread that has one, normally the main thread.
     */
    public ImageDownloader(ImageView imageView) {
        handler = new ImageHandler(imageView);
    }

    /**
     * 开启线程下载图片
     */
    public void downloadAndShow(final String url) {
        // Each call starts its own thread and earlier calls are not cancelled, so for one view the
        // last download to finish is the one shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = downloadBitmap(url);
                if (bmp == null) {
                    return;
                }
                Message msg = handler.obtainMessage();
                msg.obj = bmp;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 下载图片
     */
    private Bitmap downloadBitmap(String url){
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url)
                    .openConnection();
            // A timeout surfaces as an IOException and is handled by the catch below.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            Log.e("ImageDownloader", "Image download failed: " + url, e);
        }
        // Null when the request or decoding fails; a null result is not sent to the view.
        return bitmap;
    }
    private static class ImageHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the view alive; if it was collected the
         * bitmap is dropped.
         */
        private WeakReference<ImageView> imageView;

        ImageHandler(ImageView iv) {
            imageView = new WeakReference<>(iv);
        }

        @Override
        public void handleMessage(Message msg) {
            ImageView iv = imageView.get();
            if (iv == null) {
                return;
            }
            iv.setImageBitmap((Bitmap) msg.obj);
            super.handleMessage(msg);
        }
    }

}
