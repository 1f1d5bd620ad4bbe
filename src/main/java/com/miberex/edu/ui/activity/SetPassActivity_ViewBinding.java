/*
 * Adds SetPassActivity's submit click to the base login binding. The base fields are bound first
 * in super, then the submit button's clicks go through a debouncing listener to onViewClicked.
 * unbind clears this listener before the base binding is released.
 */
package com.miberex.edu.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class SetPassActivity_ViewBinding extends BaseLoginActivity_ViewBinding
{
    private SetPassActivity target;
    private View            mSubmitTvView;

    @UiThread
    public SetPassActivity_ViewBinding(SetPassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPassActivity_ViewBinding(SetPassActivity target, View source) {
        // Must run first so the inherited views are bound before this class adds to them.
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "method 'onViewClicked'");
        mSubmitTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target = null;

        mSubmitTvView.setOnClickListener(null);
        mSubmitTvView = null;

        // Releases the base class bindings only after this class's own listener is cleared.
        super.unbind();
    }
}
