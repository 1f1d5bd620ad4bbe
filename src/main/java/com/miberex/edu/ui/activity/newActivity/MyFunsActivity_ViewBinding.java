/*
 * Binds MyFunsActivity's tab strip and view pager from its layout into the activity's fields, and
 * clears them on unbind. Each lookup is required, so a missing id fails during binding. unbind
 * throws if called twice, because the first call drops the activity reference.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.tabbar.TabSegment;

public class MyFunsActivity_ViewBinding implements Unbinder {
  private MyFunsActivity target;

  @UiThread
  public MyFunsActivity_ViewBinding(MyFunsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFunsActivity_ViewBinding(MyFunsActivity target, View source) {
    this.target = target;

    target.mEasyIndicator = Utils.findRequiredViewAsType(source, R.id.easy_indicator, "field 'mEasyIndicator'", TabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFunsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyIndicator = null;
    target.mViewPager = null;
  }
}
