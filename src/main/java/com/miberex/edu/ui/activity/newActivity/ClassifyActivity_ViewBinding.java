/*
 * Binds ClassifyActivity's two tab buttons, its ViewPager and its two underline views by id, and
 * sends clicks on both tab buttons to onViewClicked. The two tab views are also kept here so
 * unbind can remove their listeners before it nulls the activity's fields.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.BadgeRadioButton;

public class ClassifyActivity_ViewBinding implements Unbinder {
    private ClassifyActivity target;

    /**
     * Stored only so that unbind can detach the click listener from the live tab.
     */
    private View liveTabView;

    private View replayTabView;

    @UiThread
    public ClassifyActivity_ViewBinding(ClassifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The parameter is final so the anonymous listeners below can call the target.
     */
    @UiThread
    public ClassifyActivity_ViewBinding(final ClassifyActivity target, View source) {
        this.target = target;
        View view;
        // The failure message names both the field and the handler method, so a missing view is
        // reported for both uses.
        view = Utils.findRequiredView(source, R.id.act_play_type_live_tv, "field 'mActPlayTypeLiveLay' and method 'onViewClicked'");
        target.mActPlayTypeLiveLay = Utils.castView(view, R.id.act_play_type_live_tv, "field 'mActPlayTypeLiveLay'", BadgeRadioButton.class);
        liveTabView = view;
        // Clicks arriving before the main thread runs its next posted task are ignored, so one
        // quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_play_type_replay_tv, "field 'mActPlayTypeReplayLay' and method 'onViewClicked'");
        target.mActPlayTypeReplayLay = Utils.castView(view, R.id.act_play_type_replay_tv, "field 'mActPlayTypeReplayLay'", BadgeRadioButton.class);
        replayTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are only found and assigned, with no click handler; the underlines are
        // bound as plain View.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_play_list_vp, "field 'mViewPager'", ViewPager.class);
        target.mActPlayTypeLiveDv = Utils.findRequiredView(source, R.id.act_play_type_live_dv, "field 'mActPlayTypeLiveDv'");
        target.mActPlayTypeReplayDv = Utils.findRequiredView(source, R.id.act_play_type_replay_dv, "field 'mActPlayTypeReplayDv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyActivity target = this.target;
        // Calling unbind a second time throws, because target was set to null the first time.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mActPlayTypeLiveLay = null;
        target.mActPlayTypeReplayLay = null;
        target.mViewPager = null;
        target.mActPlayTypeLiveDv = null;
        target.mActPlayTypeReplayDv = null;
        // Listeners are removed before the stored views are nulled, so the tab buttons stop
        // calling into the unbound activity.
        liveTabView.setOnClickListener(null);
        liveTabView = null;
        replayTabView.setOnClickListener(null);
        replayTabView = null;
    }
}
