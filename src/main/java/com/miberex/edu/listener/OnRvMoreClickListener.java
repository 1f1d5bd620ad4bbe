/*
 * Callback like the two-index click listener, with a third child index added.
 */
package com.miberex.edu.listener;

public interface OnRvMoreClickListener {

    void onClick(int dataIndex, int clickIndex, int childIndex);
}
