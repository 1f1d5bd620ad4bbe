package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Plain stand-in for the Polyv cloud-class live room screen (the Polyv SDK and its demo module
 * are not rebuilt here): opened with the channel and viewer, it shows "直播间 <channelId>".
 */
public class PolyvCloudClassHomeActivity extends Activity {
    public static final String EXTRA_CHANNEL_ID = "channelId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_VIEWER_NAME = "viewerName";
    public static final String EXTRA_CLASS_CODE = "classCode";

    public static void startActivity(Activity activity, String channelId, String userId, String viewerName, String classCode) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_VIEWER_NAME, viewerName);
        intent.putExtra(EXTRA_CLASS_CODE, classCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleView = new TextView(this);
        titleView.setText("直播间 " + getIntent().getStringExtra(EXTRA_CHANNEL_ID));
        setContentView(titleView);
    }
}
