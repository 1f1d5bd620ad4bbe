package com.miberex.edu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.miberex.edu.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for the avatar upload, the apk check and the cache clearing.
 */
public class FileUtils2 {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * The part after the last dot of the file name, e.g. "a/b.jpg" gives "jpg"; "" when there is none.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * A file:// uri gives its file; any other uri (content://) is copied into the cache dir.
     * Null when it cannot be read.
     */
    public static File getFileFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache dir. Null when it cannot be written.
     */
    public static File saveBitmapToTemp(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(MyApp.getInstance().getCacheDir(), "temp_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * Deletes everything under the file; the file or folder itself goes too when deleteSelf is
     * true.
     */
    public static void deleteFile(boolean deleteSelf, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(true, child);
                }
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    public static void deletePath(boolean deleteSelf, String path) {
        if (path != null) {
            deleteFile(deleteSelf, new File(path));
        }
    }
}
