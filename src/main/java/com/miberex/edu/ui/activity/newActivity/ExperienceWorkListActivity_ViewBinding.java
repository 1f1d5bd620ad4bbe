/*
 * Binds the trial lesson list screen's single RecyclerView into ExperienceWorkListActivity's
 * mRecycle and clears it on unbind. No listeners are set, because row taps are handled through the
 * adapter in the activity.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class ExperienceWorkListActivity_ViewBinding implements Unbinder {
  private ExperienceWorkListActivity target;

  @UiThread
  public ExperienceWorkListActivity_ViewBinding(ExperienceWorkListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceWorkListActivity_ViewBinding(ExperienceWorkListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceWorkListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
  }
}
