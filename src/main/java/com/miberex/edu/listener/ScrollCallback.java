/*
 * Callback with three no-argument events: open, close and refresh.
 */
package com.miberex.edu.listener;

public interface ScrollCallback {
    public void onOpen();

    public void onClose();

    public void onRefresh();

}
