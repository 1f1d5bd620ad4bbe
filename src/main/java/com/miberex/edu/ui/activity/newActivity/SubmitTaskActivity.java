/*
 * Lets the user pick up to nine images from the camera or gallery, shows them in a three-column
 * grid, uploads them in one multipart POST and then posts the returned server paths with the typed
 * text as a work submission. The two static start methods store the task id and extra text before
 * launching, and initData reads them to choose the title and upload type. Control runs from the
 * grid's add cell to the choose dialog, then a permission check, then the picker (request 188),
 * then onActivityResult, which rebuilds imageFiles. The publish button then runs uploadImages,
 * submitWork and HttpManager.doFaBu, which finishes the screen on success.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.PictureGridAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.MoreImageUpDateBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.FullyGridLayoutManager;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.widget.ImageEngineProvider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemNotBothDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.BaseParams;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SubmitTaskActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.rv_image_picker)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_fabu)
    ButtonView mBtFabu;
    @BindView(R.id.ed_work_text)
    EditText mEdWorkText;
    /**
     * Static rather than Intent extras, so the values are shared by every instance and stay set
     * after the screen closes until the next start call overwrites them; initData and submitWork
     * read them.
     */
    private static String taskId=null;
    private static String extraData=null;
    private final int storagePermissionCode = 13;
    private final int cameraPermissionCode = 898;
    private PictureParameterStyle pictureStyle;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Set by getPhoto and openGallery3: a camera shot is appended to selectedMedia, a gallery
     * result replaces it.
     */
    private boolean fromCamera;
    private Dialog chooseDialog;
    private PictureGridAdapter imageAdapter;
    /**
     * One File per entry of selectedMedia, in the same order, rebuilt on every picker result; its
     * size alone decides whether publishing may start.
     */
    private ArrayList<File> imageFiles;
    /**
     * Sent as the multipart "type" field: "g" when extra text was given at launch, "h" otherwise.
     */
    private String uploadType;

    /**
     * The grid adapter calls this when its add cell is tapped, which opens the camera/gallery
     * chooser.
     */
    private PictureGridAdapter.OnAddClickListener dialogListener = new PictureGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showChooseDialog();
        }
    };


    /**
     * Clears extraData so text left by an earlier startWithTaskAndExtra call does not change the
     * title or upload type.
     */
    public static void startWithTask(Context context, String taskId1) {
        taskId = taskId1;
        extraData = null;
        context.startActivity(new Intent(context, SubmitTaskActivity.class));
    }

    /**
     * extraData1 becomes the screen title and switches the upload type to "g"; a null value
     * behaves like startWithTask.
     */
    public static void startWithTaskAndExtra(Context context, String taskId1,String extraData1) {
        taskId = taskId1;
        extraData = extraData1;
        context.startActivity(new Intent(context, SubmitTaskActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_pic;
    }

    @Override
    protected String getTitleText() {
        return "发布作品";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Built first because previewMedia passes pictureStyle to the image preview.
        initPictureStyle();
        // For example extraData "Week 3" gives title "Week 3" and type "g"; null keeps the default
        // title and gives "h".
        if (extraData !=null){
            setTitleText(extraData);
        }
        if(extraData!= null){
            uploadType = "g";
        }else {
            uploadType = "h";
        }
        imageFiles = new ArrayList<>();
        imageAdapter = new PictureGridAdapter(activity, dialogListener);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new GridSpacingItemNotBothDecoration(3, ScreenUtils.dip2px(this, 8), true, false));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(imageAdapter);
        // Passes the current list object; after a gallery result onActivityResult hands the
        // adapter the replacement list again.
        imageAdapter.setMedias(selectedMedia);
        // Matches maxSelectNum(9) in both picker calls, so the grid and picker agree on the limit.
        imageAdapter.setMaxSelectNum(9);
        mRecyclerView.setAdapter(imageAdapter);
        initView();
    }

    private void initView() {
        imageAdapter.setOnItemClickListener((position, v) -> previewMedia(position, v));
    }

    /**
     * Opens a viewer for the tapped item, choosing by the mime code from
     * PictureMimeType.getMimeType: code 2 opens the video player, code 3 the audio player, and
     * anything else the image preview positioned at the tapped index over the whole list. The size
     * check skips clicks when nothing is selected.
     */
    private void previewMedia(final int position, View v) {
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(position);
            PictureSelector selectR;

            int mimeType = PictureMimeType.getMimeType(media.getMimeType());
            switch (mimeType) {
                case 2: {
                    selectR = PictureSelector.create(activity);
                    selectR.externalPictureVideo(media.getPath());
                    break;
                }

                case 3: {
                    selectR = PictureSelector.create(activity);
                    selectR.externalPictureAudio(media.getPath());
                    break;
                }

                default: {
                    selectR = PictureSelector.create(activity);
                    selectR
                            .setPictureStyle(pictureStyle)
                            .isNotPreviewDownload(true)
                            .loadImageEngine(ImageEngineProvider.getEngine())
                            .openExternalPreview(position, selectedMedia);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 188) {
                // Cleared and refilled from the whole of selectedMedia so the files to upload
                // match the grid one for one.
                imageFiles.clear();
                // A gallery result replaces the list object, which is why the adapter is handed the
                // new list below; a camera shot is appended to the pictures already picked.
                List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                if (fromCamera) {
                    selectedMedia.addAll(picked);
                } else {
                    selectedMedia = picked;
                }
                for (int i = 0; i < selectedMedia.size(); i++) {
                    LocalMedia localMedia = selectedMedia.get(i);
                    String path;
                    // On Android Q and later the File is built from getAndroidQToPath instead of
                    // getPath.
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        path = localMedia.getAndroidQToPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    File f = new File(path);
                    imageFiles.add(f);
                }
            }
            imageAdapter.setMedias(selectedMedia);
            imageAdapter.notifyDataSetChanged();
        }
    }


    @AfterPermissionGranted(cameraPermissionCode)
    public void getPhoto() {
        fromCamera = true;
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(9)
                .imageSpanCount(3)
                .previewImage(true)
                .isCamera(true)
                .isOriginalImageControl(false)
                .selectionMedia(selectedMedia)
                .sizeMultiplier(0.5f)
                .forResult(188);
    }

    /**
     * Shows the loading state, then sends the AUTH header from the stored user token and a
     * multipart body with one "file" part per image followed by the "type" field. On success the
     * JSON reply's data list of server paths goes to submitWork. On error loading is hidden and a
     * failure toast appears. onCancelled and onFinished only log.
     */
    private void uploadImages() {
        setLoadingVisible(true);
        RequestParams params = new RequestParams("https://api.edu-app.example/api/uploadMany");
        ((BaseParams) params).setMultipart(true);
        params.addHeader("AUTH", SPUtils.getInstance().getString("user_token"));
        LogUtils.logDebug(className, "**********TOKEN");
        List<KeyValue> files = new ArrayList<>();
        for (int i = 0; i < imageFiles.size(); i++) {
            File file = imageFiles.get(i);
            files.add(new KeyValue("file", file));
        }
        files.add(new KeyValue("type", uploadType));
        ((BaseParams) params).setRequestBody(new MultipartBody(files, "UTF-8"));
        x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                setLoadingVisible(false);
                // Gson maps the reply onto MoreImageUpDateBean; submitWork receives whatever
                // getData returns.
                MoreImageUpDateBean moreImageUpDateBean = new com.google.gson.Gson().fromJson(result, MoreImageUpDateBean.class);
                List<String> path = moreImageUpDateBean.getData();
                submitWork(path);
                LogUtils.logDebug(className, "**********111" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtils.logDebug(className, "**********222");
                setLoadingVisible(false);
                ToastUtils.showToast(context, "图片上传失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                LogUtils.logDebug(className, "**********333");

            }

            @Override
            public void onFinished() {
                LogUtils.logDebug(className, "**********444");
            }
        });
    }

    @OnClick(R.id.bt_fabu)
    public void onViewClicked() {
        if (imageFiles.size() > 0) {
            uploadImages();
        } else {
            ToastUtils.showToast(context,"图片不能为空");
        }
    }

    /**
     * Joins the server paths by prepending each one with a trailing comma, so the order is
     * reversed and a comma ends the string. For ["a","b"], i=0 gives "a," and i=1 gives "b,a,".
     * white_image is "1" without a task id and "0" with one. On success the picker cache is
     * deleted, the screen finishes and a toast shows; onFailed only logs.
     */
    private void submitWork(List<String> picPaths){
        String work_text = mEdWorkText.getText().toString().trim();
        String work_image = "";
        String white_image;
        if (taskId==null){
            white_image="1";
        }else {
            white_image="0";
        }
        for (int i = 0; i < picPaths.size(); i++) {
            work_image = picPaths.get(i) + ","+work_image;
        }
        LogUtils.logDebug(className, "picture:-->" + work_image);
        // Reached with an empty string only when the server returned no paths.
        if (StringUtils.isEmpty((CharSequence) work_image)) {
            ToastUtils.showToast(context,"图片不能为空");
        } else {
            // The picker cache is cleared only once the post request has succeeded.
            HttpManager.doFaBu(work_text, taskId, work_image, white_image,new BaseNetObserver(className) {
                @Override
                public void onSuccess(String msg,String allData) {
                    PictureFileUtils.deleteAllCacheDirFile(context);
                    finish();
                    XToast.success(context, "发布成功").show();
                    LogUtils.logDebug(className, "allData" + allData);
                }
                @Override
                public void onFailed( String msg,int code) {

                    LogUtils.logDebug(className, "allData" + msg);
                }
            });
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Only a storage refusal shows a toast; a camera refusal is silent.
        if (storagePermissionCode == i) {
            ToastUtils.showToast(activity, "禁止了存储权限，图库功能不可用，请打开存储权限");
        }
    }

    /**
     * The dialog is built on first use and reused afterwards, docked at the bottom at full width.
     * Cancel dismisses it, gallery goes to onBackClick and camera checks camera permission before
     * getPhoto.
     */
    private void showChooseDialog() {
        if (chooseDialog == null) {
            chooseDialog = new Dialog(activity, R.style.custom_dialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_picture, null);
            chooseDialog.setContentView(view);
            chooseDialog.setCancelable(true);
            Window window = chooseDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.dialog_bot_top_anim_style);
            }
            View tvCamera, tvGallery, tvCancel;
            tvGallery = view.findViewById(R.id.dialog_choose_pic_galley_tv);
            tvCamera = view.findViewById(R.id.dialog_choose_pic_camera_tv);
            tvCancel = view.findViewById(R.id.dialog_choose_pic_cancel_tv);
            tvCancel.setOnClickListener(this::dismissDialog);
            tvGallery.setOnClickListener(this::onBackClick);
            tvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed first so the dialog is gone before the picker or the permission
                    // prompt appears.
                    chooseDialog.dismiss();
                    String[] perms = {Manifest.permission.CAMERA};
                    if (EasyPermissions.hasPermissions((Context) activity, perms)) {
                        getPhoto();
                    } else {
                        EasyPermissions.requestPermissions(activity, "拍照需要使用相机权限", cameraPermissionCode, perms);
                    }
                }
            });
        }
        chooseDialog.show();
    }

    private void dismissDialog(View view) {
        chooseDialog.dismiss();
    }

    private void onBackClick(View view) {
        chooseDialog.dismiss();
        if (EasyPermissions.hasPermissions((Context) activity, Constants.STORAGE_PERMISSIONS)) {
            openGallery3();
        } else {
            EasyPermissions.requestPermissions(activity, "需要存储权限", storagePermissionCode, Constants.STORAGE_PERMISSIONS);
        }
    }

    /**
     * Styles the library's image preview opened from previewMedia. It sets white status and title
     * bars, the app's checkbox, dot and number drawables, and hides the delete button in external
     * preview.
     */
    private void initPictureStyle() {
        pictureStyle = new PictureParameterStyle();
        pictureStyle.isChangeStatusBarFontColor = true;
        pictureStyle.isOpenCompletedNumStyle = true;
        pictureStyle.isOpenCheckNumStyle = false;

        pictureStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        pictureStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureStyle.pictureLeftBackIcon = R.mipmap.ic_top_bar_back;
        pictureStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.black);
        pictureStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.black);
        pictureStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;

        pictureStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);
        pictureStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        pictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        pictureStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_fa632d);
        pictureStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        pictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_fa);

        pictureStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        pictureStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_53575e);
        pictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        pictureStyle.pictureExternalPreviewGonePreviewDelete = true;

    }

    /**
     * Multi-select gallery of images only, up to nine, with a camera tile, no cropping and the
     * library's file-size filter set to 5. The current selection is preselected, so the result is
     * the whole new selection, and onActivityResult replaces selectedMedia with it.
     */
    private void openGallery3() {
        fromCamera = false;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(9)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isOriginalImageControl(false)
                .enableCrop(false)
                .queryMaxFileSize(5)
                .selectionMedia(selectedMedia)
                .forResult(188);
    }
}
