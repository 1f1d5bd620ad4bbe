/*
 * Separate callbacks for sending a code and for checking it, each with a message and success flag.
 */
package com.miberex.edu.mvp.view;

/**
 * 发送与校验验证码的结果
 */
public interface PhoneCodeView {
    void showLoading(int what, boolean show);

    void onSendResult(String tips, boolean success);

    void onCheckResult(String tips, boolean success);
}
