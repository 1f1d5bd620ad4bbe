/*
 * Attaches debouncing click listeners to CheckPhoneActivity's get-code and submit views, both
 * forwarding to onViewClicked. The parent binding handles the shared login views, and unbind
 * undoes both layers.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class CheckPhoneActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    private CheckPhoneActivity target;
    private View getCodeView;
    private View submitView;

    @UiThread
    public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks the id, so both ids
        // must exist in the layout.
        view = Utils.findRequiredView(source, R.id.act_get_code_tv, "method 'onViewClicked'");
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. This class's listeners are cleared before super.unbind releases
        // the parent's bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
