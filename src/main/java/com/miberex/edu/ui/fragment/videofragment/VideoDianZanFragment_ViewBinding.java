/*
 * Assigns VideoDianZanFragment's three annotated view fields from the inflated layout and clears
 * them again on unbind.
 */
package com.miberex.edu.ui.fragment.videofragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class VideoDianZanFragment_ViewBinding implements Unbinder {
    private VideoDianZanFragment target;

    @UiThread
    public VideoDianZanFragment_ViewBinding(VideoDianZanFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or the view's type differs, and the error names
        // the field.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mZanwu = Utils.findRequiredViewAsType(source, R.id.zanwu, "field 'mZanwu'", TextView.class);
        target.mLayShuru = Utils.findRequiredViewAsType(source, R.id.lay_shuru, "field 'mLayShuru'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDianZanFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to its views so they can be freed along with the layout.
        target.mRecyclerview = null;
        target.mZanwu = null;
        target.mLayShuru = null;
    }
}
