/*
 * Fills the four view fields of a TaskClassActivity from its layout and clears them again. The
 * constructor looks up each id under the root view and casts it to the field's type. unbind sets
 * those fields to null and can succeed only once per binding.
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

public class TaskClassActivity_ViewBinding implements Unbinder {
  private TaskClassActivity target;

  @UiThread
  public TaskClassActivity_ViewBinding(TaskClassActivity target) {
    // Uses the window's decor view as the root, so the ids may sit anywhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskClassActivity_ViewBinding(TaskClassActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is not found or the view has a different type. Its
    // message names the field concerned.
    target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.act_task_class_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
    target.mCategoryRv = Utils.findRequiredViewAsType(source, R.id.act_task_class_category_rv, "field 'mCategoryRv'", RecyclerView.class);
    target.mClassRv = Utils.findRequiredViewAsType(source, R.id.act_task_class_rv, "field 'mClassRv'", RecyclerView.class);
    target.mNullLay = Utils.findRequiredViewAsType(source, R.id.act_task_null_lay, "field 'mNullLay'", NormalLvLoadingView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared first, which makes a second unbind throw.
    TaskClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLay = null;
    target.mCategoryRv = null;
    target.mClassRv = null;
    target.mNullLay = null;
  }
}
