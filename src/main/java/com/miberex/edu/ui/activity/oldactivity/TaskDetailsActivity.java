/*
 * Shows one task's requirements in a header above a paged list of works submitted for it, and lets
 * the user submit their own. ChapterPresenter loads the task details into onChapterPeriod. The
 * base WorkListPresenter pages works into onData. FocusPresenter follows a work's author and
 * reports back to onCollectResult. The task id from the launching intent keys both loads, and
 * coming back from the submit screen reloads both.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.adapter.HeaderAdapter;
import com.miberex.edu.adapter.WorkListAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.bean.WorkListBean;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.ChapterPresenter;
import com.miberex.edu.presenter.FocusPresenter;
import com.miberex.edu.presenter.WorkListPresenter;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.IntentUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.view.ChapterPeriodView;
import com.miberex.edu.view.CollectWorkView;
import com.miberex.edu.view.DataView;
import com.miberex.edu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsActivity extends BaseActivity implements CollectWorkView, ChapterPeriodView, DataView<WorkListBean> {

    /**
     * Used both to launch the submit screen and to recognise its return in onActivityResult.
     */
    private static final int REQUEST_SUBMIT = 1001;

    @BindView(R.id.act_task_dt_rv)
    public RecyclerView mRv;

    @BindView(R.id.act_task_dt_submit_tv)
    public TextView mSubmitTv;

    private ChapterPresenter listPresenter;

    private FocusPresenter focusPresenter;

    /**
     * Wraps the work adapter with a header row, so adapter positions are one more than indexes
     * into works.
     */
    private HeaderAdapter<WorkListAdapter> adapter;
    private TextView courseNameTv;
    private TextView authorTv;
    private ImageView caseIv;

    private List<WorkList> works = new ArrayList<>();

    /**
     * Index into works of the row whose author is being followed, kept until onCollectResult
     * arrives.
     */
    private int clickedPosition;
    private String taskId;
    /**
     * Null until onChapterPeriod stores a value; submit taps and case-image taps do nothing while
     * it is null.
     */
    private ChapterPeriodList chapterPeriod;

    /**
     * Page to request next; resetAndLoad sets it to 1, and it advances only when a reply reports
     * more.
     */
    private int pageNum = 1;
    private boolean hasMore = true;
    private boolean loading = false;

    private LoadingDialog loadingDialog;

    /**
     * The task id travels in the intent under Constants.KEY_TASK_ID, and initData reads it back.
     */
    public static void start(Context context, String taskId) {
        Intent intent = new Intent(context, TaskDetailsActivity.class);
        intent.putExtra(Constants.KEY_TASK_ID, taskId);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return initView();
    }

    /**
     * Initialization presenter
     */
    protected WorkListPresenter initView() {
        // Built with this as its ChapterPeriodView so task details come back to onChapterPeriod.
        listPresenter = new ChapterPresenter((ChapterPeriodView) this);
        focusPresenter = new FocusPresenter(this);
        // Returned as the base presenter, which loadWorks casts back to WorkListPresenter.
        return new WorkListPresenter(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        taskId = intent.getStringExtra(Constants.KEY_TASK_ID);

        // The header is inflated without a parent and added to the HeaderAdapter, so it scrolls
        // with the works.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_task_dt, null);
        courseNameTv = headerView.findViewById(R.id.header_task_dt_course_name_tv);
        authorTv = headerView.findViewById(R.id.header_task_dt_course_auther_tv);
        headerView.findViewById(R.id.rl_submited).setVisibility(View.GONE);
        caseIv = headerView.findViewById(R.id.header_task_dt_case_iv);
        // Tapping the case image opens a full-size preview of the task's case picture.
        caseIv.setOnClickListener(this::onBackClick);

        WorkListAdapter workAdapter = new WorkListAdapter(context, works, this::onItemClick);
        adapter = new HeaderAdapter<>(workAdapter);
        adapter.addHeader(headerView);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);
        // Loads the next page at the bottom only while more pages exist and no load is running.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (hasMore && !loading && ViewUtils.isScrolledToBottom(mRv)) {
                    loadWorks();
                }
            }
        });

        loadingDialog = new LoadingDialog(context);
        // The user cannot dismiss this dialog while it is shown.
        loadingDialog.setCancelEnabled(false);

        // Task details and the first page of works are requested together; each reply updates its
        // own part of the screen.
        listPresenter.loadChapterPeriod(taskId);
        resetAndLoad();
    }

    /**
     * Previews the case image only once details have loaded and give a non-empty path.
     */
    private void onBackClick(View view) {
        if (chapterPeriod != null) {
            String path = chapterPeriod.getTaskCase();
            if (!TextUtils.isEmpty(path)) {
                IntentUtils.previewImage(activity, path);
            }
        }
    }

    /**
     * Dispatches row clicks by type: 0 opens the work's details, 2 follows its author, 10 previews
     * the work's pictures starting at position, and 1 does nothing. Example: the first work row
     * arrives as groupPosition 1 and maps to works index 0.
     */
    private void onItemClick(int type, int groupPosition, int position) {
        if(ClickThrottle.isRapidClick()) {
            return;
        }
        // groupPosition counts the header view
        WorkList w = works.get(groupPosition - 1);
        if (0 == type) {
            WorkDetailsActivity.start(context, w.getId(), w.getIdentity());
        } else if (1 == type) {
            // no action for this click type
        } else if (2 == type) {
            // Remembered so onCollectResult updates the same row.
            clickedPosition = groupPosition - 1;
            focusUser();
        } else if (10 == type) {
            if (position >= 0) {
                IntentUtils.previewImages(activity, works.get(groupPosition - 1).getPicList(), position);
            }
        }
    }

    /**
     * Click on the click event
     *
     * @param view View
     */
    @OnClick(R.id.act_task_dt_submit_tv)
    public void onViewClick(View view) {
        if(ClickThrottle.isRapidClick()) {
            return;
        }
        int id = view.getId();
        if (R.id.act_task_dt_submit_tv == id) {
            if (chapterPeriod == null) {
                return;
            }
            // A task already submitted only shows a toast; otherwise the submit screen opens for a
            // result under REQUEST_SUBMIT.
            if (chapterPeriod.isTaskSubmit()) {
                //Have handed over work
                ToastUtils.showToast(context, "您已经上传过作业了");
            } else {
                //Go to the task issued page
                SendWorkActivity.launchSubmit(activity, taskId, chapterPeriod.getName(), REQUEST_SUBMIT);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the reload, a cancelled submit included, so the button and list
        // reflect the current state.
        if (REQUEST_SUBMIT == requestCode) {
            listPresenter.loadChapterPeriod(taskId);
            resetAndLoad();
        }
    }

    /**
     * Fills the header and sets the submit button's text and background from whether the task was
     * submitted.
     */
    private void showDetail() {
        String title = chapterPeriod.getName();
        String edition = chapterPeriod.getTask();
        String path = chapterPeriod.getTaskCase();
        String author = chapterPeriod.getLecturerUserName();
        String courseName = chapterPeriod.getCourseName();
        courseNameTv.setText(courseName);
        authorTv.setText(author);
        ImageLoader.loadImageNoTransition(path, caseIv);
        boolean isSubmit = chapterPeriod.isTaskSubmit();
        mSubmitTv.setText(isSubmit ? "作业已上传" : "上传作业");
        mSubmitTv.setBackground(getResources().getDrawable(isSubmit ? R.drawable.bg_submit_btn_fail : R.drawable.bg_submit_btn));
    }

    /**
     * Page 1 makes onData replace the list instead of appending to it.
     */
    private void resetAndLoad() {
        pageNum = 1;
        loadWorks();
    }

    private void loadWorks() {
        // Set here and cleared in onData; the scroll listener checks it before loading more.
        loading = true;
        ((WorkListPresenter) presenter).loadCourseTaskWorkList(taskId, pageNum);
    }

    /**
     * Focus on the object of the work of fan operation
     */
    private void focusUser() {
        // Reads the row saved in clickedPosition when the follow was tapped.
        WorkList item = works.get(clickedPosition);
        if (item != null) {
            String userId = item.getUserId();
            focusPresenter.follow(userId);
        }
    }

    @Override
    public void onCollectResult(int requestCode, String error, boolean success, boolean collect) {
        // On failure the error text is shown and the row is left unchanged.
        if (!success) {
            showError(error);
        } else {
            // Applies the reported follow state to the saved row and redraws the whole list,
            // header included.
            works.get(clickedPosition).changeFocusState(collect);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onChapterPeriod(String error, ChapterPeriodList period) {
        // Stored even when null, which turns submit taps and image taps into no-ops.
        chapterPeriod = period;
        if (null == period) {
            // Falls back to a default message when no error text came back; confirming the dialog
            // closes the screen.
            String content = TextUtils.isEmpty(error) ? "作业要求获取失败，请返回重试" : error;
            DialogUtils.showMessageDialog(context, content, "确定", this::onErrorConfirm);
        } else {
            showDetail();
        }
    }

    private void onErrorConfirm(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onData(String msg, WorkListBean bean) {
        // A page-1 reply replaces the list and later pages append; pageNum moves on only while
        // hasMore is true.
        if (bean != null && bean.getRecords() != null) {
            List<WorkList> infos = bean.getRecords();
            if (1 == pageNum) {
                works.clear();
            }
            works.addAll(infos);
            adapter.notifyDataSetChanged();
            hasMore = bean.hasMore();
            if (hasMore) {
                pageNum++;
            }
        } else {
            // A missing bean or records list shows the message, if there is one.
            showError(msg);
        }
        // Cleared whether or not data arrived, so a later scroll can try again.
        loading = false;
    }

    @Override
    public void showLoading(int requestCode, boolean showLoading) {
        // Only request code 7 drives the loading dialog.
        if (7 == requestCode) {
            DialogUtils.setPopupShowing(loadingDialog, showLoading);
        }
    }

    @Override
    public void showError(String info) {
        // Empty messages produce no toast.
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.showToast(context, info);
        }
    }

    @Override
    protected String getTitleText() {
        return "作业要求";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_details;
    }
}
