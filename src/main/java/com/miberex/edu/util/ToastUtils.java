/*
 * Shows short toasts through one static Toast, so each new message cancels the one still showing
 * instead of queuing behind it. showToast places the toast 100 px above the bottom, and
 * showToastAt uses the gravity the caller gives.
 */
package com.miberex.edu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toastText;

    @SuppressLint("ShowToast")
    public static void showToast(Context context, String message) {
        if (toastText == null) {
            toastText = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            // new Toast(context) starts without a view, so the view made earlier by makeText is
            // carried over before setText is called on it.
            View oldView = toastText.getView();
            toastText.cancel();
            toastText = new Toast(context);
            toastText.setView(oldView);
            toastText.setDuration(Toast.LENGTH_SHORT);
            toastText.setText(message);
        }
        toastText.setGravity(Gravity.BOTTOM, 0, 100);
        toastText.show();
    }

    /**
     * Like showToast, at the given gravity (e.g. Gravity.CENTER) instead of the bottom.
     */
    @SuppressLint("ShowToast")
    public static void showToastAt(Context context, String message, int gravity) {
        if (toastText != null) {
            toastText.cancel();
        }
        // This method always builds a fresh toast with no offset, and it replaces the shared
        // instance that showToast reuses later.
        toastText = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toastText.setGravity(gravity, 0, 0);
        toastText.show();
    }
}
