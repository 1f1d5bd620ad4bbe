/*
 * Assigns PraiseFragment's two bound fields from views found in the inflated layout and clears
 * them again on unbind. The constructor looks up each id in source and casts it, and the lookup
 * fails if a view is missing or of another type.
 */
package com.miberex.edu.ui.fragment.workfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class PraiseFragment_ViewBinding implements Unbinder {
  private PraiseFragment target;

  @UiThread
  public PraiseFragment_ViewBinding(PraiseFragment target, View source) {
    this.target = target;

    target.mNoDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'mNoDate'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseFragment target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDate = null;
    target.mRecyclerView = null;
  }
}
