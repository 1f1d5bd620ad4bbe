/*
 * Shows the current user's profile header and counts, and sends taps on its entries to other
 * screens. initView registers the fragment on the default EventBus and sizes the status bar spacer
 * and the header, and onDestroy unregisters it. User info is requested from the MinePresenter when
 * the fragment is unhidden, in onResume under the conditions checked there, and whenever a
 * UserInfoEvent arrives. Results come back through onUserInfoLoaded, which stores a non-null
 * UserInfo and fills the views, or otherwise shows the message.
 */
package com.miberex.edu.ui.fragment.oldfragment;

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
import com.miberex.edu.bean.UserInfo;
import com.miberex.edu.util.ClickUtils;
import com.miberex.edu.util.DisplayUtils;
import com.miberex.edu.util.ImageLoadUtils;
import com.miberex.edu.util.LoginUtils;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.event.UserInfoEvent;
import com.miberex.edu.ui.activity.newActivity.SettingActivity;
import com.miberex.edu.ui.activity.oldactivity.ClassListActivity;
import com.miberex.edu.ui.activity.oldactivity.MessageListActivity;
import com.miberex.edu.ui.activity.oldactivity.MyCollectionActivity;
import com.miberex.edu.ui.activity.oldactivity.MyFocusActivity;
import com.miberex.edu.ui.activity.oldactivity.MyVideoActivity;
import com.miberex.edu.ui.activity.oldactivity.MyWorkActivity;
import com.miberex.edu.ui.activity.oldactivity.TreatyListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的页
 */
public class MineFragment extends BaseFragment implements MineView {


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
     * Assigned only a non-null value, in onUserInfoLoaded, which is the only caller of
     * showUserInfo. It is therefore never null when showUserInfo reads it.
     */
    private UserInfo userInfo;

    @Override
    protected BasePresenter getPresenter() {
        // Every cast of mPresenter in this class assumes a MinePresenter, so createPresenter must
        // keep returning one.
        return createPresenter();
    }

    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        // Pairs with the unregister in onDestroy. refreshUserInfoEvent receives events only
        // between the two calls.
        EventBus.getDefault().register(this);

        // The spacer takes the status bar height, so the content below begins under the bar.
        view.findViewById(R.id.frag_status_bar_view).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // The header height is two thirds of the screen width. For example, a width of 1080 px
        // gives 720.
        mTopLay.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth() / 1.5f);
    }

    @OnClick({R.id.frag_mine_user_lay, R.id.frag_mine_msg_iv, R.id.frag_mine_focus_lay,
            R.id.frag_mine_fans_lay, R.id.frag_mine_recommend_lay,
            R.id.frag_mine_task_lay, R.id.frag_mine_work_lay, R.id.frag_mine_class_lay,
            R.id.frag_mine_video_lay, R.id.frag_mine_collection_lay, R.id.frag_mine_treaty_lay,
            R.id.frag_mine_setting_lay})
    public void onViewClicked(View view) {
        // Drops a tap that ClickUtils counts as too quick after an earlier one, before any screen
        // is opened.
        if (ClickUtils.isFastClick()) {
            return;
        }

        int vId = view.getId();
        // Some screens take a mode number. Focus and fans both open MyFocusActivity, with 1 and 2.
        // Task and work both open MyWorkActivity, with 1 and 2. The class entry passes 4 to
        // ClassListActivity.
        if (R.id.frag_mine_user_lay == vId) {
        } else if (R.id.frag_mine_msg_iv == vId) {
            MessageListActivity.start(mContext);
        } else if (R.id.frag_mine_focus_lay == vId) {
            MyFocusActivity.start(mContext, 1);
        } else if (R.id.frag_mine_fans_lay == vId) {
            MyFocusActivity.start(mContext, 2);
        } else if (R.id.frag_mine_recommend_lay == vId) {
        } else if (R.id.frag_mine_task_lay == vId) {
            MyWorkActivity.start(mContext, 1);
        } else if (R.id.frag_mine_work_lay == vId) {
            MyWorkActivity.start(mContext, 2);
        } else if (R.id.frag_mine_class_lay == vId) {
            ClassListActivity.start(mContext, 4);
        } else if (R.id.frag_mine_video_lay == vId) {
            MyVideoActivity.start(mContext);
        } else if (R.id.frag_mine_collection_lay == vId) {
            MyCollectionActivity.start(mContext);
        } else if (R.id.frag_mine_treaty_lay == vId) {
            TreatyListActivity.start(mContext);
        } else if (R.id.frag_mine_setting_lay == vId) {
            SettingActivity.start(mContext);
        }
    }


    private void showUserInfo() {
        String userShowName = userInfo.getUserShowName();
        String mobilePhone = userInfo.getMobilePhone();
        String headPortrait = userInfo.getHeadPortrait();
        String followNum = userInfo.getFollowNum();
        String fansNum = userInfo.getFansNum();
        String recommendNum = userInfo.getRecommendNum();
        String fabulousNum = userInfo.getFabulousNum();

        // The counts arrive as strings and are shown exactly as received.
        mUserNameTv.setText(userShowName);
        mUserMobileTv.setText(mobilePhone);
        mFocusCountTv.setText(followNum);
        mFansCountTv.setText(fansNum);
        mRecommendCountTv.setText(recommendNum);
        mSupportCountTv.setText(fabulousNum);

        // The avatar is loaded from the head portrait value by ImageLoadUtils into mUserIv.
        ImageLoadUtils.load(headPortrait, mUserIv);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refetches each time the fragment is shown again after being hidden, as with hide and
        // show in a fragment transaction. No null check on mPresenter is made here.
        if (!hidden) {
            ((MinePresenter) mPresenter).getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends nothing before the presenter and root view exist, or while the fragment is not the
        // visible page. Within those limits, the login check below decides the request.
        if (null != mPresenter && null != mRootView) {
            if (getUserVisibleHint()) {
                if (!LoginUtils.isLogin()) {
                    ((MinePresenter) mPresenter).getUserInfo();
                }
            }
        }
    }

    @Override
    public void onRefreshStateChanged(int refreshMode, boolean isRefresh) {
    }

    @Override
    public void onUserInfoLoaded(String message, UserInfo userInfo) {
        // A null UserInfo leaves the previous data and views as they are, and only the message is
        // reported.
        if (null != userInfo) {
            this.userInfo = userInfo;
            showUserInfo();
        } else {
            showMessage(message);
        }
    }

    public void showMessage(String message) {
        // Empty messages are dropped, and a toast appears only while this fragment is the visible
        // page.
        if (!TextUtils.isEmpty(message) && getUserVisibleHint()) {
            ToastUtils.show(mContext, message);
        }
    }

    /**
     * Runs on the main thread, so the presenter is called from the UI thread like the other
     * triggers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfoEvent(UserInfoEvent event) {
        ((MinePresenter) mPresenter).getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default EventBus would keep a reference to the destroyed fragment and
        // keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
