/*
 * Wires ClassPlayListActivity's annotated fields to views found under a root view, and routes taps
 * on the live and replay header containers to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Each lookup is required, so a missing id or a wrong view type
 * fails during construction. unbind clears the fields and detaches both listeners. A second call
 * throws IllegalStateException because target is already null.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class ClassPlayListActivity_ViewBinding implements Unbinder {
    private ClassPlayListActivity target;

    /**
     * These two containers have no field in the activity. They are kept here only so that unbind
     * can remove their click listeners.
     */
    private View liveLayView;
    private View replayLayView;

    @UiThread
    public ClassPlayListActivity_ViewBinding(ClassPlayListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassPlayListActivity_ViewBinding(final ClassPlayListActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_play_list_vp, "field 'mViewPager'", ViewPager.class);
        target.mNavLiveTv = Utils.findRequiredViewAsType(source, R.id.act_play_type_live_tv, "field 'mNavLiveTv'", TextView.class);
        target.mNavLiveDv = Utils.findRequiredView(source, R.id.act_play_type_live_dv, "field 'mNavLiveDv'");
        target.mNavReplayTv = Utils.findRequiredViewAsType(source, R.id.act_play_type_replay_tv, "field 'mNavReplayTv'", TextView.class);
        target.mNavReplayDv = Utils.findRequiredView(source, R.id.act_play_type_replay_dv, "field 'mNavReplayDv'");
        view = Utils.findRequiredView(source, R.id.act_play_type_live_lay, "method 'onViewClicked'");
        liveLayView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_play_type_replay_lay, "method 'onViewClicked'");
        replayLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local so its fields can still be cleared after this.target is nulled,
        // which marks the binding as cleared.
        ClassPlayListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mNavLiveTv = null;
        target.mNavLiveDv = null;
        target.mNavReplayTv = null;
        target.mNavReplayDv = null;
        liveLayView.setOnClickListener(null);
        liveLayView = null;
        replayLayView.setOnClickListener(null);
        replayLayView = null;
    }
}
