/*
 * Binds StudyFragment's annotated view fields to views found under the given root view, and sends
 * clicks on seven views to onViewClicked. unbind reverses both, clearing the fields and detaching
 * the listeners, and can run only once per binding.
 */
package com.miberex.edu.ui.fragment;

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
   * The fragment being bound; unbind sets it to null and uses that to refuse a second call.
   */
  private StudyFragment target;

  /**
   * Each clickable view is held in its own field, so unbind can remove its listener later.
   */
  private View view2131296890;

  private View view2131296888;

  private View view2131296885;

  private View view2131296883;

  private View view2131296884;

  private View view2131296886;

  private View view2131296877;

  /**
   * Fills the fields first, then attaches the click listeners. Each lookup passes a description of
   * the field or method, used in the error raised when a required view is missing.
   */
  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    target.mMsgTipsIv = Utils.findRequiredView(source, R.id.frag_study_top_msg_tips_iv, "field 'mMsgTipsIv'");
    // The AsType lookups also cast the found view to the field's declared class.
    target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.frag_study_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.frag_study_banner, "field 'mBanner'", Banner.class);
    target.mBannerIndicatorLay = Utils.findRequiredViewAsType(source, R.id.frag_study_banner_indicator_lay, "field 'mBannerIndicatorLay'", LinearLayout.class);
    target.mCategoryRv = Utils.findRequiredViewAsType(source, R.id.frag_study_category_rv, "field 'mCategoryRv'", RecyclerView.class);
    target.mClassRv = Utils.findRequiredViewAsType(source, R.id.frag_study_class_rv, "field 'mClassRv'", RecyclerView.class);
    target.mVideoRv = Utils.findRequiredViewAsType(source, R.id.frag_study_video_rv, "field 'mVideoRv'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredView(source, R.id.frag_study_class_loading_lay, "field 'mLoadingLay'");
    target.mLoadingPb = Utils.findRequiredView(source, R.id.frag_study_class_loading_pb, "field 'mLoadingPb'");
    target.mLoadingTv = Utils.findRequiredView(source, R.id.frag_study_class_loading_tv, "field 'mLoadingTv'");
    view = Utils.findRequiredView(source, R.id.frag_study_top_search_iv, "method 'onViewClicked'");
    view2131296890 = view;
    // The debouncing listener ignores a click that arrives right after another one it handled,
    // then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_study_top_msg_lay, "method 'onViewClicked'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_study_nav_trial_lay, "method 'onViewClicked'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_study_nav_formal_lay, "method 'onViewClicked'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_study_nav_hot_lay, "method 'onViewClicked'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_study_nav_video_lay, "method 'onViewClicked'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_study_category_filter_lay, "method 'onViewClicked'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException when called again after the target has been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields, so the fragment no longer references the view tree.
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

    // Each listener refers to the fragment, so it is removed before the view reference is dropped.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
