/*
 * Shows a list of fragments as pager pages and lets the whole list be swapped; setFragments,
 * getItemId and getItemPosition together make the pager drop the old pages.
 */
package com.miberex.edu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One pager page per fragment, in list order.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    private long mBaseId = 0;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        // Moves the ids past all used ones: three old pages had ids 0 to 2, so new pages start at
        // 3 and the pager, which finds fragments by id, cannot reattach an old one.
        mBaseId += getCount();
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mBaseId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
