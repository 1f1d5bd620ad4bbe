/*
 * Holds a two-page pager: live at index 0 and replay at index 1, with a text label and an
 * indicator view as each page's header. The launch intent carries the course id and the start page
 * as strings. initData parses the start page, attaches the adapter and page listener, jumps to the
 * page and styles the headers. Swipes and header taps both reach the pager, and onPageSelected
 * routes every page change back into updateTabState. updateTabState also records currentPage,
 * which the tap handler reads so that a tap on the page already shown does nothing.
 */
package com.miberex.edu.ui.activity.oldactivity;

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
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.presenter.BasePresenter;
import com.miberex.edu.util.Constants;
import com.miberex.edu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播录播播放列表界面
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
     * Set only by updateTabState. Any value other than 0 means the replay header is highlighted.
     */
    private int currentPage = 0; //当前显示的页

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Both extras travel as strings. initData parses the position back to an int, so callers pass
     * "0" for live or "1" for replay.
     */
    public static void start(Context context, String courseId, String position) {
        Intent intent = new Intent(context, ClassPlayListActivity.class);
        intent.putExtra(Constants.EXTRA_ID, courseId);
        intent.putExtra(Constants.EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        getIntent().getStringExtra(Constants.EXTRA_ID);
        int startPosition = StringUtils.toInt(getIntent().getStringExtra(Constants.EXTRA_POSITION));
        // Styles the headers for the requested page before the adapter exists, so they are right
        // even before the pager settles.
        updateTabState(startPosition);
        // The adapter keeps a reference to this same list, so the list order is the page order:
        // index 0 is live and index 1 is replay.
        List<Fragment> fragments = new ArrayList<>(2);
        ViewPager viewPager = mViewPager;
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for setCurrentItem calls made in onViewClicked, which keeps
                // the headers and currentPage in step with the pager.
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Jumps without animation. When the adapter has pages, ViewPager clamps the index to its
        // range, so a start position of 5 with two pages lands on 1. The next line then styles the
        // headers from the page actually shown.
        viewPager.setCurrentItem(startPosition, false);
        updateTabState(viewPager.getCurrentItem());

    }

    /**
     * Backed by the list the caller passes in. getItem indexes it directly and getCount follows
     * its size.
     */
    static class FragmentListAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @OnClick({R.id.act_play_type_live_lay, R.id.act_play_type_replay_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_play_type_live_lay:
                // Returns early when this page is already shown. Otherwise setCurrentItem scrolls
                // the pager, and onPageSelected updates the headers.
                if (currentPage == 0) return;
                mViewPager.setCurrentItem(0);
                break;
            case R.id.act_play_type_replay_lay:
                if (currentPage == 1) return;
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    private void updateTabState(int position) {
        // Only position 0 counts as live. A position of 1 or any other value highlights the replay
        // header.
        boolean isLive = (position == 0);
        mNavLiveTv.setTextColor(getResources().getColor(isLive ? R.color.color_theme : R.color.color_tv_normal));
        mNavReplayTv.setTextColor(getResources().getColor(isLive ? R.color.color_tv_normal : R.color.color_theme));
        mNavLiveDv.setVisibility(isLive ? View.VISIBLE : View.INVISIBLE);
        mNavReplayDv.setVisibility(isLive ? View.INVISIBLE : View.VISIBLE);
        currentPage = position;
    }
}
