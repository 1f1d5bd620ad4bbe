/*
 * Shows a paged list of followed users or of followers, chosen by the type extra, where type 1
 * means followed users. Pages are requested through FocusPresenter and arrive in onRequestObj; a
 * refresh restarts at page 1 and scrolling to the bottom fetches the next page, with mIsLoading
 * allowing one request at a time. Tapping a row opens that user's page, and another click type
 * asks the presenter to toggle following that user, whose answer onOptResult applies to the
 * remembered row.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miberex.edu.adapter.AdapterMyFocus;
import com.miberex.edu.bean.FocusUser;
import com.miberex.edu.bean.FocusUserBean;
import com.miberex.edu.mvp.presenter.FocusPresenter;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends BaseRefreshActivity<FocusPresenter> implements NormalObjView<FocusUserBean>, BoolResultView {

    private int mType;

    private List<FocusUser> mDataList;
    private AdapterMyFocus mAdapter;
    private LoadingDialog mDialog;

    /**
     * Page number sent with the next list request; a reply that arrives while it is 1 replaces the
     * list instead of appending.
     */
    private int mCurPage;
    private boolean mIsMore;
    private boolean mIsLoading;
    /**
     * Set when a refresh comes in during a pending page request, so that request's reply is
     * discarded and page 1 is fetched instead.
     */
    private boolean mRefreshPending;
    /**
     * Row index of the last follow toggle, read back in onOptResult when the presenter answers.
     */
    private int mCurPosition;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, MyFocusActivity.class);
        intent.putExtra(Defines.INTENT_FOCUS_TYPE, type);
        context.startActivity(intent);
    }

    public MyFocusActivity() {
        mDataList = new ArrayList<>();
        mCurPage = 1;
        mIsMore = true;
        mIsLoading = false;
    }

    @Override
    protected FocusPresenter bindPresenter() {
        return new FocusPresenter(this, this);
    }

    @Override
    protected String getTitleString() {
        return "";
    }

    @Override
    protected void init() {
        // With no extra the type falls back to 1, so the screen opens as the followed-users list.
        mType = getIntent().getIntExtra(Defines.INTENT_FOCUS_TYPE, 1);
        boolean isMyFocus = 1 == mType;
        setTitleString(isMyFocus ? "我的关注" : "我的粉丝");

        mTopBarDv.getLayoutParams().height = WidgetUtils.dip2px(10);
        mRefreshLay.setOnRefreshListener(() -> refreshList());

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page only when the last reply said more exist, no request is in
                // flight, and the list is scrolled to its end.
                if (mIsMore && !mIsLoading && WidgetUtils.isSlideToBottom(mRv)) {
                    getFocusList();
                }
            }
        });

        mAdapter = new AdapterMyFocus(mContext, mDataList, (clickType, pos) -> {
            if (RAUtils.isNotLegal()) {
                return;
            }

            // Positions outside the current list are ignored, so a click delivered after the list
            // shrank cannot index past its end.
            if (pos >= 0 && pos < mDataList.size()) {
                String userId = mDataList.get(pos).getUserId();
                if (clickType == 0) {
                    UserIndexActivity.launch(mContext, userId);
                } else if (2 == clickType) {
                    mCurPosition = pos;
                    mPresenter.changeFocusState(userId);
                }
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        setLvNullTips(isMyFocus ? "暂无关注" : "暂无粉丝");
        mDialog = new LoadingDialog(mContext);

        mRefreshLay.setRefreshing(true);
        refreshList();
    }

    private void refreshList() {
        // A refresh asked for while a page request is pending waits for that reply, which is dropped.
        if (mIsLoading) {
            mRefreshPending = true;
            return;
        }
        // Restarting at page 1 makes the reply replace the whole list in onRequestObj.
        mCurPage = 1;
        getFocusList();
    }

    private void getFocusList() {
        mIsLoading = true;
        mPresenter.getMyFocusList(mType, mCurPage);
    }

    @Override
    public void onOptResult(int opt, String msg, boolean success, boolean result) {
        if (success && 1 == opt) {
            mDataList.get(mCurPosition).changeFocusState(result);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestObj(String msg, FocusUserBean result) {
        // The loading flag is cleared first so refreshList does not defer again; e.g. a
        // pull-to-refresh during the page 3 request drops that reply and requests page 1, with the
        // refresh spinner left on until that reply lands.
        if (mRefreshPending) {
            mRefreshPending = false;
            mIsLoading = false;
            refreshList();
            return;
        }
        if (result != null && result.getRecords() != null) {
            List<FocusUser> records = result.getRecords();
            if (1 == mCurPage) {
                mDataList.clear();
            }

            mDataList.addAll(records);
            mAdapter.notifyDataSetChanged();
            // The page only advances while more exist: a page 1 reply with more data sets the next
            // request to page 2, and a final page leaves the number as is while mIsMore stops
            // scroll loading.
            mIsMore = result.hasMore();
            if (mIsMore) {
                mCurPage++;
            }
        } else {
            // A missing result or record list leaves the current rows untouched and shows the
            // message.
            showMessage(msg);
        }

        mIsLoading = false;
        mRefreshLay.setRefreshing(false);
        showLvNull(mDataList.size() == 0);
    }

    @Override
    public void showLoading(int optCode, boolean show) {
        // Only operation code 1 shows the blocking loading dialog; any start of loading also hides
        // the empty-list tip.
        if (1 == optCode) {
            DialogUtils.showLoadingDialog(mDialog, show);
        }
        if (show) {
            showLvNull(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(mContext, msg);
        }
    }
}
