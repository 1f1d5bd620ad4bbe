/*
 * Serves a fixed list of fragments and their tab titles to a ViewPager, one fragment and one title
 * per position.
 */
package com.miberex.edu.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter
 */
public class TabPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Indexed by the same position as the fragments, so it needs at least as many entries as the
     * fragment list.
     */
    private String[] titles;
    
    public TabPageAdapter(FragmentManager fm, List<Fragment> list, String[] titles){
        super(fm);
        this.fragments = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int arg) {
        return this.fragments.get(arg);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone.
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
    
}
