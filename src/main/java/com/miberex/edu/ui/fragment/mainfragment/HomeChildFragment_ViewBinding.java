/*
 * Connects HomeChildFragment to its inflated layout. The constructor looks up each required view,
 * stores six of them in the fragment's fields and attaches debouncing click listeners that forward
 * seven views to onViewClicked or onClick. References to the clicked views are kept in fields only
 * so that unbind can detach their listeners. The first call to unbind clears the fragment's fields
 * and those listeners; a second call throws.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

public class HomeChildFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private HomeChildFragment target;

    private View designClassView;
    private View fineWorkView;
    private View freeView;
    private View latesEventsView;
    private View seeMoreView;
    private View topicSquareView;
    private View viewPastView;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is absent from source, so the
     * layout must contain every id used here; the description string names the field or method in
     * that error.
     */
    @UiThread
    public HomeChildFragment_ViewBinding(final HomeChildFragment target, View source) {
        this.target = target;

        View view;
        target.mInTitle = Utils.findRequiredViewAsType(source, R.id.in_title, "field 'mInTitle'", LinearLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.frag_study_banner, "field 'mBanner'", BannerLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // viewPast is both a field and a click target, so it is found as a plain View, cast for
        // the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.viewPast, "field 'mViewPast' and method 'onViewClicked'");
        target.mViewPast = Utils.castView(view, R.id.viewPast, "field 'mViewPast'", TextView.class);
        viewPastView = view;
        // DebouncingOnClickListener drops further clicks on any bound view until the pending one
        // has been handled, so a quick double tap calls the fragment handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.seeMore, "field 'mSeeMore' and method 'onViewClicked'");
        target.mSeeMore = Utils.castView(view, R.id.seeMore, "field 'mSeeMore'", TextView.class);
        seeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerViewWork = Utils.findRequiredViewAsType(source, R.id.recyclerView_work, "field 'mRecyclerViewWork'", RecyclerView.class);
        // These five ids have no field; they are looked up only to carry the onClick listener.
        view = Utils.findRequiredView(source, R.id.free, "method 'onClick'");
        freeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.design_class, "method 'onClick'");
        designClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lates_events, "method 'onClick'");
        latesEventsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_square, "method 'onClick'");
        topicSquareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fine_work, "method 'onClick'");
        fineWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying and nulling target before clearing the fields makes a repeated unbind fail at
        // the check instead of clearing twice.
        HomeChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInTitle = null;
        target.mBanner = null;
        target.mRecyclerView = null;
        target.mViewPast = null;
        target.mSeeMore = null;
        target.mRecyclerViewWork = null;

        // Removing each listener breaks the link from these views back to the fragment's handlers.
        viewPastView.setOnClickListener(null);
        viewPastView = null;
        seeMoreView.setOnClickListener(null);
        seeMoreView = null;
        freeView.setOnClickListener(null);
        freeView = null;
        designClassView.setOnClickListener(null);
        designClassView = null;
        latesEventsView.setOnClickListener(null);
        latesEventsView = null;
        topicSquareView.setOnClickListener(null);
        topicSquareView = null;
        fineWorkView.setOnClickListener(null);
        fineWorkView = null;
    }
}
