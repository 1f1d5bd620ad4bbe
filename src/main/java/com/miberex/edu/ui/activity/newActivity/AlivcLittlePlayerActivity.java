package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.miberex.edu.bean.VideoList;
import com.miberex.edu.video.VideoAdapter;
import com.miberex.edu.video.videolist.AlivcVideoListView;
import com.miberex.edu.video.videolist.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the user's videos full screen, from the tapped one on; swiping up goes to the next.
 */
public class AlivcLittlePlayerActivity extends AppCompatActivity {

    /** The videos of the next screen, set by start as the app's screens pass their arguments. */
    private static List<VideoItem> sVideos = new ArrayList<>();

    private AlivcVideoListView mListView;

    public static void start(Context context, List<VideoList.DataBean> videos, int position) {
        sVideos = new ArrayList<VideoItem>(videos.subList(Math.max(0, position), videos.size()));
        context.startActivity(new Intent(context, AlivcLittlePlayerActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView = new AlivcVideoListView(this);
        mListView.setAdapter(new VideoAdapter(this));
        setContentView(mListView);
        mListView.setVideos(sVideos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mListView.setOnBackground(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mListView.setOnBackground(true);
    }

    @Override
    protected void onDestroy() {
        mListView.closeList();
        super.onDestroy();
    }
}
