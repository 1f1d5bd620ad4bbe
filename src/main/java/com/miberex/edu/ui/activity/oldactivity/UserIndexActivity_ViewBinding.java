/*
 * Binds UserIndexActivity to its layout. The constructor looks up each view by id in source and
 * stores it in the activity's public fields, checking the type where one is needed. It also
 * attaches debounced click listeners to the eight tab layouts, and each listener forwards to
 * onViewClicked. Those eight views are kept so that unbind can detach the listeners. Unbind clears
 * every field it set and may be called only once.
 */
package com.miberex.edu.ui.activity.oldactivity;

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
   * Set in the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private UserIndexActivity target;

  /**
   * Each of the eight layout references is held only so unbind can remove its click listener.
   */
  private View navTaskLayView;

  private View navTaskLay1View;

  private View navWorkLayView;

  private View navWorkLay1View;

  private View navVideoLayView;

  private View navVideoLay1View;

  private View navClassLayView;

  private View navClassLay1View;

  /**
   * Annotated for the UI thread. Utils.findRequiredView throws an IllegalStateException naming the
   * field or method in its description string when an id is absent from source.
   * findRequiredViewAsType also fails when the view is not of the given class.
   */
  @UiThread
  public UserIndexActivity_ViewBinding(final UserIndexActivity target, View source) {
    this.target = target;

    // One local reused for each clickable layout before it is stored in its own field.
    View view;
    target.mTitleMainLay = Utils.findRequiredView(source, R.id.act_user_index_title_main_lay, "field 'mTitleMainLay'");
    target.mTitleBarLay = Utils.findRequiredView(source, R.id.act_user_index_title_lay, "field 'mTitleBarLay'");
    target.mNavTaskTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_task_tv, "field 'mNavTaskTv'", TextView.class);
    target.mNavTaskDv = Utils.findRequiredView(source, R.id.act_user_index_nav_task_dv, "field 'mNavTaskDv'");
    target.mNavWorkTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_work_tv, "field 'mNavWorkTv'", TextView.class);
    target.mNavWorkDv = Utils.findRequiredView(source, R.id.act_user_index_nav_work_dv, "field 'mNavWorkDv'");
    target.mNavVideoTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_video_tv, "field 'mNavVideoTv'", TextView.class);
    target.mNavVideoDv = Utils.findRequiredView(source, R.id.act_user_index_nav_video_dv, "field 'mNavVideoDv'");
    target.mNavClassTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_class_tv, "field 'mNavClassTv'", TextView.class);
    target.mNavClassDv = Utils.findRequiredView(source, R.id.act_user_index_nav_class_dv, "field 'mNavClassDv'");
    target.mNavTaskTv1 = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_task_tv1, "field 'mNavTaskTv1'", TextView.class);
    target.mNavTaskDv1 = Utils.findRequiredView(source, R.id.act_user_index_nav_task_dv1, "field 'mNavTaskDv1'");
    target.mNavWorkTv1 = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_work_tv1, "field 'mNavWorkTv1'", TextView.class);
    target.mNavWorkDv1 = Utils.findRequiredView(source, R.id.act_user_index_nav_work_dv1, "field 'mNavWorkDv1'");
    target.mNavVideoTv1 = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_video_tv1, "field 'mNavVideoTv1'", TextView.class);
    target.mNavVideoDv1 = Utils.findRequiredView(source, R.id.act_user_index_nav_video_dv1, "field 'mNavVideoDv1'");
    target.mNavClassTv1 = Utils.findRequiredViewAsType(source, R.id.act_user_index_nav_class_tv1, "field 'mNavClassTv1'", TextView.class);
    target.mNavClassDv1 = Utils.findRequiredView(source, R.id.act_user_index_nav_class_dv1, "field 'mNavClassDv1'");
    target.mTopLay = Utils.findRequiredView(source, R.id.act_user_index_top_lay, "field 'mTopLay'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIv'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_collect, "field 'mViewPager'", ViewPager.class);
    target.mUserIv = Utils.findRequiredViewAsType(source, R.id.act_user_index_user_iv, "field 'mUserIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mFocusCountTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_focus_count_tv, "field 'mFocusCountTv'", TextView.class);
    target.mFansCountTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_fans_count_tv, "field 'mFansCountTv'", TextView.class);
    target.mRecommendCountTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_recommend_count_tv, "field 'mRecommendCountTv'", TextView.class);
    target.mSupportCountTv = Utils.findRequiredViewAsType(source, R.id.act_user_index_support_count_tv, "field 'mSupportCountTv'", TextView.class);
    // DebouncingOnClickListener drops a click arriving right after another, so a fast double tap
    // reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_task_lay, "method 'onViewClicked'");
    navTaskLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The second set's task layout gets its own listener but calls the same handler, which maps
    // both to page 0.
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_task_lay1, "method 'onViewClicked'");
    navTaskLay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_work_lay, "method 'onViewClicked'");
    navWorkLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the work tab's second layout; onViewClicked maps both work layouts to page
    // 1.
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_work_lay1, "method 'onViewClicked'");
    navWorkLay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_video_lay, "method 'onViewClicked'");
    navVideoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both video layouts lead to page 2 through onViewClicked.
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_video_lay1, "method 'onViewClicked'");
    navVideoLay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_class_lay, "method 'onViewClicked'");
    navClassLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both class layouts lead to page 3 through onViewClicked.
    view = Utils.findRequiredView(source, R.id.act_user_index_nav_class_lay1, "method 'onViewClicked'");
    navClassLay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires overriders to call this method. The activity fields are nulled so the
   * binder no longer fills them with views.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second call fail the check above instead of
    // touching fields that were already nulled.
    this.target = null;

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

    // Each listener holds the activity, so it is detached from its view before the reference is
    // dropped; otherwise the view would keep the activity reachable.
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
