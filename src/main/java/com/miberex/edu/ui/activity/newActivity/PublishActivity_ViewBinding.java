/*
 * Binds the single label view that PublishActivity needs out of the inflated layout and later
 * releases it. The constructor looks up the view by id and fails if it is missing; unbind clears
 * it and may run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class PublishActivity_ViewBinding implements Unbinder {
    private PublishActivity target;

    @UiThread
    public PublishActivity_ViewBinding(PublishActivity target, View source) {
        this.target = target;

        target.mTvBiaoqian = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian, "field 'mTvBiaoqian'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishActivity target = this.target;
        // The target field doubles as the bound flag, so a second unbind call throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBiaoqian = null;
    }
}
