/*
 * Binds the advisor screen's image view and save button into CourseConsultanActivity's fields and
 * routes taps on the button to onViewClicked. unbind undoes all of it. The one-argument
 * constructor searches the window's decor view, so it must run after the activity's content view
 * is set. Each lookup throws if the layout has no view with that id, or if the view has the wrong
 * type.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class CourseConsultanActivity_ViewBinding implements Unbinder {
  private CourseConsultanActivity target;

  private View viewBtSave;

  @UiThread
  public CourseConsultanActivity_ViewBinding(CourseConsultanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseConsultanActivity_ViewBinding(final CourseConsultanActivity target, View source) {
    this.target = target;

    View view;
    target.mIvConsultan = Utils.findRequiredViewAsType(source, R.id.iv_consultan, "field 'mIvConsultan'", ImageView.class);
    // One lookup serves both the field and the click binding. The description string names both so
    // a failure message points at each.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onViewClicked'");
    target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", TextView.class);
    // Kept only so unbind can remove the listener from the same view.
    viewBtSave = view;
    // A debouncing listener ignores a second tap that comes before the first has been handled, so
    // onViewClicked is not run twice by a double tap.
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
    CourseConsultanActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvConsultan = null;
    target.mBtSave = null;

    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
  }
}
