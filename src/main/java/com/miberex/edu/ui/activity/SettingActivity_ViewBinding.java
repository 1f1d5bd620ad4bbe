/*
 * Connects five clickable views of a SettingActivity to its onViewClicked method and later
 * detaches them. The constructor looks up each view under the given root, stores it in a field and
 * installs a DebouncingOnClickListener that passes the clicked view to the target. unbind clears
 * the target, removes every listener and drops the view references, and can succeed only once.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These five view fields keep each bound view so that unbind can remove its listener. They are
   * filled in the constructor in the order shown.
   */
  private View view2131296384;

  private View view2131296385;

  private View view2131296383;

  private View view2131296386;

  private View view2131297705;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so each of the five ids may sit anywhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not present under the root. Its message names
    // onViewClicked so the failure points at the method that needs the view.
    view = Utils.findRequiredView(source, R.id.act_setting_change_pass_lay, "method 'onViewClicked'");
    view2131296384 = view;
    // All five listeners call the same onViewClicked, so the target tells the clicks apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_help_lay, "method 'onViewClicked'");
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_about_lay, "method 'onViewClicked'");
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_logout_lay, "method 'onViewClicked'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_phone, "method 'onViewClicked'");
    view2131297705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Because target is nulled first, a second unbind throws here and does not touch the fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131297705.setOnClickListener(null);
    view2131297705 = null;
  }
}
