/*
 * Reports a submit outcome with its type, tip text, success flag and id.
 */
package com.miberex.edu.view;

public interface SubmitView extends BaseView {
    void onSubmitResult(int submitType, String tips, boolean success, String id);
}
