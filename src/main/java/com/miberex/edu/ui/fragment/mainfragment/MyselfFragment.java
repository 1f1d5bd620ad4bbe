/*
 * Drives the signed-in user's "mine" page: it shows a profile header with avatar, name, VIP badge
 * and four counters, and sends taps on its rows to other screens. Display state comes from two
 * sources that meet in updateLoginState(): the login flag and counter strings kept in SPUtils, and
 * the profile that loadUserInfo() fetches and then stores and renders through showUserInfo(). A
 * fetch runs on every onStart() and each time the fragment becomes visible to the user. View
 * fields are filled by MyselfFragment_ViewBinding and set back to null when it unbinds, so late
 * network callbacks check for null before touching them.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.base.BaseFragment;
import com.miberex.edu.bean.UserInfoBean;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.FaceBackActivity;
import com.miberex.edu.ui.activity.newActivity.KeFuActivity;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.ui.activity.newActivity.MyClassActivity;
import com.miberex.edu.ui.activity.newActivity.MyCollectionActivity;
import com.miberex.edu.ui.activity.newActivity.MyFunsActivity;
import com.miberex.edu.ui.activity.newActivity.MyLikeAndMore;
import com.miberex.edu.ui.activity.newActivity.MyselfDateActivity;
import com.miberex.edu.ui.activity.newActivity.SettingActivity;
import com.miberex.edu.ui.activity.newActivity.UserInfoActivity;
import com.miberex.edu.ui.activity.newActivity.XieYiAndZhengCeActivity;

public class MyselfFragment extends BaseFragment {

    /**
     * Builds the fragment with the given arguments; the log line reads the "name" key straight
     * from the bundle passed in.
     */
    public static MyselfFragment newInstance(Bundle bundle) {
        MyselfFragment fragment = new MyselfFragment();
        fragment.setArguments(bundle);
        LogUtils.logDebug("MyselfFragment", "getArguments:" + bundle.getString("name"));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myself2;
    }

    @Override
    protected void initViews(View rootView) {
        // Passes a null view for the status-bar padding, then switches the bar to light mode so
        // its icons stay readable on this page.
        StatusBarUtils.setStatusBarPadding(activity, (View) null);
        com.xuexiang.xui.utils.StatusBarUtils.setStatusBarLightMode(activity);
        // Sets visibility and counters from stored state at once, before any network result
        // arrives; the fixed image URL below is the avatar until a fetched profile replaces it.
        updateLoginState();
        ImageLoader.loadCircleImage(("http://img.example/tof8zk.jpg"), mHeadImage);
    }

    /**
     * Every id listed here gets a click listener in the binding class, and each one routes to this
     * method; a tapped id with no case below does nothing.
     */
    @OnClick({R.id.frag_mine_right_iv, R.id.frag_mine_class_lay, R.id.frag_mine_task_lay, R.id.frag_mine_work_lay, R.id.frag_mine_collection_lay,
            R.id.frag_mine_treaty_lay, R.id.frag_mine_setting_lay, R.id.tou_su, R.id.frag_mine_keep_lay, R.id.frag_mine_user_lay, R.id.frag_mine_focus_lay, R.id.frag_mine_fans_lay,
            R.id.dianzan, R.id.my_consultan, R.id.my_like, R.id.activity, R.id.dynamic})
    public void onViewClicked(View view) {
        // Only the agreement row opens while logged out; any other tap goes to login and returns,
        // so the code below may assume a user id is stored.
        if (SPUtils.isNotLogin() && view.getId() != R.id.frag_mine_treaty_lay) {
            LoginAcivitys.launch(context);
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Read once per tap; only the profile and follow/fan cases use it.
        String id = SPUtils.getUserId();
        switch (view.getId()) {
            // The list screens share one pattern: a "title" and a "url" extra in a bundle, handed
            // to MyLikeAndMore, which loads that endpoint.
            case R.id.my_like://我的喜欢
                bundle.putString("title", "我的喜欢");
                bundle.putString("url", "http://api.example/api/personal/praise/list");
                intent.setClass(context, MyLikeAndMore.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.dianzan://点赞
                // Opens a dialog only, with no navigation; the count shown is the stored
                // "praisecount" string, which can be stale until the next fetch is saved.
                DialogUtils.showPraiseDialog(context, SPUtils.getInstance().getString("praisecount"));
                break;
            case R.id.activity://活动
                bundle.putString("title", "活动");
                bundle.putString("url", "http://api.example/api/personal/activity/list");
                intent.setClass(context, MyLikeAndMore.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.dynamic://动态
                bundle.putString("title", "动态");
                bundle.putString("url", "http://api.example/api/personal/dynamic/list");
                intent.setClass(context, MyLikeAndMore.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.my_consultan://我的客服
                KeFuActivity.launch(context, "我的客服");
                break;
            case R.id.frag_mine_class_lay://我的课程
                intent.setClass(context, MyClassActivity.class);
                startActivity(intent);
                break;
            case R.id.frag_mine_task_lay://正式课作业
                bundle.putString("title", "正式课作业");
                bundle.putString("url", "http://api.example/api/personal/normalOpus/list");
                intent.setClass(context, MyLikeAndMore.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.frag_mine_work_lay://体验课作业
                bundle.putString("title", "体验课作业");
                bundle.putString("url", "http://api.example/api/personal/experienceOpus/list");
                intent.setClass(context, MyLikeAndMore.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.frag_mine_right_iv://个人主页
                MyselfDateActivity.start(context, id);
                break;
            case R.id.frag_mine_collection_lay://我的收藏
                startActivity(new Intent(activity, MyCollectionActivity.class));
                break;
            case R.id.frag_mine_treaty_lay://协议
                startActivity(new Intent(activity, XieYiAndZhengCeActivity.class));
                break;
            case R.id.frag_mine_setting_lay://设置
                SettingActivity.start(context);
                break;
            case R.id.frag_mine_user_lay://用户信息
                startActivity(new Intent(activity, UserInfoActivity.class));
                break;
            case R.id.frag_mine_focus_lay://我关注的
                // The second argument picks the list: 0 here for accounts the user follows, 1 in
                // the fans case below; both pass the stored user id and true.
                MyFunsActivity.launch(context, 0, id, true);
                break;
            case R.id.frag_mine_fans_lay://我的粉丝
                MyFunsActivity.launch(context, 1, id, true);
                break;
            case R.id.frag_mine_keep_lay://收藏
                // Opens the same collection screen as the frag_mine_collection_lay case.
                startActivity(new Intent(activity, MyCollectionActivity.class));
                break;
            case R.id.tou_su://投诉
                startActivity(new Intent(activity, FaceBackActivity.class));
                break;
        }
    }

    /**
     * The next twenty fields are assigned in the binding constructor and set to null on unbind;
     * code that runs after a network reply must allow for that.
     */
    @BindView(R.id.vip_mark)
    ImageView mVipMark;
    @BindView(R.id.indict)
    TextView mIndict;
    @BindView(R.id.frag_mine_treaty_lay)
    LinearLayout mFragMineTreatyLay;
    @BindView(R.id.frag_mine_setting_lay)
    LinearLayout mFragMineSettingLay;
    @BindView(R.id.tou_su)
    LinearLayout mTouSu;
    @BindView(R.id.frag_mine_support_count_tv)
    TextView mPraiseCount;
    @BindView(R.id.frag_mine_keep_count_tv)
    TextView mCollectCount;
    @BindView(R.id.frag_mine_fans_count_tv)
    TextView mFunsCount;
    @BindView(R.id.frag_mine_focus_count_tv)
    TextView mFollowCount;
    @BindView(R.id.frag_mine_right_iv)
    ImageView mFragMineRightIv;
    @BindView(R.id.frag_mine_user_iv)
    ImageView mHeadImage;
    @BindView(R.id.frag_mine_user_name_tv)
    TextView mUserName;
    /**
     * Bound to the frag_mine_user_phone_tv id; it is shown or hidden together with the user name.
     */
    @BindView(R.id.frag_mine_user_phone_tv)
    TextView mSex;
    @BindView(R.id.frag_mine_user_phone_iv)
    ImageView mFragMineUserPhoneIv;
    @BindView(R.id.lay_sex)
    LinearLayout mLaySex;
    @BindView(R.id.frag_mine_class_lay)
    LinearLayout mFragMineClassLay;
    @BindView(R.id.frag_mine_task_lay)
    LinearLayout mFragMineTaskLay;
    @BindView(R.id.frag_mine_work_lay)
    LinearLayout mFragMineWorkLay;
    @BindView(R.id.frag_mine_collection_lay)
    LinearLayout mFragMineCollectionLay;
    /**
     * The wei_denglu text, made visible only in the logged-out branches of updateLoginState() and
     * onStart().
     */
    @BindView(R.id.wei_denglu)
    TextView mTextView;

    private void loadUserInfo() {
        // Fetches the profile, and the request's observer decides what happens on reply: success
        // saves, then renders; failure refreshes the login view.
        requestMarketData("http://api.example/api/personal/info", new BaseNetObserver(className) {

            @Override
            public void onSuccess(String error, String result) {
                LogUtils.logDebug(className, "getUserInfo:" + result);
                Gson gson = new Gson();
                // Parses the whole response into UserInfoBean and saves its data block to SPUtils
                // before drawing it, so later reads of stored values see this reply.
                UserInfoBean userInfoBean = gson.fromJson(result, UserInfoBean.class);
                UserInfoBean.DataDTO data = userInfoBean.getData();
                SPUtils.getInstance().saveUserInfo(data);
                showUserInfo(data);
            }

            @Override
            public void onFailed(String error, int code) {
                // Runs first, so the page follows the current stored login flag whatever the
                // error.
                updateLoginState();
                // For code 301 the profile fields are cleared and the fixed avatar is reloaded;
                // the mUserName check skips this once the binding has been cleared, since unbind
                // nulls every view field together.
                if (code == 301 && mUserName != null) {
                    mUserName.setText("");
                    mSex.setText("");
                    mLaySex.setVisibility(View.GONE);
                    mVipMark.setVisibility(View.GONE);
                    mFragMineUserPhoneIv.setVisibility(View.INVISIBLE);
                    ImageLoader.loadCircleImage(("http://img.example/tof8zk.jpg"), mHeadImage);
                }
                LogUtils.logDebug(className, "getUserInfo:" + error);
            }
        });
    }

    /**
     * Only non-null profile values overwrite the header, so a missing field keeps what was shown
     * before.
     */
    private void showUserInfo(UserInfoBean.DataDTO info) {
        if (info.getAvatar() != null) {
            ImageLoader.loadCircleImage(info.getAvatar(), mHeadImage);
        }
        if (info.getUsername() != null && mUserName != null) {
            mUserName.setText(info.getUsername());
        }
        if (info.getVip() != null && mVipMark != null) {
            // "1" shows the high-VIP icon with vipInfo as text; "0" shows the plain mark with
            // empty text; any other value leaves the badge and text as they were.
            switch (info.getVip()) {
                case "1":
                    mVipMark.setImageResource(R.mipmap.icon_high_vip);
                    mIndict.setText(info.getVipInfo());
                    break;
                case "0":
                    mVipMark.setImageResource(R.mipmap.vip_mark);
                    mIndict.setText("");
                    break;
                default:
                    break;
            }
        }
        // Called last so visibility and counters are reapplied after the new values are set.
        updateLoginState();
    }

    /**
     * Switches the header between logged-out and logged-in layouts and reloads the counters. In
     * both branches lay_sex ends up GONE.
     */
    private void updateLoginState() {
        try {
            if (SPUtils.isNotLogin()) {
                mFragMineUserPhoneIv.setVisibility(View.INVISIBLE);
                mTextView.setVisibility(View.VISIBLE);
                mUserName.setVisibility(View.INVISIBLE);
                mSex.setVisibility(View.INVISIBLE);
                mLaySex.setVisibility(View.GONE);
                mVipMark.setVisibility(View.GONE);
                mIndict.setText("");
                ImageLoader.loadCircleImage(("http://img.example/tof8zk.jpg"), mHeadImage);
            } else {
                mFragMineUserPhoneIv.setVisibility(View.VISIBLE);
                mUserName.setVisibility(View.VISIBLE);
                mSex.setVisibility(View.VISIBLE);
                mLaySex.setVisibility(View.GONE);
                mVipMark.setVisibility(View.VISIBLE);
            }
            // Counters are the stored strings for these four keys, so they show whatever SPUtils
            // holds at the time of the call.
            mFunsCount.setText(SPUtils.getInstance().getString("funscount"));
            mFollowCount.setText(SPUtils.getInstance().getString("followcount"));
            mPraiseCount.setText(SPUtils.getInstance().getString("praisecount"));
            mCollectCount.setText(SPUtils.getInstance().getString("collectcount"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        // Sets only the phone icon, the logged-out text and the avatar here; the full layout is
        // applied once the fetch below replies.
        if (SPUtils.isNotLogin()) {
            mFragMineUserPhoneIv.setVisibility(View.INVISIBLE);
            mTextView.setVisibility(View.VISIBLE);
            ImageLoader.loadCircleImage(("http://img.example/tof8zk.jpg"), mHeadImage);
        } else {
            mFragMineUserPhoneIv.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.INVISIBLE);
        }
        // Fetches on every start, so the header refreshes each time the host comes back to the
        // foreground.
        loadUserInfo();
        LogUtils.logDebug(className, "setUserVisibleHint:onStart:");
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches each time the fragment becomes visible in its pager; together with onStart()
        // this can start two requests in a row.
        if (isVisibleToUser) {
            loadUserInfo();
            LogUtils.logDebug(className, "setUserVisibleHint:");
        }
    }
}
