/*
 * Shows the signed-in user's profile header and counters on a "mine" tab, and sends taps on its
 * tiles to other screens. User data comes from UserPresenter, which is asked for it on resume
 * (when logged in and visible), when the fragment is shown again, and whenever an
 * UpdateUserInfoEvent arrives on EventBus. The presenter answers through onLoginResult, which
 * stores the UserInfo and refreshes the views. The event path works only between the EventBus
 * registration in initView and the unregistration in onDestroy.
 */
package com.miberex.edu.ui.fragment;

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
import com.miberex.edu.ui.activity.ClassListActivity;
import com.miberex.edu.ui.activity.MessageListActivity;
import com.miberex.edu.ui.activity.MyCollectionActivity;
import com.miberex.edu.ui.activity.MyFocusActivity;
import com.miberex.edu.ui.activity.MyVideoActivity;
import com.miberex.edu.ui.activity.MyWorkActivity;
import com.miberex.edu.ui.activity.SettingActivity;
import com.miberex.edu.ui.activity.TreatyListActivity;
import com.miberex.edu.util.BusEvent;
import com.miberex.edu.util.GlideUtils;
import com.miberex.edu.util.RAUtils;
import com.miberex.edu.util.SPUtils;
import com.miberex.edu.util.StatusBarUtil;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.WidgetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<UserPresenter> implements UserView {
    /**
     * Returns a new instance on each call and takes no arguments.
     */
    public static MineFragment getInstance(){
        return new MineFragment();
    }

    @BindView(R.id.frag_mine_user_lay)
    public View mTopLay;
    @BindView(R.id.frag_mine_user_iv)
    public ImageView mUserIv;
    @BindView(R.id.frag_mine_user_name_tv)
    public TextView mUserNameTv;
    @BindView(R.id.frag_mine_user_phone_tv)
    public TextView mUserMobileTv;
    @BindView(R.id.frag_mine_focus_count_tv)
    public TextView mFocusCountTv;
    @BindView(R.id.frag_mine_fans_count_tv)
    public TextView mFansCountTv;

    @BindView(R.id.frag_mine_recommend_count_tv)
    public TextView mRecommendCountTv;
    @BindView(R.id.frag_mine_support_count_tv)
    public TextView mSupportCountTv;

    /**
     * Last UserInfo handed over by the presenter; null until the first non-null onLoginResult, and
     * read only in updateUserDisplay.
     */
    private UserInfo mUserInfo;

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected UserPresenter getPresenter() {
        // The presenter gets this fragment as its UserView, so its results come back through
        // onLoginResult and showMessage.
        return new UserPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // This registration pairs with the unregister in onDestroy, and refreshUserInfoEvent
        // receives events only between the two calls.
        EventBus.getDefault().register(this);
        View statusBarView = view.findViewById(R.id.frag_status_bar_view);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // Sizes the spacer view to the status bar height so the content under it starts below the
        // system bar.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mContext);
        // The header is two thirds of the screen width: a 1080-pixel-wide screen gives 1080 / 1.5
        // = 720, and the int cast truncates any fraction.
        int height = (int) (WidgetUtils.getScreenWidth() / 1.5f);
        mTopLay.getLayoutParams().height = height;
    }

    @OnClick({R.id.frag_mine_msg_iv, R.id.frag_mine_user_lay, R.id.frag_mine_focus_lay,
            R.id.frag_mine_fans_lay, R.id.frag_mine_recommend_lay,
            R.id.frag_mine_class_lay, R.id.frag_mine_work_lay, R.id.frag_mine_task_lay,
            R.id.frag_mine_video_lay, R.id.frag_mine_collection_lay, R.id.frag_mine_treaty_lay,
            R.id.frag_mine_setting_lay})
    public void onViewClicked(View view) {
        // Every tap first passes through RAUtils.isNotLegal(), and when that returns true the
        // click is dropped before any screen opens.
        if (RAUtils.isNotLegal()) {
            return;
        }
        int viewId = view.getId();
        if (R.id.frag_mine_user_lay == viewId) {

        } else if (R.id.frag_mine_msg_iv == viewId) {
            MessageListActivity.launch(mContext);
        } else if (R.id.frag_mine_focus_lay == viewId) {
            // The focus and fans tiles open the same activity and differ only by the second
            // argument: 1 for focus, 2 for fans.
            MyFocusActivity.launch(mContext, 1);
        } else if (R.id.frag_mine_fans_lay == viewId) {
            MyFocusActivity.launch(mContext, 2);
        } else if (R.id.frag_mine_recommend_lay == viewId) {

        } else if (R.id.frag_mine_task_lay == viewId) {
            // The task and work tiles likewise share MyWorkActivity, passing 1 and 2 respectively.
            MyWorkActivity.launch(mContext,1);
        } else if (R.id.frag_mine_work_lay == viewId) {
            MyWorkActivity.launch(mContext,2);
        } else if (R.id.frag_mine_class_lay == viewId) {
            ClassListActivity.launch(mContext,4);
        } else if (R.id.frag_mine_video_lay == viewId) {
            MyVideoActivity.launch(mContext);
        } else if (R.id.frag_mine_collection_lay == viewId) {
            MyCollectionActivity.launch(mContext);
        } else if (R.id.frag_mine_treaty_lay == viewId) {
            TreatyListActivity.launch(mContext);
        } else if (R.id.frag_mine_setting_lay == viewId) {
            SettingActivity.launch(mContext);
        }
    }

    /**
     * Copies each UserInfo string into its view as is, with no formatting. mUserInfo must be
     * non-null here, which holds because the only caller assigns it first.
     */
    private void updateUserDisplay() {
        String showName = mUserInfo.getUserShowName();
        String mobilePhone = mUserInfo.getMobilePhone();
        String userIcon = mUserInfo.getHeadPortrait();
        String followNum = mUserInfo.getFollowNum();
        String fansNum = mUserInfo.getFansNum();
        String recommendNum = mUserInfo.getRecommendNum();
        String fabulousNum = mUserInfo.getFabulousNum();

        mUserNameTv.setText(showName);
        mUserMobileTv.setText(mobilePhone);
        mFocusCountTv.setText(followNum);
        mFansCountTv.setText(fansNum);
        mRecommendCountTv.setText(recommendNum);
        mSupportCountTv.setText(fabulousNum);

        // Avatar loading is handed to GlideUtils with the value from getHeadPortrait.
        GlideUtils.loaderUser(userIcon, mUserIv);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again each time the fragment becomes shown. Unlike onResume, this path checks
        // neither login state nor mRootView.
        if (hidden == false){
            mPresenter.getUserInfo();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips the fetch before the presenter or root view exist, when the fragment is not marked
        // user-visible, and when SPUtils reports no login.
        if (mPresenter != null && mRootView != null && getUserVisibleHint()){
            if (!SPUtils.isNotLogin()){
                mPresenter.getUserInfo();
            }
        }
    }

    /**
     * Loading state is ignored, so no progress indicator appears for any mode.
     */
    @Override
    public void showLoading(int mode, boolean load) {

    }

    @Override
    public void onLoginResult(String info, UserInfo userInfo) {
        // A null userInfo takes the message path and shows info instead of updating the views.
        if (userInfo != null) {
            mUserInfo = userInfo;
            updateUserDisplay();
        } else {
            showMessage(info);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are dropped without a toast, as are messages that arrive while
        // the fragment is not user-visible.
        if (!TextUtils.isEmpty(msg)) {
            if (getUserVisibleHint()) {
                ToastUtils.showToast(mContext, msg);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfoEvent(BusEvent.UpdateUserInfoEvent event) {
        // ThreadMode.MAIN delivers this on the main thread, so the presenter call starts from the
        // UI thread whichever thread posted the event.
        mPresenter.getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further UpdateUserInfoEvent deliveries to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
