/*
 * Callback that receives two indices: a data index and a click index.
 */
package com.miberex.edu.listener;

public interface OnRvClickListener {

    void onClick(int dataIndex, int clickIndex);
}
