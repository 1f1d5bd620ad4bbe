/*
 * Links WorkYaoQiuActivity's annotated view fields and its submit click to the inflated layout,
 * and undoes those links in unbind. The constructor finds each id under the source view and casts
 * it to the field's type; a missing id throws with the quoted field description. The submit view
 * gets a debounced listener that calls onViewClicked. unbind nulls the fields and detaches that
 * listener, and it may run only once.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class WorkYaoQiuActivity_ViewBinding implements Unbinder {
    private WorkYaoQiuActivity target;
    private View submitView;
    @UiThread
    public WorkYaoQiuActivity_ViewBinding(WorkYaoQiuActivity target) {
        // Without an explicit root, the activity's decor view is searched, so the whole window's
        // layout is covered.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public WorkYaoQiuActivity_ViewBinding(final WorkYaoQiuActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_task_dt_rv, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.act_task_dt_submit_tv, "field 'mActTaskDtSubmitTv' and method 'onViewClicked'");
        target.mActTaskDtSubmitTv = Utils.castView(view, R.id.act_task_dt_submit_tv, "field 'mActTaskDtSubmitTv'", TextView.class);
        // Kept so that unbind can remove the click listener from the same view.
        submitView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap opens the submit screen
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLayHeader = Utils.findRequiredViewAsType(source, R.id.lay_head, "field 'mLayHeader'", LinearLayout.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", ClassicsFooter.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        WorkYaoQiuActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mActTaskDtSubmitTv = null;
        target.mRefreshLayout = null;
        target.mLayHeader = null;
        target.mFooter = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
