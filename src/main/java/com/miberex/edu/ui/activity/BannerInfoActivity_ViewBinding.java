/*
 * Binds BannerInfoActivity's WebView field from the layout and forwards clicks on that view to
 * onViewClicked through a debouncing listener; unbind reverses both.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class BannerInfoActivity_ViewBinding implements Unbinder {
  private BannerInfoActivity target;

  private View webBannerView;

  @UiThread
  public BannerInfoActivity_ViewBinding(BannerInfoActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerInfoActivity_ViewBinding(final BannerInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the click method
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.web_banner, "field 'mWebBanner' and method 'onViewClicked'");
    target.mWebBanner = Utils.castView(view, R.id.web_banner, "field 'mWebBanner'", WebView.class);
    // Kept separately so unbind can still clear the listener after the target's field has been
    // nulled.
    webBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerInfoActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebBanner = null;

    webBannerView.setOnClickListener(null);
    webBannerView = null;
  }
}
