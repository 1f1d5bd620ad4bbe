/*
 * Connects RegisterActivity's fields and click handlers to views in the layout, and later
 * disconnects them. The constructor looks up each view by id under a root view, casts it to the
 * field's type and assigns it. It routes clicks on the code button and the submit button through
 * debouncing listeners to the matching activity methods. unbind clears the fields and the
 * listeners, and may run only once.
 */
package com.miberex.edu.ui.activity;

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
   * The clickable views are kept here as well so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View mActLoginGetCodeView;

  private View mActLoginSubmitView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mActLoginPhoneEv = Utils.findRequiredViewAsType(source, R.id.act_login_phone_ev, "field 'mActLoginPhoneEv'", EditText.class);
    target.mActLoginCodeEv = Utils.findRequiredViewAsType(source, R.id.act_login_code_ev, "field 'mActLoginCodeEv'", EditText.class);
    target.mActLoginPassEv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_ev, "field 'mActLoginPassEv'", EditText.class);
    // The description string becomes part of the exception message if the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.act_get_code_tv, "field 'mActLoginGetCodeTv' and method 'onMActLoginGetCodeTvClicked'");
    target.mActLoginGetCodeTv = Utils.castView(view, R.id.act_get_code_tv, "field 'mActLoginGetCodeTv'", CountDownButton.class);
    mActLoginGetCodeView = view;
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMActLoginGetCodeTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "field 'mActLoginSubmitTv' and method 'onMActLoginSubmitTvClicked'");
    target.mActLoginSubmitTv = Utils.castView(view, R.id.act_login_submit_tv, "field 'mActLoginSubmitTv'", TextView.class);
    mActLoginSubmitView = view;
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
    // A second call throws here. Nulling target first is what marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActLoginPhoneEv = null;
    target.mActLoginCodeEv = null;
    target.mActLoginPassEv = null;
    target.mActLoginGetCodeTv = null;
    target.mActLoginSubmitTv = null;

    // Removing the listeners stops a later tap from calling into the activity after its fields are
    // gone.
    mActLoginGetCodeView.setOnClickListener(null);
    mActLoginGetCodeView = null;
    mActLoginSubmitView.setOnClickListener(null);
    mActLoginSubmitView = null;
  }
}
