/*
 * Shows one work's details above a paged list of its comments. The intent supplies the work id and
 * type. initView builds a header view that sits above the comment adapter, and once the user is
 * logged in it asks WorkPresenter for the details and the first comment page. Results come back
 * through the view callbacks: onRequestObj stores the details and fills the header, onCommentList
 * appends pages, onSubmitResult inserts a just-posted comment locally, and onOptResult applies
 * focus and collection changes. Actions that need a login open LoginActivity with a request code
 * and resume in onActivityResult only after RESULT_OK.
 */
package com.miberex.edu.ui.activity;

import android.app.Activity;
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
import com.miberex.edu.adapter.AdapterWorkCommentList;
import com.miberex.edu.adapter.AdapterWorkPicture;
import com.miberex.edu.adapter.HeaderFooterAdapter;
import com.miberex.edu.bean.WorkComment;
import com.miberex.edu.bean.WorkCommentBean;
import com.miberex.edu.bean.WorkList;
import com.miberex.edu.mvp.presenter.FocusPresenter;
import com.miberex.edu.mvp.presenter.WorkPresenter;
import com.miberex.edu.mvp.view.BoolResultView;
import com.miberex.edu.mvp.view.CommentView;
import com.miberex.edu.mvp.view.NormalObjView;
import com.miberex.edu.mvp.view.NormalSubmitView;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.IntentUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.SPUtils;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.AddCommentPopup;
import com.miberex.edu.widget.LoadingDialog;
import com.miberex.edu.widget.RvGridManagerItemDecoration;
import com.miberex.edu.widget.SharePopup;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailsActivity extends BaseActivity<WorkPresenter> implements NormalObjView<WorkList>, CommentView, NormalSubmitView, BoolResultView, View.OnClickListener {
    /**
     * Request codes passed to LoginActivity, so onActivityResult knows which action to resume
     * after login: the initial load, a focus change or a collection.
     */
    private static final int REQUEST_CODE_LOGIN = 1000;
    private static final int REQUEST_CODE_FOCUS = 1001;
    private static final int REQUEST_CODE_COLLECTION = 1002;
    @BindView(R.id.act_work_dt_main_lay)
    public View mMainLay;
    @BindView(R.id.act_work_dt_rv)
    public RecyclerView mRv;
    @BindView(R.id.act_work_dt_comment_count_tv)
    public TextView mCommentCountTv;
    @BindView(R.id.act_work_dt_support_count_tv)
    public TextView mSupportCountTv;
    /**
     * Holds the work loaded by onRequestObj. It stays null until that response arrives, and a null
     * response leads to finishing the screen.
     */
    private WorkList mDetails;
    private HeaderFooterAdapter<AdapterWorkCommentList> mAdapter;

    /**
     * Shared by reference with AdapterWorkCommentList, so changes here show up after
     * notifyDataSetChanged on the wrapping adapter.
     */
    private List<WorkComment> mCommentList = new ArrayList<>();

    private String mWorkId;
    private String mWorkType;
    /**
     * Kept after submitting so onSubmitResult can build the local comment from the same text.
     */
    private String mCommentContent;
    private AddCommentPopup mCommentPopup;
    private SharePopup mSharePop;
    private LoadingDialog mDialog;
    private TextView mUserNameTv;
    private ImageView mUserIv;
    private TextView mTimeTv;
    private TextView mContentTv;
    private TextView mHdCommentCountTv;
    private TextView mHdSupportCountTv;
    private TextView mFocusTv;
    private RecyclerView mPictureRv;
    private ImageView mPictureIv;
    private View mPictureLay;
    /**
     * When true, tapping the author's avatar or name finishes this screen instead of opening
     * UserIndexActivity again.
     */
    private boolean mIsFromUserIndex = false;
    private FocusPresenter mFocusPresenter;

    /**
     * Convenience overload that launches with isFromUserIndex set to false.
     */
    public static void launch(Context context, String workId, String workType) {
        launch(context, false, workId, workType);
    }

    public static void launch(Context context, boolean isFromUserIndex, String workId, String workType) {
        Intent intent = new Intent(context, WorkDetailsActivity.class);
        intent.putExtra(Defines.INTENT_WORK_ID, workId);
        intent.putExtra(Defines.INTENT_WORK_TYPE, workType);
        intent.putExtra("isFromUserIndex", isFromUserIndex);
        context.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_work_details;
    }

    @Override
    protected String getTitleString() {
        return null;
    }

    /**
     * Paging state for comments. mCurPage is the next page to request and starts at 1. mIsMore and
     * mIsLoading keep the scroll listener from firing a request while one is pending or after the
     * last page.
     */
    private int mCurPage = 1;
    private boolean mIsMore = true;
    private boolean mIsLoading = false;

    @Override
    protected WorkPresenter bindPresenter() {
        // FocusPresenter is created here as a side effect, because only one presenter can be
        // returned. This activity is passed to WorkPresenter for each of its four view roles.
        mFocusPresenter = new FocusPresenter(this);
        return new WorkPresenter(this, this, this, this);
    }

    @Override
    protected void initView() {
        mWorkId = getIntent().getStringExtra(Defines.INTENT_WORK_ID);
        mWorkType = getIntent().getStringExtra(Defines.INTENT_WORK_TYPE);
        mIsFromUserIndex = getIntent().getBooleanExtra("isFromUserIndex", mIsFromUserIndex);
        mDialog = new LoadingDialog(mContext);
        mDialog.setCancelable(false);

        // The header is inflated with a null parent because HeaderFooterAdapter places it. The
        // option area in it is hidden on this screen.
        View header = LayoutInflater.from(mContext).inflate(R.layout.header_work_comment, null);
        View clickOptionView = header.findViewById(R.id.lay_work_top_option_lay);
        clickOptionView.setVisibility(View.GONE);
        mUserIv = header.findViewById(R.id.lay_work_top_user_iv);
        mUserNameTv = header.findViewById(R.id.lay_work_top_user_name_tv);
        mTimeTv = header.findViewById(R.id.lay_work_top_time_tv);
        mContentTv = header.findViewById(R.id.lay_work_top_content_tv);
        mHdCommentCountTv = header.findViewById(R.id.header_work_comment_comment_count_tv);
        mHdSupportCountTv = header.findViewById(R.id.header_work_comment_support_count_tv);
        mUserNameTv.setOnClickListener(this);
        mUserIv.setOnClickListener(this);
        mFocusTv = header.findViewById(R.id.lay_work_top_focus_tv);
        mFocusTv.setOnClickListener(this);
        mPictureRv = header.findViewById(R.id.lay_work_top_picture_rv);
        mPictureIv = header.findViewById(R.id.lay_work_top_picture_iv);
        mPictureLay = header.findViewById(R.id.lay_work_top_picture_lay);
        mPictureIv.setOnClickListener(this);

        View commentLay = findViewById(R.id.act_work_dt_comment_tv);
        View shareLay = findViewById(R.id.act_work_dt_share_lay);
        commentLay.setOnClickListener(this);
        shareLay.setOnClickListener(this);

        // A work type of "0" hides the comment entry with INVISIBLE rather than GONE, so the
        // bottom bar keeps its layout.
        WidgetUtils.setViewVisibility(commentLay, "0".equals(mWorkType) ? View.INVISIBLE : View.VISIBLE);
        // Comment rows ignore item clicks.
        AdapterWorkCommentList adapter = new AdapterWorkCommentList(mContext, mCommentList, (position, data) -> {

        });
        mAdapter = new HeaderFooterAdapter<>(adapter);
        mAdapter.addHeader(header);
        // Infinite scroll: a page is requested only when more pages exist, none is in flight, and
        // the list is at its bottom.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mIsMore && !mIsLoading) {
                    if (WidgetUtils.isSlideToBottom(mRv)) {
                        getCommentList();
                    }
                }
            }
        });
        mRv.setFocusable(false);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.setAdapter(mAdapter);
        // Nothing loads without a login. The login result is handled in onActivityResult under
        // REQUEST_CODE_LOGIN.
        if (SPUtils.isNotLogin()) {
            LoginActivity.launch(mActivity, REQUEST_CODE_LOGIN);
        } else {
            mPresenter.getWorkDetails(mWorkId, mWorkType);
            getCommentList();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is dropped while RAUtils.isNotLegal() returns true.
        if (RAUtils.isNotLegal()) {
            return;
        }
        int id = v.getId();
        if (R.id.lay_work_top_focus_tv == id) {
            changeFocus();
        } else if (R.id.lay_work_top_user_iv == id || R.id.lay_work_top_user_name_tv == id) {
            if (mIsFromUserIndex) {
                finish();
            } else {
                UserIndexActivity.launch(mContext, mDetails.getUserId());
            }
        } else if (R.id.lay_work_top_picture_iv == id) {
            // The single-picture view opens the preview at index 0 of the full list.
            IntentUtils.toPreNetPicActivity(mActivity, mDetails.getPicList(), 0);
        } else if (R.id.act_work_dt_comment_tv == id) {
            showCommentPop();
        } else if (R.id.act_work_dt_share_lay == id) {
            showSharePop();
        }
    }

    /**
     * Fills the header and the bottom bar from mDetails, then picks the picture layout by count:
     * none hides the area, one uses the sized ImageView, and more use a grid.
     */
    private void updateDisplay() {
        String userIcon = mDetails.getUserPortrait();
        String userName = mDetails.getUserName();
        String time = mDetails.getCueateTime();
        String content = mDetails.getIntroduce();
        boolean isFocus = mDetails.isFocused();

        mUserNameTv.setText(userName);
        mTimeTv.setText(time);
        mContentTv.setText(content);
        mFocusTv.setText(isFocus ? "已关注" : "关注");
        // The focus button is hidden when the author is the logged-in user.
        WidgetUtils.setViewVisible(mFocusTv, !SPUtils.isSelf(mDetails.getUserId()));

        GlideUtils.loaderUser(userIcon, mUserIv);

        int commentCount = mDetails.getCommentCount();
        int supportCount = mDetails.getPointCount();
        // The bottom bar shows the bare converted counts. The header copies wrap the same values
        // in labels.
        mCommentCountTv.setText(StringUtils.convertCountUnit(commentCount));
        mSupportCountTv.setText(StringUtils.convertCountUnit(supportCount));
        mHdSupportCountTv.setText(StringUtils.convertCountUnit(supportCount) + "人赞");
        mHdCommentCountTv.setText("评论（" + StringUtils.convertCountUnit(commentCount) + "）");

        List<String> picList = mDetails.getPicList();
        int picSize = picList.size();
        if (picSize > 0) {
            boolean isSingle = 1 == picSize;
            WidgetUtils.setViewVisible(mPictureLay, true);
            WidgetUtils.setViewVisible(mPictureIv, isSingle);
            WidgetUtils.setViewVisible(mPictureRv, !isSingle);
            if (isSingle) {
                mPictureIv.setVisibility(View.VISIBLE);
                // Shows the placeholder at WRAP_CONTENT first. The real size is only known once
                // the bitmap arrives.
                mPictureIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_icon));
                ViewGroup.LayoutParams layoutParams = mPictureIv.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mPictureIv.setLayoutParams(layoutParams);
                String thumb = picList.get(0);
                Glide.with(MyApp.getInstance())
                        .asBitmap()
                        .load(thumb)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // rote is the aspect ratio. For a 1200x800 bitmap it is 1.5, so
                                // the width comes from the landscape divisor and the height is
                                // width/1.5. A 720 px width would give 480. The height is then
                                // capped at half the screen height.
                                float rote = (float) resource.getWidth() / resource.getHeight();
                                int screenW = WidgetUtils.getScreenWidth();
                                int iw;
                                if (rote > 1.0f) {
                                    iw = (int) (screenW / WidgetUtils.getSingleImageItemSelfRote(true));
                                } else {
                                    iw = (int) (screenW / WidgetUtils.getSingleImageItemSelfRote(false));
                                }
                                int ih = (int) (iw / rote);
                                int maxHeight = WidgetUtils.getScreenHeight() / 2;
                                ih = ih > maxHeight ? maxHeight : ih;
                                ViewGroup.LayoutParams layoutParams = mPictureIv.getLayoutParams();
                                layoutParams.width = iw;
                                layoutParams.height = ih;
                                mPictureIv.setLayoutParams(layoutParams);
                                // The image is loaded a second time through GlideUtils into the
                                // view that now has the computed size.
                                GlideUtils.loader(thumb, mPictureIv);
                            }
                        });
            } else {
                // Four pictures form a 2x2 grid. Any other count of two or more uses three
                // columns.
                if (4 == picSize) {
                    mPictureRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else {
                    mPictureRv.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
                // The spacing decoration is added only once, so a second call does not stack extra
                // gaps.
                if (mPictureRv.getItemDecorationCount() <= 0) {
                    mPictureRv.addItemDecoration(
                            new RvGridManagerItemDecoration(
                                    mContext,
                                    WidgetUtils.dip2px(WidgetUtils.getXmlDef(mContext, R.dimen.dp_7)),
                                    mContext.getResources().getDrawable(R.drawable.drawable_white_trans)));
                }
                AdapterWorkPicture adapter = new AdapterWorkPicture(mContext, 0, picList, (p1, p2, position) -> {
                    if (RAUtils.isNotLegal()) {
                        return;
                    }
                    // Positions outside the list are ignored before opening the preview.
                    if (position >= 0 && position < picSize) {
                        IntentUtils.toPreNetPicActivity(mActivity, picList, position);
                    }
                });
                mPictureRv.setAdapter(adapter);
            }
        } else {
            WidgetUtils.setViewVisible(mPictureLay, false);
        }
    }

    private void showCommentPop() {
        // The popup is created on first use and then reused. Its callback submits the entered
        // text.
        if (null == mCommentPopup) {
            mCommentPopup = new AddCommentPopup(mActivity, mMainLay, content -> {
                commentWork(content);
            });
        }
        mCommentPopup.displayDialog();
    }

    private void commentWork(String content) {
        mCommentContent = content;
        mPresenter.addWorkComment(mWorkId, mCommentContent);
    }

    private void showSharePop() {
        if (null == mSharePop) {
            mSharePop = new SharePopup(mActivity, mMainLay, false, item -> {
                // Only share item 4 acts here: it starts a collection, which may require a login
                // first.
                if (4 == item) {
                    collectWork();
                }
            });
            // Right after creation the popup's collection state is synced with mDetails. Later
            // changes arrive through onOptResult.
            changeCollectionDisplay();
        }
        mSharePop.displayDialog();
    }

    private void changeCollectionDisplay() {
        // Does nothing until both the popup and the details exist.
        if (null != mSharePop && null != mDetails) {
            mSharePop.changeCollectionDisplay(mDetails.isCollected());
        }
    }

    private void getCommentList() {
        // Marks a request as pending before sending it. onCommentList clears the flag.
        mIsLoading = true;
        mPresenter.getWorkCommentList(mWorkId, mWorkType, mCurPage);
    }

    private void changeFocus() {
        // Without a login the focus change is deferred through REQUEST_CODE_FOCUS. With one, it is
        // skipped until the details, and so the author id, are known.
        if (SPUtils.isNotLogin()) {
            LoginActivity.launch(mActivity, REQUEST_CODE_FOCUS);
        } else {
            if (null != mDetails) {
                String userId = mDetails.getUserId();
                mFocusPresenter.changeFocusState(userId);
            }
        }
    }

    private void collectWork() {
        // Same deferral pattern as changeFocus, using REQUEST_CODE_COLLECTION.
        if (SPUtils.isNotLogin()) {
            LoginActivity.launch(mActivity, REQUEST_CODE_COLLECTION);
        } else {
            if (null != mDetails) {
                mPresenter.collectWork(mWorkType, mWorkId);
            }
        }
    }

    @Override
    public void onCommentList(String bizType, String commentBizType, WorkCommentBean commentList) {
        if (commentList != null && commentList.getRecords() != null) {
            List<WorkComment> list = commentList.getRecords();
            if (1 == mCurPage) {
                mCommentList.clear();
            }
            mCommentList.addAll(list);
            mAdapter.notifyDataSetChanged();
            mIsMore = commentList.hasMore();
            if (mIsMore) {
                mCurPage++;
            }
        }
        mIsLoading = false;
    }

    @Override
    public void onOptResult(int type, String msg, boolean result, boolean operationStatus) {
        if (!result) {
            showMessage(msg);
        } else {
            if (1 == type) {
                mDetails.changeFocusState(operationStatus);
                mFocusTv.setText(operationStatus ? "已关注" : "关注");
            } else if (3 == type) {
                mDetails.changeCollectState(operationStatus);
                changeCollectionDisplay();
            }
        }
    }

    @Override
    public void onSubmitResult(int requestType, String msg, boolean result) {
        if (!result) {
            showMessage(msg);
        } else {
            if (4 == requestType) {
                WorkComment comment = new WorkComment();
                comment.commentDetails = mCommentContent;
                comment.transformationCreateTime = "刚刚";
                comment.userPortrait = SPUtils.getInstance().getUserIcon();
                comment.userName = SPUtils.getInstance().getUserName();
                comment.userId = SPUtils.getInstance().getUserId();
                mCommentList.add(0, comment);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRequestObj(String msg, WorkList obj) {
        mDetails = obj;
        DialogUtils.showLoadingDialog(mDialog, false);
        if (null == mDetails) {
            String notice = TextUtils.isEmpty(msg) ? "请求失败，请返回重试" : msg;
            DialogUtils.showCustomViewDialog(mContext, notice, "确定", (dialog, which) -> {
                finish();
            });
        } else {
            updateDisplay();
        }

    }

    @Override
    public void showLoading(int mode, boolean isShow) {
        if (6 == mode || 100 == mode) {
            DialogUtils.showLoadingDialog(mDialog, isShow);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Empty or null messages are not shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(mContext, msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_FOCUS == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                changeFocus();
            }
        } else if (REQUEST_CODE_COLLECTION == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                collectWork();
            }
        } else if (REQUEST_CODE_LOGIN == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                mPresenter.getWorkDetails(mWorkId, mWorkType);
                getCommentList();
            } else {
                finish();
            }
        }
    }
}
