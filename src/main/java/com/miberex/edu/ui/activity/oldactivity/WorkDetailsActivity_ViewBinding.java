/*
 * Looks up four views by id and assigns them to the activity's public bound fields. unbind sets
 * those fields back to null. Lookup has to happen after the activity's layout is set, because the
 * one-argument constructor searches the window's decor view.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class WorkDetailsActivity_ViewBinding implements Unbinder {
  private WorkDetailsActivity target;

  @UiThread
  public WorkDetailsActivity_ViewBinding(WorkDetailsActivity target) {
    // Searches the whole window's view tree for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailsActivity_ViewBinding(WorkDetailsActivity target, View source) {
    this.target = target;

    // In Butter Knife, a required lookup throws IllegalStateException when the id is missing or
    // the view has the wrong type. The quoted field name is used in that error message.
    target.mMainLay = Utils.findRequiredView(source, R.id.act_work_dt_main_lay, "field 'mMainLay'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.act_work_dt_rv, "field 'mRv'", RecyclerView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.act_work_dt_comment_count_tv, "field 'mCommentCountTv'", TextView.class);
    target.mSupportCountTv = Utils.findRequiredViewAsType(source, R.id.act_work_dt_support_count_tv, "field 'mSupportCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailsActivity target = this.target;
    // A second call to unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLay = null;
    target.mRv = null;
    target.mCommentCountTv = null;
    target.mSupportCountTv = null;
  }
}
