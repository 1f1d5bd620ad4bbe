/*
 * Shows a class's live and replay lists as two swipeable pages under a two-tab bar. launch puts
 * the class id and name into the intent, and initView reads them back to set the title and build
 * one fragment per page for the pager adapter. Swiping and tapping both end in onPageSelected,
 * which calls changePlayType to restyle the tabs and store the current page in mIndex. Tab clicks
 * only move the pager when the tapped page is not already current. changePlayType runs only from
 * onPageSelected, so the tabs' look before the first page change comes from the layout.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.ui.fragment.ClassLiveListFragment;
import com.miberex.edu.ui.fragment.ClassReplayListFragment;
import com.miberex.edu.util.Defines;
import com.miberex.edu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级的直播和回放
 */

public class ClassPlayListActivity extends BaseActivity {
    @BindView(R.id.act_play_list_vp)
    public ViewPager mViewPager;

    @BindView(R.id.act_play_type_live_tv)
    public TextView mNavLiveTv;
    @BindView(R.id.act_play_type_live_dv)
    public View mNavLiveDv;
    @BindView(R.id.act_play_type_replay_tv)
    public TextView mNavReplayTv;
    @BindView(R.id.act_play_type_replay_dv)
    public View mNavReplayDv;

    /**
     * Mirrors the pager's selected page (0 live, 1 replay). Only changePlayType writes it, so it
     * stays 0 until a page change is reported.
     */
    private int mIndex = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_play_list;
    }

    @Override
    protected IBasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected String getTitleString() {
        // The title is set later in initView from the class name extra, not from this method.
        return null;
    }

    @Override
    protected void initView() {
        String classId = getIntent().getStringExtra(Defines.INTENT_CLASS_ID);
        setTitleString(StringUtils.convertNull(getIntent().getStringExtra(Defines.INTENT_CLASS_NAME)));

        // List order fixes the page indices: live is 0 and replay is 1. Both onViewClicked and
        // changePlayType depend on this order.
        List<Fragment> fragmentList = new ArrayList<>(2);
        fragmentList.add(ClassLiveListFragment.newInstance(classId));
        fragmentList.add(ClassReplayListFragment.newInstance(classId));
        CplPagerAdapter pagerAdapter = new CplPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps the tab bar in step with swipes as well as tab clicks, since both change the
        // selected page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changePlayType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Entry point for this screen. Both extras it stores are read back in initView.
     */
    public static void launch(Context context, String classId, String className) {
        Intent intent = new Intent(context, ClassPlayListActivity.class);
        intent.putExtra(Defines.INTENT_CLASS_ID, classId);
        intent.putExtra(Defines.INTENT_CLASS_NAME, className);

        context.startActivity(intent);
    }

    @OnClick({R.id.act_play_type_live_lay, R.id.act_play_type_replay_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_play_type_live_lay:
                // Skips a redundant move. If mIndex is 1 and the live tab is tapped,
                // setCurrentItem(0) fires onPageSelected(0), and changePlayType(0) highlights live
                // and sets mIndex to 0.
                if (mIndex != 0)
                    mViewPager.setCurrentItem(0);
                break;
            case R.id.act_play_type_replay_lay:
                if (mIndex != 1)
                    mViewPager.setCurrentItem(1);
                break;
        }
    }

    private void changePlayType(int position) {
        // Any position other than 0 is styled as replay.
        boolean isLive = position == 0;
        mNavLiveTv.setTextColor(getResources().getColor(isLive ? R.color.color_theme : R.color.color_tv_normal));
        mNavReplayTv.setTextColor(getResources().getColor(isLive ? R.color.color_tv_normal : R.color.color_theme));
        mNavLiveDv.setVisibility(isLive ? View.VISIBLE : View.INVISIBLE);
        mNavReplayDv.setVisibility(isLive ? View.INVISIBLE : View.VISIBLE);
        mIndex = position;
    }

    /**
     * Serves a fixed list of fragment instances. The count is the list size (2 here), and getItem
     * returns the stored instance rather than creating a new one.
     */
    static class CplPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        public CplPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
