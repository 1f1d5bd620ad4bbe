/*
 * Shows the detail screen for one posted work and handles the viewer's actions on it. The start
 * methods put the work id, and optionally a type, into the Intent. initData reads them, builds the
 * comment and praise tabs, wires pull-to-refresh and requests the detail. The response is kept in
 * workInfo and rendered as author, time, text, counts, praise and follow state and an image
 * banner, and every later action reads that same object. Praise, follow, delete and comment go
 * through HttpManager or a direct request and update the views locally on success; a comment can
 * carry one gallery image, which is uploaded first.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.ImageViewInfo;
import com.miberex.edu.bean.WorkInfoBean2;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.DateUtils2;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.RelativeDateFormat;
import com.miberex.edu.util.StringUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.manager.ShareUtils;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.ui.fragment.workfragment.CommentFragment;
import com.miberex.edu.ui.fragment.workfragment.PraiseFragment;
import com.miberex.edu.widget.AddCommentPopup;
import com.miberex.edu.widget.CenteredImageSpan;
import com.miberex.edu.widget.ImageEngineProvider;
import com.miberex.edu.widget.PageTransformer;
import com.miberex.edu.widget.SignViewPager;
import com.miberex.edu.widget.TabPageAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vanniktech.emoji.EmojiImageView;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;
import com.vanniktech.emoji.EmojiPopup;
import com.youth.banner.Banner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so the storage-permission result requested from
 * onPopupAction comes back to onPermissionsGranted and onPermissionsDenied.
 */
public class WorkInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Read from the launch Intent's "id" extra in initData, so each screen keeps its own id, also
     * after recreation.
     */
    private String workId;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.banner)
    Banner mSibSimpleUsage;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.neckName)
    TextView mNeckName;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_del)
    TextView mTvDel;
    @BindView(R.id.creatTime)
    TextView mCreatTime;
    @BindView(R.id.iv_follow)
    ImageView mIvFollow;
    @BindView(R.id.form_where)
    TextView mFromeWhere;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_comment_num)
    TextView mCommentNum;
    @BindView(R.id.tv_like_num)
    TextView mLikeNum;
    @BindView(R.id.view_pager)
    SignViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.do_start)
    ImageView mDoStart;
    @BindView(R.id.work_info2)
    RelativeLayout mParent;
    @BindView(R.id.pictureNum)
    TextView mPictureNum;
    /**
     * Holds the comment fragment at index 0 and the praise fragment at index 1, the same order as
     * tabTitles, so each tab label matches its page.
     */
    private ArrayList<Fragment> fragments;
    private CommentFragment commentFragment;
    String[] tabTitles = {"评论", "喜欢"};
    /**
     * Both listeners are static, so a caller registers one through its setter before opening this
     * screen. After a praise toggle, the type extra decides which one is told the new count.
     */
    public static TaskPraiseListener taskPraiseListener;
    public static WorkPraiseListener workPraiseListener;
    /**
     * Stays null until the detail request succeeds. Most click handlers check it before acting, so
     * taps made before the load finishes do nothing.
     */
    private WorkInfoBean2.DataBean workInfo;
    /**
     * Request code passed to EasyPermissions.requestPermissions and checked again in
     * onPermissionsDenied, which keeps this request apart from any other.
     */
    private final int permissionRequestCode = 13;
    private AddCommentPopup commentPopup;
    /**
     * selectedMedia is fed back to the picker as its preselection. selectedFiles is rebuilt from
     * it in onActivityResult and decides in onPopupAction whether a comment goes out with an
     * image. Both are cleared after an image comment is posted.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public ArrayList<File> selectedFiles = new ArrayList<>();
    private EmojiPopup emojiPopup;
    private PraiseFragment praiseFragment;
    /**
     * Defaults to the empty string so the equals checks in the praise callback never see null.
     * When no type extra was passed, neither praise listener is notified.
     */
    String type = "";


    /**
     * Passes the work id and the type tag that is compared with "work" and "task" after a praise
     * toggle.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, WorkInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Puts only the id, so the type field keeps its empty default and praise changes reach no
     * listener.
     */
    public static void start(Context context, String workIds) {
        context.startActivity(new Intent(context, WorkInfoActivity.class).putExtra("id", workIds));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_info2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        workId = getIntent().getStringExtra("id");
        String type2 = getIntent().getStringExtra("type");
        // Replaces the default only when the extra exists, so the field is never set to null.
        if (type2 != null) {
            type = type2;
        }
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        // Without an id nothing is built or requested: the tabs stay empty and no detail request
        // is sent.
        if (StringUtils.isNotEmpty(workId)) {
            setupTabs();
            setupRefreshLayout();
        }
    }

    private void setupTabs() {
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        // The fragments get the id as an int, so workId must be numeric text; otherwise
        // Integer.parseInt throws before either fragment is created.
        bundle.putInt("id", Integer.parseInt(workId));
        commentFragment = CommentFragment.newInstance(bundle);
        praiseFragment = PraiseFragment.newInstance(bundle);

        fragments.add(commentFragment);
        fragments.add(praiseFragment);
        mViewPager.setObjectForPosition(fragments);
        for (String tabTitle : tabTitles) {
            mTabLayout.newTab().setText(tabTitle);
        }
        TabPageAdapter pageAdapter = new TabPageAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(pageAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes each newly selected page index on to the SignViewPager, which was given
                // the fragment list just above.
                mViewPager.selectPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after both fragments exist, because the success callback hands the loaded data
        // straight to commentFragment.
        loadWorkInfo();
    }

    private void loadWorkInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", workId);
        // Posts the id to the detail endpoint. A failure is only logged, so the header views keep
        // their layout defaults.
        BaseActivity.requestDataWithToken("https://api.school-app.example/api/free/square/detail", params, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String message) {
                LogUtils.logDebug(className, "getWorkInfo" + message);
                WorkInfoBean2 workInfoBean = new Gson().fromJson(message, WorkInfoBean2.class);
                WorkInfoBean2.DataBean datas = workInfoBean.getData();
                // Stored before showWorkInfo runs, since that method and all later click handlers
                // read the field rather than a parameter.
                workInfo = datas;
                commentFragment.showTeacherComment(datas);
                showWorkInfo();
            }

            @Override
            public void onFailed(String s, int code) {
                LogUtils.logDebug(className, "getWorkInfo" + s);
            }
        });
    }

    /**
     * 显示作品信息
     */
    private void showWorkInfo() {
        // Exceptions thrown while filling the header are caught and printed, so the banner setup
        // below still runs even if one field fails.
        try {
            mNeckName.setText(workInfo.getAuthName());
            String createTime = DateUtils2.friendlyTimeAgo(workInfo.getCreateTime());
            mCreatTime.setText(createTime);
            mTvContent.setText(workInfo.getIntroduce());
            mCommentNum.setText(String.valueOf(workInfo.getCommentCount()));
            mLikeNum.setText(String.valueOf(workInfo.getPraiseCount()));
            mDoStart.setImageResource(workInfo.getIsPraise() == 1 ? R.mipmap.ic_heart_checked : R.mipmap.ic_heart_normal);
            String userId = SPUtils.getUserId();
            // The viewer counts as the author only when a user id is stored and it equals the
            // author id as text. The author sees delete and no follow controls; anyone else sees
            // the follow text when isFollow is not 1 and the followed icon when it is 1.
            if (StringUtils.isNotEmpty(userId) && String.valueOf(workInfo.getAuthId()).equals(userId)) {
                mTvDel.setVisibility(View.VISIBLE);
                mTvFollow.setVisibility(View.GONE);
                mIvFollow.setVisibility(View.GONE);
            } else {
                mTvDel.setVisibility(View.GONE);
                mTvFollow.setVisibility(workInfo.getIsFollow() == 1 ? View.GONE : View.VISIBLE);
                mIvFollow.setVisibility(workInfo.getIsFollow() == 1 ? View.VISIBLE : View.GONE);
            }

            // The avatar is loaded as a circle only when a URL is present, so otherwise the
            // layout's own image stays.
            if (workInfo.getAuthAvatar() != null) {
                ImageLoader.loadCircleImage(workInfo.getAuthAvatar(), mHeadImg);
            }

            if (StringUtils.isNotEmpty(workInfo.getPeriodName())) {
                mFromeWhere.setVisibility(workInfo.getPeriodName().equals("") ? View.GONE : View.VISIBLE);
                String where = "课程";
                // Maps identity codes "0" to "3" to the source word shown in the label. Any other
                // code keeps the initial value, which is the same word as code "0".
                switch (workInfo.getIdentity()) {
                    case "0":
                        where = "课程";
                        break;
                    case "1":
                        where = "动态";
                        break;
                    case "2":
                        where = "体验课";
                        break;
                    case "3":
                        where = "活动";
                        break;
                }
                // Starts with the four-character placeholder "icon" so the span below can replace
                // exactly those characters with the drawable.
                String str = "icon  来自" + where + "：" + workInfo.getPeriodName();
                SpannableString spannableString = new SpannableString(str);
                Drawable drawable = getResources().getDrawable(R.mipmap.form_where);
                // An ImageSpan draws nothing sensible without bounds, so they are set to the
                // drawable's intrinsic size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, 0, "icon".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mFromeWhere.setText(spannableString);
            }
            // Runs after the block above and decides the final visibility: the label is hidden
            // only when identity is "1", whatever the period name was.
            mFromeWhere.setVisibility(!workInfo.getIdentity().equals("1") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 图片URL列表
        List<String> pictureUrlList = workInfo.getPictureUrlList();
        // 创建ImageViewInfo列表
        List<ImageViewInfo> imageInfoList = new ArrayList<>();
        // Each preview entry gets the banner's current on-screen rectangle as its bounds. All
        // images therefore share one rectangle, taken at the moment the detail loads.
        for (int i = 0; i < pictureUrlList.size(); i++) {
            ImageViewInfo imageViewInfo = new ImageViewInfo(pictureUrlList.get(i));
            Rect imageBounds = new Rect();
            if (mSibSimpleUsage != null) {
                mSibSimpleUsage.getGlobalVisibleRect(imageBounds);
            }
            imageViewInfo.setBounds(imageBounds);
            imageInfoList.add(imageViewInfo);
        }
        // The banner shows the picture URLs directly and loads each one through the app's
        // ImageLoader. Its own indicator style is set to 0 because the page counter is kept in
        // mPictureNum instead.
        mSibSimpleUsage.setBannerStyle(0);
        mSibSimpleUsage.setImages(pictureUrlList);
        mSibSimpleUsage.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                ImageLoader.loadImage((String) path, true, imageView);
            }
        });
        // A tap opens the full-screen preview over imageInfoList at the tapped position, with dot
        // indicators. Any exception from the preview builder is caught and printed.
        mSibSimpleUsage.setOnBannerListener(new com.youth.banner.listener.OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.from((Activity) context).setImgs(imageInfoList).setCurrentIndex(position)
                            .setType(com.xuexiang.xui.widget.imageview.preview.PreviewBuilder.IndicatorType.Dot).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mSibSimpleUsage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indices start at 0, so the second of three pictures shows "2/3". The text
                // changes only when a page is selected, not when the banner first shows.
                mPictureNum.setText((i + 1) + "/" + pictureUrlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Autoplay is turned off before start, which applies all the settings made above.
        mSibSimpleUsage.isAutoPlay(false);
        mSibSimpleUsage.start();
    }


    /**
     * Back, author and source-label taps work without a session. Comment, share, praise, follow
     * and delete first send a logged-out user to the login screen and return.
     */
    @OnClick({R.id.iv_back, R.id.iv_follow, R.id.tv_follow, R.id.do_start, R.id.share, R.id.tv_del, R.id.form_where, R.id.rl_author, R.id.ed_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ed_comment:
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                // The order matters: initView creates the comment popup, and setUpEmojiPopup
                // builds the emoji popup only when that popup exists, binding it to the popup's
                // EditText.
                initView();
                setUpEmojiPopup();
                break;
            case R.id.rl_author:
                if (workInfo != null) {
                    String authId = String.valueOf(workInfo.getAuthId());
                    // Opens the author's profile, passing the author id as text.
                    MyselfDateActivity.start(context, authId);
                }
                break;
            case R.id.share:
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                if (workInfo != null) {
                    // Passes getActionIdentity(2), which is the identity code, together with the
                    // work id.
                    ShareUtils.shareToPlatform(null, context, getActionIdentity(2), workInfo.getId());
                }
                break;
            case R.id.do_start:
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                if (workInfo != null) {
                    // Sends the action type from getActionIdentity(1). The reply string s is "1"
                    // when the work is now praised.
                    HttpManager.doStart(String.valueOf(workInfo.getId()), getActionIdentity(1), new BaseNetObserver(className) {
                        @Override
                        public void onSuccess(String s, String msg) {
                            mDoStart.setImageResource(s.equals("1") ? R.mipmap.ic_heart_checked : R.mipmap.ic_heart_normal);
                            // The count moves by one in the direction of the new state. With a
                            // count of 5, a reply of "1" shows and stores 6, and any other reply
                            // shows and stores 4.
                            mLikeNum.setText(String.valueOf(s.equals("1") ? workInfo.getPraiseCount() + 1 : workInfo.getPraiseCount() - 1));
                            workInfo.setPraiseCount(s.equals("1") ? workInfo.getPraiseCount() + 1 : workInfo.getPraiseCount() - 1);
                            // Runs after the stored count is updated, so the listener receives the
                            // new value.
                            if (type.equals("work") && workPraiseListener != null) {
                                workPraiseListener.onPraiseCountChanged(workInfo.getPraiseCount());
                            } else if (type.equals("task") && taskPraiseListener != null) {
                                taskPraiseListener.onPraiseCountChanged(workInfo.getPraiseCount());
                            }
                            LogUtils.logLong("********" + (s.equals("1") ? workInfo.getPraiseCount() + 1 : workInfo.getPraiseCount() - 1));
                        }

                        @Override
                        public void onFailed(String s, int code) {
                            LogUtils.logLong("********" + s);
                        }
                    });
                }
                break;
            case R.id.iv_follow:
            case R.id.tv_follow:
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                if (workInfo != null) {
                    followAuthor(workInfo.getAuthId());
                }
                break;
            case R.id.tv_del:
                if (SPUtils.isNotLogin()) {
                    startActivity(new Intent(activity, LoginAcivitys.class));
                    return;
                }
                if (workInfo != null) {
                    confirmDelete(workInfo.getAuthId(), workInfo.getId());
                }
                break;
            case R.id.form_where:
                // Opens the period's requirement screen with the period id and identity code.
                WorkYaoQiuActivity.start(context, String.valueOf(workInfo.getPeriodId()), String.valueOf(workInfo.getIdentity()));
                break;
        }
    }

    /**
     * Converts the identity code into one of two codes: classType 1 gives the action type, and any
     * other classType gives the identity. For example, identity "1" gives "2" for classType 1 and
     * "1" for classType 2. Codes other than "0", "1" and "2" give the empty string in both cases.
     */
    private String getActionIdentity(int classType) {
        String type = workInfo.getIdentity();
        String actionType = "";
        String identity = "";
        if (type.equals("0")) { //课程
            actionType = "1";
            identity = "0";
        } else if (type.equals("1")) { //动态
            actionType = "2";
            identity = "1";
        } else if (type.equals("2")) {//体验课
            actionType = "1";
            identity = "2";
        }
        return classType == 1 ? actionType : identity;
    }

    /**
     * The server toggles the follow state. A reply of "1" means following, which shows the
     * followed icon and hides the follow text; any other reply shows the reverse.
     */
    private void followAuthor(int authId) {
        HttpManager.doFollow(authId, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String message) {
                mTvFollow.setVisibility(s.equals("1") ? View.GONE : View.VISIBLE);
                mIvFollow.setVisibility(s.equals("1") ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(String s, int code) {
                LogUtils.logDebug(className, "getWorkInfo" + s);
            }
        });
    }

    /**
     * Does nothing unless the stored user id equals the author id. After confirmation it posts the
     * work id to the delete endpoint and closes the screen on success; a failure does nothing.
     */
    private void confirmDelete(int authId, int id) {
        String userId = SPUtils.getUserId();
        if (userId.equals(String.valueOf(authId))) {
            DialogUtils.showLogoutDialog(context, "确定要删除吗？");
            DialogUtils.setCallback(new DialogUtils.DialogCallback() {
                @Override
                public void onConfirm() {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    BaseActivity.requestDataWithToken("https://api.school-app.example/api/studentOpus/delopus", params, new BaseNetObserver(className) {
                        @Override
                        public void onSuccess(String s, String message) {
                            finish();
                        }

                        @Override
                        public void onFailed(String s, int code) {

                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * The popup is created once and reused, so its text survives between openings. Each of its
     * clicks is sent to onPopupAction together with the current input text.
     */
    public void initView() {
        if (commentPopup == null) {
            commentPopup = new AddCommentPopup(this.activity, mParent, (view, message) -> onPopupAction(view, message));
        }
        commentPopup.showPopup();
    }

    private void onPopupAction(View view, String text) {
        switch (view.getId()) {
            case R.id.emjio:
                // Relies on setUpEmojiPopup having run right after initView in the comment-click
                // path, which assigns emojiPopup.
                emojiPopup.toggle();
                break;
            case R.id.popup_add_comment_send_tv:
                // With an image selected, the comment goes through uploadImagesAndComment;
                // otherwise the text is posted alone.
                if (selectedFiles.size() > 0) {
                    uploadImagesAndComment(text);
                } else {
                    HttpManager.addComment(text, workId, new BaseNetObserver(className) {
                        @Override
                        public void onSuccess(String s, String message) {
                            commentFragment.refreshComments();
                            // The comment count is raised locally by one instead of reloading the
                            // detail, and the popup is cleared and closed only on success, so a
                            // failed send keeps the typed text.
                            workInfo.setCommentCount(workInfo.getCommentCount() + 1);
                            mCommentNum.setText(String.valueOf(workInfo.getCommentCount()));
                            LogUtils.logLong("addComment:" + message);
                            commentPopup.clearInput();
                            commentPopup.dismiss();
                        }

                        @Override
                        public void onFailed(String s, int code) {

                        }
                    });
                }
                break;
            case R.id.picture:
                // Opens the gallery right away when storage permission is held; otherwise it only
                // asks for it.
                if (EasyPermissions.hasPermissions(activity, Constants.STORAGE_PERMISSIONS)) {
                    openGallery4();
                } else {
                    EasyPermissions.requestPermissions(activity, "需要存储权限", permissionRequestCode, Constants.STORAGE_PERMISSIONS);
                }
                break;
        }
    }

    /**
     * Called on every comment tap, so a new EmojiPopup is built each time for the same EditText.
     * Its shown and dismissed callbacks swap the popup's button between the keyboard and emoji
     * icons.
     */
    private void setUpEmojiPopup() {
        if (commentPopup != null) {
            LogUtils.logLong("****setUpEmojiPopup");
            emojiPopup = EmojiPopup.Builder.fromRootView(mParent)
                    .setOnEmojiBackspaceClickListener((com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener) view -> onBackClick(view))
                    .setOnEmojiClickListener((com.vanniktech.emoji.listeners.OnEmojiClickListener) (imageView, emoji) -> onEmojiClicked(imageView, emoji))
                    .setOnEmojiPopupShownListener((com.vanniktech.emoji.listeners.OnEmojiPopupShownListener) () -> showKeyboardIcon())
                    .setOnSoftKeyboardOpenListener((OnSoftKeyboardOpenListener) height -> onKeyboardOpened(height))
                    .setOnEmojiPopupDismissListener((OnEmojiPopupDismissListener) () -> showEmojiIcon())
                    .setOnSoftKeyboardCloseListener((com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener) () -> onKeyboardClosed())
                    .setKeyboardAnimationStyle(R.style.emoji_fade_animation_style)
                    .setPageTransformer(new PageTransformer())
                    .build(commentPopup.getEditText());
        }
    }

    private void onBackClick(View view) {
        Log.d(className, "Clicked on Backspace");
    }

    private void onEmojiClicked(EmojiImageView emojiImageView, com.vanniktech.emoji.emoji.Emoji emoji) {
        Log.d(className, "Clicked on emoji");
    }

    private void showKeyboardIcon() {
        commentPopup.setEmojiIcon(R.drawable.ic_keyboard);
    }

    private void onKeyboardOpened(final int height) {
        Log.d(className, "Opened soft keyboard");
    }

    private void showEmojiIcon() {
        commentPopup.setEmojiIcon(R.mipmap.emjyo);
    }

    private void onKeyboardClosed() {
        Log.d(className, "Closed soft keyboard");
    }

    private void openGallery4() {
        // Allows at most one image even in multiple-selection mode, preselects the earlier pick
        // from selectedMedia, and uses request code 188, which onActivityResult checks.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getEngine())
                .maxSelectNum(1)                  // 图片最多可以选择几张
                .imageSpanCount(3)                    // 每行显示几个图片布局
                .selectionMode(PictureConfig.MULTIPLE)      // 多选模式
                .previewImage(true)                   // 是否可以预览照片
                .isCamera(true)                        // 是否有相机按钮
                .isZoomAnim(true)                       // 图片列表点击 缩放效果
                .isOriginalImageControl(false)          // 是否显示原图control
                .enableCrop(false)                      //是否开启裁剪
                .queryMaxFileSize(5)
                .selectionMedia(selectedMedia)        // 要选中的图 ,是一个List<LocalMedia> 数据类型
                .forResult(188);                      // 结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 188 is handled. A cancelled pick leaves the
        // previous selection unchanged.
        if (RESULT_OK == resultCode && requestCode == 188) {
            selectedFiles.clear();
            // Replaces the selection list with the picker's result and rebuilds selectedFiles from
            // it, so the file list always matches the latest pick.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectedMedia.size(); i++) {
                LocalMedia localMedia = selectedMedia.get(i);
                // Uses the Android Q path on Android Q and later and the plain path on older
                // versions.
                String path = SdkVersionUtils.checkedAndroid_Q() ? localMedia.getAndroidQToPath() : localMedia.getPath();
                File file = new File(path);
                selectedFiles.add(file);
            }
            LogUtils.logLong("***" + selectedFiles.size());
        }
    }

    /**
     * Left empty, so being granted permission does not open the gallery; it opens on the next
     * picture tap.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial only shows a toast; tapping the picture button asks again.
        if (permissionRequestCode == requestCode) {
            ToastUtils.showToast(activity, "禁止了存储权限，图库功能不可用，请打开存储权限");
        }
    }

    private void uploadImagesAndComment(String text) {
        // The loading view is turned off again when the upload or submitComment finishes.
        setLoadingVisible(true);
        // The upload reply s is passed as the image value of the comment. An upload failure hides
        // the loading view and shows the server message.
        HttpManager.uploadImage(selectedFiles, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String message) {
                submitComment(text, s);
            }

            @Override
            public void onFailed(String s, int code) {
                setLoadingVisible(false);
                ToastUtils.showToast(activity, s);
            }
        });
    }

    private void submitComment(String text, String s) {
        // Posts the uploaded image value, the text and the work id. Success also clears both
        // selection lists, so the next comment is text-only unless a new image is picked.
        HttpManager.addComment(s, text, workId, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String s, String message) {
                commentFragment.refreshComments();
                LogUtils.logLong("addComment:" + message);
                commentPopup.clearInput();
                commentPopup.dismiss();
                selectedFiles.clear();
                selectedMedia.clear();
                workInfo.setCommentCount(workInfo.getCommentCount() + 1);
                mCommentNum.setText(String.valueOf(workInfo.getCommentCount()));
                setLoadingVisible(false);
            }

            @Override
            public void onFailed(String s, int code) {
                setLoadingVisible(false);
                ToastUtils.showToast(activity, s);
            }
        });
    }


    @Override
    protected String getTitleText() {
        return null;
    }

    public void setupRefreshLayout() {
        ClassicsHeader refreshHeader = (ClassicsHeader) mRefreshLayout.getRefreshHeader();
        // Seeds the header's last-update time with the current time. The RelativeDateFormat set
        // second is the format that remains in effect.
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis()));
        SimpleDateFormat formatDuring = new SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA);
        refreshHeader.setTimeFormat(formatDuring);
        RelativeDateFormat relativeDateFormat = new RelativeDateFormat("更新于 %s");
        refreshHeader.setTimeFormat(relativeDateFormat);
        Drawable arrowDrawable = ((ImageView) refreshHeader.findViewById(3)).getDrawable();
        if (arrowDrawable instanceof LayerDrawable) {
            ((LayerDrawable) arrowDrawable).getDrawable(0);
        }
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down reloads both tabs at once, and pulling up asks both for their next
                // page, whichever tab is showing.
                commentFragment.refreshComments();
                praiseFragment.onRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                commentFragment.loadMoreComments();
                praiseFragment.onLoadMore();
            }
        });
    }

    /**
     * Implemented by the caller that opened this screen with type "task"; it receives the praise
     * count after each successful toggle.
     */
    public interface TaskPraiseListener {
        void onPraiseCountChanged(int newPraiseCount);
    }

    public static void setTaskPraiseListener(TaskPraiseListener listener) {
        // Overwrites any earlier listener, since only one static field holds it.
        taskPraiseListener = listener;
    }

    public interface WorkPraiseListener {
        void onPraiseCountChanged(int newPraiseCount);
    }

    public static void setWorkPraiseListener(WorkPraiseListener listener) {
        // Holds a single static listener that the praise callback uses when type is "work". A new
        // call replaces the previous one.
        workPraiseListener = listener;
    }
}
