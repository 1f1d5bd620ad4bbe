/*
 * Links MyFunsFragment's three annotated view fields to views found in the inflated layout, and
 * releases them on unbind.
 */
package com.miberex.edu.ui.fragment.peresonalfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFunsFragment_ViewBinding implements Unbinder {
    private MyFunsFragment target;

    @UiThread
    public MyFunsFragment_ViewBinding(MyFunsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has a different type, and
        // its error names the field.
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'mRecycle'", RecyclerView.class);
        target.mZanwu = Utils.findRequiredViewAsType(source, R.id.zanwu, "field 'mZanwu'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFunsFragment target = this.target;
        // unbind can run only once: target is cleared below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, MyFunsFragment's onSuccess sees mZanwu as null and skips its updates.
        target.mRecycle = null;
        target.mZanwu = null;
        target.mRefreshLayout = null;
    }
}
