package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

/**
 * Connects ClassDetailsActivity's fields to views in its layout by id, and hangs debounced click
 * listeners on four views that all forward to onViewClick. Views are looked up under a root view,
 * which is the window's decor view when only the activity is given. unbind reverses this: it nulls
 * the fields, removes the listeners, and may run only once.
 */
public class ClassDetailsActivity_ViewBinding implements Unbinder {
  private ClassDetailsActivity target;

  /**
   * The clickable views are held here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View view7f090036;

  private View view7f090035;

  private View view7f090033;

  private View view7f09002d;

  @UiThread
  public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target) {
    // The whole window hierarchy is used as the lookup root, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailsActivity_ViewBinding(final ClassDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws at bind time instead of leaving a null
    // field.
    target.mThumbIv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_thumb_iv, "field 'mThumbIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_name_tv, "field 'mNameTv'", TextView.class);
    target.mLessonPeriodTv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_lesson_period_tv, "field 'mLessonPeriodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_class_dt_user_name_tv, "field 'mAutherNameTv' and method 'onViewClick'");
    target.mAutherNameTv = Utils.castView(view, R.id.act_class_dt_user_name_tv, "field 'mAutherNameTv'", TextView.class);
    view7f090036 = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_class_dt_user_iv, "field 'mAutherIv' and method 'onViewClick'");
    target.mAutherIv = Utils.castView(view, R.id.act_class_dt_user_iv, "field 'mAutherIv'", ImageView.class);
    view7f090035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mDescIv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_desc_iv, "field 'mDescIv'", ImageView.class);
    target.mStudentCountTv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_student_count_tv, "field 'mStudentCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_class_dt_submit_tv, "field 'mSubmitTv' and method 'onViewClick'");
    target.mSubmitTv = Utils.castView(view, R.id.act_class_dt_submit_tv, "field 'mSubmitTv'", TextView.class);
    view7f090033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCollectionIv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_collection_iv, "field 'mCollectionIv'", ImageView.class);
    target.mCollectionTv = Utils.findRequiredViewAsType(source, R.id.act_class_dt_collection_tv, "field 'mCollectionTv'", TextView.class);
    // The collection layout gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.act_class_dt_collection_lay, "method 'onViewClick'");
    view7f09002d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailsActivity target = this.target;
    // target being null marks bindings already cleared, so a second unbind fails instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbIv = null;
    target.mNameTv = null;
    target.mLessonPeriodTv = null;
    target.mAutherNameTv = null;
    target.mAutherIv = null;
    target.mDescIv = null;
    target.mStudentCountTv = null;
    target.mSubmitTv = null;
    target.mCollectionIv = null;
    target.mCollectionTv = null;

    // Listeners are removed so the views no longer point back to the activity through the
    // anonymous listeners.
    view7f090036.setOnClickListener(null);
    view7f090036 = null;
    view7f090035.setOnClickListener(null);
    view7f090035 = null;
    view7f090033.setOnClickListener(null);
    view7f090033 = null;
    view7f09002d.setOnClickListener(null);
    view7f09002d = null;
  }
}
