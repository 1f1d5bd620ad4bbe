/*
 * Binds SettingActivity's views for ButterKnife. The constructor looks up the version row and six
 * other rows under the given root view and stores the version row in the activity's mVersionName
 * field. It routes every row's click through a DebouncingOnClickListener to onViewClicked. Each
 * row view is kept so that unbind can clear its listener and drop the reference later. unbind may
 * run only once per binding.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.SettingsItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View versionView;

  private View changePassView;

  private View helpView;

  private View aboutView;

  private View logoutView;

  private View phoneView;

  private View writtenOffView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.updata_version, "field 'mVersionName' and method 'onViewClicked'");
    // The same view is also checked and cast to SettingsItemView before it is stored in the
    // activity.
    target.mVersionName = Utils.findRequiredViewAsType(view, R.id.updata_version, "field 'mVersionName'", SettingsItemView.class);
    versionView = view;
    // The debouncing listener drops a click that arrives before ButterKnife re-enables clicks on
    // the main thread. onViewClicked adds its own ClickThrottle check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_change_pass_lay, "method 'onViewClicked'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_help_lay, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_about_lay, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_setting_logout_lay, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.updata_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.written_off, "method 'onViewClicked'");
    writtenOffView = view;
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
    SettingActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view field so it holds no view after unbinding.
    target.mVersionName = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener.
    versionView.setOnClickListener(null);
    versionView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    writtenOffView.setOnClickListener(null);
    writtenOffView = null;
  }
}
