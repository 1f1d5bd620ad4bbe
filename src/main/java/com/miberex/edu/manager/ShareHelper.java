/*
 * Builds ShareSDK parameters that share a video address as a web page under a fixed title, and
 * copies the address to the clipboard with a short notice.
 */
package com.miberex.edu.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.miberex.edu.R;
import com.miberex.edu.util.ToastUtils;

import cn.sharesdk.framework.Platform;

/**
 * What a short video is shared as: a web page that plays it.
 */
public class ShareHelper {

    public static Platform.ShareParams buildQQShareParams(String url) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle("分享视频");
        // This builder fills titleUrl, while the WeChat builder fills url; both also repeat the
        // address as the text.
        params.setTitleUrl(url);
        params.setText(url);
        return params;
    }

    public static Platform.ShareParams buildWechatShareParams(String url) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle("分享视频");
        params.setUrl(url);
        params.setText(url);
        return params;
    }

    public static void copyLink(Context context, String url) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null; in that case nothing is copied and no toast appears.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), url));
            ToastUtils.showToast(context, "链接已复制");
        }
    }
}
