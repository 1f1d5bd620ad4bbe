/*
 * Shows a full-width share panel at the bottom of the screen. Clicks on its icons are mapped from
 * view id to a SHARE_ constant and passed to the ShareListener. The copy and download rows are
 * toggled together by a constructor flag. The collect icon and label are refreshed through
 * updateCollectState, and showAtBottom opens the panel in the anchor view's window.
 */
package com.miberex.edu.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.util.ViewUtils;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * These values are what ShareListener.onShare receives, one per clickable icon.
     */
    public static final int SHARE_WECHAT = 0;
    public static final int SHARE_WECHAT_CIRCLE = 1;
    public static final int SHARE_QQ = 2;
    public static final int SHARE_QZONE = 3;
    public static final int SHARE_COLLECT = 4;
    public static final int SHARE_COPY = 5;
    public static final int SHARE_DOWNLOAD = 6;

    private Activity activity;
    private View anchorView;
    private ImageView collectIcon;
    private TextView collectText;
    private ShareListener listener;

    @SuppressLint("WrongConstant")
    public SharePopupWindow(Activity activity, View anchorView, boolean showCopyAndDownload, ShareListener listener) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;
        this.listener = listener;
        // Inflated without a parent, so the popup's size comes from setWidth and setHeight below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_video_share_lay, null);
        setContentView(contentView);
        View wx = contentView.findViewById(R.id.pop_video_share_wx_iv);
        View wxCircle = contentView.findViewById(R.id.pop_video_share_wxcircle_iv);
        View qq = contentView.findViewById(R.id.pop_video_share_qq_iv);
        View qqZone = contentView.findViewById(R.id.pop_video_share_qqzone_iv);
        View copyLay = contentView.findViewById(R.id.pop_video_share_copy_lay);
        View copy = contentView.findViewById(R.id.pop_video_share_copy_iv);
        View downloadLay = contentView.findViewById(R.id.pop_video_share_download_lay);
        View download = contentView.findViewById(R.id.pop_video_share_download_iv);
        collectIcon = (ImageView) contentView.findViewById(R.id.pop_video_share_collect_iv);
        collectText = (TextView) contentView.findViewById(R.id.pop_video_share_collect_tv);

        // Both layouts follow the same flag, so copy and download appear together or not at all.
        ViewUtils.setVisibleOrGone(copyLay, showCopyAndDownload);
        ViewUtils.setVisibleOrGone(downloadLay, showCopyAndDownload);

        wx.setOnClickListener(this);
        wxCircle.setOnClickListener(this);
        qq.setOnClickListener(this);
        qqZone.setOnClickListener(this);
        // Listeners go on the icons, not their layouts, and the collect text has none, so only the
        // icons react to taps.
        copy.setOnClickListener(this);
        download.setOnClickListener(this);
        collectIcon.setOnClickListener(this);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.dialog_bot_top_anim_style);
        // Together with setFocusable and setOutsideTouchable, the non-null background lets a touch
        // outside the panel dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Only the last value set is kept, so the popup uses SOFT_INPUT_ADJUST_RESIZE.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        // The id is matched against each icon in turn; any other id does nothing.
        int id = v.getId();
        if (R.id.pop_video_share_wx_iv == id) {
            dispatchShare(SHARE_WECHAT);
        } else if (R.id.pop_video_share_wxcircle_iv == id) {
            dispatchShare(SHARE_WECHAT_CIRCLE);
        } else if (R.id.pop_video_share_qq_iv == id) {
            dispatchShare(SHARE_QQ);
        } else if (R.id.pop_video_share_qqzone_iv == id) {
            dispatchShare(SHARE_QZONE);
        } else if (R.id.pop_video_share_copy_iv == id) {
            dispatchShare(SHARE_COPY);
        } else if (R.id.pop_video_share_download_iv == id) {
            dispatchShare(SHARE_DOWNLOAD);
        } else if (R.id.pop_video_share_collect_iv == id) {
            dispatchShare(SHARE_COLLECT);
        }
    }

    /**
     * With a null listener, clicks are ignored.
     */
    private void dispatchShare(int shareId) {
        if (listener != null) {
            listener.onShare(shareId);
        }
    }

    /**
     * anchorView only supplies the window; the panel sits at the bottom edge with zero x and y
     * offsets.
     */
    public void showAtBottom() {
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Swaps both the icon and the label, showing the cancel-collect text when collected and the
     * collect text otherwise.
     */
    public void updateCollectState(boolean isCollected) {
        if (collectIcon != null) {
            collectIcon.setImageDrawable(activity.getResources().getDrawable(isCollected ? R.mipmap.ic_collection_checked : R.mipmap.ic_collection_normal));
            collectText.setText(isCollected ? "取消收藏" : "收藏");
        }
    }

    /**
     * Receives one of the SHARE_ constants for each tapped icon.
     */
    public interface ShareListener {
        void onShare(int type);
    }
}
