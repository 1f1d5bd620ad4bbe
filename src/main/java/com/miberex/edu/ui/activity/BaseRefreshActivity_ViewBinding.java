/*
 * Binds the views of a BaseRefreshActivity layout into the activity's fields through ButterKnife,
 * and clears them again. The constructors fill all five fields at once. unbind() undoes the
 * binding and can run only once per binding object.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.NormalLvLoadingView;

public class BaseRefreshActivity_ViewBinding implements Unbinder {
  private BaseRefreshActivity target;

  @UiThread
  public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target) {
    // The search starts from the window's decor view, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name only goes into that error message.
    target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.act_normal_rv_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_normal_rv_refresh_rv, "field 'mRv'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.lv_null_tips_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
    target.mTopBarDv = Utils.findRequiredView(source, R.id.act_normal_refresh_top_bar_dv, "field 'mTopBarDv'");
    target.mContentLay = Utils.findRequiredView(source, R.id.act_normal_refresh_content_lay, "field 'mContentLay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseRefreshActivity target = this.target;
    // A second unbind on the same binding object fails here instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mRefreshLay = null;
    target.mRv = null;
    target.mLoadingLay = null;
    target.mTopBarDv = null;
    target.mContentLay = null;
  }
}
