/*
 * Binds ClassFragment's refresh layout, grid and placeholder fields to views of the inflated root
 * by id, and clears them again on unbind. The ButterKnife.bind call in BaseFragment.onCreateView
 * creates this object, and BaseFragment.onDestroy calls unbind.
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

public class ClassFragment_ViewBinding implements Unbinder {
  private ClassFragment target;

  @UiThread
  public ClassFragment_ViewBinding(ClassFragment target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException, naming the field, when the id is missing or the
    // view has another type.
    target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.frag_class_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_class_rv, "field 'mRv'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.lv_null_tips_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassFragment target = this.target;
    // A second unbind throws, so it must be called once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLay = null;
    target.mRv = null;
    target.mLoadingLay = null;
  }
}
