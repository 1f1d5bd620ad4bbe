/*
 * Settings screen that sends row taps to other screens, logs the user out, and checks for and
 * downloads app updates. A tap on the version row first reads the downloader's status, then asks
 * the server for the latest version. If that version is newer, an update dialog is built. The
 * dialog either installs an APK already saved at apkPath or, once storage permission is held,
 * starts a download through AnyRunnDownload. The download listener drives the progress bar and
 * installs the file when it completes. The version check and the download callbacks write
 * downloadUrl, latestVersion, apkPath and downloadStatus, and the dialog reads them.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.UpdataApkBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.AnyRunnDownload;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.ui.activity.AboutUsActivity;
import com.miberex.edu.ui.activity.ChangePassActivity;
import com.miberex.edu.util.AppManager;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.FileUtils2;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.widget.SettingsItemView;
import com.luck.picture.lib.tools.ScreenUtils;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Version row. initData fills in the installed version name and sets its red dot, and each
     * update-check result sets the dot again.
     */
    @BindView(R.id.updata_version)
    SettingsItemView mVersionName;
    private Dialog updateDialog;
    private HorizontalProgressView progressBar;
    private LinearLayout messageLayout;
    private AnyRunnDownload downloader;
    private String downloadUrl;
    /**
     * Stays "" until a check succeeds. It is part of both the APK file name and the task name that
     * the download callbacks match, so it must not change during a download.
     */
    private String latestVersion = "";
    /**
     * Prefix of both the saved APK file name and the expected task name in the download callbacks,
     * so both uses must stay in step.
     */
    private String appName = "示例学堂";
    /**
     * Rebuilt on every successful check. If a file already exists here, showUpdateDialog installs
     * it instead of downloading.
     */
    private String apkPath;
    /**
     * Requested together; checkStoragePermission returns true only when both are held.
     */
    String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Links the EasyPermissions request to the denial toast in onPermissionsDenied.
     */
    private static final int storagePermissionRequestCode = 1001;
    /**
     * Last known downloader status. It is refreshed on a version-row tap, in initView, and in
     * every task callback. When it is 4, the dialog shows the progress bar instead of the message,
     * and no new download starts.
     */
    private int downloadStatus;

    /**
     * Opens the screen from any context with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        String versionName = MyApp.getVersionName(context);
        mVersionName.setVersionName(versionName);
        // The red dot is hidden only when the stored "versionname" preference equals the installed
        // version name; any other value shows it.
        if (SPUtils.getInstance().getString("versionname").equals(MyApp.getVersionName(context))) {
            mVersionName.setReddot2Vis(View.GONE);
        } else {
            mVersionName.setReddot2Vis(View.VISIBLE);
        }
        // initView reads downloader without a null check, so initData must run before any update
        // dialog is built.
        downloader = new AnyRunnDownload(context);
    }

    @OnClick({R.id.act_setting_change_pass_lay, R.id.act_setting_help_lay, R.id.act_setting_about_lay,
            R.id.act_setting_logout_lay, R.id.updata_phone, R.id.updata_version, R.id.written_off})
    public void onViewClicked(View view) {
        // Taps that ClickThrottle reports as rapid are dropped before any navigation or network
        // call.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.act_setting_change_pass_lay:
                ChangePassActivity.launch(context);
                break;
            case R.id.act_setting_help_lay:
                HelpCenterActivity.start(context);
                break;
            case R.id.act_setting_about_lay:
                AboutUsActivity.launch(context);
                break;
            case R.id.act_setting_logout_lay:
                // Order: the login screen starts, the logout request is sent, this screen
                // finishes, and only then are the stored token and user info removed.
                startActivity(new Intent(this, LoginAcivitys.class));
                logout();
                finish();
                SPUtils.getInstance().remove("user_token");
                SPUtils.getInstance().clearUserInfo();
                break;
            case R.id.updata_version:
                if (downloader != null) {
                    // Refreshed before the check so that a dialog opened during a running download
                    // shows progress instead of the download button.
                    downloadStatus = downloader.getStatus();
                }
                checkUpdate();
                break;
            case R.id.updata_phone:
                UpdateUserInfo.start(context, "修改手机号", 3, "");
                break;
            case R.id.written_off:
                KeFuActivity.launch(context, "注销账号");
                break;
        }
    }

    /**
     * 登出
     */
    private void logout() {
        // Both outcomes are only logged, so the local logout in onViewClicked goes ahead whatever
        // the server answers.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 2);
        HttpManager.requestData_Token("http://api.example/logout", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String msg, String response) {
                LogUtils.logDebug(className, "logout:" + response);
            }

            @Override
            public void onFailed(String errorMsg, int errorNo) {
                LogUtils.logDebug(className, "logoutmsg:" + errorMsg);
            }
        });
    }

    /**
     * 检测检更新
     */
    private void checkUpdate() {
        // Sends the installed version name. On success, the first callback argument, not response,
        // is parsed as UpdataApkBean.
        HttpManager.requestData_Version("http://api.example/api/free/getAndroid", MyApp.getVersionName(context), new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String response) {
                Gson gson = new Gson();
                UpdataApkBean updataApkBean = gson.fromJson(s, UpdataApkBean.class);
                latestVersion = updataApkBean.getVersion();
                String versionName = MyApp.getVersionName(context);
                downloadUrl = updataApkBean.getDownloadPath();
                // A missing log becomes "", so the replace call in showUpdateDialog gets a
                // non-null string.
                String log = "";
                if (updataApkBean.getLog() != null) {
                    log = updataApkBean.getLog();
                }
                // For example, latestVersion "2.1.0" gives <external storage>/exampleapp/apk/ +
                // appName + "2.1.0.apk".
                apkPath = Environment.getExternalStorageDirectory().getPath() + "/exampleapp/apk/" + appName + latestVersion + ".apk";
                // Equal version strings count as up to date without any numeric parsing.
                if (latestVersion.equals(versionName)) {
                    com.xuexiang.xui.widget.toast.XToast.normal(context, "当前已是最新版本").show();
                    mVersionName.setReddot2Vis(View.GONE);
                } else
                    try {
                        // Dots are removed and the digits compared as integers: "1.2.3" becomes
                        // 123 and "1.3.0" becomes 130. Since 123 < 130, the red dot is shown and
                        // the dialog opens.
                        int latestNumber = Integer.parseInt(latestVersion.replace(".", ""));
                        int versionNumber = Integer.parseInt(versionName.replace(".", ""));
                        if (versionNumber >= latestNumber) {
                            com.xuexiang.xui.widget.toast.XToast.normal(context, "当前已是最新版本").show();
                            mVersionName.setReddot2Vis(View.GONE);
                        } else {
                            mVersionName.setReddot2Vis(View.VISIBLE);
                            showUpdateDialog(downloadUrl, latestVersion, log);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }

            @Override
            public void onFailed(String errorMsg, int errorNo) {
                // A failed check is only logged; the user sees nothing.
                LogUtils.logDebug(className, "" + errorMsg);
            }
        });
    }

    //初始化
    public View initView() {
        //创建dialog
        updateDialog = new Dialog(context, R.style.custom_dialog);
        // Each call creates a new Dialog and replaces updateDialog, messageLayout and progressBar.
        // Listeners registered earlier act on whatever these fields hold when they fire.
        LayoutInflater inflater = LayoutInflater.from(context);
        //获取布局
        View updataView = inflater.inflate(R.layout.dialog_updata, null);
        updateDialog.setContentView(updataView);
        // Back and outside taps cannot dismiss it. Only the close button, download completion or
        // the install path in showUpdateDialog do.
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setCancelable(false);
        messageLayout = updataView.findViewById(R.id.updata_message);
        progressBar = updataView.findViewById(R.id.progress_bar);
        //初次进入时检查一次状态，如果进行下载，按钮隐藏
        downloadStatus = downloader.getStatus();
        // A download already at status 4 hides the message and button area and shows the progress
        // bar from the start.
        if (downloadStatus == 4) {
            messageLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        View colse = updataView.findViewById(R.id.close);
        View updataLay = updataView.findViewById(R.id.updata_lay);
        View dialog_class_sign_up_top_iv = updataView.findViewById(R.id.dialog_class_sign_up_top_iv);
        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        // Example: a 1080 px screen gives width 1080*3/4 = 810 and a header height of
        // (int)(810/2.18) = 371.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int width = (int) (screenWidth * 3 / 4);
        int hight = (int) (width / 2.18f);
        dialog_class_sign_up_top_iv.getLayoutParams().height = hight;
        updataLay.getLayoutParams().width = width;
        return updataView;
    }


    /**
     * Builds a fresh dialog, titles it with the new version and fills the text area from editText.
     * It is shown only when no APK for that version exists yet.
     */
    private void showUpdateDialog(String url, String appVersionName, String editText) {
        View view = initView();
        View copy = view.findViewById(R.id.dialog_class_sign_copy_tv);
        TextView dialog_class_sign_copy_tv = (TextView) view.findViewById(R.id.message_title);
        dialog_class_sign_copy_tv.setText("发现新版本 v" + appVersionName);
        //检查本地是否有新的下载文件。
        boolean fileExists = FileUtils2.fileExists(apkPath);
        // The APK for this version is already saved, so it is installed at once. The dialog is
        // dismissed without being shown and the download button is never wired.
        if (fileExists) {
            installApk(apkPath, context);
            updateDialog.dismiss();
            return;
        } else {
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When permission is missing, a request is made and this tap stops. The user
                    // must tap again after granting.
                    boolean granted = checkStoragePermission();
                    if (!granted) {
                        return;
                    }
                    // The progress bar replaces the message even if no new download starts below.
                    messageLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    LogUtils.logLongWithTag(className, "mState==>" + downloadStatus);
                    // Only downloadStatus can differ here. At 4, the tap merely shows the progress
                    // bar and no second download starts.
                    if (granted && !fileExists && downloadStatus != 4) {
                        // Downloads url into apkPath, the file that the completion callback
                        // installs.
                        downloader.start(apkPath, url);

                        downloader.setOnDownLoadListener(new AnyRunnDownload.DownloadListener() {
                            @Override
                            public void onTaskRunning(DownloadTask task) {
                                String key = task.getKey();
                                String taskName = task.getTaskName();
                                downloadStatus = task.getState();
                                String name = appName + latestVersion + ".apk";
                                // Events count only when the key equals downloadUrl and the task
                                // name is appName + latestVersion + ".apk"; other tasks only
                                // update downloadStatus.
                                if (key.equals(downloadUrl) && name.equals(taskName)) {
                                    messageLayout.setVisibility(View.GONE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    progressBar.setProgress(task.getPercent());
                                }
                            }

                            @Override
                            public void onTaskComplete(DownloadTask task) {
                                String key = task.getKey();
                                String taskName = task.getTaskName();
                                downloadStatus = task.getState();
                                String name = appName + latestVersion + ".apk";
                                if (key.equals(downloadUrl) && name.equals(taskName)) {
                                    com.xuexiang.xui.widget.toast.XToast.success(MyApp.getInstance().getApplicationContext(), "下载完成").show();
                                    LogUtils.logDebug(className, "running=taskComplete==" + task.getPercent());
                                    // Dismiss, install the saved APK, then unregister the
                                    // downloader's listener.
                                    updateDialog.dismiss();
                                    installApk(apkPath, context);
                                    downloader.unRegister();
                                }
                            }
                        });

                    }
                }
            });
        }
        // A download that was already running when the dialog opened gets a listener with no key
        // filter. It mirrors progress into this new dialog and on completion only dismisses it,
        // without installing.
        if (downloadStatus == 4) {
            downloader.setOnDownLoadListener(new AnyRunnDownload.DownloadListener() {
                @Override
                public void onTaskRunning(DownloadTask task) {
                    messageLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(task.getPercent());
                }

                @Override
                public void onTaskComplete(DownloadTask task) {
                    updateDialog.dismiss();
                }
            });
        }
        TextView dialog_class_sign_wx_tv = (TextView) view.findViewById(R.id.dialog_class_sign_wx_tv);
        // Each "/" in the server log text becomes a line break, so "Fix A/Fix B" shows on two
        // lines.
        dialog_class_sign_wx_tv.setText(editText.replace("/", "\n"));
        // Guards against calling show on a dialog that is already showing.
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * 检查存储权限
     */
    private boolean checkStoragePermission() {
        // Returns true only when both permissions are held. Otherwise it starts a system request,
        // returns false, and the answer comes back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(activity, storagePermissions)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(activity, "需要存储权限", storagePermissionRequestCode, storagePermissions);
            return false;
        }
    }

    /**
     * A grant triggers nothing; the user taps the download button again.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The toast appears only for this screen's storage request code.
        if (storagePermissionRequestCode == requestCode) {
            ToastUtils.showToast(activity, "请打开存储权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

}
