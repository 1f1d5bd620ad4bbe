/*
 * Binds ChangePassActivity's three password fields and routes clicks on the submit button to
 * onViewClicked(). unbind() clears the fields and removes the listener, and can run only once.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  /**
   * The submit view is kept so unbind can remove its listener later.
   */
  private View view2131297707;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwd'", EditText.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwd'", EditText.class);
    target.mAgainPwd = Utils.findRequiredViewAsType(source, R.id.again_pwd, "field 'mAgainPwd'", EditText.class);
    // A missing submit view makes this throw, naming the method it was meant to trigger.
    view2131297707 = Utils.findRequiredView(source, R.id.updata_pwd, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a quick double
    // tap does not send two requests.
    view2131297707.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second unbind on the same binding object throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPwd = null;
    target.mNewPwd = null;
    target.mAgainPwd = null;

    // Removing the listener stops the view's anonymous listener from keeping the activity
    // reachable.
    view2131297707.setOnClickListener(null);
    view2131297707 = null;
  }
}
