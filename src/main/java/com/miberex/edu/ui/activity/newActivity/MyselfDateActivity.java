/*
 * Shows a user's profile page: a collapsing header with avatar, name and follow, fan and praise
 * counts, above a two-tab pager whose fragments receive the same user id. initData reads the id
 * from the launching Intent, decides whether the viewer is that user, and sets up the status bar,
 * the header scroll listeners and the pager. It then requests the profile, and the response fills
 * the header through showUserInfo and stores praiseCount. The profile is requested again on
 * onRestart and whenever the Integer 5545 arrives on RxBus2; clicks go through onViewClicked,
 * which sends a signed-out viewer to the login screen for every view except the back icon.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miberex.edu.R;
import com.miberex.edu.listener.AppBarStateListener;
import com.miberex.edu.util.DensityUtils;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.bean.TargetInfo;
import com.miberex.edu.util.StatusBarUtils;
import com.miberex.edu.util.DialogUtils;
import com.miberex.edu.util.ImageLoader;
import com.miberex.edu.util.LogUtils;
import com.miberex.edu.https.BaseNetObserver;
import com.miberex.edu.https.BaseObserver;
import com.miberex.edu.https.HttpManager;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.fragment.peresonalfragment.InfoTaskFragment;
import com.miberex.edu.ui.fragment.peresonalfragment.InfoWorkFragment;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyselfDateActivity extends BaseActivity {
    /**
     * Overwritten in initData before use: true only when a signed-in viewer's stored id equals
     * userId. It hides the follow button and is passed on to MyFunsActivity.
     */
    private boolean isMe = true;
    /**
     * Read from this instance's launching Intent in initData; every later reload (onRestart, RxBus
     * refresh) reads this instance's value.
     */
    private String userId;
    @BindView(R.id.easy_indicator)
    EasyIndicator mEasyIndicator;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollBar;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.frag_mine_focus_lay)
    LinearLayout mFragMineFocusLay;
    @BindView(R.id.frag_mine_fans_lay)
    LinearLayout mFragMineFansLay;
    @BindView(R.id.indict)
    TextView mIndict;
    @BindView(R.id.bt_follow)
    TextView mBtFollow;
    @BindView(R.id.frag_mine_focus_count_tv)
    TextView mTvFollowCount;
    @BindView(R.id.frag_mine_fans_count_tv)
    TextView mTvFunCount;
    @BindView(R.id.frag_mine_support_count_tv)
    TextView mTvDianZanCount;
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.nick_name)
    TextView mNickName;
    @BindView(R.id.rl_titles)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.image)
    ImageView mToobarHead;
    @BindView(R.id.toobar_nickname)
    TextView mToobarNickname;
    @BindView(R.id.dianzan)
    LinearLayout mDianzan;
    /**
     * Set from each successful profile response, and 0 until the first one arrives, so the praise
     * dialog shows 0 if it is opened earlier.
     */
    private int praiseCount;

    /**
     * Use this rather than a plain Intent; the id travels in the Intent extras.
     */
    public static void start(Context context, String userId) {
        context.startActivity(new Intent(context, MyselfDateActivity.class).putExtra("userId", userId));
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ge_ren_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Read first because initViewPager and loadUserInfo both use userId. A missing extra gives
        // null, which the check below turns into isMe false.
        userId = getIntent().getStringExtra("userId");
        if (!SPUtils.isNotLogin() && userId != null) {
            this.isMe = userId.equals(SPUtils.getUserId());
        } else {
            isMe = false;
        }
        StatusBarUtils.setStatusBarPadding(activity, mToolbar);
        StatusBarUtils.setStatusBarColor(activity, 0);
        com.xuexiang.xui.utils.StatusBarUtils.setStatusBarLightMode(this);
        setSupportActionBar(mToolbar);
        // The follow button is shown only on other users' profiles.
        mBtFollow.setVisibility(isMe ? View.GONE : View.VISIBLE);
        subscribeRxBus();
        initView();
        initViewPager();
        // Requested last; its callback writes into header views that are already bound and
        // configured.
        loadUserInfo();
    }

    private void initView() {
        // Switches the collapsing layout's scrim drawable by app bar state: collbar_color when
        // expanded or in between, drawable_normal_divider when fully collapsed. The two transition
        // callbacks only log.
        AppBarStateListener appBarStateListener = new AppBarStateListener();
        appBarStateListener.setListener(new AppBarStateListener.StateCallback() {
            @Override
            public void onExpanded() {
                mCollBar.setContentScrim(getResources().getDrawable(R.drawable.collbar_color));
                Log.i("***** //展开*", "onExpanded: =");
            }

            @Override
            public void onCollapsed() {
                mCollBar.setContentScrim(getResources().getDrawable(R.drawable.drawable_normal_divider));
                Log.i("****** //折叠", "onCollapsed: =");
            }

            @Override
            public void onExpandedToIntermediate() {
                Log.i("****** //展开向折叠", "onCollapsed: =");
            }

            @Override
            public void onCollapsedToIntermediate() {
                Log.i("******折叠向展开", "onInternediateFromCollapsed: =");
            }

            @Override
            public void onIntermediate() {
                mCollBar.setContentScrim(getResources().getDrawable(R.drawable.collbar_color));
                Log.i("******中间状态", "onInternediateFromCollapsed: =");
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(appBarStateListener);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int mCollBarHeight = mCollBar.getHeight();
                int top = com.xuexiang.xui.utils.StatusBarUtils.getStatusBarHeight((Context) activity);
                int mToolbarHeight = mToolbar.getHeight();
                int mAppBarHeight = mAppBarLayout.getHeight();
                // ScorlllHeadHeight and i1 are used only in the log line below.
                int ScorlllHeadHeight = mAppBarHeight - (mAppBarHeight - mToolbarHeight * 2 - DensityUtils.dp2px(context, top));
                int i1 = mAppBarHeight - DensityUtils.dp2px(context, 100f) - mToolbarHeight - DensityUtils.dp2px(context, top);
                // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
                // scrolls up, so this holds once the header has scrolled past two thirds of the
                // collapsing layout's height. Example: a height of 600 gives 400; an offset of
                // -401 yields -1, switching to the light status bar, the back icon and the visible
                // title row, while -300 yields 100 and keeps the dark bar, the white icon and the
                // hidden row.
                if (mCollBarHeight / 1.5 + verticalOffset < 0) {
                    com.xuexiang.xui.utils.StatusBarUtils.setStatusBarLightMode(activity);
                    mIvFinish.setImageResource(R.mipmap.ic_top_bar_back);
                    mRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    com.xuexiang.xui.utils.StatusBarUtils.setStatusBarDarkMode(activity);
                    mIvFinish.setImageResource(R.mipmap.ic_top_bar_white);
                    mRelativeLayout.setVisibility(View.INVISIBLE);

                }
                Log.i("******verticalOffset", "verticalOffset: =" + verticalOffset + ":CollBar:" + mCollBarHeight + ":状态栏：" + DensityUtils.dp2px(context, top) + ":toobarHeight:" + mToolbarHeight + ":AppBarHeight:" + mAppBarHeight + ":ScorllHeadHeight:" + ScorlllHeadHeight + ":i1:" + i1);

            }
        });
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Tab order must match the fragment list below: the first title goes with InfoWorkFragment
        // and the second with InfoTaskFragment.
        String[] tabNames = {"作业", "动态"};
        //处理传值
        Bundle bundle = new Bundle();
        // Both fragments receive this same Bundle instance, which carries the possibly null
        // userId.
        bundle.putString("userId", userId);
        fragments.add(InfoWorkFragment.newInstance(bundle));
        fragments.add(InfoTaskFragment.newInstance(bundle));
        mEasyIndicator.setTabTitles(tabNames);
        mEasyIndicator.setViewPager(mViewPager, new FragmentAdapter<>(getSupportFragmentManager(), fragments));
        // With two tabs the limit is 1, so both fragments stay created while the other one is
        // shown.
        mViewPager.setOffscreenPageLimit(tabNames.length - 1);
    }

    @OnClick({R.id.iv_finish, R.id.frag_mine_focus_lay, R.id.frag_mine_fans_lay, R.id.bt_follow, R.id.dianzan})
    public void onViewClicked(View view) {
        // Only the back icon works for a signed-out viewer; any other click opens the login screen
        // and does nothing else.
        if (view.getId() != R.id.iv_finish && SPUtils.isNotLogin()) {
            startActivity(new Intent(activity, LoginAcivitys.class));
        } else {
            switch (view.getId()) {
//                关注作者
                case R.id.bt_follow:
                    // userId must parse as an int here. The button can only be clicked when isMe
                    // is false, because it is hidden otherwise.
                    HttpManager.doFollow(Integer.parseInt(userId), new BaseNetObserver(className) {
                        @Override
                        public void onSuccess(String message, String value) {
                            // A message of "1" means the viewer now follows the user; any other
                            // message is treated as unfollowed.
                            String mIsFollow = message.equals("1") ? "已关注" : "+关注";
                            mBtFollow.setText(mIsFollow);
                            // Adjusts the displayed fan count locally instead of reloading: with
                            // the text "12", a message of "1" gives 13 and any other message gives
                            // 11. The text must hold an integer, as showUserInfo sets it.
                            int fansNumbers = Integer.parseInt(mTvFunCount.getText().toString());
                            String add = message.equals("1") ? String.valueOf(fansNumbers += 1) : String.valueOf(fansNumbers -= 1);
                            mTvFunCount.setText(add);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("code", 513);
                                jsonObject.put("value", message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Broadcasts the new follow state as a JSONObject with code 513 and
                            // the server message. This class's own subscriber listens only for
                            // Integer events, so it does not react.
                            RxBus2.getInstance().post(jsonObject);
                        }

                        @Override
                        public void onFailed(String code, int stateCode) {

                        }
                    });
                    break;
//                这个地方是点赞dialog
                case R.id.dianzan:
                    // Shows the count cached by the last profile load, not the text of
                    // mTvDianZanCount.
                    DialogUtils.showPraiseDialog(context, String.valueOf(praiseCount));
                    break;
//                跳转关注作者
                case R.id.frag_mine_focus_lay:
                    // MyFunsActivity gets 0 from the follow-count row and 1 from the fan-count row
                    // below, plus the viewed user's id and isMe.
                    MyFunsActivity.launch(context, 0, userId, isMe);
                    break;
//                跳转作者粉丝
                case R.id.frag_mine_fans_lay:
                    MyFunsActivity.launch(context, 1, userId, isMe);
                    break;
                case R.id.iv_finish:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void loadUserInfo() {
        //加载用户资料的通用请求
        HashMap<String, String> map = new HashMap<>();
        // The profile requested is always the viewed user's, whatever isMe is.
        map.put("id", userId);
        requestDataWithToken("http://api.example/api/getOtherCommonUser", map, new BaseNetObserver(className) {
            @Override
            public void onSuccess(String code, String s) {
                // Parses the whole body s into TargetInfo and keeps only its data object.
                // showUserInfo runs before praiseCount is updated, and both read the same data.
                TargetInfo.DataBean data1 = new Gson().fromJson(s, TargetInfo.class).getData();
                showUserInfo(data1);
                praiseCount = data1.getPraiseCount();
                LogUtils.logDebug(className, "getInfoById:" + s);
            }

            @Override
            public void onFailed(String code, int stateCode) {
                LogUtils.logDebug(className, "getInfoById:" + code + ":code:" + stateCode);
            }
        });
        // Runs as soon as the request is issued, before any response arrives.
        LogUtils.logDebug(className, "mUserId:" + userId + ":isMe:" + isMe);
    }

    private void showUserInfo(TargetInfo.DataBean data) {
        mTvDianZanCount.setText(String.valueOf(data.getPraiseCount()));
        mTvFollowCount.setText(String.valueOf(data.getFollowCount()));
        mTvFunCount.setText(String.valueOf(data.getFanCount()));
        mNickName.setText(data.getUsername());
        mToobarNickname.setText(data.getUsername());
        // mIndict is hidden on every successful load.
        mIndict.setVisibility(View.GONE);
        // A getIsFollow of 1 selects the followed label and any other value the follow label; the
        // button itself stays hidden when isMe is true.
        String mIsFollow = data.getIsFollow() == 1 ? "已关注" : "+关注";
        mBtFollow.setText(mIsFollow);
        // With no avatar URL, both image views keep whatever they showed before.
        if (data.getHeadPortrait() != null) {
            ImageLoader.loadCircleImage((data.getHeadPortrait()), mHeadImg);
            ImageLoader.loadCircleImage((data.getHeadPortrait()), mToobarHead);
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on returning from another screen, such as the follow or fan lists launched from
        // here, so the counts shown are refreshed.
        loadUserInfo();
    }

    private void subscribeRxBus() {
        // Only Integer events reach this observer; 5545 triggers a reload and every other value is
        // ignored.
        RxBus2.getInstance().toObservable(Integer.class).subscribe(new BaseObserver<Integer>(className) {
            //可以通过event做不同刷新操作
            @Override
            public void onNext(Integer o) {
                if (o == 5545) {
                    loadUserInfo();
                }
            }
        });
    }
}
