/*
 * Shows a class's recorded chapters as an expandable pull-to-refresh list. Construction, argument
 * handling and loading follow the same rules as the live list: initView loads only when already
 * visible, setUserVisibleHint loads later only while the list is empty, and the presenter answers
 * through showRefresh and onChaptersLoaded. Loaded chapters replace the contents of chapterList,
 * the same list the adapter holds. Each load opens the first chapter, and a tap on a chapter
 * header flips its opened flag and redraws.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.ReplayChapterAdapter;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.ChapterListView;
import com.miberex.edu.bean.ChapterList;
import com.miberex.edu.util.ArgKeys;
import com.miberex.edu.util.ClickUtils;
import com.miberex.edu.util.DisplayUtils;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：录播课列表Fragment
 */
public class ClassReplayListFragment extends BaseFragment implements ChapterListView {


    @BindView(R.id.frag_refresh_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.frag_refresh_rv)
    public RecyclerView mRv;
    @BindView(R.id.frag_refresh_null_lay)
    public NormalLvLoadingView mNullLay;
    private ReplayChapterAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never reassigned.
     */
    private List<ChapterList> chapterList = new ArrayList<>();
    /**
     * Null when the fragment has no arguments, and is then passed as null to the presenter.
     */
    private String classId;

    @Override
    protected BasePresenter getPresenter() {
        // loadData casts mPresenter to VideoPresenter, so createPresenter must keep returning one.
        return createPresenter();
    }

    public static ClassReplayListFragment newInstance(String classId) {
        ClassReplayListFragment fragment = new ClassReplayListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ArgKeys.CLASS_ID, classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_rv;
    }


    @Override
    protected void initView(View view) {
        if (null != getArguments()) {
            classId = getArguments().getString(ArgKeys.CLASS_ID);
        }

        DisplayUtils.setSwipeRefreshStyle(mRefreshLay);

        mRefreshLay.setOnRefreshListener(() -> loadData());
        // The adapter reports a type, a chapter position and a child position. Only the type and
        // chapter position are used here.
        adapter = new ReplayChapterAdapter(mContext, chapterList, (type, position, childPosition) -> onChapterClick(type, position, childPosition));
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(adapter);

        mNullLay.setNullTipsString("暂无录播课");

        // Covers a hint that was already true before the view existed, since setUserVisibleHint
        // skips loading while mRootView is null.
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    private void onChapterClick(int type, int position, int childPosition) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Rejects positions outside the current list. For example, with 2 chapters only 0 and 1
        // pass.
        if (position < 0 || position >= chapterList.size()) {
            return;
        }
        ChapterList chapterList1 = chapterList.get(position);
        // 0: chapter header clicked, toggle expansion
        if (type == 0) {
            // The opened flag is stored on the item itself, so a toggle lasts until the next load
            // replaces the items.
            chapterList1.setOpened(!chapterList1.isOpened());
            adapter.notifyDataSetChanged();
        }
    }


    private void loadData() {
        // Both flags are false before the request. onChaptersLoaded then passes true as the second
        // flag only for an empty list.
        mNullLay.showStatus(false, false);
        ((VideoPresenter) mPresenter).getChapterList(classId);
    }

    @Override
    public void showRefresh(int refreshMode, boolean isRefresh) {
        mRefreshLay.setRefreshing(isRefresh);
    }

    @Override
    public void onChaptersLoaded(String message, List<ChapterList> list) {
        if (null != list) {
            // Opens the first chapter on every non-null load. Earlier toggles are lost because the
            // items are new. The size check avoids calling get(0) on an empty list.
            if (list.size() > 0) {
                list.get(0).setOpened(true);
            }

            chapterList.clear();
            chapterList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        // A null list keeps the old rows, and this check then runs on them.
        mNullLay.showStatus(false, chapterList.size() == 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && null != mRootView) {
            // A filled list is not refetched on becoming visible. Pull to refresh still reloads
            // it.
            if (chapterList.size() == 0) {
                loadData();
            }
        }
    }
}
