/*
 * Lets the user pick one local video to publish. On start it sizes the picker tile and, if no user
 * is logged in, opens the login screen for a result; any result other than RESULT_OK finishes this
 * screen. A tap on the tile opens a video-only gallery, asking for storage permission first if
 * needed. Once a video is chosen, a tap opens it through PictureSelector instead, and the delete
 * view clears the choice. The chosen item lives in mCheckedMedia, which onActivityResult sets and
 * the delete branch clears.
 */
package com.miberex.edu.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.SPUtils;
import com.miberex.edu.util.WidgetUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SendVideoActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks{

    @BindView(R.id.act_send_video_lay)
    public View mPictureLay;
    @BindView(R.id.act_send_video_iv)
    public ImageView mImageView;
    @BindView(R.id.act_send_video_del_tv)
    public View mDeleteTv;

    /**
     * Null means nothing is chosen. This field decides whether a tile tap opens the gallery or the
     * chosen video.
     */
    private LocalMedia mCheckedMedia;


    /**
     * The two request codes keep the results apart: 100 for the storage permission request and
     * 1000 for the login result. The gallery uses PictureConfig.CHOOSE_REQUEST.
     */
    private static final int PERM_CODE_STORAGE = 100;
    private static final int REQUEST_CODE_LOGIN = 1000;
    /**
     * 启动视频分享页
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SendVideoActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_video;
    }

    @Override
    protected String getTitleString() {
        return "发布视频";
    }

    @Override
    protected void initView() {
        // Fits five square tiles per row between two side margins with four 8dp gaps. For example,
        // with a 1080 px screen, 45 px margins and 24 px gaps, (1080 - 90 - 96) / 5 = 178 px after
        // integer division.
        int widthPx = (WidgetUtils.getScreenWidth() - WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_15)) * 2 - WidgetUtils.dip2px(8) * 4) / 5;
        mPictureLay.getLayoutParams().width = widthPx;
        mPictureLay.getLayoutParams().height = widthPx;

        // The result comes back in onActivityResult under REQUEST_CODE_LOGIN, which closes this
        // screen unless login returns RESULT_OK.
        if(SPUtils.isNotLogin()){
            LoginActivity.launch(mActivity, REQUEST_CODE_LOGIN);
        }
    }

    @Override
    protected IBasePresenter bindPresenter() {
        return null;
    }


    @OnClick({R.id.act_send_video_lay, R.id.act_send_video_del_tv})
    public void onViewClick(View view){
        if(RAUtils.isNotLegal()){
            return;
        }

        int id = view.getId();
        if (R.id.act_send_video_lay == id) {
            if (mCheckedMedia != null) {
               PictureSelector.create(mActivity).externalPictureVideo(mCheckedMedia.getPath());
            } else {
                // When permission is missing, EasyPermissions asks for it with code 100. The
                // @AfterPermissionGranted annotation on toGalley runs it again once every storage
                // permission is granted, so the gallery opens without a second tap.
                if (EasyPermissions.hasPermissions(mActivity, Defines.PERMISSION_STORAGE)) {
                    toGalley();
                } else {
                    EasyPermissions.requestPermissions(mActivity, "选择视频需要存储权限", PERM_CODE_STORAGE, Defines.PERMISSION_STORAGE);
                }
            }
        } else if (R.id.act_send_video_del_tv == id) {
            // Returns the tile to its empty state: clears the selection, restores the add
            // placeholder and hides the delete view.
            mCheckedMedia = null;
            GlideUtils.loader(R.mipmap.ic_add_picture, mImageView, R.mipmap.ic_add_picture);
            WidgetUtils.setViewVisible(mDeleteTv, false);
        }
    }

    /**
     * Opens a video-only picker with no camera entry. The picked items return to onActivityResult
     * under PictureConfig.CHOOSE_REQUEST.
     */
    @AfterPermissionGranted(PERM_CODE_STORAGE)
    private void toGalley() {
        //进入相册
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(false)// 是否显示拍照按钮
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // method and the granted and denied callbacks.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PictureConfig.CHOOSE_REQUEST == requestCode) {
            if(Activity.RESULT_OK == resultCode){
                // Only the first returned item is kept. A cancelled pick or an empty list leaves
                // any earlier choice and its thumbnail unchanged.
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias != null && medias.size() > 0) {
                    mCheckedMedia = medias.get(0);
                    LogUtils.showLog("onActivityResult", "path=" +mCheckedMedia.getPath());
                    GlideUtils.loader(mCheckedMedia.getPath(), mImageView);
                    WidgetUtils.setViewVisible(mDeleteTv, true);
                }
            }
        }else if(REQUEST_CODE_LOGIN == requestCode){
            // Backing out of login or any other non-OK result closes this screen, so it stays open
            // only after a successful login.
            if(Activity.RESULT_OK != resultCode){
                finish();
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
