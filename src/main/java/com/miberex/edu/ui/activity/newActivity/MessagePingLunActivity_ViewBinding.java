/*
 * Connects MessagePingLunActivity's view fields to the views found by id under source, and sends
 * clicks on iv_right to onViewClicked. unbind clears those fields and removes the click listener,
 * and it can run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessagePingLunActivity_ViewBinding implements Unbinder {
  private MessagePingLunActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View rightIconView;

  @UiThread
  public MessagePingLunActivity_ViewBinding(final MessagePingLunActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // iv_right is looked up once and serves as both the mIvRight field and the click target.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    rightIconView = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mZanwu = Utils.findRequiredViewAsType(source, R.id.zanwu, "field 'mZanwu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePingLunActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mIvRight = null;
    target.mZanwu = null;

    // Removing the listener stops the view from calling back into the activity.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
