/*
 * Binds SubmitWorkActivity's list and refresh layout by id. unbind nulls both fields and throws if
 * called a second time.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubmitWorkActivity_ViewBinding implements Unbinder {
  private SubmitWorkActivity target;

  @UiThread
  public SubmitWorkActivity_ViewBinding(SubmitWorkActivity target) {
    // Looks the ids up anywhere in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitWorkActivity_ViewBinding(SubmitWorkActivity target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitWorkActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mRefreshLayout = null;
  }
}
