/*
 * Binds the event detail screen's image view into EventsDetailActivity and routes taps on the join
 * view to onViewClicked. unbind clears the field and detaches the listener. The one-argument
 * constructor searches the window's decor view, so it needs the content view set first.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class EventsDetailActivity_ViewBinding implements Unbinder {
  private EventsDetailActivity target;

  private View viewJoin;

  @UiThread
  public EventsDetailActivity_ViewBinding(EventsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsDetailActivity_ViewBinding(final EventsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvDateils = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'mIvDateils'", ImageView.class);
    // The join view has no field in the activity. It is looked up only for the click, and lookup
    // throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.join, "method 'onViewClicked'");
    // Held here only so unbind can remove its listener.
    viewJoin = view;
    // Debounced, so a quick double tap calls onViewClicked only once.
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
    EventsDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDateils = null;

    viewJoin.setOnClickListener(null);
    viewJoin = null;
  }
}
