/*
 * A bottom sheet fragment for one short video. Each row dismisses the sheet first and then calls
 * its listener, if one is set: share rows pass the share SDK platform name, and the copy, download
 * and delete rows call their own callbacks. Delete is shown only when setOwner(true) was called
 * before the view is created. onStart stretches the dialog window across the bottom of the screen.
 */
package com.miberex.edu.video.menu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.miberex.edu.R;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Bottom sheet of a short video: share to a platform, copy the link, save the video, and delete
 * it when it is the user's own. Each choice closes the sheet.
 */
public class ShareDialog extends DialogFragment {

    /**
     * Any listener may be null; the matching row then only closes the sheet.
     */
    private OnActionListener mActionListener;
    private OnShareListener mShareListener;
    private OnCopyLinkListener mCopyLinkListener;
    /**
     * Read only in onCreateView, so a change after the view exists has no effect until the view is
     * created again.
     */
    private boolean mOwner;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is shown embedded rather than as a dialog.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_video_share, container, false);
        share(view, R.id.dialog_video_share_wx_tv, Wechat.NAME);
        share(view, R.id.dialog_video_share_wxcircle_tv, WechatMoments.NAME);
        share(view, R.id.dialog_video_share_qq_tv, QQ.NAME);
        share(view, R.id.dialog_video_share_qzone_tv, QZone.NAME);
        view.findViewById(R.id.dialog_video_share_copy_tv).setOnClickListener(v -> {
            // Dismissing before the callback lets the listener open another dialog or screen
            // without this sheet staying on top.
            dismiss();
            if (mCopyLinkListener != null) {
                mCopyLinkListener.onCopyLink();
            }
        });
        view.findViewById(R.id.dialog_video_share_download_tv).setOnClickListener(v -> {
            dismiss();
            if (mActionListener != null) {
                mActionListener.onDownload();
            }
        });
        View delete = view.findViewById(R.id.dialog_video_share_delete_tv);
        // GONE also removes the row's space, so the sheet has no gap for other users' videos.
        delete.setVisibility(mOwner ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            dismiss();
            if (mActionListener != null) {
                mActionListener.onDelete();
            }
        });
        view.findViewById(R.id.dialog_video_share_cancel_tv).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is set up in onStart because the dialog and its window exist by then; a null
        // dialog or window leaves the layout as it is.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * Binds one platform row; the name is captured so that each row reports its own platform.
     */
    private void share(View root, int id, final String platformName) {
        root.findViewById(id).setOnClickListener(v -> {
            dismiss();
            if (mShareListener != null) {
                mShareListener.onShare(platformName);
            }
        });
    }

    /**
     * The user's own video can be deleted.
     */
    public void setOwner(boolean owner) {
        this.mOwner = owner;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.mActionListener = listener;
    }

    public void setOnShareListener(OnShareListener listener) {
        this.mShareListener = listener;
    }

    public void setOnCopyLinkListener(OnCopyLinkListener listener) {
        this.mCopyLinkListener = listener;
    }

    public interface OnActionListener {
        void onDownload();

        void onDelete();
    }

    public interface OnShareListener {
        void onShare(String platformName);
    }

    public interface OnCopyLinkListener {
        void onCopyLink();
    }
}
