/*
 * Lists the chapters and periods of a course given in the launch extras and opens a task's details
 * when a row is tapped. The list loads once when the view is set up and again on each
 * pull-to-refresh, both through ChapterPresenter. onList replaces the shared chapters list, ends
 * the refresh and passes true to showLoading when nothing is left to show.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.miberex.edu.adapter.ChapterPeriodAdapter;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.ChapterPresenter;
import com.miberex.edu.mvp.view.DataListView;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务选择
 */
public class TaskChooseActivity extends BaseRefreshActivity implements DataListView<ChapterPeriodList> {

    /**
     * The course id is used for loading, and the course name becomes the title, or an empty title
     * when it is null.
     */
    public static void launch(Context context, String courseId, String courseName) {
        Intent intent = new Intent(context, TaskChooseActivity.class);
        intent.putExtra(Constants.EXTRA_ID, courseId);
        intent.putExtra(Constants.EXTRA_NAME, courseName);
        context.startActivity(intent);
    }

    private ChapterPeriodAdapter chapterAdapter;

    /**
     * The same list instance is held by the adapter, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<ChapterPeriodList> chapters = new ArrayList<>();
    private String courseId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ChapterPresenter newPresenter() {
        return new ChapterPresenter(this);
    }

    @Override
    protected void initView() {
        courseId = getIntent().getStringExtra(Constants.EXTRA_ID);
        String courseName = getIntent().getStringExtra(Constants.EXTRA_NAME);
        setTitleText(StringUtils.orEmpty(courseName));

        mRefreshLay.setOnRefreshListener(() -> loadChapters());
        chapterAdapter = new ChapterPeriodAdapter(mContext, chapters, (action, position) -> onChapterClick(action, position));
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(chapterAdapter);
        loadChapters();
    }

    private void onChapterClick(int action, int position) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // Positions outside the current list are ignored, which guards against taps on rows from
        // data that has since been replaced.
        if (position >=0 && position < chapters.size()) {
            // Only action 0 opens the details screen, and other action codes from the adapter do
            // nothing.
            if (action == 0) {
                ChapterPeriodList chapter = chapters.get(position);
                TaskDetailsActivity.start(mContext, chapter.getId());
            }
        }
    }

    private void loadChapters() {
        // false is passed to the inherited showLoading(boolean) before loading starts. onList
        // later passes true only when the list ends up empty.
        showLoading(false);
        mRefreshLay.setRefreshing(true);
        ((ChapterPresenter) presenter).loadChapterPeriods(courseId);
    }

    @Override
    public void onList(String message, List<ChapterPeriodList> chapterPeriodLists) {
        // A null result keeps the chapters already shown and displays the message. An empty,
        // non-null list clears them.
        if (null != chapterPeriodLists) {
            chapters.clear();
            chapters.addAll(chapterPeriodLists);
            chapterAdapter.notifyDataSetChanged();
        } else {
            showError(message);
        }
        mRefreshLay.setRefreshing(false);
        showLoading(chapters.size() == 0);
    }

    @Override
    public void showError(String message) {
        // Empty messages are dropped, so a null list with no message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(mContext, message);
        }
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * This int-typed overload from the view interface does nothing. The boolean version inherited
     * from the base class is the one this screen uses.
     */
    @Override
    public void showLoading(int type, boolean loading) {

    }
}
