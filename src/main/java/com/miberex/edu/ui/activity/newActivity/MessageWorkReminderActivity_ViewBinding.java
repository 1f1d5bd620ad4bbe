/*
 * Wires a MessageWorkReminderActivity to its layout. The constructor finds the list, the refresh
 * layout, the empty-state text and the right-hand image, and stores them in the activity's fields.
 * Clicks on the image go to onViewClicked, and unbind reverses all of it. The image view is also
 * kept here so that its listener can be removed later. Each binding can be unbound only once.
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

public class MessageWorkReminderActivity_ViewBinding implements Unbinder {
  private MessageWorkReminderActivity target;

  private View viewIvRight;

  @UiThread
  public MessageWorkReminderActivity_ViewBinding(MessageWorkReminderActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageWorkReminderActivity_ViewBinding(final MessageWorkReminderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mZanwu = Utils.findRequiredViewAsType(source, R.id.zanwu, "field 'mZanwu'", TextView.class);
    // The view is looked up once and reused for both the cast and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    viewIvRight = view;
    // The debouncing listener ignores a further tap that arrives before the previous one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageWorkReminderActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mZanwu = null;
    target.mIvRight = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
