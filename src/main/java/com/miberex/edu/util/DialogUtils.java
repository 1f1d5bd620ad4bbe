package com.miberex.edu.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.miberex.edu.widget.LoadingDialog;

/**
 * Shows and hides the screens' dialogs.
 */
public class DialogUtils {

    /**
     * The answer to the confirm dialog. Screens show the dialog first and then set the callback,
     * so it is read when a button is pressed.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    private static DialogCallback sCallback;

    public static void setCallback(DialogCallback callback) {
        sCallback = callback;
    }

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

    /**
     * A confirm dialog with the message and "确定"/"取消"; the answer goes to the callback set
     * with setCallback.
     */
    public static void showLogoutDialog(Context context, String message) {
        sCallback = null;
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    DialogCallback callback = takeCallback();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    DialogCallback callback = takeCallback();
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    /**
     * Tells the user how many likes they have received.
     */
    public static void showPraiseDialog(Context context, String praiseCount) {
        String count = TextUtils.isEmpty(praiseCount) ? "0" : praiseCount;
        new AlertDialog.Builder(context)
                .setTitle("获赞")
                .setMessage("共获得" + count + "个赞")
                .setPositiveButton("确定", null)
                .show();
    }

    private static DialogCallback takeCallback() {
        DialogCallback callback = sCallback;
        sCallback = null;
        return callback;
    }

    private static boolean isFinishing(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isFinishing();
    }
}
