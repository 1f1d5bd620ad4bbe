/*
 * Shows a paged, pull-to-refresh list of works or assignments and picks which ListPresenter query
 * to run from the type stored in the fragment arguments. initView reads the arguments, wires the
 * refresh and scroll listeners and the adapter, then loads page 1 if the fragment is already
 * visible; setUserVisibleHint loads later if it becomes visible with an empty list. loadPage sets
 * loading, and the presenter answers through onDataLoaded or onLoadError. onDataLoaded replaces
 * the rows on page 1, appends them otherwise, and advances page only while more remain. Item taps
 * open details, a user page or the picture viewer, or follow the author, and EventBus follow-state
 * events update matching rows in place.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.WorkAdapter;
import com.miberex.edu.mvp.presenter.FollowPresenter;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.mvp.presenter.ListPresenter;
import com.miberex.edu.mvp.view.ListCallback;
import com.miberex.edu.mvp.view.CourseListView;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.bean.WorkListBean;
import com.miberex.edu.utils.ArgKeys;
import com.miberex.edu.utils.PictureViewer;
import com.miberex.edu.utils.ClickUtils;
import com.miberex.edu.utils.LoginUtils;
import com.miberex.edu.utils.ToastUtils;
import com.miberex.edu.utils.DisplayUtils;
import com.miberex.edu.utils.event.FocusChangeEvent;
import com.miberex.edu.ui.activity.oldactivity.LoginActivity;
import com.miberex.edu.ui.activity.oldactivity.UserIndexActivity;
import com.miberex.edu.ui.activity.oldactivity.WorkDetailsActivity;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkFragment extends BaseFragment implements ListCallback, CourseListView<WorkListBean> {

    @BindView(R.id.frag_work_rv)
    public RecyclerView mRv;
    @BindView(R.id.frag_work_refresh_lay)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.frag_work_null_lay)
    public NormalLvLoadingView loadingView;

    /**
     * Built over workList itself, so changing that list and calling notifyDataSetChanged is how
     * every screen update is shown.
     */
    private WorkAdapter adapter;

    //奇数类型为作业，偶数类型为作品；5、6 按用户 id 加载
    private int workType = 0;
    /**
     * Next page number to request; when it is 1, the next answer replaces the list instead of
     * extending it.
     */
    private int page = 1;
    /**
     * Taken from the last answer; once false, scrolling to the bottom stops requesting pages until
     * a refresh.
     */
    private boolean hasMore = true;
    /**
     * True from loadPage until onDataLoaded, and blocks scroll and visibility loads in that window
     * so one page is not requested twice.
     */
    private boolean loading = false;
    /**
     * setUserVisibleHint can run before initView; this flag keeps it from loading before the views
     * and adapter exist.
     */
    private boolean viewCreated = false;
    /**
     * Passed to the presenter only for types 5 and 6; any non-empty value also turns
     * pull-to-refresh off.
     */
    private String userId;

    /**
     * Shared with the adapter and indexed by the positions it reports, so item actions read the
     * same rows that are on screen.
     */
    private List<WorkList> workList = new ArrayList<>();
    private FollowPresenter followPresenter;
    /**
     * Kept in a field so followAuthor can run again from onActivityResult after the login screen
     * returns.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    /**
     * The type travels in the arguments and is read back in initView, so it survives the fragment
     * being recreated.
     */
    public static WorkFragment newInstance(int workType) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putInt(ArgKeys.KEY_TYPE, workType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for the per-user types; the id is read in initView and makes the list
     * refresh-only-by-scroll.
     */
    public static WorkFragment newInstanceWithUserId(int workType, String userId) {
        WorkFragment fragment = new WorkFragment();
        Bundle args = new Bundle();
        args.putInt(ArgKeys.KEY_TYPE, workType);
        args.putString(ArgKeys.KEY_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Also creates followPresenter as a side effect; the returned ListPresenter becomes presenter,
     * which loadPage casts back to ListPresenter.
     */
    protected ListPresenter createListPresenter() {
        followPresenter = new FollowPresenter(this);
        return new ListPresenter(this);
    }

    @Override
    public void onLoadingStateChanged(int stage, boolean show) {

    }

    @Override
    public void onLoadError(int msgCode, String msg, boolean isLoadMore, boolean isError) {
        if (!isLoadMore) {
            showToast(msg);
        }
    }

    /**
     * For example, a page-1 answer with records and hasMore true replaces the list and sets page
     * to 2, so the next bottom scroll asks for page 2. Null data or null records leave the list
     * untouched and show msg instead. In every case the spinner stops and the empty tips show when
     * the list is empty.
     */
    public void onDataLoaded(String msg, WorkListBean data) {
        if (data != null && data.getRecords() != null) {
            List<WorkList> newData = data.getRecords();
            // Page 1 means a refresh, so the old rows are dropped before the new ones are added.
            if (1 == page) {
                workList.clear();
            }
            workList.addAll(newData);
            adapter.notifyDataSetChanged();
            hasMore = data.hasMore();
            if (hasMore) {
                ++page;
            }
        } else {
            showToast(msg);
        }
        loading = false;
        refreshLayout.setRefreshing(false);
        loadingView.setState(false, workList.size() == 0);

    }

    /**
     * Empty or null messages are skipped, so callers can pass the server message without checking
     * it.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(context, msg);
        }
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroy; without it onFocusChangedEvent would never be
        // called.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        DisplayUtils.setupRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(() -> refreshData());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is absent, the default of 0 stays and the generic list is loaded.
            workType = bundle.getInt(ArgKeys.KEY_TYPE, workType);
            userId = bundle.getString(ArgKeys.KEY_USER_ID);
        }
        // A list opened with a user id can only be extended by scrolling, not pulled to refresh.
        refreshLayout.setEnabled(TextUtils.isEmpty(userId));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // All three checks are needed: no more pages, a request already in flight, or not
                // at the bottom each suppress the load.
                if (hasMore && !loading && DisplayUtils.isScrolledToBottom(mRv)) {
                    loadPage();
                }
            }
        });
        // The adapter reports taps as numeric action codes that onItemAction decodes.
        adapter = new WorkAdapter(context, workList, (action, position, extra) -> onItemAction(action, position, extra));
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);

        String tips = "暂无内容";
        // For example, type 4 shows the works tip, type 5 the assignments tip, and type 0 or any
        // type above 6 keeps the generic tip.
        if (2 == workType || 4 == workType || 6 == workType) {
            tips = "暂无作品";
        } else if (1 == workType || 3 == workType || 5 == workType) {
            tips = "暂无作业";
        }
        loadingView.setNullTipsString(tips);

        // Set before the visibility check, so a later setUserVisibleHint(true) can load even when
        // this first check finds the fragment hidden.
        viewCreated = true;
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    /**
     * Action 0 opens details, 1 opens the author's page, 2 follows the author, and 10 opens
     * picture number extra of the row. Rapid repeat taps are dropped before any of them run.
     */
    private void onItemAction(int action, int position, int extra) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        boolean isVideo = false;
        if (0 == action) {
            WorkList work = workList.get(position);
            // Types 5 and 6 open the details screen in video mode.
            if (6 == workType || 5 == workType) {
                isVideo = true;
            }
            WorkDetailsActivity.start(context, isVideo, work.getId(), work.getIdentity());
        } else if (1 == action) {
            // For types 5 and 6 an author tap does nothing.
            if (6 != workType && 5 != workType) {
                WorkList work = workList.get(position);
                UserIndexActivity.start(context, work.getUserId());
            }
        } else if (2 == action) {
            selectedPosition = position;
            followAuthor();
        } else if (10 == action && extra >= 0) {
            WorkList work = workList.get(position);
            PictureViewer.open(hostActivity, work.getPicList(), extra);
        }
    }

    /**
     * The spinner shown here is turned off again by onDataLoaded.
     */
    private void refreshData() {
        page = 1;
        refreshLayout.setRefreshing(true);
        loadPage();
    }

    /**
     * Hides the empty tips while loading, then routes by type: 3 and 4 to the category query, 0 to
     * the full list, 5 and 6 to the per-user query with userId, and all other types to the typed
     * query.
     */
    private void loadPage() {
        loadingView.setState(false, false);
        loading = true;

        if (3 == workType || 4 == workType) {
            ((ListPresenter) presenter).loadCategoryWorks(workType, page);
        } else if (0 == workType) {
            ((ListPresenter) presenter).loadWorks(page);
        } else if (5 == workType || 6 == workType) {
            ((ListPresenter) presenter).loadUserWorks(userId, workType, page);
        } else {
            ((ListPresenter) presenter).loadTypedWorks(workType, page);
        }
    }

    /**
     * If login is needed, the login screen is started with request code 1001 and the follow is
     * retried from onActivityResult with the same selectedPosition.
     */
    private void followAuthor() {
        if (LoginUtils.needLogin()) {
            LoginActivity.startForResult(activity, 1001);
        } else {
            WorkList work = workList.get(selectedPosition);
            if (work != null) {
                String aid = work.getUserId();
                followPresenter.follow(aid);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && rootView != null && viewCreated && !loading) {
            if (workList.size() == 0) {
                refreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangedEvent(FocusChangeEvent event) {
        if (event != null && workList != null) {
            String aid = event.getUserId();
            boolean status = event.isFocused();
            for (WorkList work : workList) {
                if (aid.equals(work.getUserId())) {
                    work.changeFocusState(status);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries the follow only when the login screen returned RESULT_OK, which is -1.
        if (1001 == requestCode && -1 == resultCode) {
            followAuthor();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


}
