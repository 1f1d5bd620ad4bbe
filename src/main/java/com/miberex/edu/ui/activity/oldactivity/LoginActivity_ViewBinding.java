/*
 * Extends the parent screen's binding. super binds BaseLoginActivity's views first, then this
 * class attaches debounced click listeners to five controls. All five forward to onViewClicked,
 * which tells them apart by view id. Each view is kept in a field so that unbind can remove its
 * listener. unbind clears this level's listeners before calling super.unbind, and a second call
 * throws.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class LoginActivity_ViewBinding extends BaseLoginActivity_ViewBinding {
    /**
     * This class's own reference. Null marks this level as unbound.
     */
    private LoginActivity target;

    private View findPassView;
    private View rightView;
    private View changeTypeView;
    private View thirdQqView;
    private View submitView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // Runs the parent binding first, so the inherited input fields are set before any listener
        // here can fire.
        super(target, source);

        this.target = target;

        View view;
        // Assigns no activity field. These views serve only as click sources, each kept so that
        // unbind can detach it.
        view = Utils.findRequiredView(source, R.id.act_login_right_tv, "method 'onViewClicked'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_change_type_tv, "method 'onViewClicked'");
        changeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_submit_tv, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_find_pass_tv, "method 'onViewClicked'");
        findPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_login_third_qq_lay, "method 'onViewClicked'");
        thirdQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The check runs before any view is touched, so a repeat call throws rather than
        // dereferencing views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        rightView.setOnClickListener(null);
        rightView = null;
        changeTypeView.setOnClickListener(null);
        changeTypeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        findPassView.setOnClickListener(null);
        findPassView = null;
        thirdQqView.setOnClickListener(null);
        thirdQqView = null;

        // Parent cleanup runs last, after this level's listeners are detached.
        super.unbind();
    }
}
