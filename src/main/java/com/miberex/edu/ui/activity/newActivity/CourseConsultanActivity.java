/*
 * Shows the user's course advisor image and, when the save button is tapped, downloads that image
 * and then opens WeChat so the user can use it there. initData reads the image URL from shared
 * preferences under "consultan", shows it, and keeps it for the save handler, so it must run
 * before any tap. Saving needs storage permission; without it the tap only asks for permission
 * through EasyPermissions, whose result comes back through onRequestPermissionsResult into the two
 * callbacks. After a grant nothing runs on its own, so the save happens on the next tap. The
 * WeChat launch first passes an install check, and each failure is shown as a toast.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.MediaUtil;
import com.miberex.edu.https.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 专业顾问类
 */

public class CourseConsultanActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_consultan)
    ImageView mIvConsultan;
    @BindView(R.id.bt_save)
    TextView mBtSave;
    /**
     * Created with a null app id and only used here to ask whether WeChat is installed.
     */
    private IWXAPI wxApi;
    private String consultanImageUrl;
    /**
     * Request code sent with the permission request, so onPermissionsDenied can tell its own
     * request from others.
     */
    private final int storagePermissionRequestCode = 1564;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_consultan;
    }

    @Override
    protected void initData() {
        wxApi = WXAPIFactory.createWXAPI(context, null);
        consultanImageUrl = SPUtils.getInstance().getString("consultan");
        ImageLoader.loadImageNoTransition(consultanImageUrl, mIvConsultan);
    }



    @OnClick(R.id.bt_save)
    public void onViewClicked() {
        // The download starts before openWeChat runs its install check, so the image is still
        // saved when WeChat is missing.
        if (EasyPermissions.hasPermissions(activity, Constants.STORAGE_PERMISSIONS)) {
            MediaUtil.downloadImage(context, consultanImageUrl);
            openWeChat();
        } else {
            EasyPermissions.requestPermissions(activity, "需要存储权限",
                    storagePermissionRequestCode, Constants.STORAGE_PERMISSIONS);
        }
    }


    /**
     * Returns true only when the SDK reports WeChat as installed. If the check throws, the
     * exception is printed, a toast asks the user to install or upgrade, and the result is false.
     */
    public boolean initView() {
        try {

            if (!wxApi.isWXAppInstalled()) {
                ToastUtils.showToast(context, "请安装微信客户端再使用!");
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "请安装或者升级微信版本!");
            return false;
        }
    }


    private void openWeChat() {
        if (!initView()) return;
        try {
            // Targets WeChat's launcher activity by explicit component. NEW_TASK opens it in its
            // own task, and a missing component raises ActivityNotFoundException, which becomes a
            // toast.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "检查到您手机没有安装微信，请安装后使用该功能");
        }

    }
    @Override
    protected String getTitleText() {
        return "我的顾问";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //同意授权

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // Toasts only for this screen's storage request code; denials for any other code are
        // ignored.
        if (storagePermissionRequestCode == requestCode) {
            ToastUtils.showToast(activity, "禁止了存储权限，无法保存微信二维码，请打开存储权限");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
