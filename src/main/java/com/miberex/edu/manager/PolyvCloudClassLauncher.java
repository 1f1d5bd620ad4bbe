package com.miberex.edu.manager;

import android.app.Activity;

import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.miberex.edu.https.SPUtils;

/**
 * Opens the Polyv cloud-class live room of a channel for the signed-in viewer.
 */
public class PolyvCloudClassLauncher {

    private static PolyvCloudClassLauncher mInstance;

    public static synchronized PolyvCloudClassLauncher getInstance() {
        if (mInstance == null) {
            mInstance = new PolyvCloudClassLauncher();
        }
        return mInstance;
    }

    /**
     * The viewer is the stored user ("userid", "user_name"). trialId (a trial lesson) or
     * courseId/periodId (a course lesson) name what is watched; the live room itself needs only
     * the channel and its class code.
     */
    public void launch(Activity activity, String channelId, String trialId, String classCode, String courseId, String periodId) {
        String userId = SPUtils.getInstance().getString("userid");
        String viewerName = SPUtils.getInstance().getString("user_name");
        PolyvCloudClassHomeActivity.startActivity(activity, channelId, userId, viewerName, classCode);
    }
}
