/*
 * Lets the user either hand in work for a task or publish a standalone work. The mode comes from
 * an intent extra that one of the two launch methods sets. The user writes a description and may
 * pick up to nine images from the gallery or the camera. Picked images are kept in two lists that
 * line up by index: one of LocalMedia used for preview and upload, and one of compressed paths
 * that feeds the grid. On submit, any images are uploaded first through UploadFilePresenter, and
 * uploadSuccess passes the returned URLs on to WorkPresenter. With no images, the text goes
 * straight to WorkPresenter, and one loading dialog stays up across both steps.
 */
package com.miberex.edu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.miberex.edu.adapter.ImageSelectorResultAdapter;
import com.miberex.edu.mvp.presenter.UploadFilePresenter;
import com.miberex.edu.mvp.presenter.WorkPresenter;
import com.miberex.edu.mvp.view.NormalSubmitView;
import com.miberex.edu.mvp.view.UploadFileView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.SPUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.LoadingDialog;
import com.miberex.edu.widget.RvGridManagerItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布作品 or 提交任务
 */

public class SendWorkActivity extends BaseActivity<WorkPresenter> implements UploadFileView, NormalSubmitView , EasyPermissions.PermissionCallbacks{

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

    //获取存储权限
    private static final int PERM_CODE_STORAGE = 100;
    //拍照
    private static final int PERM_CODE_CAMERA = 101;
    /**
     * Caps the picker selection and the adapter's slot count, and marks where the add tile can no
     * longer appear.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    /**
     * Built on the first call to showChoosePictureDialog and reused after that.
     */
    private Dialog       mChoosePicDialog;
    private LoadingDialog       mDialog;

    /**
     * Reassigned in initView from the intent extra, so this initial true is never what the screen
     * runs with.
     */
    private boolean      mIsTask    = true;
    /**
     * Set only in task mode and read only when mIsTask is true; in publish mode it stays null.
     */
    private String mTaskId;
    private UploadFilePresenter mFilePresenter;
    //适配器相关
    private List<String> mPictureAdapterList = new ArrayList<>();
    /**
     * Its callback gets a type (0 delete, 1 tap) and a position, handled in the lambda built in
     * initView.
     */
    private ImageSelectorResultAdapter mPictureAdapter;

    /**
     * Must stay index-aligned with mPictureAdapterList. Preview uses the tap position on this
     * list, upload walks it, and it is handed back to the picker as the current selection.
     */
    private List<LocalMedia> mLocalMediaList = new ArrayList<>();
    /**
     * Remembers which source the last picker launch used, so onActivityResult knows whether to
     * replace the selection or add to it.
     */
    private boolean mFromCamera;
    /**
     * Request code for the login screen that opens when the user is logged out; any result other
     * than RESULT_OK closes this screen.
     */
    private static final int REQUEST_CODE_LOGIN = 1000;
    @Override
    protected String getTitleString() {
        // No fixed title; initView sets one from the mode.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_work;
    }

    /**
     * Publish mode: send type 1, no task id, and no result is expected.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SendWorkActivity.class);
        intent.putExtra(Defines.INTENT_SEND_TYPE, 1);
        context.startActivity(intent);
    }

    /**
     * Task mode: send type 0, with the task id stored under the class-id key. It starts for a
     * result, so the caller gets RESULT_OK after a successful submit.
     */
    public static void launch(Activity activity, String taskId, String className, int requestCode) {
        Intent intent = new Intent(activity, SendWorkActivity.class);
        intent.putExtra(Defines.INTENT_SEND_TYPE, 0);
        intent.putExtra(Defines.INTENT_CLASS_ID, taskId);
        intent.putExtra(Defines.INTENT_CLASS_NAME, className);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected WorkPresenter bindPresenter()
    {
        // The upload presenter reports back through this activity's UploadFileView methods; it is
        // built here next to the returned WorkPresenter.
        mFilePresenter = new UploadFilePresenter(this);
        return new WorkPresenter(this);
    }

    @Override
    protected void initView() {
        // Only 0 means task mode; any other value, including the default 1 when the extra is
        // missing, means publish.
        mIsTask = getIntent().getIntExtra(Defines.INTENT_SEND_TYPE, 1) == 0;
        if(mIsTask) {
            mTaskId = getIntent().getStringExtra(Defines.INTENT_CLASS_ID);
            String className = getIntent().getStringExtra(Defines.INTENT_CLASS_NAME);
            mClassNameTv.setText(StringUtils.convertNull(className));
        }
        // The class name row and its divider show only in task mode.
        WidgetUtils.setViewVisible(mClassNameTv, mIsTask);
        WidgetUtils.setViewVisible(mClassNameDv, mIsTask);
        setTitleString(mIsTask ? "提交作业" : "发布作品");
        mSubmitTv.setText(mIsTask ? "提交" : "发布");

        mPictureRv.setFocusable(false);
        mPictureRv.setNestedScrollingEnabled(false);
        // Five columns, which matches the division by 5 in the cell size below.
        GridLayoutManager manager = new GridLayoutManager(mContext,5);
        mPictureRv.setLayoutManager(manager);
        mPictureRv.addItemDecoration(new RvGridManagerItemDecoration(mContext, WidgetUtils.dip2px(8), getResources().getDrawable(R.drawable.drawable_white_trans)));

        //设置图片显示的尺寸
        int screenW = (WidgetUtils.getScreenWidth()
                - WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_15)) * 2
                - WidgetUtils.dip2px(8) * 4) / 5;
        // Cell side = (screen width − two side margins − four 8dp gaps between five columns) / 5.
        // For example, with 360px width, 30px of margins and 32px of gaps: (360 − 30 − 32) / 5 =
        // 59, since integer division drops the remainder.
        mPictureAdapter = new ImageSelectorResultAdapter(mContext, mPictureAdapterList, screenW, screenW, MAX_IMAGE_COUNT
                , (type, position) ->
        {
            // Type 0 is a delete on an image, type 1 a plain tap; any other type does nothing.
            if(0 == type)
            {
                //删除图片--->注意跟新
                mLocalMediaList.remove(position);
                // The same index is removed from both lists so they stay aligned; a full refresh
                // is needed because later items move up one place.
                mPictureAdapterList.remove(position);
                mPictureAdapter.notifyDataSetChanged();
            }
            else if(1 == type)
            {
                //点击了图片.预览or添加
                if(position < MAX_IMAGE_COUNT &&  position == mPictureAdapterList.size())
                {
                    //点击了添加图标
                    if(EasyPermissions.hasPermissions(mActivity, Defines.PERMISSION_STORAGE))
                    {
                        // With three images, a tap at position 3 is the add tile and taps at 0–2
                        // open a preview. With nine images the position < 9 test fails, so no tap
                        // counts as add.
                        showChoosePictureDialog();
                    }
                    else
                    {
                        String rationale = "头像需要存储权限";
                        // Request code 100 matches the AfterPermissionGranted annotation on
                        // showChoosePictureDialog, so EasyPermissions opens the chooser itself
                        // once storage is granted.
                        EasyPermissions.requestPermissions(mActivity, rationale, PERM_CODE_STORAGE, Defines.PERMISSION_STORAGE);
                    }
                }
                else
                {
                    //预览大图
                    PictureSelector.create(mActivity).themeStyle(R.style.picture_default_style).openExternalPreview(position, mLocalMediaList);
                }
            }
        });
        mPictureRv.setAdapter(mPictureAdapter);

        //其他
        mDialog = new LoadingDialog(mContext);
        // The user can't dismiss it; only the upload-failure path or onSubmitResult closes it.
        mDialog.setCancelable(false);
        // If logged out, login opens for a result, and onActivityResult closes this screen unless
        // login returns RESULT_OK.
        if(SPUtils.isNotLogin()) {
            LoginActivity.launch(mActivity, REQUEST_CODE_LOGIN);
        }
    }

    @OnClick({R.id.act_send_submit_tv})
    public void onViewClick(View v){
        if(RAUtils.isNotLegal()) return;
        switch (v.getId()){
            case R.id.act_send_submit_tv:
                submitSend();
                break;
        }
    }


    /**
     * Checks the trimmed text, shows the loading dialog, then either sends at once or uploads
     * first, with the flow continuing in uploadSuccess.
     */
    private void submitSend()
    {
        //判断描述
        String content = mContentEv.getText().toString().trim();
        if(TextUtils.isEmpty(content))
        {
            ToastUtils.showToast(mContext, "请描述一下想法");
            // Whitespace-only input is cleared before focus returns to the field.
            mContentEv.setText("");
            mContentEv.requestFocus();
            return;
        }

        DialogUtils.showLoadingDialog(mDialog, true);//进行了网络请求 --->显示加载弹窗
        // With no images, sendWork gets null instead of a URL list.
        if(0 == mLocalMediaList.size())
        {
            sendWork(null);
        }
        else
        {
            //先上传图片
            List<File> fileList = new ArrayList<>(mLocalMediaList.size());
            for(LocalMedia localMedia : mLocalMediaList)
            {
                // Uploads the compressed copy made by the picker's compress(true), the same path
                // the grid shows.
                fileList.add(new File(localMedia.getCompressPath()));
            }

            // The upload runs asynchronously; the loading dialog stays open until uploadSuccess or
            // onSubmitResult.
            mFilePresenter.uploadImageFile(fileList);
        }
    }

    @Override
    public void onSubmitResult(int code, String msg, boolean success) {
        DialogUtils.showLoadingDialog(mDialog, false);
        if(success)
        {
            DialogUtils.showCustomViewDialog(mContext, "成功", "确定", (dialog, which) -> {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            });
        }
        else
        {
            msg = TextUtils.isEmpty(msg)? "提交失败" : msg;
            DialogUtils.showCustomViewDialog(mContext, msg);
        }
    }

    /**
     * Reads the text field again instead of taking it as a parameter; urls is null when no images
     * were picked.
     */
    private void sendWork(List<String> urls)
    {
        String content = mContentEv.getText().toString().trim();
        if(mIsTask)
        {
            mPresenter.sendTask(mTaskId, content, urls);
        }
        else
        {
            mPresenter.sendWork(content, urls);
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading(int type, boolean isShow) {

    }

    @Override
    public void uploadSuccess(String msg, boolean isSuccess, List<String> url) {
        if(isSuccess && url != null && url.size() > 0)
        {
            sendWork(url);
        }
        else
        {
            DialogUtils.showLoadingDialog(mDialog, false);
            msg = TextUtils.isEmpty(msg) ? "图片上传失败" : msg;
            DialogUtils.showCustomViewDialog(mContext, msg);
        }
    }

    @AfterPermissionGranted(value = PERM_CODE_STORAGE)
    private void showChoosePictureDialog()
    {
        if(mChoosePicDialog == null)
        {
            mChoosePicDialog   = new Dialog(mActivity, R.style.custom_dialog);
            View       dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_choose_picture, null);
            mChoosePicDialog.setContentView(dialogView);
            mChoosePicDialog.setCancelable(true);
            Window window = mChoosePicDialog.getWindow();
            if(window != null)
            {
                WindowManager.LayoutParams params = window.getAttributes();
                // Anchored to the bottom of the screen at full width, sized to its content.
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setWindowAnimations(R.style.dialog_bot_top_anim_style);
            }


            View galleyTv = dialogView.findViewById(R.id.dialog_choose_pic_galley_tv);
            View cameraTv = dialogView.findViewById(R.id.dialog_choose_pic_camera_tv);

            dialogView.findViewById(R.id.dialog_choose_pic_cancel_tv).setOnClickListener(v -> mChoosePicDialog.dismiss());
            galleyTv.setOnClickListener(v -> {
                mChoosePicDialog.dismiss();
                toGalley();
            });
            cameraTv.setOnClickListener(v -> {
                mChoosePicDialog.dismiss();
                // Camera permission is checked only when the camera option is chosen; request code
                // 101 makes EasyPermissions call toCamera once it is granted.
                if(EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA))
                {
                    toCamera();
                }
                else
                {
                    String rationale = "拍照需要使用相机权限";
                    EasyPermissions.requestPermissions(mActivity, rationale, PERM_CODE_CAMERA, Manifest.permission.CAMERA);
                }
            });
        }
        mChoosePicDialog.show();
    }

    private void toGalley()
    {
        toSelectPicture(false);
    }

    @AfterPermissionGranted(value = PERM_CODE_CAMERA)
    private void toCamera()
    {
        toSelectPicture(true);
    }

    /**
     * Records the source before launching. Camera uses single mode and the gallery multiple, up to
     * nine. The current selection is passed in, and 188 is the request code onActivityResult
     * checks.
     */
    private void toSelectPicture(boolean toCamera)
    {
        PictureSelector selector = PictureSelector.create(mActivity);
        mFromCamera = toCamera;
        (toCamera ? selector.openCamera(PictureMimeType.ofImage()) : selector.openGallery(PictureMimeType.ofImage()))
                .selectionMode(toCamera ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_IMAGE_COUNT)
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
                .selectionMedia(mLocalMediaList)
                .forResult(188);
    }
    //---------------------PERMISSION---------------------//
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which triggers the denied callback and the
        // annotated methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a camera denial shows a message; a storage denial is silent.
        if(PERM_CODE_CAMERA == requestCode)
        {
            String message = "禁止了相机权限，拍照功能不可用，请打开相机权限";
            ToastUtils.showToast(mActivity, message);
        }
    }
    //---------------------PERMISSION---------------------//

    //------------------------------------------回调--------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the forResult code used in toSelectPicture.
        if(188 == requestCode)
        {
            if(RESULT_OK == resultCode)
            {
                //图片选择成功
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // A null or empty result leaves the current selection as it is.
                if((list!=null)&&(list.size()>0))
                {
                    // The gallery replaces the selection, the camera appends to it. Both lists
                    // are rebuilt together so their positions match.
                    if(!mFromCamera)
                    {
                        mLocalMediaList.clear();
                        mPictureAdapterList.clear();
                    }
                    mLocalMediaList.addAll(list);
                    for(LocalMedia localMedia : list)
                    {
                        LogUtils.showLog("selectPicture", "压缩---->" + localMedia.getCompressPath());
                        LogUtils.showLog("selectPicture", "原图---->" + localMedia.getPath());
                        LogUtils.showLog("selectPicture", "裁剪---->" + localMedia.getCutPath());

                        // The grid shows the compressed path, the same file that submitSend
                        // uploads.
                        mPictureAdapterList.add(localMedia.getCompressPath());
                    }

                    mPictureAdapter.notifyDataSetChanged();
                }
            }
        }else if(REQUEST_CODE_LOGIN == requestCode){
            // Leaving login without RESULT_OK closes this screen, so a logged-out user can't post.
            if(RESULT_OK != resultCode)
                finish();
        }
    }
}
