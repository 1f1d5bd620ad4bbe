/*
 * Binds SendWorkActivity's submit button, class-name text and divider, content editor and picture
 * grid by id from a root view. It sends debounced clicks on the submit button to onViewClick.
 * unbind clears every bound field and the submit listener, and it throws if it is called a second
 * time.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class SendWorkActivity_ViewBinding implements Unbinder {
  private SendWorkActivity target;

  private View viewSubmitTv;

  @UiThread
  public SendWorkActivity_ViewBinding(SendWorkActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendWorkActivity_ViewBinding(final SendWorkActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.act_send_submit_tv, "field 'mSubmitTv' and method 'onViewClick'");
    // castView checks that the looked-up view is a TextView, while the raw view is kept for
    // removing its listener later.
    target.mSubmitTv = Utils.castView(view, R.id.act_send_submit_tv, "field 'mSubmitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.act_send_title_tv, "field 'mClassNameTv'", TextView.class);
    // The divider is bound as a plain View because the activity only toggles its visibility.
    target.mClassNameDv = Utils.findRequiredView(source, R.id.act_send_title_dv, "field 'mClassNameDv'");
    target.mContentEv = Utils.findRequiredViewAsType(source, R.id.act_send_content_ev, "field 'mContentEv'", EditText.class);
    target.mPictureRv = Utils.findRequiredViewAsType(source, R.id.act_send_picture_rv, "field 'mPictureRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendWorkActivity target = this.target;
    // A second call finds the target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitTv = null;
    target.mClassNameTv = null;
    target.mClassNameDv = null;
    target.mContentEv = null;
    target.mPictureRv = null;

    // Detaching the listener releases the anonymous class, which holds a reference to the
    // activity.
    this.viewSubmitTv.setOnClickListener(null);
    this.viewSubmitTv = null;
  }
}
