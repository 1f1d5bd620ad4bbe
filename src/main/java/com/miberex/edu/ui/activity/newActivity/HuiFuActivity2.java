/*
 * Shows one comment, taken from the "item" intent extra, as a header above a paged list of its
 * second-level replies loaded from the server, and lets the user like the comment or a reply, open
 * an author's profile, preview the comment's picture and post a reply with an optional single
 * image. initData reads the extras, sets up the adapter, loads page one and wires the row
 * listeners. A reply runs showCommentPopup, then uploadImagesThenComment when an image is picked,
 * then submitSecondComment, which reloads the list from page one. Picking an image runs from the
 * popup's picture button through the storage permission check to openPictureSelector, and
 * onActivityResult fills selectedFiles. secondComments, pageNum and the
 * selectedMedia/selectedFiles pair are shared by the loading, refresh and posting paths.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberex.edu.R;
import com.miberex.edu.adapter.CommentSecondAdapter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.CommentSecondBean;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.WorkInfoCommentBean;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.widget.AddCommentPopup;
import com.miberex.edu.widget.ImageEngineProvider;
import com.miberex.edu.widget.PageTransformer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;
import com.vanniktech.emoji.EmojiPopup;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class HuiFuActivity2 extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swfresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ic_userHead)
    ImageView mIcUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.add_comment)
    ImageView mAddComment;
    @BindView(R.id.iv_thumbs)
    ImageView mIvThumbs;
    @BindView(R.id.tv_contents)
    EmojiEditText mTvContents;
    @BindView(R.id.commentpic)
    ImageView mCommentpic;
    @BindView(R.id.ed_comment)
    TextView mEdComment;
    @BindView(R.id.parent)
    RelativeLayout mParent;
    /**
     * Accumulates every page loaded so far and is handed whole to the adapter after each load; it
     * is cleared before a reload from page one.
     */
    private ArrayList<CommentSecondBean.DataDTO> secondComments = new ArrayList<>();
    private WorkInfoCommentBean.DataBean commentData;
    private String commentId;
    private CommentSecondAdapter secondAdapter;
    private AddCommentPopup commentPopup;
    /**
     * Passed to EasyPermissions when storage access is requested and matched again in
     * onPermissionsDenied.
     */
    private final int permissionRequestCode = 13;
    /**
     * Holds the picker's last result and is passed back to the picker so the previous choice shows
     * as selected.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * One-based page index sent with each list request; load-more raises it, and refresh or a
     * posted reply sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * When non-empty, sending a reply uploads these files first; it is rebuilt in onActivityResult
     * and cleared after a successful post.
     */
    private List<File> selectedFiles = new ArrayList<>();
    /**
     * Built by setUpEmojiPopup and toggled by the popup's emoji button, so that button depends on
     * the popup having been opened through onViewClicked.
     */
    private EmojiPopup emojiPopup;
    /**
     * The item must be Serializable, because initData reads it back with getSerializableExtra and
     * casts it to the bean type.
     */
    public static void start(Context context, String id, WorkInfoCommentBean.DataBean item) {
        Intent starter = new Intent(context, HuiFuActivity2.class);
        starter.putExtra("id", id);
        starter.putExtra("item", item);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_fu2;
    }

    @Override
    protected String getTitleText() {
        return "回复";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        commentId = getIntent().getStringExtra("id");
        commentData = (WorkInfoCommentBean.DataBean) getIntent().getSerializableExtra("item");
        secondAdapter = new CommentSecondAdapter();
        // Vertical scrolling is turned off on the list itself, so the RecyclerView does not scroll
        // its rows on its own.
        mRecycle.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycle.setAdapter(secondAdapter);
        loadSecondComments();
        setUpListeners();
    }

    /**
     * Requests the page given by pageNum at 10 rows per page. On success the page is appended, so
     * after page 1 returns 10 rows and page 2 returns 4 the list shows 14. Both refresh and
     * load-more are finished in both outcomes because this one method serves both gestures.
     */
    private void loadSecondComments() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", commentId);
        hashMap.put("page", pageNum);
        hashMap.put("size", 10);
        requestDataWithToken("http://api.example/api/free/square/detail/comment/detail/secondLevel/list", hashMap,
                new BaseNetObserver(className) {
                    @Override
                    public void onSuccess(String success, String result) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        CommentSecondBean bean = (CommentSecondBean) GsonUtil.fromJson2(result, CommentSecondBean.class);
                        List<CommentSecondBean.DataDTO> data = bean.getData();
                        secondComments.addAll(data);
                        // The whole accumulated list is passed, not just the new page, so the
                        // adapter shows every page loaded so far.
                        secondAdapter.setNewData(secondComments);
                        // The header is drawn from the intent's comment bean, not from this
                        // response, so it only repeats the same values on each load.
                        bindHeader();
                        LogUtils.logDebug(className, "getTwoPingLun:" + result);
                    }

                    @Override
                    public void onFailed(String result, int code) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        LogUtils.logDebug(className, "getTwoPingLun:" + result);
                    }
                });
    }

    private void bindHeader() {
        if (StringUtils.isNotEmpty(commentData.getAuthAvatar())) {
            ImageLoader.loadCircleImage(commentData.getAuthAvatar(), mIcUserHead);
        }
        if (StringUtils.isEmpty(commentData.getCommentPic())) {
            mCommentpic.setVisibility(View.GONE);
        } else {
            mCommentpic.setVisibility(View.VISIBLE);
            ImageLoader.loadImageNoTransition(commentData.getCommentPic(), mCommentpic);
        }
        // Only an isPraise of 1 shows the filled icon; any other value shows the outline.
        mIvThumbs.setImageResource(commentData.getIsPraise() == 1 ? R.mipmap.thumbs_up_fill : R.mipmap.thumbs_up);
        mTvUserName.setText(commentData.getAuthName());
        mTvTime.setText(commentData.getCreateTime());
        mTvContents.setText(commentData.getContent());
    }

    private void setUpListeners() {
        secondAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentSecondBean.DataDTO item = (CommentSecondBean.DataDTO) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_thumbs: {
                        // Toggles the like on this reply. The server's success string is parsed as
                        // the new isPraise value, so a non-numeric string makes Integer.parseInt
                        // throw. A failure leaves the row unchanged.
                        HttpManager.doStart(String.valueOf(item.getId()), "7", new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String success, String result) {
                                item.setIsPraise(Integer.parseInt(success));
                                // Passing the item as a payload rebinds only this row instead of
                                // the whole list.
                                adapter.notifyItemChanged(position, item);
                            }

                            @Override
                            public void onFailed(String result, int code) {

                            }
                        });
                    }
                    break;
                }
            }
        });

        secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentSecondBean.DataDTO item = (CommentSecondBean.DataDTO) adapter.getItem(position);
                // Tapping anywhere else on a row opens MyselfDateActivity for that reply's author
                // id.
                MyselfDateActivity.start(context, item.getAuthId());
            }
        });
    }


    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition is called right after finish so the closing animation applies
        // to this exit; 0 means no entering animation for the screen underneath.
        overridePendingTransition(0, R.anim.activity_close_up_down);
    }


    /**
     * These clicks reach this method through the generated binding class's debounced listeners.
     */
    @OnClick({R.id.iv_thumbs,R.id.ed_comment,R.id.commentpic,R.id.ic_userHead, R.id.tv_user_name, R.id.tv_time, R.id.add_comment})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ic_userHead:
            case R.id.tv_user_name:
            case R.id.tv_time:
                MyselfDateActivity.start(context, commentData.getAuthId());
                break;
            case R.id.commentpic:
                // Only null is checked here, but bindHeader hides this view when the picture
                // string is empty, so a hidden thumbnail gets no taps.
                if (commentData.getCommentPic()!=null) {
                    previewImage2(commentData.getCommentPic(),mCommentpic);
                }
                break;
            case R.id.add_comment:
            case R.id.ed_comment:
                // The comment's own id becomes the parent id of the reply. setUpEmojiPopup runs
                // after the popup exists because it builds on the popup's edit text, and the emoji
                // popup is rebuilt on every tap.
                showCommentPopup(String.valueOf(commentData.getId()));
                if (commentPopup != null) {
                    commentPopup.setHint("回复" + commentData.getAuthName());
                }
                setUpEmojiPopup();
                break;
            case R.id.iv_thumbs:
                // Likes the header comment using the id from the intent extra. On success the
                // parsed value updates the bean and the icon is set by the same rule bindHeader
                // uses.
                HttpManager.doStart(String.valueOf(commentId), "7", new BaseNetObserver(className) {
                    @Override
                    public void onSuccess(String success, String result) {
                        commentData.setIsPraise(Integer.parseInt(success));
                        mIvThumbs.setImageResource(commentData.getIsPraise() == 1 ? R.mipmap.thumbs_up_fill : R.mipmap.thumbs_up);
                    }

                    @Override
                    public void onFailed(String result, int code) {

                    }
                });
                break;
        }
    }

    /**
     * The popup is created once and reused, so its callback keeps the id passed on the first call;
     * later calls only show it again. In this class every call passes the same comment id.
     */
    public void showCommentPopup(String id) {
        if (commentPopup == null) {
            commentPopup = new AddCommentPopup(activity, mParent, new AddCommentPopup.CommentCallback() {
                @Override
                public void commentCallBack(View v, String commentText) {
                    switch (v.getId()) {
                        case R.id.picture:
                            // If storage permission is missing, only the request is made;
                            // onPermissionsGranted does nothing, so after granting the user taps
                            // the picture button again to open the gallery.
                            if (EasyPermissions.hasPermissions(activity, Constants.STORAGE_PERMISSIONS)) {
                                openPictureSelector();
                            } else {
                                EasyPermissions.requestPermissions(activity, "需要存储权限",
                                        permissionRequestCode, Constants.STORAGE_PERMISSIONS);
                            }
                            break;
                        case R.id.emjio:
                            emojiPopup.toggle();
                            break;
                        case R.id.popup_add_comment_send_tv:
                            // With an image picked, the upload runs first and the reply is posted
                            // from its callback; otherwise the reply is posted at once with no
                            // image.
                            if (selectedFiles.size() > 0) {
                                uploadImagesThenComment(commentText, id);
                            } else {
                                submitSecondComment(commentText, null, id);
                            }
                            break;
                    }
                }
            });
        }
        commentPopup.showPopup();
    }


    private void setUpEmojiPopup() {
        if (commentPopup != null) {
            LogUtils.logLong("****setUpEmojiPopup");
            // Built on mParent with the popup's edit text as input. The shown and dismissed
            // listeners swap the popup's button between a keyboard icon and a smiley icon; the
            // other listeners only log.
            emojiPopup = EmojiPopup.Builder.fromRootView(mParent)
                    .setOnEmojiBackspaceClickListener((com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener) view -> onBackClick(view))
                    .setOnEmojiClickListener((com.vanniktech.emoji.listeners.OnEmojiClickListener) (view, emoji) -> onEmojiClicked(view, emoji))
                    .setOnEmojiPopupShownListener((com.vanniktech.emoji.listeners.OnEmojiPopupShownListener) () -> showKeyboardIcon()).setOnSoftKeyboardOpenListener((OnSoftKeyboardOpenListener) height -> onKeyboardOpened(height))
                    .setOnEmojiPopupDismissListener((OnEmojiPopupDismissListener) () -> showSmileyIcon()).setOnSoftKeyboardCloseListener((com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener) () -> onKeyboardClosed())
                    .setKeyboardAnimationStyle(R.style.emoji_fade_animation_style).setPageTransformer(new PageTransformer()).build(commentPopup.getEditText());
        }
    }


    private void onBackClick(View view) {
        Log.d(className, "Clicked on Backspace");
    }

    private void onEmojiClicked(EmojiImageView imageView, Emoji emoji) {
        Log.d(className, "Clicked on emoji");
    }

    private void showKeyboardIcon() {
        commentPopup.setEmojiIcon(R.drawable.ic_keyboard);
    }

    private void onKeyboardOpened(int keyHeight) {
        Log.d(className, "Opened soft keyboard");
    }

    private void showSmileyIcon() {
        commentPopup.setEmojiIcon(R.drawable.emoji_ios_category_smileysandpeople);

    }


    private void onKeyboardClosed() {
        Log.d(className, "Closed soft keyboard");

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    public void openPictureSelector() {
        // Opens the image-only gallery with camera capture allowed and at most one selection, even
        // though multiple-selection mode is set. selectedMedia marks the previous choice, and the
        // result returns in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isOriginalImageControl(false)
                .enableCrop(false)
                .queryMaxFileSize(5)
                .selectionMedia(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    private void uploadImagesThenComment(String commentText, String id) {
        // The loading indicator is turned off when the upload fails or in submitSecondComment's callbacks.
        setLoadingVisible(true);
        // The upload's success string is passed on as the image URL for the reply.
        HttpManager.uploadImage(selectedFiles, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String success, String result) {
                submitSecondComment(commentText, success, id);
            }

            @Override
            public void onFailed(String result, int code) {
                setLoadingVisible(false);
                ToastUtils.showToast(activity, "图片上传失败");
            }
        });

    }

    /**
     * Two overloads of addSecondComment are chosen by whether imageUrl is null. Both send the
     * reply text, the intent's comment id, the comment bean's id and parentId.
     */
    private void submitSecondComment(String commentText, String imageUrl, String parentId) {
        BaseNetObserver netObserver = new BaseNetObserver(className) {
            @Override
            public void onSuccess(String success, String result) {
                // The input is cleared and the popup closed, then the list restarts from the
                // first page and is reloaded.
                commentPopup.clearInput();
                commentPopup.dismiss();
                pageNum = 1;
                // The rows are cleared and the adapter notified before the reload starts, so old
                // replies are not shown while the new first page is fetched.
                secondComments.clear();
                secondAdapter.notifyDataSetChanged();
                loadSecondComments();
                // The selection is cleared so the next reply starts without an image unless one is
                // picked again.
                selectedFiles.clear();
                selectedMedia.clear();
                setLoadingVisible(false);
                LogUtils.logLong("addSecondComment" + result);
            }

            @Override
            public void onFailed(String result, int code) {
                setLoadingVisible(false);
                ToastUtils.showToast(activity, "回复失败");
            }
        };
        if (imageUrl == null) {
            HttpManager.addSecondComment(commentText, String.valueOf(commentId), String.valueOf(commentData.getId()), parentId, netObserver);
        } else {
            HttpManager.addSecondComment(imageUrl, commentText, String.valueOf(commentId), String.valueOf(commentData.getId()), parentId, netObserver);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker leaves the previous selection as it was.
        if (-1 == resultCode) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Files are rebuilt from scratch so they match only the latest picker result.
                    selectedFiles.clear();
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        LocalMedia localMedia = selectedMedia.get(i);
                        String path = "";
                        // The file path is read from a different LocalMedia field depending on the
                        // picture library's Android Q check.
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            path = localMedia.getAndroidQToPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        File file = new File(path);
                        selectedFiles.add(file);
                    }
                    LogUtils.logLong("***" + selectedFiles.size());
                    break;
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            // A denial only shows a toast; tapping the picture button asks again.
            case permissionRequestCode: {
                ToastUtils.showToast(activity, "禁止了存储权限，图库功能不可用，请打开存储权限");
            }
            break;
        }
    }

    /**
     * Opens a full-screen preview of one picture. The thumbnail's on-screen rectangle is stored in
     * the image info, and it stays an empty Rect when view is null. Any exception is printed and
     * swallowed, so a failed preview leaves the screen unchanged.
     */
    private void previewImage2(String url, ImageView view) {

        try {
            ImageViewInfo imageInfo = new ImageViewInfo(url);
            Rect bounds = new Rect();
            if (view != null) {
                view.getGlobalVisibleRect(bounds);
            }
            imageInfo.setBounds(bounds);
            imageInfo.setUrl(url);
            com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.from((Activity) context)
                    .setImg(imageInfo)
                    .setCurrentIndex(0)
                    .setType(com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.IndicatorType.Dot)
                    .setSingleFling(false)
                    .start();

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Sets the refresh header's update time and relative time format, then wires the gestures.
     * Pull-to-refresh goes back to page 1, clears the rows and reloads. Load-more moves to the
     * next page, and loadSecondComments appends it.
     */
    public void setUpRefreshHeader() {
        ClassicsHeader header = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis()));
        header.setTimeFormat(new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA));
        // This second setTimeFormat call replaces the SimpleDateFormat set on the line above.
        header.setTimeFormat(new RelativeDateFormat("更新于 %s"));
        ImageView arrowView = (ImageView) header.findViewById(3);
        Drawable arrowDrawable = arrowView.getDrawable();
        if (arrowDrawable instanceof LayerDrawable) {
            arrowDrawable = ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                secondComments.clear();
                loadSecondComments();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                loadSecondComments();
            }
        });
    }
}
