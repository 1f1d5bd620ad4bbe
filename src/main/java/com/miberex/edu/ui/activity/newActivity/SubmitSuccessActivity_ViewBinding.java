/*
 * Binds SubmitSuccessActivity's two buttons for ButterKnife. The constructor finds each required
 * view under the given root, stores it in the activity's matching field and sends its clicks
 * through a DebouncingOnClickListener to onViewClicked. unbind clears those fields and listeners
 * and may run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
  private SubmitSuccessActivity target;

  private View backHomeView;

  private View continueToPublishView;

  @UiThread
  public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_home is missing under source; the text names the field and method in the
    // error.
    view = Utils.findRequiredView(source, R.id.back_home, "field 'mBackHome' and method 'onViewClicked'");
    target.mBackHome = Utils.findRequiredViewAsType(view, R.id.back_home, "field 'mBackHome'", TextView.class);
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup, cast and click routing for the continue button, which shares the single
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.continue_to_publish, "field 'mContiueToPublish' and method 'onViewClicked'");
    target.mContiueToPublish = Utils.findRequiredViewAsType(view, R.id.continue_to_publish, "field 'mContiueToPublish'", TextView.class);
    continueToPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitSuccessActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackHome = null;
    target.mContiueToPublish = null;

    // Clearing each listener leaves no path from the views back to the activity.
    backHomeView.setOnClickListener(null);
    backHomeView = null;
    continueToPublishView.setOnClickListener(null);
    continueToPublishView = null;
  }
}
