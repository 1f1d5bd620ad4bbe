/*
 * Binds HomeChileVipLessonFragment's annotated view fields and click handlers to an inflated
 * layout, and undoes the binding in unbind. The constructor looks up the banner, the grid and the
 * free label, and wires five clickable views to the fragment's single onClick method through
 * debounced listeners. Those views are kept in fields so unbind can remove their listeners. unbind
 * clears the fragment's fields and can succeed only once.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;

public class HomeChileVipLessonFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private HomeChileVipLessonFragment target;
    private View freeView;
    private View designClassView;
    private View latesEventsView;
    private View fineWorkView;
    private View topicSquareView;

    @UiThread
    public HomeChileVipLessonFragment_ViewBinding(final HomeChileVipLessonFragment target, View source) {
        this.target = target;

        View view;
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.frag_study_banner, "field 'mBanner'", BannerLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves both the mFree field and its click handler.
        view = Utils.findRequiredView(source, R.id.free, "field 'mFree' and method 'onClick'");
        target.mFree = Utils.castView(view, R.id.free, "field 'mFree'", TextView.class);
        freeView = view;
        // Butter Knife's debouncing listener drops a tap that arrives while the previous one is
        // still being handled, then forwards to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining four views have no field in the fragment; they are kept here only so
        // unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.design_class, "method 'onClick'");
        designClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lates_events, "method 'onClick'");
        latesEventsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.topic_square, "method 'onClick'");
        topicSquareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fine_work, "method 'onClick'");
        fineWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeChileVipLessonFragment target = this.target;
        if (target == null) {
            // A second unbind call lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBanner = null;
        target.mRecyclerView = null;
        target.mFree = null;

        // The listeners are removed so the views no longer hold the anonymous listeners that
        // reference the fragment.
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
