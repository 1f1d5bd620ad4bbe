/*
 * Shows a two-column grid of courses that loads page by page. initView reads the list type and
 * user id from the arguments, wires pull-to-refresh, bottom-of-list paging and item clicks, and
 * loads page 1 if the fragment is visible. getClassList asks CoursePresenter for mCurPage, and
 * onRequestObj takes the reply, replaces or appends rows and advances the page. mIsLoading keeps
 * one request in flight. A refresh made during a request sets mRefreshPending, so that reply is
 * dropped and page 1 is fetched instead.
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
import com.miberex.edu.adapter.AdapterClassList;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.mvp.presenter.CoursePresenter;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.ui.activity.ClassDetailsActivity;
import com.miberex.edu.ui.activity.ClassPlayListActivity;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment<CoursePresenter> implements NormalObjView<CourseListBean> {


    @BindView(R.id.frag_class_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;

    @BindView(R.id.frag_class_rv)
    public RecyclerView mRv;

    @BindView(R.id.lv_null_tips_lay)
    public NormalLvLoadingView mLoadingLay;

    /**
     * 6 requests the user's collected courses; any other value requests the courses for mUserId.
     * initView replaces this value with the INTENT_CLASS_TYPE argument when arguments are present.
     */
    private int mType = 6;

    private String mUserId;

    private AdapterClassList mAdapter;

    private boolean mIsInited = false;

    private boolean mIsLoading = false;

    /**
     * Next page to request. It starts at 1 and moves forward only when a reply says more pages
     * exist.
     */
    private int mCurPage = 1;

    /** Set when a refresh comes while a page request is pending; page 1 is requested once that reply lands. */
    private boolean mRefreshPending = false;

    /**
     * Cleared when a reply reports no more pages, which stops scroll paging until a later reply
     * sets it again.
     */
    private boolean mIsMore = true;

    private List<CourseList> mCourseList = new ArrayList<>();


    /**
     * Passes a null user id, which leaves pull-to-refresh enabled.
     */
    public static ClassFragment getInstance(int type) {
        return getInstance(type, null);
    }

    public static ClassFragment getInstance(int type, String userId) {
        ClassFragment fragment = new ClassFragment();

        Bundle bundle = new Bundle();

        bundle.putString(Defines.INTENT_USER_ID, userId);
        bundle.putInt(Defines.INTENT_CLASS_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CoursePresenter getPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt(Defines.INTENT_CLASS_TYPE, mType);
            mUserId = bundle.getString(Defines.INTENT_USER_ID);
        }
        // Pull-to-refresh works only when no user id was given.
        mRefreshLay.setEnabled(TextUtils.isEmpty(mUserId));
        WidgetUtils.setRefreshStyle(mRefreshLay);
        mRefreshLay.setOnRefreshListener(() -> refreshList());

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events fire often. The loading flag blocks a second request for the same
                // page, and mIsMore blocks requests past the last page.
                if (!mIsLoading && mIsMore && WidgetUtils.isSlideToBottom(mRv)) {
                    getClassList();
                }
            }
        });

        mAdapter = new AdapterClassList(mContext, mCourseList, (type, position) -> {
            if (RAUtils.isNotLegal()) {
                return;
            }
            // Ignores a click for a position outside the current list.
            if (position >= 0 && position < mCourseList.size()) {
                CourseList courseList = mCourseList.get(position);
                if (courseList != null) {
                    String id = courseList.getId();
                    // type 4 opens the play list directly, others open the details page
                    if (4 == mType) {
                        ClassPlayListActivity.launch(mContext, id, courseList.getName());
                    } else {
                        ClassDetailsActivity.launch(mContext, id);
                    }
                }
            }

        });

        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));

        mRv.setAdapter(mAdapter);

        mLoadingLay.setNullTipsString("暂无课程");

        mIsInited = true;

        // Covers the case where the fragment became visible before its view existed, when
        // setUserVisibleHint could not load yet.
        if (getUserVisibleHint()) {
            refreshList();
        }
    }

    private void refreshList() {
        // The spinner shows at once even when the request is deferred. onRequestObj hides it when
        // a reply is applied.
        mRefreshLay.setRefreshing(true);
        if (mIsLoading) {
            // The pending reply cannot be told apart from page 1, so it is dropped and page 1
            // requested when it arrives.
            mRefreshPending = true;
            return;
        }
        mCurPage = 1;
        getClassList();
    }

    private void getClassList() {
        mLoadingLay.showLvNullTips(false, false);
        mIsLoading = true;
        // type 6 lists the user's collected courses
        if (6 == mType) {
            mPresenter.getMyCollectionCourseList(mCurPage);
        } else {
            mPresenter.getCourseListById(mUserId, mCurPage);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the view is built and initialised, no request is in flight and the list
        // is still empty, so returning to a filled tab does not reload.
        if (isVisibleToUser && mRootView != null && mIsInited && !mIsLoading && mCourseList.size() == 0) {
            refreshList();
        }
    }

    @Override
    public void onRequestObj(String message, CourseListBean classBean) {
        // Example: page 2 is in flight and the user pulls to refresh. That reply is ignored,
        // mCurPage becomes 1 and page 1 is requested, with mIsLoading still true.
        if (mRefreshPending) {
            mRefreshPending = false;
            mCurPage = 1;
            getClassList();
            return;
        }
        if (classBean != null && classBean.getRecords() != null) {
            List<CourseList> list = classBean.getRecords();
            // Page 1 replaces the list and later pages append. Example: page 1 with hasMore true
            // leaves mCurPage at 2, so the next scroll to the bottom requests page 2.
            if (1 == mCurPage) {
                mCourseList.clear();
            }
            mCourseList.addAll(list);
            mAdapter.notifyDataSetChanged();
            mIsMore = classBean.hasMore();
            if (mIsMore) {
                mCurPage++;
            }
        } else {
            // A null bean or null records keeps the page number, so the next attempt asks for the
            // same page again.
            showMessage(message);
        }
        // The empty tip appears only when no rows are held after the reply.
        mLoadingLay.showLvNullTips(false, mCourseList.size() == 0);
        mRefreshLay.setRefreshing(false);
        mIsLoading = false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_class;
    }

    @Override
    public void showLoading(int opCode, boolean isLoading) {

    }

    @Override
    public void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(mContext, message);
        }
    }


}
