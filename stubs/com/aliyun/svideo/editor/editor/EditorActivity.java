package com.aliyun.svideo.editor.editor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Aliyun svideo editor module's editing screen (not rebuilt here): shows
 * "编辑视频" and keeps every open instance in activityList, so a caller can close them all.
 */
public class EditorActivity extends Activity {
    public static List<Activity> activityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityList.add(this);
        TextView titleView = new TextView(this);
        titleView.setText("编辑视频");
        setContentView(titleView);
    }

    @Override
    protected void onDestroy() {
        activityList.remove(this);
        super.onDestroy();
    }
}
