/*
 * Binds SubmitTaskActivity's image grid, publish button and text field by id, and sends publish
 * clicks to onViewClicked through a debouncing listener. unbind nulls those fields and the click
 * listener, and a second unbind throws.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.button.ButtonView;

public class SubmitTaskActivity_ViewBinding implements Unbinder {
  private SubmitTaskActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field has been cleared.
   */
  private View btFabuView;

  @UiThread
  public SubmitTaskActivity_ViewBinding(SubmitTaskActivity target) {
    // Searches the activity's whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitTaskActivity_ViewBinding(final SubmitTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image_picker, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_fabu, "field 'mBtFabu' and method 'onViewClicked'");
    target.mBtFabu = Utils.castView(view, R.id.bt_fabu, "field 'mBtFabu'", ButtonView.class);
    btFabuView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mEdWorkText = Utils.findRequiredViewAsType(source, R.id.ed_work_text, "field 'mEdWorkText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitTaskActivity target = this.target;
    // The cleared target marks the binding as spent; calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtFabu = null;
    target.mEdWorkText = null;

    btFabuView.setOnClickListener(null);
    btFabuView = null;
  }
}
