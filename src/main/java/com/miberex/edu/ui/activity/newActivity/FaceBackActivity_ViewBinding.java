/*
 * Binds the feedback screen's edit box, submit button and counter into FaceBackActivity's fields
 * and routes button taps to onViewClicked. unbind nulls all three fields and removes the listener.
 * The one-argument constructor searches the window's decor view, so the content view must be set
 * first. Each lookup throws if its id is missing from the layout.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.button.ButtonView;

public class FaceBackActivity_ViewBinding implements Unbinder {
  private FaceBackActivity target;

  private View viewBtSub;

  @UiThread
  public FaceBackActivity_ViewBinding(FaceBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceBackActivity_ViewBinding(final FaceBackActivity target, View source) {
    this.target = target;

    View view;
    target.mMultiEdit = Utils.findRequiredViewAsType(source, R.id.multi_edit, "field 'mMultiEdit'", EditText.class);
    // The submit view is found once as a plain View and used for both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.bt_sub, "field 'mBtSub' and method 'onViewClicked'");
    // Throws if the view with id bt_sub is not a ButtonView.
    target.mBtSub = Utils.castView(view, R.id.bt_sub, "field 'mBtSub'", ButtonView.class);
    viewBtSub = view;
    // Debounced, so a double tap on submit calls onViewClicked once and not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Bound after the listener; the order makes no difference because every field is set before
    // the constructor returns.
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'mTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceBackActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiEdit = null;
    target.mBtSub = null;
    target.mTextNum = null;

    viewBtSub.setOnClickListener(null);
    viewBtSub = null;
  }
}
