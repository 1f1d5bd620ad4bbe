/*
 * Builds the four page fragments, each given its tab's name as an argument, inside a pager that
 * keeps all of them alive, then checks the study tab. Clicks on the bottom buttons map to page
 * indexes; the add button opens either posting or login. selectTab lets other code jump to a tab
 * and always posts an RxBus2 event.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.miberex.edu.R;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.https.RxBus2;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.ui.fragment.mainfragment.HomeFragment;
import com.miberex.edu.ui.fragment.mainfragment.MessageFragment;
import com.miberex.edu.ui.fragment.mainfragment.MyselfFragment;
import com.miberex.edu.ui.fragment.mainfragment.WorkFragment;
import com.miberex.edu.widget.BadgeRadioButton;
import com.miberex.edu.widget.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: a pager of the app's pages under a bottom bar of tabs. Its views are bound by
 * MainActivity_ViewBinding.
 */
public class MainActivity extends BaseActivity {

    NoSlidingViewPager mViewPager;
    BadgeRadioButton mRbStudr;
    BadgeRadioButton mRbWork;
    BadgeRadioButton mRbMainMy;
    BadgeRadioButton mMessage;
    RadioGroup mRadiogroup;
    ImageView mAddWork;

    /** The pages, in the order of the tabs: study, works, messages, mine. */
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Each page gets its tab title under "name"; this order must match the indexes used in
        // onViewClicked and selectTab.
        mFragments.add(HomeFragment.newInstance(pageArguments(getString(R.string.tab_study))));
        mFragments.add(WorkFragment.newInstance(pageArguments(getString(R.string.tab_work))));
        mFragments.add(MessageFragment.newInstance(pageArguments(getString(R.string.tab_message))));
        mFragments.add(MyselfFragment.newInstance(pageArguments(getString(R.string.tab_mine))));
        // A limit of 3 with four pages keeps every page alive, so switching tabs never rebuilds
        // one.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so each page's fragment is created once, in
                // initData.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Checking the first tab only marks the button; the pager already shows page 0.
        mRbStudr.setChecked(true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_study:
                showPage(0);
                break;
            case R.id.rb_work:
                showPage(1);
                break;
            case R.id.message:
                showPage(2);
                break;
            case R.id.rb_main_my:
                showPage(3);
                break;
            case R.id.add_work:
                // A free post ("动态") refers to nothing, so it goes out without an id.
                if (SPUtils.isNotLogin()) {
                    // Signed-out users are sent to login instead of the posting screen.
                    LoginAcivitys.launch(this);
                } else {
                    PublishEveryActivity.start(this, null, -1, 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the page at index and checks its tab. On the works page, "优秀作业" selects the
     * excellent works; any other name selects the first category.
     */
    public void selectTab(int index, String name) {
        // Indexes run study, works, messages, mine; an index outside 0 to 3 throws here, before
        // showPage's own check.
        BadgeRadioButton[] tabs = {mRbStudr, mRbWork, mMessage, mRbMainMy};
        tabs[index].setChecked(true);
        showPage(index);
        // Posted for every index, not only the works page: selectTab(1, "优秀作业") posts
        // SKIPFORMALCLASS, while selectTab(1, null) posts SKIPFHOME, since equals on the literal
        // is null-safe.
        RxBus2.getInstance().post("优秀作业".equals(name) ? RxBus2.SKIPFORMALCLASS : RxBus2.SKIPFHOME);
    }

    /**
     * Puts the name under "name", the key that MessageFragment.newInstance logs.
     */
    private static Bundle pageArguments(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        return bundle;
    }

    private void showPage(int index) {
        // Ignores an index past the last page; false switches pages without the scroll animation.
        if (index < mFragments.size()) {
            mViewPager.setCurrentItem(index, false);
        }
    }
}
