/*
 * Lets the user write text with up to nine pictures and either submit it as homework for a class
 * (type extra 0) or publish it as a work (any other type, 1 by default). Pictures come from
 * PictureSelector's gallery or camera, opened from a bottom dialog, and onActivityResult stores
 * them in two index-aligned lists that the grid adapter shows. Submitting first uploads the
 * compressed files through FileUploader, then onUploadResult sends the text and the returned URLs
 * through WorkListPresenter, and onTaskResult hides the loading dialog and, on success, returns
 * RESULT_OK and closes. When no login token exists, the login screen opens and this page finishes
 * unless login returns OK.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.adapter.PicturePickerAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.FileUploader;
import com.miberex.edu.presenter.WorkListPresenter;
import com.miberex.edu.view.TaskView;
import com.miberex.edu.view.UploadView;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.UserSession;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.widget.GridDividerDecoration;
import com.miberex.edu.widget.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SendWorkActivity extends BaseActivity
        implements TaskView, UploadView, EasyPermissions.PermissionCallbacks {

    /**
     * Caps both the picker's selection and the adapter's grid, and decides which grid position
     * counts as the add cell.
     */
    private static final int maxPictureCount = 9;
    private static final int storageRequestCode = 100;
    private static final int cameraRequestCode = 101;
    /**
     * Request code for the login screen, and onActivityResult finishes this page when it comes
     * back without RESULT_OK.
     */
    private static final int loginRequestCode = 1000;

    /**
     * Type 1 selects publish mode, and the caller expects no result.
     */
    public static void launchPublish(Context context) {
        Intent intent = new Intent(context, SendWorkActivity.class);
        intent.putExtra(Constants.EXTRA_TYPE, 1);
        context.startActivity(intent);
    }

    /**
     * Type 0 selects submit mode, and the id and className extras describe the task. The caller
     * gets RESULT_OK under requestCode after a successful submit.
     */
    public static void launchSubmit(Activity context, String id, String className, int requestCode) {
        Intent intent = new Intent(context, SendWorkActivity.class);
        intent.putExtra(Constants.EXTRA_TYPE, 0);
        intent.putExtra(Constants.EXTRA_ID, id);
        intent.putExtra(Constants.EXTRA_NAME, className);
        context.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.act_send_submit_tv)
    public TextView mSubmitTv;
    @BindView(R.id.act_send_title_tv)
    public TextView mClassNameTv;
    @BindView(R.id.act_send_title_dv)
    public View mClassNameDv;
    @BindView(R.id.act_send_content_ev)
    public EditText mContentEv;
    @BindView(R.id.act_send_picture_rv)
    public RecyclerView mPictureRv;

    private LoadingDialog loadingDialog;
    private boolean submitMode = true;
    private String classId;
    private PicturePickerAdapter pictureAdapter;
    /**
     * picturePaths and selectedMedia are parallel: index i in both refers to the same picture, and
     * the adapter holds this same picturePaths list.
     */
    private List<String> picturePaths = new ArrayList<>();
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private FileUploader uploader;
    /**
     * Set by openPicker and read later in onActivityResult, where it decides whether the result
     * replaces or extends the selection.
     */
    private boolean pickedFromCamera;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Also creates the uploader, so uploader exists only after the base class has called
     * createPresenter.
     */
    protected WorkListPresenter newPresenter() {
        uploader = new FileUploader(this);
        return new WorkListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_work;
    }

    @Override
    protected void initData() {
        // Only an explicit 0 means submit mode, so a missing extra falls back to 1, which is
        // publish mode.
        submitMode = getIntent().getIntExtra(Constants.EXTRA_TYPE, 1) == 0;
        if (submitMode) {
            classId = getIntent().getStringExtra(Constants.EXTRA_ID);
            String taskName = getIntent().getStringExtra(Constants.EXTRA_NAME);
            mClassNameTv.setText(StringUtils.orEmpty(taskName));
        }
        // The class-name row and its divider are shown only in submit mode, the only case where
        // classId and the name were read.
        ViewUtils.setVisibleOrGone(mClassNameTv, submitMode);
        ViewUtils.setVisibleOrGone(mClassNameDv, submitMode);
        setTitleText(submitMode ? "提交作业" : "发布作品");
        mSubmitTv.setText(submitMode ? "提交" : "发布");
        mPictureRv.setFocusable(false);
        mPictureRv.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mPictureRv.setLayoutManager(layoutManager);
        mPictureRv.addItemDecoration(new GridDividerDecoration(mContext, ViewUtils.dpToPx(8.0F), getResources().getDrawable(R.drawable.drawable_white_trans)));
        // Cell size: screen width minus side margins and the 4 gaps, split across 5 columns
        int contentWidth = ViewUtils.getScreenWidth() - ViewUtils.dpToPx(ViewUtils.getIntFromResource(mContext, R.dimen.dp_15)) * 2 - ViewUtils.dpToPx(8.0F) * 4;
        // Integer division drops the remainder. For example, a contentWidth of 1003 px gives cells
        // of 200 px.
        int width = contentWidth / 5;
        // The adapter receives the picturePaths list itself, so changes made here show up after
        // notifyDataSetChanged. Its callback passes an action code and a grid position to
        // onPictureAction.
        pictureAdapter = new PicturePickerAdapter(mContext, picturePaths, width, width, maxPictureCount, (action, position) -> onPictureAction(action, position));
        mPictureRv.setAdapter(pictureAdapter);

        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setCancelable(false);
        // Login is opened for a result, and an exception while starting it is only printed,
        // leaving the page open.
        if (UserSession.isTokenEmpty()) {
            try {
                LoginActivity.start(mActivity, loginRequestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Action 0 removes the picture at position from both lists together, which keeps them aligned.
     * For action 1, the cell just after the last picture (position == size, below nine) is the add
     * cell. With 3 pictures, position 3 opens the chooser, or asks for storage permission first,
     * while position 1 previews selectedMedia starting at the second picture.
     */
    private void onPictureAction(int action, int position) {
        if (action == 0) {
            selectedMedia.remove(position);
            picturePaths.remove(position);
            pictureAdapter.notifyDataSetChanged();
        } else if (1 == action) {
            if (position < maxPictureCount && position == picturePaths.size()) {
                if (EasyPermissions.hasPermissions((Context) mActivity, Constants.PERMISSION_STORAGE)) {
                    showChoosePictureDialog();
                } else {
                    // If the user grants the permission, EasyPermissions calls
                    // showChoosePictureDialog through its @AfterPermissionGranted annotation.
                    EasyPermissions.requestPermissions(mActivity, "头像需要存储权限", storageRequestCode, Constants.PERMISSION_STORAGE);
                }
            } else {
                PictureSelector.create(mActivity)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectedMedia);
            }
        }
    }

    @OnClick({R.id.act_send_submit_tv})
    public void onViewClick(View view) {
        // Repeated taps within ClickThrottle's window are dropped, which keeps a double tap from
        // submitting twice.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        if (R.id.act_send_submit_tv == view.getId()) {
            submit();
        }
    }

    /**
     * The text is read again here because on the picture path this runs only after the upload
     * callback. picUrls is null when there are no pictures.
     */
    private void submitWithContent(List<String> picUrls) {
        String content = mContentEv.getText().toString().trim();
        if (submitMode) {
            ((WorkListPresenter) presenter).sendCourseTaskWork(classId, content, picUrls);
        } else {
            ((WorkListPresenter) presenter).sendWork(content, picUrls);
        }
    }

    /**
     * Whitespace-only text is rejected and the field is cleared. The loading dialog shown next
     * stays up until onTaskResult runs or onUploadResult reports a failure.
     */
    private void submit() {
        String content = mContentEv.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(mContext, "请描述一下想法");
            mContentEv.setText("");
            mContentEv.requestFocus();
            return;
        }
        DialogUtils.setPopupShowing(loadingDialog, true);
        if (selectedMedia.size() == 0) {
            submitWithContent(null);
            return;
        }
        // Uploads each picture's compressed file, which exists because openPicker turns
        // compression on.
        List<File> filePaths = new ArrayList<>(selectedMedia.size());
        for (LocalMedia media : selectedMedia) {
            filePaths.add(new File(media.getCompressPath()));
        }
        uploader.uploadFiles(filePaths);
    }

    @Override
    public void onTaskResult(int code, String message, boolean success) {
        DialogUtils.setPopupShowing(loadingDialog, false);
        if (success) {
            // Confirming the success dialog sets RESULT_OK and finishes the page.
            DialogUtils.showMessageDialog(mContext, "成功", "确定", (dialog, which) -> onSuccessConfirmed(dialog, which));
        } else {
            message = TextUtils.isEmpty(message) ? "提交失败" : message;
            DialogUtils.showWarning(mContext, message);
        }
    }

    private void onSuccessConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUploadResult(String message, boolean success, List<String> picUrls) {
        // A success flag with a null or empty URL list still counts as a failure. On the success
        // branch the loading dialog is left showing for the task request that follows.
        if (success && picUrls != null && picUrls.size() > 0) {
            submitWithContent(picUrls);
        } else {
            DialogUtils.setPopupShowing(loadingDialog, false);
            message = TextUtils.isEmpty(message) ? "图片上传失败" : message;
            DialogUtils.showWarning(mContext, message);
        }
    }

    /**
     * Built the first time it is needed and reused, so its listeners are attached only once.
     */
    private Dialog chooseDialog;

    /**
     * Also called by EasyPermissions after a storage grant, as well as directly from
     * onPictureAction.
     */
    @AfterPermissionGranted(storageRequestCode)
    private void showChoosePictureDialog() {
        if (chooseDialog == null) {
            chooseDialog = new Dialog(mActivity, R.style.custom_dialog);
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_choose_picture, null);
            chooseDialog.setContentView(contentView);
            chooseDialog.setCancelable(true);
            Window dialogWindow = chooseDialog.getWindow();
            if (null != dialogWindow) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Anchors the dialog to the bottom of the screen at full width, with its own slide
                // animation.
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.dialog_bot_top_anim_style);
            }
            View galleryTv = contentView.findViewById(R.id.dialog_choose_pic_galley_tv);
            View cameraTv = contentView.findViewById(R.id.dialog_choose_pic_camera_tv);
            View cancelTv = contentView.findViewById(R.id.dialog_choose_pic_cancel_tv);
            cancelTv.setOnClickListener((view) -> onCancelClick(view));
            galleryTv.setOnClickListener((view) -> onGalleryClick(view));
            cameraTv.setOnClickListener((view) -> onCameraClick(view));
        }
        chooseDialog.show();
    }

    private void onCancelClick(View view) {
        chooseDialog.dismiss();
    }

    private void onGalleryClick(View view) {
        chooseDialog.dismiss();
        openGallery();
    }

    private void onCameraClick(View view) {
        chooseDialog.dismiss();
        if (EasyPermissions.hasPermissions((Context) mActivity, new String[]{Manifest.permission.CAMERA})) {
            toCamera();
        } else {
            EasyPermissions.requestPermissions(mActivity, "拍照需要使用相机权限", cameraRequestCode, new String[]{Manifest.permission.CAMERA});
        }
    }

    private void openGallery() {
        openPicker(false);
    }

    @AfterPermissionGranted(cameraRequestCode)
    private void toCamera() {
        openPicker(true);
    }

    /**
     * The camera takes a single shot, and the gallery allows several up to maxPictureCount.
     * Passing selectedMedia preselects the current choice. A gallery result replaces it, and a
     * camera shot is added to it.
     */
    private void openPicker(boolean camera) {
        // Must be stored before launching, because the picker's result arrives later in
        // onActivityResult.
        pickedFromCamera = camera;
        PictureSelector pickerModel = PictureSelector.create(mActivity);
        (camera ? pickerModel.openCamera(PictureMimeType.ofImage()) : pickerModel.openGallery(PictureMimeType.ofImage()))
                .selectionMode(camera ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(maxPictureCount)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .glideOverride(300, 300)
                .hideBottomControls(false)
                .isGif(true)
                .minimumCompressSize(100)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // methods and onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Left empty because the annotated methods already carry out the granted action.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denied camera permission produces a message, and a denied storage request is
        // silent.
        if (cameraRequestCode == requestCode) {
            ToastUtils.showToast(mActivity, "禁止了相机权限，拍照功能不可用，请打开相机权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            if (RESULT_OK == resultCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // A null or empty result keeps the previous selection. Otherwise a gallery result
                // replaces the whole selection, and a camera shot is appended to it.
                if (null != selectList && selectList.size() > 0) {
                    if (!pickedFromCamera) {
                        selectedMedia.clear();
                        picturePaths.clear();
                    }
                    selectedMedia.addAll(selectList);
                    for (LocalMedia media : selectList) {
                        LogUtils.logLongWithTag("selectPicture", "压缩---->" + media.getCompressPath());
                        LogUtils.logLongWithTag("selectPicture", "原图---->" + media.getPath());
                        LogUtils.logLongWithTag("selectPicture", "裁剪---->" + media.getCutPath());
                        // The grid shows the compressed path, which is the same file that submit
                        // uploads.
                        picturePaths.add(media.getCompressPath());
                    }
                    pictureAdapter.notifyDataSetChanged();
                }
            }
        } else if (loginRequestCode == requestCode) {
            // Leave the page if the user did not log in
            if (RESULT_OK != resultCode) {
                finish();
            }
        }
    }

    /**
     * Loading is shown through loadingDialog directly, so this callback does nothing.
     */
    @Override
    public void showLoading(int type, boolean loading) {

    }

    /**
     * Failures arrive through onTaskResult and onUploadResult, which show their own warnings, so
     * this is empty.
     */
    @Override
    public void showError(String message) {

    }

}
