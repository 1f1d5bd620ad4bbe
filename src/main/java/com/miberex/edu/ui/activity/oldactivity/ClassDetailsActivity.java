/*
 * Course detail page. It loads one course by the intent's course id through ChapterPresenter and
 * fills in the cover, name, lesson count, lecturer and collect state. The submit button opens the
 * play list for a paid course and otherwise shows a sign-up dialog, and a collect toggle is always
 * available. Without a saved token, LoginActivity opens first, and the course loads only if login
 * returns RESULT_OK. A failed load shows a dialog that closes the page. The course field set in
 * onDataLoaded is shared by the click handler, the dialog and the copy action.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.ChapterPresenter;
import com.miberex.edu.view.CollectWorkView;
import com.miberex.edu.view.DataView;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.UserSession;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.widget.LoadingDialog;

/**
 * 课程详情
 */
public class ClassDetailsActivity extends BaseActivity implements CollectWorkView, DataView<CourseList> {

    public static void start(Context context, String courseId) {
        Intent intent = new Intent(context, ClassDetailsActivity.class);
        intent.putExtra(Constants.COURSE_ID, courseId);
        context.startActivity(intent);
    }

    /**
     * Ties the login launch in initData to its result in onActivityResult.
     */
    private static final int REQUEST_LOGIN = 1001;
    public ImageView shareIv;
    public TextView statusTv;
    @BindView(R.id.act_class_dt_thumb_iv)
    public ImageView mThumbIv;
    @BindView(R.id.act_class_dt_name_tv)
    public TextView mNameTv;
    @BindView(R.id.act_class_dt_lesson_period_tv)
    public TextView mLessonPeriodTv;

    @BindView(R.id.act_class_dt_user_name_tv)
    public TextView mAutherNameTv;
    @BindView(R.id.act_class_dt_user_iv)
    public ImageView mAutherIv;

    @BindView(R.id.act_class_dt_submit_tv)
    public TextView mSubmitTv;

    @BindView(R.id.act_class_dt_collection_iv)
    public ImageView mCollectionIv; // 收藏图标
    @BindView(R.id.act_class_dt_collection_tv)
    public TextView mCollectionTv; // 文本

    private String courseId;
    /**
     * Null until onDataLoaded receives a course, and set back to null when a later load returns
     * none.
     */
    private CourseList course;
    /**
     * Copied from the course in bindCourse. It decides the submit text and whether a submit tap
     * opens the play list or the sign-up dialog.
     */
    private boolean isPaid = false;
    private Dialog signUpDialog;


    private LoadingDialog loadingDialog4;

    @Override
    protected String getTitleText() {
        return "课程介绍";
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_details;
    }

    protected ChapterPresenter newPresenter() {
        return new ChapterPresenter(this, this);
    }

    @Override
    protected void initData() {
        courseId = getIntent().getStringExtra(Constants.COURSE_ID);
        // Cover height follows the screen width at a 1.875 ratio; for example, 1080 px wide gives
        // 576 px.
        mThumbIv.getLayoutParams().height = (int) (ViewUtils.getScreenWidth() / 1.875f);

        loadingDialog4 = new LoadingDialog(context);
        loadingDialog4.setDismissible(false);

        // Without a token the login page opens instead, and its result comes back through
        // onActivityResult, which loads the course or closes the page.
        if (UserSession.isTokenEmpty()) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
        } else {
            requestCourse();
        }

    }

    @OnClick({R.id.act_class_dt_user_iv, R.id.act_class_dt_user_name_tv, R.id.act_class_dt_submit_tv, R.id.act_class_dt_collection_lay})
    public void onViewClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int id = v.getId();
        // Collecting needs only courseId, so it works before the course has loaded. The remaining
        // taps return early while course is null.
        if (R.id.act_class_dt_collection_lay == id) {
            collectCourse();
        } else if (course == null) {
            // Sign-up needs the course, which is not loaded yet or failed to load.
            return;
        } else if (R.id.act_class_dt_submit_tv == id) { // 报名/去学习
            if (isPaid) {
                ClassPlayListActivity.start(context, course.getId(), course.getName());
            } else {
                showSignUpDialog();
            }
        }
    }

    // 展示报名弹窗
    private void showSignUpDialog() {
        // Built once and reused, so the QR image and contact number are those of the course loaded
        // when the dialog was first shown.
        if (signUpDialog == null) {
            signUpDialog = new Dialog(context, R.style.custom_dialog);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_class_sign_up, null);
            signUpDialog.setContentView(dialogView);

            View dialogCardView = dialogView.findViewById(R.id.dialog_class_sign_up_card_view);
            View dialogTopIv = dialogView.findViewById(R.id.dialog_class_sign_up_top_iv);

            dialogView.findViewById(R.id.dialog_class_sign_up_close_iv).setOnClickListener(this::onDialogClose);

            // Card width is the screen width minus 42 dp per side, and the top image keeps a 1.93
            // ratio. On a 1080 px screen at 3 px per dp, that is 1080 - 252 = 828 px wide and 828
            // / 1.93 = 429 px tall.
            int dialogWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(42f) * 2;
            dialogCardView.getLayoutParams().width = dialogWidth;
            dialogTopIv.getLayoutParams().height = (int) (dialogWidth / 1.93f);

            ImageView wxQrIv = dialogView.findViewById(R.id.dialog_class_sign_wx_iv);
            TextView wxTv = dialogView.findViewById(R.id.dialog_class_sign_wx_tv);
            dialogView.findViewById(R.id.dialog_class_sign_copy_tv).setOnClickListener(this::onBackClick);

            ImageLoader.loadImageNoTransition(course.getWxQr(), wxQrIv);
            wxTv.setText("班主任微信：" + course.getWxNumber());
        }

        signUpDialog.show();
    }

    private void onDialogClose(View v) {
        signUpDialog.dismiss();
    }

    // 点击复制：复制微信号，并打开微信
    private void onBackClick(View v) {
        copyWxAndOpenWechat();
    }

    // 复制微信号，并打开微信
    private void copyWxAndOpenWechat() {
        // The dialog is dismissed and the number copied before the launch is tried, so the copy
        // stays even if launching fails. The "copied" toast appears before startActivity, so it
        // shows in both cases.
        signUpDialog.dismiss();
        // 复制
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(course.getWxNumber());
        // 打开微信
        Intent intent = new Intent(Intent.ACTION_MAIN);
        try {
            ToastUtils.showToast(context, "已复制，即将打开微信");
            // Uses an explicit component in another package with FLAG_ACTIVITY_NEW_TASK. If that
            // activity is not installed, startActivity throws ActivityNotFoundException, which is
            // caught to show the install hint.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    private void bindCourse() {
        String cover = course.getCourseLogo();
        String name = course.getName();
        String lessonPeriodPrefix = course.getCourseChapter();
        String auther = course.getLecturerUserPortrait();
        String autherName = course.getLecturerUserName();
        course.getCountBuy();
        isPaid = course.isPay();

        mNameTv.setText(name);
        mLessonPeriodTv.setText("课时：" + lessonPeriodPrefix);
        ImageLoader.loadImageNoTransition(cover, mThumbIv);

        mAutherNameTv.setText("讲师：" + autherName);
        ImageLoader.loadCircleImage(auther, mAutherIv);

        mSubmitTv.setText(isPaid ? "查看课程" : "立即购买");

        showCollection(course.isCollected());

        course.getTopics();
    }

    private void showCollection(boolean show) {
        // 显示收藏、取消收藏
        mCollectionIv.setImageDrawable(getResources().getDrawable(show ?
                R.mipmap.ic_collection_checked : R.mipmap.ic_collection_normal));
        // Shows "取消" while collected and "收藏" otherwise, matching what the next tap does.
        mCollectionTv.setText(show ? "取消" : "收藏");
        mCollectionTv.setTextColor(getResources().getColor(show ?
                R.color.color_theme : R.color.color_tv_grey));
    }

    /**
     * 请求课程
     */
    private void requestCourse() {
        ((ChapterPresenter) presenter).requestCourseDetail(courseId);
    }

    /**
     * 收藏/取消
     */
    private void collectCourse() {
        ((ChapterPresenter) presenter).toggleCollect(courseId);
    }

    @Override
    public void onDataLoaded(String msg, CourseList course) {
        // Overwritten even with null, so after a failed reload the submit tap does nothing.
        this.course = course;
        if (this.course != null) {
            bindCourse();
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "课程获取失败";
            }
            // An empty message becomes a default text, and confirming the dialog finishes the
            // activity through onErrorConfirm.
            DialogUtils.showMessageDialog(context, msg, "确定", this::onErrorConfirm);
        }
    }

    private void onErrorConfirm(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onCollectResult(int requestId, String msg, boolean success, boolean result) {
        // On success, result is the new collected state and redraws the icon and text. On failure
        // only the message is shown, and the display keeps its old state.
        if (success) {
            showCollection(result);
        } else {
            showError(msg);
        }
    }

    @Override
    public void showLoading(int uiState, boolean show) {
        DialogUtils.setPopupShowing(loadingDialog4, show);
    }

    @Override
    public void showError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(context, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_LOGIN == requestCode) {
            // Any result other than RESULT_OK, including backing out of login, closes this page
            // instead of loading the course.
            if (RESULT_OK == resultCode) {
                requestCourse();
            } else { // 关闭当前页
                finish();
            }
        }
    }
}
