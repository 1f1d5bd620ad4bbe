/*
 * Shares a course or a post as a link to a web page that carries its identity and id.
 * showShareDialog without a platform lists four platforms and passes the chosen name to
 * shareToPlatform. shareToPlatform builds the link, sets the title and both URL fields, attaches a
 * listener that toasts the outcome, and then starts the share. A null platform name sends the flow
 * back to the dialog.
 */
package com.miberex.edu.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a course (identity "-1") or a post (its identity "0" course homework, "1" dynamic,
 * "2" trial homework) through ShareSDK. Without a platform name the share sheet asks for one.
 */
public class ShareUtils {

    /**
     * Labels and names are parallel arrays: the dialog's index which selects
     * PLATFORM_NAMES[which], so both arrays must keep the same order and length.
     */
    private static final String[] PLATFORM_LABELS = {"微信", "朋友圈", "QQ", "QQ空间"};
    private static final String[] PLATFORM_NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME};

    /**
     * The page that is shared, on the host of the app's own web pages.
     */
    private static final String SHARE_PAGE = "http://www.learning-app.example/share.html";

    public static void showShareDialog(final Context context, final String identity, final int id) {
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(PLATFORM_LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareToPlatform(PLATFORM_NAMES[which], context, identity, id);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Only forwards to shareToPlatform, so a null platformName opens the dialog.
     */
    public static void showShareDialog(String platformName, Context context, String identity, int id) {
        shareToPlatform(platformName, context, identity, id);
    }

    /**
     * Shares to the named platform; a null name shows the share sheet first.
     */
    public static void shareToPlatform(String platformName, final Context context, String identity, int id) {
        if (platformName == null) {
            showShareDialog(context, identity, id);
            return;
        }
        // For example, identity "1" and id 42 give SHARE_PAGE followed by "?identity=1&id=42";
        // both values are appended as they are.
        String url = SHARE_PAGE + "?identity=" + identity + "&id=" + id;
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        shareParams.setTitle(context.getString(R.string.app_name));
        // titleUrl and url both get the link, so a platform that reads either field opens the same
        // page.
        shareParams.setTitleUrl(url);
        shareParams.setUrl(url);
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener must be attached before share is called, because the outcome arrives later
        // through these callbacks and not as a return value.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                // Each callback only shows a toast with the platform's name; the result map is
                // ignored and nothing goes back to the caller.
                XToast.normal(context, platform.getName() + "分享成功").show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                XToast.normal(context, platform.getName() + "分享失败").show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                XToast.normal(context, platform.getName() + "取消分享").show();
            }
        });
        platform.share(shareParams);
    }
}
