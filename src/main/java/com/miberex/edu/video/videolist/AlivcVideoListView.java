/*
 * Pages a vertical RecyclerView one full-screen item at a time inside a SmartRefreshLayout, and
 * plays only the item that settles on screen, using a single AliPlayer. When a scroll settles,
 * playAt moves one shared SurfaceView into that item's video container and gives the player the
 * item's url; stopPlayer stops the player and takes the surface out again. mPlayingPosition names
 * the item whose container holds the surface, or -1, and the data-changing methods keep it in
 * step. Pull-to-refresh, load-more and refresh() are passed on to OnRefreshListener, and every
 * data-setting method also ends both spinners.
 */
package com.miberex.edu.video.videolist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.miberex.edu.video.VideoAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of videos, one page each. The video on screen plays (looping) in a surface laid
 * into its page; pulling down asks for a refresh, reaching the end asks for more.
 */
public class AlivcVideoListView extends FrameLayout {

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final SurfaceView mSurfaceView;
    /**
     * Created on the first successful playAt, released and set to null when the view leaves the
     * window, and created again by the next playAt.
     */
    private AliPlayer mPlayer;
    private VideoAdapter mAdapter;
    private OnRefreshListener mRefreshListener;
    private IPlayer.OnLoadingStatusListener mLoadingListener;
    private TimeExpiredListener mTimeExpiredListener;
    private int mPlayerCount = 1;
    /**
     * -1 while nothing plays; playAt skips a position equal to this one, so it must be reset
     * before the same item can be replayed.
     */
    private int mPlayingPosition = -1;
    /**
     * Read by playAt, so a video chosen while in the background is prepared but not started.
     */
    private boolean mOnBackground;
    private boolean mReady;

    public AlivcVideoListView(@NonNull Context context) {
        super(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The snap helper makes every fling settle on exactly one page, which is what lets the
        // idle handler find a completely visible item.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This yields -1 when no item is completely visible, and playAt ignores
                    // negative positions.
                    playAt(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        mRefreshLayout = new SmartRefreshLayout(context);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mRefreshListener != null) {
                    mRefreshListener.onLoadMore();
                }
            }
        });
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // One surface is reused for every page; removing it from one container and adding it to
        // another destroys and recreates its surface, which the callback below follows.
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mPlayer != null) {
                    // Binds the new surface, including the one created after the view moves to
                    // another page.
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mPlayer != null) {
                    mPlayer.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayer != null) {
                    // Unbinds the player before the surface goes away, so it is not left drawing
                    // to a released surface.
                    mPlayer.setDisplay(null);
                }
            }
        });
    }

    public void setAdapter(VideoAdapter adapter) {
        this.mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * How many players the list keeps ready; one plays the video on screen.
     */
    public void setPlayerCount(int count) {
        // Counts below 1 are clamped, so 0 or -3 both become 1.
        this.mPlayerCount = Math.max(1, count);
    }

    public void setOnRefreshDataListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    public void setLoadingListener(IPlayer.OnLoadingStatusListener listener) {
        this.mLoadingListener = listener;
        if (mPlayer != null) {
            // A player that already exists gets the listener now; one created later gets it in
            // playAt from the stored field.
            mPlayer.setOnLoadingStatusListener(listener);
        }
    }

    /**
     * Videos here play from plain urls, which do not expire; the listener is kept for sources that do.
     */
    public void setTimeExpiredErrorListener(TimeExpiredListener listener) {
        this.mTimeExpiredListener = listener;
    }

    public void setVideos(List<VideoItem> videos) {
        mReady = true;
        // Resets mPlayingPosition to -1 and takes the surface out of the old holder before the
        // data changes; without this, playAt(0) would be skipped when item 0 was already playing.
        stopPlayer();
        mAdapter.setNewData(new ArrayList<>(videos));
        onLoadFinished();
        mRecyclerView.scrollToPosition(0);
        // Posted so the RecyclerView has laid out item 0 first; otherwise
        // findViewHolderForAdapterPosition finds no holder and nothing plays.
        mRecyclerView.post(() -> playAt(0));
    }

    public void addVideosAt(List<VideoItem> videos, int index) {
        mAdapter.addData(index, videos);
        // Items inserted at or before the playing item push it down. With item 3 playing, two
        // items inserted at 1 make it 5, so settling on it again does not restart it; an insert at
        // 4 leaves it at 3.
        if (index <= mPlayingPosition) {
            mPlayingPosition += videos.size();
        }
        onLoadFinished();
    }

    public void appendVideos(List<VideoItem> videos) {
        // Appended items always come after the playing one, so mPlayingPosition needs no shift
        // here.
        mAdapter.addData(mAdapter.getItemCount(), videos);
        onLoadFinished();
    }

    /**
     * Pauses the video while the screen is in the background and plays it again after.
     */
    public void setOnBackground(boolean onBackground) {
        this.mOnBackground = onBackground;
        // Without a player only the flag is stored, and playAt honours it later.
        if (mPlayer == null) {
            return;
        }
        if (onBackground) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }

    /**
     * True once a list of videos has arrived.
     */
    public boolean isReady() {
        return mReady;
    }

    public void refresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    public void onLoadFinished() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * Pauses without setting the background flag, so a later page change still starts its video.
     */
    public void onStop() {
        onLoadFinished();
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * Stops the video on screen, as before the list is reloaded.
     */
    public void closeList() {
        stopPlayer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so layout has run first; because detaching stopped the player and reset the
        // position, the page on screen is played again from its start.
        mRecyclerView.post(() -> playAt(mLayoutManager.findFirstCompletelyVisibleItemPosition()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is stopped before it is released; nulling it makes the next playAt build a
        // fresh one.
        stopPlayer();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void playAt(int position) {
        // Settling again on the page that is already playing returns here, so the video is not
        // restarted.
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount() || position == mPlayingPosition) {
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        // No holder means the item is not laid out; nothing changes then, and the previous video
        // keeps playing.
        if (!(holder instanceof VideoAdapter.Holder)) {
            return;
        }
        // Resets the position and removes the surface before the new position is recorded and the
        // surface is placed.
        stopPlayer();
        mPlayingPosition = position;
        if (mSurfaceView.getParent() != null) {
            ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
        }
        ((VideoAdapter.Holder) holder).mVideoContainer.addView(mSurfaceView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mPlayer == null) {
            mPlayer = AliPlayerFactory.createAliPlayer(getContext());
            mPlayer.setOnLoadingStatusListener(mLoadingListener);
            // Starting again on completion is what makes each video loop; the null check covers a
            // player released before the callback runs.
            mPlayer.setOnCompletionListener(() -> {
                if (mPlayer != null) {
                    mPlayer.start();
                }
            });
        }
        UrlSource source = new UrlSource();
        source.setUri(mAdapter.getData().get(position).getPlayUrl());
        mPlayer.setDataSource(source);
        mPlayer.prepare();
        // In the background the video is only prepared; setOnBackground(false) later starts it.
        if (!mOnBackground) {
            mPlayer.start();
        }
    }

    private void stopPlayer() {
        // Resetting first lets the next playAt accept any position, including the one that was
        // just playing.
        mPlayingPosition = -1;
        if (mPlayer != null) {
            mPlayer.stop();
        }
        if (mSurfaceView.getParent() != null) {
            ((ViewGroup) mSurfaceView.getParent()).removeView(mSurfaceView);
        }
    }

    /**
     * Receives pull-down refreshes, refresh() calls and load-more requests at the end of the list.
     */
    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
