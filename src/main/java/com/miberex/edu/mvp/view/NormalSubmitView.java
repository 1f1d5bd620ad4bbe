/*
 * Screens implement it to get a loading flag and each submission's message and success flag.
 */
package com.miberex.edu.mvp.view;

/**
 * 提交结果回调，submitType 区分提交
 */
public interface NormalSubmitView {
    void showLoading(int what, boolean show);

    void onSubmitResult(int submitType, String tips, boolean success);
}
