/*
 * Saves downloaded images and videos as files with random UUID names. Images are written as JPEG,
 * inserted into MediaStore, and announced with a media scanner broadcast; videos are copied next
 * to them with no MediaStore entry. Downloads are DownloadPresenter tasks queued on one lazily
 * created single-thread executor, so they run one at a time in submission order. Files go under a
 * fixed path on external storage when it is mounted, otherwise under the app's files directory.
 */
package com.miberex.edu.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.miberex.edu.MyApp;
import com.miberex.edu.presenter.DownloadPresenter;
import com.miberex.edu.view.FileView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaUtil {

    private static final String SDCARD_PIC_DIR = "/sdcard/huohu/pic/";
    private static final String RELATIVE_PIC_DIR = "/huohu/pic/";

    /**
     * Created on the first execute call and never shut down.
     */
    private static ExecutorService executor;

    private static String randomFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * Copies in 8 KB chunks. Try-with-resources closes both streams even when a read or write
     * fails; dst is created or overwritten.
     */
    private static void copyFile(File src, File dst) throws IOException {
        try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    /**
     * Returns the saved file's absolute path, or null if creating or writing the file throws
     * IOException.
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        String storePath = "";
        if (android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storePath = SDCARD_PIC_DIR;
        } else {
            storePath = MyApp.getContext().getFilesDir().getAbsolutePath() + RELATIVE_PIC_DIR;
        }

        File file;
        FileOutputStream fos;
        try {
            file = new File(storePath + randomFileName() + ".jpg");
            // With a random name the file normally does not exist yet; mkdirs creates the folder
            // on first use.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            // JPEG at quality 100, so the saved image is re-encoded rather than the downloaded
            // bytes.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 其次把文件插入到系统图库
        ContentValues values = new ContentValues();
        // DATA points the gallery entry at the file just written.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values);
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getPath())));

        return file.getAbsolutePath();
    }

    public static void execute(Runnable runnable) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(runnable);
    }

    /**
     * The downloaded file is decoded to a Bitmap; if decoding fails nothing is saved.
     */
    public static void downloadImage(final Context context, String url) {
        execute(new DownloadPresenter(context, url, new FileView() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(File file) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null) {
                    saveImageToGallery(context, bitmap);
                }
            }

        }));
    }

    /**
     * The downloaded video is copied into the picture folder as a new .mp4; a copy failure is only
     * printed.
     */
    public static void downloadVideo(final Context context, String url) {
        execute(new DownloadPresenter(context, url, new FileView() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(File file) {
                String storePath = "";
                if (android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    storePath = SDCARD_PIC_DIR;
                } else {
                    storePath = MyApp.getContext().getFilesDir().getAbsolutePath() + RELATIVE_PIC_DIR;
                }

                File filePath = new File(storePath + randomFileName() + ".mp4");
                if (!filePath.exists()) {
                    filePath.getParentFile().mkdirs();
                    file.compareTo(filePath);
                    try {
                        copyFile(file, filePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }


            }

        }));
    }

}
