/*
 * Starts activities for common actions: returning to the main screen, full-screen image preview
 * through PictureSelector, and phone calls. The preview methods funnel into previewLocalMedia: a
 * single path becomes a one-item list, and paths become LocalMedia entries.
 */
package com.miberex.edu.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.miberex.edu.R;
import com.miberex.edu.ui.activity.newActivity.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {
    /**
     * 返回首页
     */
    public static void openMainActivity(Activity context) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes activities
        // above it; the calling activity is finished as well.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(Constants.EXTRA_RESTART, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * to picture preview
     */
    public static void previewImage(Activity context, String localPath) {
        // Null or empty paths are ignored.
        if (!TextUtils.isEmpty(localPath)) {
            List<String> list = new ArrayList<>(1);
            list.add(localPath);
            IntentUtils.previewImages(context, list, 0);
        }
    }

    /**
     * to picture preview
     */
    public static void previewImages(Activity context, List<String> list, int curPos) {
        if (null != list && list.size() > 0) {
            int size = list.size();
            List<LocalMedia> medias = new ArrayList<>(size);
            for (String path : list) {
                // The MIME type is built as "image/" plus the extension FileUtils2 returns, e.g.
                // "photo.png" gives "image/png" if it returns "png".
                String ext = FileUtils2.getFileExtension(path);
                medias.add(new LocalMedia(path, 0, 0, "image/" + ext));
            }
            previewLocalMedia(context, medias, curPos);
        }
    }

    /**
     * 预览本地文件
     */
    public static void previewLocalMedia(Activity context, List<LocalMedia> medias, int curPos) {
        // Null or empty lists open nothing; curPos is passed on unchecked.
        if (null != medias && medias.size() > 0) {
            PictureSelector.create(context)
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(curPos, medias);
        }
    }


    /**
     * call phone
     */
    public static void callPhone(Context context, String phoneNumber) {

        // Without CALL_PHONE already granted this returns silently; no permission is requested.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void dialPhone(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no permission check is
        // needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
