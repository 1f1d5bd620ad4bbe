/*
 * A FrameLayout that stacks a full-size AlivcVideoListView under a thin loading bar at the bottom
 * and turns taps on the list's items into menus, profile pages, praise, follow and comment
 * actions. Videos come in through setVideos, addVideosAt and appendVideos, and requests go out to
 * the host through the refresh, delete and comment-dialog listeners it holds. Praise, follow and
 * share results are posted to RxBus2 as JSON objects carrying a code and a value. The host
 * forwards onResume, onPause and onStop so the list knows when it is in the background, and calls
 * release when the view is discarded.
 */
package com.miberex.edu.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.aliyun.common.utils.DensityUtil;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.IPlayer;
import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.ShareHelper;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MyselfDateActivity;
import com.miberex.edu.video.menu.LoadingView;
import com.miberex.edu.video.menu.ShareDialog;
import com.miberex.edu.video.videolist.AlivcVideoListView;
import com.miberex.edu.video.videolist.TimeExpiredListener;
import com.miberex.edu.video.videolist.VideoItem;
import com.xuexiang.xui.widget.progress.CircleProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlivcVideoPlayView extends FrameLayout{

    private AlivcVideoListView listView;
    /**
     * Shared by the list and every tap listener; the positions the listeners receive index
     * adapter.getData(), whose items are cast to VideoList.DataBean.
     */
    private VideoAdapter adapter;
    private LoadingView loadingView;
    private Context context;
    /**
     * Built lazily by the first showProgressDialog and reused afterwards; progressView lives
     * inside it and is null until then.
     */
    private Dialog progressDialog;
    private CircleProgressView progressView;
    private AliMediaDownloader downloader;
    /**
     * The host's listener; the list's own listener forwards to it and ignores calls while it is
     * null.
     */
    private AlivcVideoListView.OnRefreshListener refreshListener;
    /**
     * Checked first by getFragmentManager, before falling back to the view's context.
     */
    private FragmentActivity fragmentActivity;
    private ShareDialog shareDialog;
    /**
     * The share menu is built once, and its download and delete callbacks read this field at tap
     * time, so it must be updated before each show.
     */
    private int selectedPosition;
    /**
     * Needs to be set before a delete is chosen from the menu, because onDelete calls it without a
     * null check.
     */
    private VideoDeleteListener deleteListener;
    /**
     * Needs to be set before any comment tap, because onCommentClick calls it without a null
     * check.
     */
    private ShowDialogListener showDialogListener;

    public AlivcVideoPlayView(@NonNull Context context) {
        this(context, null);
    }

    public AlivcVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The list is added first so the loading bar, added second, draws on top of it.
        init();
    }

    private void init() {
        initListView();
        addLoadingView();
    }

    /**
     * The first call builds a non-cancelable dialog as large as the display in pixels, anchored
     * top and center; later calls only show it again. setClireProgress moves its progress and
     * hideProgressDialog resets it to 0.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new Dialog(getContext(), R.style.CustomDialogStyle);
            View inflate = View.inflate(context, R.layout.alivc_little_dialog_progress,null);

            progressView = (CircleProgressView) inflate.findViewById(R.id.progressView_circle_small);
            progressView.setProgress(0);
            //加载布局
            progressDialog.setCancelable(false);
            progressDialog.setContentView(inflate);
            //获取Window对象，并设置参数
            Window window= progressDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            int width = dm.widthPixels;

            int height = dm.heightPixels;

            params.width = width;
            params.height = height;
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            window.setAttributes(params);
        }
        progressDialog.show();
    }

    private void initListView() {
        listView = new AlivcVideoListView(context);
        adapter = new VideoAdapter(context);

        initAdapterListeners();

        listView.setAdapter(adapter);
        listView.setVisibility(VISIBLE);
        // Asks the list to work with a single player.
        listView.setPlayerCount(1);
        // Forwards to refreshListener at call time, so the host can set it any time after
        // construction.
        listView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (refreshListener != null) {
                    refreshListener.onLoadMore();
                }
            }
        });
        // The player's buffering start and end drive the bottom loading bar; intermediate progress
        // is ignored.
        listView.setLoadingListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                loadingView.startLoading();
            }

            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {
                loadingView.stopLoading();
            }
        });

        listView.setTimeExpiredErrorListener(new TimeExpiredListener() {
            @Override
            public void onTimeExpired() {
            }
        });

        addContentView(listView);
    }

    private void initAdapterListeners() {
        adapter.setOnMoreClickListener(new VideoAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(final int position) {
                // When SPUtils.isLogin() returns true, the login screen is launched and the menu
                // is not shown; the avatar and praise taps follow the same rule.
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(context);
                    return;
                }
                selectedPosition = position;
                // Download and delete read selectedPosition when tapped, while the share and
                // copy-link listeners below are replaced on every open and capture this tap's
                // dataBean.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog();
                    // 弹窗只创建一次，按当前选中的位置取数据
                    shareDialog.setOnActionListener(new ShareDialog.OnActionListener() {
                        @Override
                        public void onDownload() {
                            VideoList.DataBean item = (VideoList.DataBean) adapter.getData().get(selectedPosition);
                            String playUrl = item.getPlayUrl();
                            // The current time in milliseconds names the file, so successive
                            // downloads get different paths.
                            String currentTimeMillis = String.valueOf(System.currentTimeMillis());
                            Aria.download(context)
                                    .load(playUrl)
                                    .setFilePath(Environment.getExternalStorageDirectory().getPath() + "/huohu/video/"+currentTimeMillis+".mp4")
                                    .ignoreCheckPermissions()
                                    .create();
                        }

                        @Override
                        public void onDelete() {
                            VideoList.DataBean item = (VideoList.DataBean) adapter.getData().get(selectedPosition);
                            String videoId = item.getVideoId();
                            String id = item.getId();
                            deleteListener.onVideoDelete(videoId, id);
                        }
                    });
                }
                VideoList.DataBean dataBean = (VideoList.DataBean) adapter.getData().get(position);
                // The item's numeric user id is compared as text with the stored "userid" string;
                // for example, 42 matches "42" but not "042".
                boolean equals = String.valueOf(dataBean.getCommonUserId()).equals(SPUtils.getInstance().getString("userid"));
                shareDialog.setOwner(equals);
                shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShare(String platformName) {
                        String videoUrl = dataBean.getPlayUrl();
                        String videoId = dataBean.getId();
                        shareVideo(platformName, videoUrl, videoId);
                    }
                });

                shareDialog.setOnCopyLinkListener(new ShareDialog.OnCopyLinkListener() {
                    @Override
                    public void onCopyLink() {
                        String playUrl = dataBean.getPlayUrl();
                        ShareHelper.copyLink(context, playUrl);
                    }
                });
                shareDialog.show(getFragmentManager(), "ShareDialog");
            }


        });
        adapter.setOnAvatarClickListener(new VideoAdapter.OnAvatarClickListener() {
            @Override
            public void onAvatarClick(int position) {
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(context);
                    return;
                }
                VideoList.DataBean item = (VideoList.DataBean) adapter.getData().get(position);
                int commonUserId = item.getCommonUserId();
                MyselfDateActivity.start(context,String.valueOf(commonUserId));
            }
        });
        adapter.setOnPraiseClickListener(new VideoAdapter.OnPraiseClickListener() {
            @Override
            public void onPraiseClick(int position) {
                if (SPUtils.isLogin()) {
                    LoginAcivitys.launch(context);
                    return;
                }
                VideoList.DataBean dataBean = (VideoList.DataBean) adapter.getData().get(position);
                // The server answer decides the direction: with a count of 10, info "0" leaves 9
                // and any other info leaves 11. The new count is stored on the item only, then
                // code 1754 with info is posted on RxBus2.
                HttpManager.doStart(dataBean.getId(), "4", new BaseNetObserver(AlivcVideoPlayView.class.getSimpleName()) {
                    @Override
                    public void onSuccess(String info, String allData) {
                        JSONObject json = new JSONObject();
                        try {
                            // The count is updated before the JSON puts, so it still changes if a
                            // put throws JSONException.
                            dataBean.setPraisCount(info.equals("0") ? dataBean.getPraisCount() - 1 : dataBean.getPraisCount() + 1);
                            json.put("code", 1754);
                            json.put("value", info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RxBus2.getInstance().post(json);
                        LogUtils.logDebug(AlivcVideoPlayView.class.getSimpleName(), "==>onSuccess:allData==>" + allData);
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        LogUtils.logDebug(AlivcVideoPlayView.class.getSimpleName(), "==>onFailed:allData==>" + msg + ":code:" + code);
                    }
                });
            }
        });

        adapter.setOnCommentClickListener(new VideoAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(int position) {
                // Passes id, praise count and comment count as text; the praise count includes any
                // local change made by earlier praise taps.
                VideoList.DataBean dataBean = (VideoList.DataBean) adapter.getData().get(position);
                showDialogListener.onShowDialog(String.valueOf(dataBean.getId()), String.valueOf(dataBean.getPraisCount()), String.valueOf(dataBean.getCommentCount()));
            }
        });

        adapter.setOnFollowClickListener(new VideoAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int authorId) {
                // The toast reads unfollowed when info is "0" and followed otherwise, then code
                // 513 with info is posted on RxBus2.
                HttpManager.doFollow(authorId, new BaseNetObserver(AlivcVideoPlayView.class.getSimpleName()) {
                    @Override
                    public void onSuccess(String info, String allData) {
                        String msg = "已关注";
                        if (info.equals("0")) {
                            msg = "取消关注";
                        }
                        ToastUtils.showToast(context, msg);
                        JSONObject json = new JSONObject();
                        try {
                            json.put("code", 513);
                            json.put("value", info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RxBus2.getInstance().post(json);
                        LogUtils.logDebug(AlivcVideoPlayView.class.getSimpleName(), "onClickFollow==>" + allData);
                    }

                    @Override
                    public void onFailed(String msg, int code) {

                        LogUtils.logDebug(AlivcVideoPlayView.class.getSimpleName(), "onClickFollow==>" + msg + code);
                    }
                });
            }
        });
    }

    /**
     * Does nothing before the first showProgressDialog; resetting to 0 makes the next show start
     * empty.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressView.setProgress(0);
            progressDialog.dismiss();
        }
    }

    /**
     * Requires an earlier showProgressDialog, since that is where progressView is created.
     */
    public void setClireProgress(int currentProgress) {
        progressView.setProgress(currentProgress);
    }

    /**
     * A full-width bar 5 pixels high, held 4dp above the bottom edge.
     */
    private void addLoadingView() {
        loadingView = new LoadingView(context);
        FrameLayout.LayoutParams layoutParams
                = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5);
        layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(getContext(), 4));
        layoutParams.gravity = Gravity.BOTTOM;

        addView(loadingView, layoutParams);
    }

    private void addContentView(View view) {
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Copies the beans into a List<VideoItem>, which compiles only because DataBean is a VideoItem
     * subtype, then replaces the list's videos and stops the loading bar.
     */
    public void setVideos(List<VideoList.DataBean> dataBeans) {
        List<VideoItem> list = new ArrayList<>();
        list.addAll(dataBeans);
        listView.setVideos(list);
        loadingView.stopLoading();
    }

    /**
     * Inserts the videos at index in the list's current sequence, then stops the loading bar.
     */
    public void addVideosAt(List<VideoList.DataBean> video, int index) {
        List<VideoItem> list = new ArrayList<>();
        list.addAll(video);
        listView.addVideosAt(list, index);
        loadingView.stopLoading();
    }

    /**
     * Adds the videos after the current ones, for load-more results, then stops the loading bar.
     */
    public void appendVideos(List<VideoList.DataBean> video) {
        List<VideoItem> list = new ArrayList<>();
        list.addAll(video);
        listView.appendVideos(list);
        loadingView.stopLoading();
    }

    public void setOnRefreshDataListener(AlivcVideoListView.OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Tells the list it is in the foreground again; onPause sets the opposite flag.
     */
    public void onResume() {
        listView.setOnBackground(false);
    }

    public boolean isReady() {
        return listView.isReady();
    }

    public void refresh() {
        listView.refresh();
    }

    public void onLoadFinished() {
        loadingView.stopLoading();
        listView.onLoadFinished();
    }

    public void onPause() {
        listView.setOnBackground(true);
    }

    /**
     * Clears context, which the tap, share and network callbacks here use, so call it only when
     * the view is being discarded.
     */
    public void release() {
        context = null;
        if (downloader != null) {
            downloader.setOnCompletionListener(null);
            downloader.setOnErrorListener(null);
            downloader.setOnProgressListener(null);
            downloader.setOnPreparedListener(null);
            downloader.release();
            downloader = null;
        }
    }


    public void onStop() {
        loadingView.stopLoading();
        listView.onStop();
    }


    /**
     * Prefers fragmentActivity, then the view's context if it is a FragmentActivity, and returns
     * null otherwise.
     */
    private FragmentManager getFragmentManager() {
        if (null != fragmentActivity) {
            return fragmentActivity.getSupportFragmentManager();
        }
        FragmentManager fm = null;
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            fm = ((FragmentActivity) context).getSupportFragmentManager();
        }
        return fm;
    }

    public void setOnVideoDeleteListener(VideoDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnShowDialogListener(ShowDialogListener listener) {
        this.showDialogListener = listener;
    }

    public void closeList() {
        listView.closeList();
    }

    /**
     * 分享视频
     *
     * @param name    分享出去的平台名
     * @param videoId 视频id
     */
    private void shareVideo(String name, String url, String videoId) {
        // Only the QQ and QZone names or the Wechat and WechatMoments names get share parameters;
        // for any other name the listener is still set but share is never called.
        Platform.ShareParams shareParams = null;
        if (name.equals(QQ.NAME) || name.equals(QZone.NAME)) {
            shareParams = ShareHelper.buildQQShareParams(url);

        } else if (name.equals(Wechat.NAME) || name.equals(WechatMoments.NAME)) {
            shareParams = ShareHelper.buildWechatShareParams(url);
        }
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // On completion the video id is parsed as an int for the share report and again
                // for the count refresh, so it must be numeric text or parseInt throws
                // NumberFormatException.
                HttpManager.doShare(Integer.parseInt(videoId), new BaseNetObserver(AlivcVideoPlayView.class.getSimpleName()) {
                    @Override
                    public void onSuccess(String info, String allData) {
                        updateShareCount(Integer.parseInt(videoId));
                        LogUtils.logDebug(AlivcVideoPlayView.class.getSimpleName(), "doShare" + allData);
                    }

                    @Override
                    public void onFailed(String msg, int code) {

                    }
                });
                // The toast is shown at once, without waiting for the share report to finish.
                ToastUtils.showToast(context, platform.getName() + "分享成功");

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showToast(context, platform.getName() + "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showToast(context, platform.getName() + "取消分享");
            }
        });
        if (shareParams != null) {
            platform.share(shareParams);
        }

    }

    /**
     * 更新分享次数
     */
    private void updateShareCount(int shareVideoId) {
        // Fetches the video's details, parses info with Gson into a DataBean, and posts code 5123
        // with its share count on RxBus2; failures are ignored.
        HttpManager.getVideoDetail(shareVideoId, new BaseNetObserver(AlivcVideoPlayView.class.getSimpleName()) {
            @Override
            public void onSuccess(String info, String allData) {
                Gson gson = new Gson();
                VideoList.DataBean data = gson.fromJson(info, VideoList.DataBean.class);
                int shareCount = data.getShareCount();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", 5123);
                    jsonObject.put("value", shareCount);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RxBus2.getInstance().post(jsonObject);
            }

            @Override
            public void onFailed(String msg, int code) {
            }
        });
    }

    /**
     * Receives the item's video id and its record id, both read at delete time from the item at
     * selectedPosition.
     */
    public interface VideoDeleteListener {
        void onVideoDelete(String videoId, String id);
    }

    /**
     * Receives the item id, praise count and comment count, all converted to text.
     */
    public interface ShowDialogListener {
        void onShowDialog(String videoId, String praiseCount, String commentCount);

    }
}
