/*
 * Binds RegisterActivity's views and clicks by id. The constructor finds each required view under
 * the source view and stores it in the activity's fields. It also routes the code and submit views
 * to their handler methods through debouncing click listeners. unbind reverses this once, clearing
 * the fields and detaching both listeners, and a second call throws.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.button.CountDownButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept, like viewSubmit, so unbind can remove the click listener.
   */
  private View viewGetCode;

  private View viewSubmit;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type. The string names the field in
    // that error.
    target.mActLoginPhoneEv = Utils.findRequiredViewAsType(source, R.id.act_login_phone_ev, "field 'mActLoginPhoneEv'", EditText.class);
    target.mActLoginCodeEv = Utils.findRequiredViewAsType(source, R.id.act_login_code_ev, "field 'mActLoginCodeEv'", EditText.class);
    target.mActLoginPassEv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_ev, "field 'mActLoginPassEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_get_code_tv, "field 'mActLoginGetCodeTv' and method 'onMActLoginGetCodeTvClicked'");
    // The same found view is cast into the field and also given the click listener.
    target.mActLoginGetCodeTv = Utils.castView(view, R.id.act_get_code_tv, "field 'mActLoginGetCodeTv'", CountDownButton.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMActLoginGetCodeTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "field 'mActLoginSubmitTv' and method 'onMActLoginSubmitTvClicked'");
    target.mActLoginSubmitTv = Utils.castView(view, R.id.act_login_submit_tv, "field 'mActLoginSubmitTv'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMActLoginSubmitTvClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target marks bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActLoginPhoneEv = null;
    target.mActLoginCodeEv = null;
    target.mActLoginPassEv = null;
    target.mActLoginGetCodeTv = null;
    target.mActLoginSubmitTv = null;

    // Detaching the listeners drops their reference to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
