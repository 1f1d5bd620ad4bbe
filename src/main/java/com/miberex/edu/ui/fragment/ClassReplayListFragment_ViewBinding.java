/*
 * Binds ClassReplayListFragment's refresh layout, list and empty-tip views. ButterKnife.bind in
 * BaseFragment builds this binder, which finds each required id in the inflated root and casts it
 * to the field's type. BaseFragment.onDestroy calls unbind.
 */
package com.miberex.edu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.NormalLvLoadingView;

public class ClassReplayListFragment_ViewBinding implements Unbinder {
  private ClassReplayListFragment target;

  @UiThread
  public ClassReplayListFragment_ViewBinding(ClassReplayListFragment target, View source) {
    this.target = target;

    target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.frag_refresh_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_refresh_rv, "field 'mRv'", RecyclerView.class);
    target.mNullLay = Utils.findRequiredViewAsType(source, R.id.frag_refresh_null_lay, "field 'mNullLay'", NormalLvLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassReplayListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to these views after unbinding.
    target.mRefreshLay = null;
    target.mRv = null;
    target.mNullLay = null;
  }
}
