/*
 * Connects ClassPlayListActivity's annotated fields and its click handler to views in the layout,
 * and disconnects them again. The constructor looks up each view by id under the source view and
 * assigns it to the activity's fields. It then attaches click listeners on the two tab containers
 * that forward to onViewClicked, keeping those containers so unbind can detach the listeners.
 * unbind clears everything and works only once.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class ClassPlayListActivity_ViewBinding implements Unbinder {
  private ClassPlayListActivity target;

  private View liveLayView;
  private View replayLayView;

  @UiThread
  public ClassPlayListActivity_ViewBinding(ClassPlayListActivity target) {
    // Defaults the search root to the window's decor view, so ids are found anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassPlayListActivity_ViewBinding(final ClassPlayListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method in the library's error when a required view
    // is missing.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_play_list_vp, "field 'mViewPager'", ViewPager.class);
    target.mNavLiveTv = Utils.findRequiredViewAsType(source, R.id.act_play_type_live_tv, "field 'mNavLiveTv'", TextView.class);
    target.mNavLiveDv = Utils.findRequiredView(source, R.id.act_play_type_live_dv, "field 'mNavLiveDv'");
    target.mNavReplayTv = Utils.findRequiredViewAsType(source, R.id.act_play_type_replay_tv, "field 'mNavReplayTv'", TextView.class);
    target.mNavReplayDv = Utils.findRequiredView(source, R.id.act_play_type_replay_dv, "field 'mNavReplayDv'");

    view = Utils.findRequiredView(source, R.id.act_play_type_live_lay, "method 'onViewClicked'");
    liveLayView = view;
    // The debouncing listener drops a click that arrives too soon after one already handled, so
    // rapid taps don't switch pages twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.act_play_type_replay_lay, "method 'onViewClicked'");
    replayLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassPlayListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mNavLiveTv = null;
    target.mNavLiveDv = null;
    target.mNavReplayTv = null;
    target.mNavReplayDv = null;

    // Removes the anonymous listeners, which capture the activity, so these views stop referring
    // to it.
    liveLayView.setOnClickListener(null);
    liveLayView = null;
    replayLayView.setOnClickListener(null);
    replayLayView = null;
  }
}
