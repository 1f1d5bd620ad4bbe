package com.aliyun.svideo.base;

import android.content.Context;

import java.io.File;

/**
 * Plain stand-in for the Aliyun svideo demo module's Constants (not served here): only
 * SDCardConstants.getDir, the app's own directory for recorded and composed videos.
 */
public class Constants {

    public static class SDCardConstants {

        /**
         * The app's external files directory (its internal files directory when there is no
         * external storage), without a trailing separator.
         */
        public static String getDir(Context context) {
            File dir = context.getExternalFilesDir(null);
            if (dir == null) {
                dir = context.getFilesDir();
            }
            dir.mkdirs();
            return dir.getAbsolutePath();
        }
    }
}
