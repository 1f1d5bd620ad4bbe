/*
 * Binds views from a LoginAcivitys layout to that activity's fields through ButterKnife, and sends
 * clicks on seven views to its onViewClicked method. The constructor finds each view by resource
 * id under a source view, stores the typed views on the activity, and keeps each clickable view in
 * a field of its own. unbind then clears the activity's fields and detaches those listeners. It
 * can run once per binding; a second call throws.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class LoginAcivitys_ViewBinding implements Unbinder {
  private LoginAcivitys target;

  /**
   * Each clickable view is held here, apart from the activity's field, so unbind can still remove
   * its listener after the activity's fields are nulled. The find-password view has no activity
   * field, so findPassView is its only reference.
   */
  private View wxLoginView;

  private View userDeleteView;

  private View passHideView;

  private View selectView;

  private View submitView;

  private View rightView;

  private View findPassView;

  @UiThread
  public LoginAcivitys_ViewBinding(LoginAcivitys target) {
    // Searches from the window's decor view, so the layout must already be set on the window;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAcivitys_ViewBinding(final LoginAcivitys target, View source) {
    this.target = target;

    View view;
    target.mTVXieYI = Utils.findRequiredViewAsType(source, R.id.act_login_reg_sec_tv, "field 'mTVXieYI'", TextView.class);
    target.mBannew = Utils.findRequiredViewAsType(source, R.id.bannew, "field 'mBannew'", ImageView.class);
    // findRequiredView throws IllegalStateException, naming the quoted field and method, when the
    // id is absent. A layout that lacks any of these ids fails here instead of leaving a null
    // field to crash later.
    view = Utils.findRequiredView(source, R.id.lay_wx_login, "field 'mWxLogin' and method 'onViewClicked'");
    target.mWxLogin = Utils.castView(view, R.id.lay_wx_login, "field 'mWxLogin'", LinearLayout.class);
    wxLoginView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart itself, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_user_delete, "field 'mLoginUserDelete' and method 'onViewClicked'");
    target.mLoginUserDelete = Utils.castView(view, R.id.login_user_delete, "field 'mLoginUserDelete'", ImageView.class);
    userDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_hide_img, "field 'mPassHide' and method 'onViewClicked'");
    target.mPassHide = Utils.castView(view, R.id.login_password_hide_img, "field 'mPassHide'", ImageView.class);
    passHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unselect, "field 'IvSelect' and method 'onViewClicked'");
    target.IvSelect = Utils.castView(view, R.id.unselect, "field 'IvSelect'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mActLoginNumEv = Utils.findRequiredViewAsType(source, R.id.act_login_num_ev, "field 'mActLoginNumEv'", EditText.class);
    target.mActLoginPassEv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_ev, "field 'mActLoginPassEv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "field 'mActLoginSubmitTv' and method 'onViewClicked'");
    target.mActLoginSubmitTv = Utils.castView(view, R.id.act_login_submit_tv, "field 'mActLoginSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_right_tv, "field 'mActLoginRightTv' and method 'onViewClicked'");
    target.mActLoginRightTv = Utils.castView(view, R.id.act_login_right_tv, "field 'mActLoginRightTv'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only a method, so this view is a click target with no activity field.
    view = Utils.findRequiredView(source, R.id.act_login_find_pass_tv, "method 'onViewClicked'");
    findPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAcivitys target = this.target;
    // target also serves as the bound flag. It is null after the first unbind, so a repeated call
    // fails here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVXieYI = null;
    target.mBannew = null;
    target.mWxLogin = null;
    target.mTitle = null;
    target.mLoginUserDelete = null;
    target.mPassHide = null;
    target.IvSelect = null;
    target.mActLoginNumEv = null;
    target.mActLoginPassEv = null;
    target.mActLoginSubmitTv = null;
    target.mActLoginRightTv = null;

    // Each anonymous listener captured target, so leaving a listener set would keep the activity
    // reachable from any view that outlives it.
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    userDeleteView.setOnClickListener(null);
    userDeleteView = null;
    passHideView.setOnClickListener(null);
    passHideView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    findPassView.setOnClickListener(null);
    findPassView = null;
  }
}
