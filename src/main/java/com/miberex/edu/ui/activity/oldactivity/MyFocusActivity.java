/*
 * Lists either the users the current user follows or, for any other type, their followers, page by
 * page with pull-to-refresh and load-more on scroll. initView reads the type from the intent,
 * wires both triggers and asks for page 1. loadPage sends the request through FocusPresenter, and
 * onDataLoaded appends the result and advances pageNum. The flags loading, hasMore and
 * refreshPending let a new page start only while none is in flight, and a refresh during a request
 * waits for it. The follow button goes through toggleFocus, and onCollectResult updates the rows
 * whose id matches the clicked user.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miberex.edu.adapter.MyFocusAdapter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.FocusPresenter;
import com.miberex.edu.view.CollectWorkView;
import com.miberex.edu.view.DataView;
import com.miberex.edu.bean.FocusUser;
import com.miberex.edu.bean.FocusUserBean;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝列表/关注列表
 */
public class MyFocusActivity extends BaseRefreshActivity implements CollectWorkView, DataView<FocusUserBean> {

    /**
     * The same instance is handed to MyFocusAdapter, so it is only changed in place and never
     * reassigned.
     */
    private List<FocusUser> focusUsers = new ArrayList<>();

    private MyFocusAdapter focusAdapter;
    /**
     * Position of the last item whose action 2 was sent. onCollectResult updates the user with
     * clickedUserId, since the list may have changed when the result arrives.
     */
    private int clickedPosition;
    private String clickedUserId;
    private LoadingDialog loadingDialog;

    /**
     * 1 means the following list and any other value means followers. It is sent unchanged with
     * every page request.
     */
    private int focusType;
    /**
     * The next page to request. It advances only when the server reports more pages.
     */
    private int pageNum = 1;

    /**
     * Cleared when a response reports no more pages, which stops scroll loading until a later
     * response sets it again.
     */
    private boolean hasMore = true;

    /**
     * True from loadPage until onDataLoaded. It blocks scroll loads and makes refresh defer.
     */
    private boolean loading = false;

    /**
     * Set when a refresh is asked for while another page request is in flight. That response is
     * dropped and page 1 is requested once it arrives.
     */
    private boolean refreshPending = false;

    @Override
    protected BasePresenter createPresenter() {
        return createFocusPresenter();
    }

    public static void start(Context context, int focusType) {
        Intent intent = new Intent(context, MyFocusActivity.class);
        intent.putExtra(Constants.EXTRA_FOCUS_TYPE, focusType);
        context.startActivity(intent);
    }

    protected FocusPresenter createFocusPresenter() {
        // The activity is passed twice, once as the follow-result view and once as the data view.
        return new FocusPresenter(this, this);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initView() {
        // Defaults to 1, the following list, when the extra is missing.
        focusType = getIntent().getIntExtra(Constants.EXTRA_FOCUS_TYPE, 1);
        boolean isFollowType = 1 == focusType;
        setTitleText(isFollowType ? "我的关注" : "我的粉丝");

        mTopBarDv.getLayoutParams().height = ViewUtils.dpToPx(10.0F);

        mRefreshLay.setOnRefreshListener(this::refresh);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Every scroll event that reaches the bottom can ask for the next page. The two
                // flags stop duplicates while one is pending and after the last page.
                if (hasMore && !loading && ViewUtils.isScrolledToBottom(mRv)) {
                    loadPage();
                }
            }
        });

        focusAdapter = new MyFocusAdapter(context, focusUsers, (action, position) -> onItemAction(action, position));

        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(focusAdapter);
        setEmptyTips(isFollowType ? "暂无关注" : "暂无粉丝");

        loadingDialog = new LoadingDialog(context);

        mRefreshLay.setRefreshing(true);
        refresh();
    }

    /**
     * @param position 点击关注按钮的项
     */
    private void onItemAction(int action, int position) {
        if (ClickThrottle.isRapidClick()) return;

        // Ignores positions outside the current list, which would otherwise throw on get.
        if (position < 0 || position >= focusUsers.size()) return;

        String userId = focusUsers.get(position).getUserId();
        // Other action codes do nothing.
        if (2 == action) {
            clickedPosition = position;
            clickedUserId = userId;
            ((FocusPresenter)presenter).toggleFocus(userId);
        }
    }

    private void refresh() {
        // Example: page 3 is loading when the user pulls down. refreshPending is set, onDataLoaded
        // drops the page-3 response and requests page 1 instead.
        pageNum = 1;
        if (loading) {
            refreshPending = true;
            return;
        }
        loadPage();
    }

    private void loadPage() {
        // Set before the request, so a scroll event during the call cannot start a second one.
        loading = true;
        ((FocusPresenter)presenter).loadFocusUsers(focusType, pageNum);
    }

    @Override
    public void onCollectResult(int collectionType, String msg, boolean success, boolean isFollow) {
        // Only type 1 is handled here. A failed result changes nothing and shows nothing.
        if (success && 1 == collectionType) {
            // Matches by user id, not by clickedPosition, and updates every row with that id.
            for (FocusUser user : focusUsers) {
                if (TextUtils.equals(user.getUserId(), clickedUserId)) {
                    user.changeFocusState(isFollow);
                }
            }
            focusAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataLoaded(String msg, FocusUserBean focusUserBean) {
        if (refreshPending) {
            refreshPending = false;
            pageNum = 1;
            // loading stays true because the replacement request starts at once.
            loadPage();
            return;
        }
        // On failure the rows, pageNum and hasMore keep their values, so the next bottom scroll
        // retries the same page.
        if (focusUserBean == null || focusUserBean.getRecords() == null) {
            showError(msg);
        } else {
            List<FocusUser> focusUserList = focusUserBean.getRecords();
            // Page 1 replaces the rows, and later pages append.
            if (1 == pageNum) {
                focusUsers.clear();
            }
            focusUsers.addAll(focusUserList);
            focusAdapter.notifyDataSetChanged();

            // Example: page 2 arrives with more pages, so pageNum becomes 3. On the last page it
            // stays 2.
            hasMore = focusUserBean.hasMore();
            if (hasMore) {
                pageNum++;
            }
        }
        loading = false;
        mRefreshLay.setRefreshing(false);
        showLoading(focusUsers.size() == 0);
    }

    @Override
    public void showLoading(int loadingType, boolean show) {
        // Only type 1 drives the modal LoadingDialog.
        if (1 == loadingType) {
            DialogUtils.setPopupShowing(loadingDialog, show);
        }

        if (show) {
            showLoading(false);
        }
    }

    @Override
    public void showError(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.showToast(context, error);
        }
    }
}
