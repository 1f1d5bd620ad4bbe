/*
 * Assigns VideoPingLunFragment's annotated view fields from the inflated layout and connects
 * clicks on the submit view to onViewClicked. unbind undoes both the field assignments and the
 * click listener. submitView keeps a reference to the clicked view so that unbind can remove its
 * listener.
 */
package com.miberex.edu.ui.fragment.videofragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.xuexiang.xui.widget.button.ButtonView;

public class VideoPingLunFragment_ViewBinding implements Unbinder {
    private VideoPingLunFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View submitView;

    @UiThread
    public VideoPingLunFragment_ViewBinding(final VideoPingLunFragment target, View source) {
        this.target = target;

        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mZanwu = Utils.findRequiredViewAsType(source, R.id.zanwu, "field 'mZanwu'", TextView.class);
        target.mRayPingLun = Utils.findRequiredViewAsType(source, R.id.ray_pinglun, "field 'mRayPingLun'", RelativeLayout.class);
        target.mLayShuru = Utils.findRequiredViewAsType(source, R.id.lay_shuru, "field 'mLayShuru'", LinearLayout.class);
        target.mShuru = Utils.findRequiredViewAsType(source, R.id.shuru, "field 'mShuru'", EditText.class);
        // One lookup serves both the field and the click binding, and castView then checks that
        // the view is a ButtonView.
        View view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onViewClicked'");
        target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", ButtonView.class);
        submitView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked,
        // which limits duplicate posts from fast taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPingLunFragment target = this.target;
        // unbind works only once: target is set to null below, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.mZanwu = null;
        target.mRayPingLun = null;
        target.mLayShuru = null;
        target.mShuru = null;
        target.mBtSubmit = null;

        // Removing the listener stops the view from calling into the fragment after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
