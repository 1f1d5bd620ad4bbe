/*
 * Shows a full-width bottom popup with an emoji-capable text field and send, emoji and picture
 * buttons, and reports button presses to one CommentCallback. showPopup focuses the field, places
 * the popup at the bottom of the anchor's window and raises the keyboard, and dismissing hides the
 * keyboard again. The send button passes the trimmed text, but only after a login check and an
 * empty check. The emoji and picture buttons pass an empty string, so the callback tells the
 * buttons apart by the view's id.
 */
package com.miberex.edu.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miberex.edu.R;
import com.miberex.edu.https.SPUtils;
import com.miberex.edu.ui.activity.newActivity.LoginAcivitys;
import com.miberex.edu.util.ToastUtils;
import com.vanniktech.emoji.EmojiEditText;

/**
 * 添加评价 对话框
 */

public class AddCommentPopup extends PopupWindow implements View.OnClickListener {
    private String tag = "AddCommentPopup";
    private Activity activity;
    private View anchorView;
    private EmojiEditText editText;
    /**
     * Receives the pressed view and its content; when null, presses are ignored.
     */
    private CommentCallback callback;
    private final ImageButton emojiButton;


    public interface CommentCallback {

        /**
         * content is the trimmed input for send and an empty string for the emoji and picture
         * buttons.
         */
        void commentCallBack(View view, String content);
    }

    @SuppressLint("WrongConstant")
    public AddCommentPopup(Activity activity, View anchor, CommentCallback callback) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchor;
        this.callback = callback;


        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_add_comment, null);
        setContentView(contentView);

        editText = (EmojiEditText) contentView.findViewById(R.id.popup_add_comment_content_ev);
        emojiButton = (ImageButton) contentView.findViewById(R.id.emjio);
        emojiButton.setOnClickListener(this);
        TextView sendView = (TextView) contentView.findViewById(R.id.popup_add_comment_send_tv);
        ImageButton pictureButton = contentView.findViewById(R.id.picture);
        sendView.setOnClickListener(this);
        pictureButton.setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.dialog_bot_top_anim_style);
        // A non-null background is what lets the popup window react to outside touches and be
        // dismissed by them.
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the EmojiEditText can receive key input and the keyboard can attach to it.
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs for every way of closing, including outside touches and back, so the keyboard does
        // not stay up after the popup is gone.
        setOnDismissListener(() -> hideKeyboard());
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        setKeyboardVisible(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons fall through to the same handler; the caller distinguishes them by
            // v.getId().
            case R.id.emjio:
            case R.id.picture:
                onPictureClicked(v);
                break;
            case R.id.popup_add_comment_send_tv:
                onSendClicked(v);
                break;
            default:
                break;
        }
    }

    /**
     * 显示在底部
     */
    public void showPopup(){
        //光标移到末尾
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
        // Focus is requested before showing, so the keyboard shown next attaches to this field.
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        setKeyboardVisible(true);
    }

    /**
     * 显示或隐藏软键盘
     */
    private void setKeyboardVisible(boolean visible) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (visible) {
            // Shown once the popup window holds the field, so the keyboard stays up whether or not
            // it was already open.
            editText.post(() -> imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT));
        } else {
            // Uses the field's window token, which belongs to the popup window while it is shown.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 设置提示文字
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 清空输入
     */
    public void clearInput() {
        editText.setText("");
    }

    public EmojiEditText getEditText() {
        return editText;
    }

    public void setEmojiIcon(int emiji){
        emojiButton.setImageResource(emiji);
    }

    /**
     * 点击发送评论
     */
    private void onSendClicked(View view) {
        // Users who are not logged in are sent to the login screen; the input is not cleared, so
        // their text is still there afterwards.
        if(SPUtils.isNotLogin()){
            LoginAcivitys.launch(activity);
            return;
        }
        String comment = editText.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToast(activity, "请输入内容");
            return;
        }
        // The popup is neither dismissed nor cleared here; the caller does that through dismiss
        // and clearInput after handling the comment.
        if (callback != null) {
            callback.commentCallBack(view, comment);
        }
    }

    /**
     * 表情或图片按钮的回调
     */
    private void onPictureClicked(View view) {
        if (callback != null) {
            callback.commentCallBack(view, "");
        }
    }
}
