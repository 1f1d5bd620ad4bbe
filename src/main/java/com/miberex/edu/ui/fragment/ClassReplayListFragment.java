/*
 * Lists a course's recorded chapters as rows that open and close. initView reads the course id,
 * wires refresh and the row callback, and loads if the fragment is visible. refreshList asks
 * VideoPresenter for the replay list. The presenter toggles the spinner through showLoading and
 * passes chapters to onRequestList, which replaces the list and opens the first chapter. The
 * fragment loads again when it becomes visible while empty.
 */
package com.miberex.edu.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterClassReplayList;
import com.miberex.edu.bean.ChapterList;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.CourseVideoView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

public class ClassReplayListFragment extends BaseFragment<VideoPresenter> implements CourseVideoView {


    @BindView(R.id.frag_refresh_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;

    @BindView(R.id.frag_refresh_rv)
    public RecyclerView mRv;

    @BindView(R.id.frag_refresh_null_lay)
    public NormalLvLoadingView mNullLay;

    private String mCourseId;

    private AdapterClassReplayList mAdapter;

    private List<ChapterList> mDataList = new ArrayList<>();

    /**
     * The course id is stored in the arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static ClassReplayListFragment newInstance(String classId) {
        ClassReplayListFragment fragment = new ClassReplayListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Defines.INTENT_CLASS_ID, classId);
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

        mAdapter = new AdapterClassReplayList(mContext, mDataList, (type, position, extra) -> {
            if (RAUtils.isNotLegal()) {
                return;
            }
            // Ignores positions outside the current list.
            if (position >= 0 && position < mDataList.size()) {
                ChapterList chapterList = mDataList.get(position);

                // action 0 toggles the chapter open/closed
                if (0 == type) {
                    // Flips the opened flag on the item itself, then redraws the whole list so the
                    // adapter shows the chapter in its new state.
                    chapterList.setOpened(!chapterList.isOpened());
                    mAdapter.notifyDataSetChanged();
                }
            }

        });

        mRv.setLayoutManager(new LinearLayoutManager(mContext));

        mRv.setAdapter(mAdapter);
        mNullLay.setNullTipsString("暂无录播课");
        if (getUserVisibleHint()) {
            refreshList();
        }
    }

    private void refreshList() {
        mNullLay.showLvNullTips(false, false);
        mPresenter.getCourseReplayVideoList(mCourseId);
    }

    @Override
    public void onRequestList(String message, List<ChapterList> dataList) {

        // A null list leaves the current chapters shown.
        if (dataList != null) {
            if (dataList.size() > 0) {
                // Only index 0 is set open; the other chapters keep the flag they arrived with.
                // Example: with three chapters, the first starts expanded.
                dataList.get(0).setOpened(true);
            }
            mDataList.clear();
            mDataList.addAll(dataList);
            mAdapter.notifyDataSetChanged();
        }
        mNullLay.showLvNullTips(false, mDataList.size() == 0);
    }

    @Override
    public void showLoading(int opCode, boolean isLoading) {
        // The presenter calls this to start and stop the pull-to-refresh spinner.
        mRefreshLay.setRefreshing(isLoading);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Fetches again when the fragment is shown with a built view and an empty list. There is
        // no in-flight check.
        if (isVisibleToUser && mRootView != null && mDataList.size() == 0) {
            refreshList();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_refresh_rv;
    }




}
