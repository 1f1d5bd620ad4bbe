/*
 * Shows two swipeable tabs for a user, backed by MyFollowFragment and MyFunsFragment, with titles
 * chosen by whether that user is the viewer. launch passes the tab index, the user id and the isMe
 * flag both as intent extras and as statics. initData prefers the extras when they are present.
 * initTabs then builds the tab strip and pager from those values and opens the requested tab.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.ui.fragment.peresonalfragment.MyFollowFragment;
import com.miberex.edu.ui.fragment.peresonalfragment.MyFunsFragment;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class MyFunsActivity extends BaseActivity {
    @BindView(R.id.easy_indicator)
    TabSegment mEasyIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * These titles are used when isMe is true and taTabTitles otherwise; index 0 names the first
     * tab and index 1 the second.
     */
    String[] followTabTitles={"关注","粉丝"};
    String[] taTabTitles={"TA的关注","TA的粉丝"};
    /**
     * These are statics set by launch() and also passed as intent extras, which initData() reads
     * back so each instance uses the values it was launched with.
     */
    private static int initialTab;
    private static String userId;
    private static boolean isMe;

    public static void launch(Context context, int initialTab, String type, boolean isMe) {
        context.startActivity(new Intent(context, MyFunsActivity.class)
                .putExtra("initialTab", initialTab)
                .putExtra("userId", type)
                .putExtra("isMe", isMe));
        // The statics also act as the fallback that initData keeps when the intent lacks these
        // extras.
        MyFunsActivity.initialTab = initialTab;
        userId = type;
        MyFunsActivity.isMe = isMe;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_funs;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The presence of isMe marks an intent that came from launch; without it, the statics from
        // the last launch stay in use.
        if (intent != null && intent.hasExtra("isMe")) {
            // The current statics are the default for a missing tab index or flag.
            initialTab = intent.getIntExtra("initialTab", initialTab);
            userId = intent.getStringExtra("userId");
            isMe = intent.getBooleanExtra("isMe", isMe);
        }
        initTabs();
    }

    private void initView() {
        mViewPager.setCurrentItem(initialTab);
    }

    private void initTabs() {
        // One bundle instance is passed to both fragments' newInstance calls.
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isMe", isMe );
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager());

        //实例化Tab
        TabSegment.Tab follow = new TabSegment.Tab(
                isMe ? followTabTitles[0] : taTabTitles[0]);
        TabSegment.Tab fun = new TabSegment.Tab(
                isMe ? followTabTitles[1] : taTabTitles[1]);
        mEasyIndicator.addTab(follow);
        mEasyIndicator.addTab(fun);

        // Fragments are added in the same order as the tabs, so tab 0 and page 0 match.
        adapter.addFragment(MyFollowFragment.newInstance(bundle), isMe ? followTabTitles[0] : taTabTitles[0]);
        adapter.addFragment(MyFunsFragment.newInstance(bundle), isMe ? followTabTitles[1] : taTabTitles[1]);

        mViewPager.setAdapter(adapter);
        // Runs after setAdapter because the pager has no pages to select before that; an
        // initialTab of 1 opens the second tab.
        initView();
        mEasyIndicator.setupWithViewPager(mViewPager, false);
        mEasyIndicator.setMode(0);

    }
}
