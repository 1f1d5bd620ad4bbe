/*
 * Binds the RecyclerView and refresh layout of ChooseWorkActivitry by view id when the activity is
 * created, and clears them again on unbind. Binding fails at once if either view is missing or has
 * the wrong type.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseWorkActivitry_ViewBinding implements Unbinder {
    private ChooseWorkActivitry target;

    @UiThread
    public ChooseWorkActivitry_ViewBinding(ChooseWorkActivitry target) {
        // With only the activity given, views are searched in its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseWorkActivitry_ViewBinding(ChooseWorkActivitry target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, naming the field in the message.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'",
                RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'",
                SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseWorkActivitry target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerview = null;
        target.mRefreshLayout = null;
    }
}
