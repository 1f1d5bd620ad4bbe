/*
 * Connects SendVideoActivity's three fields to views in the layout. Clicks on the picker tile and
 * on the delete view both go through debouncing listeners to the same onViewClick method. That
 * method receives the tapped view and branches on its id. unbind nulls the fields and removes both
 * listeners, and throws if called a second time.
 */
package com.miberex.edu.ui.activity;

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

  private View mPictureLayView;

  private View mDeleteView;

  @UiThread
  public SendVideoActivity_ViewBinding(SendVideoActivity target) {
    // The decor view is the lookup root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendVideoActivity_ViewBinding(final SendVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_send_video_lay, "field 'mPictureLay' and method 'onViewClick'");
    target.mPictureLay = view;
    mPictureLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClick reads its id to tell the tile from the delete view.
        target.onViewClick(p0);
      }
    });
    // The image view is only assigned; it gets no click listener of its own.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.act_send_video_iv, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_send_video_del_tv, "field 'mDeleteTv' and method 'onViewClick'");
    target.mDeleteTv = view;
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendVideoActivity target = this.target;
    // A second call throws. Nulling target first marks the binding as cleared before the fields
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureLay = null;
    target.mImageView = null;
    target.mDeleteTv = null;

    mPictureLayView.setOnClickListener(null);
    mPictureLayView = null;
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
  }
}
