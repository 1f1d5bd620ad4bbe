/*
 * Lets a user write text, pick up to nine images from the gallery or the camera, upload them, and
 * publish a post with the resulting image URLs. Launch extras set the screen title, the post type
 * and the target id. Picked media live in selectedMedia, which feeds the grid adapter;
 * selectedFiles is rebuilt from that list after each pick. Pressing publish requests upload info
 * for every file at once, and each response stores its URL at that file's index. When all of them
 * succeed, the text and the comma-joined URLs go to publishWork. The counters and URL list are
 * shared by those callbacks and reset before each attempt and after each publish result.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.adapter.PictureGridAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.ImageInfoBean;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.manager.FullyGridLayoutManager;
import com.miberex.edu.manager.PictureStyleFactory;
import com.miberex.edu.manager.QiniuUploader;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.widget.ImageEngineProvider;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemNotBothDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布界面
 */
public class PublishEveryActivity extends BaseActivity {
    @BindView(R.id.bt_fabu)
    TextView mBtFabu;
    @BindView(R.id.tv_headline)
    TextView mTvHeadline;
    @BindView(R.id.ed_work_text)
    EditText mEdWorkText;
    @BindView(R.id.rv_image_picker)
    RecyclerView mRecyclerView;
    private PictureGridAdapter adapter;
    private Dialog chooseDialog;
    /**
     * Media shown in the grid and passed back to the picker as the pre-selection. The gallery
     * result replaces this list, and the camera result is appended to it.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Files to upload, rebuilt from selectedMedia after each pick, so their order matches the grid
     * and the slots in uploadedUrls.
     */
    private ArrayList<File> selectedFiles;
    /**
     * Set by getPhoto or openGallery2 just before the picker opens, and read in onActivityResult
     * to choose between appending and replacing.
     */
    private boolean fromCamera;
    /**
     * Holds one URL per file, at the same index as that file in selectedFiles, so the published
     * order does not depend on which response arrives first.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Must equal the value in the AfterPermissionGranted annotation on openGallery2 so
     * EasyPermissions reruns it after the grant. cameraRequestCode pairs with getPhoto in the same
     * way.
     */
    private final int storageRequestCode = 13;
    private final int cameraRequestCode = 898;
    /**
     * Success and failure counts for the current publish attempt; the attempt ends when their sum
     * reaches the number of selected files.
     */
    int uploadedCount = 0;
    int failedCount = 0;
    private String publishId;//作品Id
    private int publishType;//发布类型

    /**
     * 打开发布界面
     */
    public static void start(Context activity, String title, int workId, int publishType) {

        // workId is stored as an int extra; initData turns it into a string and treats -1 as no
        // id.
        Intent intent = new Intent(activity, PublishEveryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", publishType);
        intent.putExtra("id", workId);
        activity.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "体验课作业发布";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // A missing type reads as -1. Any value outside 0 to 3 leaves the title empty, and the
        // value is sent unchanged as the post type.
        publishType = getIntent().getIntExtra("type", -1);
        String title = "";
        switch (publishType) {
            case 0:
                title = "正式课作业发布";
                break;
            case 1:
                title = "动态发布";
                break;
            case 2:
                title = "体验课作业发布";
                break;
            case 3:
                title = "活动发布";
                break;
        }
        setTitleText(title);
        String t = getIntent().getStringExtra("title");
        // Example: workId 5 gives "5", and a missing extra gives "0". workId -1 gives null, so
        // publishWork sends a null id.
        publishId = String.valueOf(getIntent().getIntExtra("id", 0));
        if (publishId.equals("-1")) {
            publishId = null;
        }
        // Without a title extra, the headline keeps whatever text the layout gives it.
        if (t != null) {
            mTvHeadline.setText(t);
        }
        selectedFiles = new ArrayList<>();
        // The adapter's add cell opens the camera-or-gallery dialog.
        PictureGridAdapter.OnAddClickListener pickerListener = new PictureGridAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                showPickerDialog();

            }
        };
        adapter = new PictureGridAdapter(activity, pickerListener);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new GridSpacingItemNotBothDecoration(3, ScreenUtils.dip2px(this, 8), true, false));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setMedias(selectedMedia);
        // Caps the grid at nine items, matching maxSelectNum in both picker calls.
        adapter.setMaxSelectNum(9);
        mRecyclerView.setAdapter(adapter);
        initView();
    }

    private void initView() {
        // Tapping a grid item previews it by its MIME type. position indexes selectedMedia, so the
        // adapter must show that list in the same order.
        adapter.setOnItemClickListener((position, v) -> {
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(activity).externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(activity).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(activity)
                                .setPictureStyle(PictureStyleFactory.createPictureStyle(context))
                                .isNotPreviewDownload(true)
                                .loadImageEngine(ImageEngineProvider.getEngine())
                                .openExternalPreview(position, selectedMedia);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.bt_fabu)
    public void onViewClicked() {
        // Both non-blank text and at least one file are required; otherwise nothing is uploaded.
        if (mEdWorkText.getText().toString().trim().equals("") || selectedFiles.size() <= 0) {
            XToast.normal(context, "内容和图片不能为空").show();
        } else {
            // The button stays disabled until the publish request returns, or until every upload
            // has answered with at least one failure.
            mBtFabu.setEnabled(false);
            uploadedCount = 0;
            failedCount = 0;
            uploadedUrls.clear();
            // Every upload request starts at once with no waiting between them, so responses can
            // arrive in any order.
            for (File file : selectedFiles) {
                uploadFile(file);
            }
        }
    }

    /**
     * 显示图片选择Dialog
     */
    private void showPickerDialog() {
        // The dialog and its listeners are built once and reused on later taps.
        if (chooseDialog == null) {
            chooseDialog = new Dialog(activity, R.style.custom_dialog);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_choose_picture, null);
            chooseDialog.setContentView(inflate);
            chooseDialog.setCancelable(true);
            Window window = chooseDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                // 设置弹出动画
                window.setWindowAnimations(R.style.dialog_bot_top_anim_style);
            }

            View tvCamera = inflate.findViewById(R.id.dialog_choose_pic_camera_tv);
            View tvGallery = inflate.findViewById(R.id.dialog_choose_pic_galley_tv);
            View tvCancel = inflate.findViewById(R.id.dialog_choose_pic_cancel_tv);

            tvCancel.setOnClickListener(this::onDialogCancelClick);
            tvGallery.setOnClickListener(this::onBackClick);
            tvCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes first. Without camera permission, EasyPermissions asks for
                    // it and, once granted, reruns getPhoto through its annotation.
                    chooseDialog.dismiss();
                    if (EasyPermissions.hasPermissions(activity, "android.permission.CAMERA")) {
                        getPhoto();
                    } else {
                        EasyPermissions.requestPermissions(activity, "拍照需要使用相机权限", cameraRequestCode,
                                Manifest.permission.CAMERA);
                    }
                }
            });
        }

        chooseDialog.show();
    }

    /**
     * 取消选择图片的按钮.
     */
    private void onDialogCancelClick(View view) {
        chooseDialog.dismiss();
    }

    /**
     * 从图库选择图片
     */
    private void onBackClick(View view) {
        chooseDialog.dismiss();
        // Storage follows the same pattern: with permission the gallery opens at once; otherwise
        // request code 13 leads back to openGallery2 after the grant.
        if (EasyPermissions.hasPermissions(activity, Constants.STORAGE_PERMISSIONS)) {
            openGallery2();
        } else {
            EasyPermissions.requestPermissions(activity, "需要存储权限", storageRequestCode,
                    Constants.STORAGE_PERMISSIONS);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled picker leaves the selection and grid
        // unchanged. The adapter refresh below runs for any OK result, not just picker results.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectedFiles.clear();
                List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
                // The gallery receives selectedMedia as its pre-selection, so its result is the
                // full list and replaces it. The camera result is appended to the current list
                // instead.
                if (fromCamera) {
                    selectedMedia.addAll(picked);
                } else {
                    selectedMedia = picked;
                }
                // Files are rebuilt from the whole list, so removals made in the picker carry
                // over. On Android Q and later, the path from getAndroidQToPath is used instead of
                // getPath.
                for (int i = 0; i < selectedMedia.size(); i++) {
                    LocalMedia localMedia = selectedMedia.get(i);
                    String path;
                    if (SdkVersionUtils.checkedAndroid_Q()) {
                        path = localMedia.getAndroidQToPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    File file = new File(path);
                    selectedFiles.add(file);
                }
            }
            adapter.setMedias(selectedMedia);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the method annotated with the matching
        // request code once all permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 898 is cameraRequestCode; the two must change together.
     */
    @AfterPermissionGranted(898)
    public void getPhoto() {
        fromCamera = true;
        // Opens the camera for images only, passing the current selection. The result arrives in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(9)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isOriginalImageControl(false)// 是否显示原图按钮
                .selectionMedia(selectedMedia)//已选择图片
                .sizeMultiplier(0.5f)//图片质量
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 13 is storageRequestCode; the two must change together.
     */
    @AfterPermissionGranted(13)
    private void openGallery2() {
        fromCamera = false;
        // Opens a multi-select image gallery limited to nine items, with a file-size cap through
        // queryMaxFileSize. Cropping is off, so the picked paths are used as they are.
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
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void uploadFile(final File file) {
        // The type and fileName entries go to the upload-info request, whose response supplies a
        // key, a token and a URL for this file.
        HashMap<String, String> data = new HashMap<>();
//      透传参数,包含type和fileName。
        data.put("type", "g");
        data.put("fileName", file.getName());
        LogUtils.logLong("*************" + file.getName());
        requestDataWithToken("https://service.example/api/upload/info", data, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String result) {
                uploadedCount++;
                ImageInfoBean imageInfoBean = GsonUtil.fromJson2(result, ImageInfoBean.class);
                ImageInfoBean.DataDTO dataDTO = imageInfoBean.getData();
                // The file itself goes to QiniuUploader with that key and token. The URL used for
                // publishing comes from the info response, not from this call.
                QiniuUploader.getInstance().upload(file, dataDTO.getKey(), dataDTO.getToken());
                // Pads the list to one slot per file so that set() below stays in range, whichever
                // response arrives first.
                while (uploadedUrls.size() < selectedFiles.size()) {
                    uploadedUrls.add("");
                }
                // Example: with files [a, b] and b answering first, the list becomes ["", urlB],
                // then [urlA, urlB] once a answers.
                uploadedUrls.set(selectedFiles.indexOf(file), dataDTO.getUrl());
                if (uploadedCount == selectedFiles.size()) {
                    String content = mEdWorkText.getText().toString().trim();
                    String picture = "";
                    // Builds "urlA,urlB," and then drops the last comma, giving "urlA,urlB"; with
                    // one file the result is just that URL.
                    for (String s : uploadedUrls) {
                        picture += s + ",";
                    }
                    if (!picture.equals("")) {
                        picture = picture.substring(0, picture.length() - 1);
                    }

                    publishWork(content, picture);

                } else if (failedCount > 0 && uploadedCount + failedCount == selectedFiles.size()) {
                    // Reached when this success is the last answer but an earlier request failed.
                    // The user sees the error and can press publish again, which resets the
                    // counters.
                    mBtFabu.setEnabled(true);
                    XToast.normal(context, "图片上传失败，请重试").show();
                }
                LogUtils.logLong("*************" + result);

            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logLong("*************" + msg);
                failedCount++;
                // Whichever callback answers last ends the attempt. When it ends with a failure,
                // the button is re-enabled and no publish request is sent.
                if (uploadedCount + failedCount == selectedFiles.size()) {
                    mBtFabu.setEnabled(true);
                    XToast.normal(context, "图片上传失败，请重试").show();
                }
            }
        });

    }

    private void publishWork(String content, String picture) {
        // A raw map lets the int type sit alongside the strings. id is null when the screen was
        // opened with workId -1.
        HashMap data = new HashMap<>();
        data.put("content", content);
        data.put("id", publishId);
        data.put("picture", picture);
        data.put("type", publishType);
        LogUtils.logLong("***********mId" + publishId);
        requestDataWithToken("https://service.example/api/square/publish", data, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String result) {
                // On success the form is emptied and the counters reset, so the next post starts
                // fresh before the success screen opens.
                mEdWorkText.setText("");
                selectedFiles.clear();
                selectedMedia.clear();
                adapter.notifyDataSetChanged();
                uploadedCount = 0;
                uploadedUrls.clear();
                mBtFabu.setEnabled(true);
                startActivity(new Intent(activity, SubmitSuccessActivity.class));
                LogUtils.logLong("***********" + result);


            }

            @Override
            public void onFailed(String msg, int code) {
                LogUtils.logLong("***********" + msg);
                // On failure the text and picked files are kept, so pressing publish again
                // re-uploads every file and retries.
                uploadedCount = 0;
                uploadedUrls.clear();
                mBtFabu.setEnabled(true);
                XToast.normal(context, "发布失败，请重试").show();
            }
        });
    }
}
