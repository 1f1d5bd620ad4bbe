/*
 * Plays a recorded video with AliPlayer beside a two-level course list. initData creates the
 * player, gives it a VidSts source and starts it, then adds the SurfaceView callback, fills the
 * list and registers the player listeners. Frames appear only after surfaceCreated passes the
 * holder to the player. isPlaying and isPortrait are toggled by taps on the play area and the
 * fullscreen area. The player is released either by a back tap or in onDestroy, and is then null.
 * togglePlayPause, getDuration, stopPlayback and the surface callbacks check for null.
 * startPlayback, initPlayerListeners and seekToPosition assume a live player. seekToPosition picks
 * accurate or inaccurate seeking from the video duration.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.miberex.edu.R;
import com.miberex.edu.adapter.TestAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.KeChengLieBiao;
import com.miberex.edu.bean.TwoBean;
import com.miberex.edu.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class LuBoActivity extends BaseActivity {
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceView;
    @BindView(R.id.stop_start)
    ImageView mStopStart;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.zanting_and_bofang)
    ImageView mZantingAndBofang;
    @BindView(R.id.start)
    RelativeLayout mStartStop;
    @BindView(R.id.quanping)
    RelativeLayout mQuanPing;
    @BindView(R.id.recyclerview)
    RecyclerView mRecycleView;
    @BindView(R.id.seek_video)
    SeekBar mSeekVideo;

    /**
     * Null before initData and after release. While it is null, the surface callbacks and
     * togglePlayPause do nothing and getDuration returns 0.
     */
    AliPlayer player;
    /**
     * Tracks the last start, pause or stop requested in this class. It is not updated from player
     * events.
     */
    private boolean isPlaying = false;
    private boolean isPortrait = true;
    /**
     * 5 × 60 × 1000 = 300000 ms. seekToPosition compares the video duration against this.
     */
    private static final int SEEK_THRESHOLD_MS = 5 * 60 * 1000; // 5分钟阈值
    private TestAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activtyt_lubo;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    protected String getTitleText() {
        return null;
    }
    @Override
    protected void initData() {
        //设置播放
        player = AliPlayerFactory.createAliPlayer(context);
        // Must follow player creation, because startPlayback calls the player without a null
        // check.
        startPlayback();
        //设置Surface
        initSurface();
        //设置列表
        initRecyclerView();
        //设置播放器状态
        initPlayerListeners();
    }
    //设置Surface
    private void initSurface() {
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (player != null) {
                    // Gives the player the surface to draw on. It is cleared in surfaceDestroyed
                    // so the player stops drawing into a surface that no longer exists.
                    player.setDisplay(surfaceHolder);
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                if (player != null) {
                    player.redraw();
                }
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
    }
    //设置播放源并开始播放
    private void startPlayback() {
        VidSts vidSts = new VidSts();
        vidSts.setVid("e673b485a3214cf3b2198ac1533864e1"); // 点播视频ID
        vidSts.setAccessKeySecret("YOUR_ACCESS_KEY_SECRET");
        vidSts.setSecurityToken("YOUR_SECURITY_TOKEN"); // STS Token
        player.setDataSource(vidSts); // 设置STS播放源
        // prepare and start are called back to back. isPlaying becomes true at once, without
        // waiting for the prepared callback.
        player.prepare();
        player.start(); // 开始播放
        isPlaying = true;
    }
    //初始化recyclerview
    private void initRecyclerView() {
        // The adapter starts empty. setNewData below replaces its data with 3 top-level entries,
        // each holding 3 sub-items.
        adapter = new TestAdapter(new ArrayList<>());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(adapter);
        List<MultiItemEntity> list=new ArrayList<>();
        for(int i=0;i<3;i++){
            KeChengLieBiao keChengLieBiao=new KeChengLieBiao("一级列表"+i);
            for(int j=0;j<3;j++){
                TwoBean twoBean=new TwoBean("二级列表"+j);
                keChengLieBiao.addSubItem(twoBean);
            }
            list.add(keChengLieBiao);
        }
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }
    //初始化播放器状态
    private void initPlayerListeners() {
        // None of these listener bodies change any field or view, so player events do not update
        // isPlaying or the play icon.
        player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // 播放完成
            }
        });

        player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {

            }
        });

        player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });

        player.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });

        player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

            }
        });

        player.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {

            }
        });

        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {

            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {

            }
        });

        player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                // Seek 操作完成
            }
        });

        player.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {

            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {

            }
        });

        player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
    }
    private void stopPlayback() {
        // Guarded because a back tap may already have released the player and set it to null.
        if (player != null) {
            player.stop(); // 停止播放
            isPlaying = false;
        }
    }
    @OnClick({R.id.iv_back, R.id.start, R.id.quanping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (player != null) {
                    // After this, togglePlayPause and the surface callbacks see null and return,
                    // and onDestroy skips its own release.
                    player.release(); // 释放播放器资源
                    player = null;
                }
                break;
            case R.id.start:
                // 播放/暂停切换
                togglePlayPause();
                break;
            case R.id.quanping:
                // 全屏/竖屏切换
                if (isPortrait) {
                    // The list is hidden in landscape and shown again when switching back to
                    // portrait. isPortrait records which branch runs on the next tap.
                    mRecycleView.setVisibility(View.GONE);
                    setLandscape(activity);
                    isPortrait = false;
                } else {
                    mRecycleView.setVisibility(View.VISIBLE);
                    setPortrait(activity);
                    isPortrait = true;
                }
                break;
        }
    }
    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The null check lets cleanup follow an earlier back-tap
        // release.
        super.onDestroy();
        stopPlayback();
        if (player != null) {
            player.release(); // 释放播放器资源
            player = null;
        }
    }
    private void setLandscape(Activity activity) {
        // Requests landscape only when it is not already the requested orientation. setPortrait
        // below does the same for portrait.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void setPortrait(Activity activity) {
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    private void togglePlayPause() {
        if (player == null) {
            return;
        }
        // Flips the player state and isPlaying together, and sets the icon resource for the new
        // state.
        if (isPlaying) {
            player.pause();
            mZantingAndBofang.setImageResource(R.mipmap.alivc_playstate_play);
            isPlaying = false;
        } else {
            player.start();
            mZantingAndBofang.setImageResource(R.mipmap.alivc_playstate_pause);
            isPlaying = true;
        }
    }
    private void seekToPosition(int position) {
        int videoDuration=getDuration();
        // A 4-minute video (240000 ms) is at or below the 300000 threshold and seeks accurately. A
        // 10-minute video (600000 ms) seeks inaccurately.
        if (videoDuration <= SEEK_THRESHOLD_MS) {
            // 短视频：精准拖动
            player.seekTo(position, IPlayer.SeekMode.Accurate); // 精准模式
        } else {
            // 长视频：直接拖动到指定位置
            player.seekTo(position, IPlayer.SeekMode.Inaccurate);
        }
    }
    public int getDuration() {
        if (player != null) {
            // The player reports a long value in milliseconds, and the int cast keeps durations up
            // to 2147483647 ms, about 596 hours.
            return (int) player.getDuration(); // 获取视频时长
        }
        // 0 before the player is created or after it is released.
        return 0;
    }
}
