/*
 * Binds LuBoActivity's eight view fields under a root view, by default the window's decor view.
 * The back image, the start layout and the fullscreen layout are also click sources. Each of the
 * three is looked up once, cast to its field type with castView, and given a debounced listener
 * that calls onViewClicked. Every lookup is required, so a missing id or a wrong type fails during
 * construction. unbind nulls all eight fields and detaches the three listeners. A second call
 * throws IllegalStateException.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberex.edu.R;

public class LuBoActivity_ViewBinding implements Unbinder {
    private LuBoActivity target;

    private View backView;
    private View startStopView;
    private View fullScreenView;

    @UiThread
    public LuBoActivity_ViewBinding(LuBoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LuBoActivity_ViewBinding(final LuBoActivity target, View source) {
        this.target = target;

        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'mSurfaceView'", SurfaceView.class);
        target.mStopStart = Utils.findRequiredViewAsType(source, R.id.stop_start, "field 'mStopStart'", ImageView.class);
        // A single lookup serves both the field and the listener. The description names both, so a
        // failure message covers either use.
        View topBack = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onViewClicked'");
        // castView checks that the view is an ImageView before assigning it. A type mismatch fails
        // here.
        target.mBack = Utils.castView(topBack, R.id.iv_back, "field 'mBack'", ImageView.class);
        backView = topBack;
        topBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The play and pause icon is bound only as a field. Taps on the enclosing start layout
        // below are what call togglePlayPause.
        target.mZantingAndBofang = Utils.findRequiredViewAsType(source, R.id.zanting_and_bofang, "field 'mZantingAndBofang'", ImageView.class);
        View stop = Utils.findRequiredView(source, R.id.start, "field 'mStartStop' and method 'onViewClicked'");
        target.mStartStop = Utils.castView(stop, R.id.start, "field 'mStartStop'", RelativeLayout.class);
        startStopView = stop;
        stop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fullscreen area works the same way: it is bound as mQuanPing and also routed to
        // onViewClicked, which switches the orientation.
        View fullScreen = Utils.findRequiredView(source, R.id.quanping, "field 'mQuanPing' and method 'onViewClicked'");
        target.mQuanPing = Utils.castView(fullScreen, R.id.quanping, "field 'mQuanPing'", RelativeLayout.class);
        fullScreenView = fullScreen;
        fullScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are bound only as fields and have no listeners here.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycleView'", RecyclerView.class);
        target.mSeekVideo = Utils.findRequiredViewAsType(source, R.id.seek_video, "field 'mSeekVideo'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps the activity reachable after this.target is nulled to mark the
        // binding as cleared.
        LuBoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSurfaceView = null;
        target.mStopStart = null;
        target.mBack = null;
        target.mZantingAndBofang = null;
        target.mStartStop = null;
        target.mQuanPing = null;
        target.mRecycleView = null;
        target.mSeekVideo = null;
        // The three click views stay reachable through this class's own fields even after the
        // activity's fields are nulled, so their listeners can still be removed here.
        backView.setOnClickListener(null);
        backView = null;
        startStopView.setOnClickListener(null);
        startStopView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
    }
}
