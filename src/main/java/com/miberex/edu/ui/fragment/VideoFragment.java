/*
 * Shows a two-column grid of videos, fetched page by page through VideoPresenter, which answers in
 * onRequestList. A load begins at refreshList (on pull-to-refresh, when initView runs while
 * visible, or when the page becomes visible with an empty list). The scroll listener continues it
 * when the grid reaches the bottom. mCurPage, mIsMore and mIsLoading are shared by these paths:
 * mIsLoading blocks a second request until the callback clears it, and the callback moves mCurPage
 * forward only while more pages remain.
 */
package com.miberex.edu.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterVideoList;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.bean.VideoListBean;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.VideoLvView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment<VideoPresenter> implements VideoLvView {
    @BindView(R.id.frag_video_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.frag_video_rv)
    public RecyclerView mRv;
    @BindView(R.id.lv_null_tips_lay)
    public NormalLvLoadingView mLoadingLay;

    /**
     * Kept as 1 when the arguments carry no type; it picks the presenter request in getVideoList
     * and whether pull-to-refresh is enabled.
     */
    private int mType = 1;
    private String mUserId;

    private AdapterVideoList mAdapter;
    private List<VideoList> mVideoList = new ArrayList<>();

    /**
     * Set only at the end of initView, so setUserVisibleHint does not start a load before the
     * views and adapter exist.
     */
    private boolean mIsInited = false;
    private boolean mIsLoading = false;
    /**
     * Page to request next; when it is 1, the next answer replaces the list instead of extending
     * it.
     */
    private int mCurPage = 1;
    private boolean mIsMore = true;

    public static VideoFragment getInstance(int type) {
        return getInstance(type, null);
    }

    /**
     * userId may be null, as from the one-argument overload, and initView then reads it back as
     * null.
     */
    public static VideoFragment getInstance(int type, String userId) {
        VideoFragment mFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Defines.INTENT_USER_ID, userId);
        bundle.putInt(Defines.INTENT_VIDEO_TYPE, type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected VideoPresenter getPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }

    @Override
    public void showLoading(int requestCode, boolean isShow) {

    }

    @Override
    protected void initView(View rootView) {
        boolean enabled = true;
        Bundle bundle = getArguments();
        if (null != bundle) {
            mType = bundle.getInt(Defines.INTENT_VIDEO_TYPE, mType);
            mUserId = bundle.getString(Defines.INTENT_USER_ID);
            // pull-to-refresh is disabled for type 2
            enabled = 2 != mType;
        }
        mRefreshLay.setEnabled(enabled);
        WidgetUtils.setRefreshStyle(mRefreshLay);
        mRefreshLay.setOnRefreshListener(() -> refreshList());

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages only when no request is in flight and the last answer reported more, so
                // repeated scroll events at the bottom give one request per page.
                if (!mIsLoading && mIsMore && WidgetUtils.isSlideToBottom(mRv)) {
                    getVideoList();
                }
            }
        });
        mAdapter = new AdapterVideoList(mContext, mVideoList, (position, type) -> {

        });
        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRv.setAdapter(mAdapter);

        mLoadingLay.setNullTipsString("暂无视频");

        mIsInited = true;
        // If the page is not visible yet, the first load waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            refreshList();
        }
    }

    private void refreshList() {
        // Page 1 makes onRequestList clear the old items before adding the new ones.
        mCurPage = 1;
        mRefreshLay.setRefreshing(true);
        getVideoList();
    }

    private void getVideoList() {
        // Hides the empty-state tips while loading; onRequestList shows them again only if the
        // list is still empty.
        mLoadingLay.showLvNullTips(false, false);
        mIsLoading = true;
        // type 1 lists the current user's collection, other types the given user's videos
        if (1 == mType) {
            mPresenter.getMyCollectionVideoList(mCurPage);
        } else {
            mPresenter.getVideoListById(mUserId, mCurPage);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the views exist, initView has finished, nothing is loading and the
        // list is empty, so a filled page keeps its items when revisited.
        if (isVisibleToUser && null != mRootView && mIsInited && !mIsLoading && mVideoList.size() == 0) {
            refreshList();
        }
    }

    @Override
    public void onRequestList(String message, VideoListBean data) {
        if (null != data && null != data.getRecords()) {
            List<VideoList> records = data.getRecords();
            // Example: page 1 returns 20 records with hasMore true, so the list becomes those 20
            // and mCurPage becomes 2; the next bottom scroll appends page 2.
            if (1 == mCurPage) {
                mVideoList.clear();
            }
            mVideoList.addAll(records);
            mAdapter.notifyDataSetChanged();
            mIsMore = data.hasMore();
            if (mIsMore) {
                mCurPage++;
            }
        } else {
            // A null body or null records leaves the list and page untouched; the flags below are
            // still reset so a later scroll or refresh can retry.
            showMessage(message);
        }
        mLoadingLay.showLvNullTips(false, mVideoList.size() == 0);
        mRefreshLay.setRefreshing(false);
        mIsLoading = false;
    }

    @Override
    public void showMessage(String message) {
        // Null or empty messages raise no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(mContext, message);
        }
    }
}
