package com.miberex.edu.manager;

import android.app.Activity;

/**
 * Opens the live room of a course lesson; the room is the Polyv cloud class.
 */
public class LiveClassLauncher {

    private static LiveClassLauncher mInstance;

    public static synchronized LiveClassLauncher getInstance() {
        if (mInstance == null) {
            mInstance = new LiveClassLauncher();
        }
        return mInstance;
    }

    public void launch(Activity activity, String channelId, String trialId, String classCode, String courseId, String periodId) {
        PolyvCloudClassLauncher.getInstance().launch(activity, channelId, trialId, classCode, courseId, periodId);
    }
}
