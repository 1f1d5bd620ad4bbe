/*
 * Lists the tasks of one course and opens a task's details when it is tapped. launch passes the
 * course id and name as extras. init reads them, sets up pull-to-refresh and the adapter, and then
 * calls refreshList, which asks CoursePresenter for that course's tasks. The presenter replies
 * through onRequestList, which replaces the list, stops the refresh spinner and shows or hides the
 * empty view.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.miberex.edu.adapter.AdapterTaskChoose;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.mvp.presenter.CoursePresenter;
import com.miberex.edu.mvp.view.NormalListView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskChooseActivity extends BaseRefreshActivity<CoursePresenter> implements NormalListView<ChapterPeriodList> {

    private List<ChapterPeriodList> mTaskList = new ArrayList<>();
    private AdapterTaskChoose mAdapter;

    private String mCourseId;

    public static void launch(Context mContext, String courseId, String courseName) {
        Intent taskChooseIntent = new Intent(mContext, TaskChooseActivity.class);
        taskChooseIntent.putExtra(Defines.INTENT_CLASS_ID, courseId);
        taskChooseIntent.putExtra(Defines.INTENT_CLASS_NAME, courseName);
        mContext.startActivity(taskChooseIntent);
    }

    @Override
    protected CoursePresenter bindPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void init() {
        mCourseId = getIntent().getStringExtra(Defines.INTENT_CLASS_ID);
        setTitleString(StringUtils.convertNull(getIntent().getStringExtra(Defines.INTENT_CLASS_NAME)));

        mRefreshLay.setOnRefreshListener(this::refreshList);

        // A click is ignored when RAUtils.isNotLegal() is true, when the position is outside the
        // current list, or when type is not 0. Only type 0 opens the task details.
        mAdapter = new AdapterTaskChoose(mContext, mTaskList, (type, position) -> {
            if (RAUtils.isNotLegal()) return;
            if (position < 0 || position >= mTaskList.size()) return;
            if (0 != type) return;

            TaskDetailsActivity.launch(mContext, mTaskList.get(position).getId());
        });
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);

        refreshList();
    }

    @Override
    protected String getTitleString() {
        // Returns null because init sets the title from the course-name extra instead.
        return null;
    }

    private void refreshList() {
        // Hides the empty view while the request runs. onRequestList decides its state again when
        // the reply arrives.
        showLvNull(false);
        mRefreshLay.setRefreshing(true);

        mPresenter.getCourseTaskList(mCourseId);
    }

    @Override
    public void onRequestList(String message, List<ChapterPeriodList> data) {
        // A null list keeps the old rows and only shows the message. An empty non-null list clears
        // the rows, so the empty view then appears.
        if (null != data) {
            mTaskList.clear();
            mTaskList.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else {
            showMessage(message);
        }
        mRefreshLay.setRefreshing(false);
        showLvNull(0 == mTaskList.size());
    }

    @Override
    public void showMessage(String message) {
        // An empty or null message is skipped, so a failed request without text shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(mContext, message);
        }
    }

    @Override
    public void showLoading(int flag, boolean show) {
    }
}
