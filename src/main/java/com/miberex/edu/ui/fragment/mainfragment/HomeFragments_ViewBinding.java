/*
 * Looks up the home fragment's views in the inflated layout by resource id, stores them in the
 * fragment's fields, and wires click handlers for three layout rows and the second floating image.
 * The constructor does all of the binding in one pass. Each clickable view is also kept in a field
 * of this class, so unbind() can still detach its listener after the fragment's own fields are
 * nulled. unbind() may run only once: it drops the target reference, nulls every bound field, then
 * removes the listeners, and a second call throws IllegalStateException.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.youth.banner.Banner;

public class HomeFragments_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind(); a null value is how unbind() detects that
   * the bindings were already cleared.
   */
  private HomeFragments target;

  /**
   * Kept apart from the fragment's mLayHot field so unbind() can remove this view's click listener
   * after that field is set to null.
   */
  private View layHotView;

  private View layTaskView;

  private View layWorkView;

  private View folatBall2View;

  @UiThread
  public HomeFragments_ViewBinding(final HomeFragments target, View source) {
    this.target = target;

    // findRequiredView fails with a message naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids fails here at bind time rather than later with
    // a null field.
    target.mViewpager = Utils.findRequiredView(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mBanner = Utils.findRequiredView(source, R.id.frag_study_banner, "field 'mBanner'", Banner.class);
    target.mEasyIndicator = Utils.findRequiredView(source, R.id.easy_indicator, "field 'mEasyIndicator'", TabSegment.class);
    target.mRefreshLayout = Utils.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleName = Utils.findRequiredView(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    View view;
    // The view is fetched once and then checked as a LinearLayout; the same object becomes the
    // fragment's field and the click source.
    view = Utils.findRequiredView(source, R.id.lay_hot, "field 'mLayHot' and method 'onViewClicked'");
    target.mLayHot = Utils.findRequiredViewAsType(view, R.id.lay_hot, "field 'mLayHot'", LinearLayout.class);
    layHotView = view;
    // All three rows share onViewClicked, and the clicked view is passed through, so the fragment
    // must tell the rows apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_task, "field 'mLayTask' and method 'onViewClicked'");
    target.mLayTask = Utils.findRequiredViewAsType(view, R.id.lay_task, "field 'mLayTask'", LinearLayout.class);
    layTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_work, "field 'mLayWork' and method 'onViewClicked'");
    target.mLayWork = Utils.findRequiredViewAsType(view, R.id.lay_work, "field 'mLayWork'", LinearLayout.class);
    layWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first floating image is bound without a click listener; only the second one below gets a
    // handler.
    target.mFolatball = Utils.findRequiredView(source, R.id.folatball, "field 'mFolatball'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.folatball2, "field 'mFolatball2' and method 'onFolatBallClick'");
    target.mFolatball2 = Utils.findRequiredViewAsType(view, R.id.folatball2, "field 'mFolatball2'", ImageView.class);
    folatBall2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the three rows, this handler calls onFolatBallClick with no argument.
        target.onFolatBallClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind() call hit the exception above.
    this.target = null;

    target.mViewpager = null;
    target.mBanner = null;
    target.mEasyIndicator = null;
    target.mRefreshLayout = null;
    target.mTitleName = null;
    target.mLayHot = null;
    target.mLayTask = null;
    target.mLayWork = null;
    target.mFolatball = null;
    target.mFolatball2 = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping the fragment reachable.
    layHotView.setOnClickListener(null);
    layHotView = null;
    layTaskView.setOnClickListener(null);
    layTaskView = null;
    layWorkView.setOnClickListener(null);
    layWorkView = null;
    folatBall2View.setOnClickListener(null);
    folatBall2View = null;
  }
}
