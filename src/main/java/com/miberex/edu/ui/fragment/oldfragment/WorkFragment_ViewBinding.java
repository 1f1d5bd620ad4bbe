/*
 * Looks up WorkFragment's three views by id when constructed and stores them in its fields, and
 * unbind nulls those fields again. unbind drops its reference to the fragment on the first call,
 * so a second call throws IllegalStateException instead of clearing the fields twice.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.NormalLvLoadingView;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks frag_work_rv, frag_work_refresh_lay or frag_work_null_lay.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_work_rv, "field 'mRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_work_refresh_lay, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.frag_work_null_lay, "field 'loadingView'", NormalLvLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the views are released through
    // the local.
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.refreshLayout = null;
    target.loadingView = null;
  }
}
