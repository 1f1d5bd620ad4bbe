/*
 * Wires SendWorkActivity's views in ButterKnife's style. It finds five views under a root view and
 * stores them in the activity's public fields, and sends submit clicks to onViewClick through a
 * debouncing listener. unbind undoes both steps.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class SendWorkActivity_ViewBinding implements Unbinder
{
    private SendWorkActivity target;
    private View             mSubmitTvView;

    @UiThread
    public SendWorkActivity_ViewBinding(SendWorkActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendWorkActivity_ViewBinding(SendWorkActivity target, View source) {
        this.target = target;

        // Throws if the id is missing; the description string goes into the error message.
        View view = Utils.findRequiredView(source, R.id.act_send_submit_tv, "field 'mSubmitTv' and method 'onViewClick'");
        target.mSubmitTv = Utils.castView(view, R.id.act_send_submit_tv, "field 'mSubmitTv'", TextView.class);
        mSubmitTvView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.act_send_title_tv, "field 'mClassNameTv'", TextView.class);
        target.mClassNameDv = Utils.findRequiredView(source, R.id.act_send_title_dv, "field 'mClassNameDv'");
        target.mContentEv = Utils.findRequiredViewAsType(source, R.id.act_send_content_ev, "field 'mContentEv'", EditText.class);
        target.mPictureRv = Utils.findRequiredViewAsType(source, R.id.act_send_picture_rv, "field 'mPictureRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendWorkActivity t = this.target;
        if (t == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first makes a second unbind throw instead of running twice.
        this.target = null;

        t.mSubmitTv = null;
        t.mClassNameTv = null;
        t.mClassNameDv = null;
        t.mContentEv = null;
        t.mPictureRv = null;

        // Removes the listener so the view no longer holds this binding and, through it, the
        // activity.
        mSubmitTvView.setOnClickListener(null);
        mSubmitTvView = null;
    }
}
