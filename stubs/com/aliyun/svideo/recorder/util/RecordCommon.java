package com.aliyun.svideo.recorder.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.aliyun.svideo.base.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain stand-in for the Aliyun svideo recorder module's RecordCommon (not served here): only
 * copyRace, which copies the Race beauty files found in the app's assets folder "race" into
 * the recording directory. With no such assets nothing is copied.
 */
public class RecordCommon {
    private static final String RACE_DIR = "race";

    public static void copyRace(Context context) {
        AssetManager assets = context.getAssets();
        File targetDir = new File(Constants.SDCardConstants.getDir(context), RACE_DIR);
        try {
            String[] names = assets.list(RACE_DIR);
            if (names == null || names.length == 0) {
                return;
            }
            targetDir.mkdirs();
            byte[] buffer = new byte[8192];
            for (String name : names) {
                File target = new File(targetDir, name);
                if (target.exists()) {
                    continue;
                }
                InputStream in = assets.open(RACE_DIR + "/" + name);
                OutputStream out = new FileOutputStream(target);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
