/*
 * Shows course categories as a four-column filter grid above a paged list of courses, and opens
 * TaskChooseActivity for a tapped course. refreshList resets to page 1, and getCourseList asks
 * CoursePresenter for the current page filtered by the checked category. onRequestObj adds that
 * page, advances mCurPage and clears mIsLoading, and scrolling to the bottom loads the next page
 * while mIsMore is true. mIsLoading and mRefreshPending keep at most one list request in flight. A
 * filter change made during a load is therefore replayed as a fresh page-1 request once the old
 * reply arrives.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.AdapterSearchCategory;
import com.miberex.edu.adapter.AdapterTaskClass;
import com.miberex.edu.bean.CourseCategory;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.mvp.presenter.CoursePresenter;
import com.miberex.edu.mvp.view.CourseCategoryView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.LoadingDialog;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

public class TaskClassActivity extends BaseActivity<CoursePresenter> implements NormalObjView<CourseListBean>,
        CourseCategoryView {

    @BindView(R.id.act_task_class_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;
    @BindView(R.id.act_task_class_category_rv)
    public RecyclerView mCategoryRv;
    @BindView(R.id.act_task_class_rv)
    public RecyclerView mClassRv;
    @BindView(R.id.act_task_null_lay)
    public NormalLvLoadingView mNullLay;

    private AdapterSearchCategory mCategoryAdapter;
    private List<CourseCategory> mCategoryList = new ArrayList<>();
    /**
     * The checked category, or null when there is no filter. Its selected flag is kept in step so
     * the adapter can draw the check.
     */
    private CourseCategory mCheckedCategory;

    private AdapterTaskClass mAdapter;
    private List<CourseList> mCourseList = new ArrayList<>();

    private LoadingDialog mDialog;

    /**
     * The next page to request, starting at 1. It advances only after a reply reports more data.
     */
    private int mCurPage = 1;
    /**
     * mIsMore stops bottom-scroll loading after the last page. mIsLoading marks a list request in
     * flight. mRefreshPending marks that the reply now in flight must be thrown away.
     */
    private boolean mIsMore = true;
    private boolean mIsLoading = false;
    private boolean mRefreshPending = false;

    public static void launch(Context mContext) {
        Intent taskClassIntent = new Intent(mContext, TaskClassActivity.class);
        mContext.startActivity(taskClassIntent);
    }

    @Override
    protected CoursePresenter bindPresenter() {
        return new CoursePresenter(this, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_class;
    }

    @Override
    protected String getTitleString() {
        return "提交作业";
    }

    @Override
    protected void initView() {
        WidgetUtils.setRefreshStyle(mRefreshLay);
        mRefreshLay.setOnRefreshListener(this::refreshList);

        mCategoryAdapter = new AdapterSearchCategory(mContext, mCategoryList, ((type, position) -> {
            if (position < 0 || position >= mCategoryList.size()) return;

            CourseCategory category = mCategoryList.get(position);
            // Tapping the checked category again unchecks it and leaves no filter, while tapping
            // another category moves the check. For example, with A checked, tapping A sets
            // mCheckedCategory to null, and tapping B unselects A and selects B.
            if (null != mCheckedCategory) {
                mCheckedCategory.setSelected(false);
                if (category.getId().equals(mCheckedCategory.getId())) {
                    mCheckedCategory = null;
                } else {
                    mCheckedCategory = category;
                    mCheckedCategory.setSelected(true);
                }
            } else {
                mCheckedCategory = category;
                mCheckedCategory.setSelected(true);
            }
            mCategoryAdapter.notifyDataSetChanged();

            // Old courses are cleared at once so that rows from the previous filter do not stay
            // visible while the new page loads.
            mCourseList.clear();
            mAdapter.notifyDataSetChanged();

            refreshList();
        }));
        mCategoryRv.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCategoryRv.setAdapter(mCategoryAdapter);

        mAdapter = new AdapterTaskClass(mContext, mCourseList, (type, position) -> {
            if (RAUtils.isNotLegal()) return;
            if (position < 0 || position >= mCourseList.size()) return;

            CourseList course = mCourseList.get(position);
            if (null != course) {
                String courseId = course.getId();
                String courseName = course.getName();
                TaskChooseActivity.launch(mContext, courseId, courseName);
            }
        });
        mClassRv.setLayoutManager(new LinearLayoutManager(mContext));
        mClassRv.setAdapter(mAdapter);
        mClassRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads the next page only when more data exists, no request is running and the
                // list has reached its bottom. Repeated scroll events during a load therefore send
                // nothing.
                if (mIsMore && !mIsLoading && WidgetUtils.isSlideToBottom(mClassRv)) {
                    getCourseList();
                }
            }
        });
        mDialog = new LoadingDialog(mContext);

        mNullLay.setNullTipsString("暂无课程");

        mPresenter.getCourseCategory();

        refreshList();
    }

    private void refreshList() {
        mRefreshLay.setRefreshing(true);

        // Requests the categories again on each refresh while none have arrived.
        if (0 == mCategoryList.size()) {
            mPresenter.getCourseCategory();
        }

        // A request still in flight belongs to the old filter; its response is dropped and page 1
        // is requested once it arrives.
        if (mIsLoading) {
            mRefreshPending = true;
            return;
        }

        mCurPage = 1;
        mIsMore = true;

        getCourseList();
    }


    private void getCourseList() {
        mNullLay.showLvNullTips(false, false);

        // When no category is checked, an empty id is sent.
        String categoryId = null == mCheckedCategory ? "" : mCheckedCategory.getId();
        // Set before the request so that scroll events and refreshes see a request in flight.
        mIsLoading = true;
        mPresenter.getMyCourseList(mCurPage, StringUtils.convertNull(categoryId));
    }

    @Override
    public void onRequestCategory(String message, List<CourseCategory> data) {
        if (null != data) {
            mCategoryList.clear();
            mCategoryList.addAll(data);
            mCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestObj(String msg, CourseListBean dto) {
        // This reply belongs to the old filter, so it is dropped and page 1 is requested at once.
        // mIsLoading stays true and the spinner keeps running until that new reply comes.
        if (mRefreshPending) {
            mRefreshPending = false;
            mCurPage = 1;
            mIsMore = true;
            getCourseList();
            return;
        }
        // A null reply or null records leave the courses unchanged, but loading still ends below.
        if (null != dto && dto.getRecords() != null) {
            List<CourseList> list = dto.getRecords();

            // Page 1 replaces the list and later pages are appended. For example, page 1 with
            // hasMore true leaves mCurPage at 2, and the next bottom scroll fetches page 2. When
            // hasMore is false, mCurPage stays as it is and mIsMore blocks further loads.
            if (1 == mCurPage) {
                mCourseList.clear();
            }
            mCourseList.addAll(list);
            mAdapter.notifyDataSetChanged();

            mIsMore = dto.hasMore();
            if (mIsMore) {
                mCurPage++;
            }
        }
        mRefreshLay.setRefreshing(false);
        mIsLoading = false;
        mNullLay.showLvNullTips(false, 0 == mCourseList.size());
    }

    @Override
    public void showLoading(int flag, boolean show) {
        // Only flag 2 drives the loading dialog. Other flags are ignored.
        if (2 == flag) {
            DialogUtils.showLoadingDialog(mDialog, show);
        }
    }

    @Override
    public void showMessage(String message) {

    }
}
