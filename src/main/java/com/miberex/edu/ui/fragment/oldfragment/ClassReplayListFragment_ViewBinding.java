/*
 * Finds the refresh layout, list and status view of the replay-list layout by id and writes them
 * into the fragment's public fields. unbind later sets them back to null.
 */
package com.miberex.edu.ui.fragment.oldfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.NormalLvLoadingView;

public class ClassReplayListFragment_ViewBinding implements Unbinder {
    private ClassReplayListFragment target;

    @UiThread
    public ClassReplayListFragment_ViewBinding(ClassReplayListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is absent from the
        // layout or has another type.
        target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.frag_refresh_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_refresh_rv, "field 'mRv'", RecyclerView.class);
        target.mNullLay = Utils.findRequiredViewAsType(source, R.id.frag_refresh_null_lay, "field 'mNullLay'", NormalLvLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassReplayListFragment target = this.target;
        // A repeated unbind throws, so it may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLay = null;
        // After this the fragment's view fields are null, so later fragment code must not use
        // them.
        target.mRv = null;
        target.mNullLay = null;
    }
}
