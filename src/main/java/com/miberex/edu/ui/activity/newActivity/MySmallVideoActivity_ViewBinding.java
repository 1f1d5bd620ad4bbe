/*
 * Connects MySmallVideoActivity's video list, refresh layout and content frame to the views found
 * by id under source, and each view is required. unbind sets those three fields back to null and
 * can run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySmallVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a repeated call.
   */
  private MySmallVideoActivity target;

  @UiThread
  public MySmallVideoActivity_ViewBinding(MySmallVideoActivity target, View source) {
    this.target = target;

    target.mRecycleMyVideo = Utils.findRequiredViewAsType(source, R.id.recycle_my_video, "field 'mRecycleMyVideo'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swfresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContentView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySmallVideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleMyVideo = null;
    target.mRefreshLayout = null;
    target.mContentView = null;
  }
}
