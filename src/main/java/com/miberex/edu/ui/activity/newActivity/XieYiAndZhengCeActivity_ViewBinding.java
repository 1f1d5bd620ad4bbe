/*
 * Finds XieYiAndZhengCeActivity's RecyclerView by id and assigns it to the field, throwing if the
 * id is missing. unbind clears the field and may run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class XieYiAndZhengCeActivity_ViewBinding implements Unbinder {
    private XieYiAndZhengCeActivity target;
    @UiThread
    public XieYiAndZhengCeActivity_ViewBinding(XieYiAndZhengCeActivity target) {
        // Searches the activity's decor view, so any view in the window can be found.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public XieYiAndZhengCeActivity_ViewBinding(XieYiAndZhengCeActivity target, View source) {
        this.target = target;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.xieyi_rec, "field 'mRecycleView'", RecyclerView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        XieYiAndZhengCeActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycleView = null;
    }
}
