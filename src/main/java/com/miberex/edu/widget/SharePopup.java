/*
 * Shows a full-width share panel at the bottom of the screen and turns each tap on a share entry
 * into an integer share code for one callback. The caller builds it with an activity, an anchor
 * view and the callback, then calls displayDialog to show it. The isPictureType flag toggles the
 * copy-link and download rows. changeCollectionDisplay can be called at any time to swap the
 * collect icon and label between its two states.
 */
package com.miberex.edu.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.util.WidgetUtils;

/**
 * 视频分享的popup类
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {
    /**
     * Codes passed to OnShareCallBack.onShare; the seven values 0 to 6 are distinct, so a receiver
     * can switch on them.
     */
    public static final int SHARE_TYPE_WX = 0;//微信
    public static final int SHARE_TYPE_WXCIRCLE = 1;//微信朋友圈
    public static final int SHARE_TYPE_QQ = 2;//QQ
    public static final int SHARE_TYPE_QQZONE = 3;//QQ空间
    public static final int SHARE_TYPE_COLLECTION = 4;//收藏
    public static final int SHARE_TYPE_COPY = 5;//复制链接
    public static final int SHARE_TYPE_DOWNLOAD = 6;//下载

    /**
     * The activity resolves drawables in changeCollectionDisplay, and the parent view only anchors
     * showAtLocation.
     */
    private Activity mActivity;
    private View mParentView;
    private OnShareCallBack mCallBack;
    /**
     * Kept as fields, unlike the other entries, because changeCollectionDisplay updates them after
     * construction.
     */
    private ImageView mShareCollectIv;
    private TextView mShareCollectTv;

    @SuppressLint("WrongConstant")
    public SharePopup(Activity context, View parenView, boolean isPictureType, OnShareCallBack clickCallBack) {
        super(context);
        mActivity = context;
        mParentView = parenView;
        mCallBack = clickCallBack;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_video_share_lay, null);
        setContentView(contentView);
        View wx_iv = contentView.findViewById(R.id.pop_video_share_wx_iv);
        View wx_circle_iv = contentView.findViewById(R.id.pop_video_share_wxcircle_iv);
        View qq_iv = contentView.findViewById(R.id.pop_video_share_qq_iv);
        View qzone_iv = contentView.findViewById(R.id.pop_video_share_qqzone_iv);
        View copyLay = contentView.findViewById(R.id.pop_video_share_copy_lay);
        View copy_iv = contentView.findViewById(R.id.pop_video_share_copy_iv);
        View downloadLay = contentView.findViewById(R.id.pop_video_share_download_lay);
        View download_iv = contentView.findViewById(R.id.pop_video_share_download_iv);
        mShareCollectIv = contentView.findViewById(R.id.pop_video_share_collect_iv);
        mShareCollectTv = contentView.findViewById(R.id.pop_video_share_collect_tv);

        // The copy-link and download rows are toggled as whole layouts by isPictureType; listeners
        // are still attached to their inner icons below.
        WidgetUtils.setViewVisible(copyLay, isPictureType);
        WidgetUtils.setViewVisible(downloadLay, isPictureType);

        wx_iv.setOnClickListener(this);
        wx_circle_iv.setOnClickListener(this);
        qq_iv.setOnClickListener(this);
        qzone_iv.setOnClickListener(this);
        copy_iv.setOnClickListener(this);
        download_iv.setOnClickListener(this);
        mShareCollectIv.setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.dialog_bot_top_anim_style);
        // A non-null background drawable, together with focusable and outside-touchable, lets the
        // popup close on an outside touch or the back key on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // The second setSoftInputMode call replaces the first, so only SOFT_INPUT_ADJUST_RESIZE is
        // in effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so tapping the collect icon sends SHARE_TYPE_COLLECTION (4). A
        // view whose id is not listed falls through and sends nothing.
        int vId = v.getId();
        if (R.id.pop_video_share_wx_iv == vId) {
            shareByType(SHARE_TYPE_WX);
        } else if (R.id.pop_video_share_wxcircle_iv == vId) {
            shareByType(SHARE_TYPE_WXCIRCLE);
        } else if (R.id.pop_video_share_qq_iv == vId) {
            shareByType(SHARE_TYPE_QQ);
        } else if (R.id.pop_video_share_qqzone_iv == vId) {
            shareByType(SHARE_TYPE_QQZONE);
        } else if (R.id.pop_video_share_copy_iv == vId) {
            shareByType(SHARE_TYPE_COPY);
        } else if (R.id.pop_video_share_download_iv == vId) {
            shareByType(SHARE_TYPE_DOWNLOAD);
        } else if (R.id.pop_video_share_collect_iv == vId) {
            shareByType(SHARE_TYPE_COLLECTION);
        }
    }

    /**
     * The null check lets a popup built without a callback open and close, with taps simply
     * dropped.
     */
    private void shareByType(int shareType) {
        if (mCallBack != null) {
            mCallBack.onShare(shareType);
        }
    }

    public interface OnShareCallBack {
        void onShare(int shareType);
    }

    /**
     * Gravity.BOTTOM with zero offsets places the full-width popup flush with the bottom of the
     * anchor's window, entering through dialog_bot_top_anim_style.
     */
    public void displayDialog() {
        showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * True shows the checked icon with the cancel-collect label, and false shows the normal icon
     * with the collect label.
     */
    public void changeCollectionDisplay(boolean isCollection) {
        if (mShareCollectIv != null) {
            mShareCollectIv.setImageDrawable(mActivity.getResources().getDrawable(isCollection ? R.mipmap.ic_collection_checked : R.mipmap.ic_collection_normal));
            mShareCollectTv.setText(isCollection ? "取消收藏" : "收藏");
        }
    }
}
