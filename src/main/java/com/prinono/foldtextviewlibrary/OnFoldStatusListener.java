/*
 * Callback told the new folded state after each fold animation ends.
 */
package com.prinono.foldtextviewlibrary;

import android.widget.TextView;

public interface OnFoldStatusListener {
    void onStatusChanged(TextView contentText, boolean folded);
}
