/*
 * Lets the user pick one video from the gallery and shows it in a square tile. initData sizes the
 * tile and, when there is no login token, opens the login screen for a result. Any login result
 * other than RESULT_OK closes this screen. Tapping the tile previews the chosen video, or else
 * opens the gallery after asking for storage permission when needed; the delete view clears the
 * choice. The gallery returns through onActivityResult, which keeps the first selected item and
 * loads it into the image view.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.UserSession;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择视频
 */
public class SendVideoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_STORAGE = 100;
    /**
     * Checked in onActivityResult to tell the login result apart from the gallery result.
     */
    private static final int REQUEST_CODE_LOGIN = 1000;

    public static void start(Context context) {
        Intent intent = new Intent(context, SendVideoActivity.class);
        context.startActivity(intent);
    }


    @BindView(R.id.act_send_video_lay)
    public View mPictureLay;
    @BindView(R.id.act_send_video_iv)
    public ImageView mImageView;
    @BindView(R.id.act_send_video_del_tv)
    public View mDeleteTv;

    /**
     * Null means nothing is picked. It decides whether a tile tap previews the video or opens the
     * gallery.
     */
    private LocalMedia selectedMedia;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "发布视频";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_video;
    }

    @Override
    protected void initData() {
        // Width is (screen width − 2 × the dp_15 margin − 4 × 8 dp) / 5 with integer division, and
        // the height matches it to make a square. Example: with 45 px margins and 24 px gaps on a
        // 1080 px screen, (1080 − 90 − 96) / 5 = 178 px.
        int pictureWidth = (ViewUtils.getScreenWidth() - ViewUtils.dpToPx(ViewUtils.getIntFromResource(context, R.dimen.dp_15)) * 2 - ViewUtils.dpToPx(8.0F) * 4) / 5;
        mPictureLay.getLayoutParams().width = pictureWidth;
        mPictureLay.getLayoutParams().height = pictureWidth;
        // If login cannot be started, the error is only printed and the screen stays open without
        // a token.
        if (UserSession.isTokenEmpty()) {
            try {
                LoginActivity.start(activity, REQUEST_CODE_LOGIN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.act_send_video_del_tv, R.id.act_send_video_lay})
    public void onViewClick(View view) {
        if (ClickThrottle.isRapidClick()) return;

        int viewId = view.getId();
        if (R.id.act_send_video_lay == viewId) {
            // With a video already chosen, the tile previews it instead of reopening the gallery.
            if (selectedMedia != null) {
                PictureSelector.create(activity).externalPictureVideo(selectedMedia.getPath());
            } else if (EasyPermissions.hasPermissions(activity, Constants.STORAGE_PERMISSIONS)) {
                toGalley();
            } else {
                // Once permission is granted, EasyPermissions calls toGalley through
                // @AfterPermissionGranted.
                EasyPermissions.requestPermissions(activity, "选择视频需要存储权限", REQUEST_CODE_STORAGE, Constants.STORAGE_PERMISSIONS);
            }
        } else if (R.id.act_send_video_del_tv == viewId) {
            selectedMedia = null;
            // Restores the placeholder image and hides the delete view.
            ImageLoader.loadImage(R.mipmap.ic_add_picture, mImageView, R.mipmap.ic_add_picture);
            ViewUtils.setVisibleOrGone(mDeleteTv, false);
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_STORAGE)
    private void toGalley() {
        // Opens the gallery with videos only and no camera entry. The pick comes back to
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .isCamera(false)
                .openClickSound(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can run the annotated method and the callbacks
        // below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            if (RESULT_OK == resultCode) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first item is kept. An empty or null result leaves the previous choice
                // in place.
                if (selectList != null && selectList.size() > 0) {
                    selectedMedia = selectList.get(0);

                    LogUtils.logLongWithTag("onActivityResult", "path=" + selectedMedia.getPath());
                    ImageLoader.loadImageNoTransition(selectedMedia.getPath(), mImageView);
                    ViewUtils.setVisibleOrGone(mDeleteTv, true);
                }
            }
        } else if (REQUEST_CODE_LOGIN == requestCode) {
            // Leaving login without RESULT_OK, for example by pressing Back, closes this screen
            // too.
            if (RESULT_OK != resultCode) {
                finish();
            }
        }
    }
}
