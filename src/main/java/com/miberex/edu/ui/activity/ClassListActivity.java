/*
 * Lists courses in a two-column paged grid. The course type from the Intent picks both the title
 * and which presenter request loads a page: types 1–3 are fixed categories, 4 is the user's own
 * courses and 5 is a keyword search. Pages are fetched on first open, on pull-to-refresh and when
 * scrolling reaches the bottom. mIsLoading, set through showLoading, keeps requests from
 * overlapping. A refresh asked for during a load is recorded in mRefreshPending and run when that
 * load's response arrives.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterClassList;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.mvp.presenter.CoursePresenter;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassListActivity extends BaseRefreshActivity<CoursePresenter> implements
        NormalObjView<CourseListBean> {
    private List<CourseList> mCourseList = new ArrayList<>();
    private AdapterClassList mClassAdapter;

    private int mType;
    private boolean mIsLoading = false;
    /**
     * The page number of the next request. It starts at 1 and is raised only after a response says
     * more pages exist.
     */
    private int mCurPage = 1;
    /**
     * Set from the last response; once false, scrolling to the bottom no longer requests pages.
     */
    private boolean mIsMore = true;

    private String mSearchKey;
    private boolean mRefreshPending = false;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, ClassListActivity.class);
        intent.putExtra(Defines.INTENT_CLASS_TYPE, type);
        context.startActivity(intent);
    }

    public static void launch(Context context, String key) {
        Intent intent = new Intent(context, ClassListActivity.class);
        // Type 5 marks a search; init reads the key only for this type.
        intent.putExtra(Defines.INTENT_CLASS_TYPE, 5);
        intent.putExtra(Defines.INTENT_SEARCH_KEY, key);
        context.startActivity(intent);
    }

    @Override
    protected CoursePresenter bindPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void init() {
        mTopBarDv.getLayoutParams().height = WidgetUtils.dip2px(10);


        // Missing type falls back to 1. Unknown values give an empty title and use the category
        // request in getClassList.
        mType = getIntent().getIntExtra(Defines.INTENT_CLASS_TYPE, 1);
        String title = "";
        if (1 == mType) title = "试学课";
        else if (2 == mType) title = "正式课";
        else if (3 == mType) title = "精品课";
        else if (4 == mType) title = "我的课程";
        else if (5 == mType) {
            mSearchKey = getIntent().getStringExtra(Defines.INTENT_SEARCH_KEY);
            title = StringUtils.convertNull(mSearchKey);
        }
        setTitleString(title);

        final ClassListActivity activity = this;
        // Pull-to-refresh and the first load share refreshList, so both go through the
        // pending-refresh check.
        mRefreshLay.setOnRefreshListener(this::refreshList);

        int padding = WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_10));
        mRv.setPadding(padding, 0, padding, 0);
        mClassAdapter = new AdapterClassList(mContext, mCourseList, (view, position) -> {
            // Returns early when RAUtils.isNotLegal() is true, as the details screen does.
            if (RAUtils.isNotLegal()) return;

            // The bounds check guards against a position that no longer fits the list after a
            // refresh cleared it.
            if (0 <= position && position < mCourseList.size()) {
                CourseList info = mCourseList.get(position);
                if (null != info) {
                    final String id = info.getId();
                    // For type 4, an item opens its play list directly; for every other type it
                    // opens the details screen, which decides between sign-up and playback.
                    if (4 == mType) {
                        ClassPlayListActivity.launch(activity.mContext, id, info.getName());
                    } else {
                        ClassDetailsActivity.launch(activity.mContext, id);
                    }
                }
            }
        });
        mRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRv.setAdapter(mClassAdapter);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The three checks together keep one page request in flight and stop at the last
                // page.
                if (!mIsLoading && mIsMore && WidgetUtils.isSlideToBottom(mRv)) {
                    getClassList();
                }
            }
        });

        setLvNullTips("暂无课程");

        refreshList();
    }

    // 刷新列表
    private void refreshList() {
        // A refresh asked for while another page is loading waits until that response arrives.
        mRefreshLay.setRefreshing(true);
        if (mIsLoading) {
            mRefreshPending = true;
            return;
        }
        // Resetting to page 1 makes onRequestObj replace the list instead of appending.
        mCurPage = 1;
        getClassList();
    }

    // V--------------------------> 网络请求

    private void getClassList() {
        // The same mCurPage drives all three request kinds, so switching type mid-list is not
        // expected.
        if (4 == mType) {
            mPresenter.getMyCourseList(mCurPage);
        } else if (5 == mType) {
            mPresenter.getSearchCourseList(mSearchKey, mCurPage);
        } else {
            mPresenter.getSpecificCourseList(mType, mCurPage);
        }
    }

    // V--------------------------< 网络请求

    // V--------------------------> Presenter 接口回调

    @Override
    public void onRequestObj(String message, CourseListBean courseListBean) {
        // A deferred refresh takes priority, so the stale page is not merged into the list and the
        // spinner stays on for the new request.
        if (mRefreshPending) {
            // The response to the earlier page is dropped and the waiting refresh starts now.
            mRefreshPending = false;
            mCurPage = 1;
            getClassList();
            return;
        }
        List<CourseList> list;
        if (null != courseListBean && null != (list = courseListBean.getRecords())) {
            // Page 1 replaces the list; any later page is appended to it.
            if (1 == mCurPage) {
                mCourseList.clear();
            }
            mCourseList.addAll(list);

            mClassAdapter.notifyDataSetChanged();

            mIsMore = courseListBean.hasMore();
            // For example, after page 1 with hasMore true, mCurPage becomes 2 and the next bottom
            // scroll requests page 2.
            if (mIsMore) ++mCurPage;
        } else {
            // A null body or null records keeps the current list and only shows the message, if
            // any.
            showMessage(message);
        }

        // The empty tip is reevaluated after every non-deferred response, including failures.
        showLvNull(0 == mCourseList.size());
        mRefreshLay.setRefreshing(false);
    }

    @Override
    public void showLoading(int type, boolean show) {
        // The empty tip is hidden while loading so it does not flash during a request. mIsLoading
        // mirrors this flag, so it depends on the presenter calling showLoading around each
        // request.
        if (show) showLvNull(false);
        mIsLoading = show;
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(mContext, msg);
        }
    }

    // V--------------------------< Presenter 接口回调

    @Override
    protected String getTitleString() {
        // Returning null here leaves the title to setTitleString in init, which depends on the
        // type.
        return null;
    }

}
