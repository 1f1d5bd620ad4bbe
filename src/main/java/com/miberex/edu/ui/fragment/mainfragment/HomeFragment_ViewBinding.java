/*
 * Binds HomeFragment's view pager, tab strip, refresh layout and search bar from an inflated
 * layout, and wires the search bar and customer-service views to their click methods through
 * debounced listeners. unbind clears those fields and listeners, and throws if it is called a
 * second time.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;
    private View raySearchView;
    private View customerServiceView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpager'", ViewPager.class);
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.easy_indicator, "field 'mTabSegment'", TabSegment.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ray_search, "field 'mRaySearch' and method 'onViewClicked'");
        target.mRaySearch = Utils.castView(view, R.id.ray_search, "field 'mRaySearch'", RelativeLayout.class);
        raySearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // The customer-service view has no field in the fragment and is kept here only so unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.customerService, "method 'onKeFuClicked'");
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onKeFuClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is set to null before the fields are cleared, so a repeated unbind fails the
        // check above.
        this.target = null;

        target.mViewpager = null;
        target.mTabSegment = null;
        target.mRefreshLayout = null;
        target.mRaySearch = null;

        // Removing the listeners drops their references to the fragment.
        raySearchView.setOnClickListener(null);
        raySearchView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
    }
}
