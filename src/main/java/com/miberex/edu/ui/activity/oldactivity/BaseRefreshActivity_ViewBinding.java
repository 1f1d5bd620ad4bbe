/*
 * Fills the five view fields of BaseRefreshActivity from the source view, which is the window's
 * decor view by default. unbind sets them back to null once. There are no click listeners, so
 * unbinding only clears the fields.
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

public class BaseRefreshActivity_ViewBinding implements Unbinder {
    private BaseRefreshActivity target;

    @UiThread
    public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target, View source) {
        this.target = target;
        target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.act_normal_rv_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.act_normal_rv_refresh_rv, "field 'mRv'", RecyclerView.class);
        target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.lv_null_tips_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
        target.mTopBarDv = Utils.findRequiredView(source, R.id.act_normal_refresh_top_bar_dv, "field 'mTopBarDv'");
        target.mContentLay = Utils.findRequiredView(source, R.id.act_normal_refresh_content_lay, "field 'mContentLay'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRefreshActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshLay = null;
        target.mRv = null;
        target.mLoadingLay = null;
        target.mTopBarDv = null;
        target.mContentLay = null;
    }
}
