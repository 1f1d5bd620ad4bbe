/*
 * Binds InfoTaskFragment's list, refresh layout and empty-state fields to views of the inflated
 * root by id, and clears them on unbind. The fields are package-private, which lets this class in
 * the same package assign them directly.
 */
package com.miberex.edu.ui.fragment.peresonalfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoTaskFragment_ViewBinding implements Unbinder {
  private InfoTaskFragment target;

  @UiThread
  public InfoTaskFragment_ViewBinding(InfoTaskFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing from the
    // layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleriew, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'mRlNull'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoTaskFragment target = this.target;
    // Bindings can be cleared only once. A repeated unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mRlNull = null;
  }
}
