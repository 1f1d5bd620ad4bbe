/*
 * Connects UserIndexActivity's annotated fields and click handler to views found by id under a
 * source view, and later disconnects them. The constructor assigns every view field and gives each
 * of the eight tab layouts a DebouncingOnClickListener that forwards to target.onViewClicked,
 * keeping those layouts in private fields. unbind undoes both halves: it nulls every view field on
 * the activity, then clears and drops the eight stored listeners. Each binding can be cleared only
 * once, because after unbind the target is null and a second call throws.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class UserIndexActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UserIndexActivity target;

  /**
   * Each of these eight fields keeps a clickable tab layout so that unbind can remove the listener
   * set on it.
   */
  private View navTaskLayView;

  private View navTaskLay1View;

  private View navWorkLayView;

  private View navWorkLay1View;

  private View navVideoLayView;

  private View navVideoLay1View;

  private View navClassLayView;

  private View navClassLay1View;

  @UiThread
  public UserIndexActivity_ViewBinding(UserIndexActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIndexActivity_ViewBinding(final UserIndexActivity target, View source) {
    this.target = target;

    View view;
    // Fields declared as plain View need no cast, so they go through the shared view variable.
    view = Utils.findRequiredView(source, R.id.act_user_index_title_main_lay, "field 'mTitleMainLay'");
    target.mTitleMainLay = view;
    view = Utils.findRequiredView(source, R.id.act_user_index_title_lay, "field 'mTitleBarLay'");
    target.mTitleBarLay = view;
    // The class argument casts the found view and fails, naming the field, if the view is of
    // another type.
    target.mNavTaskTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_task_tv, "field 'mNavTaskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_task_dv, "field 'mNavTaskDv'");
    target.mNavTaskDv = view;
    target.mNavWorkTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_work_tv, "field 'mNavWorkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_work_dv, "field 'mNavWorkDv'");
    target.mNavWorkDv = view;
    target.mNavVideoTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_video_tv, "field 'mNavVideoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_video_dv, "field 'mNavVideoDv'");
    target.mNavVideoDv = view;
    target.mNavClassTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_class_tv, "field 'mNavClassTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_class_dv, "field 'mNavClassDv'");
    target.mNavClassDv = view;
    target.mNavTaskTv1 = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_task_tv1, "field 'mNavTaskTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_task_dv1, "field 'mNavTaskDv1'");
    target.mNavTaskDv1 = view;
    target.mNavWorkTv1 = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_work_tv1, "field 'mNavWorkTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_work_dv1, "field 'mNavWorkDv1'");
    target.mNavWorkDv1 = view;
    target.mNavVideoTv1 = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_video_tv1, "field 'mNavVideoTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_video_dv1, "field 'mNavVideoDv1'");
    target.mNavVideoDv1 = view;
    target.mNavClassTv1 = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_class_tv1, "field 'mNavClassTv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_class_dv1, "field 'mNavClassDv1'");
    target.mNavClassDv1 = view;
    view = Utils.findRequiredView(source, R.id.act_user_index_top_lay, "field 'mTopLay'");
    target.mTopLay = view;
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIv'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'mViewPager'", ViewPager.class);
    target.mUserIv = Utils.findRequiredViewAsType(source, R.id.act_user_index_user_iv, "field 'mUserIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mFocusCountTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_focus_count_tv, "field 'mFocusCountTv'", TextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_fans_count_tv, "field 'mFansCountTv'", TextView.class);
    target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_recommend_count_tv, "field 'mRecommendCountTv'", TextView.class);
    target.mSupportCountTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_support_count_tv, "field 'mSupportCountTv'", TextView.class);
    // The layout is saved before its listener is set so unbind can reach it. The debouncing
    // listener drops a repeat click that arrives before the last one has been handled, and passes
    // the clicked view on so that onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_task_lay, "method 'onViewClicked'");
    navTaskLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The matching layout in the second tab row gets identical wiring and the same handler.
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_task_lay1, "method 'onViewClicked'");
    navTaskLay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_work_lay, "method 'onViewClicked'");
    navWorkLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_work_lay1, "method 'onViewClicked'");
    navWorkLay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_video_lay, "method 'onViewClicked'");
    navVideoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_video_lay1, "method 'onViewClicked'");
    navVideoLay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_class_lay, "method 'onViewClicked'");
    navClassLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the eight layouts; each one stored here must also be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_class_lay1, "method 'onViewClicked'");
    navClassLay1View = view;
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
    // Copies target to a local before clearing the field, so the activity's views can still be
    // nulled below.
    UserIndexActivity target = this.target;
    // A second call throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbinding; any later use
    // of these fields gets null.
    target.mTitleMainLay = null;
    target.mTitleBarLay = null;
    target.mNavTaskTv = null;
    target.mNavTaskDv = null;
    target.mNavWorkTv = null;
    target.mNavWorkDv = null;
    target.mNavVideoTv = null;
    target.mNavVideoDv = null;
    target.mNavClassTv = null;
    target.mNavClassDv = null;
    target.mNavTaskTv1 = null;
    target.mNavTaskDv1 = null;
    target.mNavWorkTv1 = null;
    target.mNavWorkDv1 = null;
    target.mNavVideoTv1 = null;
    target.mNavVideoDv1 = null;
    target.mNavClassTv1 = null;
    target.mNavClassDv1 = null;
    target.mTopLay = null;
    target.mBackIv = null;
    target.mViewPager = null;
    target.mUserIv = null;
    target.mUserNameTv = null;
    target.mFocusCountTv = null;
    target.mFansCountTv = null;
    target.mRecommendCountTv = null;
    target.mSupportCountTv = null;

    // Listeners are removed before the stored layouts are dropped, so the layouts no longer hold
    // the anonymous listeners, which capture the activity.
    navTaskLayView.setOnClickListener(null);
    navTaskLayView = null;
    navTaskLay1View.setOnClickListener(null);
    navTaskLay1View = null;
    navWorkLayView.setOnClickListener(null);
    navWorkLayView = null;
    navWorkLay1View.setOnClickListener(null);
    navWorkLay1View = null;
    navVideoLayView.setOnClickListener(null);
    navVideoLayView = null;
    navVideoLay1View.setOnClickListener(null);
    navVideoLay1View = null;
    navClassLayView.setOnClickListener(null);
    navClassLayView = null;
    navClassLay1View.setOnClickListener(null);
    navClassLay1View = null;
  }
}
