/*
 * Binds the list and the submit button of TaskDetailsActivity to their layout ids. It routes taps
 * on the submit button to onViewClick through ButterKnife's debouncing listener. It keeps the
 * button view so unbind can detach that listener before clearing the fields.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
    private TaskDetailsActivity target;

    /**
     * Held only so unbind can remove the click listener set in the constructor.
     */
    private View submitView;

    @UiThread
    public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.act_task_dt_rv, "field 'mRv'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click method, and its description names both in
        // the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.act_task_dt_submit_tv, "field 'mSubmitTv' and method 'onViewClick'");
        target.mSubmitTv = Utils.castView(view, R.id.act_task_dt_submit_tv, "field 'mSubmitTv'", TextView.class);
        submitView = view;
        // Rapid repeat taps are filtered here before reaching onViewClick, which also applies its
        // own ClickThrottle check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDetailsActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mSubmitTv = null;

        // Detaching the listener stops the view from calling into the activity after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
