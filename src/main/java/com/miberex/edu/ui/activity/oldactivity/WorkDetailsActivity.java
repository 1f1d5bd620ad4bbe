/*
 * A screen that shows one work, with its author, text, pictures and counts, as a header above a
 * paged list of comments, and lets the user follow the author, comment, share and collect.
 * initData reads the ids from the intent, builds the header and list, and asks the user to log in
 * if no token exists. After that a WorkListPresenter loads the details and the first comment page,
 * and the results come back through onWorkLoaded, onWorkCommentList, onTaskResult and
 * onCollectResult. Actions that need login store a request code and are run again in
 * onActivityResult once login succeeds. Comment paging state is shared between the scroll listener
 * and the list callback.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miberex.edu.MyApp;
import com.miberex.edu.R;
import com.miberex.edu.adapter.WorkCommentAdapter;
import com.miberex.edu.adapter.HeaderAdapter;
import com.miberex.edu.adapter.WorkPictureAdapter;
import com.miberex.edu.presenter.FocusPresenter;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.presenter.WorkListPresenter;
import com.miberex.edu.view.CollectWorkView;
import com.miberex.edu.view.WorkCommentView;
import com.miberex.edu.view.DataView;
import com.miberex.edu.view.TaskView;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.WorkComment;
import com.miberex.edu.bean.WorkCommentBean;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.UserSession;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.IntentUtils;
import com.miberex.edu.widget.LoadingDialog;
import com.miberex.edu.widget.GridDividerDecoration;
import com.miberex.edu.widget.SharePopupWindow;
import com.miberex.edu.widget.AddCommentPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品详情
 */
public class WorkDetailsActivity extends BaseActivity implements View.OnClickListener, CollectWorkView, WorkCommentView, DataView<WorkList>, TaskView {
    
    /**
     * These request codes tell onActivityResult which step to repeat after login: loading the
     * page, following, or collecting.
     */
    private static final int REQUEST_LOGIN_PAGE = 1000;
    private static final int REQUEST_LOGIN_FOCUS = 1001;
    private static final int REQUEST_LOGIN_SUPPORT = 1002;
    
    @BindView(R.id.act_work_dt_main_lay)
    public View mMainLay;
    @BindView(R.id.act_work_dt_rv)
    public RecyclerView mRv;
    @BindView(R.id.act_work_dt_comment_count_tv)
    public TextView mCommentCountTv;
    @BindView(R.id.act_work_dt_support_count_tv)
    public TextView mSupportCountTv;
    
    
    /**
     * Shown or hidden through showLoading for request types 6 and 100, and always hidden when the
     * work details arrive.
     */
    private LoadingDialog loadingDialog11;
    
    /**
     * Read once from the intent and passed to every presenter call for this work.
     */
    private String workId;
    /**
     * Stays null until onWorkLoaded runs. Methods that read it must either run after that or check
     * it for null.
     */
    private WorkList work;
    /**
     * Passed to the presenter calls. The value "0" also hides the comment button.
     */
    private String sourceFlag;
    /**
     * Holds the text most recently sent, so the success callback for status 4 can insert it into
     * the list without fetching again.
     */
    private String pendingComment;
    
    /**
     * Created in createPresenter alongside the main presenter. It sends follow changes whose
     * results arrive in onCollectResult.
     */
    private FocusPresenter followPresenter;
    
    // popup
    private SharePopupWindow shareMenu;
    /**
     * Created on first use and reused after that. The submit callback is bound once.
     */
    private AddCommentPopup commentInputDialog;
    
    
    // top
    private ImageView userAvatarIv;
    private TextView userNameTv;
    private TextView timeTv;
    private TextView contentTv;
    private TextView headerCommentCountTv;
    private TextView headerSupportCountTv;
    private TextView focusTv;
    
    /**
     * The container for both picture modes. It is hidden when the work has no pictures.
     */
    private View pictureLayout;
    
    private ImageView singlePictureIv;
    private RecyclerView pictureRv;
    
    
    // list
    // 评论内容
    private HeaderAdapter<WorkCommentAdapter> commentAdapter;
    /**
     * The same list instance is held by the comment adapter. It is changed in place and then
     * notifyDataSetChanged is called, so it must not be replaced.
     */
    private List<WorkComment> comments = new ArrayList<>();
    
    // 是否来自我的->个人主页 提供返回功能
    private boolean isFromUserIndex = false;
    
    
    /**
     * Same as the full overload, with the user-index flag set to false.
     */
    public static void start(Context context, String workId, String sourceFlag) {
        WorkDetailsActivity.start(context, false, workId, sourceFlag);
    }
    
    /**
     * The extra keys here must match the ones initData reads back. "isFromUserIndex" is written as
     * a literal on both sides.
     */
    public static void start(Context context, boolean isFromUserIndex, String workId, String sourceFlag) {
        Intent intent = new Intent(context, WorkDetailsActivity.class);
        intent.putExtra(Constants.EXTRA_WORK_ID, workId);
        intent.putExtra(Constants.EXTRA_SOURCE_FLAG, sourceFlag);
        intent.putExtra("isFromUserIndex", isFromUserIndex);
        context.startActivity(intent);
    }
    
    
    @Override
    protected BasePresenter initView() {
        return createPresenter();
    }
    
    /**
     * The activity fills all four presenter arguments because it implements the view interfaces
     * the presenter reports to. followPresenter is created here as a side effect, before initData
     * can use it.
     */
    protected WorkListPresenter createPresenter() {
        followPresenter = new FocusPresenter(this);
        return new WorkListPresenter(this, this, this, this);
    }
    
    
    @Override
    protected String getTitleText() {
        // No title text is supplied for this screen.
        return null;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_details;
    }
    
    
    @Override
    protected void initData() {
        // A missing extra leaves the string null. The boolean falls back to the field's initial
        // value, false.
        workId = getIntent().getStringExtra(Constants.EXTRA_WORK_ID);
        sourceFlag = getIntent().getStringExtra(Constants.EXTRA_SOURCE_FLAG);
        isFromUserIndex = getIntent().getBooleanExtra("isFromUserIndex", isFromUserIndex);
        
        loadingDialog11 = new LoadingDialog(context);
        // The loading dialog is made non-dismissible, so the user cannot close it while the
        // details request is running.
        loadingDialog11.setDismissible(false);
        
        // The header is inflated without a parent and attached to the list below as a header view.
        // Its option row is hidden on this screen.
        View headerRoot = LayoutInflater.from(context).inflate(R.layout.header_work_comment, null);
        headerRoot.findViewById(R.id.lay_work_top_option_lay).setVisibility(View.GONE);
        
        
        userAvatarIv = (ImageView) headerRoot.findViewById(R.id.lay_work_top_user_iv);
        userNameTv = (TextView) headerRoot.findViewById(R.id.lay_work_top_user_name_tv);
        timeTv = (TextView) headerRoot.findViewById(R.id.lay_work_top_time_tv);
        contentTv = (TextView) headerRoot.findViewById(R.id.lay_work_top_content_tv);
        headerCommentCountTv = (TextView) headerRoot.findViewById(R.id.header_work_comment_comment_count_tv);
        headerSupportCountTv = (TextView) headerRoot.findViewById(R.id.header_work_comment_support_count_tv);
        
        userNameTv.setOnClickListener(this);
        userAvatarIv.setOnClickListener(this);
        
        
        focusTv = (TextView) headerRoot.findViewById(R.id.lay_work_top_focus_tv);
        focusTv.setOnClickListener(this);
        
        pictureRv = (RecyclerView) headerRoot.findViewById(R.id.lay_work_top_picture_rv);
        singlePictureIv = (ImageView) headerRoot.findViewById(R.id.lay_work_top_picture_iv);
        pictureLayout = headerRoot.findViewById(R.id.lay_work_top_picture_lay);
        singlePictureIv.setOnClickListener(this);
        
        
        View commentTv = findViewById(R.id.act_work_dt_comment_tv);
        View shareLay = findViewById(R.id.act_work_dt_share_lay);
        commentTv.setOnClickListener(this);
        shareLay.setOnClickListener(this);
        
        // INVISIBLE hides the comment button when sourceFlag is "0" but keeps its space in the
        // layout.
        ViewUtils.setVisibility(commentTv, "0".equals(sourceFlag) ? View.INVISIBLE : View.VISIBLE);
        
        
        // The item status callback is empty, so item actions inside the adapter do not reach this
        // screen.
        WorkCommentAdapter workCommentAdapter = new WorkCommentAdapter(context, comments, (position, status) -> {
            
        });
        commentAdapter = new HeaderAdapter<>(workCommentAdapter);
        // Adding the work header puts the work content above the comments, in the same scrolling
        // list.
        commentAdapter.addHeaderView(headerRoot);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A page is requested only when more pages exist, no request is running and the
                // list is at the bottom. Without commentsLoading, the repeated scroll events at
                // the bottom would send duplicate requests for the same page.
                if (hasMoreComments && !commentsLoading && ViewUtils.isScrolledToBottom(mRv)) {
                    loadComments();
                }
            }
        });
        mRv.setFocusable(false);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(commentAdapter);
        
        
        // Without a token nothing is loaded. The login result comes back as REQUEST_LOGIN_PAGE,
        // which either loads the data or closes the screen.
        if (UserSession.isTokenEmpty()) {
            LoginActivity.start(activity, REQUEST_LOGIN_PAGE);
        } else {
            ((WorkListPresenter) presenter).loadWorkDetails(workId, sourceFlag);
            loadComments();
        }
    }
    
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any action is dispatched.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        
        int viewId = v.getId();
        
        if (R.id.lay_work_top_focus_tv == viewId) {
            // 关注 / 取消关注
            toggleFollow();
        } else if (R.id.lay_work_top_user_iv == viewId || R.id.lay_work_top_user_name_tv == viewId) {
            // Tapping the avatar or name only returns to the user's index page when the screen was
            // opened from there. Otherwise the tap does nothing.
            if(isFromUserIndex) {
                finish();
            }
        } else if (R.id.lay_work_top_picture_iv == viewId) {
            // Opens the image preview at index 0 of the work's picture list.
            IntentUtils.previewImages(activity, work.getPicList(), 0);
            
        } else if (R.id.act_work_dt_comment_tv == viewId) {
            // 评论
            showCommentDialog();
            
        } else if (R.id.act_work_dt_share_lay == viewId) {
            // 分享
            showShareMenu();
            
        }
    }
    
    
    /**
     * Fills the header and the bottom bar from work, so work must be non-null. It is called only
     * from onWorkLoaded after the null check there.
     */
    private void bindWorkData() {
        
        String userAvatarUrl = work.getUserPortrait();
        String userName = work.getUserName();
        String time = work.getCueateTime();
        String content = work.getIntroduce();
        boolean isFocused = work.isFocused();
        
        this.userNameTv.setText(userName);
        this.timeTv.setText(time);
        this.contentTv.setText(content);
        focusTv.setText(isFocused ? "已关注" : "关注");
        // The follow button is hidden when the author of the work is the logged-in user.
        ViewUtils.setVisibleOrGone(focusTv, !UserSession.isCurrentUser(work.getUserId()));
        
        
        ImageLoader.loadCircleImage(userAvatarUrl, this.userAvatarIv);
        
        int commentCount = work.getCommentCount();
        int supportCount = work.getPointCount();
        
        // The same counts appear twice: as bare numbers in the bottom bar, and with text labels in
        // the list header.
        this.mCommentCountTv.setText(StringUtils.formatCount(commentCount));
        this.mSupportCountTv.setText(StringUtils.formatCount(supportCount));
        
        this.headerSupportCountTv.setText(StringUtils.formatCount(supportCount) + "人赞");
        this.headerCommentCountTv.setText("评论（" + StringUtils.formatCount(commentCount) + "）");
        
        
        final List<String> picList = work.getPicList();
        // picList is used without a null check, so the work is expected to carry a list, even an
        // empty one.
        int pictureSize = picList.size();
        
        if (pictureSize > 0) {
            
            // One picture uses the single image view, sized to the image. Two or more pictures use
            // the grid.
            boolean singlePicture = 1 == pictureSize;
            
            ViewUtils.setVisibleOrGone(pictureLayout, true);
            ViewUtils.setVisibleOrGone(singlePictureIv, singlePicture);
            ViewUtils.setVisibleOrGone(pictureRv, !singlePicture);
            
            if (singlePicture) {
                singlePictureIv.setVisibility(View.VISIBLE);
                
    
                // A placeholder is shown at wrap-content size (-2) until the bitmap arrives and
                // gives the real size.
                singlePictureIv.setImageDrawable(context.getResources().getDrawable(R.drawable.default_icon));
                
                ViewGroup.LayoutParams lp = singlePictureIv.getLayoutParams();
                lp.width = -2;
                lp.height = -2;
     
                singlePictureIv.setLayoutParams(lp);
      
                final String finalUrl = picList.get(0);
                // The bitmap is loaded only to read its width and height. The view is then sized
                // from them and the same URL is loaded again into the view.
                Glide.with(MyApp.getInstance())
                        .asBitmap()
                        .load(finalUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                
                                // The ratio is width over height, so a value above 1 means a
                                // landscape image.
                                float ratio = (float) resource.getWidth() / resource.getHeight();
                                
                                int sw = ViewUtils.getScreenWidth();
                                int w, h, maxHeight;
                                
                                // 横图与竖图按不同比例缩放宽度，高度最多为屏幕高度的一半
                                if (ratio > 1) {
                                    // The width is the screen width divided by a divisor that
                                    // differs for landscape and portrait. The height follows the
                                    // ratio and is capped at half the screen height. For example,
                                    // with w = 540 and a 600×1200 image (ratio 0.5), h = 1080,
                                    // which is cut to 960 on a 1920-pixel-high screen.
                                    w = (int) (sw / ViewUtils.getWidthDivisor(true));
                                } else {
                                    w = (int) (sw / ViewUtils.getWidthDivisor(false));
                                }
                                h = (int) (w / ratio);
                                maxHeight = ViewUtils.getScreenHeight() / 2;
                                h = h > maxHeight ? maxHeight : h;
                                
                                ViewGroup.LayoutParams lp = singlePictureIv.getLayoutParams();
                                lp.width = w;
                                lp.height = h;
    
                              
                                singlePictureIv.setLayoutParams(lp);
    
        
                                // Loads into the view after its size is set, so the image fills
                                // the computed box.
                                ImageLoader.loadImageNoTransition(finalUrl, singlePictureIv);
                            }
                        });
                
                
            } else {
                
                // Four pictures are laid out in two columns (a 2×2 grid). Any other count uses
                // three columns.
                if (4 == pictureSize) {
                    pictureRv.setLayoutManager(new GridLayoutManager(context, 2));
                } else {
                    pictureRv.setLayoutManager(new GridLayoutManager(context, 3));
                }
                
                // The spacing decoration is added only when none exists, so binding the same
                // RecyclerView again does not stack the gaps.
                if (pictureRv.getItemDecorationCount() <= 0) {
                    // 图片间加间隙
                    pictureRv.addItemDecoration(new GridDividerDecoration(context, ViewUtils.dpToPx(ViewUtils.getIntFromResource(context, R.dimen.dp_7)), context.getResources().getDrawable(R.drawable.drawable_white_trans)));
                }
                
                // A new adapter is built on each bind. Its click handler ignores rapid taps and
                // any position outside the picture list before opening the preview.
                WorkPictureAdapter adapter = new WorkPictureAdapter(context, 0, picList, (rowIndex, colIndex, position) -> {
                    if (ClickThrottle.isRapidClick()) {
                        return;
                    }
                    if (position < 0 || position >= pictureSize) {
                        return;
                    }
                    // 查看大图
                    IntentUtils.previewImages(activity, picList, position);
                });
                
                pictureRv.setAdapter(adapter);
            }
            
        } else {
            ViewUtils.setVisibleOrGone(pictureLayout, false);
        }
    }
    
    
    /**
     * The submit callback saves the text in pendingComment before calling the presenter, because
     * onTaskResult reads it when status 4 succeeds.
     */
    private void showCommentDialog() {
        if (commentInputDialog == null) {
            commentInputDialog = new AddCommentPopup(activity, mMainLay, (v, comment) -> {
                pendingComment = comment;
                ((WorkListPresenter) presenter).addWorkComment(workId, pendingComment);
            });
        }
        commentInputDialog.show();
    }
    
    
    /**
     * The menu is built once. Its collect state is set only at creation here, and later changes
     * come through onCollectResult.
     */
    private void showShareMenu() {
        if (shareMenu == null) {
            shareMenu = new SharePopupWindow(activity, mMainLay, false, (position) -> {
                if (4 == position) {// 收藏
                    toggleCollect();
                }
            });
            refreshCollectState();
        }
        shareMenu.show();
    }
    
    
    /**
     * Does nothing before the share menu exists. When the menu does exist, it reads the collect
     * flag from work.
     */
    private void refreshCollectState() {
        if (shareMenu != null) {
            this.shareMenu.setCollected(this.work.isCollected());
        }
    }
    
    
    /**
     * Paging state. commentPage is the 1-based page to request next. hasMoreComments stops scroll
     * loading after the last page. commentsLoading blocks overlapping requests.
     */
    private boolean hasMoreComments = true;
    private boolean commentsLoading = false;
    private int commentPage = 1;
    
    /**
     * The loading flag is set before the request, and onWorkCommentList clears it.
     */
    private void loadComments() {
        commentsLoading = true;
        ((WorkListPresenter) presenter).loadWorkCommentList(workId, sourceFlag, commentPage);
    }
    
    
    /**
     * 关注 / 取消关注 相关逻辑
     */
    private void toggleFollow() {
        // Without a token the user is sent to login, and onActivityResult calls this method again
        // on RESULT_OK. With a token it does nothing until work has loaded.
        if (UserSession.isTokenEmpty()) {
            LoginActivity.start(activity, REQUEST_LOGIN_FOCUS);
        } else {
            if (work != null) {
                final String aimStaffId = work.getUserId();
                // The new follow state comes back through onCollectResult with recordType 1.
                followPresenter.changeFocus(aimStaffId);
            }
        }
    }
    
    /**
     * 触发收藏，取消收藏 操作相关逻辑
     */
    private void toggleCollect() {
        // Same login-then-retry flow as toggleFollow. The result arrives through onCollectResult
        // with recordType 3.
        if (UserSession.isTokenEmpty()) {
            LoginActivity.start(activity, REQUEST_LOGIN_SUPPORT);
        } else if (work != null) {
            ((WorkListPresenter) presenter).collectWork(sourceFlag, workId);
        }
    }
    
    
    /**
     * 操作结果回调
     *
     * @param status  状态码，4-提交评论
     * @param message 操作失败的提示信息
     * @param isOperationSuccessful 成功或失败
     */
    @Override
    public void onTaskResult(int status, String message, boolean isOperationSuccessful) {
        // On success with status 4, a comment built from the logged-in user's profile and the
        // saved text is put at the top of the list, marked "刚刚", without fetching the list again.
        // Other successful statuses are ignored. Any failure shows its message.
        if (isOperationSuccessful) {
            if (4 == status) {// 提交评论成功
                WorkComment comment = new WorkComment();
                comment.commentDetails = pendingComment;
                comment.transformationCreateTime = "刚刚";
                comment.userPortrait = UserSession.getInstance().getIcon();
                comment.userName = UserSession.getInstance().getName();
                comment.userId = UserSession.getInstance().getUserId();
                comments.add(0, comment);
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            showError(message);
        }
    }
    
    
    /**
     * 获取评论内容列表回调
     */
    @Override
    public void onWorkCommentList(String resultCode, String resultDesc, WorkCommentBean result) {
        // Page 1 replaces the list and later pages append to it. The page number goes up only
        // while more pages exist. For example, page 1 with more pages available sets commentPage
        // to 2, while a last page leaves the number alone and stops scroll loading. A null result
        // changes nothing except clearing the loading flag.
        if (result != null && result.getRecords() != null) {
            final List<WorkComment> list = result.getRecords();
            if (1 == commentPage) {// 首页，清除之前的数据
                comments.clear();
            }
            comments.addAll(list);
            commentAdapter.notifyDataSetChanged();
            // 更新加载更多相关字段
            hasMoreComments = result.hasMore();
            if (hasMoreComments) {
                commentPage++;
            }
        }
        // Cleared on every response, including an empty one, so a later scroll can try again.
        commentsLoading = false;
    }
    
    
    /**
     * 关注、收藏或取消 结果回调
     *
     * @param recordType 1-关注或取消关注的结果,
     *                   3-收藏或取消收藏 的结果
     * @param message 操作失败的提示信息
     * @param isOperationSuccessful 成功或失败
     * @param isFocused 操作后的关注或收藏状态
     */
    @Override
    public void onCollectResult(int recordType, String message, boolean isOperationSuccessful, boolean isFocused) {
        // isFocused carries the new state for both kinds of result. Type 1 updates the follow
        // label, type 3 updates the share menu, and any other type is ignored.
        if (!isOperationSuccessful) {
            showError(message);
        } else {
            if (1 == recordType) {
                work.changeFocusState(isFocused);
                focusTv.setText(isFocused ? "已关注" : "关注");
            } else if (3 == recordType) {
                work.changeCollectState(isFocused);
                refreshCollectState();
            }
        }
    }
    
    /**
     * 打开页面后获取作品信息的逻辑后回调
     *
     * @param message 获取失败的提示信息
     * @param workList 作品信息
     */
    public void onWorkLoaded(String message, WorkList workList) {
        // The loading dialog is hidden first. A null work shows a message dialog, with a default
        // text when the message is empty, and closes the screen when confirmed.
        this.work = workList;
        DialogUtils.setPopupShowing(loadingDialog11, false);
        if (this.work == null) {
            if (TextUtils.isEmpty(message)) {
                message = "请求失败，请返回重试";
            }
            DialogUtils.showMessageDialog(context, message, "确定", (dialog, which) -> {
                finish();
            });
        } else {
            bindWorkData();
        }
        
    }
    
    /**
     * 显示等待或隐藏
     *
     * @param type 请求类型，6 与 100 时显示或隐藏加载框
     * @param isShowing 显示或隐藏
     */
    @Override
    public void showLoading(int type, boolean isShowing) {
        // Other request types do not affect the dialog.
        if (6 == type || 100 == type) {
            DialogUtils.setPopupShowing(loadingDialog11, isShowing);
        }
    }
    
    @Override
    public void showError(String message) {
        // Empty messages are ignored, so a failure reported with no message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(context, message);
        }
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 关注提交数据
        if (REQUEST_LOGIN_FOCUS == requestCode) {
            if (RESULT_OK == resultCode) {
                toggleFollow();
            }
            
        } else if (REQUEST_LOGIN_SUPPORT == requestCode) {
            // 收藏提交数据
            if (RESULT_OK == resultCode) {
                toggleCollect();
            }
        } else if (REQUEST_LOGIN_PAGE == requestCode) {// 登录页
            // Login started because there was no token when the page opened: success loads the
            // details and the first comment page, and anything else closes the screen.
            if (RESULT_OK == resultCode) {
                ((WorkListPresenter) presenter).loadWorkDetails(workId, sourceFlag);
                loadComments();
            } else {
                finish();
            }
        }
        
    }
    
}
