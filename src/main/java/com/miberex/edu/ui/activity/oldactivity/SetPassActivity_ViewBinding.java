/*
 * Extends the base login binding and adds a debounced click listener on the submit view that calls
 * SetPassActivity.onViewClicked. unbind removes that listener and then lets the base binding
 * release its own views.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class SetPassActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
  private SetPassActivity target;

  private View viewSubmitTv;

  @UiThread
  public SetPassActivity_ViewBinding(SetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassActivity_ViewBinding(final SetPassActivity target, View source) {
    // The base binding is filled first, so the inherited fields exist before this constructor
    // runs.
    super(target, source);

    this.target = target;

    View view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "method 'onViewClicked'");
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // This class keeps its own reference to the target, separate from the base, so a second unbind
    // throws here before reaching super.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;

    // Runs after this class's own cleanup, so the base binding releases its views last.
    super.unbind();
  }
}
