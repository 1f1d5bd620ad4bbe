package com.aliyun.svideo.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Plain stand-in for the Aliyun svideo demo module's AlivcCustomAlertDialog (not served here):
 * a message with a confirm and a cancel button. Empty button texts fall back to "确定"/"取消".
 */
public class AlivcCustomAlertDialog extends AlertDialog {

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    protected AlivcCustomAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private boolean mNoIcon;
        private String mMessage;
        private String mConfirmText;
        private String mCancelText;
        private OnDialogClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setNoIcon(boolean noIcon) {
            mNoIcon = noIcon;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setDialogClickListener(String confirmText, String cancelText, OnDialogClickListener listener) {
            mConfirmText = confirmText;
            mCancelText = cancelText;
            mListener = listener;
            return this;
        }

        public AlivcCustomAlertDialog create() {
            AlivcCustomAlertDialog dialog = new AlivcCustomAlertDialog(mContext);
            if (mNoIcon) {
                dialog.setIcon(0);
            }
            dialog.setMessage(mMessage);
            dialog.setButton(BUTTON_POSITIVE, TextUtils.isEmpty(mConfirmText) ? "确定" : mConfirmText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (mListener != null) {
                                mListener.onConfirm();
                            }
                        }
                    });
            dialog.setButton(BUTTON_NEGATIVE, TextUtils.isEmpty(mCancelText) ? "取消" : mCancelText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (mListener != null) {
                                mListener.onCancel();
                            }
                        }
                    });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                }
            });
            return dialog;
        }
    }
}
