/*
 * Shows a paged short-video feed and lets the user delete a video, open comments and start
 * recording, and it reports Aria download progress on the player view. Pages come from
 * requestVideoList, where the shared loadingMore and pageIndex fields decide whether the list
 * starts again at page 1 and replaces the feed, or asks for the next page and appends it.
 * initViews wires the player callbacks, the permission check, the RxBus subscription and the Aria
 * registration. Integer codes posted on RxBus drive loading, refresh and the record menu, and
 * visibility gates some of those codes.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.aliyun.svideo.base.Constants;
import com.aliyun.svideo.common.widget.AlivcCustomAlertDialog;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.aliyun.svideo.recorder.bean.RenderingMode;
import com.aliyun.svideo.recorder.util.RecordCommon;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.aliplay.NetMonitor;
import com.miberex.edu.base.AppConfig;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.VideoList;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.BaseObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MySmallVideoActivity;
import com.miberex.edu.ui.fragment.dialogfragment.DialogFragmentPingLun;
import com.miberex.edu.video.AlivcVideoPlayView;
import com.miberex.edu.video.menu.VideoMenu;
import com.miberex.edu.video.videolist.AlivcVideoListView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class VideoFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
	@BindView(R.id.video_play)
	AlivcVideoPlayView mVideoPlay;
	@BindView(R.id.fl_content)
	FrameLayout mFlContent;
	private NetMonitor netMonitor;
	/**
	 * Replaced by a fresh VideoMenu each time setupRecordMenu runs, which happens just before
	 * every show().
	 */
	private VideoMenu actionMenu;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_video;
	}

	@Override
	protected void initViews(View view) {
		// The listener holds the fragment through a WeakReference, so the player view does not
		// keep the fragment alive.
		mVideoPlay.setOnRefreshDataListener(new VideoListListener(this));
		mVideoPlay.onResume();
		checkStoragePermission();
		initOutputPath();
		RecordCommon.copyRace(context);
		initNetMonitor();
		subscribeRxBus();
		setupDeleteListener();
		// Registers this fragment with Aria so download events reach the @Download methods below
		// through the listener proxy class.
		Aria.download(this).register();

		mVideoPlay.setOnShowDialogListener(new AlivcVideoPlayView.ShowDialogListener() {

                    @Override
                    public void onShowDialog(String ID, String DianZan, String Song) {

                        // The listener's third argument is passed on as the comment count and the
                        // second as the like count.
                        showCommentDialog(ID,DianZan,Song);
                    }
                });
	}
	private int currentIndex = -1;

	/**
	 * 1-based page number of the last request; a refresh sets it to 1 and each load-more adds 1.
	 */
	private int pageIndex = 1;
	/**
	 * Written by the list listener before each request, then read both when the page number is
	 * computed and in onSuccess to choose between replacing and appending.
	 */
	private boolean loadingMore = false;

	private static class VideoListListener implements AlivcVideoListView.OnRefreshListener {
		WeakReference<VideoFragment> fragmentRef;

		VideoListListener(VideoFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onRefresh() {
			// If the fragment has already been collected, the refresh event is ignored.
			VideoFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.loadingMore = false;
				fragment.requestVideoList();
			}
		}

		@Override
		public void onLoadMore() {
			VideoFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.loadingMore = true;
				fragment.requestVideoList();
			}
		}
	}

	private void requestVideoList() {
		// Example: a refresh always asks for page 1; a load-more after page 2 asks for page 3.
		pageIndex = !loadingMore ? 1 : pageIndex + 1;
		HashMap<String, Object> map = new HashMap<>();
		map.put("page", pageIndex);
		// The page is sent as an integer and the page size as the string "3".
		map.put("size", "3");
		HttpManager.requestData_Token("https://api.videoapp.example/api/free/smallVideo/list", map, new BaseNetObserver(className) {

			@Override
			public void onSuccess(String message, String json) {
				// The whole response body is parsed with Gson into VideoList, and the video
				// entries are read from getData().
				VideoList videoList = new Gson().fromJson(json, VideoList.class);
				List<VideoList.DataBean> videos = videoList.getData();
				if (!loadingMore) {
					// A refresh replaces the player's list; a load-more adds the new page after
					// the videos already shown.
					mVideoPlay.setVideos(videos);
				} else {
					mVideoPlay.appendVideos(videos);
				}
				LogUtils.logDebug(className, "VideoList:" + json);
			}

			@Override
			public void onFailed(String s, int code) {
				// A failed request stops the player as well as logging the code and message.
				mVideoPlay.onStop();
				LogUtils.logDebug(className, "VideoListcode:" + code+s);
			}
		});

	}

	public void initNetMonitor() {
		netMonitor = new NetMonitor(context);
		netMonitor.setNetStateCallback(new NetStateListener(this));
	}

	/**
	 * Both callbacks only log; neither changes the player or the list.
	 */
	private static class NetStateListener implements NetMonitor.NetStateCallback {
		private WeakReference<VideoFragment> fragmentRef;

		NetStateListener(VideoFragment fragment) {
			this.fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void onNetReconnected(boolean isWifi) {
			if (isWifi) {
				Log.e("Test", "onReNetConnected......");
			}
		}

		@Override
		public void onNetDisconnected() {
			VideoFragment playActivity = fragmentRef.get();
			Log.e("Test", "onNetUnConnected......");
		}
	}

	private String outputFileName = "";//合成视频名称
	private String outputFilePath = "";//合成视频路径


	private void initOutputPath() {
		// The current time in milliseconds is used as a prefix, so each call produces a new output
		// name.
		outputFileName = System.currentTimeMillis() + "_output_compose_video.mp4";
		// The full path is the SDK's storage directory, the separator and the generated name.
		outputFilePath = Constants.SDCardConstants.getDir(context) + AppConfig.FILE_SEPARATOR + outputFileName;
	}

	/**
	 * 危险权限申请
	 */
	String[] permissions = new String[]{
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};

	/**
	 * Returns at once. On false, a request with code 1001 was started, and its result comes back
	 * through onPermissionsGranted() or onPermissionsDenied().
	 */
	private boolean checkStoragePermission() {
		boolean hasPermission = EasyPermissions.hasPermissions(activity, permissions);
		if (hasPermission) {
			return true;
		} else {
			// Request code 1001 must match the check in onPermissionsDenied, or the denial toast
			// will not be shown.
			EasyPermissions.requestPermissions(activity, "需要存储权限", 1001, permissions);

			return false;
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Only denials of the storage request started above produce the toast.
		if (1001 == requestCode) {
			ToastUtils.showToast(activity, "请打开存储权限");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// This forwarding is what makes EasyPermissions call onPermissionsGranted() and onPermissionsDenied().
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	private void setupDeleteListener() {
		mVideoPlay.setOnVideoDeleteListener(new AlivcVideoPlayView.VideoDeleteListener() {
			@Override
			public void onVideoDelete(String videoId, String recordId) {
				showDeleteConfirm(videoId, recordId);
			}
		});
	}

	private void showDeleteConfirm(final String videoId, final String recordId) {
		new AlivcCustomAlertDialog.Builder(context).setNoIcon(true)
				.setMessage(getResources().getString(R.string.alivc_little_main_dialog_content_delete))
				.setDialogClickListener("", "", new AlivcCustomAlertDialog.OnDialogClickListener() {
					@Override
					public void onConfirm() {
						// Only the confirm button deletes; cancelling leaves the list as it is.
						requestDeleteVideo(videoId, recordId);
					}

					@Override
					public void onCancel() {

					}
				}).create().show();
	}

	private void requestDeleteVideo(String videoId, String recordId) {
		// The list is closed before the delete request is sent.
		mVideoPlay.closeList();
		HashMap<String, String> params = new HashMap<>();
		// The record id goes out under the key "id", and the video id under "videoId".
		params.put("id", recordId);
		params.put("videoId", videoId);
		requestDataWithToken("https://api.videoapp.example/api/smallVideo/aliDelete", params, new BaseNetObserver(className) {
			@Override
			public void onSuccess(String message, String json) {

				// After a successful delete, loadingMore and pageIndex are reset so
				// requestVideoList takes the refresh path and reloads the feed from page 1.
				loadingMore = false;
				pageIndex = 1;
				VideoFragment.this.requestVideoList();
				LogUtils.logDebug(className, "requestDeleteVideo==>" + json);
			}

			@Override
			public void onFailed(String message, int code) {
				LogUtils.logDebug(className, "requestDeleteVideo==>" + message + code);
			}
		});
	}
	/**
	 * Tracks the last visibility hint; the RxBus handler reads it to ignore codes 1655 and 1354
	 * while the fragment is hidden.
	 */
	private boolean isVisibleToUser=false;
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		if (isVisibleToUser) {
			//所有业务逻辑写在这里
			boolean ready = mVideoPlay.isReady();
			LogUtils.logDebug(className, "******bbb" + ready);
			if (!ready) {
				mVideoPlay.refresh();
			} else {
				requestVideoList();
			}

		} else {
			if (mVideoPlay != null) {
				// When hidden, the player is told loading has finished; the null check covers
				// hints that arrive before the views are bound.
				mVideoPlay.onLoadFinished();
			}
		}
	}

	private void setupRecordMenu() {
		actionMenu = new VideoMenu(context);
		actionMenu.setVideoMenuListener(new VideoMenu.VideoMenuListener() {
			@Override
			public void onFirstItemClick() {
				// Recording starts only on API level 18 or higher; on older devices the menu item
				// does nothing.
				if (Build.VERSION.SDK_INT >= 18) {
					// The first menu item passes the sign "2" to the recorder, and the second item
					// passes "1".
					startRecord("2");
				}
			}

			@Override
			public void onSecondItemClick() {
				if (Build.VERSION.SDK_INT >= 18) {
					startRecord("1");
				}
			}
		});
	}

	private void startRecord(String sign) {
		// Recording is limited to between 5,000 and 60,000 ms, with a GOP of 5; quality and codec
		// come from AppConfig.RecordConfig.
		AlivcRecordInputParam tempInputParam = new AlivcRecordInputParam.Builder()
				.setResolutionMode(3)
				.setRatioMode(2)
				.setMaxDuration(60 * 1000)
				.setMinDuration(5 * 1000)
				.setVideoQuality(AppConfig.RecordConfig.videoQuality)
				.setGop(5)
				.setVideoCodec(AppConfig.RecordConfig.videoCodec)
				.setVideoRenderingMode(RenderingMode.Race)
				.build();
		AlivcSvideoRecordActivity.startRecord(context, tempInputParam, sign);
	}

	private void subscribeRxBus() {
		// Only Integer events are handled here; each one is cast and passed to handleCode.
		RxBus2.getInstance().toObservable(Integer.class)
				.subscribe(new BaseObserver(className) {
					@Override
					public void onNext(Object o) {
						Integer integer = (Integer) o;
						handleCode(integer);
					}

					/**
					 * 统一 Rxbus 处理
					 * @param code
					 */
					public void handleCode(Integer code) {
						// Code 3655 finishes loading whether or not the fragment is visible.
						if (code == 3655) {
							mVideoPlay.onLoadFinished();
						}
						if (code == 1655&&isVisibleToUser) {
							mVideoPlay.refresh();
						}

						if (code == 1354&&isVisibleToUser) {

							// When SPUtils.isLogin() returns true, the login screen opens; the
							// record menu is reached only on the other branch.
							if (SPUtils.isLogin()){
								startActivity(new Intent(activity, LoginAcivitys.class));
							}else {
								// The menu is shown when there is no publishView, or when it
								// exists but is not uploading; otherwise a toast asks the user to
								// wait.
								if (MySmallVideoActivity.publishView == null) {
									setupRecordMenu();
									actionMenu.show();
								} else{
									if (!MySmallVideoActivity.publishView.isUploading()) {
										setupRecordMenu();
										actionMenu.show();
									}else {
										ToastUtils.showToast(context,"视频正在上传，请稍后再试！");
									}
								}
							}

						}

					}
				});
	}



	/**
	 * These methods receive Aria's download events through the listener proxy; start, running,
	 * cancel, failure and completion also change the player's progress dialog.
	 */
	@Download.onTaskStart
	void onDownloadStart(DownloadTask task) {
		mVideoPlay.showProgressDialog();
		LogUtils.logDebug(className,"running=taskStart=="+task.getPercent());
	}
	@Download.onTaskStop
	void onDownloadStop(DownloadTask task) {
		LogUtils.logDebug(className,"running=taskStop=="+task.getPercent());
	}
	@Download.onTaskCancel
	void onDownloadCancel(DownloadTask task) {
		mVideoPlay.hideProgressDialog();
		LogUtils.logDebug(className,"running=taskCancel=="+task.getPercent());
	}

	@Download.onTaskFail
	void onDownloadFail(DownloadTask task) {
		mVideoPlay.hideProgressDialog();
		LogUtils.logDebug(className,"running==="+task.getPercent());
	}

	@Download.onTaskRunning
	void onDownloadRunning(DownloadTask task) {
		// Each running event shows the dialog again and updates the progress from the task's
		// percent.
		mVideoPlay.showProgressDialog();
		mVideoPlay.setClireProgress(task.getPercent());
		LogUtils.logDebug(className,"running=taskRunning=="+task.getPercent());
	}

	@Download.onTaskComplete
	protected void onDownloadComplete(DownloadTask task) {

		mVideoPlay.hideProgressDialog();
		com.xuexiang.xui.widget.toast.XToast.info(context,"下载完成").show();
		LogUtils.logDebug(className,"running=taskComplete=="+task.getPercent());
	}



    private void showCommentDialog(String id, final String DianZanNum, String PingLunNum) {
        Bundle bundle = new Bundle();
        // The dialog reads the video id, comment count and like count from these bundle keys.
        bundle.putString("id", id);

        bundle.putString("PingLunNum", PingLunNum);
        bundle.putString("DianZanNum", DianZanNum);
        DialogFragmentPingLun myDialogFragment = new DialogFragmentPingLun();
        myDialogFragment.setArguments(bundle);
        myDialogFragment.show(getChildFragmentManager(), "");
        // Each comment count change is posted on RxBus as a JSON object with code 1794 and the new
        // count under "value".
        myDialogFragment.setCountListener(new DialogFragmentPingLun.OnCountChangeListener() {
            @Override
            public void onCountChanged(int PingLunNum) {
               JSONObject obj = new JSONObject();
                try {
                    obj.put("code", 1794);
                    obj.put("value", PingLunNum);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RxBus2.getInstance().post(obj);
            }

		});
	}

}
