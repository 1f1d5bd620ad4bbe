/*
 * Binds MessageLikeActivity's annotated fields to the views of its layout and routes clicks on
 * iv_right to onViewClicked. The constructor finds the four views and fails when one is missing,
 * and unbind later clears the fields and the click listener.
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

public class MessageLikeActivity_ViewBinding implements Unbinder {
  private MessageLikeActivity target;

  private View ivRightView;

  @UiThread
  public MessageLikeActivity_ViewBinding(MessageLikeActivity target) {
    // With no root given, the activity window's decor view is used, so the lookup covers the whole
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageLikeActivity_ViewBinding(final MessageLikeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // One lookup of iv_right serves both the mIvRight field and the click handler; the view is
    // kept in ivRightView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mZanwu = Utils.findRequiredViewAsType(source, R.id.zanwu, "field 'mZanwu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageLikeActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mIvRight = null;
    target.mZanwu = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
