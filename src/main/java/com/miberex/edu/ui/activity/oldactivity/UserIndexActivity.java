/*
 * Shows one user's profile page: the user id from the launching intent is passed to four list
 * fragments in a ViewPager and to a MinePresenter request, whose answer arrives in
 * onUserInfoLoaded and fills the header. Each tab exists twice, once in the plain row of views and
 * once in the row suffixed 1, and selectTab keeps both rows in step whenever the pager changes
 * page, whether by swipe or by a click in onViewClicked. A TitleBarShowEvent from EventBus
 * switches the title bar between a white and a transparent look. The subscription is opened in
 * initView and closed in onDestroy.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.mvp.presenter.MinePresenter;
import com.miberex.edu.mvp.view.MineView;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.UserInfo;
import com.miberex.edu.utils.ArgKeys;
import com.miberex.edu.utils.DialogHelper;
import com.miberex.edu.utils.DisplayUtils;
import com.miberex.edu.utils.ImageLoadUtils;
import com.miberex.edu.utils.StatusBarUtils;
import com.miberex.edu.utils.event.TitleBarShowEvent;
import com.miberex.edu.ui.fragment.oldfragment.ClassFragment;
import com.miberex.edu.ui.fragment.oldfragment.VideoFragment;
import com.miberex.edu.ui.fragment.oldfragment.WorkFragment;
import com.miberex.edu.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户主页
 */

public class UserIndexActivity extends BaseActivity implements MineView {
    /**
     * Tab views come in two sets, one without and one with the 1 suffix, and each tab has a text
     * and an indicator view in both sets; selectTab always changes the two sets together.
     */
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
     * Read from the intent in initView and then handed to every fragment and to the user info
     * request; null if the activity was started without the USER_ID extra.
     */
    private String userId;

    /**
     * Index of the highlighted tab, used by selectTab to know which tab to reset; it starts at the
     * int default 0, matching the pager's first page.
     */
    private int currentTab;
    /**
     * Created in initView and shown or hidden only by onLoadingChanged.
     */
    private LoadingDialog loadingDialog;

    /**
     * Puts the id under ArgKeys.USER_ID, the same key initView reads back.
     */
    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, UserIndexActivity.class);
        starter.putExtra(ArgKeys.USER_ID, userId);
        context.startActivity(starter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Routed through createUserInfoPresenter, whose MinePresenter return type matches the cast
        // on mPresenter at the end of initView.
        return createUserInfoPresenter();
    }

    protected MinePresenter createUserInfoPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected String getTitleText() {
        // No title text; the title bar's look is changed instead by titleBarShowEvent.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_index;
    }

    @Override
    protected void initView() {
        // Must come first, because the fragments and the user info request below both need the id.
        userId = getIntent().getStringExtra(ArgKeys.USER_ID);

        // Paired with the unregister in onDestroy, so events stop reaching the activity once it is
        // destroyed.
        EventBus.getDefault().register(this);
        StatusBarUtils.setStatusBarColor(mActivity, null);
        StatusBarUtils.setLightMode(mActivity, false);
        // The placeholder view gets the status bar's height so the header content starts below the
        // system bar.
        findViewById(R.id.frag_status_bar_view).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // Header height is screen width divided by 1.5, truncated to an int: a 1080 px wide screen
        // gives a 720 px tall header.
        mTopLay.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() / 1.5f);

        // List order fixes the page indices 0 to 3 that selectTab and onViewClicked rely on. The
        // first argument of each factory is passed on unchanged.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(WorkFragment.newInstanceWithUserId(5, userId));
        fragments.add(WorkFragment.newInstanceWithUserId(6, userId));
        fragments.add(VideoFragment.newInstanceWithName(2, userId));
        fragments.add(ClassFragment.newInstanceWithUserId(7, userId));

        // Reuses the pager adapter nested in MyCollectionActivity.
        MyCollectionActivity.FragmentTabAdapter adapter = new MyCollectionActivity.FragmentTabAdapter(fragments, getSupportFragmentManager());
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Called for both swipes and setCurrentItem, so the tab highlight always follows the
            // page actually shown.
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadingDialog = new LoadingDialog(mContext);
        // Not cancelable, so the user cannot dismiss it while the user info request is running.
        loadingDialog.setCancelable(false);

        ((MinePresenter) mPresenter).onUserInfoRequested(userId);
    }

    /**
     * Returns early when the page is already highlighted. The first switch greys the old tab's
     * text and hides its indicator in both sets; the second sets the theme color and shows the
     * indicator for the new tab. For example, moving from 0 to 2 resets the task views, highlights
     * the video views and stores 2. A position outside 0 to 3 resets the old tab, highlights
     * nothing and is still stored.
     */
    private void selectTab(int position) {
        if (currentTab == position)
            return;
        switch (currentTab) {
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
        }
        switch (position) {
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
        }
        currentTab = position;
    }

    @OnClick({R.id.act_user_index_nav_task_lay,
            R.id.act_user_index_nav_task_lay1,
            R.id.act_user_index_nav_work_lay,
            R.id.act_user_index_nav_work_lay1,
            R.id.act_user_index_nav_video_lay,
            R.id.act_user_index_nav_video_lay1,
            R.id.act_user_index_nav_class_lay,
            R.id.act_user_index_nav_class_lay1})
    public void onViewClicked(View view) {
        // Both layouts of a tab go to the same page. The highlight is not changed here; it follows
        // from onPageSelected once the pager moves.
        switch (view.getId()) {
            case R.id.act_user_index_nav_task_lay1:
            case R.id.act_user_index_nav_task_lay:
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
        }
    }

    /**
     * Values are copied from UserInfo into the views as they are. The counts are already strings,
     * so nothing is formatted, and the avatar is loaded into mUserIv by ImageLoadUtils.
     */
    private void showUserInfo(UserInfo userInfo) {
        String userName = userInfo.getUserShowName();
        String image = userInfo.getHeadPortrait();
        String focus = userInfo.getFollowNum();
        String fans = userInfo.getFansNum();
        String recommend = userInfo.getRecommendNum();
        String support = userInfo.getFabulousNum();

        mUserNameTv.setText(userName);
        mFocusCountTv.setText(focus);
        mFansCountTv.setText(fans);
        mRecommendCountTv.setText(recommend);
        mSupportCountTv.setText(support);

        ImageLoadUtils.load(image, mUserIv);
    }

    @Override
    public void onUserInfoLoaded(String errorMessage, UserInfo userInfo) {
        // A null userInfo means the request failed. An empty or null message is replaced by a
        // built-in failure text, and confirming the dialog closes the page.
        if (userInfo == null) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = "用户信息获取失败，请返回重试";
            }
            DialogHelper.showConfirmDialog(mContext, errorMessage, "确定", (dialog, which) -> {
              onErrorDialogConfirm(dialog,which);
            });
        } else {
            showUserInfo(userInfo);
        }
    }

    /**
     * Without user info the page has nothing to show, so the confirm button simply finishes the
     * activity.
     */
    private void onErrorDialogConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Loading types other than 5 are ignored, so they never show the dialog.
     */
    @Override
    public void onLoadingChanged(int loadingType, boolean loading) {
        // 5: loading of the user info
        if (5 == loadingType)
            DialogHelper.showLoading(loadingDialog, loading);
    }


    /**
     * Runs on the main thread because it changes views. When white is requested, the back icon is
     * swapped, the background turns white, the title bar is shown and the status bar is switched
     * to light mode. Otherwise the background is transparent and the title bar is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void titleBarShowEvent(TitleBarShowEvent titleBarShowEvent) {
        boolean whiteBg = titleBarShowEvent.isWhite();
        mBackIv.setImageDrawable(getResources().getDrawable(whiteBg ? R.mipmap.ic_top_bar_back : R.mipmap.ic_top_bar_white));
        mTitleMainLay.setBackgroundColor(getResources().getColor(whiteBg ? R.color.color_white : R.color.color_trans));
        DisplayUtils.setVisible(mTitleBarLay, whiteBg);
        StatusBarUtils.setLightMode(mActivity, whiteBg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, which closes the subscription opened in initView.
        EventBus.getDefault().unregister(this);
    }
}
