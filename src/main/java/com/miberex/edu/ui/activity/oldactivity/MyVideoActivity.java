/*
 * Lists the user's own videos in a two-column grid with pull-to-refresh and page-by-page loading.
 * resetAndLoad starts again from page 1, loadPage marks a request in flight and asks the presenter
 * for the current page, and onVideoListLoaded either replaces or appends the records. The response
 * then updates hasMore and the next page number and clears the loading flag. The scroll listener
 * asks for another page only when no request is pending, more pages exist and the grid has reached
 * its bottom.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.VideoAdapter;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.VideoListView;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.bean.VideoListBean;
import com.miberex.edu.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseRefreshActivity implements VideoListView {
    private VideoAdapter adapter;
    private List<VideoList> videos = new ArrayList<>();
    /**
     * This is the next page to request; it advances only after a response reports more pages.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * This flag stops repeated scroll callbacks at the bottom from sending duplicate requests
     * before a response arrives.
     */
    private boolean loading = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MyVideoActivity.class));
    }

    protected VideoPresenter newPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected void initContent() {
        int padding = DisplayUtils.dpToPx(DisplayUtils.getDimen(mContext, R.dimen.dp_11));
        mRv.setPadding(padding, 0, padding, 0);
        mTopBarDv.getLayoutParams().height = DisplayUtils.dpToPx(10f);
        mRefreshLay.setOnRefreshListener(this::resetAndLoad);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (loading)
                    return;

                if (hasMore && DisplayUtils.isSlideToBottom(mRv)) {
                    loadPage();
                }
            }
        });

        adapter = new VideoAdapter(mContext, videos, MyVideoActivity::onItemClick);
        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRv.setAdapter(adapter);
        setEmptyText("暂无视频");

        resetAndLoad();
    }

    private void resetAndLoad() {
        page = 1;
        loadPage();
    }

    private void loadPage() {
        loading = true;

        showEmptyView(false);
        ((VideoPresenter) mPresenter).loadMyVideos(page);

    }

    @Override
    protected String getTitleText() {
        return "我的视频";
    }

    private static void onItemClick(int pos, int type) {

    }

    @Override
    public void onVideoListLoaded(String type, VideoListBean videoListBeans) {
        if (videoListBeans != null && videoListBeans.getRecords() != null) {
            List<VideoList> videoListBeanList = videoListBeans.getRecords();
            // A page of 1 means a fresh load. For example, after three pages a refresh resets page
            // to 1, so this clears the old rows before adding the new ones.
            if (1 == page) {
                videos.clear();
            }
            videos.addAll(videoListBeanList);
            adapter.notifyDataSetChanged();
            hasMore = videoListBeans.hasMore();
            if (hasMore)
                page++;
        }

        // This runs even when the response carries no records, so an empty or failed load still
        // clears the loading flag and shows the empty text if no rows remain.
        showEmptyView(videos.size() == 0);
        loading = false;
    }

    @Override
    public void setRefreshing(int type, boolean val) {
        mRefreshLay.setRefreshing(val);
    }
}
