/*
 * Connects KeFuActivity to its layout: title_bar_back is looked up from the decor view or from a
 * given root, and its clicks are forwarded to onViewClicked through a listener that ignores rapid
 * repeat clicks. unbind may run once; it clears the target and detaches the listener, and a second
 * call throws IllegalStateException.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class KeFuActivity_ViewBinding implements Unbinder {
  private KeFuActivity target;

  private View viewTitleBarBack;

  @UiThread
  public KeFuActivity_ViewBinding(KeFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeFuActivity_ViewBinding(final KeFuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onViewClicked'");
    viewTitleBarBack = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTitleBarBack.setOnClickListener(null);
    viewTitleBarBack = null;
  }
}
