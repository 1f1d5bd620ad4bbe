// Stand-in for PictureSelector 2.5 support build (com.luck.picture.lib, not served here): the option
// chain of a pick request. forResult starts the system picker (ACTION_GET_CONTENT) or camera
// (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE). Options that only shape the library's own gallery
// screens (span count, preview, zoom, sound, crop, engine, ...) are taken and have no effect here.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector mSelector;
    private final int mChooseMode;
    private final boolean mCamera;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mMaxSelectNum = 9;
    private float mQueryMaxFileSize;
    private File mCameraFile;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        mSelector = selector;
        mChooseMode = chooseMode;
        mCamera = camera;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** Files larger than this many MB are left out of the result; 0 means no limit. */
    public PictureSelectionModel queryMaxFileSize(float megabytes) {
        mQueryMaxFileSize = megabytes;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean enable) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean enable) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    /** The system picker cannot preselect; the result replaces the selection as before. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        return this;
    }

    int getChooseMode() {
        return mChooseMode;
    }

    boolean isCameraRequest() {
        return mCamera;
    }

    File getCameraFile() {
        return mCameraFile;
    }

    int getMaxCount() {
        return mSelectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, mMaxSelectNum);
    }

    float getQueryMaxFileSize() {
        return mQueryMaxFileSize;
    }

    /** Starts the system picker or camera; the result comes to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        Intent intent;
        if (mCamera) {
            boolean video = mChooseMode == PictureMimeType.ofVideo();
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            if (!video) {
                File file = new File(PictureFileUtils.getCacheDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
                try {
                    Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mCameraFile = file;
                } catch (RuntimeException e) {
                    // No FileProvider covers the cache folder: the camera returns a small bitmap instead.
                    mCameraFile = null;
                }
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mChooseMode == PictureMimeType.ofVideo() ? "video/*"
                    : mChooseMode == PictureMimeType.ofAudio() ? "audio/*" : "image/*");
            if (getMaxCount() > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        PictureSelector.setLastRequest(this);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows the media at position in an outside viewer app. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String mimeType = media.getMimeType();
        if (mimeType == null || !mimeType.contains("/")) {
            mimeType = "image/*";
        }
        PictureSelector.view(mSelector.getActivity(), media.getPath(), mimeType);
    }
}
