/*
 * Butter Knife binding for WorkChildFragment. The constructor looks up four required views in the
 * inflated layout by id and assigns them to the fragment's fields. unbind nulls those fields and
 * drops the target, and it may run only once.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkChildFragment_ViewBinding implements Unbinder {
  private WorkChildFragment target;

  @UiThread
  public WorkChildFragment_ViewBinding(WorkChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name goes into the error message.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swfresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarTitle'", RelativeLayout.class);
    target.mNoDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'mNoDate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the check above.
    this.target = null;

    target.mRecycle = null;
    target.mRefreshLayout = null;
    target.mTitleBarTitle = null;
    target.mNoDate = null;
  }
}
