/*
 * Lets the user pick a course, optionally filtered by a category grid, and then opens the task
 * chooser for that course. One ChapterPresenter serves both views: it sends categories to
 * onCourseCategoryList and pages of courses to onData. The refresh method fetches page 1, and the
 * scroll listener fetches later pages. Both share pageNum, hasMore and loading, so at most one
 * page request is outstanding. Tapping a category toggles the filter, clears the list and
 * refreshes.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.adapter.CourseListAdapter2;
import com.miberex.edu.adapter.SearchCategoryAdapter;
import com.miberex.edu.bean.CourseCategory;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.bean.CourseListBean;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.ChapterPresenter;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.view.CourseCategoryView;
import com.miberex.edu.view.DataView;
import com.miberex.edu.widget.LoadingDialog;
import com.miberex.edu.widget.NormalLvLoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Every cast of presenter to ChapterPresenter relies on createPresenter returning the instance
 * built in initView.
 */
public class TaskClassActivity extends BaseActivity implements CourseCategoryView, DataView<CourseListBean> {

    @BindView(R.id.act_task_class_rv)
    public RecyclerView mClassRv;

    @BindView(R.id.act_task_class_category_rv)
    public RecyclerView mCategoryRv;

    @BindView(R.id.act_task_class_refresh_lay)
    public SwipeRefreshLayout mRefreshLay;

    @BindView(R.id.act_task_null_lay)
    public NormalLvLoadingView mNullLay;

    /**
     * Backing list for the category grid, replaced wholesale each time categories arrive; each
     * item carries its own selected flag.
     */
    private List<CourseCategory> categories = new ArrayList<>();
    private SearchCategoryAdapter categoryAdapter;

    /**
     * Backing list for the course adapter; a page-1 reply replaces its contents and later pages
     * append to it.
     */
    private List<CourseList> classes = new ArrayList<>();
    private CourseListAdapter2 classAdapter;

    private LoadingDialog loadingDialog;

    /**
     * Null means no filter; otherwise it is the category whose selected flag this screen set.
     */
    private CourseCategory selectedCategory;

    /**
     * Next page to request; it advances only after a reply that reports more data.
     */
    private int pageNum = 1;
    /**
     * A reply with no further pages clears this, which stops scroll-triggered loads until refresh
     * sets it again.
     */
    private boolean hasMore = true;
    /**
     * True from the moment a request is sent until its reply reaches onData.
     */
    private boolean loading = false;
    /**
     * Set when a refresh comes while a page request is in flight. That reply is dropped and page 1
     * of the current filter is requested once it lands, so only one request is ever pending.
     */
    private boolean refreshPending = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initView();
    }

    /**
     * Initialization presenter
     */
    protected ChapterPresenter initView() {
        // Passing this twice registers the activity as both the category view and the course-list
        // data view.
        return new ChapterPresenter(this, this);
    }

    @Override
    protected void initData() {
        ViewUtils.setRefreshColorScheme(mRefreshLay);
        mRefreshLay.setOnRefreshListener(this::refresh);

        categoryAdapter = new SearchCategoryAdapter(context, categories, this::onCategoryClick);
        mCategoryRv.setLayoutManager(new GridLayoutManager(context, 4));
        mCategoryRv.setAdapter(categoryAdapter);

        classAdapter = new CourseListAdapter2(context, classes, this::onClassClick);
        mClassRv.setLayoutManager(new LinearLayoutManager(context));
        mClassRv.setAdapter(classAdapter);
        // Loads the next page at the bottom of the list only while more pages exist and no request
        // is pending, so scroll events during a load add no extra requests.
        mClassRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (hasMore && !loading && ViewUtils.isScrolledToBottom(mClassRv)) {
                    loadClasses();
                }
            }
        });

        loadingDialog = new LoadingDialog(context);

        mNullLay.setNullTipsString("暂无课程");
        ((ChapterPresenter) presenter).loadCategories();

        // Categories are still empty at this point, so refresh also asks for them.
        refresh();
    }

    /**
     * Toggles the filter. With A selected, tapping A leaves no filter and tapping B selects only
     * B. The list is cleared at once so rows from the old filter are not shown while page 1 loads.
     */
    private void onCategoryClick(int type, int position) {
        if (position < 0 || position >= categories.size()) return;
        CourseCategory category = categories.get(position);
        if (selectedCategory != null) {
            selectedCategory.setSelected(false);
            if (!category.getId().equals(selectedCategory.getId())) {
                selectedCategory = category;
                selectedCategory.setSelected(true);
            } else {
                selectedCategory = null;
            }
        } else {
            selectedCategory = category;
            selectedCategory.setSelected(true);
        }
        categoryAdapter.notifyDataSetChanged();
        classes.clear();
        classAdapter.notifyDataSetChanged();
        refresh();
    }

    /**
     * After the throttle and bounds checks, opens the task chooser with the course's id and name.
     */
    private void onClassClick(int type, int position) {
        if(ClickThrottle.isRapidClick()) {
            return;
        }
        if (position < 0 || position >= classes.size()) return;
        CourseList course = classes.get(position);
        if (course != null) {
            String id = course.getId();
            String name = course.getName();
            TaskChooseActivity.launch(context, id, name);
        }
    }

    /**
     * refresh list
     */
    private void refresh() {
        // Shows the refresh spinner; onData hides it again.
        mRefreshLay.setRefreshing(true);
        // Retries the category fetch as long as none have arrived.
        if (categories.size() == 0) {
            ((ChapterPresenter) presenter).loadCategories();
        }
        // Resetting before the load makes the reply count as page 1, so it replaces the list.
        pageNum = 1;
        hasMore = true;
        loadClasses();
    }

    /**
     * Load course list
     */
    private void loadClasses() {
        // Hides the empty-list tip while a request runs; onData shows it again if the list is
        // still empty.
        mNullLay.updateVisibility(false, false);
        // Only refresh reaches this while loading, because the scroll listener checks loading
        // itself.
        if (loading) {
            refreshPending = true;
            return;
        }
        // With no selection, an empty id is passed on through StringUtils.toSafeString.
        String categoryId = selectedCategory == null ? "" : selectedCategory.getId();
        loading = true;
        ((ChapterPresenter) presenter).loadClasses(pageNum, StringUtils.toSafeString(categoryId));
    }

    @Override
    public void onCourseCategoryList(String msg, List<CourseCategory> categories) {
        // A null list leaves the grid as it was.
        if (categories != null) {
            this.categories.clear();
            this.categories.addAll(categories);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onData(String msg, CourseListBean bean) {
        // This reply belongs to the superseded request, so it is dropped and page 1 is fetched
        // with the current filter. The spinner stays on until that next reply arrives.
        if (refreshPending) {
            refreshPending = false;
            loading = false;
            pageNum = 1;
            loadClasses();
            return;
        }
        // A null bean or records list leaves the courses unchanged, but loading is still ended
        // below.
        if (bean != null && bean.getRecords() != null) {
            List<CourseList> infos = bean.getRecords();
            // Example: a page-1 reply with hasMore true replaces the list and moves pageNum to 2;
            // the next scroll to the bottom then requests page 2 and appends it.
            if (1 == pageNum) {
                classes.clear();
            }
            classes.addAll(infos);
            classAdapter.notifyDataSetChanged();
            hasMore = bean.hasMore();
            if (hasMore) {
                pageNum++;
            }
        }
        mRefreshLay.setRefreshing(false);
        loading = false;
        // Shows the empty tip only when no courses are held after this reply.
        mNullLay.updateVisibility(false, classes.size() == 0);
    }

    @Override
    public void showLoading(int requestCode, boolean showLoading) {
        // Only request code 2 drives the loading dialog; all other codes are ignored.
        if (2 == requestCode) {
            DialogUtils.setPopupShowing(loadingDialog, showLoading);
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_class;
    }

    @Override
    protected String getTitleText() {
        return "提交作业";
    }
}
