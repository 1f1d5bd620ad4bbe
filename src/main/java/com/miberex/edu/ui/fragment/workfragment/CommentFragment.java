/*
 * Shows the comments on one work item inside WorkInfoActivity: a paged list of user comments
 * fetched for the work id passed in the arguments, plus an optional teacher review block that the
 * host fills in. The paging state (page and the comments list) is shared by loadComments,
 * refreshComments and loadMoreComments; the latter two act only while this fragment is the page
 * the user sees, and they also finish the host's refresh layout. Replies go through one
 * AddCommentPopup that is built on first use. Its send button either uploads the host's selected
 * files first and passes the upload result to submitComment, or submits text only. Storage
 * permission gates the gallery picker.
 */
package com.miberex.edu.ui.fragment.workfragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberex.edu.R;
import com.miberex.edu.adapter.CommentPicAdapter;
import com.miberex.edu.adapter.WorkInfoCommentAdapter;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.WorkInfoBean2;
import com.miberex.edu.bean.WorkInfoCommentBean;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.util.GsonUtil;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.ui.activity.newActivity.HuiFuActivity2;
import com.miberex.edu.ui.activity.newActivity.MyselfDateActivity;
import com.miberex.edu.ui.activity.newActivity.WorkInfoActivity;
import com.miberex.edu.widget.AddCommentPopup;
import com.miberex.edu.widget.ColumnOffsetDecoration;
import com.miberex.edu.widget.ImageEngineProvider;
import com.miberex.edu.widget.PageTransformer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;
import com.vanniktech.emoji.EmojiPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class CommentFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * These view fields are assigned by CommentFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.no_date)
    ImageView mNoDate;  //无数据假图
    @BindView(R.id.rec_comment)
    RecyclerView mCommentRecycle;    //老师评论配图
    @BindView(R.id.lay_teacher)
    LinearLayout mLayTeacher;   //老师点评布局
    @BindView(R.id.tv_time)
    TextView mTime;  //老师评论时间
    @BindView(R.id.tv_user_name)
    TextView mTeacherName;  //老师名字
    @BindView(R.id.ic_teacherHead)
    ImageView mTeacherHeader;   //老师头像
    @BindView(R.id.tv_contents)
    EmojiEditText mTeacherCount;  //老师评论内容
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView; //评论列表
    /**
     * Mirrors setUserVisibleHint so that only the visible page reacts to the host's refresh and
     * load-more calls.
     */
    private boolean isVisible;
    /**
     * Read from the "id" argument; it is used both as the list request id and as the work id for
     * new replies.
     */
    private int workId;
    /**
     * One-based page index: loadMoreComments increments it, refreshComments resets it to 1, and a
     * failed request rolls it back by one.
     */
    private int page = 1;
    private WorkInfoCommentAdapter commentAdapter;
    /**
     * Collects rows across pages; this same list is handed to the adapter on every load.
     */
    private List<WorkInfoCommentBean.DataBean> comments = new ArrayList<>();
    /**
     * Set only by showTeacherComment when the review is non-empty; it keeps the empty placeholder
     * hidden.
     */
    private String teacherComment;

    /**
     * The bundle should carry an int "id"; Bundle.getInt returns 0 when the key is absent.
     */
    public static CommentFragment newInstance(Bundle bundle) {
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        commentAdapter = new WorkInfoCommentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The cast requires the host to be WorkInfoActivity; the popup and the emoji panel are
        // attached to this view from the host's layout.
        popupParent = ((WorkInfoActivity) activity).findViewById(R.id.work_info2);
        mRecyclerView.setAdapter(commentAdapter);
        // Read before loadComments because the request sends it.
        workId = getArguments().getInt("id");
        loadComments();
        setListeners();
        workActivity = (WorkInfoActivity) activity;
    }

     //加载评论列表
    private void loadComments() {
        // Requests pages of 10 rows for this work item.
        Map<String, Object> params = new HashMap<>();
        params.put("id", workId);
        params.put("page", page);
        params.put("size", 10);
        requestDataWithToken("https://api.app.example/api/free/square/detail/comment/list", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String status, String result) {
                LogUtils.logLong("CommentFragment:" + result);
                WorkInfoCommentBean workInfoCommentBean = GsonUtil.fromJson2(result, WorkInfoCommentBean.class);
                List<WorkInfoCommentBean.DataBean> data = workInfoCommentBean.getData();
                // Appends instead of replacing, so page 2 follows page 1; refreshComments empties
                // the list before it reloads.
                comments.addAll(data);
                // The placeholder shows only when there is no teacher review, the list is empty
                // and this is the first page. Example: page 1 returns no rows and teacherComment
                // is null, so it is VISIBLE; if a teacher review was shown earlier, it stays GONE.
                if (StringUtils.isEmpty(teacherComment) && comments.size() == 0 && page == 1) {
                    mNoDate.setVisibility(View.VISIBLE);
                } else {
                    mNoDate.setVisibility(View.GONE);
                }
                commentAdapter.setNewData(comments);
            }
            @Override
            public void onFailed(String result, int statusCode) {
                // Undoing the increment lets the next load-more ask for the same page again.
                // Example: the request for page 3 fails, page drops to 2, and the next
                // loadMoreComments requests 3 again. Page 1 is never lowered to 0.
                if (page > 1) {
                    page--;
                }
            }
        });

    }
    private void setListeners() {
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean of the row whose child view was tapped.
                WorkInfoCommentBean.DataBean data = (WorkInfoCommentBean.DataBean) adapter.getItem(position);
                switch (view.getId()) {

                    // The popup must be shown first because it is created on first use; setHint is
                    // applied after that, and the emoji panel needs the popup's edit text. The
                    // emoji panel is rebuilt on every open.
                    case R.id.add_comment:  //点击展示回复评论
                        showCommentPopup(data);
                        if (commentPopup != null) {
                            commentPopup.setHint("回复" + data.getAuthName());
                        }
                        setUpEmojiPopup();
                        break;
                    case R.id.ic_userHead:  //点击头像
                    case R.id.tv_user_name: //点击名字
                    case R.id.tv_time:      //点击时间
                        // The avatar, name and time all open the author's profile by author id.
                        MyselfDateActivity.start(context, data.getAuthId());
                        break;

                    case R.id.iv_thumbs:    //点击点赞
                        // Sends the comment id with type "7". The success status is parsed as an
                        // int into isPraise, and notifyItemChanged with a payload rebinds only
                        // this row.
                        HttpManager.doStart(String.valueOf(data.getId()), "7", new BaseNetObserver(className) {
                            @Override
                            public void onSuccess(String praiseNum, String result) {
                                data.setIsPraise(Integer.parseInt(praiseNum));
                                adapter.notifyItemChanged(position, data);
                            }

                            @Override
                            public void onFailed(String result, int statusCode) {

                            }
                        });
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row itself opens the reply screen with the comment id as a string,
                // plus the bean.
                WorkInfoCommentBean.DataBean dataBean = (WorkInfoCommentBean.DataBean) adapter.getItem(position);
                HuiFuActivity2.start(context,String.valueOf(dataBean.getId()),dataBean);
            }
        });

    }

    //打开相册
    public void openGallery5() {
        // Picks at most one image, with a camera entry, no cropping and a size filter of 5,
        // preselecting selectedMedia. The result returns to the host activity under request code
        // 188.
        PictureSelector.create(activity).
                openGallery(PictureMimeType.ofImage()).
                loadImageEngine(ImageEngineProvider.getEngine()).
                maxSelectNum(1).
                imageSpanCount(3).
                selectionMode(2).
                previewImage(true).
                isCamera(true).
                isZoomAnim(true).
                isOriginalImageControl(false).
                enableCrop(false).
                queryMaxFileSize(5).
                selectionMedia(selectedMedia).
                forResult(188);

    }
    /**
     * Shared by the permission requests and by the denial check below.
     */
    private final int storagePermissionRequestCode = 13;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a storage denial is handled: it shows a toast and asks for the permission again.
        if (storagePermissionRequestCode == requestCode) {
            ToastUtils.showToast(activity, "禁止了存储权限，图库功能不可用，请打开存储权限");
            EasyPermissions.requestPermissions(activity, "需要存储权限", storagePermissionRequestCode, Constants.STORAGE_PERMISSIONS);
        }

    }

    /**
     * Built once and reused. replyComment is updated on every open, so the single callback always
     * replies to the most recently tapped comment.
     */
    private AddCommentPopup commentPopup;
    private WorkInfoCommentBean.DataBean replyComment;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private RelativeLayout popupParent;

    //评论回复弹出框
    public void showCommentPopup(WorkInfoCommentBean.DataBean data) {
        // Stored in a field because the callback is created only once and would otherwise keep the
        // first comment it saw.
        replyComment = data;
        if (commentPopup == null) {
            commentPopup = new AddCommentPopup(activity, popupParent, new AddCommentPopup.CommentCallback() {
                @Override
                public void commentCallBack(View childView, String commentText) {
                    if (childView.getId() == R.id.emjio) {
                        emojiPopup.toggle();
                    } else if (childView.getId() == R.id.picture) {
                        if (EasyPermissions.hasPermissions(activity, Constants.STORAGE_PERMISSIONS)) {
                            openGallery5();
                        } else {
                            EasyPermissions.requestPermissions(activity, "需要存储权限", storagePermissionRequestCode, Constants.STORAGE_PERMISSIONS);
                        }
                    } else if (childView.getId() == R.id.popup_add_comment_send_tv) {
                        // The host's selected files decide the path: upload first, then comment
                        // with the image, or send text only.
                        if (workActivity.selectedFiles.size() > 0) {
                            uploadImageAndComment(commentText, replyComment);
                        } else {
                            submitComment(commentText, null, replyComment);
                        }
                    }
                }
            });
        }
        commentPopup.showPopup();
    }
    private WorkInfoActivity workActivity;

    /**
     * The loading indicator is turned off when the upload fails or when submitComment finishes.
     */
    private void uploadImageAndComment(final String text, final WorkInfoCommentBean.DataBean data) {
        // The upload result's first argument is passed on as the image url of the comment.
        setLoadingVisible(true);
        HttpManager.uploadImage(workActivity.selectedFiles, new BaseNetObserver(className) {
            public void onSuccess(String type, String result) {
                submitComment(text, type, data);
            }

            @Override
            public void onFailed(String result, int statusCode) {
                setLoadingVisible(false);
                ToastUtils.showToast(activity, "图片上传失败");
            }
        });
    }
    /**
     * A null url selects the text-only overload. The comment id is passed for both id parameters,
     * so the reply targets that comment.
     */
    private void submitComment(String text, String url, WorkInfoCommentBean.DataBean data) {
        BaseNetObserver observer = new BaseNetObserver(className) {
            public void onSuccess(String type, String result) {
                // On success the list is reloaded from page 1, then the input is cleared and the
                // popup closed.
                refreshComments();
                commentPopup.clearInput();
                commentPopup.dismiss();
                // The host's selection is cleared so that the next send without new images takes
                // the text-only path.
                workActivity.selectedFiles.clear();
                workActivity.selectedMedia.clear();
                setLoadingVisible(false);
                LogUtils.logLong("addSecondComment" + result);
            }

            @Override
            public void onFailed(String result, int statusCode) {
                setLoadingVisible(false);
                ToastUtils.showToast(activity, "评论失败");
            }
        };
        if (url == null) {
            HttpManager.addSecondComment(text, String.valueOf(workId),
                    String.valueOf(data.getId()), String.valueOf(data.getId()), observer);
        } else {
            HttpManager.addSecondComment(url, text, String.valueOf(workId),
                    String.valueOf(data.getId()), String.valueOf(data.getId()), observer);
        }
    }

    //表情展示
    private EmojiPopup emojiPopup;

    private void setUpEmojiPopup() {
        // The builder binds to the popup's edit text, so it needs the popup to exist; it hangs the
        // panel off popupParent.
        if(commentPopup == null){return;}
        LogUtils.logLong("****setUpEmojiPopup");
        // Only the shown and dismiss listeners change anything: they swap the toggle icon between
        // keyboard and emoji. The other listeners only log.
        emojiPopup = EmojiPopup.Builder.fromRootView(popupParent)
                .setOnEmojiBackspaceClickListener((com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener) this::onEmojiBackspace)
                .setOnEmojiClickListener((com.vanniktech.emoji.listeners.OnEmojiClickListener) this::onEmojiClicked)
                .setOnEmojiPopupShownListener((com.vanniktech.emoji.listeners.OnEmojiPopupShownListener) this::showKeyboardIcon)
                .setOnSoftKeyboardOpenListener((OnSoftKeyboardOpenListener) this::onSoftKeyboardOpened)
                .setOnEmojiPopupDismissListener((OnEmojiPopupDismissListener) this::showEmojiIcon)
                .setOnSoftKeyboardCloseListener((com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener) this::onSoftKeyboardClosed)
                .setKeyboardAnimationStyle(R.style.emoji_fade_animation_style)
                .setPageTransformer(new PageTransformer())
                .build(commentPopup.getEditText());
    }
    private void onEmojiBackspace(final View v) {
        Log.d(className, "Clicked on Backspace");
    }

    private void onEmojiClicked(final EmojiImageView imageView, final Emoji emoji) {
        Log.d(className, "Clicked on emoji");
    }
    /**
     * While the emoji panel is open, the toggle shows the keyboard icon, so tapping it returns to
     * typing.
     */
    private void showKeyboardIcon() {
        commentPopup.setEmojiIcon(R.drawable.ic_keyboard);
    }

    private void onSoftKeyboardOpened(final int keyBoardHeight) {
        Log.d(className, "Opened soft keyboard");
    }

    /**
     * Restores the emoji icon when the panel closes.
     */
    private void showEmojiIcon() {
        commentPopup.setEmojiIcon(R.drawable.emoji_ios_category_smileysandpeople);
    }

    private void onSoftKeyboardClosed() {
        Log.d(className, "Closed soft keyboard");
    }

    //刷新评论列表
    public void refreshComments() {
        // Resetting page, clearing the list and notifying before the reload keeps stale rows from
        // showing next to page 1.
        if (isVisible) {
            page = 1;
            comments.clear();
            commentAdapter.notifyDataSetChanged();
            loadComments();
            // The host's refresh indicator stops right away; it does not wait for the network
            // reply.
            workActivity.mRefreshLayout.finishRefresh();
        }
        LogUtils.logLong("****mIsVisible" + isVisible);
    }


    //加载更多评论
    public void loadMoreComments() {
        // The page is advanced before the request; loadComments' failure handler takes it back.
        if (isVisible) {
            page++;
            loadComments();
            workActivity.mRefreshLayout.finishLoadMore();
        }
        LogUtils.logLong("****mIsVisible" + isVisible);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Feeds the visibility gate used by refreshComments and loadMoreComments.
        isVisible = isVisibleToUser;
    }

    //展示老师点评
    public void showTeacherComment(WorkInfoBean2.DataBean data) {
        // Returns early when the views are not bound, since the host can call this before the
        // layout is inflated or after unbind.
        if (mLayTeacher == null) {
            return;
        }
        // A null bean or an empty review hides the block. teacherComment is left as it was in that
        // case.
        if (data != null && StringUtils.isNotEmpty(data.getTeacherComment())) {
            teacherComment = data.getTeacherComment();
            mLayTeacher.setVisibility(View.VISIBLE);
            mTeacherCount.setText(data.getTeacherComment());
            mTeacherName.setText(data.getTeacherName());
            String friendlyTimeAgo = DateUtils2.friendlyTimeAgo(data.getTeacherCommentTime());
            mTime.setText(friendlyTimeAgo);
            if (data.getTeacherAvatar() != null) {
                ImageLoader.loadCircleImage(data.getTeacherAvatar(), mTeacherHeader);
            }
            if (data.getTeacherCommentPic() != null && !data.getTeacherCommentPic().equals("")) {
                mCommentRecycle.setVisibility(View.VISIBLE);
                // The pictures come as one comma-separated string. Example: "a.jpg,b.jpg" gives
                // two items in the horizontal strip.
                String[] pictures = data.getTeacherCommentPic().split(",");
                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);    //设置横向展示布局
                mCommentRecycle.setLayoutManager(manager);
                CommentPicAdapter adapter = new CommentPicAdapter();
                mCommentRecycle.setAdapter(adapter);
                // Adds 10dp spacing between the pictures.
                mCommentRecycle.addItemDecoration(new ColumnOffsetDecoration(DensityUtils.dp2px(context, 10.0F)));
                ArrayList<ImageViewInfo> infos = new ArrayList<>();
                for (int i = 0; i < pictures.length; i++) {
                    infos.add(new ImageViewInfo(pictures[i]));
                }
                adapter.setNewData(infos);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                        // Records the tapped view's on-screen bounds on its item for the preview;
                        // the rect stays empty when view is null.
                        ImageViewInfo imageViewInfo = infos.get(position);
                        Rect rect = new Rect();
                        if (view != null) {
                            view.getGlobalVisibleRect(rect);
                        }
                        imageViewInfo.setBounds(rect);
                        showImagePreview(infos, position);
                    }
                });
            } else {
                mCommentRecycle.setVisibility(View.GONE);
            }
        } else {
            mLayTeacher.setVisibility(View.GONE);
        }
    }

    /**
     * Context is cast to Activity, and any exception while building or starting the preview is
     * printed and swallowed.
     */
    private void showImagePreview(ArrayList infos, int position) {
        try {
            com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.from((Activity) context)
                    .setImgs(infos)
                    .setCurrentIndex(position)
                    .setType(com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.IndicatorType.Dot)
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout whose ids CommentFragment_ViewBinding looks up.
        return R.layout.fragment_comment;

    }
}
