/*
 * Assigns the activity's tab bar and pager fields by looking up their ids in a root view, failing
 * if a view is absent or of the wrong type, and clears them again on unbind.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCollectionActivity_ViewBinding implements Unbinder {
    private MyCollectionActivity target;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // Uses the window's decor view as the root, so both views are looked up in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_my_collection_tab_lay, "field 'mTabLayout'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_my_collection_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionActivity target = this.target;
        // The target is cleared on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
