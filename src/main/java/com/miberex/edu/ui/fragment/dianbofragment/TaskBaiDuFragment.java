/*
 * Shows the homework and material download details of a period: each section's share link,
 * extraction code and archive password, plus an optional example image scaled to screen width. The
 * details object must be supplied through setPeriodDetails before initViews runs, since every view
 * is filled from it. Tapping a section copies its link and code to the clipboard and launches the
 * netdisk app; if that throws, it copies only the code and opens the link through a view intent.
 * Tapping the image opens a full-screen preview.
 */
package com.miberex.edu.ui.fragment.dianbofragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.LuBoKeDetailsBeqan;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;

public class TaskBaiDuFragment extends BaseFragment {
    @BindView(R.id.taskCase)
    ImageView mTaskCase;
    @BindView(R.id.task_bt)
    ImageView mTaskBt;
    @BindView(R.id.task_url)
    TextView mTaskUrl;
    @BindView(R.id.work_tiqu)
    TextView mWorkTiqu;
    @BindView(R.id.task_pwd)
    TextView mTaskPwd;
    @BindView(R.id.task_lay)
    LinearLayout mTaskLay;
    @BindView(R.id.material_bt)
    ImageView mMaterialBt;
    @BindView(R.id.material_baidu_url)
    TextView mMaterialBaiduUrl;
    @BindView(R.id.material_baidu_pwd)
    TextView mMaterialBaiduPwd;
    @BindView(R.id.material_pwd)
    TextView mMaterialPwd;
    @BindView(R.id.material_lay)
    LinearLayout mMaterialLay;
    /**
     * Set by setPeriodDetails and read both when the views are filled and on each click.
     */
    private LuBoKeDetailsBeqan periodDetails;

    public static TaskBaiDuFragment newInstance() {
        TaskBaiDuFragment taskBaiDuFragment = new TaskBaiDuFragment();
        Bundle bundle = new Bundle();
        taskBaiDuFragment.setArguments(bundle);
        return taskBaiDuFragment;
    }


    @Override
    protected void initViews(View rootView) {
        // Any exception, including one from a null periodDetails, is caught here and leaves the
        // remaining views unfilled.
        try {
            String taskPwd = periodDetails.getTaskPwd();
            String taskBaiduUrl = periodDetails.getTaskBaiduUrl();
            String taskBaiduPwd = periodDetails.getTaskBaiduPwd();
            boolean taskUrlEmpty = StringUtils.isEmpty(taskBaiduUrl);
            // The task section is hidden when its link is empty, but its text fields are still
            // filled below.
            mTaskLay.setVisibility(taskUrlEmpty ? View.GONE : View.VISIBLE);
            mTaskPwd.setText("解压密码   "+taskPwd);
            final String taskCase = periodDetails.getTaskCase();
            mTaskCase.setVisibility(StringUtils.isNotEmpty(taskCase) ? View.VISIBLE : View.GONE);
            if (StringUtils.isNotEmpty(taskCase)) {
                try {
                    // Loaded as a bitmap so the callback can size the view from the image's real
                    // pixel dimensions.
                    com.bumptech.glide.Glide.with(MyApp.getContext()).asBitmap().load(taskCase).into(
                            new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                    try {
                                        mTaskCase.setImageBitmap(resource);
                                        int screenWidth = ViewUtils.getScreenWidth();
                                        int bitmapWidth = resource.getWidth();
                                        int bitmapHeight = resource.getHeight();
                                        // Scale factor that makes the image span the screen width
                                        // with its aspect ratio kept; for example, a 1080 screen
                                        // and a 540x300 bitmap give 2.0 and a 1080x600 view.
                                        float v = (float) screenWidth / bitmapWidth;//等比例缩放
                                        int scaledWidth = (int) (bitmapWidth * v);
                                        int scaledHeight = (int) (bitmapHeight * v);
                                        ViewGroup.LayoutParams layoutParams = mTaskCase.getLayoutParams();
                                        layoutParams.width = scaledWidth;
                                        layoutParams.height = scaledHeight;
                                        mTaskCase.setLayoutParams(layoutParams);
                                        // The loading indicator is turned off only once the case
                                        // image is ready.
                                        setLoadingVisible(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mTaskUrl.setText(taskBaiduUrl);
            mWorkTiqu.setText("提取码   "+taskBaiduPwd);
            String materialPwd = periodDetails.getMaterialPwd();
            String materialBaiduUrl = periodDetails.getMaterialBaiduUrl();
            String materialBaiduPwd = periodDetails.getMaterialBaiduPwd();
            // The material section follows the same rule and is hidden when its link is empty.
            mMaterialLay.setVisibility(!StringUtils.isEmpty(materialBaiduUrl)? View.VISIBLE:View.GONE);
            mMaterialPwd.setText("解压密码   "+materialPwd);
            mMaterialBaiduUrl.setText(materialBaiduUrl);
            mMaterialBaiduPwd.setText("提取码   "+materialBaiduPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPeriodDetails(LuBoKeDetailsBeqan periodDetails) {
        this.periodDetails = periodDetails;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_baidu;
    }

    /**
     * task_lay and material_lay share one copy-and-launch flow and differ only in which link and
     * code they read.
     */
    @OnClick({R.id.taskCase, R.id.task_lay, R.id.material_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taskCase:
                String taskUrl = periodDetails.getTaskCase();
                showImagePreview(taskUrl);
                break;
            case R.id.task_lay:
                try {
                    // Copies the link and code together, joined by a fixed label, before trying to
                    // launch the app.
                    copyToClipboard(periodDetails.getTaskBaiduUrl() + "；提取码：" + periodDetails.getTaskBaiduPwd());
                    openBaiduNetdisk();
                } catch (Exception e) {
                    e.printStackTrace();
                    copyToClipboard(periodDetails.getTaskBaiduPwd());
                    String urlStr = periodDetails.getTaskBaiduUrl();
                    Uri uri = Uri.parse(urlStr);
                    openUri(uri);
                }
                break;
            case R.id.material_lay:
                try {
                    copyToClipboard(periodDetails.getMaterialBaiduUrl() + "；提取码：" + periodDetails.getMaterialBaiduPwd());
                    openBaiduNetdisk();
                } catch (Exception e) {
                    e.printStackTrace();
                    copyToClipboard(periodDetails.getMaterialBaiduPwd());
                    String urlStr = periodDetails.getMaterialBaiduUrl();
                    Uri uri = Uri.parse(urlStr);
                    openUri(uri);
                }
                break;
        }
    }

    /**
     * Shows the copied-code toast before starting the view intent, so it is called only after the
     * code has been copied.
     */
    private void openUri(Uri uri) {
        ToastUtils.showToast(context, "提取码已复制");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Launches the netdisk app by package name, using the package manager's launch intent.
     */
    private void openBaiduNetdisk() {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.baidu.netdisk");
        startActivity(intent);
    }

    /**
     * Returns false if getting the clipboard service or setting the clip throws, and true
     * otherwise.
     */
    private boolean copyToClipboard(String url) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", url);
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a one-image preview whose bounds are the case image's current on-screen rectangle, or
     * an empty rectangle if that view is null. The context must be an Activity, or the cast throws
     * and is caught.
     */
    private void showImagePreview(String url) {
        try {
            final ImageViewInfo imageViewInfo = new ImageViewInfo(url);
            Rect bound = new Rect();
            if (mTaskCase != null) {
                mTaskCase.getGlobalVisibleRect(bound);
            }
            imageViewInfo.setBounds(bound);
            imageViewInfo.setUrl(url);
            PreviewBuilder.from((Activity) context)
                    .setImg(imageViewInfo)
                    .setCurrentIndex(0)
                    .setType(PreviewBuilder.IndicatorType.Dot)
                    .setSingleFling(false)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
