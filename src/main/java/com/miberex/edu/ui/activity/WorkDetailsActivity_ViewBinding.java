/*
 * Binds WorkDetailsActivity's four @BindView fields to views found under a source view, and nulls
 * them again on unbind. The one-argument constructor uses the window's decor view as the source.
 */
package com.miberex.edu.ui.activity;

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
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkDetailsActivity_ViewBinding(WorkDetailsActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id fails here and names the field.
        target.mMainLay = Utils.findRequiredView(source, R.id.act_work_dt_main_lay, "field 'mMainLay'");
        target.mRv = Utils.findRequiredViewAsType(source, R.id.act_work_dt_rv, "field 'mRv'", RecyclerView.class);
        target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.act_work_dt_comment_count_tv, "field 'mCommentCountTv'", TextView.class);
        target.mSupportCountTv = Utils.findRequiredViewAsType(source, R.id.act_work_dt_support_count_tv, "field 'mSupportCountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkDetailsActivity target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLay = null;
        target.mRv = null;
        target.mCommentCountTv = null;
        target.mSupportCountTv = null;
    }
}
