/*
 * Finds the activity's three annotated views by id under a root view, assigns them into its
 * fields, and clears those fields again on unbind.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.CountdownView;

public class TrialLessonActivity_ViewBinding implements Unbinder {
  private TrialLessonActivity target;

  @UiThread
  public TrialLessonActivity_ViewBinding(TrialLessonActivity target) {
    // The window's decor view becomes the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialLessonActivity_ViewBinding(TrialLessonActivity target, View source) {
    this.target = target;

    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.countView, "field 'mCountdownView'", CountdownView.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
    target.mNoticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time_tv, "field 'mNoticeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialLessonActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountdownView = null;
    target.mRecycle = null;
    target.mNoticeTime = null;


  }
}
