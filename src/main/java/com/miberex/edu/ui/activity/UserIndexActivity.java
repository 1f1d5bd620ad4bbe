/*
 * Shows a user's profile page. It reads the user id from the launching intent, passes it to four
 * paged lists and to the presenter, and fills the header with the profile that comes back. Clicks
 * on either of two matching tab rows move the ViewPager, and the pager's page-selected callback is
 * the one place that restyles both rows, using mCurrentIndex to know the old tab. The presenter
 * reports back through onLoginResult and showLoading, and an EventBus event switches the title bar
 * between its transparent and solid looks. initView registers with EventBus and onDestroy
 * unregisters, so the two calls must stay paired.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.bean.UserInfo;
import com.miberex.edu.mvp.presenter.UserPresenter;
import com.miberex.edu.mvp.view.UserView;
import com.miberex.edu.ui.fragment.ClassFragment;
import com.miberex.edu.ui.fragment.VideoFragment;
import com.miberex.edu.ui.fragment.WorkFragment;
import com.miberex.edu.util.BusEvent;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.StatusBarUtil;
import com.miberex.edu.util.WidgetUtils;
import com.miberex.edu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 个人主页
 */
public class UserIndexActivity extends BaseActivity<UserPresenter> implements UserView {

    @BindView(R.id.act_user_index_title_main_lay)
    public View mTitleMainLay;
    @BindView(R.id.act_user_index_title_lay)
    public View mTitleBarLay;

    @BindView(R.id.act_user_index_nav_task_tv)
    public TextView mNavTaskTv;
    @BindView(R.id.act_user_index_nav_task_dv)
    public View mNavTaskDv;
    @BindView(R.id.act_user_index_nav_work_tv)
    public TextView mNavWorkTv;
    @BindView(R.id.act_user_index_nav_work_dv)
    public View mNavWorkDv;
    @BindView(R.id.act_user_index_nav_video_tv)
    public TextView mNavVideoTv;
    @BindView(R.id.act_user_index_nav_video_dv)
    public View mNavVideoDv;
    @BindView(R.id.act_user_index_nav_class_tv)
    public TextView mNavClassTv;
    @BindView(R.id.act_user_index_nav_class_dv)
    public View mNavClassDv;

    @BindView(R.id.act_user_index_nav_task_tv1)
    public TextView mNavTaskTv1;
    @BindView(R.id.act_user_index_nav_task_dv1)
    public View mNavTaskDv1;
    @BindView(R.id.act_user_index_nav_work_tv1)
    public TextView mNavWorkTv1;
    @BindView(R.id.act_user_index_nav_work_dv1)
    public View mNavWorkDv1;
    @BindView(R.id.act_user_index_nav_video_tv1)
    public TextView mNavVideoTv1;
    @BindView(R.id.act_user_index_nav_video_dv1)
    public View mNavVideoDv1;
    @BindView(R.id.act_user_index_nav_class_tv1)
    public TextView mNavClassTv1;
    @BindView(R.id.act_user_index_nav_class_dv1)
    public View mNavClassDv1;
    @BindView(R.id.act_user_index_top_lay)
    public View mTopLay;

    @BindView(R.id.back)
    public ImageView mBackIv;
    @BindView(R.id.vp_collect)
    public ViewPager mViewPager;

    @BindView(R.id.act_user_index_user_iv)
    public ImageView mUserIv;
    @BindView(R.id.act_user_index_user_name_tv)
    public TextView mUserNameTv;
    @BindView(R.id.act_user_index_focus_count_tv)
    public TextView mFocusCountTv;
    @BindView(R.id.act_user_index_fans_count_tv)
    public TextView mFansCountTv;
    @BindView(R.id.act_user_index_recommend_count_tv)
    public TextView mRecommendCountTv;
    @BindView(R.id.act_user_index_support_count_tv)
    public TextView mSupportCountTv;

    /**
     * Index of the tab whose labels are highlighted. It starts at 0 and only changeNavStyle
     * changes it, using the old value to know which tab to grey out.
     */
    private int mCurrentIndex;
    /**
     * Loading dialog that is made non-cancelable in initView and toggled by showLoading.
     */
    private LoadingDialog mDialog;

    /**
     * Id of the profile owner, taken from the intent extra that launch writes.
     */
    private String mUserId;

    /**
     * Opens the page for userId, storing it under Defines.INTENT_USER_ID, the same key initView
     * reads back.
     */
    public static void launch(Context context, String userId) {
        Intent intent = new Intent(context, UserIndexActivity.class);
        intent.putExtra(Defines.INTENT_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_index;
    }

    @Override
    protected UserPresenter bindPresenter() {
        // The presenter is given this activity, which implements UserView, so it can report
        // through onLoginResult and showLoading.
        return new UserPresenter(this);
    }

    @Override
    protected String getTitleString() {
        return null;
    }

    @Override
    protected void initView() {
        // Read first because the fragments and the presenter request below all need it.
        mUserId = getIntent().getStringExtra(Defines.INTENT_USER_ID);
        // Registered here and unregistered in onDestroy; titleBarShowEvent receives events only
        // while registered.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTransparentForImageView(mActivity, null);
        // Starts with light status bar mode off, the same value titleBarShowEvent applies when
        // show is false.
        StatusBarUtil.setStatusBarLightMode(mActivity, false);
        View statusView = findViewById(R.id.frag_status_bar_view);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        // Sizes the placeholder view to the status bar height reported by StatusBarUtil.
        params.height = StatusBarUtil.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams params1 = mTopLay.getLayoutParams();
        // Header height is two thirds of the screen width; for a 1080 px screen, 1080 / 1.5 = 720,
        // and the int cast drops any fraction.
        int measuredWidth = (int) (WidgetUtils.getScreenWidth() / 1.5f);
        params1.height = measuredWidth;
        //初始化viewpager的fragment
        List<Fragment> fragmentList = new ArrayList<>();
        // Page order fixes the tab indexes that changeNavStyle and onViewClicked rely on: 0 and 1
        // are WorkFragment pages, 2 is the video page and 3 the class page. Each page gets the
        // same user id with a different first argument.
        fragmentList.add(WorkFragment.getInstance(5, mUserId));
        fragmentList.add(WorkFragment.getInstance(6, mUserId));
        fragmentList.add(VideoFragment.getInstance(2, mUserId));//视频
        fragmentList.add(ClassFragment.getInstance(7, mUserId));//课程
        // Reuses the pager adapter class declared inside MyCollectionActivity, fed with the list
        // above.
        MyCollectionActivity.OrderListFragmentAdapter adapter =
                new MyCollectionActivity.OrderListFragmentAdapter(fragmentList, getSupportFragmentManager());
        // A limit equal to the page count (4) keeps every page alive once it is created, instead
        // of rebuilding it when the user comes back to a tab.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Tab clicks and swipes both end up here, so the tab styling is updated in one
                // place.
                changeNavStyle(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mDialog = new LoadingDialog(mContext);
        // Not cancelable, so the back key cannot dismiss it.
        mDialog.setCancelable(false);

        // Requests the profile shown in the header, with this activity as the presenter's
        // UserView.
        mPresenter.getUserInfoById(mUserId);
    }

    /**
     * Moves the highlight from mCurrentIndex to pos in both tab rows. The old tab's labels turn
     * deep grey and its indicators become INVISIBLE, which keeps their space, and then the new tab
     * gets the theme colour and visible indicators. For example, going from 0 to 2 greys the task
     * tab and highlights the video tab, and indexes outside 0 to 3 change nothing.
     */
    private void changeNavStyle(int pos) {
        // Skips redundant restyling when the current page is selected again.
        if (mCurrentIndex == pos) return;
        switch (mCurrentIndex) {
            case 0:
                mNavTaskTv.setTextColor(getResources().getColor(R.color.color_tv_deepgrey));
                mNavTaskDv.setVisibility(View.INVISIBLE);
                mNavTaskTv1.setTextColor(getResources().getColor(R.color.color_tv_deepgrey));
                mNavTaskDv1.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mNavWorkTv.setTextColor(getResources().getColor(R.color.color_tv_deepgrey));
                mNavWorkDv.setVisibility(View.INVISIBLE);
                mNavWorkTv1.setTextColor(getResources().getColor(R.color.color_tv_deepgrey));
                mNavWorkDv1.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mNavVideoTv.setTextColor(getResources().getColor(R.color.color_tv_deepgrey));
                mNavVideoDv.setVisibility(View.INVISIBLE);
                mNavVideoTv1.setTextColor(getResources().getColor(R.color.color_tv_deepgrey));
                mNavVideoDv1.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mNavClassTv.setTextColor(getResources().getColor(R.color.color_tv_deepgrey));
                mNavClassDv.setVisibility(View.INVISIBLE);
                mNavClassTv1.setTextColor(getResources().getColor(R.color.color_tv_deepgrey));
                mNavClassDv1.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        switch (pos) {
            case 0:
                mNavTaskTv.setTextColor(getResources().getColor(R.color.color_theme));
                mNavTaskDv.setVisibility(View.VISIBLE);
                mNavTaskTv1.setTextColor(getResources().getColor(R.color.color_theme));
                mNavTaskDv1.setVisibility(View.VISIBLE);
                break;
            case 1:
                mNavWorkTv.setTextColor(getResources().getColor(R.color.color_theme));
                mNavWorkDv.setVisibility(View.VISIBLE);
                mNavWorkTv1.setTextColor(getResources().getColor(R.color.color_theme));
                mNavWorkDv1.setVisibility(View.VISIBLE);
                break;
            case 2:
                mNavVideoTv.setTextColor(getResources().getColor(R.color.color_theme));
                mNavVideoDv.setVisibility(View.VISIBLE);
                mNavVideoTv1.setTextColor(getResources().getColor(R.color.color_theme));
                mNavVideoDv1.setVisibility(View.VISIBLE);
                break;
            case 3:
                mNavClassTv.setTextColor(getResources().getColor(R.color.color_theme));
                mNavClassDv.setVisibility(View.VISIBLE);
                mNavClassTv1.setTextColor(getResources().getColor(R.color.color_theme));
                mNavClassDv1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Stored last so the next call knows which tab to un-highlight.
        mCurrentIndex = pos;
    }

    @Override
    public void showMessage(String msg) {

    }

    @OnClick({R.id.act_user_index_nav_task_lay, R.id.act_user_index_nav_task_lay1,
            R.id.act_user_index_nav_work_lay, R.id.act_user_index_nav_work_lay1,
            R.id.act_user_index_nav_video_lay, R.id.act_user_index_nav_video_lay1,
            R.id.act_user_index_nav_class_lay, R.id.act_user_index_nav_class_lay1})
    public void onViewClicked(View view) {
        // Each tab exists in two rows, with ids with and without the 1 suffix, and both map to the
        // same page index. When the page changes, setCurrentItem fires onPageSelected, which
        // restyles the tabs.
        switch (view.getId()) {
            case R.id.act_user_index_nav_task_lay:
            case R.id.act_user_index_nav_task_lay1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.act_user_index_nav_work_lay:
            case R.id.act_user_index_nav_work_lay1:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.act_user_index_nav_video_lay:
            case R.id.act_user_index_nav_video_lay1:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.act_user_index_nav_class_lay:
            case R.id.act_user_index_nav_class_lay1:
                mViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * 首页统计数据
     */
    private void updateUserDisplay(UserInfo info) {
        // The counts arrive as strings and are shown as given, without formatting, while the
        // avatar URL goes to GlideUtils.loaderUser.
        String showName = info.getUserShowName();
        String headPortrait = info.getHeadPortrait();
        String followNum = info.getFollowNum();
        String fansNum = info.getFansNum();
        String recommendNum = info.getRecommendNum();
        String fabulousNum = info.getFabulousNum();
        mUserNameTv.setText(showName);
        mFocusCountTv.setText(followNum);
        mFansCountTv.setText(fansNum);
        mRecommendCountTv.setText(recommendNum);
        mSupportCountTv.setText(fabulousNum);
        GlideUtils.loaderUser(headPortrait, mUserIv);
    }

    @Override
    public void onLoginResult(String message, UserInfo info) {
        // A null info is handled as a failure. The dialog shows the presenter's message, or a
        // fallback text when that message is empty, and pressing its button finishes the activity.
        if (info == null) {
            if (TextUtils.isEmpty(message)) {
                message = "用户信息获取失败，请返回重试";
            }
            UserIndexActivity activity = this;
            DialogUtils.showCustomViewDialog(mContext, message, "确定", (dialogInterface, i) -> {
                activity.finish();
            });
        } else {
            updateUserDisplay(info);
        }
    }

    @Override
    public void showLoading(int method, boolean isShow) {
        // Only the method value 5 toggles the dialog; any other value is ignored here.
        if (5 == method) {
            DialogUtils.showLoadingDialog(mDialog, isShow);
        }
    }

    /**
     * Runs on the main thread because it changes views. When show is true it sets the back icon, a
     * white background, a visible title bar and light status bar mode; when false it sets the
     * white icon, a transparent background, a hidden title bar and light mode off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void titleBarShowEvent(BusEvent.ShowNavEvent event) {
        boolean show = event.isShow();
        mBackIv.setImageDrawable(getResources().getDrawable(show ? R.mipmap.ic_top_bar_back : R.mipmap.ic_top_bar_white));
        mTitleMainLay.setBackgroundColor(getResources().getColor(show ? R.color.color_white : R.color.color_trans));
        WidgetUtils.setViewVisible(mTitleBarLay, show);
        StatusBarUtil.setStatusBarLightMode(mActivity, show);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops holding and calling this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
