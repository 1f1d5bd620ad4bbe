/*
 * Binds the views of SendVideoActivity's layout into the activity's fields and routes clicks on
 * the picture layout and the delete view to its onViewClick through debounced listeners. The
 * constructor looks each view up by id from a root view and fills the target's fields. unbind
 * undoes this by clearing those fields and detaching both listeners. unbind works only once,
 * because a second call finds the target already null and throws.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class SendVideoActivity_ViewBinding implements Unbinder {
  private SendVideoActivity target;

  private View viewPictureLay;

  private View viewDeleteTv;

  @UiThread
  public SendVideoActivity_ViewBinding(SendVideoActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set
    // as the content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVideoActivity_ViewBinding(final SendVideoActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.act_send_video_lay, "field 'mPictureLay' and method 'onViewClick'");
    target.mPictureLay = view;
    // Kept in this object so unbind can remove the click listener after the activity's field has
    // been cleared.
    viewPictureLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.act_send_video_iv, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_send_video_del_tv, "field 'mDeleteTv' and method 'onViewClick'");
    target.mDeleteTv = view;
    viewDeleteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVideoActivity target = this.target;
    // Nulling the target here is what makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureLay = null;
    target.mImageView = null;
    target.mDeleteTv = null;

    this.viewPictureLay.setOnClickListener(null);
    this.viewPictureLay = null;
    this.viewDeleteTv.setOnClickListener(null);
    this.viewDeleteTv = null;
  }
}
