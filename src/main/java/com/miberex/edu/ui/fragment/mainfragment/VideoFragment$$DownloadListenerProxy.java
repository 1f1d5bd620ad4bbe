/*
 * Forwards each download task event from Aria's scheduler to the matching VideoFragment method.
 * setListener must be called with the fragment before any event arrives, because every forwarding
 * method dereferences the stored fragment. On failure, only the task is passed on and the
 * exception is not forwarded.
 */
package com.miberex.edu.ui.fragment.mainfragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class VideoFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private VideoFragment fragment;

  @Override
  public void onTaskRunning(DownloadTask task) {
    fragment.onDownloadRunning(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    fragment.onDownloadFail(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    fragment.onDownloadStart(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    fragment.onDownloadCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    fragment.onDownloadComplete(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    fragment.onDownloadStop(task);
  }

  @Override
  public void setListener(Object target) {
    // The cast throws ClassCastException if the registered target is not a VideoFragment.
    this.fragment = (VideoFragment) target;
  }
}
