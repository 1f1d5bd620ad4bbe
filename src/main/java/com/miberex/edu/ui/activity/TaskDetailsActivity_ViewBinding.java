/*
 * Looks up TaskDetailsActivity's RecyclerView and submit TextView by id in a source view, assigns
 * them to the activity's fields and forwards submit clicks to onViewClick through a debouncing
 * listener. unbind clears those fields and removes the listener, and it can succeed only once per
 * binding.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  private TaskDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from the submit view.
   */
  private View view2131296391;

  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    // Uses the window's decor view as the source in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_task_dt_rv, "field 'mRv'", RecyclerView.class);
    // Throws if no view with this id exists, and the error text names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.act_task_dt_submit_tv, "field 'mSubmitTv' and method 'onViewClick'");
    target.mSubmitTv = Utils.castView(view, R.id.act_task_dt_submit_tv, "field 'mSubmitTv'", TextView.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRv = null;
    target.mSubmitTv = null;

    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
