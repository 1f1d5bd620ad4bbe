/*
 * Shows a dimmed overlay with the cover image, a spinner and a status text while a publish runs.
 * startPublish sets the uploading flag, shows the overlay and posts the outcome to the
 * upload-complete listener through the view's message queue, so the caller hears it only after
 * startPublish has returned. The caller ends the run with onPublishSuccess or onPublishFailed,
 * which clear the flag and hide the overlay; until one of them is called, isUploading stays true.
 */
package com.miberex.edu.video.publish.publish;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miberex.edu.util.ToastUtils;

/**
 * Covers the screen while a recorded video is published: its cover, a spinner and the state.
 * The video and its cover go to the Aliyun VOD addresses the server hands out; that service is
 * not reachable here, so an upload ends in onUploadFailed.
 */
public class AlivcVideoPublishView extends FrameLayout {

    /**
     * The only child kept in a field, so that startPublish can change the status text after
     * construction.
     */
    private final TextView mStateTv;
    private UploadCompleteListener mUploadCompleteListener;
    private AuthInfoExpiredListener mAuthInfoExpiredListener;
    /**
     * Set by startPublish and cleared only by onPublishSuccess or onPublishFailed; the posted
     * listener call does not clear it.
     */
    private boolean mUploading;

    public AlivcVideoPublishView(Context context) {
        this(context, null);
    }

    public AlivcVideoPublishView(Context context, String coverPath) {
        super(context);
        // The alpha byte 0xCC leaves the black about 80% opaque, so the screen below stays faintly
        // visible.
        setBackgroundColor(0xCC000000);
        // A clickable view consumes the touches it receives, so taps on the overlay do not reach
        // the views beneath it.
        setClickable(true);
        ImageView coverIv = new ImageView(context);
        coverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (coverPath != null) {
            // decodeFile returns null for a file it cannot decode, and the cover then stays empty.
            coverIv.setImageBitmap(BitmapFactory.decodeFile(coverPath));
        }
        addView(coverIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout stateLay = new LinearLayout(context);
        stateLay.setOrientation(LinearLayout.VERTICAL);
        stateLay.setGravity(Gravity.CENTER_HORIZONTAL);
        stateLay.addView(new ProgressBar(context));
        mStateTv = new TextView(context);
        mStateTv.setTextColor(0xFFFFFFFF);
        stateLay.addView(mStateTv);
        addView(stateLay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnUploadCompleteListener(UploadCompleteListener listener) {
        this.mUploadCompleteListener = listener;
    }

    /**
     * Heard when the upload addresses are refused as expired.
     */
    public void setOnAuthInfoExpiredListener(AuthInfoExpiredListener listener) {
        this.mAuthInfoExpiredListener = listener;
    }

    public void startPublish(String sourceVideoPath, String outputVideoPath, final String videoId,
                             String uploadAddress, String uploadAuth, String title, String coverPath,
                             String imageId, String imageUrl, String imageUploadAddress, String imageUploadAuth) {
        mUploading = true;
        setVisibility(VISIBLE);
        mStateTv.setText("正在发布…");
        // The listener field is read when the posted work runs, not now, so a listener set right
        // after startPublish still hears the outcome; with none set, nothing is told and the
        // overlay stays up.
        post(() -> {
            if (mUploadCompleteListener != null) {
                mUploadCompleteListener.onUploadFailed(videoId, "：视频上传服务不可用");
            }
        });
    }

    public boolean isUploading() {
        return mUploading;
    }

    public void onPublishSuccess() {
        mUploading = false;
        setVisibility(GONE);
    }

    public void onPublishFailed(String message) {
        mUploading = false;
        // The message is shown first, then the overlay is hidden.
        ToastUtils.showToast(getContext(), message);
        setVisibility(GONE);
    }
}
