/*
 * Connects WorkInfoActivity2 to its layout. The constructor looks up each view by id under a root
 * view, checks its type and stores it in the activity's matching field. It also makes the back
 * icon call onViewClicked through a debounced listener. unbind reverses this by clearing every
 * field and the listener, and it may run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.SignViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class WorkInfoActivity2_ViewBinding implements Unbinder {
  private WorkInfoActivity2 target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View backView;

  @UiThread
  public WorkInfoActivity2_ViewBinding(WorkInfoActivity2 target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkInfoActivity2_ViewBinding(final WorkInfoActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout without the back icon fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a second tap that lands before the main thread has run its
    // re-enable post, so a quick double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each typed lookup throws IllegalStateException if the id is missing or the view is not of
    // the given class, for example if head_img were a TextView.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mSibSimpleUsage = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mSibSimpleUsage'", Banner.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", SignViewPager.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mFromeWhere = Utils.findRequiredViewAsType(source, R.id.form_where, "field 'mFromeWhere'", TextView.class);
    target.mNeckName = Utils.findRequiredViewAsType(source, R.id.neckName, "field 'mNeckName'", TextView.class);
    target.mCreatTime = Utils.findRequiredViewAsType(source, R.id.creatTime, "field 'mCreatTime'", TextView.class);
    target.mPictureNum = Utils.findRequiredViewAsType(source, R.id.pictureNum, "field 'mPictureNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkInfoActivity2 target = this.target;
    // target is set to null just below, so a second call fails here instead of clearing an already
    // cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mHeadImg = null;
    target.mTvFollow = null;
    target.mIvFollow = null;
    target.mSibSimpleUsage = null;
    target.mTvContent = null;
    target.mViewPager = null;
    target.mRefresh = null;
    target.mTabLayout = null;
    target.mFromeWhere = null;
    target.mNeckName = null;
    target.mCreatTime = null;
    target.mPictureNum = null;

    // Removing the listener drops its reference to the activity, which the view would otherwise
    // keep reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
