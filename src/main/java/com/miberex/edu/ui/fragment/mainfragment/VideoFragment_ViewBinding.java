/*
 * Binds the video fragment's player view and content frame from the inflated layout by id,
 * checking each against its expected type, and clears both fields in unbind(). No click listeners
 * are set here. unbind() may run only once; after that the target is null and a second call throws
 * IllegalStateException.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberex.edu.R;
import com.miberex.edu.video.AlivcVideoPlayView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // If either id is missing from the layout or its view has the wrong type, binding fails here
    // with a message naming the field.
    target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'mVideoPlay'", AlivcVideoPlayView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlay = null;
    target.mFlContent = null;
  }
}
