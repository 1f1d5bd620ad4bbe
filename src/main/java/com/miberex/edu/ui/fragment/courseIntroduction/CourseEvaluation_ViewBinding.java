/*
 * Binds the fragment's recyclerView and no_date views by id when the layout is inflated, and nulls
 * both fields on unbind so the views can be released. Each lookup throws if its view is missing or
 * of another type, and a second unbind throws IllegalStateException.
 */
package com.miberex.edu.ui.fragment.courseIntroduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class CourseEvaluation_ViewBinding implements Unbinder {
  private CourseEvaluation target;

  @UiThread
  public CourseEvaluation_ViewBinding(CourseEvaluation target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'mNoDate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseEvaluation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoDate = null;
  }
}
