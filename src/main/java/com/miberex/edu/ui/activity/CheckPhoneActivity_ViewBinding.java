/*
 * Adds click bindings for CheckPhoneActivity on top of the shared login views bound by
 * BaseLoginActivity_ViewBinding. Both the get-code and submit buttons call onViewClicked with the
 * clicked view. unbind() detaches both listeners, then lets the parent clear its own fields.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class CheckPhoneActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
  private CheckPhoneActivity target;

  private View view2131296311;

  private View view2131296356;

  @UiThread
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
    // The parent binds the inherited views first, so they are set before any click can reach the
    // activity.
    super(target, source);

    // A separate, typed reference is kept here, apart from the parent's, so this class can check
    // and clear its own binding state.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_get_code_tv, "method 'onViewClicked'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share one handler, which tells them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "method 'onViewClicked'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the parent's own check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;

    // The parent is unbound last, after this class has removed its own listeners.
    super.unbind();
  }
}
