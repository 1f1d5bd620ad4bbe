/*
 * Binds the activity's view fields and click handlers to its layout in the Butter Knife style. The
 * constructor finds each required view by id under a root view, assigns it to the activity's
 * field, and points both clickable views at onViewClicked. unbind reverses this once: it nulls the
 * fields, removes the listeners and drops its own references.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.button.CountDownButton;

public class WeChatBindPhoneActivity_ViewBinding implements Unbinder {
    private WeChatBindPhoneActivity target;
    private View viewSubmit;
    private View viewGetCode;

    @UiThread
    public WeChatBindPhoneActivity_ViewBinding(WeChatBindPhoneActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatBindPhoneActivity_ViewBinding(final WeChatBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change surfaces here.
        target.mActLoginTypeTv = Utils.findRequiredViewAsType(source, R.id.act_login_type_tv, "field 'mActLoginTypeTv'", TextView.class);
        target.mActLoginPhoneEv = Utils.findRequiredViewAsType(source, R.id.act_login_phone_ev, "field 'mActLoginPhoneEv'", EditText.class);
        target.mActLoginCodeEv = Utils.findRequiredViewAsType(source, R.id.act_login_code_ev, "field 'mActLoginCodeEv'", EditText.class);
        target.mActLoginPassEv = Utils.findRequiredViewAsType(source, R.id.act_login_pass_ev, "field 'mActLoginPassEv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "field 'mActLoginSubmitTv' and method 'onViewClicked'");
        target.mActLoginSubmitTv = Utils.castView(view, R.id.act_login_submit_tv, "field 'mActLoginSubmitTv'", TextView.class);
        // The submit view is kept only so unbind can detach its listener.
        viewSubmit = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished dispatching, which guards against double submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_get_code_tv, "field 'mActGetCodeTv' and method 'onViewClicked'");
        target.mActGetCodeTv = Utils.castView(view, R.id.act_get_code_tv, "field 'mActGetCodeTv'", CountDownButton.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind call fail with IllegalStateException instead
        // of touching views twice.
        WeChatBindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActLoginTypeTv = null;
        target.mActLoginPhoneEv = null;
        target.mActLoginCodeEv = null;
        target.mActLoginPassEv = null;
        target.mActLoginSubmitTv = null;
        target.mActGetCodeTv = null;

        // Removing the listeners stops the views from still holding the activity through the
        // anonymous click handlers.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
    }
}
