/*
 * Screens implement it to toggle a loading indicator and receive one comment page, labelled by
 * type and tag.
 */
package com.miberex.edu.mvp.view;

import com.miberex.edu.bean.WorkCommentBean;

/**
 * 评论列表回调；失败时 bean 为 null
 */
public interface CommentView {
    void showLoading(int what, boolean show);

    void onCommentList(String type, String tag, WorkCommentBean bean);
}
