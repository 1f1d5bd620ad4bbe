/*
 * Connects StudyFragment's annotated view fields and click handler to the inflated layout. The
 * constructor finds each required view by id, writes it into the fragment's fields, and attaches a
 * DebouncingOnClickListener to seven clickable views; each listener forwards to onViewClicked,
 * which branches on the view id. Those seven views are kept in fields so unbind can detach their
 * listeners. unbind clears the fragment's fields and listeners and may run only once: a second
 * call throws.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.youth.banner.Banner;

public class StudyFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private StudyFragment target;

    /**
     * Kept only so that unbind can remove the click listeners it attached.
     */
    private View viewTopSearch;
    private View viewTopMsg;
    private View viewNavTrial;
    private View viewNavFormal;
    private View viewNavHot;
    private View viewNavVideo;
    private View viewCategoryFilter;

    @UiThread
    public StudyFragment_ViewBinding(final StudyFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is not found in
        // source.
        target.mMsgTipsIv = Utils.findRequiredView(source, R.id.frag_study_top_msg_tips_iv, "field 'mMsgTipsIv'");
        target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.frag_study_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.frag_study_banner, "field 'mBanner'", Banner.class);
        target.mBannerIndicatorLay = Utils.findRequiredViewAsType(source, R.id.frag_study_banner_indicator_lay, "field 'mBannerIndicatorLay'", LinearLayout.class);
        target.mCategoryRv = Utils.findRequiredViewAsType(source, R.id.frag_study_category_rv, "field 'mCategoryRv'", RecyclerView.class);
        target.mClassRv = Utils.findRequiredViewAsType(source, R.id.frag_study_class_rv, "field 'mClassRv'", RecyclerView.class);
        target.mVideoRv = Utils.findRequiredViewAsType(source, R.id.frag_study_video_rv, "field 'mVideoRv'", RecyclerView.class);
        target.mLoadingLay = Utils.findRequiredView(source, R.id.frag_study_class_loading_lay, "field 'mLoadingLay'");
        target.mLoadingPb = Utils.findRequiredView(source, R.id.frag_study_class_loading_pb, "field 'mLoadingPb'");
        target.mLoadingTv = Utils.findRequiredView(source, R.id.frag_study_class_loading_tv, "field 'mLoadingTv'");

        // The same local is reused for each clickable view before it is stored in its own field.
        view = Utils.findRequiredView(source, R.id.frag_study_top_search_iv, "method 'onViewClicked'");
        viewTopSearch = view;
        // The debouncing listener drops a click that comes too soon after another, before doClick
        // is reached.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call one method, which tells the views apart by getId().
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.frag_study_top_msg_lay, "method 'onViewClicked'");
        viewTopMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.frag_study_nav_trial_lay, "method 'onViewClicked'");
        viewNavTrial = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.frag_study_nav_formal_lay, "method 'onViewClicked'");
        viewNavFormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.frag_study_nav_hot_lay, "method 'onViewClicked'");
        viewNavHot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.frag_study_nav_video_lay, "method 'onViewClicked'");
        viewNavVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.frag_study_category_filter_lay, "method 'onViewClicked'");
        viewCategoryFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the fragment reachable while this.target is cleared.
        StudyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields is why StudyFragment checks mBanner for null in onResume and onStop.
        target.mMsgTipsIv = null;
        target.mRefreshLay = null;
        target.mBanner = null;
        target.mBannerIndicatorLay = null;
        target.mCategoryRv = null;
        target.mClassRv = null;
        target.mVideoRv = null;
        target.mLoadingLay = null;
        target.mLoadingPb = null;
        target.mLoadingTv = null;

        // Removing the listeners drops the anonymous classes that hold the fragment.
        viewTopSearch.setOnClickListener(null);
        viewTopSearch = null;
        viewTopMsg.setOnClickListener(null);
        viewTopMsg = null;
        viewNavTrial.setOnClickListener(null);
        viewNavTrial = null;
        viewNavFormal.setOnClickListener(null);
        viewNavFormal = null;
        viewNavHot.setOnClickListener(null);
        viewNavHot = null;
        viewNavVideo.setOnClickListener(null);
        viewNavVideo = null;
        viewCategoryFilter.setOnClickListener(null);
        viewCategoryFilter = null;
    }
}
