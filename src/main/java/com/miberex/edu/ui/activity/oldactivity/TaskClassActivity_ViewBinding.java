/*
 * Binds the four view fields of TaskClassActivity to their layout ids and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and each lookup throws
 * when a view is missing or has another type.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.NormalLvLoadingView;

public class TaskClassActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
     */
    private TaskClassActivity target;

    @UiThread
    public TaskClassActivity_ViewBinding(TaskClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskClassActivity_ViewBinding(TaskClassActivity target, View source) {
        this.target = target;

        target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.act_task_class_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
        target.mCategoryRv = Utils.findRequiredViewAsType(source, R.id.act_task_class_category_rv, "field 'mCategoryRv'", RecyclerView.class);
        target.mClassRv = Utils.findRequiredViewAsType(source, R.id.act_task_class_rv, "field 'mClassRv'", RecyclerView.class);
        target.mNullLay = Utils.findRequiredViewAsType(source, R.id.act_task_null_lay, "field 'mNullLay'", NormalLvLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskClassActivity target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's bound view fields are null and must not be used.
        target.mRefreshLay = null;
        target.mCategoryRv = null;
        target.mClassRv = null;
        target.mNullLay = null;
    }
}
