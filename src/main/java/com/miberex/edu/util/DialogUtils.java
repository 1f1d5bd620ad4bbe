package com.miberex.edu.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.miberex.edu.widget.LoadingDialog;

/**
 * Shows and hides the screens' dialogs.
 */
public class DialogUtils {

    /** Shows or hides the dialog; nothing happens while its screen is finishing. */
    public static void setPopupShowing(LoadingDialog dialog, boolean showing) {
        if (dialog == null || isFinishing(dialog)) {
            return;
        }
        if (showing && !dialog.isShowing()) {
            dialog.show();
        } else if (!showing && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static boolean isFinishing(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
