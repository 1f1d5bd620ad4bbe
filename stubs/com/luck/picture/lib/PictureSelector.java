// Stand-in for PictureSelector 2.5 support build (com.luck.picture.lib, not served here): only the
// members this app calls. Picking is done by the system's own picker / camera app, preview by an
// ACTION_VIEW app; obtainMultipleResult turns the returned Uri(s) into LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** Application context and the last request sent by forResult, read back by obtainMultipleResult. */
    private static Context sAppContext;
    private static PictureSelectionModel sLastRequest;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return mActivity;
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    /** The picker screens are the system's, so the theme is not applied. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureMimeType.ofImage(), false);
    }

    /** The picker screens are the system's, so the style is not applied. */
    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        return new PictureSelectionModel(this, PictureMimeType.ofImage(), false);
    }

    public void externalPictureVideo(String path) {
        view(mActivity, path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(mActivity, path, "audio/*");
    }

    static void setLastRequest(PictureSelectionModel request) {
        sLastRequest = request;
    }

    /** Opens an app that shows the file or address. */
    static void view(Activity activity, String path, String mimeType) {
        if (path == null || path.length() == 0) {
            return;
        }
        Uri uri = toUri(activity, path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            intent.setData(uri);
        } else {
            intent.setDataAndType(uri, mimeType);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app can show " + path, e);
        } catch (RuntimeException e) {
            // a bare file:// address is refused from Android N on when no FileProvider covers it
            Log.w(TAG, "cannot share " + path, e);
        }
    }

    /** A content:// address for a local file (FileProvider "<package>.fileprovider"), else the path as Uri. */
    static Uri toUri(Context context, String path) {
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }

    /**
     * The media picked by the last forResult: each Uri of the result (getClipData / getData), or the
     * camera shot. On Android Q and later getPath is the content address and getAndroidQToPath a file
     * copy in the picker's cache folder; before Q getPath is a file path.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Context context = sAppContext;
        PictureSelectionModel request = sLastRequest;
        if (context == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty() && request != null && request.isCameraRequest()) {
            File shot = request.getCameraFile();
            if ((shot == null || shot.length() == 0) && data != null && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                shot = saveThumbnail(context, (Bitmap) data.getExtras().get("data"));
            }
            if (shot != null && shot.length() > 0) {
                LocalMedia media = new LocalMedia(SdkVersionUtils.checkedAndroid_Q()
                        ? Uri.fromFile(shot).toString() : shot.getAbsolutePath(),
                        0, PictureMimeType.ofImage(), "image/jpeg");
                if (SdkVersionUtils.checkedAndroid_Q()) {
                    media.setAndroidQToPath(shot.getAbsolutePath());
                }
                result.add(media);
            }
            return result;
        }

        int max = request == null ? Integer.MAX_VALUE : request.getMaxCount();
        long maxBytes = request == null ? 0 : (long) (request.getQueryMaxFileSize() * 1024 * 1024);
        ContentResolver resolver = context.getContentResolver();
        for (Uri uri : uris) {
            // The system picker does not enforce maxSelectNum, so Uris beyond the limit are
            // dropped here without notice; the library's own gallery does not let the user pick
            // more than the limit in the first place.
            if (result.size() >= max) {
                break;
            }
            if (maxBytes > 0 && querySize(resolver, uri) > maxBytes) {
                continue;
            }
            String mimeType = mimeTypeOf(resolver, uri, request);
            int kind = PictureMimeType.getMimeType(mimeType);
            long duration = kind == PictureMimeType.ofImage() ? 0 : queryDuration(context, uri);
            LocalMedia media;
            if (SdkVersionUtils.checkedAndroid_Q()) {
                media = new LocalMedia(uri.toString(), duration, kind, mimeType);
                File copy = copyToCache(context, uri, mimeType);
                if (copy != null) {
                    media.setAndroidQToPath(copy.getAbsolutePath());
                }
            } else {
                String path = queryFilePath(resolver, uri);
                if (path == null) {
                    File copy = copyToCache(context, uri, mimeType);
                    path = copy == null ? uri.toString() : copy.getAbsolutePath();
                }
                media = new LocalMedia(path, duration, kind, mimeType);
            }
            result.add(media);
        }
        return result;
    }

    private static String mimeTypeOf(ContentResolver resolver, Uri uri, PictureSelectionModel request) {
        String type = resolver.getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        }
        if (type == null) {
            int kind = request == null ? PictureMimeType.ofImage() : request.getChooseMode();
            type = kind == PictureMimeType.ofVideo() ? "video/mp4"
                    : kind == PictureMimeType.ofAudio() ? "audio/mpeg" : "image/jpeg";
        }
        return type;
    }

    private static String queryFilePath(ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path != null && new File(path).canRead() ? path : null;
    }

    private static long querySize(ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException e) {
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    private static long queryDuration(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    private static File copyToCache(Context context, Uri uri, String mimeType) {
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File target = new File(PictureFileUtils.getCacheDir(context),
                "PICK_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            target.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static File saveThumbnail(Context context, Bitmap bitmap) {
        File target = new File(PictureFileUtils.getCacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(target);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return target;
        } catch (IOException e) {
            Log.w(TAG, "cannot save camera picture", e);
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
