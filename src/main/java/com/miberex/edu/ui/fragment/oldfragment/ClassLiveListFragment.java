/*
 * Shows a class's live sessions in a pull-to-refresh list. newInstance stores the class id in the
 * arguments, and initView reads it back, wires the refresh layout, adapter and divider, and loads
 * only if the fragment is already visible. setUserVisibleHint loads on later visibility while the
 * list is still empty. loadData asks the VideoPresenter for the periods, and the presenter answers
 * through showRefresh and onChaptersLoaded, which refills periodList in place so the adapter,
 * which holds the same list, sees the new rows.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.LiveChapterAdapter;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.mvp.presenter.VideoPresenter;
import com.miberex.edu.mvp.view.BannerListView;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.util.ArgKeys;
import com.miberex.edu.util.ClickUtils;
import com.miberex.edu.util.DisplayUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.widget.NormalLvLoadingView;
import com.miberex.edu.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：直播课列表Fragment
 */
public class ClassLiveListFragment extends BaseFragment implements BannerListView<ChapterPeriodList> {


    @BindView(R.id.frag_refresh_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.frag_refresh_rv)
    public RecyclerView mRv;
    @BindView(R.id.frag_refresh_null_lay)
    public NormalLvLoadingView mNullLay;
    private LiveChapterAdapter adapter;
    /**
     * Handed to the adapter by reference in initView, so it must be cleared and refilled rather
     * than reassigned, or the adapter would keep drawing the old list.
     */
    private List<ChapterPeriodList> periodList = new ArrayList<>();
    /**
     * Stays null when the fragment has no arguments, and is then passed as null to the presenter.
     */
    private String classId;

    @Override
    protected BasePresenter getPresenter() {
        // loadData casts mPresenter to VideoPresenter, so createPresenter must keep returning one.
        return createPresenter();
    }

    public static ClassLiveListFragment newInstance(String classId) {
        ClassLiveListFragment fragment = new ClassLiveListFragment();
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

        // A pull gesture reuses the same load path as the first load, so the spinner is driven
        // only by the presenter through showRefresh.
        mRefreshLay.setOnRefreshListener(() -> loadData());
        adapter = new LiveChapterAdapter(mContext, periodList, (type, position) -> onItemClick(type, position));
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.addItemDecoration(new DividerItemDecoration(mContext,
                DisplayUtils.dp2px(1f),
                getResources().getDrawable(R.drawable.drawable_normal_divider)));
        mRv.setAdapter(adapter);

        mNullLay.setNullTipsString("暂无直播课");

        // setUserVisibleHint skips loading while mRootView is null, so if the hint was already
        // true before the view existed, this call makes the first load.
        if (getUserVisibleHint()) {
            loadData();
        }
    }

    private void onItemClick(int type, int position) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Rejects a position outside the current list. For example, with 3 items only indices 0 to
        // 2 pass.
        if (position < 0 || position >= periodList.size()) {
            return;
        }
        // 11: live item clicked
        if (11 != type) {
            return;
        }
        ChapterPeriodList chapterPeriodList = periodList.get(position);
        if (chapterPeriodList == null) {
            return;
        }
        // A live item is checked for a live URL, and otherwise an item with a replay is checked
        // for a video URL. Only an empty URL gives feedback, as a toast. An item that is neither
        // live nor has a replay is ignored.
        if (chapterPeriodList.isLiveing()) {
            if (TextUtils.isEmpty(chapterPeriodList.getLiveingUrl())) {
                ToastUtils.show(mContext, "直播链接错误");
            }
        } else if (chapterPeriodList.hasReplay()) {
            if (TextUtils.isEmpty(chapterPeriodList.getVideoUrl())) {
                ToastUtils.show(mContext, "回放链接错误");
            }
        }
    }


    private void loadData() {
        // Resets the status view with both flags false before the request. onChaptersLoaded later
        // passes true as the second flag only when the list is empty.
        mNullLay.showStatus(false, false);
        ((VideoPresenter) mPresenter).getLivePeriodList(classId);
    }

    @Override
    public void showRefresh(int refreshMode, boolean isRefresh) {
        // The presenter sets and clears the spinner around its request.
        mRefreshLay.setRefreshing(isRefresh);
    }

    @Override
    public void onChaptersLoaded(String message, List<ChapterPeriodList> list) {
        // A null list leaves the current rows untouched, and the empty check below then runs on
        // those old rows.
        if (list != null) {
            periodList.clear();
            periodList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        mNullLay.showStatus(false, periodList.size() == 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && null != mRootView) {
            // Only an empty list triggers a load on becoming visible, so returning to a filled tab
            // does not refetch. Pull to refresh still reloads.
            if (periodList.size() == 0) {
                loadData();
            }
        }
    }
}
