package com.easefun.polyv.thirdpart.blankj.utilcode.util;

import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in for the Polyv demo module "thirdpart" copy of blankj utilcode ActivityUtils
 * (not rebuilt here): only startActivity(Intent), started from the running application.
 * An ActivityNotFoundException reaches the caller.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Intent intent) {
        Context context = currentApplication();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Context currentApplication() {
        Context context = null;
        try {
            context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // falls through to the check below
        }
        if (context == null) {
            throw new IllegalStateException("no running application");
        }
        return context;
    }
}
