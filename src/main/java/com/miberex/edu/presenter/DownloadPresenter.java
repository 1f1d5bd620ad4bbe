/*
 * run blocks on a synchronous OkHttp call, so it belongs on a background thread, since Android
 * forbids network I/O on the main thread. The response body is streamed into a randomly named
 * cache file, and the view is told only after that file is fully written and closed.
 */
package com.miberex.edu.presenter;

import android.content.Context;

import com.miberex.edu.util.LogUtils;
import com.miberex.edu.view.FileView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one url into the app's cache folder when run; the view hears onStart, then onFinish
 * with the file. A failed download is logged and onFinish is not called.
 */
public class DownloadPresenter implements Runnable {

    private final Context mContext;
    private final String mUrl;
    private final FileView mView;

    public DownloadPresenter(Context context, String url, FileView view) {
        // Keeping only the application context means a long download does not hold on to a screen.
        this.mContext = context.getApplicationContext();
        this.mUrl = url;
        this.mView = view;
    }

    @Override
    public void run() {
        mView.onStart();
        // The random UUID name keeps parallel downloads apart; the file is created only after the
        // response checks pass.
        File file = new File(mContext.getCacheDir(), "download_" + UUID.randomUUID());
        Request request = new Request.Builder().url(mUrl).build();
        // try-with-resources closes the response, freeing the connection, on every exit including
        // the early returns.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.showLog("DownloadPresenter", "download failed: " + response.code());
                return;
            }
            // Copies in 8 KB chunks so a large file never sits whole in memory; write uses read's
            // count because the last chunk is usually partial.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception e) {
            LogUtils.showLog("DownloadPresenter", "download failed: " + e);
            return;
        }
        // Reached only after both streams have closed, so the file is complete when the view
        // receives it.
        mView.onFinish(file);
    }
}
