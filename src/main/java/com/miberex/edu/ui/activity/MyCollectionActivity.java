/*
 * Hosts a four-page collection screen: a ViewPager of fragments under a MagicIndicator tab bar
 * whose labels come from COLLECTION_TITLE_STR. initView builds the fragment list and wraps it in
 * OrderListFragmentAdapter, then attaches a CommonNavigator fed by CollectionNavigatorAdapter.
 * ViewPagerHelper.bind makes the indicator follow pager scrolls, while a title click moves the
 * pager. Tabs and pages are matched only by index, so the title order and the fragment order must
 * agree.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.miberex.edu.R;
import com.miberex.edu.mvp.presenter.IBasePresenter;
import com.miberex.edu.ui.fragment.ClassFragment;
import com.miberex.edu.ui.fragment.VideoFragment;
import com.miberex.edu.ui.fragment.WorkFragment;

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

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.act_my_collection_tab_lay)
    public MagicIndicator mTabLayout;
    @BindView(R.id.act_my_collection_vp)
    public ViewPager mViewPager;

    /**
     * The navigator's tab count comes from this array's length while the pager's page count comes
     * from the fragment list, so both must hold the same number of entries in the same order (four
     * here).
     */
    public static String[] COLLECTION_TITLE_STR = new String[]{
            "作业", "作品", "小视频", "课程"
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyCollectionActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected IBasePresenter bindPresenter() {
        // No presenter is bound for this screen.
        return null;
    }

    @Override
    protected void initView() {
        // Entry i of this list is the page shown under title i of COLLECTION_TITLE_STR; each
        // fragment gets the integer its getInstance factory is called with.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(WorkFragment.getInstance(3));
        fragments.add(WorkFragment.getInstance(4));
        fragments.add(VideoFragment.getInstance(1));
        fragments.add(ClassFragment.getInstance(6));
        OrderListFragmentAdapter fragmentAdapter = new OrderListFragmentAdapter(fragments, getSupportFragmentManager());
        // A limit equal to the page count (4) keeps every other page within range of the current
        // one, so pages stay alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(fragmentAdapter);
        CollectionNavigatorAdapter adapter = new CollectionNavigatorAdapter(mViewPager);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setSkimOver(true);
        // Adjust mode spreads the titles across the bar's width instead of laying them out in a
        // scrolling row.
        navigator.setAdjustMode(true);
        navigator.setAdapter(adapter);
        mTabLayout.setNavigator(navigator);
        // Relays the pager's scroll and selection events to the indicator so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    @Override
    protected String getTitleString() {
        return "我的收藏";
    }

    /**
     * Pager adapter over a fragment list built up front; it returns the list's fragments by
     * position and its count is the list size.
     */
    static class OrderListFragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        public OrderListFragmentAdapter(List<Fragment> fragmentList, FragmentManager fm) {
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

    /**
     * Builds one title view per entry of COLLECTION_TITLE_STR plus a single line indicator,
     * keeping the pager so a title click can change pages.
     */
    static class CollectionNavigatorAdapter extends CommonNavigatorAdapter {

        private ViewPager mViewPager;

        public CollectionNavigatorAdapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public int getCount() {
            return COLLECTION_TITLE_STR.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleView.setText(COLLECTION_TITLE_STR[index]);
            titleView.setNormalColor(context.getResources().getColor(R.color.color_tv_deepgrey));
            titleView.setSelectedColor(context.getResources().getColor(R.color.color_theme));
            // A click only sets the pager's item; the indicator then moves through the
            // ViewPagerHelper binding.
            titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));

            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // In exact mode the line keeps the fixed 30dp width given below whatever the title
            // width, 4dp tall; the accelerating start and decelerating end interpolators set how
            // its two edges move during a page change.
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(UIUtil.dip2px(context, 4));
            indicator.setLineWidth(UIUtil.dip2px(context, 30));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
            indicator.setColors(context.getResources().getColor(R.color.color_theme));

            return indicator;
        }
    }
}
