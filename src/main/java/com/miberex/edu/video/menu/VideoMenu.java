/*
 * A bottom dialog with two choices and cancel, built once in the constructor and shown with
 * show(). A choice closes the dialog and then calls the listener, if one is set. The window is
 * pinned to the bottom at full width before it is first shown.
 */
package com.miberex.edu.video.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.miberex.edu.R;

/**
 * Bottom menu of the record button: record a short video, or a video for homework.
 */
public class VideoMenu {

    private final Dialog mDialog;
    private VideoMenuListener mListener;

    public VideoMenu(Context context) {
        // The dialog takes its look from the app's CustomDialogStyle.
        mDialog = new Dialog(context, R.style.CustomDialogStyle);
        View view = View.inflate(context, R.layout.dialog_video_menu, null);
        view.findViewById(R.id.dialog_video_menu_first_tv).setOnClickListener(v -> {
            // Closing first means the listener can start the next screen with nothing left on top.
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onFirstItemClick();
            }
        });
        view.findViewById(R.id.dialog_video_menu_second_tv).setOnClickListener(v -> {
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onSecondItemClick();
            }
        });
        view.findViewById(R.id.dialog_video_menu_cancel_tv).setOnClickListener(v -> mDialog.dismiss());
        mDialog.setContentView(view);
        // getWindow() can return null, so the bottom placement is only applied when there is a
        // window.
        Window window = mDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    /**
     * The listener is read at tap time, so it may be set or replaced after the menu is built.
     */
    public void setVideoMenuListener(VideoMenuListener listener) {
        this.mListener = listener;
    }

    public void show() {
        mDialog.show();
    }

    public interface VideoMenuListener {
        void onFirstItemClick();

        void onSecondItemClick();
    }
}
