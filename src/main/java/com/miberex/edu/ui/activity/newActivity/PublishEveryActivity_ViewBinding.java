/*
 * Connects PublishEveryActivity's annotated fields to views in its layout and routes
 * publish-button clicks to onViewClicked. The constructor looks up each required view by id and
 * casts it to the field's type. unbind clears those fields and the click listener, and may run
 * only once.
 */
package com.miberex.edu.ui.activity.newActivity;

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

public class PublishEveryActivity_ViewBinding implements Unbinder {
  private PublishEveryActivity target;

  private View btFabuView;

  @UiThread
  public PublishEveryActivity_ViewBinding(PublishEveryActivity target) {
    // The single-argument form searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEveryActivity_ViewBinding(final PublishEveryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, using the given description, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.bt_fabu, "field 'mBtFabu' and method 'onViewClicked'");
    target.mBtFabu = Utils.castView(view, R.id.bt_fabu, "field 'mBtFabu'", TextView.class);
    btFabuView = view;
    // DebouncingOnClickListener ignores extra taps that arrive before the first one is handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'mTvHeadline'", TextView.class);
    target.mEdWorkText = Utils.findRequiredViewAsType(source, R.id.ed_work_text, "field 'mEdWorkText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image_picker, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEveryActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtFabu = null;
    target.mTvHeadline = null;
    target.mEdWorkText = null;
    target.mRecyclerView = null;

    // Removing the listener drops its reference to the activity.
    btFabuView.setOnClickListener(null);
    btFabuView = null;
  }
}
