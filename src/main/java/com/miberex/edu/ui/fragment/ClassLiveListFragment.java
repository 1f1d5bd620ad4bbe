/*
 * Lists a course's live sessions in a vertical list with dividers. initView reads the course id,
 * wires refresh and item clicks, and loads if the fragment is visible. refreshList asks
 * VideoPresenter for the live video list. The presenter drives the refresh spinner through
 * showLoading and delivers rows to onRequestList, which replaces the list. The fragment loads
 * again whenever it becomes visible with an empty list.
 */
package com.miberex.edu.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterClassLiveList;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.NormalListView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.NormalLvLoadingView;
import com.miberex.edu.widget.RvLinearManagerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassLiveListFragment extends BaseFragment<VideoPresenter> implements NormalListView<ChapterPeriodList> {


    @BindView(R.id.frag_refresh_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;

    @BindView(R.id.frag_refresh_rv)
    public RecyclerView mRv;

    @BindView(R.id.frag_refresh_null_lay)
    public NormalLvLoadingView mNullLay;

    private String mCourseId;

    private AdapterClassLiveList mAdapter;

    private List<ChapterPeriodList> mDataList = new ArrayList<>();

    /**
     * The course id is stored in the arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static ClassLiveListFragment newInstance(String courseId) {
        ClassLiveListFragment fragment = new ClassLiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Defines.INTENT_CLASS_ID, courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected VideoPresenter getPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mCourseId = getArguments().getString(Defines.INTENT_CLASS_ID);
        }
        WidgetUtils.setRefreshStyle(mRefreshLay);
        mRefreshLay.setOnRefreshListener(() -> refreshList());

        mAdapter = new AdapterClassLiveList(mContext, mDataList, (type, position) -> {
            if (RAUtils.isNotLegal()) {
                return;
            }
            // Ignores positions outside the current list.
            if (position >= 0 && position < mDataList.size()) {
                // action 11 is the item's live/replay button
                if (11 == type) {
                    ChapterPeriodList list = mDataList.get(position);
                    if (list != null) {
                        // For a session that is live, the live link is checked. Otherwise, if the
                        // session has a replay, the replay link is checked. Either empty link is
                        // reported with a toast.
                        if (list.isLiveing()) {
                            if (TextUtils.isEmpty(list.getLiveingUrl())) {
                                ToastUtils.showToast(mContext, "直播链接错误");
                            }
                        } else if (list.hasReplay()) {
                            if (TextUtils.isEmpty(list.getVideoUrl())) {
                                ToastUtils.showToast(mContext, "回放链接错误");
                            }
                        }
                    }
                }

            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 1dp divider between rows.
        mRv.addItemDecoration(new RvLinearManagerItemDecoration(mContext, WidgetUtils.dip2px(1.0F), getResources().getDrawable(R.drawable.drawable_normal_divider)));
        mRv.setAdapter(mAdapter);
        mNullLay.setNullTipsString("暂无直播课");
        if (getUserVisibleHint()) {
            refreshList();
        }
    }

    private void refreshList() {
        // Hides the empty tip while the request runs.
        mNullLay.showLvNullTips(false, false);
        mPresenter.getCourseLiveVideoList(mCourseId);
    }

    @Override
    public void onRequestList(String message, List<ChapterPeriodList> dataList) {

        // A null list leaves the previous rows in place. Any non-null list, even an empty one,
        // replaces them.
        if (dataList != null) {
            mDataList.clear();
            mDataList.addAll(dataList);
            mAdapter.notifyDataSetChanged();
        }
        // Shows the empty tip when no rows remain.
        mNullLay.showLvNullTips(false, mDataList.size() == 0);
    }

    @Override
    public void showLoading(int opCode, boolean isLoading) {
        // The presenter calls this to start and stop the pull-to-refresh spinner.
        mRefreshLay.setRefreshing(isLoading);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // There is no in-flight check here, so each time the tab becomes visible while still empty
        // another request is sent.
        if (isVisibleToUser && mRootView != null && mDataList.size() == 0) {
            refreshList();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_refresh_rv;
    }

    @Override
    public void showMessage(String message) {

    }


}
