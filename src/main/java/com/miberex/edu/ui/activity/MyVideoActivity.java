/*
 * Shows the user's own videos in a two-column grid, loaded page by page through VideoPresenter
 * into onRequestList. A refresh restarts at page 1, scrolling to the bottom fetches the next page
 * while more remain, and mIsLoading keeps to one scroll-triggered request at a time. The refresh
 * spinner is driven by the presenter through showLoading.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterVideoList;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.bean.VideoListBean;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.VideoLvView;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseRefreshActivity<VideoPresenter> implements VideoLvView {

    private List<VideoList> mVideoList;
    private AdapterVideoList mAdapter;

    private int mCurPage;
    private boolean mIsMore;
    private boolean mIsLoading;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyVideoActivity.class));
    }

    public MyVideoActivity() {
        mVideoList = new ArrayList<>();
        mCurPage = 1;
        mIsMore = true;
        mIsLoading = false;
    }

    @Override
    protected VideoPresenter bindPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected String getTitleString() {
        return "我的视频";
    }

    @Override
    protected void init() {
        //列表左右留出边距
        int padding = WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_11));
        // Side padding only, so the grid keeps a margin at its left and right edges.
        mRv.setPadding(padding, 0, padding, 0);
        mTopBarDv.getLayoutParams().height = WidgetUtils.dip2px(10);
        mRefreshLay.setOnRefreshListener(() -> refreshList());

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll paging waits until no request is in flight and the last reply reported
                // more pages.
                if (!mIsLoading && mIsMore && WidgetUtils.isSlideToBottom(mRv)) {
                    getVideoList();
                }
            }
        });

        mAdapter = new AdapterVideoList(mContext, mVideoList, (clickType, pos) -> {
        });

        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRv.setAdapter(mAdapter);
        setLvNullTips("暂无视频");
        refreshList();
    }

    private void refreshList() {
        // Page 1 tells onRequestList to replace the grid's contents rather than append.
        mCurPage = 1;
        getVideoList();
    }

    private void getVideoList() {
        mIsLoading = true;
        // Hides the empty-list tip while a page loads; onRequestList decides it again from the
        // list size.
        showLvNull(false);
        mPresenter.getMyVideoList(mCurPage);
    }

    @Override
    public void onRequestList(String desc, VideoListBean listBean) {
        // A missing reply or record list keeps the current rows and shows no message here.
        if (listBean != null && listBean.getRecords() != null) {
            List<VideoList> videoList = listBean.getRecords();
            if (1 == mCurPage) {
                mVideoList.clear();
            }

            mVideoList.addAll(videoList);
            mAdapter.notifyDataSetChanged();
            mIsMore = listBean.hasMore();
            // After page 1 with more data the next request asks for page 2; on the last page the
            // number stays and mIsMore stops scroll loading.
            if (mIsMore) {
                mCurPage++;
            }
        }

        showLvNull(0 == mVideoList.size());
        mIsLoading = false;
    }

    @Override
    public void showLoading(int optCode, boolean show) {
        // The refresh spinner follows the presenter's loading state for every operation code.
        mRefreshLay.setRefreshing(show);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(mContext, msg);
        }
    }
}
