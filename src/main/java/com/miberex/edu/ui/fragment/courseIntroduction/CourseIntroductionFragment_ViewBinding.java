/*
 * Connects the introduction fragment's text field to the tv_course_introduct view of the inflated
 * layout and clears it on unbind. A missing view, or one of another type, makes the lookup throw,
 * and a repeated unbind throws IllegalStateException.
 */
package com.miberex.edu.ui.fragment.courseIntroduction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class CourseIntroductionFragment_ViewBinding implements Unbinder {
  private CourseIntroductionFragment target;

  @UiThread
  public CourseIntroductionFragment_ViewBinding(CourseIntroductionFragment target, View source) {
    this.target = target;

    target.mTvCourseIntroduct = Utils.findRequiredViewAsType(source, R.id.tv_course_introduct, "field 'mTvCourseIntroduct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCourseIntroduct = null;
  }
}
