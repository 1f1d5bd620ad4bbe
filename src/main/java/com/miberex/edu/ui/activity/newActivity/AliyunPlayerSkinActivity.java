/*
 * Reads its three extras, creates the player and attaches it to the surface, then requests the
 * lesson's details. Only when the details arrive does it set the title, hand the video to the
 * player and build the four tabs. Playback starts by itself once the player reports it is
 * prepared. The player is paused whenever the screen leaves the foreground, restarted on return,
 * and released on destroy.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.LuBoKeDetailsBeqan;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.ui.fragment.dianbofragment.DianZanFragment;
import com.miberex.edu.ui.fragment.dianbofragment.PingLunFragment;
import com.miberex.edu.ui.fragment.dianbofragment.TaskBaiDuFragment;
import com.miberex.edu.ui.fragment.dianbofragment.ZhangJieFragment;
import com.miberex.edu.widget.TabPageAdapter;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plays a recorded lesson or a live replay, with its chapters, comments, likes and homework in
 * tabs. Started with the string extras "classId" (the lesson), "isStatus" ("0" recorded, "1"
 * replay) and "type" (the comment type, "4" recorded, "2" replay).
 */
public class AliyunPlayerSkinActivity extends BaseActivity {

    /**
     * Tab labels, in the same order as the fragments added in setupTabs: chapters, comments,
     * likes, homework.
     */
    private static final String[] TAB_TITLES = {"章节", "评论", "点赞", "作业"};

    private SurfaceView mSurfaceView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private AliPlayer mAliPlayer;
    /**
     * False at the first onResume, so the player is not started before a source is set; true after
     * any pause.
     */
    private boolean mPausedInBackground;
    private String mClassId;
    private String mIsStatus;
    private String mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aliyun_player_skin;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        mClassId = getIntent().getStringExtra("classId");
        mIsStatus = getIntent().getStringExtra("isStatus");
        mType = getIntent().getStringExtra("type");
        mSurfaceView = findViewById(R.id.surface_view);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        // The player must exist before the details arrive, since the success callback calls play
        // on it.
        initPlayer();
        loadPeriodDetails();
    }

    private void initPlayer() {
        mAliPlayer = AliPlayerFactory.createAliPlayer(context);
        mAliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Playback begins automatically once prepare, called from play, has loaded the
                // source.
                mAliPlayer.start();
            }
        });
        mAliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Player errors are only shown as a toast; nothing is retried.
                XToast.normal(context, errorInfo.getMsg()).show();
            }
        });
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The player draws only while a surface exists: it is attached here and detached
                // in surfaceDestroyed, so it never renders into a released surface.
                mAliPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // A size or format change calls redraw so the frame fits the new surface.
                mAliPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mAliPlayer.setDisplay(null);
            }
        });
    }

    /**
     * The lesson's details name the video and feed every tab, so the tabs are built once they
     * have arrived.
     */
    private void loadPeriodDetails() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mClassId);
        params.put("isStatus", mIsStatus);
        requestDataWithToken("https://api.example/api/periodRecord/details", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String data, String response) {
                // Title, video and tabs all come from this one parsed bean, in this order.
                LuBoKeDetailsBeqan details = new Gson().fromJson(data, LuBoKeDetailsBeqan.class);
                setTitleText(details.getTitleName());
                play(details.getVideoUrl());
                setupTabs(details);
            }

            @Override
            public void onFailed(String msg, int code) {
                // On failure only a toast appears: no video plays and the pager stays without
                // tabs.
                XToast.normal(context, msg).show();
            }
        });
    }

    private void play(String videoUrl) {
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoUrl);
        mAliPlayer.setDataSource(urlSource);
        // prepare returns before loading finishes; playback begins in the OnPreparedListener set
        // up in initPlayer.
        mAliPlayer.prepare();
    }

    private void setupTabs(LuBoKeDetailsBeqan details) {
        // The chapters, comments and likes fragments get their inputs through setters called on
        // their classes, ahead of newInstance; the homework fragment gets the details on its own
        // instance.
        ZhangJieFragment.setCourseInfo(details, mIsStatus, mType);
        PingLunFragment.setParams(mClassId, details, mIsStatus, mType);
        DianZanFragment.setParams(mClassId, mIsStatus);
        TaskBaiDuFragment taskFragment = TaskBaiDuFragment.newInstance();
        taskFragment.setPeriodDetails(details);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZhangJieFragment.newInstance());
        fragments.add(PingLunFragment.newInstance());
        fragments.add(DianZanFragment.newInstance());
        fragments.add(taskFragment);
        // Fragments and TAB_TITLES are paired by index, so both lists must keep the same order.
        mViewPager.setAdapter(new TabPageAdapter(getSupportFragmentManager(), fragments, TAB_TITLES));
        // Links the tabs to the pager so that they mirror its pages and follow swipes.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPausedInBackground) {
            mPausedInBackground = false;
            mAliPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every onPause, including when another screen or a dialog covers this one.
        mAliPlayer.pause();
        mPausedInBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAliPlayer.release();
    }
}
