/*
 * Shows a four-tab collection screen in which a MagicIndicator tab strip drives a ViewPager of
 * list fragments. initView builds the fragment list, hands it to FragmentTabAdapter for the pager,
 * and then builds a CommonNavigator whose TitleAdapter draws one title and a sliding underline per
 * tab. Tab clicks move the pager through TitleAdapter, while ViewPagerHelper carries pager swipes
 * back to the indicator. The only shared state is the static titles array, which TitleAdapter
 * reads for both the tab count and the labels.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.BasePresenter;
import com.miberex.edu.base.BaseActivity;
import com.miberex.edu.ui.fragment.oldfragment.ClassFragment;
import com.miberex.edu.ui.fragment.oldfragment.VideoFragment;
import com.miberex.edu.ui.fragment.oldfragment.WorkFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * my collection activity
 *
 */

public class MyCollectionActivity extends BaseActivity {

    /**
     * Entries pair by index with the fragments added in initView, so reordering one list without
     * the other puts the wrong label on a page.
     */
    public static String[] titles = new String[]{"作业", "作品", "小视频", "课程"};

    @BindView(R.id.act_my_collection_tab_lay)
    public MagicIndicator mTabLayout;
    @BindView(R.id.act_my_collection_vp)
    public ViewPager mViewPager;

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, MyCollectionActivity.class));
    }

    @Override
    protected void initView() {
        List<Fragment> fragments = new ArrayList<>();
        // The order of these adds sets the page order, index 0 to 3, matching the titles array.
        fragments.add(WorkFragment.newInstance(3));
        fragments.add(WorkFragment.newInstance(4));
        fragments.add(VideoFragment.newInstance(1));
        fragments.add(ClassFragment.newInstance(6));

        FragmentTabAdapter fragmentTabAdapter =
                new FragmentTabAdapter(fragments, getSupportFragmentManager());
        // With a limit equal to the page count (4), every page stays alive, so switching tabs
        // never recreates a fragment.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(fragmentTabAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the strip instead of making it scroll.
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TitleAdapter(mViewPager));

        mTabLayout.setNavigator(commonNavigator);

        // This runs after setNavigator so that pager scroll and page changes reach the navigator
        // and move the underline during swipes.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created here; the pages load their own data.
        return null;
    }

    /**
     * Serves fragments straight from the list given to it, so getCount and getItem follow that
     * list's size and order.
     */
    static class FragmentTabAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public FragmentTabAdapter(List<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Builds the tab titles and indicator for the navigator; it keeps the pager only so that title
     * clicks can select a page.
     */
    static class TitleAdapter extends CommonNavigatorAdapter {
        private ViewPager viewPager;

        public TitleAdapter(ViewPager vp) {
            viewPager = vp;
        }

        @Override
        public int getCount() {
            // The count comes from titles, not from the fragment list, so both must hold the same
            // number of entries.
            return titles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            simplePagerTitleView.setText(titles[index]);
            simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_tv_deepgrey));
            simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_theme));
            // The lambda captures index, so each title selects its own page; for example, tapping
            // the third title calls setCurrentItem(2).
            simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
            return simplePagerTitleView;
        }

        private void onTabClick(int position, View view) {
            viewPager.setCurrentItem(position);
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            // In exact mode the line uses the fixed 30dp width below rather than the width of the
            // title text.
            linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4.0));
            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30.0));
            // The start edge accelerates and the end edge decelerates, so the line stretches and
            // then contracts as it moves between tabs.
            linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
            linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            linePagerIndicator.setColors(context.getResources().getColor(R.color.color_theme));
            return linePagerIndicator;
        }
    }

}
