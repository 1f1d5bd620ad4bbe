/*
 * Shows one course's details, using the course id passed in the launching Intent. The layout is
 * filled in only after the user is logged in, so a login screen may come first. Network work goes
 * through CoursePresenter, which calls back into onRequestObj, onOptResult and showLoading.
 * mCourseInfo is set by the details response, and the click handler and the sign-up dialog both
 * read it. The sign-up dialog copies the contact number to the clipboard and then tries to open
 * the launcher activity of a fixed external package.
 */
package com.miberex.edu.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.bean.CourseList;
import com.miberex.edu.mvp.presenter.CoursePresenter;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.SPUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.LoadingDialog;

/**
 * The presenter reports through two view interfaces: BoolResultView for the collect toggle and
 * NormalObjView<CourseList> for the course details.
 */
public class ClassDetailsActivity extends BaseActivity<CoursePresenter> implements BoolResultView,
        NormalObjView<CourseList> {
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
    @BindView(R.id.act_class_dt_desc_iv)
    public ImageView mDescIv;
    @BindView(R.id.act_class_dt_student_count_tv)
    public TextView mStudentCountTv;
    @BindView(R.id.act_class_dt_submit_tv)
    public TextView mSubmitTv;
    @BindView(R.id.act_class_dt_collection_iv)
    public ImageView mCollectionIv;
    @BindView(R.id.act_class_dt_collection_tv)
    public TextView mCollectionTv;

    /**
     * Request code for the login screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN = 1001;

    private LoadingDialog mDialog;

    /**
     * Set once in initView from the Intent extra and reused for both the details request and the
     * collect request.
     */
    private String mCourseId;
    private CourseList mCourseInfo;
    /**
     * Stays false until updateDisplay copies isPay() from loaded details, so the submit button
     * opens the sign-up dialog until then.
     */
    private boolean mIsPayed = false;

    /**
     * Built lazily on first use and then kept, so later shows reuse the same view.
     */
    private Dialog mSignUpDialog;

    public static void launch(Context context, String classId) {
        Intent intent = new Intent(context, ClassDetailsActivity.class);
        intent.putExtra(Defines.INTENT_CLASS_ID, classId);
        context.startActivity(intent);
    }

    @Override
    protected CoursePresenter bindPresenter() {
        return new CoursePresenter(this, this);
    }

    @Override
    protected void initView() {
        mCourseId = getIntent().getStringExtra(Defines.INTENT_CLASS_ID);
        // Keeps the cover at a fixed aspect ratio: on a 1080 px wide screen the height becomes
        // 1080 / 1.875 = 576 px.
        mThumbIv.getLayoutParams().height = (int) (WidgetUtils.getScreenWidth() / 1.875f);

        mDialog = new LoadingDialog(mContext);
        // A non-cancelable dialog means the user cannot dismiss the loading state while a request
        // is in flight.
        mDialog.setCancelable(false);

        // When not logged in, the details are requested only after onActivityResult sees
        // RESULT_OK; any other result closes this screen.
        if (SPUtils.isNotLogin()) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
        } else {
            getClassDetails();
        }
    }

    @OnClick({R.id.act_class_dt_collection_lay, R.id.act_class_dt_user_iv,
            R.id.act_class_dt_user_name_tv, R.id.act_class_dt_submit_tv})
    public void onViewClick(View v) {
        if (RAUtils.isNotLegal()) return;

        int id = v.getId();
        // The collect toggle is checked before the mCourseInfo guard because it needs only
        // mCourseId, so it works before the details load.
        if (R.id.act_class_dt_collection_lay == id) {
            collectClass();
        } else if (null == mCourseInfo) {
            // The lecturer and sign-up need the details, which are not loaded yet or failed.
            return;
        } else if (R.id.act_class_dt_user_iv == id || R.id.act_class_dt_user_name_tv == id) {
            UserIndexActivity.launch(mContext, mCourseInfo.getLecturerUserNo());
        } else if (R.id.act_class_dt_submit_tv == id) {
            // mIsPayed is only set in updateDisplay, from the loaded details.
            if (mIsPayed) {
                ClassPlayListActivity.launch(mContext, mCourseInfo.getId(), mCourseInfo.getName());
            } else {
                // 未购买的就是直接获取微信信息
                showSignUpDialog();
            }
        }
    }

    // 显示报名弹窗
    private void showSignUpDialog() {
        // The QR image and the number text are filled only here, from the mCourseInfo current at
        // the first show.
        if (null == mSignUpDialog) {
            mSignUpDialog = new Dialog(mContext, R.style.custom_dialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_class_sign_up, null);
            mSignUpDialog.setContentView(view);

            View signUpCardView = view.findViewById(R.id.dialog_class_sign_up_card_view);
            View topIv = view.findViewById(R.id.dialog_class_sign_up_top_iv);
            view.findViewById(R.id.dialog_class_sign_up_close_iv).setOnClickListener(v -> mSignUpDialog.dismiss());

            // The card is the screen width minus 42 dp on each side. On a 1080 px screen at
            // density 3, that is 1080 − 2 × 126 = 828 px, and the top image height is 828 / 1.93 ≈
            // 429 px.
            int dialogWidth = WidgetUtils.getScreenWidth() - WidgetUtils.dip2px(42) * 2;
            signUpCardView.getLayoutParams().width = dialogWidth;
            topIv.getLayoutParams().height = (int) (dialogWidth / 1.93f);

            ImageView wxIv = view.findViewById(R.id.dialog_class_sign_wx_iv);
            TextView wxTv = view.findViewById(R.id.dialog_class_sign_wx_tv);
            view.findViewById(R.id.dialog_class_sign_copy_tv).setOnClickListener(v -> openWx());

            GlideUtils.loader(mCourseInfo.getWxQr(), wxIv);
            wxTv.setText("班主任微信：" + mCourseInfo.getWxNumber());
        }
        mSignUpDialog.show();
    }

    /**
     * The number is copied before the launch is attempted, so it stays on the clipboard even when
     * the launch fails.
     */
    private void openWx() {
        mSignUpDialog.dismiss();

        // 复制微信
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(CLIPBOARD_SERVICE);
        cm.setText(mCourseInfo.getWxNumber());

        try {
            // This toast shows before the launch attempt, so on failure it is followed by the
            // not-installed toast.
            ToastUtils.showToast(mContext, "已复制，即将打开微信");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // A new task is needed because the target activity belongs to another application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(mContext, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Called only from onRequestObj with non-null details, so mCourseInfo can be read without null
     * checks here.
     */
    private void updateDisplay() {
        final String coverUrl = mCourseInfo.getCourseLogo();
        final String name = mCourseInfo.getName();
        final String count = mCourseInfo.getCourseChapter();

        final String autherName = mCourseInfo.getLecturerUserName();
        final String autherHeadUrl = mCourseInfo.getLecturerUserPortrait();
        final int studentCount = mCourseInfo.getCountBuy();
        // This is the only place mIsPayed is set; it picks both the button label and what
        // onViewClick does on submit.
        mIsPayed = mCourseInfo.isPay();

        mNameTv.setText(name);
        mLessonPeriodTv.setText("课时：" + count);

        GlideUtils.loader(coverUrl, mThumbIv);

        mAutherNameTv.setText("讲师：" + autherName);
        GlideUtils.loaderUser(autherHeadUrl, mAutherIv);

        mStudentCountTv.setText(StringUtils.convertCountUnit(studentCount) + "人报名");
        mSubmitTv.setText(mIsPayed ? "查看课程" : "我要报名");
        updateCollectionStyle(mCourseInfo.isCollected());

        String desc = mCourseInfo.getTopics();
        // The description image is loaded as a raw bitmap rather than straight into the view, so
        // its size is known before the view is resized.
        Glide.with(MyApp.getInstance()).asBitmap().load(desc).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                mDescIv.setImageBitmap(bitmap);

                // Scales the bitmap to the screen width while keeping its ratio. For a 1080 px
                // screen and a 540 × 2000 bitmap, the ratio is 2.0, giving 1080 × 4000.
                float screenRatio = (float) WidgetUtils.getScreenWidth() / bitmap.getWidth();
                int resultWidth = (int) (bitmap.getWidth() * screenRatio);
                int resultHeight = (int) (bitmap.getHeight() * screenRatio);

                ViewGroup.LayoutParams params = mDescIv.getLayoutParams();
                params.width = resultWidth;
                params.height = resultHeight;
                mDescIv.setLayoutParams(params);
            }
        });
    }

    /**
     * 设置收藏样式
     */
    private void updateCollectionStyle(boolean isCollected) {
        // The icon, label and text color all switch together on the same flag, keeping the three
        // in step.
        mCollectionIv.setImageDrawable(getResources().getDrawable(
                isCollected ? R.mipmap.ic_collection_checked : R.mipmap.ic_collection_normal)
        );
        mCollectionTv.setText(isCollected ? "取消" : "收藏");
        mCollectionTv.setTextColor(getResources().getColor(
                isCollected ? R.color.color_theme : R.color.color_tv_grey)
        );
    }

    // V--------------------- 网络请求

    private void getClassDetails() {
        // The result arrives asynchronously in onRequestObj.
        mPresenter.getCourseDetails(mCourseId);
    }

    private void collectClass() {
        // The presenter reports the outcome in onOptResult; its isAdd flag gives the new collected
        // state.
        mPresenter.collectCourse(mCourseId);
    }

    // V--------------------- Presenter 接口回调

    @Override
    public void onRequestObj(String message, CourseList courseList) {
        // Stored before the null check, so a failed response also clears any earlier details, and
        // later clicks that need them return early.
        mCourseInfo = courseList;

        if (null != mCourseInfo) {
            updateDisplay();
        } else {
            // An empty server message is replaced by a default text. Confirming the dialog closes
            // the screen, since nothing can be shown without details.
            String msg = TextUtils.isEmpty(message) ? "课程获取失败" : message;
            DialogUtils.showCustomViewDialog(mContext, msg, "确定",
                    (dialog, which) -> finish());
        }
    }

    @Override
    public void onOptResult(int type, String msg, boolean isOk, boolean isAdd) {
        // On success the style follows isAdd from the server, not a local toggle of the current
        // state.
        if (isOk) {
            updateCollectionStyle(isAdd);
        } else {
            showMessage(msg);
        }
    }

    @Override
    public void showLoading(int type, boolean show) {
        DialogUtils.showLoadingDialog(mDialog, show);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(mContext, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the login request is handled; results for other request codes are left to the
        // superclass.
        if (REQUEST_CODE_LOGIN == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                getClassDetails();
            } else {
                finish();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_class_details;
    }

    @Override
    protected String getTitleString() {
        return "课程介绍";
    }

}
