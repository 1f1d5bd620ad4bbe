/*
 * Shows one course task's requirements in a header above a paged list of submitted works, and lets
 * the user upload their own work. initView reads the task id from the launch intent, builds the
 * header and the adapter callbacks, then asks CoursePresenter for the task details and
 * WorkPresenter for the first page of works. The results come back in onRequestInfo, which fills
 * the header and the submit button, and in onRequestObj, which replaces or extends the list and
 * advances the page. Scrolling to the bottom fetches the next page, and follow toggles go through
 * FocusPresenter, with mCurPosition naming the row that onOptResult updates.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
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
import com.miberex.edu.adapter.AdapterWorkList;
import com.miberex.edu.adapter.HeaderFooterAdapter;
import com.miberex.edu.bean.ChapterPeriodList;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.bean.WorkListBean;
import com.miberex.edu.mvp.presenter.CoursePresenter;
import com.miberex.edu.mvp.presenter.FocusPresenter;
import com.miberex.edu.mvp.presenter.WorkPresenter;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.CourseTaskDtView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.IntentUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailsActivity extends BaseActivity<WorkPresenter> implements
        NormalObjView<WorkListBean>, CourseTaskDtView, BoolResultView {

  /**
   * Passed to SendWorkActivity and matched in onActivityResult to decide when to reload the task
   * info.
   */
  private static final int REQUEST_CODE_SEND = 1001;
  @BindView(R.id.act_task_dt_rv)
  public RecyclerView mRv;
  @BindView(R.id.act_task_dt_submit_tv)
  public TextView mSubmitTv;
  /**
   * Header views, looked up in initView and filled by updateDisplay once task info arrives.
   */
  private TextView mTaskNameTv, mCourseNameTv, mCourseAutherTv,
      mTaskDescTv, mTaskCountTv;
  private ImageView mTaskCaseIv;
  /**
   * Backing list shared with AdapterWorkList: page 1 replaces its contents and later pages are
   * appended.
   */
  private List<WorkList> mWorkList = new ArrayList<>();
  private HeaderFooterAdapter<AdapterWorkList> mAdapter;
  /**
   * Index into mWorkList, with the header offset already removed, of the row whose follow state is
   * being toggled; onOptResult reads it when the asynchronous reply arrives.
   */
  private int mCurPosition;
  /**
   * Null until onRequestInfo delivers a result; the submit click and the case image click do
   * nothing while it is null.
   */
  private ChapterPeriodList mTaskInfo;
  private String mTaskId;
  private CoursePresenter mCoursePresenter;
  private FocusPresenter mFocusPresenter;
  /**
   * Next page to request; it starts at 1 and advances only when the server reports more records.
   */
  private int mCurPage = 1;
  /**
   * mIsMore turns false after the last page; mIsLoading is true from getTaskWorkList until
   * onRequestObj, so repeated scroll events send no duplicate request for the same page.
   */
  private boolean mIsMore = true, mIsLoading = false;
  private LoadingDialog mDialog;

  public static void launch(Context context, String taskId) {
    Intent intent = new Intent(context, TaskDetailsActivity.class);
    intent.putExtra(Defines.INTENT_CLASS_ID, taskId);
    context.startActivity(intent);
  }

  @Override
  protected WorkPresenter bindPresenter() {
    // WorkPresenter becomes mPresenter and serves the works list; the other two handle task
    // details and follow toggling, and all three report back to this activity.
    mCoursePresenter = new CoursePresenter((CourseTaskDtView) this);
    mFocusPresenter = new FocusPresenter(this);
    return new WorkPresenter(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // BaseActivity destroys only the presenter from bindPresenter; these two are built here.
    mCoursePresenter.destroyPresenter();
    mFocusPresenter.destroyPresenter();
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_task_details;
  }

  @Override
  protected String getTitleString() {
    return "作业要求";
  }

  @Override
  protected void initView() {
    mTaskId = getIntent().getStringExtra(Defines.INTENT_CLASS_ID);
    View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_task_dt, null);
    mTaskNameTv = headerView.findViewById(R.id.header_task_dt_name_tv);
    mCourseNameTv = headerView.findViewById(R.id.header_task_dt_course_name_tv);
    mCourseAutherTv = headerView.findViewById(R.id.header_task_dt_course_auther_tv);
    mTaskDescTv = headerView.findViewById(R.id.header_task_dt_desc_tv);
    mTaskCountTv = headerView.findViewById(R.id.header_task_dt_count_tv);
    mTaskCaseIv = headerView.findViewById(R.id.header_task_dt_case_iv);

    // Opens a preview of the task's case picture, but only after task info has loaded and it holds
    // a non-empty picture address.
    mTaskCaseIv.setOnClickListener(v -> {
      if (mTaskInfo != null) {
        String taskCase = mTaskInfo.getTaskCase();
        if (!TextUtils.isEmpty(taskCase)) {
          IntentUtils.toPreNetPicActivity(mActivity, taskCase);
        }
      }
    });

    AdapterWorkList adapterWorkList = new AdapterWorkList(mContext, mWorkList,
        (type, position, subPos) -> {
          if (RAUtils.isNotLegal()) {
            return;
          }

          // position includes the header row
          WorkList workList = mWorkList.get(position - 1);
          // Type 0 opens the work, 1 the author's page, 2 toggles following the author and 10
          // previews one of the work's pictures.
          if (0 == type) {
            // 跳转作业详情
            WorkDetailsActivity.launch(mContext, workList.getId(),
                workList.getIdentity());
          } else if (1 == type) {
            // 查看用户主页
            UserIndexActivity.launch(mContext, workList.getUserId());
          } else if (2 == type) {
            // Stored so that onOptResult can apply the new state to this row after the
            // asynchronous reply.
            mCurPosition = position - 1;
            changeFocus();
          } else if (10 == type) {
            // A negative subPos carries no picture index, so only a non-negative one opens the
            // preview at that picture.
            if (subPos >= 0) {
              IntentUtils.toPreNetPicActivity(mActivity,
                  workList.getPicList(), subPos);
            }
          }
        });

    // The wrapper puts the header at adapter row 0, so list item i sits at adapter position i + 1.
    mAdapter = new HeaderFooterAdapter<>(adapterWorkList);
    mAdapter.addHeader(headerView);
    mRv.setLayoutManager(new LinearLayoutManager(mContext));
    mRv.setAdapter(mAdapter);
    mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Loads the next page only when the list is scrolled to the bottom, more pages remain and
        // no request is in flight.
        if (mIsMore && !mIsLoading && WidgetUtils.isSlideToBottom(mRv)) {
          getTaskWorkList();
        }
      }
    });
    // Non-cancelable dialog that showLoading shows and hides for loading type 7.
    mDialog = new LoadingDialog(mContext);
    mDialog.setCancelable(false);
    // Both requests start at once, so the header and the list fill independently, in whatever
    // order their replies arrive.
    mCoursePresenter.getCourseTaskDetails(mTaskId);
    refreshList();
  }

  @OnClick({R.id.act_task_dt_submit_tv})
  public void onViewClick(View view) {
    if (RAUtils.isNotLegal()) {
      return;
    }

    if (R.id.act_task_dt_submit_tv == view.getId()) {
      if (mTaskInfo == null) {
        return;
      }
      // An already submitted task shows a toast instead of opening the upload screen.
      if (mTaskInfo.isTaskSubmit()) {
        ToastUtils.showToast(mContext, "您已经上传过作业了");
      } else {
        SendWorkActivity.launch(mActivity, mTaskId, mTaskInfo.getName(), REQUEST_CODE_SEND);
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (REQUEST_CODE_SEND == requestCode) {
      // Reload task info so the submit state reflects the upload.
      mCoursePresenter.getCourseTaskDetails(mTaskId);
    }
  }

  private void updateDisplay() {
    String taskName = mTaskInfo.getName();
    String taskDesc = mTaskInfo.getTask();
    String taskCase = mTaskInfo.getTaskCase();
    String taskAuther = mTaskInfo.getLecturerUserName();
    String courseName = mTaskInfo.getCourseName();
    mTaskNameTv.setText(taskName);
    mCourseNameTv.setText(courseName);
    mCourseAutherTv.setText(taskAuther);
    mTaskDescTv.setText(taskDesc);
    // For example, 5 submitted jobs shows "已提交：5份".
    mTaskCountTv.setText("已提交：" + mTaskInfo.getJobsSubmitted() + "份");
    GlideUtils.loader(taskCase, mTaskCaseIv);

    // The submitted state switches the button's text and background, but the button still takes
    // clicks, which onViewClick answers with a toast.
    boolean isSubmit = mTaskInfo.isTaskSubmit();
    mSubmitTv.setText(isSubmit ? "作业已上传" : "上传作业");
    mSubmitTv.setBackground(getResources().getDrawable(isSubmit ? R.drawable.bg_submit_btn_fail
        : R.drawable.bg_submit_btn));
  }

  /**
   * Resetting the page to 1 makes onRequestObj clear the old rows before adding the new ones.
   */
  private void refreshList() {
    mCurPage = 1;
    getTaskWorkList();
  }

  private void getTaskWorkList() {
    mIsLoading = true;
    mPresenter.getCourseTaskWorkList(mTaskId, mCurPage);
  }

  private void changeFocus() {
    // Reads the row remembered in mCurPosition and toggles the follow state of its author.
    WorkList workList = mWorkList.get(mCurPosition);
    if (workList != null) {
      String preUserId = workList.getUserId();
      mFocusPresenter.changeFocusState(preUserId);
    }
  }

  @Override
  public void onOptResult(int optType, String errMsg, boolean success, boolean optRes) {
    // On failure only the error is shown; on success optRes is the new follow state, which is
    // stored in the remembered row before the whole list is redrawn. optType is not read.
    if (!success) {
      showMessage(errMsg);
    } else {
      mWorkList.get(mCurPosition).changeFocusState(optRes);
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onRequestInfo(String errMsg, ChapterPeriodList obj) {
    // A null result shows a dialog whose button closes the screen, with a default message if none
    // came back; this also runs after an upload, when the task info is requested again.
    mTaskInfo = obj;
    if (obj == null) {
      if (TextUtils.isEmpty(errMsg)) {
        errMsg = "作业要求获取失败，请返回重试";
      }
      DialogUtils.showCustomViewDialog(mContext, errMsg, "确定",
          (dialog, which) -> TaskDetailsActivity.this.finish());
    } else {
      updateDisplay();
    }
  }

  @Override
  public void onRequestObj(String errMsg, WorkListBean obj) {
    // Trace: page 1 returns 10 records with hasMore true, so the list is replaced and mCurPage
    // becomes 2, and the next bottom scroll asks for page 2. Once hasMore is false the page stays
    // put and scroll loading stops. A null result or null records shows errMsg and leaves the page
    // unchanged, so the next scroll retries the same page.
    if (obj != null && obj.getRecords() != null) {
      List<WorkList> tempList = obj.getRecords();
      if (1 == mCurPage) {
        mWorkList.clear();
      }
      mWorkList.addAll(tempList);
      mAdapter.notifyDataSetChanged();
      mIsMore = obj.hasMore();
      if (mIsMore) {
        mCurPage++;
      }
    } else {
      showMessage(errMsg);
    }
    // Cleared on both branches, so a failed request does not block later scroll loads.
    mIsLoading = false;
  }

  @Override
  public void showLoading(int type, boolean isShow) {
    // Only loading type 7 drives the dialog; other types are ignored.
    if (7 == type) {
      DialogUtils.showLoadingDialog(mDialog, isShow);
    }
  }

  @Override
  public void showMessage(String message) {
    // Empty messages are dropped, so a failure without error text shows no toast.
    if (!TextUtils.isEmpty(message)) {
      ToastUtils.showToast(mContext, message);
    }
  }
}
