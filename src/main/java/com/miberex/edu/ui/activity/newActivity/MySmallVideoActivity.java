/*
 * Lists the signed-in user's small videos in a two-column grid, ten per page. When opened through
 * startForPublish, it also uploads a newly made video. startForPublish stores the publish inputs
 * in static fields and sets isPublishMode before launching, and initData reads them. initData then
 * adds a publish view, names the output file and asks the server for upload credentials, and the
 * upload starts once they arrive. On completion, VideoUploadListener updates the publish view and,
 * while the activity lives, calls notifyUploadSuccess, which reports to the server, finishes the
 * editor screens and reloads page 1. publishView can outlive the activity, and onDestroy and the
 * listener clear it under different conditions.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.editor.editor.EditorActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.adapter.MyVideoAdapter;
import com.miberex.edu.base.AppConfig;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.VideoInfoBean;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.video.publish.publish.AlivcVideoPublishView;
import com.miberex.edu.video.publish.publish.AuthInfoExpiredListener;
import com.miberex.edu.video.publish.publish.UploadCompleteListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xuexiang.xui.widget.toast.XToast;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MySmallVideoActivity extends BaseActivity {
    @BindView(R.id.recycle_my_video)
    RecyclerView mRecycleMyVideo;
    @BindView(R.id.swfresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_content)
    FrameLayout mContentView;
    private ClassicsHeader refreshHeader;
    private Drawable arrowDrawable;
    private MyVideoAdapter videoAdapter;
    private String uploadAddress;
    private String uploadAuth;
    private String videoId;
    private String imageId;
    private String imgUrl;
    private String imgUploadAddress;
    private String imgUploadAuth;
    /**
     * These statics are written by startForPublish before startActivity and read later by the new
     * instance. A later startForPublish overwrites them.
     */
    private static String videoTitle;
    private static String coverPath;
    private static String sourceVideoPath;
    private String outputFileName = "";
    private String outputFilePath = "";
    /**
     * Page sent by loadVideoList. Refresh, onRestart and a successful publish reset it to 1, and
     * load-more increments it.
     */
    private int currentPage = 1;
    /**
     * Accumulates pages since the last reset, and is the same list object handed to the adapter
     * and to the player.
     */
    private List<VideoList.DataBean> videoList = new ArrayList<>();
    public static AlivcVideoPublishView publishView;
    /**
     * start sets this to false and startForPublish sets it to true. initData sees whichever value
     * the latest launch left.
     */
    private static boolean isPublishMode = false;
    private static String workOrTaskId;
    private static String categoryId;

    /**
     * Clears publish mode but leaves the other static publish fields as they were. They are read
     * only when isPublishMode is true.
     */
    public static void start(Context activity) {
        isPublishMode = false;
        Intent intent = new Intent(activity, MySmallVideoActivity.class);
        activity.startActivity(intent);
    }


    public static void startForPublish(Context activity, String coverPath, String videoTitle,
                                       String sourceVideoPath, String workOrTask, String categoryId) {
        MySmallVideoActivity.categoryId = categoryId;
        MySmallVideoActivity.coverPath = coverPath;
        MySmallVideoActivity.videoTitle = videoTitle;
        MySmallVideoActivity.sourceVideoPath = sourceVideoPath;
        MySmallVideoActivity.isPublishMode = true;
        MySmallVideoActivity.workOrTaskId = workOrTask;
        Intent intent = new Intent(activity, MySmallVideoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Order matters here. The publish view must exist before fetchUploadInfo succeeds, because
        // that success calls publishVideo. outputFileName must be set first, because it is sent as
        // videoName.
        if (isPublishMode) {
            createPublishView();
            generateOutputFile();
            fetchUploadInfo();
        }
        loadVideoList();
        setupRefresh();
        videoAdapter = new MyVideoAdapter();
        mRecycleMyVideo.setAdapter(videoAdapter);
        // Two items per row.
        mRecycleMyVideo.setLayoutManager(new GridLayoutManager(context, 2));
        setupItemClick();
    }

    private void loadVideoList() {
        HashMap params = new HashMap();
        params.put("page", currentPage);
        params.put("size", "10");
        // The list is requested for the user id stored under the "userid" key.
        params.put("userId", SPUtils.getInstance().getString("userid"));
        requestDataWithToken("https://api.study-app.example/api/smallVideo/list", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String status, String response) {
                Gson gson = new Gson();
                VideoList videoList = gson.fromJson(response, VideoList.class);
                List<VideoList.DataBean> videoListData = videoList.getData();
                // The page is appended, then the whole accumulated list is handed to the adapter.
                MySmallVideoActivity.this.videoList.addAll(videoListData);
                videoAdapter.setNewData(MySmallVideoActivity.this.videoList);
                LogUtils.logDebug(className, "getMyVideoList==>" + response);
            }

            @Override
            public void onFailed(String message, int loginStates) {
                LogUtils.logDebug(className, "getMyVideoList==>" + message + loginStates);
            }
        });
    }

    private void setupItemClick() {
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoList.DataBean item = (VideoList.DataBean) adapter.getItem(position);
                // A review value of 0 still opens the player, and a toast also says the video is
                // under review.
                int verify = item.getReview();
                // The player receives the full accumulated list and the tapped index, not just one
                // item.
                AlivcLittlePlayerActivity.start(context, videoList, position);
                if (verify == 0) {
                    ToastUtils.showToast(context, "视频审核中，请耐心等待！");
                }
            }
        });

    }

    @Override
    protected String getTitleText() {
        return "我的视频";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads from page 1, replacing the accumulated items.
        currentPage = 1;
        videoList.clear();
        loadVideoList();
    }

    /**
     * Record id from the upload-info reply, sent back as "id" when reporting a finished upload.
     */
    private int videoRecordId;

    private void fetchUploadInfo() {
        HashMap<String, String> params = new HashMap<>();
        // A null or empty workOrTaskId sends type "2" without a category. Otherwise it sends type
        // "1" with categoryId.
        if (workOrTaskId == null || workOrTaskId.equals("")) {
            params.put("type", "2");
        } else {
            params.put("categoryId", categoryId);
            params.put("type", "1");
        }
        params.put("title", videoTitle);
        params.put("imgType", "jpg");
        params.put("videoName", outputFileName);
        requestDataWithToken("https://api.study-app.example/api/imageAndVideo/aliGetInfo", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String status, String response) {
                VideoInfoBean infoBean = new Gson().fromJson(status, VideoInfoBean.class);
                videoRecordId = infoBean.getId();
                uploadAddress = infoBean.getUploadAddress();
                uploadAuth = infoBean.getUploadAuth();
                videoId = infoBean.getVideoId();
                imageId = infoBean.getImageId();
                imgUploadAddress = infoBean.getImgUploadAddress();
                imgUploadAuth = infoBean.getImgUploadAuth();
                imgUrl = infoBean.getImgUrl();
                LogUtils.logDebug(className, "getUpoadInfo==>" + response);
                // The upload starts only after credentials arrive. On failure, a toast is shown
                // and nothing is uploaded.
                publishVideo();
            }

            @Override
            public void onFailed(String message, int loginStates) {
                ToastUtils.showToast(context, "上传地址获取失败");
                LogUtils.logDebug(className, "getUpoadInfo==>" + message + loginStates);
            }
        });
    }

    private void generateOutputFile() {
        // The millisecond timestamp prefix gives each publish its own file name, for example
        // "12345_output_compose_video.mp4".
        outputFileName = System.currentTimeMillis() + "_output_compose_video.mp4";
        // The parts are joined with no separator added, so the directory values must already end
        // with a slash.
        outputFilePath = Constants.SDCardConstants.getDir(this) + AppConfig.VIDEO_OUTPUT_DIR + outputFileName;
    }

    private void publishVideo() {
        // 开始上传
        publishView.startPublish(sourceVideoPath, outputFilePath,
                videoId, uploadAddress, uploadAuth, videoTitle, coverPath, imageId, imgUrl, imgUploadAddress, imgUploadAuth);
        LogUtils.logDebug(className, "mAlivcVideoPublishView==>" + publishView);
    }

    /**
     * 视频发布页面初始化
     */
    private void createPublishView() {
        // A null or empty cover path selects the constructor without a cover.
        if (coverPath == null || coverPath.equals("")) {
            publishView = new AlivcVideoPublishView(this);
        } else {
            publishView = new AlivcVideoPublishView(this, coverPath);
        }
        publishView.setOnAuthInfoExpiredListener(new AuthInfoExpiredListener() {
            @Override
            public void onImageAuthInfoExpired() {
                LogUtils.logDebug(className, "onImageAuthInfoExpired==>" + videoId);
            }

            @Override
            public void onVideoAuthInfoExpired(String message) {
                LogUtils.logDebug(className, "onVideoAuthInfoExpired==>" + message);
            }
        });
        // The listener holds this activity only weakly, so a long upload does not keep it alive.
        publishView.setOnUploadCompleteListener(new VideoUploadListener(this));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The publish view fills the fl_content frame.
        mContentView.addView(publishView, layoutParams);
    }


    /**
     * Tells the server the upload finished, using videoRecordId and videoId from the upload-info
     * reply.
     */
    private void notifyUploadSuccess() {
        HashMap map = new HashMap<>();
        map.put("id", videoRecordId);
        map.put("videoId", videoId);
        requestDataWithToken("https://api.study-app.example/api/smallVideo/aliSuccess", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String status, String response) {
                XToast.info(context, "发布成功，已进入审核通道").show();
                // Finishes each activity in EditorActivity.activityList, closing the editing
                // screens that led here.
                for (Activity activity : EditorActivity.activityList) {
                    activity.finish();
                }
                //刷新列表
                videoList.clear();
                currentPage = 1;
                loadVideoList();
                LogUtils.logDebug("", "notifySuccess==>" + response + "mWorkOrTask==>" + workOrTaskId);
            }

            @Override
            public void onFailed(String message, int loginStates) {
                XToast.info(context, message).show();
                LogUtils.logDebug("", "MyUploadCompleteListener==>" + message + loginStates);
            }
        });
        long timer = System.currentTimeMillis();
        System.out.println("timer测试!!!" + timer);
    }

    /**
     * As a static nested class it has no hidden reference to the activity. publishView is static,
     * so it is updated while it is still set, but the server is notified only while the activity
     * is still alive.
     */
    private static class VideoUploadListener implements UploadCompleteListener {
        /**
         * Weak link back to the activity that started the upload. get() returns null once that
         * activity has been collected.
         */
        WeakReference<MySmallVideoActivity> activityRef;

        VideoUploadListener(MySmallVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUploadSucceed(String videoId, String imageUrl, String uniqueId) {
            if (activityRef == null) {
                return;
            }
            MySmallVideoActivity activity = activityRef.get();
            // publishView is checked because onDestroy or an earlier callback may have cleared it.
            if (publishView != null) {
                publishView.onPublishSuccess();
            }
            // The server is told of the upload only while the activity object still exists.
            if (activity != null) {
                activity.notifyUploadSuccess();
            }
            LogUtils.logDebug("", "MyUploadCompleteListener==>" + videoId);
            releaseIfScreenGone(activity);
        }


        @Override
        public void onUploadFailed(String videoId, String errorMessage) {
            if (activityRef == null) {
                return;
            }
            MySmallVideoActivity activity = activityRef.get();
            if (publishView != null) {
                // The failure is shown on the publish view with the upload's error text appended.
                publishView.onPublishFailed("发布失败" + errorMessage);
            }
            releaseIfScreenGone(activity);
        }

        /** Once its upload is over and its screen is gone, the static view stops holding that screen. */
        private static void releaseIfScreenGone(MySmallVideoActivity activity) {
            // A null activity covers one already collected, and isDestroyed covers one still
            // referenced but finished.
            if (activity == null || activity.isDestroyed()) {
                publishView = null;
            }
        }


    }

    //设置下拉刷新上拉加载
    private void setupRefresh() {
        //设置下拉刷新时的文字
        refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        //设置下拉刷新时，右边的时间
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        //设置下拉刷新出现的文字语言样式
        refreshHeader.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        //设置自定义格式
        refreshHeader.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        //设置页面拉出来后的箭头
        arrowDrawable = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        if (arrowDrawable instanceof LayerDrawable) {
            arrowDrawable = ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        //设置下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the counter reset so the reload starts again from page
                // 1.
                videoList.clear();
                currentPage = 1;
                loadVideoList();
                mRefreshLayout.finishRefresh();
            }
        });
        //设置上拉加载
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currentPage++;
                loadVideoList();
                mRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * The getContext() check limits clearing to the view this instance created, so a view made by
     * a newer instance stays.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // VideoFragment reads publishView to refuse a new recording while an upload runs, so a running
        // upload keeps it; VideoUploadListener lets it go when that upload ends.
        if (publishView != null && publishView.getContext() == this && !publishView.isUploading()) {
            publishView = null;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
