/*
 * Binds the RecyclerView, empty-state ImageView and SmartRefreshLayout fields of
 * LatestEventsActivity by id, from the decor view or from a given root. findRequiredViewAsType
 * fails when a view is missing or has another type. unbind may run once: it nulls the three fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LatestEventsActivity_ViewBinding implements Unbinder {
  private LatestEventsActivity target;

  @UiThread
  public LatestEventsActivity_ViewBinding(LatestEventsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatestEventsActivity_ViewBinding(LatestEventsActivity target, View source) {
    this.target = target;

    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mNoDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'mNoDate'", ImageView.class);
    target.mSwfresh = Utils.findRequiredViewAsType(source, R.id.swfresh, "field 'mSwfresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first, so the fields can still be cleared after this.target is nulled.
    LatestEventsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
    target.mNoDate = null;
    target.mSwfresh = null;
  }
}
