/*
 * Binds the three annotated view fields of VideoFragment to the views with matching ids under the
 * given root view, and sets them back to null on unbind. Utils.findRequiredViewAsType fails when a
 * view is missing or of another type, naming the field in its message.
 */
package com.miberex.edu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.widget.NormalLvLoadingView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mRefreshLay = Utils.findRequiredViewAsType(source, R.id.frag_video_refresh_lay, "field 'mRefreshLay'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.frag_video_rv, "field 'mRv'", RecyclerView.class);
    target.mLoadingLay = Utils.findRequiredViewAsType(source, R.id.lv_null_tips_lay, "field 'mLoadingLay'", NormalLvLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLay = null;
    target.mRv = null;
    target.mLoadingLay = null;
  }
}
