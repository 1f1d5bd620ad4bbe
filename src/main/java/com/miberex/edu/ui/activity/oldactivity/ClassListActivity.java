/*
 * Paged two-column course list whose source depends on the intent's list type. Type 4 loads the
 * user's courses, type 5 searches by keyword, and other types load courses by type, each through
 * ChapterPresenter with a page number. refresh restarts at page 1, and scrolling to the bottom
 * loads the next page. onDataLoaded replaces or appends records and advances the page. The loading
 * flag and the hasMore flag gate further scroll loads.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.miberex.edu.R;
import com.miberex.edu.adapter.CourseListAdapter;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.ChapterPresenter;
import com.miberex.edu.view.DataView;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class ClassListActivity extends BaseRefreshActivity implements DataView<CourseListBean> {

    public static void start(Context context, int listType) {
        Intent intent = new Intent(context, ClassListActivity.class);
        intent.putExtra(Constants.LIST_TYPE, listType);
        context.startActivity(intent);
    }

    public static void startByKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, ClassListActivity.class);
        // Type 5 marks a keyword search; initView reads the keyword only for this type and uses it
        // as both title and search term.
        intent.putExtra(Constants.LIST_TYPE, 5);
        intent.putExtra(Constants.KEYWORD, keyword);
        context.startActivity(intent);
    }

    private int listType;
    private String keyword; // 搜索关键字
    private List<CourseList> courseList = new ArrayList<>();
    private CourseListAdapter adapter;
    private boolean loading = false;
    /**
     * Next page to request. It starts at 1, is reset by refresh, and advances only after a reply
     * that reports more.
     */
    private int page = 1;
    private boolean hasMore = true;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ChapterPresenter newPresenter() {
        return new ChapterPresenter(this);
    }

    @Override
    protected void initView() {
        mTopBarDv.getLayoutParams().height = ViewUtils.dpToPx(10);

        // A missing extra means type 1. An unknown type leaves the title empty but still loads
        // through requestCourses.
        listType = getIntent().getIntExtra(Constants.LIST_TYPE, 1);
        String titleText = "";
        if (1 == listType) {
            titleText = "试学课";
        } else if (2 == listType) {
            titleText = "正式课";
        } else if (3 == listType) {
            titleText = "精品课";
        } else if (4 == listType) {
            titleText = "我的课程";
        } else if (5 == listType) {
            keyword = getIntent().getStringExtra(Constants.KEYWORD);
            titleText = StringUtils.toTitle(keyword);
        }
        setTitleText(titleText);

        mRefreshLay.setOnRefreshListener(this::refresh);

        int padding = ViewUtils.dpToPx(ViewUtils.getIntFromResource(context, R.dimen.dp_10));
        mRv.setPadding(padding, 0, padding, 0);
        adapter = new CourseListAdapter(context, courseList, this::onItemClick);
        mRv.setLayoutManager(new GridLayoutManager(context, 2));
        mRv.setAdapter(adapter);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads only while no request is marked loading and the last reply reported more,
                // so further scroll events near the bottom do not start another page request.
                if (!loading && hasMore) {
                    if (ViewUtils.isScrolledToBottom(mRv)) {
                        loadData();
                    }
                }
            }
        });
        setEmptyTips("暂无课程");

        refresh();
    }

    private void onItemClick(int viewId, int position) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // Ignores positions outside the current list. Type 4 opens the play list directly; other
        // types open the detail page.
        if (position >= 0 && position < courseList.size()) {
            CourseList course = courseList.get(position);
            if (course != null) {
                String courseId = course.getId();
                // 根据列表类型判断
                if (4 == listType) { // 我的课程，直接进入播放页

                    ClassPlayListActivity.start(context, courseId, course.getName());
                } else { // 课程详情页
                    ClassDetailsActivity.start(context, courseId);
                }
            }
        }
    }

    private void refresh() {
        page = 1;
        // The list is not cleared here; old items stay visible until the page 1 reply arrives.
        mRefreshLay.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        if (4 == listType) { // 我的课程
            ((ChapterPresenter) presenter).requestMyCourses(page);
        } else if (5 == listType) { // 根据关键字搜索
            ((ChapterPresenter) presenter).searchCourses(keyword, page);
        } else {
            ((ChapterPresenter) presenter).requestCourses(listType, page);
        }
    }


    @Override
    public void onDataLoaded(String msg, CourseListBean courseListBean) {
        if (courseListBean != null && courseListBean.getRecords() != null) {
            List<CourseList> records = courseListBean.getRecords();
            // Only a page 1 reply replaces the list; later pages append. If page 1 returns 10
            // records with more, the list holds 10 and page becomes 2. If page 2 then returns 6
            // with none left, the list holds 16, page stays 2, and scroll loading stops.
            if (1 == page) {
                this.courseList.clear();
            }
            courseList.addAll(records);
            adapter.notifyDataSetChanged();

            hasMore = courseListBean.hasMore();
            if (hasMore) {
                page++;
            }
        } else {
            // A failed reply keeps page and hasMore unchanged, so the next scroll to the bottom
            // retries the same page.
            showError(msg);
        }
        // Runs on both paths: passes list emptiness to the single-argument showLoading and stops
        // the refresh spinner.
        showLoading(courseList.size() == 0);
        mRefreshLay.setRefreshing(false);
    }

    @Override
    public void showLoading(int uiState, boolean show) {
        // loading mirrors the show flag for the scroll guard; when a request starts,
        // showLoading(false) is called.
        if (show) {
            showLoading(false);
        }
        loading = show;
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(context, msg);
        }
    }
}
